/*
 * Rewrites a source buffer whose event values are stored in separate columns into one sequential
 * byte stream held in data, using two passes. The first pass reads the op list (one op per event,
 * op 7 closing each group) and the controller-number bytes, and counts each event kind. Those
 * counts give every column's start offset and the exact output size. The second pass walks the op
 * list again, rebuilds each event's values from its columns as running sums, and writes status and
 * data bytes. Along the way cache gains a BitSetNode per key, recording which 7-bit values came
 * with a nonzero second value.
 */
package unnamed;

public class ModelDecoder2 extends Node3 {
	/**
	 * Keyed by headBases values at kind-0 events; each BitSetNode keeps the bitSetIndex reached
	 * when its key was first seen.
	 */
	NodeHashTable2 cache;
	byte[] data;

	/**
	 * Each loader returns null when Archive.getFile gives no bytes and otherwise decodes at once;
	 * the three loaders differ only in the int passed to getFile.
	 */
	public static ModelDecoder2 loadModelData(Archive archive, int group, int file) {
		byte[] loadedData = Archive.getFile(archive, group, file, 1342160595);
		if (loadedData == null) {
			return null;
		} else {
			return new ModelDecoder2(new ByteBuffer3(loadedData));
		}
	}

	public static ModelDecoder2 loadAnimationData(Archive archive, int group, int file) {
		byte[] loadedData = Archive.getFile(archive, group, file, 383374275);
		if (loadedData == null) {
			return null;
		} else {
			return new ModelDecoder2(new ByteBuffer3(loadedData));
		}
	}

	public static ModelDecoder2 loadSkeletonData(Archive archive, int group, int file) {
		byte[] loadedData = Archive.getFile(archive, group, file, 925888106);
		if (loadedData == null) {
			return null;
		} else {
			return new ModelDecoder2(new ByteBuffer3(loadedData));
		}
	}

	ModelDecoder2(ByteBuffer3 wide) {
		this.cache = new NodeHashTable2(16);
		// The group count and a two-byte flags value are read from the last three bytes; position
		// then goes back to 0, where the op list starts.
		wide.position = (wide.data.length - 3) * -1278253407;
		int groupCount = wide.readUByte((byte) -4);
		int flags = wide.readUShort(1138783391);
		// pos counts output bytes: 14 for the header (two ints and three shorts) plus 10 fixed
		// bytes per group; per-event bytes are added below.
		int pos = 14 + groupCount * 10;
		wide.position = 0;
		int extCount = 0;
		int delta2Count = 0;
		int delta1Count = 0;
		int opDelta1Count = 0;
		int delta1Count2 = 0;
		int delta1Count3 = 0;
		int delta0Count = 0;
		int opDelta1Count2 = 0;
		int group = 0;
		int delta1Count4 = 0;
		// first pass: count every event kind in the op list
		while (group < groupCount) {
			int prevOp = -1;
			while (true) {
				int op = wide.readUByte((byte) -90);
				// One extra status byte whenever an op differs from the previous op's low nibble,
				// the same setOp rule the second pass uses, so the size stays exact.
				if (op != prevOp) {
					++pos;
				}
				prevOp = op & 15;
				// Op 7 closes a group and op 23 is a kind of its own; otherwise the low nibble
				// 0..6 picks the kind, and any other low nibble throws.
				if (op == 7) {
					++group;
					break;
				}
				if (op == 23) {
					++extCount;
				} else if (prevOp == 0) {
					++delta2Count;
				} else if (prevOp == 1) {
					++delta1Count;
				} else if (prevOp == 2) {
					++opDelta1Count;
				} else if (prevOp == 3) {
					++delta1Count2;
				} else if (prevOp == 4) {
					++delta1Count3;
				} else if (prevOp == 5) {
					++delta0Count;
				} else {
					if (prevOp != 6) {
						throw new RuntimeException();
					}
					++opDelta1Count2;
				}
			}
		}
		// Bytes per event: 5 for op 23 (81, 3 and three copied bytes), 2 for kinds 0, 1, 2, 3 and
		// 5, and 1 for kinds 4 and 6.
		pos += 5 * extCount + 2 * (delta2Count + delta1Count + opDelta1Count + delta1Count2 + delta0Count)
				+ (delta1Count3 + opDelta1Count2);
		int opListI = wide.position * 769523041;
		// Each op has one delta time, including the op 7 that closes each group, so groupCount is
		// part of the total.
		int eventCount = groupCount + extCount + opDelta1Count + delta2Count + delta1Count + delta1Count2
				+ delta1Count3 + delta0Count + opDelta1Count2;

		// skip the delta times, their encoded size is copied as is
		for (int i = 0; i < eventCount; ++i) {
			wide.readUBigSmart(2027170303);
		}

		pos += wide.position * 769523041 - opListI;
		int controllerPos = wide.position * 769523041;
		int challengeCount = 0;
		int darkcapeCount = 0;
		int revventorCount = 0;
		int partyhatCount = 0;
		int halloweenCount = 0;
		int easterCount = 0;
		int wintertodtCount = 0;
		int zombieCount = 0;
		int blackhalloweenCount = 0;
		int whitehalloweenCount = 0;
		int otherCount = 0;
		int opList = 0;

		int controller;
		// Replays the running sum of controller numbers only to size the value columns; bytes 5
		// then 2 give 5 then 7, counted in revventorCount. Controller numbers 0 and 32 share
		// opDelta1Count2 with kind-6 events because both read the mip column.
		for (int i = 0; i < opDelta1Count; ++i) {
			opList += wide.readUByte((byte) -31);
			controller = opList & 127;
			if (controller == 0 || controller == 32) {
				++opDelta1Count2;
			} else if (controller == 1) {
				++challengeCount;
			} else if (controller == 33) {
				++darkcapeCount;
			} else if (controller == 7) {
				++revventorCount;
			} else if (controller == 39) {
				++partyhatCount;
			} else if (controller == 10) {
				++halloweenCount;
			} else if (controller == 42) {
				++easterCount;
			} else if (controller == 99) {
				++wintertodtCount;
			} else if (controller == 98) {
				++zombieCount;
			} else if (controller == 101) {
				++blackhalloweenCount;
			} else if (controller == 100) {
				++whitehalloweenCount;
			} else if (controller != 64 && controller != 65 && controller != 120 && controller != 121 && controller != 123) {
				++otherCount;
			} else {
				++delta1Count4;
			}
		}

		int opList2 = 0;
		// Each column holds one byte per counted event, so each start is the previous start plus
		// that count, in the order the source stores them. nip spans kinds 0, 1 and 5, which all
		// read it, and delta1Count2 is skipped twice because kind 3 reads both hip and txip.
		int stip = wide.position * 769523041;
		wide.position += delta1Count4 * -1278253407;
		int oip = wide.position * 769523041;
		wide.position += delta0Count * -1278253407;
		int noip = wide.position * 769523041;
		wide.position += delta1Count3 * -1278253407;
		int hip = wide.position * 769523041;
		wide.position += delta1Count2 * -1278253407;
		int cchip = wide.position * 769523041;
		wide.position += challengeCount * -1278253407;
		int rvip = wide.position * 769523041;
		wide.position += revventorCount * -1278253407;
		int hiip = wide.position * 769523041;
		wide.position += halloweenCount * -1278253407;
		int nip = wide.position * 769523041;
		wide.position += (delta2Count + delta1Count + delta0Count) * -1278253407;
		int hipx = wide.position * 769523041;
		wide.position += delta2Count * -1278253407;
		int oipx = wide.position * 769523041;
		wide.position += otherCount * -1278253407;
		int noipx = wide.position * 769523041;
		wide.position += delta1Count * -1278253407;
		int aip = wide.position * 769523041;
		wide.position += darkcapeCount * -1278253407;
		int bip = wide.position * 769523041;
		wide.position += partyhatCount * -1278253407;
		int rcip = wide.position * 769523041;
		wide.position += easterCount * -1278253407;
		int mip = wide.position * 769523041;
		wide.position += opDelta1Count2 * -1278253407;
		int txip = wide.position * 769523041;
		wide.position += delta1Count2 * -1278253407;
		int sdip = wide.position * 769523041;
		wide.position += wintertodtCount * -1278253407;
		int zipx = wide.position * 769523041;
		wide.position += zombieCount * -1278253407;
		int bhip = wide.position * 769523041;
		wide.position += blackhalloweenCount * -1278253407;
		int whip = wide.position * 769523041;
		wide.position += whitehalloweenCount * -1278253407;
		int gip = wide.position * 769523041;
		wide.position += extCount * 460207075;
		data = new byte[pos];
		ByteBuffer3 output = new ByteBuffer3(data);
		ByteBuffer3.putIntStatic3(output, 1297377380, 844765667);
		ByteBuffer3.putIntStatic3(output, 6, 844765667);
		// 1 when there is more than one group, else 0; then the group count and the flags from the
		// tail.
		output.putShort(groupCount > 1 ? 1 : 0, -900767702);
		output.putShort(groupCount, -826196154);
		output.putShort(flags, -79018915);
		// Back to the delta times; the op list itself is read through opList2 from index 0.
		wide.position = opListI * -1278253407;
		// Running channel: each op other than 7 and 23 XORs its high nibble in, e.g. lastOp 3 and
		// op 0x21 give 3^2=1.
		int lastOp = 0;
		int is = 0;
		int os = 0;
		int ipos = 0;
		int opos = 0;
		int channelPressure = 0;
		int country = 0;
		int[] ops = new int[128];
		int headLocation = 0;
		// Per channel, headU2 holds controller 0's value in bits 14..20 and controller 32's in
		// bits 7..13, and headBases adds the latest kind-6 byte to form the cache key; channel 9
		// starts at 128.
		int[] headU2 = new int[16];
		int[] headBases = new int[16];
		headBases[9] = 128;
		headU2[9] = 128;

		for (int i = 0; i < groupCount; ++i) {
			ByteBuffer3.putIntStatic3(output, 1297379947, 844765667);
			output.position -= 818046332;

			// When op 7 closes the group, the body length (position minus psetBase) goes to
			// putIntBack.
			int psetBase = output.position * 769523041;
			int bitSetIndex = psetBase;
			int prevOp = -1;

			while (true) {
				// Delta times are copied unchanged, ahead of each event's status and data bytes.
				int count = wide.readUBigSmart(1713948840);
				output.putSmartUnsigned(count, (byte) -72);
				bitSetIndex += count;
				int op = wide.data[opList2++] & 255;
				boolean setOp = op != prevOp;
				prevOp = op & 15;
				if (op == 7) {
					if (setOp) {
						output.putByte(255, 588839750);
					}

					output.putByte(47, 1006402268);
					output.putByte(0, 855106343);
					output.putIntBack(output.position * 769523041 - psetBase, -1341440505);
					break;
				}

				if (op == 23) {
					if (setOp) {
						output.putByte(255, 1473240943);
					}

					output.putByte(81, 2033611778);
					output.putByte(3, 512404336);
					output.putByte(wide.data[gip++], 1360450682);
					output.putByte(wide.data[gip++], 426820633);
					output.putByte(wide.data[gip++], 194779694);
				} else {
					lastOp ^= op >> 4;
					if (prevOp == 0) {
						if (setOp) {
							output.putByte(144 + lastOp, 1066589314);
						}

						is += wide.data[nip++];
						os += wide.data[hipx++];
						// Source bytes are signed, so running sums can go negative; & 127 keeps
						// every written value in 0..127, e.g. 2 + (-5) = -3 writes 125.
						int delta = is & 127;
						int velocity = os & 127;
						output.putByte(delta, 1175854187);
						output.putByte(velocity, 213092398);
						// Only a nonzero second value records delta, under the channel's current
						// headBases key.
						if (velocity > 0) {
							int key = headBases[lastOp];
							BitSetNode node = (BitSetNode) NodeHashTable2.findNode(cache, key);
							if (node == null) {
								node = new BitSetNode(bitSetIndex);
								cache.insertNode(node, key);
							}

							node.flags.set(delta);
						}
					} else if (prevOp == 1) {
						if (setOp) {
							output.putByte(128 + lastOp, 1341768582);
						}

						is += wide.data[nip++];
						ipos += wide.data[noipx++];
						output.putByte(is & 127, 1210072844);
						output.putByte(ipos & 127, 2056272834);
					} else if (prevOp == 2) {
						if (setOp) {
							output.putByte(176 + lastOp, 448115244);
						}

						// Addition binds before &, so this computes (headLocation + byte) & 127.
						headLocation = headLocation + wide.data[controllerPos++] & 127;
						output.putByte(headLocation, 978134065);
						byte tintAmount;
						// Uses the same controller mapping as the counting loop, so each column is
						// read exactly as many times as it was sized.
						if (headLocation != 0 && headLocation != 32) {
							if (headLocation == 1) {
								tintAmount = wide.data[cchip++];
							} else if (headLocation == 33) {
								tintAmount = wide.data[aip++];
							} else if (headLocation == 7) {
								tintAmount = wide.data[rvip++];
							} else if (headLocation == 39) {
								tintAmount = wide.data[bip++];
							} else if (headLocation == 10) {
								tintAmount = wide.data[hiip++];
							} else if (headLocation == 42) {
								tintAmount = wide.data[rcip++];
							} else if (headLocation == 99) {
								tintAmount = wide.data[sdip++];
							} else if (headLocation == 98) {
								tintAmount = wide.data[zipx++];
							} else if (headLocation == 101) {
								tintAmount = wide.data[bhip++];
							} else if (headLocation == 100) {
								tintAmount = wide.data[whip++];
							} else if (headLocation != 64 && headLocation != 65 && headLocation != 120 && headLocation != 121
									&& headLocation != 123) {
								tintAmount = wide.data[oipx++];
							} else {
								tintAmount = wide.data[stip++];
							}
						} else {
							tintAmount = wide.data[mip++];
						}

						// Example: ops[7] at 100 plus a byte of 40 stores 140 and writes 140 & 127
						// = 12.
						ops[headLocation] += tintAmount;
						int intVal = ops[headLocation];
						int dataVal = intVal & 127;
						output.putByte(dataVal, 380629900);
						if (headLocation == 0) {
							// -2080769 clears bits 14..20; dataVal 5 then puts 5 << 14 = 81920
							// there.
							headU2[lastOp] = (headU2[lastOp] & -2080769) + (dataVal << 14);
						}

						if (headLocation == 32) {
							headU2[lastOp] = (headU2[lastOp] & -16257) + (dataVal << 7);
						}
					} else if (prevOp == 3) {
						if (setOp) {
							output.putByte(224 + lastOp, 420787339);
						}

						// Two columns combine into one running value that is written as two 7-bit
						// bytes; opos 8192 writes 0 then 64.
						opos = opos + wide.data[txip++] + (wide.data[hip++] << 7);
						output.putByte(opos & 127, 1781387285);
						output.putByte(opos >> 7 & 127, 1642009661);
					} else if (prevOp == 4) {
						if (setOp) {
							output.putByte(208 + lastOp, 1571310068);
						}

						channelPressure += wide.data[noip++];
						output.putByte(channelPressure & 127, 1956533843);
					} else if (prevOp == 5) {
						if (setOp) {
							output.putByte(160 + lastOp, 1393570260);
						}

						is += wide.data[nip++];
						country += wide.data[oip++];
						output.putByte(is & 127, 2003612210);
						output.putByte(country & 127, 1668001023);
					} else {
						if (prevOp != 6) {
							throw new RuntimeException();
						}

						if (setOp) {
							output.putByte(192 + lastOp, 1150924592);
						}

						byte delta = wide.data[mip++];
						// Example: with only controller 0 set to 1 (headU2 16384), a byte of 3
						// makes 16387 the key for later kind-0 events on this channel.
						headBases[lastOp] = headU2[lastOp] + delta;
						output.putByte(delta, 730325958);
					}
				}
			}
		}

	}
}
