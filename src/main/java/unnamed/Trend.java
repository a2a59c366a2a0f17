/*
 * Defines a small fixed set of Trend values, each pairing a code with a step value stored encoded,
 * and implements Indexed by decoding the step in its getters. The same class hosts static helpers
 * that share no state with those values. resolveModel builds, lights and caches a model for a
 * record, then animates and scales a result. sendPlayerOptionByName finds a named player in the
 * active world view and queues an option packet. updateWorld places a world entity in the scene
 * and then draws the contents of its own world view.
 */
package unnamed;

public class Trend implements Indexed {
	/**
	 * Holds the constructor's code, multiplied by -481325219.
	 */
	final int rawCode;
	static final Trend NONE = new Trend(0, -1);
	public static final int MAX_CODE = 1008;
	/**
	 * Holds the step, multiplied by 1307846039; getValue and getWidth read it through 1122544167,
	 * while getX, getY and getHeight each apply their own multiplier.
	 */
	final int stepCode;
	static final Trend TREND_8;
	static final Trend TREND_1;
	static final Trend TREND_2;
	static final Trend TREND_3;
	static final Trend TREND_4;
	static final Trend TREND_5;
	static final Trend TREND_6;
	static final Trend TREND_7;
	// The device option that script ops 3181 and 3182 set and read without an id. The code names
	// no code for it; this project takes the first device option.
	static final Trend DEFAULT_DEVICE;
	static VarStore cache;

	static {
		// NONE already exists from its field initializer. This block creates the rest, and
		// DEFAULT_DEVICE is TREND_1 itself, not a new instance.
		TREND_8 = new Trend(8, 22);
		TREND_1 = new Trend(1, 2);
		TREND_2 = new Trend(2, 3);
		TREND_3 = new Trend(3, 4);
		TREND_4 = new Trend(4, 5);
		TREND_5 = new Trend(5, 6);
		TREND_6 = new Trend(6, 14);
		TREND_7 = new Trend(7, 19);
		DEFAULT_DEVICE = TREND_1;
	}

	@Override
	public int getX() {
		return -1930790311 * this.stepCode;
	}

	@Override
	public int getValue(int guard) {
		try {
			return 1122544167 * this.stepCode;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "cf.af(" + ')');
		}
	}

	@Override
	public int getY() {
		return 407155681 * this.stepCode;
	}

	@Override
	public int getHeight() {
		return -233158548 * this.stepCode;
	}

	@Override
	public int getWidth() {
		return 1122544167 * this.stepCode;
	}

	static Trend[] values() {
		// Builds a new array on each call in a fixed order unrelated to the codes, with NONE at
		// index 4, so index-based callers depend on this exact order; valuesCopy returns the same
		// sequence.
		return new Trend[]{TREND_3, TREND_5, TREND_8, TREND_4, NONE, TREND_6, TREND_2, TREND_7, TREND_1};
	}

	public static ModelData resolveModel(ByteStream rec, DefinitionStore anim, int id1, DefinitionStore anim2, int id2, ModelOverride decoder) {
		// A record with transforms resolves to another record and recurses on it; a null result
		// returns null, and nothing is cached for the transforming record.
		if (null != rec.transforms) {
			ByteStream base = rec.transform((byte) 60);
			return base == null ? null : resolveModel(base, anim, id1, anim2, id2, decoder);
		} else {
			// The key starts from rec.id. With an override, its id is multiplied and shifted left
			// 16 before being ORed in, so the same record under different overrides gets separate
			// cache entries.
			long cacheKey = -974080593 * rec.id;
			if (null != decoder) {
				cacheKey |= -4959556830297964061L * decoder.id << 16;
			}

			ModelData model = (ModelData) ByteStream.modelCache.get(cacheKey);
			if (null == model) {
				ModelData context = ByteStream.loadModelData(rec, rec.modelIds, decoder, (byte) -46);
				// A failed load returns null and leaves the cache untouched, so the next call
				// tries the load again.
				if (context == null) {
					return null;
				}

				// Lighting is applied once, before caching, using the record's ambient and
				// contrast plus fixed offsets, so the cached model is the lit one.
				model = context.light(-1976973599 * rec.ambient - 1103788157, 1587938467 * rec.contrast + 850, -1799141521, -50, 673629841);
				CacheWriter.insertNode(ByteStream.modelCache, model, cacheKey);
			}

			ModelData model2;
			// Two animation sources combine through animateWith, and one alone uses its own
			// animate. With none, copy(true) of the cached model is used rather than the cached
			// instance.
			if (null != anim && null != anim2) {
				model2 = anim.animateWith(model, id1, anim2, id2, -1551180898);
			} else if (null != anim) {
				model2 = anim.animate(model, id1, 817381924);
			} else if (null != anim2) {
				model2 = anim2.animate(model, id2, -155785228);
			} else {
				model2 = model.copy(true);
			}

			// Scaling runs only when either record scale differs from the value compared here, and
			// the X scale is passed for both the first and third axes.
			if (-1602732339 != -1085924429 * rec.scaleX || -894547873 != -7451220 * rec.scaleY) {
				model2.scale(-1085924429 * rec.scaleX, 1802338609 * rec.scaleY, -1085924429 * rec.scaleX);
			}

			return model2;
		}
	}

	/**
	 * Both arguments are stored encoded; new Trend(1, 2) keeps code 1 and step 2 for the decoding
	 * getters.
	 */
	Trend(int code, int step) {
		this.rawCode = -481325219 * code;
		this.stepCode = step * 1307846039;
	}

	static Trend[] valuesCopy() {
		return new Trend[]{TREND_3, TREND_5, TREND_8, TREND_4, NONE, TREND_6, TREND_2, TREND_7, TREND_1};
	}

	/**
	 * Searches the players listed in client.playerList for a matching name and queues the chosen
	 * option packet for the first match. It posts a chat message when there is no world view or no
	 * match. A guard of -738662218 makes most of its checks throw.
	 */
	static void sendPlayerOptionByName(int option, String name, int guard) {
		try {
			int count = client.playerList.count * -673515097;
			int[] indices = client.playerList.indices;
			boolean found = false;
			// The name is wrapped in SafeName with MeComparator.sortCache once, before the loop,
			// and compared with each username through equals.
			SafeName safeName = new SafeName(name, MeComparator.sortCache);
			WorldView2 world = WorldViewManager.getWorldViewFrom(client.worldViews, -1394847997 * client.activeWorldViewId, (byte) -1);
			// Without a world view for client.activeWorldViewId, no search happens; a type-4 chat
			// message with the lookup prefix, the name and a note is posted instead.
			if (world == null) {
				if (guard == -738662218) {
					throw new IllegalStateException();
				}

				CharRange.addMessage(4, "", Constants2.playerLookupPrefix + name + ", current world null.", -1036397619);
			} else {
				for (int i = 0; i < count; ++i) {
					if (guard == -738662218) {
						throw new IllegalStateException();
					}

					PlayerEntity player = (PlayerEntity) world.players.get(indices[i]);
					// A match needs a non-null player with a non-null username equal to the name,
					// and an index other than the local player's.
					if (null != player && client.localPlayerIndex * -1143132409 != 395410053 * player.index && null != player.username && player.username.equals(safeName)) {
						if (guard == -738662218) {
							throw new IllegalStateException();
						}

						// Options 1, 4, 6 and 7 each queue their own packet holding the player
						// index and a zero byte, written in a different order and encoding per
						// option. Any other option sends nothing yet still counts as found.
						if (1 == option) {
							if (guard == -738662218) {
								return;
							}

							// The packet is created with the writer's cipher and takes effect only
							// once addPacket queues it; with the guard value -738662218, this
							// option returns before sending.
							PoolableBuffer packet = PacketFactory.create(CacheKind.PLAYER_OPTION_1, client.packetWriter.cipher, -2111588182);
							packet.buffer.writeByte(0, 1756069985);
							packet.buffer.writeShort(indices[i], 973240839);
							client.packetWriter.addPacket(packet, 2034800314);
						} else if (4 == option) {
							if (guard == -738662218) {
								throw new IllegalStateException();
							}

							PoolableBuffer packet = PacketFactory.create(CacheKind.PLAYER_OPTION_4, client.packetWriter.cipher, -2111588182);
							packet.buffer.writeShortAlt(indices[i], -1984100702);
							packet.buffer.writeByteAdd(0, 675612790);
							client.packetWriter.addPacket(packet, 2034800314);
						} else if (6 == option) {
							if (guard == -738662218) {
								throw new IllegalStateException();
							}

							PoolableBuffer packet = PacketFactory.create(CacheKind.PLAYER_OPTION_6, client.packetWriter.cipher, -2111588182);
							packet.buffer.writeShortMixed(indices[i], -1706163899);
							packet.buffer.writeByte(0, 2017686421);
							client.packetWriter.addPacket(packet, 2034800314);
						} else if (7 == option) {
							if (guard == -738662218) {
								throw new IllegalStateException();
							}

							PoolableBuffer packet = PacketFactory.create(CacheKind.PLAYER_OPTION_7, client.packetWriter.cipher, -2111588182);
							packet.buffer.writeByteAdd(0, 430523526);
							packet.buffer.writeShortAlt(indices[i], -222703889);
							client.packetWriter.addPacket(packet, 2034800314);
						}

						found = true;
						break;
					}
				}

				// Reached after every listed player was checked without a match; the message holds
				// the prefix and name alone.
				if (!found) {
					if (guard == -738662218) {
						throw new IllegalStateException();
					}

					CharRange.addMessage(4, "", Constants2.playerLookupPrefix + name, -445215132);
				}

			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "cf.fn(" + ')');
		}
	}

	/**
	 * Places a world entity into the scene of the given world. If it was placed and the call is
	 * not deferred, it then draws, from the entity's own world view, the local player, the focused
	 * player, the other players, the entity passes and the spot animations. Any guard other than
	 * -949293381 makes it throw or return early.
	 */
	static void updateWorld(WorldView2 world, WorldEntity entity, boolean deferred, int guard) {
		try {
			int flag;
			// The entity gets a pick tag only if its definition is clickable and the call is not
			// deferred.
			if (entity.definition.clickable) {
				if (guard != -949293381) {
					throw new IllegalStateException();
				}

				if (!deferred) {
					if (guard != -949293381) {
						throw new IllegalStateException();
					}

					flag = 1;
				} else {
					flag = 0;
				}
			} else {
				flag = 0;
			}

			boolean tagged = flag != 0;
			long tag = 0L;
			boolean inCurrentWorld;
			// Compares the active world view id with the entity's own world view id, both decoded,
			// and passes the result to getMode.
			if (-1394847997 * client.activeWorldViewId == entity.worldView.id * 1185998487) {
				if (guard != -949293381) {
					throw new IllegalStateException();
				}

				inCurrentWorld = true;
			} else {
				inCurrentWorld = false;
			}

			boolean current = inCurrentWorld;
			Mode2 mode = entity.getMode(current, (byte) 74);
			// THREE gets a fixed tag built from zeros and kind 5. Otherwise, a tagged entity in
			// any mode but ONE gets a kind-4 tag from its angle, region coordinates, entity id and
			// world id, with the flag false for ZERO. Every other case leaves the tag at 0.
			if (mode == Mode2.THREE) {
				if (guard != -949293381) {
					return;
				}

				tag = Bounds.computeTag(0, 0, 0, 5, false, 0, 0, (byte) -13);
			} else if (tagged && guard == -949293381 && mode != Mode2.ONE && guard == -949293381) {
				boolean isZero = Mode2.ZERO == mode;
				int angle = entity.getAngle(-964062404);
				int sceneX = PackedCoord.regionFromCoord(entity.getX(-2131567847), -84107706);
				int sceneY = PackedCoord.regionFromCoord(entity.getY(994064243), -84107706);
				boolean nonZero;
				if (isZero) {
					nonZero = false;
				} else {
					if (guard != -949293381) {
						throw new IllegalStateException();
					}

					nonZero = true;
				}

				tag = Bounds.computeTag(angle, sceneX, sceneY, 4, nonZero, -623640081 * entity.entityId, 1185998487 * world.id, (byte) -113);
			}

			// Elevation is refreshed from the height at the entity's position on the world's
			// plane, and its own scene gets the current cycle, both before update and insertion
			// into the outer scene.
			entity.setElevation(HeightLookup.getHeight(world, entity.getX(-1402061878), entity.getY(1909247833), world.plane * 1013429613, (byte) 23), -1787605490);
			entity.worldView.scene.setCycle(-697530639 * client.cycle);
			entity.update(deferred, -1359105969);
			// The inner contents are drawn only when addEntity returns true and the call is not
			// deferred; a deferred call only places the entity.
			if (world.scene.addEntity(world.plane * 1013429613, entity.getX(-1274020440), entity.getY(1802620861), entity.getHeight(693346708), 60, entity.worldView.scene, entity.getAngle(-59), tag, false) && !deferred) {
				if (guard != -949293381) {
					throw new IllegalStateException();
				}

				ConfigDefinition.renderLocalPlayer(entity.worldView, -1257459584);
				WorldView2 focusWorld = entity.worldView;
				// The focused player is drawn first, and only when its index is non-negative and
				// present in the entity's world view.
				if (client.focusedPlayerIndex * -2000684273 >= 0 && focusWorld.players.get(-2000684273 * client.focusedPlayerIndex) != null && guard == -949293381) {
					Collision.renderPlayer(focusWorld, -2000684273 * client.focusedPlayerIndex, false, -1309434095);
				}

				IntStack2.updateEntities(entity.worldView, AnimationFrames.DEFAULT, (byte) 40);
				WorldView2 playerWorld = entity.worldView;
				int count = -673515097 * client.playerList.count;
				int[] indices = client.playerList.indices;

				// Draws the remaining listed players, skipping the focused and local player
				// indices.
				for (int i = 0; i < count; ++i) {
					if (guard != -949293381) {
						return;
					}

					if (-2000684273 * client.focusedPlayerIndex != indices[i]) {
						if (guard != -949293381) {
							throw new IllegalStateException();
						}

						if (indices[i] != -1143132409 * client.localPlayerIndex) {
							if (guard == -949293381) {
								Collision.renderPlayer(playerWorld, indices[i], true, -1309434095);
							} else {
								throw new IllegalStateException();
							}
						}
					}
				}

				// The two further updateEntities passes run after all players, in this order.
				IntStack2.updateEntities(entity.worldView, AnimationFrames.STATE_NONE, (byte) -81);
				IntStack2.updateEntities(entity.worldView, AnimationFrames.STATE_ACTIVE, (byte) -51);

				WorldView2 animationWorld = entity.worldView;
				for (SpotAnimation animation = (SpotAnimation) animationWorld.spotAnimations.first(); animation != null; animation = (SpotAnimation) animationWorld.spotAnimations.next()) {
					// Spot animations on another plane, or already done, are unlinked; one that
					// has not reached its start cycle is kept but not drawn.
					if (1013429613 * animationWorld.plane == animation.level * -1634054173) {
						if (guard != -949293381) {
							throw new IllegalStateException();
						}

						if (!animation.isDone(-454949295)) {
							// Once started, an animation is advanced by the elapsed cycles. If
							// that finishes it, it is unlinked; otherwise it is added to the scene
							// at its local position with tag -1.
							if (client.cycle * -697530639 >= 1402500527 * animation.startCycle) {
								animation.advance(client.elapsedCycles * 2074293677, (byte) -116);
								if (animation.isDone(-732695128)) {
									if (guard != -949293381) {
										throw new IllegalStateException();
									}

									animation.unlink();
									continue;
								}

								animationWorld.scene.addEntity(animation.level * -1634054173, animation.localX * 354039321, animation.localY * 708277909, animation.z * 1052554151, 60, animation, 0, -1L, false);
							}

							continue;
						}
					}

					animation.unlink();
				}
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "cf.cu(" + ')');
		}
	}
}
