/*
 * Defines five fixed client states, each built from an id and a value that are kept as products
 * with constants and returned through the Indexed getters, and hosts static helpers that move the
 * client between game states and place timed tile models. updateClientState is the main path: it
 * inspects the current client.gameState before overwriting it, tears down or resets session, retry
 * and loading data according to the old and new states, shows the matching title screen, and
 * finally stores the new state and notifies the client. buildTileDecal looks up an object
 * definition, averages tile heights under its footprint and hands the model and its cycle window
 * to a player entity. Runtime exceptions in most methods are rethrown through
 * FriendsManager.wrapException with a short tag.
 */
package unnamed;

public class ClientState implements Indexed {
	public static final String CONTACT_SUPPORT_MESSAGE = "persists, please contact Acme Support.";
	static final ClientState NONE = new ClientState(0, -1);
	static final ClientState LOADING = new ClientState(1, 1);
	static final ClientState LOGGED_IN = new ClientState(2, 7);
	static final ClientState CONNECTING = new ClientState(3, 8);
	static final ClientState TITLE_SCREEN = new ClientState(4, 9);
	final int id;
	final int value;
	static GroupLoader screenHandle;
	static FlagSprite[] frames;
	/** The sound effects archive, opened with the core archives at start. */
	static GroupLoader soundArchive;
	/** The callback that RestQueryTask keeps for the player's state. */
	static PlayerState playerState;

	/**
	 * Returns a new array on each call, so a caller may reorder or overwrite it without affecting
	 * other callers; the order is LOGGED_IN, TITLE_SCREEN, NONE, LOADING, CONNECTING, not id
	 * order.
	 */
	static ClientState[] getValues() {
		return new ClientState[]{LOGGED_IN, TITLE_SCREEN, NONE, LOADING, CONNECTING};
	}

	/**
	 * Each Indexed getter (getX, getY, getWidth, getHeight and getValue) returns the same product
	 * of value and 1260057201, so all of them agree for a given state.
	 */
	@Override
	public int getY() {
		return this.value * 1260057201;
	}

	/**
	 * Both arguments are kept as products with constants rather than as given, so read value only
	 * through the getters, which multiply it by 1260057201.
	 */
	ClientState(int id, int value) {
		this.id = id * 1036991593;
		this.value = value * -194867567;
	}

	/**
	 * Stores widget as the actor's current widget; nothing else on the actor changes.
	 */
	public static void assignState(ActorState actor, Widget2 widget) {
		if (actor == null) {
			actor.fetchTarget();
		}

		actor.current = widget;
	}

	@Override
	public int getHeight() {
		return this.value * 1260057201;
	}

	@Override
	public int getWidth() {
		return this.value * 1260057201;
	}

	/**
	 * Same five states in the same order as getValues, in a new array.
	 */
	static ClientState[] valuesCopy() {
		ClientState[] values = new ClientState[]{LOGGED_IN, TITLE_SCREEN, NONE, LOADING, CONNECTING};
		return values;
	}

	@Override
	public int getValue(int i) {
		try {
			return this.value * 1260057201;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ci.af(" + ')');
		}
	}

	@Override
	public int getX() {
		return this.value * 1260057201;
	}

	static ClientState[] getStatesList() {
		return new ClientState[]{LOGGED_IN, TITLE_SCREEN, NONE, LOADING, CONNECTING};
	}

	static ClientState[] getStatesArray() {
		return new ClientState[]{LOGGED_IN, TITLE_SCREEN, NONE, LOADING, CONNECTING};
	}

	static ClientState[] getStatesCopy() {
		return new ClientState[]{LOGGED_IN, TITLE_SCREEN, NONE, LOADING, CONNECTING};
	}

	/**
	 * Returns true only when client.privilegeLevel, multiplied by its read constant, is at least
	 * 2; in that case an argument of 312268767 or less throws IllegalStateException, which is
	 * rethrown wrapped. Below level 2 the argument is never checked.
	 */
	public static boolean isHighMemory(int i) {
		try {
			boolean memoryMode;
			if (client.privilegeLevel * -1342166827 >= 2) {
				if (i <= 312268767) {
					throw new IllegalStateException();
				}

				memoryMode = true;
			} else {
				memoryMode = false;
			}

			return memoryMode;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ci.hw(" + ')');
		}
	}

	/**
	 * newState is the plain state number. guard must be 216976175, because any other value makes
	 * many branches return or throw before the state is stored. Passing the current state does
	 * nothing.
	 */
	static void updateClientState(int newState, int guard) {
		try {
			// client.gameState is read by multiplying by 424879599 and written by multiplying by
			// -414537457; every test of the old state below runs before the final write, so moving
			// that write earlier would change which teardown runs.
			if (newState == 424879599 * client.gameState) {
				if (guard != 216976175) {
					return;
				}

			} else {
				// Leaving state 30 closes the session handler, and leaving state 0 finishes client
				// startup.
				if (30 == client.gameState * 424879599) {
					if (guard != 216976175) {
						throw new IllegalStateException();
					}

					client.sessionHandler.close(1317075337);
				}

				if (424879599 * client.gameState == 0) {
					ClientHost.clientInstance.finishStartup((byte) 1);
				}

				// states 20, 40, 45 and 50 reset the retry counters
				resetBlock: {
					if (20 != newState) {
						if (guard != 216976175) {
							return;
						}

						if (newState != 40) {
							if (guard != 216976175) {
								throw new IllegalStateException();
							}

							if (newState != 45) {
								if (guard != 216976175) {
									return;
								}

								if (newState != 50) {
									break resetBlock;
								}

								if (guard != 216976175) {
									throw new IllegalStateException();
								}
							}
						}
					}

					// Besides the retry fields, these states return the cached player-state
					// callback to PlayerState.DEFAULT and have the timer record the new state;
					// only 40, 45 and 50 also pick the priority, HALF when the renderer holds an
					// entry for the current username and OFF otherwise.
					RestQueryTask.setCachedCallback(PlayerState.DEFAULT, 12523677);
					client.retryCount = 0;
					client.retryTimer = 0;
					client.timer.checkpointAt(newState, -980648565);
					if (newState != 20) {
						if (guard != 216976175) {
							throw new IllegalStateException();
						}

						client.priority = Skeleton.renderer.containsEntry(ErrorContext.username, -1661070405) ? Priority.HALF : Priority.OFF;
					}
				}

				// Any state other than 20 or 40 closes and drops the saved session, so it survives
				// only into those two.
				if (newState != 20 && newState != 40) {
					if (guard != 216976175) {
						throw new IllegalStateException();
					}

					if (SessionStore.saved != null) {
						SessionStore.saved.close(-1448358278);
						SessionStore.saved = null;
					}
				}

				// Leaving state 25 resets the five loading fields, so the next load starts from
				// stage 0.
				if (25 == 424879599 * client.gameState) {
					if (guard != 216976175) {
						throw new IllegalStateException();
					}

					client.loadStage = 0;
					client.loadProgress = 0;
					client.loadTarget = -1055898727;
					client.loadIndex = 0;
					client.loadTotal = 621606253;
				}

				// States 5 and 10 show the title screen with loginType 0 when the instrument
				// volume is at least client.minimumVolume and 12 when it is below. This branch,
				// like those for 20, 11 and 50, stores the state and returns, so none of them
				// reach clearCaches.
				if (newState == 5 || 10 == newState) {
					if (10 == newState && guard != 216976175) {
						throw new IllegalStateException();
					}

					int aboveFlag;
					if (SoundSettings.getInstrumentVolumeStatic(Skeleton.renderer, 1041324527) >= client.minimumVolume * -470434881) {
						if (guard != 216976175) {
							throw new IllegalStateException();
						}

						aboveFlag = 1;
					} else {
						aboveFlag = 0;
					}

					int aboveThreshold = aboveFlag;
					int loginType = aboveThreshold != 0 ? 0 : 12;
					TitleScreenLoader.showTitle(ValueCodec.binaryArchive, RegionType.spriteArchive, VarStore.defaults, true, loginType, (short) 20601);
					client.gameState = newState * -414537457;
					client.onGameStateChanged(-1);
					return;
				}

				if (newState == 20) {
					if (guard != 216976175) {
						throw new IllegalStateException();
					}

					// Arriving at 20 from 11 opens the title screen in mode 4; arriving from any
					// other state uses mode 0.
					boolean fromState11 = 11 == client.gameState * 424879599;
					int titleMode = fromState11 ? 4 : 0;
					TitleScreenLoader.showTitle(ValueCodec.binaryArchive, RegionType.spriteArchive, VarStore.defaults, false, titleMode, (short) 9351);
					client.gameState = newState * -414537457;
					client.onGameStateChanged(-1);
					return;
				}

				if (newState == 11) {
					if (guard != 216976175) {
						throw new IllegalStateException();
					}

					TitleScreenLoader.showTitle(ValueCodec.binaryArchive, RegionType.spriteArchive, VarStore.defaults, false, 4, (short) 31253);
					client.gameState = newState * -414537457;
					client.onGameStateChanged(-1);
					return;
				}

				if (50 == newState) {
					if (guard != 216976175) {
						return;
					}

					// The response text is set before title mode 7 is shown.
					LocalWriter.setResponseLines("", "Updating date of birth...", "", (byte) 1);
					TitleScreenLoader.showTitle(ValueCodec.binaryArchive, RegionType.spriteArchive, VarStore.defaults, false, 7, (short) 12850);
					client.gameState = newState * -414537457;
					client.onGameStateChanged(-1);
					return;
				}

				// Any other non-zero state clears the LayerType caches, while state 0 keeps them.
				if (newState != 0) {
					if (guard != 216976175) {
						return;
					}

					LayerType.clearCaches(-2141905582);
				}

				client.gameState = newState * -414537457;
				client.onGameStateChanged(-1);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ci.ap(" + ')');
		}
	}

	/**
	 * Places the model of definition id at tile (x, y) on plane and gives it to actor for a window
	 * from startDelay to endDelay cycles after client.cycle, with bounds x1..x2 and y1..y2
	 * relative to the tile. A guard of -102 or less returns or throws before the work finishes.
	 */
	static void buildTileDecal(int plane, int x, int y, int shape, int orientation, int type, int id, int startDelay, int endDelay, int x1, int y1, int x2, int y2, PlayerEntity actor, byte guard) {
		try {
			ObjectDefinition2 locType = DefinitionLookup.getDefinition(id, (byte) 13);
			int sizeX;
			int sizeY;
			// Orientations 1 and 3 swap the definition's two sizes, so a 2 by 3 object covers 3 by
			// 2 tiles.
			if (1 != orientation) {
				if (guard <= -102) {
					throw new IllegalStateException();
				}

				if (3 != orientation) {
					sizeX = 1663536607 * locType.sizeX;
					sizeY = -258293333 * locType.sizeY;
				} else {
					if (guard <= -102) {
						return;
					}

					sizeX = -258293333 * locType.sizeY;
					sizeY = 1663536607 * locType.sizeX;
				}
			} else {
				sizeX = -258293333 * locType.sizeY;
				sizeY = 1663536607 * locType.sizeX;
			}

			// The corner tiles lie at x plus half the width, rounded down and then up; x = 10 with
			// sizeX = 3 gives 11 and 12, and with sizeX = 2 both are 11.
			int minTileX = x + (sizeX >> 1);
			int maxTileX = x + (sizeX + 1 >> 1);
			int minTileY = y + (sizeY >> 1);
			int maxTileY = y + (sizeY + 1 >> 1);
			int[][] heights = DayTime.currentEntry.tileHeights[plane];
			// average height of the four corner tiles
			int height = heights[minTileX][maxTileY] + heights[minTileX][minTileY] + heights[maxTileX][minTileY] + heights[maxTileX][maxTileY] >> 2;
			// x << 7 scales tiles by 128 and sizeX << 6 adds half the footprint; x = 10 with sizeX
			// = 3 gives 192 + 1280 = 1472.
			ModelData model = locType.getModel(shape, orientation, heights, (sizeX << 6) + (x << 7), height, (sizeY << 6) + (y << 7), (byte) 112);
			if (model != null) {
				if (guard <= -102) {
					return;
				}

				// Only a non-null model registers a scene entry and updates actor, so with no
				// model the actor is left as it was. The entry's delays are one more than the
				// actor's.
				LayerType.addOrUpdateEntry(DayTime.currentEntry, plane, x, y, type, -1, 0, 0, 31, null, startDelay + 1, endDelay + 1, (byte) -2);
				// Start and end cycles are absolute, because the delays are added to the current
				// client.cycle.
				actor.startCycle = 244431799 * (startDelay + client.cycle * -697530639);
				actor.endCycle = -288612799 * (endDelay + client.cycle * -697530639);
				actor.model = model;
				actor.modelX = x * 1194373504 + 597186752 * sizeX;
				actor.modelY = y * 1677574528 + -1308696384 * sizeY;
				actor.modelHeight = -1429633441 * height;
				// Each pair is put in order so the minimum bound never exceeds the maximum; for
				// example x1 = 2 and x2 = -1 become -1 and 2.
				if (x1 > x2) {
					int tmp = x1;
					x1 = x2;
					x2 = tmp;
				}

				if (y1 > y2) {
					if (guard <= -102) {
						throw new IllegalStateException();
					}

					int tmp = y1;
					y1 = y2;
					y2 = tmp;
				}

				actor.minX = 1945241327 * (x + x1);
				actor.maxX = -1986988811 * (x + x2);
				actor.minY = (y1 + y) * 1090857645;
				actor.maxY = (y + y2) * -746099231;
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ci.dq(" + ')');
		}
	}
}
