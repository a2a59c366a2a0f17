/*
 * Defines four fixed MoveState instances and groups static helpers that read client and actor
 * state. stepTowardTarget moves an actor one call along its queued path. It picks a speed from
 * path length, stall count and the waypoint's LayerType, swaps walk animations for run or crawl
 * ones to match, then moves localX and localY toward the entry at pathLength - 1 and pops it once
 * reached. Other helpers fetch the local player, an item id from a registered container and a
 * slot's height.
 */
package unnamed;

public class MoveState implements Indexed {

	public static final MoveState NONE;

	public static final MoveState HIGH;

	public static final MoveState MEDIUM;

	static final int BASE_STEP = 1;

	public static final MoveState LOW;

	public final int value;

	static PathCache pathCache;

	static final int BUFFER_SIZE_UNUSED = 78;

	static {
		HIGH = new MoveState(1);
		NONE = new MoveState(0);
		MEDIUM = new MoveState(2);
		LOW = new MoveState(3);
	}

	/**
	 * Returns the player at client.localPlayerIndex in the world view chosen by client.activeWorldViewId, or
	 * null when no such view entry exists.
	 */
	static PlayerEntity findLocalPlayer(int dummy) {
		try {
			WorldView2 entry = WorldViewManager.getWorldViewFrom(client.worldViews, client.activeWorldViewId * -1394847997, (byte) -1);
			PlayerEntity player;
			if (entry != null) {
				if (dummy >= 1275939872) {
					throw new IllegalStateException();
				}

				player = entry.getPlayer(-1143132409 * client.localPlayerIndex, -233092321);
			} else {
				player = null;
			}
			return player;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ka.ec(" + ')');
		}
	}

	@Override
	public int getValue(int dummy) {
		try {
			return -613796507 * this.value;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ka.af(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return 1387815738 * this.value;
	}

	@Override
	public int getHeight() {
		return -613796507 * this.value;
	}

	@Override
	public int getX() {
		return 800471121 * this.value;
	}

	public static String getName(HttpResponse response) {
		return response.statusMessage;
	}

	/**
	 * Looks up the container node registered under containerId. It returns -1 when none exists or
	 * index is outside 0 to itemIds.length - 1; otherwise it returns the stored item id.
	 */
	static int lookupItemId(int containerId, int index, int dummy) {
		try {
			ItemContainerStore store = (ItemContainerStore) NodeHashTable2.findNode(ItemContainerStore.registry, containerId);
			if (store == null) {
				if (dummy <= -1918032017) {
					throw new IllegalStateException();
				}

				return -1;
			}

			if (index >= 0) {
				if (dummy <= -1918032017) {
					throw new IllegalStateException();
				}

				if (index < store.itemIds.length) {
					return store.itemIds[index];
				}

				if (dummy <= -1918032017) {
					throw new IllegalStateException();
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ka.ag(" + ')');
		}
	}

	@Override
	public int getY() {
		return -613796507 * this.value;
	}

	public static int readHeight(Slot slot) {
		if (slot == null) {
			slot.ensureLoaded();
		}

		return slot.height * -1517880717;
	}

	MoveState(int rawValue) {
		this.value = 883422317 * rawValue;
	}

	/**
	 * A paused actor only gains a stalled step. An empty path clears stalls and plays the idle
	 * sequence. A blocked move adds a stall and plays idle. Otherwise the actor heads for the
	 * waypoint at index pathLength - 1.
	 */
	static final void stepTowardTarget(Actor4 actor, int dummy) {
		try {
			if (actor.movementPaused) {
				if (dummy >= 1911170089) {
					throw new IllegalStateException();
				}

				actor.stalledSteps += 1532321543;
			} else {
				int idleSequence = actor.idleSequence * 222706251;
				if (actor.pathLength * 1538626549 == 0) {
					if (dummy >= 1911170089) {
						return;
					}

					actor.stalledSteps = 0;
					actor.setMovementSequence(idleSequence, -2060273418);
				} else if (actor.isMovementBlocked(-509378994)) {
					if (dummy >= 1911170089) {
						return;
					}

					actor.stalledSteps += 1532321543;
					actor.setMovementSequence(idleSequence, -1425727860);
				} else {
					int currentX = -1531135713 * actor.localX;
					int currentY = actor.localY * -1769018723;
					// Path coordinates are multiplied by 128 to match the units of localX and
					// localY, plus a term taken from actor.size.
					int targetX = -1170017472 * actor.size + 128 * actor.pathX[1538626549 * actor.pathLength - 1];
					int targetY = actor.size * -1170017472 + 128 * actor.pathY[1538626549 * actor.pathLength - 1];
					LayerType layerType = actor.pathLayerTypes[1538626549 * actor.pathLength - 1];
					// nearTarget holds only when the waypoint is within 256 units on both axes.
					// Example: currentX 1000 and targetX 1300 differ by 300, so the actor is
					// placed on the waypoint instead of walking.
					boolean nearTarget = false;
					if (targetX - currentX <= 256) {
						if (dummy >= 1911170089) {
							throw new IllegalStateException();
						}

						if (targetX - currentX >= -256) {
							if (dummy >= 1911170089) {
								return;
							}

							if (targetY - currentY <= 256) {
								if (targetY - currentY >= -256) {
									nearTarget = true;
								} else if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}
							}
						}
					}

					// Snap straight to the next waypoint when it is too far away to walk to
					if (!nearTarget) {
						actor.localX = 1850180319 * targetX;
						actor.localY = 1930357685 * targetY;
						// Shrinking pathLength pops the waypoint just reached, so the next call
						// aims at the entry before it. pendingSteps also drops by one while it is
						// positive.
						actor.pathLength -= -430161827;
						if (-329104349 * actor.pendingSteps > 0) {
							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}

							actor.pendingSteps -= 891456395;
						}

						actor.setMovementSequence(idleSequence, -1749846665);
						return;
					}

					// Starts from the actor's current movement sequence; the selection block below
					// may swap it for a run or crawl variant.
					int sequence = Actor4.currentMovementSequence(actor, (byte) 0);
					int speed = 4;
					boolean smooth = true;
					if (actor instanceof ActorState) {
						if (dummy >= 1911170089) {
							throw new IllegalStateException();
						}

						smooth = ((ActorState) actor).definition.smoothWalk;
					}

					// Actors that are not ActorState, and ActorStates whose definition enables
					// smoothWalk, take this branch. Speed drops to 2 while turning with no
					// interaction target and a non-zero turnSpeed. More than 2 queued entries
					// raise speed to 6 and more than 3 raise it to 8. A pending stall with more
					// than one entry forces 8 and uses up one stall.
					if (smooth) {
						if (1099174865 * actor.orientation != actor.targetOrientation * -363518251 && !actor.hasInteractTarget((byte) 0)) {
							if (dummy >= 1911170089) {
								return;
							}

							if (actor.turnSpeed * 1977583969 != 0) {
								if (dummy >= 1911170089) {
									return;
								}

								speed = 2;
							}
						}

						if (actor.pathLength * 1538626549 > 2) {
							speed = 6;
						}

						if (1538626549 * actor.pathLength > 3) {
							speed = 8;
						}

						if (-794304841 * actor.stalledSteps > 0) {
							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}

							if (1538626549 * actor.pathLength > 1) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								speed = 8;
								actor.stalledSteps -= 1532321543;
							}
						}
					} else {
						if (actor.pathLength * 1538626549 > 1) {
							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}

							speed = 6;
						}

						if (1538626549 * actor.pathLength > 2) {
							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}

							speed = 8;
						}

						if (-794304841 * actor.stalledSteps > 0) {
							if (dummy >= 1911170089) {
								return;
							}

							if (1538626549 * actor.pathLength > 1) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								speed = 8;
								actor.stalledSteps -= 1532321543;
							}
						}
					}

					// LayerType.TWO doubles the speed and LayerType.ZERO halves it, for example 6
					// becomes 12 or 3. This runs after the path-length choice, so speeds such as
					// 3, 12 or 16 can occur.
					if (layerType == LayerType.TWO) {
						if (dummy >= 1911170089) {
							throw new IllegalStateException();
						}

						speed <<= 1;
					} else if (layerType == LayerType.ZERO) {
						if (dummy >= 1911170089) {
							throw new IllegalStateException();
						}

						speed >>= 1;
					}

					// At speed 8 or more, a walk sequence in any direction is replaced by its run
					// counterpart. At 2 or less it is replaced by the crawl counterpart. The swap
					// happens only when the counterpart is not -1, and the first matching
					// direction leaves the block. Speeds 3 to 7 keep the current sequence, so 4
					// halved to 2 crawls while 6 doubled to 12 runs.
					selectSequence:
					{
						if (speed >= 8) {
							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}

							if (sequence == actor.walkSequence * -757840975) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								if (-1 != -570426995 * actor.runSequence) {
									if (dummy >= 1911170089) {
										throw new IllegalStateException();
									}

									sequence = -570426995 * actor.runSequence;
									break selectSequence;
								}
							}

							if (2082585609 * actor.walkBackSequence == sequence) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								if (-1 != actor.runBackSequence * -529743393) {
									if (dummy >= 1911170089) {
										throw new IllegalStateException();
									}

									sequence = -529743393 * actor.runBackSequence;
									break selectSequence;
								}
							}

							if (actor.walkLeftSequence * -948410945 == sequence) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								if (-1 != 1903573537 * actor.runLeftSequence) {
									sequence = actor.runLeftSequence * 1903573537;
									break selectSequence;
								}
							}

							if (sequence == actor.walkRightSequence * -1853542141) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								if (-268564361 * actor.runRightSequence != -1) {
									if (dummy >= 1911170089) {
										throw new IllegalStateException();
									}

									sequence = -268564361 * actor.runRightSequence;
								}
							}
						} else if (speed <= 2) {
							if (sequence == -757840975 * actor.walkSequence) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								if (actor.crawlSequence * -1198351757 != -1) {
									if (dummy >= 1911170089) {
										throw new IllegalStateException();
									}

									sequence = -1198351757 * actor.crawlSequence;
									break selectSequence;
								}
							}

							if (2082585609 * actor.walkBackSequence == sequence) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								if (-1 != 1771107281 * actor.crawlBackSequence) {
									if (dummy >= 1911170089) {
										throw new IllegalStateException();
									}

									sequence = 1771107281 * actor.crawlBackSequence;
									break selectSequence;
								}
							}

							if (sequence == actor.walkLeftSequence * -948410945) {
								if (dummy >= 1911170089) {
									return;
								}

								if (-1 != 1829611565 * actor.crawlLeftSequence) {
									if (dummy >= 1911170089) {
										throw new IllegalStateException();
									}

									sequence = 1829611565 * actor.crawlLeftSequence;
									break selectSequence;
								}
							}

							if (sequence == actor.walkRightSequence * -1853542141 && actor.crawlRightSequence * -728902897 != -1) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								sequence = actor.crawlRightSequence * -728902897;
							}
						}
					}

					// Each axis moves by speed toward the target and is clamped so it cannot pass
					// it. Example: localX 1000, target 1006 and speed 8 give 1008, which is set
					// back to 1006.
					move:
					{
						if (targetX == currentX) {
							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}

							if (targetY == currentY) {
								break move;
							}

							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}
						}

						if (currentX < targetX) {
							if (dummy >= 1911170089) {
								return;
							}

							actor.localX += 1850180319 * speed;
							if (-1531135713 * actor.localX > targetX) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								actor.localX = 1850180319 * targetX;
							}
						} else if (currentX > targetX) {
							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}

							actor.localX -= speed * 1850180319;
							if (-1531135713 * actor.localX < targetX) {
								actor.localX = targetX * 1850180319;
							}
						}

						if (currentY < targetY) {
							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}

							actor.localY += 1930357685 * speed;
							if (-1769018723 * actor.localY > targetY) {
								if (dummy >= 1911170089) {
									throw new IllegalStateException();
								}

								actor.localY = 1930357685 * targetY;
							}
						} else if (currentY > targetY) {
							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}

							actor.localY -= speed * 1930357685;
							if (actor.localY * -1769018723 < targetY) {
								actor.localY = 1930357685 * targetY;
							}
						}
					}

					// Once both axes equal the waypoint, the entry is popped and pendingSteps
					// drops by one while positive, as in the snap case above.
					if (targetX == actor.localX * -1531135713) {
						if (dummy >= 1911170089) {
							return;
						}

						if (targetY == -1769018723 * actor.localY) {
							if (dummy >= 1911170089) {
								throw new IllegalStateException();
							}

							actor.pathLength -= -430161827;
							if (-329104349 * actor.pendingSteps > 0) {
								if (dummy >= 1911170089) {
									return;
								}

								actor.pendingSteps -= 891456395;
							}
						}
					}

					// The chosen sequence is applied even on a call that moved nothing because the
					// actor already stood on the waypoint.
					actor.setMovementSequence(sequence, -2023534467);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ka.bx(" + ')');
		}
	}
}
