/*
 * Orders keys by an integer sort value and also holds static helpers for building a world view.
 * readLocations reads a bit-packed stream of actor records. For each record it reuses or creates
 * an ActorState in a WorldView2, installs its definition and moves it relative to a shared base
 * position, then realigns the buffer. placeLocation takes one object placement (plane, tile, id,
 * rotation, type) and builds either a static model or an animated DynamicObject. It adds that to
 * the scene as a ground decoration, game object, boundary or wall decoration, and updates the
 * shared shading, flag and collision tables. Several methods rethrow runtime failures through
 * FriendsManager.wrapException with a short tag.
 */
package unnamed;

import java.awt.Graphics;

import net.runelite.api.Ignore;

/**
 * A sortable key whose ordering comes only from the order field; every comparison override here
 * funnels into compareOrder.
 */
public class LocationKey extends NamedEntity implements Ignore {

	static final int RESERVED_LIMIT = 147;

	/**
	 * Sort key, always read through the same multiplier in compareOrder and compareValues, so both
	 * give the same value for the same pair.
	 */
	int order;

	public static final int RESERVED_SIZE = 48;

	LocationKey() {
	}

	@Override
	public int compareToNameAlt(NamedEntity other) {
		// The cast throws ClassCastException when other is not a LocationKey, and here that
		// exception is not wrapped.
		return this.compareOrder((LocationKey)other, (byte)-23);
	}

	int compareDelta(LocationKey other) {
		return this.order * 309541315 - other.order * -1272963578;
	}

	/**
	 * Subtracts the other key's scaled order from this key's; the check byte is never read, so
	 * every caller gets the same value for the same pair.
	 */
	int compareOrder(LocationKey other, byte check) {
		try {
			return this.order * 309541315 - other.order * 309541315;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rf.ag(").append(')').toString());
		}
	}

	@Override
	public int compareEntity(NamedEntity other, int check) {
		try {
			// The cast sits inside the try, so a non-LocationKey argument surfaces as an exception
			// wrapped with the tag rf.at.
			return this.compareOrder((LocationKey)other, (byte)-33);
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rf.at(").append(')').toString());
		}
	}

	/**
	 * compareNameFirst, compareNameSecond, compareNameThird and compareToName differ only in the
	 * check byte they pass, which compareOrder ignores.
	 */
	@Override
	public int compareNameFirst(Object other) {
		return this.compareOrder((LocationKey)other, (byte)-3);
	}

	@Override
	public int compareNameThird(Object other) {
		return this.compareOrder((LocationKey)other, (byte)-42);
	}

	@Override
	public int compareNameSecond(Object other) {
		return this.compareOrder((LocationKey)other, (byte)-14);
	}

	@Override
	public int compareToName(NamedEntity other) {
		return this.compareOrder((LocationKey)other, (byte)4);
	}

	/**
	 * Static form of compareOrder for two keys, giving the same value without the exception
	 * wrapping.
	 */
	public static int compareValues(LocationKey first, LocationKey second) {
		return first.order * 309541315 - second.order * 309541315;
	}

	/**
	 * Writes volume into settings.instrumentVolume through a multiplier, then calls
	 * LocationData.flushPreferences.
	 */
	public static void applyState(SoundSettings settings, int volume) {
		if(settings == null) {
			settings.setInstrumentVolume(volume);
		}

		settings.instrumentVolume = -270647209 * volume;
		LocationData.flushPreferences(443053103);
	}

	@Override
	public int compareTo(Object other) {
		try {
			// A cast failure here is wrapped with the tag rf.compareTo.
			return this.compareOrder((LocationKey)other, (byte)-16);
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rf.compareTo(").append(')').toString());
		}
	}

	/**
	 * Returns true only for the ASCII ranges 0-9, A-Z and a-z. Each range is tested by a
	 * lower-bound check and then an upper-bound check, falling through to the next range. For
	 * example '_' passes c >= 'A' but fails c <= 'Z', then fails c >= 'a' and returns false.
	 */
	public static boolean isAlphanumeric(char c, byte check) {
		try {
			if(c >= '0') {
				if(check >= 3) {
					throw new IllegalStateException();
				}

				if(c <= '9') {
					return true;
				}

				if(check >= 3) {
					throw new IllegalStateException();
				}
			}

			if(c >= 'A') {
				if(check >= 3) {
					throw new IllegalStateException();
				}

				if(c <= 'Z') {
					return true;
				}

				if(check >= 3) {
					throw new IllegalStateException();
				}
			}

			// Any character not accepted above is rejected here unless it lies in a-z.
			if(c < 'a' || c > 'z') {
				return false;
			}

			if(check >= 3) {
				throw new IllegalStateException();
			}

			return true;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rf.ab(").append(')').toString());
		}
	}

	/**
	 * Delegates painting to the panel's own paint method with the given Graphics.
	 */
	public static void paintPanel(InputEvent panel, Graphics graphics) {
		if(panel == null) {
			panel.validateState();
		}

		panel.paint(graphics);
	}

	/**
	 * Forwards the rectangle, colour and alpha to BufferPool2.updateLocation against
	 * DayTime.currentEntry; the last parameter is ignored.
	 */
	static void drawRegion(int x, int y, int width, int height, int rgb, int alpha, int unused) {
		try {
			BufferPool2.updateLocation(DayTime.currentEntry, x, y, width, height, rgb, alpha, (byte)80);
			return;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rf.dr(").append(')').toString());
		}
	}

	// Reads actor updates until the terminator index or the end of the packet.
	static final void readLocations(WorldView2 entry, boolean largeView, BitPacketBuffer buffer, int check) {
		try {
			while(true) {
				// Actor indices are 16 bits wide, so indexLimit is 65536 and the all-ones value
				// 65535 ends the list.
				int indexBits = 16;
				int indexLimit = 1 << indexBits;
				// Stops when fewer than 28 bits (12 plus the 16-bit index) remain, so a short tail
				// is never read as a record.
				if(BitPacketBuffer.bitsRemainingStatic(buffer, client.packetWriter.packetLength * -1372224049, (byte)82) < 12 + indexBits) {
					break;
				}

				int index = BitPacketBuffer.readBitsStatic(buffer, indexBits, -1071457578);
				if(index == indexLimit - 1) {
					break;
				}

				int created = 0;
				// Existing actors are reused by index; a missing one is created and registered,
				// and created remembers this for the orientation and teleport decisions below.
				ActorState actor = (ActorState)entry.npcs.get(index);
				if(null == actor) {
					if(check >= -1241306239) {
						throw new IllegalStateException();
					}

					actor = new ActorState(index);
					entry.npcs.put(actor, index);
					created = 1;
				}

				// Each decoded index is pushed into npcIndices and removed is cleared, so the
				// actor is not treated as removed.
				entry.npcIndices.push(index, 1970975762);
				actor.removed = false;
				actor.worldViewId = -619393971 * entry.id;
				int extraFlag;
				if(BitPacketBuffer.readBitsStatic(buffer, 1, -1108680042) == 1) {
					if(check >= -1241306239) {
						return;
					}

					extraFlag = 1;
				} else {
					extraFlag = 0;
				}

				int hasExtra = extraFlag;
				if(hasExtra != 0) {
					if(check >= -1241306239) {
						throw new IllegalStateException();
					}

					// The optional 32-bit field is read only to advance the bit position; its
					// value is discarded.
					BitPacketBuffer.readBitsStatic(buffer, 32, -536040565);
				}

				if(BitPacketBuffer.readBitsStatic(buffer, 1, -1598628987) == 1) {
					if(check >= -1241306239) {
						return;
					}

					// A set bit records this index in client.updatedIndices, advancing the shared
					// updatedCount.
					client.updatedIndices[(client.updatedCount -= 1051013551) * 1789475505 - 1] = index;
				}

				int deltaX;
				// Position deltas are two's-complement: 8 bits in a large view (200 becomes -56)
				// or 6 bits otherwise (40 becomes -24).
				if(largeView) {
					if(check >= -1241306239) {
						return;
					}

					deltaX = BitPacketBuffer.readBitsStatic(buffer, 8, -1998835856);
					if(deltaX > 127) {
						if(check >= -1241306239) {
							throw new IllegalStateException();
						}

						deltaX -= 256;
					}
				} else {
					deltaX = BitPacketBuffer.readBitsStatic(buffer, 6, -1213553391);
					if(deltaX > 31) {
						if(check >= -1241306239) {
							throw new IllegalStateException();
						}

						deltaX -= 64;
					}
				}

				// The 3-bit value indexes client.orientations; only newly created actors take it
				// as their facing.
				int direction = client.orientations[BitPacketBuffer.readBitsStatic(buffer, 3, -1524321986)];
				if(created != 0) {
					if(check >= -1241306239) {
						throw new IllegalStateException();
					}

					actor.orientation = (actor.targetOrientation = direction * -823450319) * 2094018317;
					actor.setOrientation(-363518251 * actor.orientation, 123306599);
				}

				int deltaY;
				if(largeView) {
					if(check >= -1241306239) {
						throw new IllegalStateException();
					}

					deltaY = BitPacketBuffer.readBitsStatic(buffer, 8, -888426566);
					if(deltaY > 127) {
						deltaY -= 256;
					}
				} else {
					deltaY = BitPacketBuffer.readBitsStatic(buffer, 6, -1871138904);
					if(deltaY > 31) {
						deltaY -= 64;
					}
				}

				int teleportBit = BitPacketBuffer.readBitsStatic(buffer, 1, -2107122828);
				// The 14-bit definition id is loaded and installed before copyConfig, so
				// copyConfig runs on the actor with its new definition.
				ByteStream definition = EntityTypeLoader.load(BitPacketBuffer.readBitsStatic(buffer, 14, -1098408586), -551213434);
				actor.replaceDefinition(definition);
				actor.definition = definition;
				UrlResource.copyConfig(actor, (byte)-49);
				// When the decoded turn speed is zero, the target orientation is reset to 0.
				if(actor.turnSpeed * 1977583969 == 0) {
					if(check >= -1241306239) {
						throw new IllegalStateException();
					}

					actor.targetOrientation = 0;
				}

				boolean teleportFlag;
				// Teleport is chosen when the bit is set or when the actor was just created.
				if(teleportBit != 1) {
					if(check >= -1241306239) {
						throw new IllegalStateException();
					}

					if(created == 0) {
						teleportFlag = false;
					} else {
						if(check >= -1241306239) {
							return;
						}

						teleportFlag = true;
					}
				} else {
					teleportFlag = true;
				}

				boolean teleport = teleportFlag;
				// The deltas are added to a shared base position read from ChatMessage2.counter
				// and Font.baseY.
				actor.moveTo(-1887585411 * ChatMessage2.counter + deltaX, deltaY + Font.baseY * 34554623, teleport, 2074701580);
				if(created != 0) {
					if(check >= -1241306239) {
						throw new IllegalStateException();
					}

					// A new actor is added to the view only after its definition and position are
					// set.
					WorldView2.addActor(entry, actor, (short)152);
				}
			}

			// Records end at arbitrary bit offsets, so the buffer is realigned so that the next
			// read starts on a byte boundary.
			buffer.alignToByte(2076472641);
			return;
		} catch(RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rf.er(").append(')').toString());
		}
	}

	/**
	 * collisionMap may be null, in which case no collision data is written; the unused parameter
	 * is ignored.
	 */
	static final void placeLocation(WorldView2 entry, int plane, int x, int y, int id, int rotation, int type, CollisionMap2 collisionMap, int unused) {
		// Top-level entries draw into the global top-level view, others into DayTime.currentEntry.
		WorldView2 view = entry.isTopLevel() ? WorldState.topLevelWorldView : DayTime.currentEntry;
		// Tracks the lowest plane seen, stored through a multiplier in SceneData.lowestPlane.
		if(plane < SceneData.lowestPlane * -1776982857) {
			SceneData.lowestPlane = plane * 527350023;
		}

		ChunkMap scene = view.scene;
		ObjectDefinition2 definition = DefinitionLookup.getDefinition(id, (byte) 0);
		int sizeX;
		int sizeY;
		// Odd rotations swap the footprint's width and depth.
		if(rotation != 1 && rotation != 3) {
			sizeX = definition.sizeX * 1663536607;
			sizeY = definition.sizeY * -258293333;
		} else {
			sizeX = definition.sizeY * -258293333;
			sizeY = definition.sizeX * 1663536607;
		}

		int lowX;
		int highX;
		// Picks the two tile columns whose corner heights are averaged: for sizeX 3 at x 10 they
		// are 11 and 12, and for sizeX 2 both are 11. A footprint running past maxTileX falls back
		// to x and x+1.
		if(sizeX + x <= scene.maxTileX) {
			lowX = (sizeX >> 1) + x;
			highX = (sizeX + 1 >> 1) + x;
		} else {
			lowX = x;
			highX = x + 1;
		}

		int sceneLowX = lowX + scene.tileOffset;
		int sceneHighX = highX + scene.tileOffset;
		int lowY;
		int highY;
		if(sizeY + y <= scene.maxTileY) {
			lowY = (sizeY >> 1) + y;
			highY = (sizeY + 1 >> 1) + y;
		} else {
			lowY = y;
			highY = y + 1;
		}

		int sceneLowY = lowY + scene.tileOffset;
		int sceneHighY = highY + scene.tileOffset;
		int sceneX = x + scene.tileOffset;
		int sceneY = y + scene.tileOffset;
		// Collision is updated only for tiles 1 to 102 on both axes, leaving the outer border
		// untouched.
		int inBounds = x > 0 && x < 103 && y > 0 && y < 103 ? 1 : 0;
		int[][] heights = view.tileHeights[plane];
		// Object height is the sum of the four sampled corner heights shifted right by 2, that is,
		// their mean.
		int height = heights[sceneLowX][sceneHighY] + heights[sceneLowX][sceneLowY] + heights[sceneHighX][sceneLowY] + heights[sceneHighX][sceneHighY] >> 2;
		// The model origin is the footprint centre in 128-unit tile space: sceneX 10 with sizeX 2
		// gives 1280 + 128 = 1408.
		int worldX = (sceneX << 7) + (sizeX << 6);
		int worldY = (sceneY << 7) + (sizeY << 6);
		// The flag passed to computeTag is true unless the definition is interactive and the tile
		// lies within 0 to 127 on both axes.
		long tag = Bounds.computeTag(plane, x, y, 2,
				(definition.interactive * -1463765295 != 0 && x >= 0 && x < 128 && y >= 0 && y < 128 ? 1 : 0) == 0, id,
				entry.id * 1185998487, (byte) 0);
		// Packs type into the low bits and rotation from bit 6, adding 256 for contour mode 1:
		// type 10 at rotation 2 gives 138, or 394 with the flag.
		int config = type + (rotation << 6);
		if(definition.contourMode * 1342979341 == 1) {
			config += 256;
		}

		if(definition.hasAmbientSound()) {
			client.addAmbientSound(view, plane, x, y, definition, rotation);
		}

		// Type 22 is a ground decoration. In low detail it is hidden when it is non-interactive,
		// not of interact type 1 and not kept for low detail.
		if(type == 22) {
			int visible = client.lowDetail && definition.interactive * -1463765295 == 0 && definition.interactType * 1708751815 != 1 && !definition.keepInLowDetail ? 0 : 1;
			if(visible == 0) {
				if(!client.$assertionsOff && !client.lowDetail) {
					throw new AssertionError();
				}

				// A hidden decoration is shown again when the tile's underlay (low 15 bits, stored
				// 1-based) is the floor described below.
				int underlay = ValueCodec.underlayIds[plane][sceneX][sceneY] & 0x7fff;
				if(underlay > 0) {
					ItemDefinition2 floor = CacheWriter.load(underlay - 1, -1823789557);
					// a magenta, untextured floor is drawn as transparent
					if(floor.getTextureId() < 0 && floor.getRgb() == 16711935) {
						visible = 1;
					}
				}
			}

			if(visible != 0) {
				Renderable renderable;
				// With no animation and no transforms, a static model is built at the computed
				// height and origin; otherwise a DynamicObject bound to the scene draws it, and
				// each branch below repeats this choice.
				if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
					renderable = definition.getModel(type, rotation, heights, worldX, height, worldY);
				} else {
					DynamicObject dynamicObject = new DynamicObject(entry, id, 22, rotation, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
					dynamicObject.scene = scene;
					renderable = dynamicObject;
				}

				scene.addGroundDecoration(plane, x, y, height, renderable, tag, config);
				// Only interact type 1 marks the tile as a blocking floor decoration.
				if(definition.interactType * 1708751815 == 1 && collisionMap != null && inBounds != 0) {
					collisionMap.markFloorDecorationTile(x, y);
				}
			}
		} else if(type >= 12) {
			Renderable renderable;
			if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
				renderable = definition.getModel(type, rotation, heights, worldX, height, worldY);
			} else {
				DynamicObject dynamicObject = new DynamicObject(entry, id, type, rotation, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
				dynamicObject.scene = scene;
				renderable = dynamicObject;
			}

			scene.addGameObject(plane, x, y, height, 1, 1, renderable, 0, tag, config);
			// Types 12 to 17 except 13, on planes above 0, also OR flag bits into
			// SpotAnimation.tileHeights.
			if(type <= 17 && type != 13 && plane > 0) {
				SpotAnimation.tileHeights[plane][sceneX][sceneY] |= 0x924;
			}

			if(definition.interactType * 1708751815 != 0 && collisionMap != null && inBounds != 0) {
				collisionMap.addBlockArea(x, y, sizeX, sizeY, definition.blocksProjectile);
			}
		} else if(type != 10 && type != 11) {
			if(type == 0) {
				Renderable renderable;
				if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
					renderable = definition.getModel(type, rotation, heights, worldX, height, worldY);
				} else {
					DynamicObject dynamicObject = new DynamicObject(entry, id, 0, rotation, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
					dynamicObject.scene = scene;
					renderable = dynamicObject;
				}

				// A straight wall sets the side bit 1 << rotation, so rotation 2 gives mask 4.
				scene.addBoundary(plane, x, y, height, renderable, null, 1 << rotation, 0, tag, config);
				// Each rotation shades with 50 the two corners along the wall's side and, for
				// occluding walls, ORs a flag pattern into the tile on that side.
				if(rotation == 0) {
					if(definition.castsShadow) {
						Tiles.shading[plane][sceneX][sceneY] = 50;
						Tiles.shading[plane][sceneX][sceneY + 1] = 50;
					}

					if(definition.occludes) {
						SpotAnimation.tileHeights[plane][sceneX][sceneY] |= 0x249;
					}
				} else if(rotation == 1) {
					if(definition.castsShadow) {
						Tiles.shading[plane][sceneX][sceneY + 1] = 50;
						Tiles.shading[plane][sceneX + 1][sceneY + 1] = 50;
					}

					if(definition.occludes) {
						SpotAnimation.tileHeights[plane][sceneX][sceneY + 1] |= 0x492;
					}
				} else if(rotation == 2) {
					if(definition.castsShadow) {
						Tiles.shading[plane][sceneX + 1][sceneY] = 50;
						Tiles.shading[plane][sceneX + 1][sceneY + 1] = 50;
					}

					if(definition.occludes) {
						SpotAnimation.tileHeights[plane][sceneX + 1][sceneY] |= 0x249;
					}
				} else if(rotation == 3) {
					if(definition.castsShadow) {
						Tiles.shading[plane][sceneX][sceneY] = 50;
						Tiles.shading[plane][sceneX + 1][sceneY] = 50;
					}

					if(definition.occludes) {
						SpotAnimation.tileHeights[plane][sceneX][sceneY] |= 0x492;
					}
				}

				if(definition.interactType * 1708751815 != 0 && collisionMap != null && inBounds != 0) {
					collisionMap.addWalls(x, y, type, rotation, definition.blocksProjectile);
				}

				// A displacement other than 16 is recorded on the tile, increased by one.
				if(definition.decorDisplacement * -1277299979 != 16) {
					scene.setWallDecorationDisplacement(plane, x, y, definition.decorDisplacement * -1277299979 + 1);
				}
			} else if(type != 1 && type != 3) {
				if(type == 2) {
					// A corner wall has two pieces, the rotation+4 model on side rotation and a
					// second on side (rotation + 1) & 3; rotation 3 pairs masks 8 and 1.
					int otherRotation = rotation + 1 & 3;
					Renderable renderable;
					Renderable otherRenderable;
					if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
						renderable = definition.getModel(2, rotation + 4, heights, worldX, height, worldY);
						otherRenderable = definition.getModel(2, otherRotation, heights, worldX, height, worldY);
					} else {
						DynamicObject firstObject = new DynamicObject(entry, id, 2, rotation + 4, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
						DynamicObject secondObject = new DynamicObject(entry, id, 2, otherRotation, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
						secondObject.scene = scene;
						firstObject.scene = scene;
						renderable = firstObject;
						otherRenderable = secondObject;
					}

					scene.addBoundary(plane, x, y, height, renderable, otherRenderable, 1 << rotation, 1 << otherRotation, tag, config);
					if(definition.occludes) {
						if(rotation == 0) {
							SpotAnimation.tileHeights[plane][sceneX][sceneY] |= 0x249;
							SpotAnimation.tileHeights[plane][sceneX][sceneY + 1] |= 0x492;
						} else if(rotation == 1) {
							SpotAnimation.tileHeights[plane][sceneX][sceneY + 1] |= 0x492;
							SpotAnimation.tileHeights[plane][sceneX + 1][sceneY] |= 0x249;
						} else if(rotation == 2) {
							SpotAnimation.tileHeights[plane][sceneX + 1][sceneY] |= 0x249;
							SpotAnimation.tileHeights[plane][sceneX][sceneY] |= 0x492;
						} else if(rotation == 3) {
							SpotAnimation.tileHeights[plane][sceneX][sceneY] |= 0x492;
							SpotAnimation.tileHeights[plane][sceneX][sceneY] |= 0x249;
						}
					}

					if(definition.interactType * 1708751815 != 0 && collisionMap != null && inBounds != 0) {
						collisionMap.addWalls(x, y, type, rotation, definition.blocksProjectile);
					}

					if(definition.decorDisplacement * -1277299979 != 16) {
						scene.setWallDecorationDisplacement(plane, x, y, definition.decorDisplacement * -1277299979 + 1);
					}
				} else if(type == 9) {
					Renderable renderable;
					if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
						renderable = definition.getModel(type, rotation, heights, worldX, height, worldY);
					} else {
						DynamicObject dynamicObject = new DynamicObject(entry, id, type, rotation, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
						dynamicObject.scene = scene;
						renderable = dynamicObject;
					}

					scene.addGameObject(plane, x, y, height, 1, 1, renderable, 0, tag, config);
					if(definition.interactType * 1708751815 != 0 && collisionMap != null && inBounds != 0) {
						collisionMap.addBlockArea(x, y, sizeX, sizeY, definition.blocksProjectile);
					}

					if(definition.decorDisplacement * -1277299979 != 16) {
						// Type 9 records half its displacement plus one, unlike the straight
						// walls.
						scene.setWallDecorationDisplacement(plane, x, y, definition.decorDisplacement * -1277299979 / 2 + 1);
					}
				} else if(type == 4) {
					Renderable renderable;
					if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
						renderable = definition.getModel(type, rotation, heights, worldX, height, worldY);
					} else {
						DynamicObject dynamicObject = new DynamicObject(entry, id, 4, rotation, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
						dynamicObject.scene = scene;
						renderable = dynamicObject;
					}

					// A straight decoration is offset by the per-rotation table entry, scaled by
					// no wall displacement.
					scene.addWallDecoration(plane, x, y, height, renderable, null, 1 << rotation, 0, RotationTables.decorOffsetX[rotation], RotationTables.decorOffsetY[rotation], 0, 0, tag, config);
				} else if(type == 5) {
					// Type 5 starts at 16 and, when a wall is present, uses that wall's definition
					// displacement. The value plus one scales the offset, so the default gives 17.
					int displacement = 16;
					BoundaryObject wall = scene.getBoundary(plane, x, y);
					if(wall != null) {
						displacement = DefinitionLookup.getDefinition(wall.getId(), (byte) 0).decorDisplacement * -1277299979;
					}

					displacement++;
					Renderable renderable;
					if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
						renderable = definition.getModel(4, rotation, heights, worldX, height, worldY);
					} else {
						DynamicObject dynamicObject = new DynamicObject(entry, id, 4, rotation, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
						dynamicObject.scene = scene;
						renderable = dynamicObject;
					}

					scene.addWallDecoration(plane, x, y, height, renderable, null, 1 << rotation, 0, displacement * RotationTables.decorOffsetX[rotation], displacement * RotationTables.decorOffsetY[rotation], 0, 0, tag, config);
				} else if(type == 6) {
					// Diagonal decorations use half the wall's displacement (default 8) plus one,
					// with mask 256 and the rotation passed separately.
					int displacement = 8;
					BoundaryObject boundary = scene.getBoundary(plane, x, y);
					if(boundary != null) {
						displacement = DefinitionLookup.getDefinition(boundary.getId(), (byte) 0).decorDisplacement * -1277299979 / 2;
					}

					displacement++;
					Renderable renderable;
					if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
						renderable = definition.getModel(4, rotation + 4, heights, worldX, height, worldY);
					} else {
						DynamicObject dynamicObject = new DynamicObject(entry, id, 4, rotation + 4, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
						dynamicObject.scene = scene;
						renderable = dynamicObject;
					}

					scene.addWallDecoration(plane, x, y, height, renderable, null, 256, rotation, displacement * RotationTables.diagonalOffsetX[rotation], displacement * RotationTables.diagonalOffsetY[rotation], 0, 0, tag, config);
				} else if(type == 7) {
					// Type 7 uses the opposite diagonal, (rotation + 2) & 3, with unscaled
					// offsets: rotation 1 gives 3.
					int oppositeRotation = rotation + 2 & 3;
					Renderable renderable;
					if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
						renderable = definition.getModel(4, oppositeRotation + 4, heights, worldX, height, worldY);
					} else {
						DynamicObject dynamicObject = new DynamicObject(entry, id, 4, oppositeRotation + 4, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
						dynamicObject.scene = scene;
						renderable = dynamicObject;
					}

					scene.addWallDecoration(plane, x, y, height, renderable, null, 256, oppositeRotation, RotationTables.diagonalOffsetX[oppositeRotation], RotationTables.diagonalOffsetY[oppositeRotation], 0, 0, tag, config);
				} else if(type == 8) {
					int displacement = 8;
					BoundaryObject boundary = scene.getBoundary(plane, x, y);
					if(boundary != null) {
						displacement = DefinitionLookup.getDefinition(boundary.getId(), (byte) 0).decorDisplacement * -1277299979 / 2;
					}

					displacement++;
					int oppositeRotation = rotation + 2 & 3;
					Renderable renderable;
					Renderable otherRenderable;
					if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
						renderable = definition.getModel(4, rotation + 4, heights, worldX, height, worldY);
						otherRenderable = definition.getModel(4, oppositeRotation + 4, heights, worldX, height, worldY);
					} else {
						DynamicObject firstObject = new DynamicObject(entry, id, 4, rotation + 4, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
						DynamicObject secondObject = new DynamicObject(entry, id, 4, oppositeRotation + 4, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
						secondObject.scene = scene;
						firstObject.scene = scene;
						renderable = firstObject;
						otherRenderable = secondObject;
					}

					// Only the first piece is displaced; the opposite piece keeps unscaled
					// offsets.
					scene.addWallDecoration(plane, x, y, height, renderable, otherRenderable, 256, rotation, displacement * RotationTables.diagonalOffsetX[rotation], displacement * RotationTables.diagonalOffsetY[rotation], RotationTables.diagonalOffsetX[oppositeRotation],
							RotationTables.diagonalOffsetY[oppositeRotation], tag, config);
				} else {
					// An unrecognised type is only logged, and nothing is added to the scene.
					client.logger.debug("unknown loc type {}", Integer.valueOf(type));
				}
			} else {
				// Types 1 and 3 are stored with mask 16 << rotation, above the straight-wall side
				// bits 1 to 8, and shade a single corner.
				Renderable renderable;
				if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
					renderable = definition.getModel(type, rotation, heights, worldX, height, worldY);
				} else {
					DynamicObject dynamicObject = new DynamicObject(entry, id, type, rotation, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
					dynamicObject.scene = scene;
					renderable = dynamicObject;
				}

				scene.addBoundary(plane, x, y, height, renderable, null, 16 << rotation, 0, tag, config);
				if(definition.castsShadow) {
					if(rotation == 0) {
						Tiles.shading[plane][sceneX][sceneY + 1] = 50;
					} else if(rotation == 1) {
						Tiles.shading[plane][sceneX + 1][sceneY + 1] = 50;
					} else if(rotation == 2) {
						Tiles.shading[plane][sceneX + 1][sceneY] = 50;
					} else if(rotation == 3) {
						Tiles.shading[plane][sceneX][sceneY] = 50;
					}
				}

				if(definition.interactType * 1708751815 != 0 && collisionMap != null && inBounds != 0) {
					collisionMap.addWalls(x, y, type, rotation, definition.blocksProjectile);
				}
			}
		} else {
			// Types 10 and 11 occupy the full footprint as one game object; type 11 passes 256 to
			// addGameObject.
			Renderable renderable;
			if(definition.animationId * 804721243 == -1 && definition.transforms == null) {
				renderable = definition.getModel(10, rotation, heights, worldX, height, worldY);
			} else {
				DynamicObject dynamicObject = new DynamicObject(entry, id, 10, rotation, plane, x, y, definition.animationId * 804721243, definition.randomizeAnimation, null);
				dynamicObject.scene = scene;
				renderable = dynamicObject;
			}

			// Shading happens only if the renderable is non-null, the scene accepted it and the
			// definition casts a shadow.
			if(renderable != null && scene.addGameObject(plane, x, y, height, sizeX, sizeY, renderable, type == 11 ? 256 : 0, tag, config) && definition.castsShadow) {
				// Shadow strength defaults to 15; for a Model it is a quarter of its XYZ
				// magnitude, capped at 30, so 100 gives 25 and 200 gives 30.
				int shadow = 15;
				if(renderable instanceof Model) {
					Model model = (Model)renderable;
					model.ensureBounds();
					shadow = model.getXYZMag() / 4;
					if(shadow > 30) {
						shadow = 30;
					}
				}

				// The loops are inclusive, covering the (sizeX+1) by (sizeY+1) corner grid, and
				// keep the stronger of the existing and new shading.
				for(int dx = 0; dx <= sizeX; dx++) {
					for(int dy = 0; dy <= sizeY; dy++) {
						if(shadow > Tiles.shading[plane][dx + sceneX][dy + sceneY]) {
							Tiles.shading[plane][dx + sceneX][dy + sceneY] = (byte)shadow;
						}
					}
				}
			}

			if(definition.interactType * 1708751815 != 0 && collisionMap != null && inBounds != 0) {
				collisionMap.addBlockArea(x, y, sizeX, sizeY, definition.blocksProjectile);
			}
		}
	}
}
