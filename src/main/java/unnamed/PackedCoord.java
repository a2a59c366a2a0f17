/*
 * Holds a coordinate as plane, x and y, and converts it to and from one int: x sits in bits 14-27,
 * y in bits 0-13, and on decoding the plane comes from bits 28-29. Each field is stored multiplied
 * by a per-field constant and read back through a second constant, so code that writes the fields
 * must use the same scaling as the constructors. A plane of -1 marks the coordinate as unset, and
 * the encode methods that check isSet return -1 for it. The static helpers are shifts by 3 or 7
 * bits between coordinates and coarser units, and the format methods split x and y into value>>6
 * and value&63.
 */
package unnamed;

public class PackedCoord {

	/**
	 * All three fields hold scaled values; assigning an unscaled number directly makes every
	 * reader see something else.
	 */
	public int y;
	public int x;
	public int plane;

	/**
	 * No range check is done here, so values that do not fit the 2/14/14-bit layout are accepted
	 * but spill into neighbouring bits when packed.
	 */
	public PackedCoord(int plane, int x, int y) {
		this.plane = plane * -1760567561;
		this.x = x * -516155495;
		this.y = y * 367530607;
	}

	/**
	 * The scaled fields are copied as they are; multiplying by 1 leaves them unchanged, so no
	 * rescaling is needed.
	 */
	public PackedCoord(PackedCoord other) {
		this.plane = other.plane * 1;
		this.x = other.x * 1;
		this.y = other.y * 1;
	}

	public PackedCoord(int packed) {
		// -1 is the unset marker. Only the plane is written, as the scaled form of -1, and x and y
		// stay 0.
		if(-1 == packed) {
			this.plane = 1760567561;
		} else {
			// The masks take the plane from bits 28-29 and x and y from 14-bit fields. For
			// example, 320867456 decodes to plane 1, x 3200, y 3200.
			this.plane = -1760567561 * (packed >> 28 & 3);
			this.x = -516155495 * (packed >> 14 & 16383);
			this.y = 367530607 * (packed & 16383);
		}

	}

	public static Object[] valuesOf(ArgList list) {
		// Returns the list's own values array, so changes to it are seen by the list.
		return list.values;
	}

	// plane in bits 28 and up, x in bits 14-27, y in bits 0-13
	public static int pack(int plane, int x, int y, int unused) {
		try {
			// Nothing is masked, so an x or y of 16384 or more overlaps the next field, and a
			// plane of 8 or more reaches the sign bit. Plane 1, x 3200, y 3200 gives 268435456 +
			// 52428800 + 3200 = 320867456.
			return plane << 28 | x << 14 | y;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.ag(" + ')');
		}
	}

	public static int planeOf(int packed, short unused) {
		try {
			// The arithmetic shift keeps the sign and is not masked, so the -1 marker yields -1.
			return packed >> 28;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.af(" + ')');
		}
	}

	public static int xOf(int packed, int unused) {
		try {
			short bits = 14;
			// Shifts, then masks to the 14-bit x field; 320867456 gives 3200.
			return packed >> bits & (1 << bits) - 1;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.ae(" + ')');
		}
	}

	public static int chunkFromCoord(int value) {
		// Shifting by 3 divides by 8, rounding toward negative infinity, so 3207 gives 400 and -1
		// gives -1.
		return value >> 3;
	}

	public static String formatWith(PackedCoord coord, String separator) {
		// The output is plane, x>>6, y>>6, x&63 and y&63 joined by the separator. Plane 0, x 3222,
		// y 3205 with "," gives 0,50,50,22,5.
		return coord == null?coord.toDelimitedString():new StringBuilder().append(coord.plane * -1664990521).append(separator).append(coord.x * 315313321 >> 6).append(separator).append(coord.y * 1271368847 >> 6).append(separator).append(coord.x * 315313321 & 63).append(separator).append(coord.y * 1271368847 & 63).toString();
	}

	public static int chunkFromCoordH(int packed, int guard) {
		try {
			return packed >> 3;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.as(" + ')');
		}
	}

	public static int chunkFromCoordI(int packed, int unused) {
		try {
			return packed >> 3;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.ax(" + ')');
		}
	}

	public static int coordFromChunk(int value, byte tag) {
		try {
			// This undoes the shift-by-3 helpers only for multiples of 8: 400 gives 3200, and the
			// low three bits lost on the way down are not restored.
			return value << 3;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.ap(" + ')');
		}
	}

	public static String formatWithB(PackedCoord coord, String separator) {
		if(coord == null) {
			coord.encodeShort();
		}

		return new StringBuilder().append(coord.plane * -1664990521).append(separator).append(coord.x * 315313321 >> 6).append(separator).append(coord.y * 1271368847 >> 6).append(separator).append(coord.x * 315313321 & 63).append(separator).append(coord.y * 1271368847 & 63).toString();
	}

	public static int regionToCoord(int value, byte tag) {
		try {
			// Multiplies by 128, which regionFromCoord undoes, so 25 becomes 3200 and back to 25.
			return value << 7;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.al(" + ')');
		}
	}

	public static int regionToCoordB(int value) {
		return value << 7;
	}

	public void setPackedChecked(int packed, int guard) {
		try {
			if(packed == -1) {
				// The guard is checked only for the -1 marker, and a guard of -388612697 or more
				// throws instead of clearing the plane.
				if(guard >= -388612697) {
					throw new IllegalStateException();
				}

				this.plane = 1760567561;
			} else {
				// Same decoding as the packed constructor. Here x and y are overwritten, while the
				// -1 branch leaves them as they were.
				this.plane = -1760567561 * (packed >> 28 & 3);
				this.x = -516155495 * (packed >> 14 & 16383);
				this.y = 367530607 * (packed & 16383);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.av(" + ')');
		}

	}

	public int encodeChecked(int guard) {
		try {
			// An unset coordinate returns -1, but with a guard of 16711680 it throws instead.
			if(!this.isSet((byte)52)) {
				if(guard == 16711680) {
					throw new IllegalStateException();
				}

				return -1;
			}

			// Each field is read through its multiplier before packing; pack ignores its last
			// argument.
			return pack(this.plane * -1664990521, this.x * 315313321, this.y * 1271368847, -760114613);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.ak(" + ')');
		}
	}

	public int encodeShifted(short unused) {
		try {
			// Packs x and y shifted right by 13 (divided by 8192) instead of the coordinates
			// themselves, and does not check isSet first.
			return pack(this.plane * -1664990521, this.x * 315313321 >> 13, this.y * 1271368847 >> 13, -760114613);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.ab(" + ')');
		}
	}

	public static int lowBitsOf(int packed) {
		short bits = 14;
		// Keeps the low 14 bits, which is the y field of a packed value; 320867456 gives 3200.
		return packed & (1 << bits) - 1;
	}

	public static int lowBitsOfB(int packed) {
		return packed & 16383;
	}

	public boolean isSet(byte tag) {
		try {
			boolean result = false;
			// A coordinate is set when its plane reads back as anything other than -1. If tag is
			// 1, a set coordinate throws instead.
			if(-1 != -1664990521 * this.plane) {
				if(tag == 1) {
					throw new IllegalStateException();
				}

				result = true;
			}

			return result;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.az(" + ')');
		}
	}

	public static int encodeOf(PackedCoord coord) {
		if(coord == null) {
			coord.hasPlane();
		}

		return coord.encodeChecked(-741109103);
	}

	public static int regionFromCoordB(int value) {
		return value >> 7;
	}

	boolean sameCoord(PackedCoord other, int guard) {
		try {
			boolean same = false;
			// Compares plane, then x, then y, and stops at the first difference. A guard of
			// -1019616036 or less throws at that difference instead of returning false.
			if(other.plane * -1664990521 != this.plane * -1664990521) {
				if(guard <= -1019616036) {
					throw new IllegalStateException();
				}

				same = false;
			} else if(other.x * 315313321 != this.x * 315313321) {
				if(guard <= -1019616036) {
					throw new IllegalStateException();
				}

				same = false;
			} else if(this.y * 1271368847 != 1271368847 * other.y) {
				if(guard <= -1019616036) {
					throw new IllegalStateException();
				}

				same = false;
			} else {
				same = true;
			}

			return same;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.am(" + ')');
		}
	}

	@Override
	public int hashCode() {
		try {
			// The packed form is used as the hash, so equal coordinates hash alike and every unset
			// coordinate hashes to -1.
			return this.encodeChecked(1983540646);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.hashCode(" + ')');
		}
	}

	public boolean matchesCoord(Object other) {
		// Same test as equals; the guard it passes is above sameCoord's throwing threshold.
		return this == other?true:(!(other instanceof PackedCoord)?false:this.sameCoord((PackedCoord)other, 1400310494));
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Checks identity first, then type, then compares field by field. The guard passed is
			// above the threshold at which sameCoord throws.
			return this == other?true:(!(other instanceof PackedCoord)?false:this.sameCoord((PackedCoord)other, 1572086395));
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.equals(" + ')');
		}
	}

	public String toDelimitedString() {
		// Comma-joined form from joinWith; toString returns the same text.
		return this.joinWith(",", (byte)119);
	}

	public static int regionFromCoordC(int value) {
		return value >> 7;
	}

	public boolean matchesCoordB(Object other) {
		return this == other?true:(!(other instanceof PackedCoord)?false:this.sameCoord((PackedCoord)other, 434163714));
	}

	public boolean matchesCoordC(Object other) {
		return this == other?true:(!(other instanceof PackedCoord)?false:this.sameCoord((PackedCoord)other, 1813717527));
	}

	public static int regionCenter(int value, byte tag) {
		try {
			// Start of the 128-wide unit plus half its width: 25 gives 3200 + 64 = 3264.
			return (value << 7) + 64;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.ao(" + ')');
		}
	}

	String joinWith(String separator, byte unused) {
		try {
			return new StringBuilder().append(this.plane * -1664990521).append(separator).append(this.x * 315313321 >> 6).append(separator).append(this.y * 1271368847 >> 6).append(separator).append(this.x * 315313321 & 63).append(separator).append(this.y * 1271368847 & 63).toString();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.ar(" + ')');
		}
	}

	public static int packPosition(int plane, int x, int y) {
		// Same unmasked packing as pack, without the extra argument or the exception wrapping.
		return plane << 28 | x << 14 | y;
	}

	public static int packCoords(int plane, int x, int y) {
		return plane << 28 | x << 14 | y;
	}

	public static int packFields(int plane, int x, int y) {
		return plane << 28 | x << 14 | y;
	}

	public static int planeFrom(int packed) {
		return packed >> 28;
	}

	public static int lowBitsFrom(int packed) {
		short bits = 14;
		return packed & (1 << bits) - 1;
	}

	String formatWithSep(String separator) {
		return new StringBuilder().append(this.plane * -1664990521).append(separator).append(this.x * 315313321 >> 6).append(separator).append(this.y * 1271368847 >> 6).append(separator).append(this.x * 315313321 & 63).append(separator).append(this.y * 1271368847 & 63).toString();
	}

	public static int regionToCoordC(int value) {
		return value << 7;
	}

	public void assignPacked(int packed, int localX, int localY, int unused) {
		try {
			// Reads an 8-bit x from bits 14-21 and an 8-bit y from bits 0-7, unlike the 14-bit
			// fields that setPacked reads.
			int regionX = packed >> 14 & 255;
			int regionY = packed & 255;
			// The plane is taken from every bit above 27 with no two-bit mask.
			this.plane = -1760567561 * (packed >> 28);
			// Each 8-bit value is multiplied by 8192 and the local offset added, so regionX 1 with
			// localX 100 gives x 8292.
			this.x = -516155495 * (localX + (regionX << 13));
			this.y = 367530607 * (localY + (regionY << 13));
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.ac(" + ')');
		}
	}

	public static int chunkFromCoordB(int packed) {
		return packed >> 3;
	}

	public static int chunkFromCoordC(int packed) {
		return packed >> 3;
	}

	public static int chunkFromCoordD(int packed) {
		return packed >> 3;
	}

	public static int chunkFromCoordE(int packed) {
		return packed >> 3;
	}

	public int encodeCurrent() {
		// Gives the same result as encodeIfSet and as encodeChecked with a non-throwing guard: -1
		// when unset, otherwise the packed coordinate.
		return !this.isSet((byte)-3)?-1:pack(this.plane * -1664990521, this.x * 315313321, 1271368847 * this.y, -760114613);
	}

	public static int chunkFromCoordF(int packed) {
		return packed >> 3;
	}

	public static int coordFromChunkB(int value) {
		return value << 3;
	}

	public static int coordFromChunkC(int value) {
		return value << 3;
	}

	public boolean hasPlane() {
		// Same test as isSet, but with no tag check.
		return -1 != -1664990521 * this.plane;
	}

	@Override
	public String toString() {
		try {
			return this.joinWith(",", (byte)38);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.toString(" + ')');
		}
	}

	public static int regionToCoordD(int value) {
		return value << 7;
	}

	public static int regionToCoordE(int value) {
		return value << 7;
	}

	public int encodeDefault() {
		return this.encodeChecked(1140755049);
	}

	public PackedCoord() {
		// A new PackedCoord starts unset: the plane holds the scaled -1 marker, and x and y are 0.
		this.plane = 1760567561;
	}

	public static void assignFrom(PackedCoord coord, int packed) {
		if(coord == null) {
			coord.encodeIfSet();
		}

		// Same decoding as setPacked, applied to the given coordinate.
		if(packed == -1) {
			coord.plane = 1760567561;
		} else {
			coord.plane = -1760567561 * (packed >> 28 & 3);
			coord.x = -516155495 * (packed >> 14 & 16383);
			coord.y = 367530607 * (packed & 16383);
		}

	}

	public static int regionCenterB(int value) {
		return (value << 7) + 64;
	}

	public static int regionCenterD(int value) {
		return (value << 7) + 64;
	}

	public void setPacked(int packed) {
		// -1 clears only the plane and keeps the old x and y; any other value overwrites all three
		// fields.
		if(packed == -1) {
			this.plane = 1760567561;
		} else {
			this.plane = -1760567561 * (packed >> 28 & 3);
			this.x = -516155495 * (packed >> 14 & 16383);
			this.y = 367530607 * (packed & 16383);
		}

	}

	public static int chunkFromCoordG(int packed) {
		return packed >> 3;
	}

	public int encodeShort() {
		// Same as encodeShifted: x and y are shifted right by 13 before packing, with no isSet
		// check.
		return pack(-1664990521 * this.plane, this.x * 315313321 >> 13, this.y * 1271368847 >> 13, -760114613);
	}

	public int encodeIfSet() {
		return !this.isSet((byte)-59)?-1:pack(this.plane * -1664990521, this.x * 315313321, 1271368847 * this.y, -760114613);
	}

	public static int lowBitsMasked(int packed, int unused) {
		try {
			short bits = 14;
			return packed & (1 << bits) - 1;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.aa(" + ')');
		}
	}

	public int encodeRaw() {
		return pack(-1664990521 * this.plane, this.x * 315313321 >> 13, this.y * 1271368847 >> 13, -760114613);
	}

	public void setFromPacked(int packed, int localX, int localY) {
		int regionX = packed >> 14 & 255;
		int regionY = packed & 255;
		// Same layout as assignPacked: the 8-bit x and y from packed are multiplied by 8192 and
		// the local offsets added.
		this.plane = -1760567561 * (packed >> 28);
		this.x = -516155495 * (localX + (regionX << 13));
		this.y = 367530607 * (localY + (regionY << 13));
	}

	public static int regionFromCoord(int value, int unused) {
		try {
			return value >> 7;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kt.aq(" + ')');
		}
	}

	boolean sameCoordC(PackedCoord other) {
		// Same comparison as sameCoord without the guard; sameCoordD is identical.
		if(other.plane * -1664990521 != this.plane * -1664990521) {
			return false;
		} else if(315313321 * other.x != this.x * 315313321) {
			return false;
		} else if(this.y * 1271368847 != 1271368847 * other.y) {
			return false;
		} else {
			return true;
		}
	}

	boolean sameCoordD(PackedCoord other) {
		if(other.plane * -1664990521 != this.plane * -1664990521) {
			return false;
		} else if(315313321 * other.x != this.x * 315313321) {
			return false;
		} else if(this.y * 1271368847 != 1271368847 * other.y) {
			return false;
		} else {
			return true;
		}
	}

	String formatWithSepB(String separator) {
		return new StringBuilder().append(this.plane * -1664990521).append(separator).append(this.x * 315313321 >> 6).append(separator).append(this.y * 1271368847 >> 6).append(separator).append(this.x * 315313321 & 63).append(separator).append(this.y * 1271368847 & 63).toString();
	}

	public void setPackedB(int packed) {
		if(packed == -1) {
			this.plane = 1760567561;
		} else {
			this.plane = -1760567561 * (packed >> 28 & 3);
			this.x = -516155495 * (packed >> 14 & 16383);
			this.y = 367530607 * (packed & 16383);
		}

	}
}
