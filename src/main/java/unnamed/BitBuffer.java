/*
 * Reads bit fields least-significant bit first from a byte array, keeping a byte position and a 0
 * to 7 bit position in instance fields that every reader advances. A setBuffer variant must run
 * first to attach the array and put the position at the start of a byte. The class also holds
 * static client routines: a cache-first definition lookup, a world-entity update that reads a
 * packet in a fixed field order, a camera step toward a focus value, terrain shading that turns
 * height, underlay and overlay tables into scene tiles and then merges flagged tiles into regions,
 * a three-step script lookup and a bit-range clear. Several readers repeat the same bit logic
 * under different signatures.
 */
package unnamed;

public class BitBuffer {
	static final float HALF = 0.5f;
	/**
	 * Bit position inside the current byte, 0 to 7 once read through its multiplier; like
	 * byteOffset it is only ever read multiplied by one fixed constant and written multiplied by
	 * another, so any new access must use the same pair or the position is misread.
	 */
	int bitOffset = 0;
	/**
	 * Array the readers index; it stays null until a setBuffer variant runs, and any read before
	 * that throws NullPointerException.
	 */
	byte[] data = null;
	static Bitmap[] cachedLayers;
	/**
	 * The model of the defaults' primaryModelId, loaded once at start; null while it is not loaded
	 * or when the id is -1.
	 */
	static Model primaryModel;
	/**
	 * Index of the byte holding the next bit, read and written through its own multiplier pair in
	 * the same way as bitOffset.
	 */
	int byteOffset = 0;

	/**
	 * Cache-first lookup. On a miss a new Entry2 is created, but it is cached and returned only
	 * when isLoadedOf reports it loaded. Otherwise null is returned and nothing is cached, so a
	 * later call tries again.
	 */
	static Entry2 loadDefinition(int recordId, int unused) {
		try {
			// The cast means any value stored in client.recordCache under these keys must be an
			// Entry2, or the lookup throws ClassCastException, which the catch below wraps.
			Entry2 cached = (Entry2) client.recordCache.get(recordId);
			if (cached == null) {
				if (unused >= 861219844) {
					throw new java.lang.IllegalStateException();
				}
				Entry2 fresh = new Entry2(ResourceProvider.extraConfigArchive, recordId);
				if (!Entry2.isLoadedOf(fresh, (byte) 106)) {
					if (unused >= 861219844) {
						throw new java.lang.IllegalStateException();
					}

					return null;
				}
				// Caching only after the loaded check means later calls for this id return this
				// same instance without building a new Entry2.
				CacheWriter.insertNode(client.recordCache, fresh, recordId);
				return fresh;
			}
			return cached;
		} catch (RuntimeException re) {
			throw FriendsManager.wrapException(re, new StringBuilder().append("bs.hv(").append(')').toString());
		}
	}

	static final int HEADER_BITS = 3;

	int readBit(int padding) {
		try {
			// The byte is shifted right by the bit position and masked to one bit; sign extension
			// of a negative byte does not matter because only the lowest bit is kept.
			int value = data[byteOffset * -99365909] >> -411970539 * bitOffset & 1;
			bitOffset += 600398653;
			byteOffset += (bitOffset * -411970539 >> 3) * 1479804099;
			bitOffset = (bitOffset * -411970539 & 7) * 600398653;

			return value;
		} catch (RuntimeException re) {
			throw FriendsManager.wrapException(re, new StringBuilder().append("bs.af(").append(')').toString());
		}
	}

	void setBuffer(byte[] buffer, int startByte, int padding) {
		try {
			data = buffer;
			byteOffset = startByte * 1479804099;
			bitOffset = 0;

		} catch (RuntimeException re) {
			throw FriendsManager.wrapException(re, new StringBuilder().append("bs.ae(").append(')').toString());
		}
	}

	/**
	 * Orders two objects by handing them to the comparator's compareBySceneY; both must be
	 * ChatPlayerEntry, or the casts throw ClassCastException.
	 */
	public static int compare(ColourComparator comparator, Object a, Object b) {
		if (comparator == null) {
			comparator.compare(a, a);
		}

		return comparator.compareBySceneY((ChatPlayerEntry) a, (ChatPlayerEntry) b, (byte) 92);
	}

	/**
	 * Static form of readBits that works on the given buffer and advances its offsets in place,
	 * with the same least-significant-first layout.
	 */
	public static int readBitsFrom(BitBuffer buffer, int count, int unused) {
		if (buffer == null) {
			buffer.readBits(count, count);
		}

		try {
			int result = 0;
			int shift = 0;

			// Same loop as readBits: while the request reaches the end of the current byte, the
			// rest of that byte is taken and the position moves to bit 0 of the next byte.
			while (count >= 8 - buffer.bitOffset * -411970539) {
				if (unused <= 1471633771) {
					throw new java.lang.IllegalStateException();
				}
				int available = 8 - buffer.bitOffset * -411970539;
				int mask = (1 << (available)) - 1;
				result += (buffer.data[buffer.byteOffset * -99365909] >> buffer.bitOffset * -411970539 & mask) << shift;
				buffer.bitOffset = 0;
				buffer.byteOffset += 1479804099;
				shift += available;
				count -= available;
			}

			if (count > 0) {
				if (unused <= 1471633771) {
					throw new java.lang.IllegalStateException();
				}
				result += (buffer.data[buffer.byteOffset * -99365909] >> buffer.bitOffset * -411970539 & (1 << count) - 1) << shift;
				buffer.bitOffset += count * 600398653;
			}

			return result;
		} catch (RuntimeException re) {
			throw FriendsManager.wrapException(re, new StringBuilder().append("bs.ag(").append(')').toString());
		}
	}

	/**
	 * Collects count bits into an int, least significant first, and advances the position by count
	 * bits; a count of 0 returns 0 and moves nothing.
	 */
	int readBits(int count) {
		int result = 0;
		int shift = 0;

		// Example: bit position 3 and count 7 take bits 3 to 7 of this byte (5 bits, mask 31) as
		// result bits 0 to 4, then the tail below takes bits 0 and 1 of the next byte as result
		// bits 5 and 6, leaving the bit position at 2.
		while (count >= 8 - -411970539 * bitOffset) {
			int available = 8 - bitOffset * -411970539;
			int mask = (1 << (available)) - 1;
			// The mask keeps only bits that belong to this byte, so the sign extension of a
			// negative byte never reaches the result.
			result += (data[-99365909 * byteOffset] >> bitOffset * -411970539 & mask) << shift;
			bitOffset = 0;
			byteOffset += 1479804099;
			shift += available;
			count -= available;
		}

		// Fewer than the remaining bits of the byte are left, so the byte position stays and only
		// the bit position grows.
		if (count > 0) {
			result += (data[-99365909 * byteOffset] >> bitOffset * -411970539 & (1 << count) - 1) << shift;
			bitOffset += count * 600398653;
		}

		return result;
	}

	/**
	 * Returns one bit and moves on; adding 1 and then splitting the sum with >> 3 and & 7 carries
	 * into the next byte when the bit position passes 7, for example 7 becomes byte + 1, bit 0.
	 */
	int readBit() {
		int value = data[byteOffset * -99365909] >> -411970539 * bitOffset & 1;
		bitOffset += 600398653;
		byteOffset += (bitOffset * -411970539 >> 3) * 1479804099;
		bitOffset = (bitOffset * -411970539 & 7) * 600398653;

		return value;
	}

	/**
	 * Same single-bit read as readBit, with the same carry into the next byte.
	 */
	int readBit2() {
		int value = data[byteOffset * -99365909] >> -411970539 * bitOffset & 1;
		bitOffset += 600398653;
		byteOffset += (bitOffset * -411970539 >> 3) * 1479804099;
		bitOffset = (bitOffset * -411970539 & 7) * 600398653;

		return value;
	}

	/**
	 * Applies a world-entity update packet to the view: first a count that can only shrink the
	 * current id list, then one mode byte and its data per kept entity, then records for new
	 * entities until the packet ends. The fields are read strictly in order, so changing any read
	 * shifts every later field.
	 */
	static void applyUpdate(WorldView2 entry, ByteBuffer3 packet, int unused) {
		try {
			// The count byte says how many of the existing ids are kept; a value above the current
			// list size throws RuntimeException below.
			int count = packet.readUByte((byte) -31);
			if (count < entry.worldEntityIds.getCount((byte) 0)) {
				if (unused != 1745360445) {
					client.finishEntityUpdate(entry, packet);
					return;
				}
				// entities past the new count are removed
				for (int index = count; index < entry.worldEntityIds.getCount((byte) 0); index++) {
					if (unused != 1745360445) {
						client.finishEntityUpdate(entry, packet);
						return;
					}
					// Each dropped id is passed to BufferedSocketStream.flushAll and, if it is
					// still in the worldEntities table, its entity is destroyed.
					int id = AnimationHelper.valueAt(entry.worldEntityIds, index, 1829995078);
					BufferedSocketStream.flushAll(id, -1742390048);
					WorldEntity removed = (WorldEntity) NodeHashTable2.findNode(entry.worldEntities, id);
					if (removed != null) {
						if (unused != 1745360445) {
							client.finishEntityUpdate(entry, packet);
							return;
						}
						removed.destroy();
					}
				}
			}

			if (count > entry.worldEntityIds.getCount((byte) 0)) {
				if (unused != 1745360445) {
					throw new java.lang.IllegalStateException();
				}
				throw new RuntimeException("");
			}

			// The id list is cleared and refilled by push in the loop below; ids are taken from it
			// by index, and only entries whose mode byte is non-zero are pushed back, so mode 0
			// drops the entity from the list.
			AnimationHelper.clear(entry.worldEntityIds, (byte) 115);
			Location update = new Location();
			for (int index = 0; index < count; index++) {
				if (unused != 1745360445) {
					throw new java.lang.IllegalStateException();
				}
				int id = AnimationHelper.valueAt(entry.worldEntityIds, index, 1509229115);
				WorldEntity existing = (WorldEntity) NodeHashTable2.findNode(entry.worldEntities, id);
				// Mode byte per kept entity: 0 flushes and destroys it, 1 reads only the flag
				// block at the end, 2 applies a moved state at once, and any other value queues
				// the moved state on the entity.
				int mode = packet.readUByte((byte) -70);
				if (0 == mode) {
					if (unused != 1745360445) {
						throw new java.lang.IllegalStateException();
					}
					BufferedSocketStream.flushAll(id, -1438083606);
					if (null != existing) {
						if (unused != 1745360445) {
							throw new java.lang.IllegalStateException();
						}
						existing.destroy();
					}
				} else {
					entry.worldEntityIds.push(id, 146967398);
					if (mode != 1) {
						if (unused != 1745360445) {
							throw new java.lang.IllegalStateException();
						}
						// The update starts as a copy of the entity's current state; an
						// offset-size byte of 0 means no movement data follows, otherwise four
						// OffsetReader.read calls with that size and indices 0, 2, 4 and 6 supply
						// the moveBy arguments.
						update.copyFrom(WorldEntity.stateOf(existing, -720498614), (byte) 117);
						byte offsetSize = packet.readByte(176581882);
						if (0 == offsetSize) {
							if (unused != 1745360445) {
								throw new java.lang.IllegalStateException();
							}
						} else {
							update.moveBy(OffsetReader.read(packet, offsetSize, 0, -983512842), OffsetReader.read(packet, offsetSize, 2, -816947928),
									OffsetReader.read(packet, offsetSize, 4, -746036621), OffsetReader.read(packet, offsetSize, 6, -735884027), (byte) 85);
						}
						if (mode == 2) {
							if (unused != 1745360445) {
								client.finishEntityUpdate(entry, packet);
								return;
							}
							WorldEntity.apply(existing, entry, update, -376230476);
						} else {
							existing.queue(update, -1980331187);
						}
					}
					// Every kept entity with a non-zero mode ends with a flag byte handed to
					// ColorTables.applyPacket; the packet is cast to BitPacketBuffer, so it must
					// be one.
					ColorTables.applyPacket(existing, (BitPacketBuffer) packet, packet.readUByte((byte) -39), (byte) 1);
				}
			}

			// remaining data describes newly added entities
			while (client.packetWriter.packetLength * -1372224049 - packet.position * 769523041 > 0) {
				if (unused != 1745360445) {
					throw new java.lang.IllegalStateException();
				}
				// Each new record is read in this order: ushort id, byte extra flags, byte packed
				// size, ushort definition id, byte type, then the pending update via
				// OffsetReader.decode and last the flag block.
				int id = packet.readUShort(613423441);
				int extraFlags = packet.readUByte((byte) -73);
				int packedSize = packet.readUByte((byte) 65);
				int definitionId = packet.readUShort(24);
				int typeId = packet.readUByte((byte) 40);
				entry.worldEntityIds.push(id, -225074703);
				// The packed size byte holds two 4-bit sizes, each multiplied by 8: 0x23 gives 16
				// from the high nibble and 24 from the low one.
				WorldEntity created = new WorldEntity(id,
						WorldViewManager.createWorldViewOn(client.worldViews, id, (packedSize >> 4 & 0xf) * 8, 8 * (packedSize & 0xf), Skeleton.renderer.getInstrumentVolumeInt(2035945200), ViewMode.SECONDARY,
						(byte) -84));
				// The entity is stored in the table before its state and definition are filled in,
				// under the same id that was pushed onto the id list.
				NodeHashTable2.putNode(entry.worldEntities, created, id);
				created.entityId = -638497521 * id;
				created.ownerIndex = entry.getId() * 1402575833;
				WorldEntity.setType(created, EntityTypes.forId(typeId, (byte) -95), (byte) -9);
				OffsetReader.decode(packet, created.pendingUpdate, 0, 0, 94013);
				WorldEntity.apply(created, entry, created.pendingUpdate, -376230476);
				created.setDefinition((EntityDefinition) Definitions.lookup(DefinitionIndex.current(695040493), definitionId, -951561273), -2140976496);
				ColorTables.applyPacket(created, (BitPacketBuffer) packet, extraFlags, (byte) 1);
			}

			// finishEntityUpdate runs once after all kept and new entities have been handled.
			client.finishEntityUpdate(entry, packet);
			return;
		} catch (RuntimeException re) {
			throw FriendsManager.wrapException(re, new StringBuilder().append("bs.ag(").append(')').toString());
		}
	}

	/**
	 * Attaches the array by reference, with no copy, and puts the read position at bit 0 of
	 * startByte; writes to the array afterwards are seen by later reads.
	 */
	void setBuffer(byte[] buffer, int startByte) {
		data = buffer;
		byteOffset = startByte * 1479804099;
		bitOffset = 0;
	}

	/**
	 * Leaves data null and both offsets at 0; a setBuffer variant must be called before reading.
	 */
	BitBuffer() {
	}

	/**
	 * Clear the state of the specified animator context
	 *
	 * @param context Animator context to be cleared
	 */
	public static void releaseState(ActorState context) {
		if (context == null) {
			context.clearState();
		}

		context.frames = null;
	}

	/**
	 * Steps a camera coordinate toward client.cameraFocus when it is farther away than the value
	 * from BufferedSink.getBufferSize, moving by WavThreadFactory.angleTableSize in that
	 * direction. Example: current 100, focus 300, threshold 50, step 16 gives 116; within the
	 * threshold current is returned unchanged.
	 */
	static final int adjustCameraAxis(int current, int dummy) {
		try {
			if (Math.abs(current - client.cameraFocus.getValue(-2118988091)) > BufferedSink.getBufferSize(-1476999491)) {
				int speed = WavThreadFactory.angleTableSize(-1555716197);
				int dir;
				if (current < client.cameraFocus.getValue(-131824084)) {
					if (dummy != -1101963671) {
						throw new java.lang.IllegalStateException();
					}
					dir = 1;
				} else {
					dir = -1;
				}
				return current + speed * dir;
			}
			return current;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bs.bb(").append(')').toString());
		}
	}

	/**
	 * Same as setBuffer: keeps a reference to the array and starts at bit 0 of startByte.
	 */
	void setBuffer2(byte[] buffer, int startByte) {
		data = buffer;
		byteOffset = startByte * 1479804099;
		bitOffset = 0;
	}

	/**
	 * Builds the scene tiles of one world view in passes that must run in this order: collision
	 * marking, light jitter, then per level a lighting pass, a colour blend that adds tiles and
	 * the release of that level's input tables; then bridge lowering and, for top-level views,
	 * region merging. The static per-level tables are set to null as each level finishes, so they
	 * must be filled again before another call.
	 */
	static final void shadeTerrain(WorldView2 entry, byte unused) {
		try {
			int sizeX = entry.sizeX * 675411585;
			int sizeY = entry.sizeY * -1391769477;

			int[][][] heightmap = entry.tileHeights;
			byte[][][] flags = entry.tileFlags;
			ChunkMap chunkMap = entry.scene;
			CollisionMap2[] collision = entry.collisionMaps;

			for (int z = 0; z < 4; z++) {
				for (int x = 0; x < sizeX; x++) {
					for (int y = 0; y < sizeY; y++) {
						if (unused != 0) {
							throw new java.lang.IllegalStateException();
						}

						// Tiles with bit 1 set are marked blocked; when the plane-1 flag has bit 2
						// set, the same test that later calls lowerTilesAboveBridge, the mark goes
						// one plane lower, and a plane-0 tile that drops to -1 is skipped.
						if ((entry.tileFlags[z][x][y] & 1) == 1) {
							if (unused != 0) {
								return;
							}
							int level = z;

							if (2 == (entry.tileFlags[1][x][y] & 2)) {
								if (unused != 0) {
									throw new java.lang.IllegalStateException();
								}
								level--;
							}

							if (level >= 0) {
								if (collision != null) {
									if (unused != 0) {
										throw new java.lang.IllegalStateException();
									}
									collision[level].markBlocked(x, y, -1125691786);
								}
							}
						}
					}
				}
			}

			// Math.random() * 5 truncates to 0 to 4, so the step factor is -2 to 2; when the
			// offset, read through its multiplier, leaves -8 to 8 it is reset to a fixed stored
			// value, and the Y offset below does the same with -16 to 16.
			LoginButtons.lightOffsetX += ((int) (Math.random() * 5.0D) - 2) * 2143558609;
			if (860888369 * LoginButtons.lightOffsetX < -8) {
				LoginButtons.lightOffsetX = 31400312;
			}

			if (LoginButtons.lightOffsetX * 860888369 > 8) {
				if (unused != 0) {
					throw new java.lang.IllegalStateException();
				}
				LoginButtons.lightOffsetX = -31400312;
			}

			LoginButtons.lightOffsetY += ((int) (Math.random() * 5.0D) - 2) * -774517297;
			if (1014634799 * LoginButtons.lightOffsetY < -16) {
				if (unused != 0) {
					return;
				}
				LoginButtons.lightOffsetY = -492625136;
			}

			if (LoginButtons.lightOffsetY * 1014634799 > 16) {
				if (unused != 0) {
					throw new java.lang.IllegalStateException();
				}
				LoginButtons.lightOffsetY = 492625136;
			}

			for (int level = 0; level < 4; level++) {
				if (unused != 0) {
					throw new java.lang.IllegalStateException();
				}
				byte[][] shadeMask = Tiles.shading[level];
				int ambient = 96;
				int diffuse = 768;
				int lightDirX = -50;
				int lightDirY = -10;
				int lightDirZ = -50;
				// sqrt(50*50 + 10*10 + 50*50) = sqrt(5100) truncates to 71, so attenuation = 768 *
				// 71 >> 8 = 213.
				int lightMagnitude = (int) Math.sqrt((double) (lightDirX * lightDirX + lightDirY * lightDirY + lightDirZ * lightDirZ));
				int attenuation = (diffuse * lightMagnitude) >> 8;

				for (int x = 1; x < sizeY - 1; x++) {
					for (int y = 1; y < sizeX - 1; y++) {
						if (unused != 0) {
							throw new java.lang.IllegalStateException();
						}
						// Height differences between the neighbours on each side give a slope; the
						// vertical part is fixed at 256 (65536 under the root), so the normal is
						// (gx, 256, gy) scaled to length 256. On flat ground the normal is (0,
						// 256, 0) and rawLight = 96 + (-10 * 256) / 213 = 96 - 12 = 84.
						int gradientX = heightmap[level][y + 1][x] - heightmap[level][y - 1][x];
						int gradientY = heightmap[level][y][x + 1] - heightmap[level][y][x - 1];
						int gradientLength = (int) Math.sqrt((double) (gradientX * gradientX + 65536 + gradientY * gradientY));
						int normX = (gradientX << 8) / gradientLength;
						int normY = (65536 / gradientLength);
						int normZ = (gradientY << 8) / gradientLength;
						int rawLight = ambient + (lightDirX * normX + lightDirY * normY + lightDirZ * normZ) / attenuation;
						// The shading mask of the tile and four neighbours is mixed with weights
						// 1/2, 1/8, 1/4, 1/8 and 1/4 and subtracted, so a heavier mask darkens the
						// corner light stored in MeComparator.sortKeys.
						int blurred = (shadeMask[y][x] >> 1) + (shadeMask[y][x + 1] >> 3) + (shadeMask[y][x - 1] >> 2) + (shadeMask[y + 1][x] >> 3) + (shadeMask[y - 1][x] >> 2);
						MeComparator.sortKeys[y][x] = rawLight - blurred;
					}
				}

				// The five per-row sums are zeroed for each level before the column window starts.
				for (int y = 0; y < sizeY; y++) {
					if (unused != 0) {
						throw new java.lang.IllegalStateException();
					}
					MathUtils.sinTable[y] = 0;
					SceneArrays.rowOffsets[y] = 0;
					BitMaskUtil.cachedTable[y] = 0;
					CharRange.bitMaskTable[y] = 0;
					SceneFlag.cache[y] = 0;
				}

				// Sliding window over columns: at step x column x+5 is added and column x-5
				// removed, so each row sum then covers columns x-4 to x+5, ten columns. The inner
				// pass over rows does the same, so each tile sees a 10 by 10 window.
				for (int x = -5; x < 5 + sizeX; x++) {
					if (unused != 0) {
						throw new java.lang.IllegalStateException();
					}

					for (int y = 0; y < sizeY; y++) {
						if (unused != 0) {
							return;
						}

						int left = x + 5;
						if (left >= 0 && left < sizeX) {
							if (unused != 0) {
								throw new java.lang.IllegalStateException();
							}
							// An underlay id of 0 means no underlay and adds nothing; otherwise
							// palette id - 1 is loaded and its four values are summed along with a
							// tile count in SceneFlag.cache.
							int id = (int) BitMath.lowBitMask(15, (byte) 460346373) & ValueCodec.underlayIds[level][left][y];
							if (id > 0) {
								if (unused != 0) {
									throw new java.lang.IllegalStateException();
								}
								ColorPalette palette = ObjectFactory.colorPalette(id - 1, -1174041063);
								MathUtils.sinTable[y] += palette.widthUnits * -1356386095;
								SceneArrays.rowOffsets[y] += 400729169 * palette.heightUnits;
								BitMaskUtil.cachedTable[y] += -215165763 * palette.depthUnits;
								CharRange.bitMaskTable[y] += -1559729969 * palette.sizeUnits;
								SceneFlag.cache[y]++;
							}
						}

						int right = x - 5;
						if (right >= 0) {
							if (unused != 0) {
								throw new java.lang.IllegalStateException();
							}

							if (right < sizeX) {
								if (unused != 0) {
									throw new java.lang.IllegalStateException();
								}
								int id = (int) BitMath.lowBitMask(15, (byte) -1094211061) & ValueCodec.underlayIds[level][right][y];
								if (id > 0) {
									if (unused != 0) {
										throw new java.lang.IllegalStateException();
									}
									ColorPalette palette = ObjectFactory.colorPalette(id - 1, -487602518);
									MathUtils.sinTable[y] -= -1356386095 * palette.widthUnits;
									SceneArrays.rowOffsets[y] -= palette.heightUnits * 400729169;
									BitMaskUtil.cachedTable[y] -= palette.depthUnits * -215165763;
									CharRange.bitMaskTable[y] -= palette.sizeUnits * -1559729969;
									SceneFlag.cache[y]--;
								}
							}
						}
					}

					if (x >= 1) {
						if (unused != 0) {
							throw new java.lang.IllegalStateException();
						}
						// Only interior columns get tiles, since the corner heights below read
						// index x + 1.
						if (x < sizeX - 1) {
							int accumSum = 0;
							int accumCount = 0;
							int accumRed = 0;
							int accumGreen = 0;
							int accumBlue = 0;

							// The second window sums the per-row totals over rows y-4 to y+5,
							// giving column totals for the 10 by 10 block around the tile.
							for (int y = -5; y < 5 + sizeY; y++) {
								if (unused != 0) {
									throw new java.lang.IllegalStateException();
								}

								int add = y + 5;
								if (add >= 0) {
									if (unused != 0) {
										throw new java.lang.IllegalStateException();
									}
									if (add < sizeY) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
										accumSum += MathUtils.sinTable[add];
										accumCount += SceneArrays.rowOffsets[add];
										accumRed += BitMaskUtil.cachedTable[add];
										accumGreen += CharRange.bitMaskTable[add];
										accumBlue += SceneFlag.cache[add];
									}
								}

								int subtract = y - 5;
								if (subtract >= 0) {
									if (unused != 0) {
										throw new java.lang.IllegalStateException();
									}
									if (subtract < sizeY) {
										accumSum -= MathUtils.sinTable[subtract];
										accumCount -= SceneArrays.rowOffsets[subtract];
										accumRed -= BitMaskUtil.cachedTable[subtract];
										accumGreen -= CharRange.bitMaskTable[subtract];
										accumBlue -= SceneFlag.cache[subtract];
									}
								}

								if (y >= 1) {
									if (unused != 0) {
										throw new java.lang.IllegalStateException();
									}
									if (y < sizeY - 1) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}

										// With hideFlaggedTiles set, a tile whose level flag has
										// bit 16 is skipped unless its plane-0 flag has bit 2.
										if (client.hideFlaggedTiles) {
											if (unused != 0) {
												throw new java.lang.IllegalStateException();
											}
											if ((flags[0][x][y] & 2) == 0) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												if ((flags[level][x][y] & 16) != 0) {
													if (unused != 0) {
														throw new java.lang.IllegalStateException();
													}
													continue;
												}
											}
										}

										// SceneData.lowestPlane, read through its multiplier, is
										// lowered to the lowest level that produced a tile.
										if (level < -1776982857 * SceneData.lowestPlane) {
											SceneData.lowestPlane = level * 527350023;
										}

										int mask = (int) BitMath.lowBitMask(15, (byte) -1581942005);
										int primaryId = ValueCodec.underlayIds[level][x][y] & mask;
										int secondaryId = ItemActionHandler2.tiles[level][x][y] & mask;
										// A tile with neither an underlay nor an overlay adds
										// nothing.
										if (primaryId <= 0) {
											if (unused != 0) {
												throw new java.lang.IllegalStateException();
											}

											if (secondaryId <= 0) {
												continue;
											}

											if (unused != 0) {
												throw new java.lang.IllegalStateException();
											}
										}

										// Corner heights are taken at (x, y), (x + 1, y), (x + 1,
										// y + 1) and (x, y + 1) in that order, and the shade
										// values follow the same order.
										int heightNorth = heightmap[level][x][y];
										int heightEast = heightmap[level][x + 1][y];
										int heightSouth = heightmap[level][x + 1][y + 1];
										int heightWest = heightmap[level][x][y + 1];

										int shadeNorth = MeComparator.sortKeys[x][y];
										int shadeEast = MeComparator.sortKeys[x + 1][y];
										int shadeSouth = MeComparator.sortKeys[x + 1][y + 1];
										int shadeWest = MeComparator.sortKeys[x][y + 1];

										int primaryColor = -1;
										int secondaryColor = -1;
										if (primaryId > 0) {
											if (unused != 0) {
												throw new java.lang.IllegalStateException();
											}

											// accumSum, accumCount and accumRed hold the summed
											// widthUnits, heightUnits and depthUnits, accumGreen
											// the summed sizeUnits and accumBlue the tile count.
											// The window always contains this tile, whose primary
											// id is above 0, so accumBlue is at least 1.
											int brightness = (accumSum * 256) / accumGreen;
											int saturation = accumCount / accumBlue;
											int hue = accumRed / accumBlue;

											primaryColor = ResourceLoader.packKey(brightness, saturation, hue, -1578939028);

											// The second colour adds the X light offset with wrap
											// at 256 (250 + 8 gives 2) and the Y offset with a
											// clamp to 0 to 255.
											int lightness = (brightness + LoginButtons.lightOffsetX * 860888369) & 255;
											int sat = hue + LoginButtons.lightOffsetY * 1014634799;
											if (sat < 0) {
												if (unused != 0) {
													return;
												}
												sat = 0;
											} else if (sat > 255) {
												if (unused != 0) {
													return;
												}
												sat = 255;
											}

											secondaryColor = ResourceLoader.packKey(lightness, saturation, sat, -1488705747);
										}

										// Above plane 0 a tile counts as draped unless it lacks an
										// underlay while its heightTable entry is non-zero, or its
										// overlay definition does not occlude.
										if (level > 0) {
											if (unused != 0) {
												return;
											}
											boolean draped = true;

											if (0 == primaryId) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												if (AnimationFrames.heightTable[level][x][y] != 0) {
													draped = false;
												}
											}

											if (secondaryId > 0) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												if (!CacheWriter.load(secondaryId - 1, -1880021454).occludes) {
													if (unused != 0) {
														return;
													}
													draped = false;
												}
											}

											if (draped && heightNorth == heightEast) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												if (heightSouth == heightNorth && heightNorth == heightWest) {
													// 0x924 sets bits 4, 32, 256 and 2048, the tertiary
													// merge flag of planes 0 to 3, so only flat draped
													// tiles can join the flat regions built later.
													SpotAnimation.tileHeights[level][x][y] |= 0x924;
												}
											}
										}

										// renderColor stays 0 when there is no underlay, because
										// secondaryColor is then still -1.
										int renderColor = 0;
										if (-1 != secondaryColor) {
											if (unused != 0) {
												return;
											}
											renderColor = Camera.colorPalette[ScriptOps.scaleValue(secondaryColor, 96)];
										}

										// Underlay only: the four corner colours come from
										// primaryColor shaded per corner, texture -1 and no
										// overlay colours.
										if (secondaryId == 0) {
											if (unused != 0) {
												throw new java.lang.IllegalStateException();
											}

											chunkMap.addTile(
												level,
												x,
												y,
												0,
												(byte) 0,
												-1,
												heightNorth,
												heightEast,
												heightSouth,
												heightWest,
												ScriptOps.scaleValue(primaryColor, shadeNorth),
												ScriptOps.scaleValue(primaryColor, shadeEast),
												ScriptOps.scaleValue(primaryColor, shadeSouth),
												ScriptOps.scaleValue(primaryColor, shadeWest),
												0,
												0,
												0,
												0,
												renderColor,
												0
											);
										} else {
											// With an overlay the primary colour is still passed;
											// when the tile has no underlay it is -1.
											int textureOffset = AnimationFrames.heightTable[level][x][y] + 1;
											byte rotation = StreamBuffer.sharedBuffers[level][x][y];

											ItemDefinition2 definition = CacheWriter.load(secondaryId - 1, -2002454244);
											int textureId = definition.textureId * 479556071;

											int overlaySnap;
											int secondaryPalette;

											// The overlay colour has three sources: a texture's
											// average colour with snap -1, the value 16711935
											// which sets snap, texture and palette to -2, -1 and
											// -2, or the definition's own colour with the same
											// light offsets as the underlay.
											if (textureId >= 0) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}

												secondaryPalette = Camera.instance.output.getAverageColour(textureId, -1992780746);
												overlaySnap = -1;
											} else if (16711935 == 1415627435 * definition.baseColour) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}

												overlaySnap = -2;
												textureId = -1;
												secondaryPalette = -2;
											} else {
												overlaySnap = ResourceLoader.packKey(-247723361 * definition.hue, definition.saturation * -1269298031, 1267474195 * definition.lightness, 150830646);

												int lightness = (definition.hue * -247723361 + LoginButtons.lightOffsetX * 860888369) & 255;
												int hue = 1014634799 * LoginButtons.lightOffsetY + 1267474195 * definition.lightness;
												if (hue < 0) {
													if (unused != 0) {
														throw new java.lang.IllegalStateException();
													}
													hue = 0;
												} else if (hue > 255) {
													if (unused != 0) {
														throw new java.lang.IllegalStateException();
													}
													hue = 255;
												}

												secondaryPalette = ResourceLoader.packKey(lightness, definition.saturation * -1269298031, hue, 608213110);
											}

											int overlayColor = 0;
											// A palette value of -2 leaves overlayColor at 0.
											if (secondaryPalette != -2) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}

												overlayColor = Camera.colorPalette[Profiler.scaleSlot(secondaryPalette, 96, -1446841845)];
											}

											// An overlayColour other than -1 replaces overlayColor
											// with one built from the overlay hue, saturation and
											// lightness fields and the same offsets and clamp.
											if (-1 != -1483828439 * definition.overlayColour) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}

												int lightness = (860888369 * LoginButtons.lightOffsetX + definition.overlayHue * 1856618729) & 255;
												int hue = 1014634799 * LoginButtons.lightOffsetY + -1102702183 * definition.overlayLightness;
												if (hue < 0) {
													hue = 0;
												} else if (hue > 255) {
													hue = 255;
												}
												int snapArgb = ResourceLoader.packKey(lightness, definition.overlaySaturation * -2065285243, hue, 1666471103);
												overlayColor = Camera.colorPalette[Profiler.scaleSlot(snapArgb, 96, -2066949844)];
											}

											chunkMap.addTile(
												level,
												x,
												y,
												textureOffset,
												rotation,
												textureId,
												heightNorth,
												heightEast,
												heightSouth,
												heightWest,
												ScriptOps.scaleValue(primaryColor, shadeNorth),
												ScriptOps.scaleValue(primaryColor, shadeEast),
												ScriptOps.scaleValue(primaryColor, shadeSouth),
												ScriptOps.scaleValue(primaryColor, shadeWest),
												Profiler.scaleSlot(overlaySnap, shadeNorth, -1337578159),
												Profiler.scaleSlot(overlaySnap, shadeEast, -1536982760),
												Profiler.scaleSlot(overlaySnap, shadeSouth, -1018887181),
												Profiler.scaleSlot(overlaySnap, shadeWest, -1671516005),
												renderColor,
												overlayColor
											);
										}
									}
								}
							}
						}
					}
				}

				// The loop names are swapped here, so the inner variable is the first tile
				// coordinate passed to setTileValue.
				for (int x = 1; x < sizeY - 1; x++) {
					if (unused != 0) {
						throw new java.lang.IllegalStateException();
					}
					for (int y = 1; y < sizeX - 1; y++) {
						if (unused != 0) {
							return;
						}
						chunkMap.setTileValue(level, y, x, BitSetNode.adjustLevel(entry, level, y, x, 1212709304));
					}
				}

				// These tables are released per level once the level's tiles exist; a later pass
				// or call that reads them without refilling fails.
				ValueCodec.underlayIds[level] = (short[][]) null;
				ItemActionHandler2.tiles[level] = (short[][]) null;
				AnimationFrames.heightTable[level] = (byte[][]) null;
				StreamBuffer.sharedBuffers[level] = (byte[][]) null;
				Tiles.shading[level] = (byte[][]) null;
			}

			// The scene gets the same light vector (-50, -10, -50) used for the corner shading
			// above.
			chunkMap.setLightDirection(-50, -10, -50);

			for (int x = 0; x < sizeX; x++) {
				if (unused != 0) {
					return;
				}

				for (int y = 0; y < sizeY; y++) {
					if (unused != 0) {
						throw new java.lang.IllegalStateException();
					}
					// Tiles whose plane-1 flag has bit 2 get lowerTilesAboveBridge after all
					// levels are built.
					if ((flags[1][x][y] & 2) == 2) {
						if (unused != 0) {
							throw new java.lang.IllegalStateException();
						}
						chunkMap.lowerTilesAboveBridge(x, y);
					}
				}
			}

			if (entry.isTopLevel(-1179529414)) {
				if (unused != 0) {
					throw new java.lang.IllegalStateException();
				}
				sizeX = entry.sizeX * 675411585;
				sizeY = entry.sizeY * -1391769477;
				heightmap = entry.tileHeights;
				chunkMap = entry.scene;

				// Plane p tests the flags shifted left by 3p, so plane 2 uses 64, 128 and 256; the
				// shift happens once per plane and builds on the previous one.
				int flagPrimary = 1;
				int flagSecondary = 2;
				int flagTertiary = 4;

				// merge runs of flagged tiles into rectangular regions
				for (int plane = 0; plane < 4; plane++) {
					if (unused != 0) {
						throw new java.lang.IllegalStateException();
					}

					if (plane > 0) {
						if (unused != 0) {
							throw new java.lang.IllegalStateException();
						}
						flagPrimary <<= 3;
						flagSecondary <<= 3;
						flagTertiary <<= 3;
					}

					// Levels run up to and including the plane, and both tile loops include sizeY
					// and sizeX themselves.
					for (int level = 0; level <= plane; level++) {
						if (unused != 0) {
							throw new java.lang.IllegalStateException();
						}
						for (int y = 0; y <= sizeY; y++) {
							if (unused != 0) {
								return;
							}
							for (int x = 0; x <= sizeX; x++) {
								if (unused != 0) {
									throw new java.lang.IllegalStateException();
								}
								// Primary flag: grow a span along the second coordinate, then
								// across levels while the whole span stays flagged, producing a
								// vertical region at constant x.
								if (0 != (SpotAnimation.tileHeights[level][x][y] & flagPrimary)) {
									if (unused != 0) {
										throw new java.lang.IllegalStateException();
									}

									int left = y;
									int right = y;
									int top = level;
									int bottom = level;

									for (; left > 0; left--) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
										if (0 == (SpotAnimation.tileHeights[level][x][left - 1] & flagPrimary)) {
											break;
										}

										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
									}

									for (; right < sizeY && (SpotAnimation.tileHeights[level][x][1 + right] & flagPrimary) != 0; right++) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
									}

									// The flag named expand actually stops growth: one unflagged
									// tile in the span on the next level ends the loop.
									while (top > 0) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
										int y2 = left;
										boolean expand = false;

										while (y2 <= right) {
											if (unused != 0) {
												throw new java.lang.IllegalStateException();
											}
											if ((SpotAnimation.tileHeights[top - 1][x][y2] & flagPrimary) == 0) {
												if (unused != 0) {
													return;
												}
												expand = true;
												break;
											}
											y2++;
										}

										if (expand) {
											break;
										}
										top--;
									}

									while (bottom < plane) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
										int y2 = left;
										boolean expand = false;

										while (y2 <= right) {
											if (0 == (SpotAnimation.tileHeights[1 + bottom][x][y2] & flagPrimary)) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												expand = true;
												break;
											}
											y2++;
										}

										if (expand) {
											break;
										}
										bottom++;
									}

									// At least 8 tiles are needed, for example a span of 4 on 2
									// levels; coordinates are tile index times 128, and the
									// heights run from the bottom level minus 240 to the top
									// level.
									if ((1 + bottom - top) * (1 + (right - left)) >= 8) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}

										chunkMap.addRegion(
											plane,
											1,
											x * 128,
											x * 128,
											left * 128,
											right * 128 + 128,
											heightmap[bottom][x][left] - 240,
											heightmap[top][x][left]
										);

										// Clearing the flag on every merged tile keeps it from
										// starting or joining another region.
										for (int level2 = top; level2 <= bottom; level2++) {
											if (unused != 0) {
												throw new java.lang.IllegalStateException();
											}
											for (int y2 = left; y2 <= right; y2++) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												SpotAnimation.tileHeights[level2][x][y2] &= ~flagPrimary;
											}
										}
									}
								}

								// Secondary flag: the same growth with the span along x, giving a
								// region at constant y.
								if (0 != (SpotAnimation.tileHeights[level][x][y] & flagSecondary)) {
									if (unused != 0) {
										throw new java.lang.IllegalStateException();
									}

									int left = x;
									int right = x;
									int top = level;
									int bottom = level;

									for (; left > 0; left--) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
										if (0 == (SpotAnimation.tileHeights[level][left - 1][y] & flagSecondary)) {
											break;
										}

										if (unused != 0) {
											return;
										}
									}

									for (; right < sizeX; right++) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
										if (0 == (SpotAnimation.tileHeights[level][right + 1][y] & flagSecondary)) {
											break;
										}

										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
									}

									while (top > 0) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
										int x2 = left;
										boolean expand = false;

										while (x2 <= right) {
											if ((SpotAnimation.tileHeights[top - 1][x2][y] & flagSecondary) == 0) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												expand = true;
												break;
											}
											x2++;
										}

										if (expand) {
											break;
										}
										top--;
									}

									while (bottom < plane) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
										int x2 = left;
										boolean expand = false;

										while (x2 <= right) {
											if (unused != 0) {
												throw new java.lang.IllegalStateException();
											}
											if (0 == (SpotAnimation.tileHeights[1 + bottom][x2][y] & flagSecondary)) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												expand = true;
												break;
											}
											x2++;
										}

										if (expand) {
											break;
										}
										bottom++;
									}

									// Example: x from 3 to 6 on levels 0 and 1 gives 4 * 2 = 8
									// tiles and a region from 384 to 896 at y * 128.
									if ((1 + bottom - top) * (right - left + 1) >= 8) {
										if (unused != 0) {
											return;
										}

										chunkMap.addRegion(
											plane,
											2,
											left * 128,
											right * 128 + 128,
											y * 128,
											y * 128,
											heightmap[bottom][left][y] - 240,
											heightmap[top][left][y]
										);

										for (int level2 = top; level2 <= bottom; level2++) {
											if (unused != 0) {
												return;
											}
											for (int x2 = left; x2 <= right; x2++) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												SpotAnimation.tileHeights[level2][x2][y] &= ~flagSecondary;
											}
										}
									}
								}

								// Tertiary flag: the rectangle grows along y and then along x on
								// one level only, giving a flat region at one height.
								if ((SpotAnimation.tileHeights[level][x][y] & flagTertiary) != 0) {
									int top = y;
									int bottom = y;
									int left = x;
									int right = x;

									for (; top > 0 && (SpotAnimation.tileHeights[level][x][top - 1] & flagTertiary) != 0; top--) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
									}

									for (; bottom < sizeY; bottom++) {
										if (unused != 0) {
											return;
										}
										if (0 == (SpotAnimation.tileHeights[level][x][bottom + 1] & flagTertiary)) {
											break;
										}

										if (unused != 0) {
											return;
										}
									}

									while (left > 0) {
										boolean expand = false;
										int y2 = top;

										while (y2 <= bottom) {
											if (unused != 0) {
												throw new java.lang.IllegalStateException();
											}
											if ((SpotAnimation.tileHeights[level][left - 1][y2] & flagTertiary) == 0) {
												if (unused != 0) {
													return;
												}
												expand = true;
												break;
											}
											y2++;
										}

										if (expand) {
											break;
										}
										left--;
									}

									while (right < sizeX) {
										if (unused != 0) {
											throw new java.lang.IllegalStateException();
										}
										boolean expand = false;
										int y2 = top;

										while (y2 <= bottom) {
											if (unused != 0) {
												throw new java.lang.IllegalStateException();
											}
											if ((SpotAnimation.tileHeights[level][1 + right][y2] & flagTertiary) == 0) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												expand = true;
												break;
											}
											y2++;
										}

										if (expand) {
											break;
										}
										right++;
									}

									// Only 4 tiles are needed here, such as 2 by 2; both height
									// arguments use the height at the left and top corner.
									if ((1 + (bottom - top)) * (right - left + 1) >= 4) {
										int baseHeight = heightmap[level][left][top];
										chunkMap.addRegion(
											plane,
											4,
											left * 128,
											right * 128 + 128,
											top * 128,
											bottom * 128 + 128,
											baseHeight,
											baseHeight
										);

										for (int x2 = left; x2 <= right; x2++) {
											for (int y2 = top; y2 <= bottom; y2++) {
												if (unused != 0) {
													throw new java.lang.IllegalStateException();
												}
												SpotAnimation.tileHeights[level][x2][y2] &= ~flagTertiary;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			return;
		} catch (RuntimeException re) {
			throw FriendsManager.wrapException(re, new StringBuilder().append("bs.ac(").append(')').toString());
		}
	}

	/**
	 * Tries up to three ids and returns the first script found: base + (row << 8), then base +
	 * ((-3 - depth) << 8), then base - 512, that is row -2. Example: base 10, row 2, depth 0 tries
	 * 522, then -758, then -502; null when none exist.
	 */
	static ClientScript findRecord(int base, int row, int depth, int unused) {
		try {
			ClientScript direct = Widget3.loadDefinitionById(base + (row << 8), base, -1441557077);
			if (null != direct) {
				if (unused <= -1330015621) {
					throw new java.lang.IllegalStateException();
				}
				return direct;
			}
			ClientScript byDepth = Widget3.loadDefinitionById((-3 - depth << 8) + base, base, -1616437364);
			if (byDepth != null) {
				if (unused <= -1330015621) {
					throw new java.lang.IllegalStateException();
				}
				return byDepth;
			}
			ClientScript fallback = Widget3.loadDefinitionById(base - 512, base, 1780801735);
			if (null != fallback) {
				if (unused <= -1330015621) {
					throw new java.lang.IllegalStateException();
				}
				return fallback;
			}
			return null;
		} catch (RuntimeException re) {
			throw FriendsManager.wrapException(re, new StringBuilder().append("bs.af(").append(')').toString());
		}
	}

	/**
	 * Clears bits low to high inclusive: the mask from BitMath.lowBitMask for width high - low + 1
	 * is shifted up to bit low, inverted and ANDed with value.
	 */
	public static int clearBitRange(int value, int low, int high, byte unused) {
		try {
			return value & ~((int) BitMath.lowBitMask(high - low + 1, (byte) -8) << low);
		} catch (RuntimeException re) {
			throw FriendsManager.wrapException(re, new StringBuilder().append("bs.aa(").append(')').toString());
		}
	}

	/**
	 * Same as setBuffer: keeps a reference to the array and starts at bit 0 of startByte.
	 */
	void setBuffer3(byte[] buffer, int startByte) {
		data = buffer;
		byteOffset = startByte * 1479804099;
		bitOffset = 0;
	}

	/**
	 * Same bit collection as readBits(int), least significant first, advancing the shared offsets
	 * by count bits.
	 */
	int readBits(int count, int unused) {
		try {
			int result = 0;
			int shift = 0;

			while (count >= 8 - -411970539 * bitOffset) {
				if (unused <= 1471633771) {
					throw new java.lang.IllegalStateException();
				}
				int available = 8 - bitOffset * -411970539;
				int mask = (1 << (available)) - 1;
				result += (data[-99365909 * byteOffset] >> bitOffset * -411970539 & mask) << shift;
				bitOffset = 0;
				byteOffset += 1479804099;
				shift += available;
				count -= available;
			}

			if (count > 0) {
				if (unused <= 1471633771) {
					throw new java.lang.IllegalStateException();
				}
				result += (data[-99365909 * byteOffset] >> bitOffset * -411970539 & (1 << count) - 1) << shift;
				bitOffset += count * 600398653;
			}

			return result;
		} catch (RuntimeException re) {
			throw FriendsManager.wrapException(re, new StringBuilder().append("bs.ag(").append(')').toString());
		}
	}
}
