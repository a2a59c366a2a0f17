/*
 * Plain holder of one queued sound's fields, which copyFrom copies as a whole. It also holds the
 * lookup of database rows, which caches each row after its first decode.
 */
package unnamed;

/**
 * One queued sound: its kind, packed location (range in bits 0-7, region coordinates in bits 8-15
 * and 16-23), sound id, loop count, delay, variant, audibleAcrossEntities, and the effect once loaded.
 */
public class SoundSlot {
	// stored encoded: multiply by -1048392989 to read, by 782682827 to write
	int kind;
	// stored encoded: multiply by 889239877 to read, by -361696883 to write
	int location;
	// stored encoded: multiply by 867579779 to read, by -2096361685 to write
	int soundId;
	// stored encoded: multiply by 1451119673 to read, by 1502304777 to write
	int loops;
	// stored encoded: multiply by 159380941 to read, by 474873605 to write
	int delay;
	// stored encoded: multiply by -554893731 to read, by -535837195 to write
	int variant;
	boolean audibleAcrossEntities;
	ModelDecoder effect;

	SoundSlot() {
	}

	/**
	 * The database row id, from Sprites2.cache or else decoded from file id of group 46 of the
	 * config archive and then kept in the cache. The code fixes no group for rows, so this project
	 * takes 46, the first after the config groups that it already uses.
	 */
	static Sprites2 getSprites(int id, int guard) {
		// A hit skips the archive read. On a miss the row is decoded from the file and inserted,
		// so the next call hits.
		Sprites2 row = (Sprites2) Sprites2.cache.get(id);
		if (row == null) {
			row = new Sprites2(new ByteBuffer3(Archive.getFile(ConfigDefinition.archive, 46, id, 0)));
			CacheWriter.insertNode(Sprites2.cache, row, id);
		}
		return row;
	}

	/**
	 * Copies every field of other, the loaded effect included.
	 */
	void copyFrom(SoundSlot other, byte guard) {
		// Encoded fields are copied raw, so the copy decodes the same as the source. The effect
		// object is shared, not duplicated.
		this.kind = other.kind;
		this.location = other.location;
		this.soundId = other.soundId;
		this.loops = other.loops;
		this.delay = other.delay;
		this.variant = other.variant;
		this.audibleAcrossEntities = other.audibleAcrossEntities;
		this.effect = other.effect;
	}
}
