/*
 * Builds two colour lookup tables once, when the class loads, and provides small bit helpers for
 * the packed 16-bit HSL format both tables use: hue in bits 10 to 15, saturation in bits 7 to 9
 * and lightness in bits 0 to 6. hslTable turns a 15-bit RGB value into that packed form, and
 * gammaRgbTable turns a packed value back into 24-bit RGB. The class also applies a packet's
 * sequence update to a WorldEntity and walks the option overrides of DayTime.currentEntry. It has
 * only static members.
 */
package unnamed;

public class ColorTables {
	public static final int DEFAULT_FLAG = 0;
	public static final int SIZE_FACTOR = 64;
	public static final int HUE_BITS = 7;
	public static final int LOW_MASK = 63;
	public static final int BRIGHT_SHIFT = 10;
	public static final int SATURATION_BITS = 7;

	/**
	 * 127 masks the seven lightness bits, and 896 (7 << 7) masks the three bits above them,
	 * matching the packed layout built in the static block.
	 */
	static final int LOW7_MASK = 127;
	public static final int BLOCK_MASK = 896;
	/**
	 * One entry per 15-bit colour, with red in bits 10 to 14, green in bits 5 to 9 and blue in
	 * bits 0 to 4.
	 */
	static int[] hslTable = new int[32768];
	/**
	 * One entry per 16-bit packed HSL value, each holding a 0xRRGGBB colour.
	 */
	public static int[] gammaRgbTable;
	static GroupLoader modelArchive;

	/**
	 * Reads only the fields that flags announce, bit 2 before bit 1, so the reads must follow the
	 * packet's field order. a must be 1: otherwise the bit-2 branch returns before reading
	 * anything and the bit-1 branch throws.
	 */
	static void applyPacket(WorldEntity entity, BitPacketBuffer packet, int flags, byte a) {
		try {
			if ((flags & 2) != 0) {
				if (a != 1) {
					return;
				}

				WorldEntity.applyMaskValue(entity, packet.readInt((byte) 92), 1460365755);
			}
			if ((flags & 1) != 0) {
				if (a != 1) {
					throw new IllegalStateException();
				}

				int seqId = packet.readUnsignedShort(-841884278);
				int seqDelay = packet.readUnsignedByte((byte) -68);
				// 65535 is the largest unsigned short; here it sets the sequence id to -1, clears
				// its state and stores the delay.
				if (seqId == 65535) {
					entity.sequence.setSequenceId(-1, -1820360587);
					SequenceState.clearStateStatic(entity.sequence, -1187628554);
					entity.sequenceDelay = seqDelay * -1381249477;
				} else {
					DefinitionStore def = entity.sequence.getSequenceRef((byte) -32);
					if (null != def) {
						if (a != 1) {
							return;
						}

						// If the same sequence is already playing, def's replayMode decides: 1
						// restarts the state and delay, 2 resets only the cycle, and any other
						// value changes nothing. The id is never rewritten on this path.
						if (seqId == entity.getSequenceId(-876726975)) {
							int policy = def.replayMode * -552883991;
							if (policy == 1) {
								SequenceState.clearStateStatic(entity.sequence, -2060911719);
								entity.sequenceDelay = seqDelay * -1381249477;
							}

							if (2 == policy) {
								if (a != 1) {
									throw new IllegalStateException();
								}

								entity.sequence.resetCycle(-1447567317);
							}

							return;
						}

						// A different sequence with a lower priority than the current definition
						// is dropped, and the current one keeps playing.
						if (BlendMode.getAnimation(seqId, (byte) -68).priority * 1647931641 < 1647931641 * def.priority) {
							if (a != 1) {
								throw new IllegalStateException();
							}

							return;
						}
					}

					// Reached when no definition is current or the new sequence's priority is not
					// lower.
					entity.sequence.setSequenceId(seqId, -1687381819);
					SequenceState.clearStateStatic(entity.sequence, -737371315);
					entity.sequenceDelay = seqDelay * -1381249477;
				}

			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ux.af(").append(')').toString());
		}
	}

	/**
	 * Returns the same constant whatever a holds.
	 */
	static int sentinelValue(int a) {
		try {
			return 25286;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ux.ag(").append(')').toString());
		}
	}

	static {
		// 15-bit RGB to packed HSL lookup.
		int i;
		for (i = 0; i < 32768; ++i) {
			int rgb1 = i;
			double d1 = (double) (rgb1 >> 10 & 31) / 31.0D;
			double d2 = (double) (rgb1 >> 5 & 31) / 31.0D;
			double d3 = (double) (rgb1 & 31) / 31.0D;
			double d4 = d1;
			if (d2 < d1) {
				d4 = d2;
			}

			if (d3 < d4) {
				d4 = d3;
			}

			double d5 = d1;
			if (d2 > d1) {
				d5 = d2;
			}

			if (d3 > d5) {
				d5 = d3;
			}

			double d6 = 0.0D;
			double d7 = 0.0D;
			// Standard RGB-to-HSL conversion: d4 is the minimum channel, d5 the maximum, d8
			// lightness, d7 saturation and d6 hue in sixths of the colour wheel.
			double d8 = (d5 + d4) / 2.0D;
			if (d5 != d4) {
				if (d8 < 0.5D) {
					d7 = (d5 - d4) / (d5 + d4);
				}

				if (d8 >= 0.5D) {
					d7 = (d5 - d4) / (2.0D - d5 - d4);
				}

				if (d5 == d1) {
					d6 = (d2 - d3) / (d5 - d4);
				} else if (d5 == d2) {
					d6 = 2.0D + (d3 - d1) / (d5 - d4);
				} else if (d5 == d3) {
					d6 = 4.0D + (d1 - d2) / (d5 - d4);
				}
			}

			// d6 can be negative, when red is largest and blue exceeds green; the mask wraps it.
			// For example, d6 = -0.5 gives (int)(-21.33) = -21, and -21 & 255 = 235.
			int j = (int) (256.0D * d6 / 6.0D);
			int i1 = (int) (256.0D * d7);
			j &= 255;
			if (i1 < 0) {
				i1 = 0;
			} else if (i1 > 255) {
				i1 = 255;
			}

			// Bright colours lose saturation: each threshold crossed halves it again, so lightness
			// above 0.95 divides it by 16.
			if (d8 > 0.7D) {
				i1 = (int) Math.floor((double) i1 / 2.0D);
			}

			if (d8 > 0.75D) {
				i1 = (int) Math.floor((double) i1 / 2.0D);
			}

			if (d8 > 0.85D) {
				i1 = (int) Math.floor((double) i1 / 2.0D);
			}

			if (d8 > 0.95D) {
				i1 = (int) Math.floor((double) i1 / 2.0D);
			}

			// The cap keeps (int)(d8 * 128) at 127 or less; a lightness of 1.0 would give 128 and
			// spill into the saturation bits.
			if (d8 > 0.995D) {
				d8 = 0.995D;
			}

			int k = j / 4;
			int l = i1 / 32;
			i1 = (int) (d8 * 128.0D);
			// Pure red, index 31 << 10, gives lightness 0.5, saturation 1 and hue 0. So j is 0, i1
			// is clamped to 255 and l = 7, and the entry is (0 * 8 + 7) << 7 | 64 = 960.
			hslTable[i] = k * 8 + l << 7 | i1;
		}

		// Packed HSL to 24-bit RGB with gamma correction.
		if (null == gammaRgbTable) {
			gammaRgbTable = new int[65536];
			double gamma = 0.949999988079071D;

			for (i = 0; i < 65536; ++i) {
				// Each field is read at the middle of its bucket: hue adds half of a 1/64 step
				// (1/128), and saturation adds half of a 1/8 step (1/16).
				double h = (double) (i >> 10 & 63) / 64.0D + 0.0078125D;
				double s = (double) (i >> 7 & 7) / 8.0D + 0.125D / 2.0D;
				double l = (double) (i & 127) / 128.0D;
				double r = l;
				double g = l;
				double b = l;
				if (s != 0.0D) {
					double d29;
					if (l < 0.5D) {
						// d29 and d30 are the upper and lower bounds of the standard HSL-to-RGB
						// conversion. d31, d32 and d33 are the hue shifted by +1/3, 0 and -1/3,
						// wrapped into 0 to 1, for red, green and blue.
						d29 = l * (1.0D + s);
					} else {
						d29 = l + s - l * s;
					}

					double d30 = 2.0D * l - d29;
					double d31 = h + 0.3333333333333333D;
					if (d31 > 1.0D) {
						--d31;
					}

					double d32 = h;
					double d33 = h - 0.3333333333333333D;
					if (d33 < 0.0D) {
						++d33;
					}

					if (d31 * 6.0D < 1.0D) {
						r = d30 + (d29 - d30) * 6.0D * d31;
					} else if (d31 * 2.0D < 1.0D) {
						r = d29;
					} else if (d31 * 3.0D < 2.0D) {
						r = d30 + (d29 - d30) * (0.6666666666666666D - d31) * 6.0D;
					} else {
						r = d30;
					}

					if (d32 * 6.0D < 1.0D) {
						g = d30 + (d29 - d30) * 6.0D * d32;
					} else if (d32 * 2.0D < 1.0D) {
						g = d29;
					} else if (d32 * 3.0D < 2.0D) {
						g = d30 + (d29 - d30) * (0.6666666666666666D - d32) * 6.0D;
					} else {
						g = d30;
					}

					if (d33 * 6.0D < 1.0D) {
						b = d30 + (d29 - d30) * 6.0D * d33;
					} else if (d33 * 2.0D < 1.0D) {
						b = d29;
					} else if (d33 * 3.0D < 2.0D) {
						b = d30 + (d29 - d30) * (0.6666666666666666D - d33) * 6.0D;
					} else {
						b = d30;
					}
				}

				// Raising each channel below 1 to the power 0.95 raises it slightly before it is
				// scaled to 0 to 256.
				r = Math.pow(r, gamma);
				g = Math.pow(g, gamma);
				b = Math.pow(b, gamma);
				int ir = (int) (256.0D * r);
				int ig = (int) (256.0D * g);
				int ib = (int) (256.0D * b);
				int rgb = ib + (ig << 8) + (ir << 16);
				gammaRgbTable[i] = rgb & 16777215;
			}
		}

	}

	public static byte shiftMask(int a, int b) {
		try {
			// Keeps the low seven bits, the lightness field of the packed layout, as lowSevenBits
			// and lowBitsAlt do.
			return (byte) (a & 127);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ux.af(").append(')').toString());
		}
	}

	public static byte getHueField(int a, int b) {
		try {
			// Returns bits 7 to 9, the three-bit field between lightness and hue in the packed
			// layout; getHue, getSaturation and getBrightness return the same bits.
			return (byte) (a >> 7 & 7);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ux.ag(").append(')').toString());
		}
	}

	public static int invertLowAlt(int a) {
		// Flips the low byte; for example, 0x1F0 keeps 240 and returns 15.
		return 255 - (a & 255);
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	ColorTables() throws Throwable {
		throw new Error();
	}

	public static int invertByte(int a, int b) {
		try {
			return 255 - (a & 255);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ux.ae(").append(')').toString());
		}
	}

	public static byte getHue(int a) {
		return (byte) (a >> 7 & 7);
	}

	public static int offsetInvert(int a) {
		return -1958493244 - (a & 255);
	}

	public static byte maskedBits(int a) {
		return (byte) (a & 2131292832);
	}

	public static byte lowSevenBits(int a) {
		return (byte) (a & 127);
	}

	public static byte getSaturation(int a) {
		return (byte) (a >> 7 & 7);
	}

	public static int invertLow(int a) {
		return 255 - (a & 255);
	}

	public static int offsetInvertAlt(int a) {
		return -1294453323 - (a & 255);
	}

	public static byte lowBitsAlt(int a) {
		return (byte) (a & 127);
	}

	public static byte getBrightness(int a) {
		return (byte) (a >> 7 & 7);
	}

	/**
	 * b must exceed 1. Any value of 1 or less throws on the first entry, while an empty list
	 * returns without checking b.
	 */
	static final void drainEffects(byte b) {
		try {
			for (FlaggedStringList entry = (FlaggedStringList) DayTime.currentEntry.optionOverrides.first(); null != entry; entry = (FlaggedStringList) DayTime.currentEntry.optionOverrides.next()) {
				if (b <= 1) {
					throw new IllegalStateException();
				}

				// Entries whose decoded span base is -1 get their span reset to 0 and are located
				// again. All other entries are unlinked.
				if (94877499 * entry.endDelay == -1) {
					if (b <= 1) {
						throw new IllegalStateException();
					}

					entry.startDelay = 0;
					LayerType.resolveLocation(DayTime.currentEntry, entry, 161237338);
				} else {
					entry.unlinkAndNotify();
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ux.dz(").append(')').toString());
		}

	}
}
