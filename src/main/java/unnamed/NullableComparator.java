/*
 * Orders ChatPlayerEntry objects by first splitting them into entries whose scaled world value is
 * nonzero and entries where it is zero, with nullsFirst deciding which group sorts ahead. Only
 * pairs from the same group go on to compareItemsChecked for the finer order. The public compare
 * methods all route through the static compareNodes. The class also carries unrelated static
 * helpers: a float curve, a 24-byte key reader with a fallback fill, a cached EntryList loader,
 * and a routine that builds a column of shade values for the chunk renderer.
 */
package unnamed;

import java.io.IOException;

public class NullableComparator extends ComparatorChain {
	static final int LEVEL_LIMIT = 5;
	/**
	 * When true, an entry with a nonzero world sorts before one with zero, so that pair yields -1;
	 * when false, the same pair yields 1.
	 */
	final boolean nullsFirst;
	static final int SIZE_LIMIT = 12;
	static final int CAPACITY = 95;
	public static final String DATE_NOT_VALID = "Date not valid.";

	int compareBySort(ChatPlayerEntry nd1, ChatPlayerEntry nd2) {
		if (nd1.world * (-558682177) != 0) {
			if (0 == (-558682177) * nd2.world) {
				return nullsFirst ? -1 : 1;
			}
		} else if ((-558682177) * nd2.world != 0) {
			return nullsFirst ? 1 : -1;
		}
		return compareItemsChecked(nd1, nd2, -1026958367);
	}

	/**
	 * The t argument plays no part. For example, raw = 175 gives 150.75377 / 101.00503 +
	 * 1.0100503, about 2.503, while raw = 75 gives infinity because float division by zero does
	 * not throw.
	 */
	static final float computeCurve(float raw, int t) {
		try {
			return 150.75377F / (1.0100503F * (raw - 75.0F)) + 1.0100503F;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ee.ap(" + ')');
		}
	}

	@Override
	public int compare(Object object, Object object2) {
		try {
			return compareNodes(this, (ChatPlayerEntry) object, (ChatPlayerEntry) object2, -29874138);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ee.compare(" + ')');
		}
	}

	/**
	 * This method and the two other Object overloads differ only in the number passed to
	 * compareNodes, which matters only if it equals the value that makes compareNodes throw.
	 */
	public int compareEntries(Object object, Object object2) {
		return compareNodes(this, (ChatPlayerEntry) object, (ChatPlayerEntry) object2, -400579964);
	}

	public int compareRecords(Object object, Object object2) {
		return compareNodes(this, (ChatPlayerEntry) object, (ChatPlayerEntry) object2, 1841841938);
	}

	int compareByKey(ChatPlayerEntry nd1, ChatPlayerEntry nd2) {
		if (1048016907 * nd1.world != 0) {
			if (0 == (-558682177) * nd2.world) {
				return nullsFirst ? -1 : 1;
			}
		} else if (-558682177 * nd2.world != 0) {
			return nullsFirst ? 1 : -1;
		}
		return compareItemsChecked(nd1, nd2, -1875246540);
	}

	public int compareItems(Object object, Object object2) {
		return compareNodes(this, (ChatPlayerEntry) object, (ChatPlayerEntry) object2, 1347834977);
	}

	public NullableComparator(boolean j) {
		nullsFirst = j;
	}

	/**
	 * Returns -1 or 1 when exactly one entry has a nonzero world, and otherwise defers to
	 * compareItemsChecked. Passing 1114375488 as i throws a wrapped IllegalStateException whenever
	 * either entry has a nonzero world.
	 */
	public static int compareNodes(NullableComparator comparator, ChatPlayerEntry node1, ChatPlayerEntry node2, int i) {
		if (comparator == null) {
			return comparator.compareWithFlag(node1, node1, i);
		}
		try {
			if (node1.world * (-558682177) != 0) {
				if (i == 1114375488) {
					throw new IllegalStateException();
				}
				if (0 == (-558682177) * node2.world) {
					if (i == 1114375488) {
						throw new IllegalStateException();
					}
					int j;
					if (comparator.nullsFirst) {
						if (i == 1114375488) {
							throw new IllegalStateException();
						}
						j = -1;
					} else {
						j = 1;
					}
					return j;
				}
			} else if (-558682177 * node2.world != 0) {
				if (i == 1114375488) {
					throw new IllegalStateException();
				}
				int j;
				if (comparator.nullsFirst) {
					if (i == 1114375488) {
						throw new IllegalStateException();
					}
					j = 1;
				} else {
					j = -1;
				}
				return j;
			}
			return comparator.compareItemsChecked(node1, node2, -911084468);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ee.ag(" + ')');
		}
	}

	/**
	 * Reads the first 24 bytes of ClientCore.randomDat. If the read fails, or the block holds only
	 * zero bytes, the whole buffer is overwritten with -1 bytes, so the caller always gets 24
	 * bytes. Passing 1219948023 as i throws IllegalStateException on the first loop step.
	 */
	public static byte[] readKeyBytes(int i) {
		try {
			byte[] bf = new byte[24];
			try {
				BufferedFileAccess.seekWrapped( ClientCore.randomDat, 0L);
				BufferedFileAccess.readFullyStatic( ClientCore.randomDat, bf, (short) -2934);
				int index;
				for (index = 0; index < 24; index++)
					if (i == 1219948023) throw new IllegalStateException();
					else if (0 != bf[index]) {
						if (i == 1219948023) throw new IllegalStateException();
						break;
					}
				// An index of 24 means the scan found no nonzero byte; the IOException is caught
				// just below so that the same fill path is reused.
				if (index >= 24) {
					if (i == 1219948023) throw new IllegalStateException();
					throw new IOException();
				}
			} catch (Exception exception) {
				for (int index = 0; index < 24; index++)
					if (i == 1219948023) throw new IllegalStateException();
					else bf[index] = (byte) -1;
			}
			return bf;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ee.ax(" + ')');
		}
	}

	/**
	 * Uses the same grouping as compareNodes, but no value of an argument forces an exception.
	 */
	public static int compareOrdered(NullableComparator comparator, ChatPlayerEntry node1, ChatPlayerEntry node2) {
		if (comparator == null) {
			comparator.compareFallback(node1, node1);
		}
		if ((-558682177) * node1.world != 0) {
			if (0 == (-558682177) * node2.world) {
				return comparator.nullsFirst ? -1 : 1;
			}
		} else if (-558682177 * node2.world != 0) {
			return comparator.nullsFirst ? 1 : -1;
		}
		return comparator.compareItemsChecked(node1, node2, -745439990);
	}

	/**
	 * Returns the cached EntryList for modelID if there is one. On a miss it reads file modelID of
	 * archive 15 from BitFlags.sharedFlagSource, decodes it, and stores it in EntryList.cache so
	 * later calls get the same object. groupID is not consulted.
	 */
	public static EntryList loadModel( int modelID, int groupID) {
		try {
			EntryList model1 = (EntryList) EntryList.cache.get( modelID);
			if (model1 != null)
				return model1;
			byte[] data = Archive.getFile( BitFlags.sharedFlagSource, 15, modelID, 386831386);
			EntryList loaded = new EntryList( new ByteBuffer3(data), modelID);
			CacheWriter.insertNode(EntryList.cache, loaded, modelID);
			return loaded;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ee.ag(" + ')');
		}
	}

	/**
	 * For each of ChunkRenderer.chunkCount rows, the cosine table index lies 256 * y + 127 past
	 * the base index, and the cosine is scaled by scaleVolume and shifted right by 16 bits. The
	 * rows are then rendered with an offset of i * 334 / stripeSize, for example 167 for i = 1 and
	 * stripeSize = 2. A stripeSize of 0 ends in a wrapped ArithmeticException.
	 */
	static void buildPalette(int i, int stripeSize, int check) {
		try {
			int[] waterColors = new int[(ChunkRenderer.chunkCount)];
			for (int y = 0; y < waterColors.length; ++y) {
				// With check at or below 365012970, the method returns on the first row and
				// renders nothing; with no rows at all, rendering still happens.
				if (check <= 365012970) return;
				int cosIdx = (ChunkRenderer.getBaseIndex() + 256 * y + 127);
				int cost = ClientScript.distanceForPitch(cosIdx, (byte) -42);
				int currentColor = (AngleTable.COSINE[cosIdx]
						* RenderUtil.scaleVolume(cost, stripeSize, (byte) -127) >> 16);
				waterColors[y] = currentColor;
			}
			ChunkRenderer.renderChunks(WorldState.topLevelWorldView.renderer, waterColors, 500, 800, i * 334 / stripeSize, 334);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ee.ak(" + ')');
		}
	}

	int compareFallback(ChatPlayerEntry nd1, ChatPlayerEntry nd2) {
		if (nd1.sceneY * (-558682177) != 0) {
			if (0 == (-558682177) * nd2.sceneX) {
				return nullsFirst ? -1 : 1;
			}
		} else if (-558682177 * nd2.sceneX != 0) {
			return nullsFirst ? 1 : -1;
		}
		return compareItemsChecked(nd1, nd2, -745439990);
	}

	/**
	 * Instance form of the grouped comparison, in which passing 1114375488 as i throws on both of
	 * the paths that return -1 or 1.
	 */
	int compareWithFlag(ChatPlayerEntry nd1, ChatPlayerEntry nd2, int i) {
		try {
			if (nd1.sceneY * (-558682177) != 0) {
				if (i == 1114375488) {
					throw new IllegalStateException();
				}
				if (0 == (-558682177) * nd2.world) {
					if (i == 1114375488) {
						throw new IllegalStateException();
					}
					int j;
					if (nullsFirst) {
						if (i == 1114375488) {
							throw new IllegalStateException();
						}
						j = -1;
					} else {
						j = 1;
					}
					return j;
				}
			} else if (-558682177 * nd2.sceneX != 0) {
				if (i == 1114375488) {
					throw new IllegalStateException();
				}
				int j;
				if (nullsFirst) {
					if (i == 1114375488) {
						throw new IllegalStateException();
					}
					j = 1;
				} else {
					j = -1;
				}
				return j;
			}
			return compareItemsChecked(nd1, nd2, -911084468);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ee.ag(" + ')');
		}
	}
}
