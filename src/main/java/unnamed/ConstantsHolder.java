/*
 * Holds four rectangle edges, each stored multiplied by its own fixed constant, plus static
 * helpers that share no state with instances. One helper copies a hotkey delay pair into a widget,
 * one fills the shared CollisionUtil.cellFlags table, one reads a wall object's tag from a chunk
 * map, and one copies layout values onto a painter. The largest helper decodes a list of field and
 * method lookups from a buffer, resolves them by reflection, and appends the result to
 * ReflectiveSnapshotter.cache. Runtime failures in several helpers are rethrown through
 * FriendsManager.wrapException with a short tag naming the method.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ConstantsHolder extends ElementGroup {

	int             left;
	static final int LOW_CODE = 41;
	int             right;
	int             bottom;
	static final int HIGH_CODE = 42;
	int             top;

	/**
	 * The fields keep the scaled products, not the raw edge arguments.
	 */
	ConstantsHolder(String name, int left, int top, int right, int bottom) {
		super(name);

		this.left = left * -44972631;
		this.top = top * -1849400559;
		this.right = right * -920015229;
		this.bottom = bottom * -2141924747;
	}

	public static boolean isLoaded(Request request) {
		return request.loaded;
	}

	/**
	 * With a null hotkeyDelays array the call returns quietly only when k equals the expected
	 * constant; any other k throws, and the exception is wrapped like every other runtime failure
	 * here.
	 */
	static final void setEntry(Widget2 table, int key, int value1,
			int value2, int k) {
		try {
			if (null == table.hotkeyDelays) {
				if (1662851402 == k)
					return;
				throw new RuntimeException();
			}
			// The two arrays are written in this order, so if key is out of range for
			// hotkeyInitialDelays only, hotkeyDelays keeps the new value before the wrapped
			// exception escapes.
			table.hotkeyDelays[key] = value1;
			table.hotkeyInitialDelays[key] = value2;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					("oi.ar(" + ')'));
		}
	}

	public static long getWallObjectTag(ChunkMap chunks, int plane, int x, int y) {
		if (chunks == null)
			chunks.validateTile(plane, plane, plane);

		// The coordinates are shifted by tileOffset before lookup, and the slot is checked with
		// isValidIndex before indexing, so an invalid slot or an empty wall returns 0 instead of
		// throwing.
		int cacheSlot = chunks.indexOf(plane, x + chunks.tileOffset, y + chunks.tileOffset);
		return chunks.isValidIndex(cacheSlot) && chunks.wallObjects[cacheSlot] != null
				? (chunks.wallObjects[cacheSlot].tag * -2630043222628188595L) : 0L;
	}

	/**
	 * Clears slot 0 and fills slots 1 to 16, one for each step of 128 from 0 to 1920. Every guard
	 * on b throws or returns when b is not negative, so only a negative b fills the table; for b
	 * of zero or more, the first pass throws and the exception is wrapped.
	 */
	static void initSegmentFlags(byte b) {
		try {
			CollisionUtil.cellFlags[0] = 0;
			for (int offset = 0; offset < 2048; offset += 128) {
				if (b >= 0) {
					throw new IllegalStateException();
				}

				// The offsets 0, 128, ..., 1920 map to segment indices 1 through 16, so cellFlags
				// must hold at least 17 entries.
				int segmentIndex = 1 + (offset >> 7);
				int flags = 0;

				if (offset > 0 && offset < 1024) {
					if (b >= 0) {
						throw new IllegalStateException();
					}
					flags |= 0x110;
				}

				if (offset > 512) {
					if (b >= 0) {
						throw new IllegalStateException();
					}
					if (offset < 1536) {
						if (b >= 0) {
							throw new IllegalStateException();
						}
						flags |= 0x440;
					}
				}

				if (offset > 1024) {
					if (b >= 0) {
						return;
					}
					flags |= 0x220;
				}

				// 0x880 is set for offsets 0 to 384 and for 1664 to 1920. For example, offset 0
				// gets 0x880 here and 0x30 below, giving 0x8B0.
				if (offset <= 1536) {
					if (b >= 0) {
						return;
					}
					if (offset < 512) {
						if (b >= 0) {
							throw new IllegalStateException();
						}
						flags |= 0x880;
					}
				} else {
					flags |= 0x880;
				}

				// 0x30 goes only to offsets 0 and 1024, and 0x480 below only to 512 and 1536.
				// Offset 1024 thus ends with 0x440 | 0x30 = 0x470.
				if (0 != offset) {
					if (b >= 0) {
						throw new IllegalStateException();
					}
					if (1024 == offset) {
						if (b >= 0) {
							throw new IllegalStateException();
						}
						flags |= 0x30;
					}
				} else {
					flags |= 0x30;
				}

				if (512 != offset) {
					if (b >= 0) {
						throw new IllegalStateException();
					}
					if (1536 == offset) {
						if (b >= 0) {
							throw new IllegalStateException();
						}
						flags |= 0x480;
					}
				} else {
					flags |= 0x480;
				}

				CollisionUtil.cellFlags[segmentIndex] = flags;
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					("oi.af(" + ')'));
		}
	}

	public static void setParameters(ComponentPainter painter, int originX, int originZ, int viewWidth, int viewHeight, int amount,
									 int fadeDuration, int startIndex, int endIndex, boolean fade) {
		if (painter == null) {
			painter.setConfig(originX, originX, originX, originX, originX, originX, originX, originX, fade);
		} else {
			// Each value is stored scaled by its own constant, in this pairing: originZ goes to
			// originY, amount to offsetX, fadeDuration to offsetY and fade to hasOutline.
			painter.originX = -2109247021 * originX;
			painter.originY = 2031482121 * originZ;
			painter.sizeX = viewWidth * -1869687155;
			painter.sizeY = viewHeight * 1249069433;
			painter.offsetX = -1174105271 * amount;
			painter.offsetY = -420408731 * fadeDuration;
			painter.startIndex = -330759179 * startIndex;
			painter.endIndex = 913959911 * endIndex;
			painter.hasOutline = fade;
		}
	}

	public static String lookupString(Component2 archiveRef, int id, String defaultValue) {
		// Passes defaultValue unchanged, together with the archive's source, to
		// getStringOrDefault.
		return MathUtil.getStringOrDefault(archiveRef.source, id, defaultValue, -1853063791);
	}

	/**
	 * If k is at most 26737550 and the count is nonzero, the method returns on the first entry and
	 * nothing is queued. With a count of zero, an empty loader is still appended.
	 */
	public static void loadMembers(ByteBuffer3 src, int unused, int k) {
		try {
			TitleScreenLoader loader = new TitleScreenLoader();
			loader.methodCount = -1390234587 * src.readUByte((byte) -77);
			loader.fieldCount = -37776903 * src.readInt(-1459261906);
			// All six arrays use the same length as the loop bound, so they stay parallel and are
			// indexed by entry i.
			loader.widths = new int[loader.methodCount * 845039533];
			loader.offsets = new int[845039533 * loader.methodCount];
			loader.fields = new Field[loader.methodCount * 845039533];
			loader.heights = new int[845039533 * loader.methodCount];
			loader.methods = new Method[845039533 * loader.methodCount];
			loader.tiles = new byte[845039533 * loader.methodCount][][];

			for (int i = 0; i < 845039533 * loader.methodCount; i++) {
				if (26737550 >= k) {
					return;
				}

				try {
					// Types 0 to 2 fall through to the field path below. Types 3 and 4 take the
					// method path, and any other type skips the entry and leaves its slots null or
					// zero.
					int type = src.readUByte((byte) -116);

					// types 0-2 resolve a field, types 3-4 resolve a method
					if (0 != type) {
						if (26737550 >= k) {
							throw new IllegalStateException();
						}
						if (1 != type) {
							if (26737550 >= k) {
								throw new IllegalStateException();
							}
							if (2 != type) {
								if (3 != type) {
									if (26737550 >= k) {
										return;
									}
									if (4 != type) {
										continue;
									}
									if (26737550 >= k) {
										return;
									}
								}

								String className = ByteBuffer3.readString3(src, (byte) 6);
								String memberName = ByteBuffer3.readString3(src, (byte) 6);
								int paramCount = src.readUByte((byte) -32);
								String[] paramTypeNames = new String[paramCount];

								for (int p = 0; p < paramCount; ++p) {
									if (26737550 >= k) {
										throw new IllegalStateException();
									}

									paramTypeNames[p] = ByteBuffer3.readString3(src, (byte) 6);
								}

								String returnTypeName = ByteBuffer3.readString3(src, (byte) 6);
								// Byte arrays are read only for type 3. For type 4 the
								// per-parameter entries stay null, but the array is still stored
								// in tiles.
								byte[][] paramTileXs = new byte[paramCount][];
								if (3 == type) {
									if (26737550 >= k) {
										return;
									}

									for (int p = 0; p < paramCount; ++p) {
										if (26737550 >= k) {
											throw new IllegalStateException();
										}

										int length = src.readInt(-1275180467);
										paramTileXs[p] = new byte[length];
										ByteBuffer3.readBytesStatic(src, paramTileXs[p], 0, length, -1040327253);
									}
								}

								// The type is recorded before any class is loaded, so an entry
								// that fails later still shows which kind it was.
								loader.widths[i] = type;
								Class[] paramTypes = new Class[paramCount];

								for (int p = 0; p < paramCount; ++p) {
									if (26737550 >= k) {
										return;
									}

									paramTypes[p] = ClassLookup.loadClass(paramTypeNames[p], 1832324396);
								}

								Class returnType = ClassLookup.loadClass(returnTypeName, 1832324396);
								// A null class loader marks a bootstrap class, which is refused.
								// The SecurityException lands in the handler below as code -2.
								if (ClassLookup.loadClass(className, 1832324396).getClassLoader() == null) {
									throw new SecurityException();
								}

								Method[] methods = ClassLookup.loadClass(className, 1832324396).getDeclaredMethods();

								// Parameter classes are compared by identity. If several declared
								// methods match, the last one wins, and if none matches,
								// methods[i] stays null with no error code.
								for (int j = 0; j < methods.length; j++) {
									if (26737550 >= k) {
										throw new IllegalStateException();
									}

									Method m = methods[j];
									if (m.getName().equals(memberName)) {
										Class[] params = m.getParameterTypes();
										if (params.length == paramTypes.length) {
											if (26737550 >= k) {
												throw new IllegalStateException();
											}

											boolean parametersMatch = true;

											for (int l = 0; l < paramTypes.length; l++) {
												if (paramTypes[l] != params[l]) {
													parametersMatch = false;
													break;
												}
											}

											if (parametersMatch && returnType == m.getReturnType()) {
												if (26737550 >= k) {
													throw new IllegalStateException();
												}

												loader.methods[i] = m;
											}
										}
									}
								}

								loader.tiles[i] = paramTileXs;
								continue;
							}
							if (26737550 >= k) {
								throw new IllegalStateException();
							}
						}
					}

					String className = ByteBuffer3.readString3(src, (byte) 6);
					String memberName = ByteBuffer3.readString3(src, (byte) 6);
					int offset = 0;
					if (type == 1) {
						if (26737550 >= k) {
							throw new IllegalStateException();
						}

						// Only type 1 carries the extra int, which is kept in heights. Types 0 and
						// 2 keep offset 0.
						offset = src.readInt(-1856696021);
					}

					loader.widths[i] = type;
					loader.heights[i] = offset;
					if (ClassLookup.loadClass(className, 1832324396).getClassLoader() == null) {
						throw new SecurityException();
					}

					// A missing field throws NoSuchFieldException, which is recorded as -4.
					loader.fields[i] = ClassLookup.loadClass(className, 1832324396).getDeclaredField(memberName);
				} catch (ClassNotFoundException e) {
					loader.offsets[i] = -1;
				} catch (SecurityException e) {
					loader.offsets[i] = -2;
				} catch (NullPointerException e) {
					loader.offsets[i] = -3;
				} catch (Exception e) {
					loader.offsets[i] = -4;
				} catch (Throwable e) {
					loader.offsets[i] = -5;
				}
			}

			ReflectiveSnapshotter.cache.addLast(loader);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "oi.aa(" + ')');
		}
	}
}
