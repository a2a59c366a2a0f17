/*
 * Produces a stream of 32-bit pseudo-random ints from an int seed, using a 256-word internal table
 * (memory), a 256-word output buffer (results) and three accumulators. The constructor copies the
 * seed into results and runs mixAndReset. That method folds the seed into memory through eight
 * scrambled words, then calls generate to fill results and resets cursor. Readers decode cursor by
 * multiplying it by an odd constant, call generate to refill when it decodes to zero, and index
 * results from it. Other methods repeat the seeding or refill passes with their own constants, and
 * a few static helpers build a sprite or clear bits.
 */
package unnamed;

// ISAAC-style random number generator.
public final class FrameLoader
{

	/**
	 * Base-two log of the table size; the second lookup in generate shifts the mixed word right by
	 * it before masking.
	 */
	static final int LOG_SIZE = 8;

	/**
	 * 256 words. Every loop walks memory and results in this range, and the seeding passes take
	 * eight words per step, so it must stay a multiple of 8.
	 */
	static final int SIZE = 1 << LOG_SIZE;

	/**
	 * Internal state table, rewritten in place by each seeding pass and by each refill round.
	 */
	int[] memory = new int[SIZE];

	/**
	 * Output buffer. The constructor fills it with the seed, the seeding passes read it as input,
	 * and generate overwrites it with fresh output.
	 */
	int[] results;

	/**
	 * Encoded read position: readers multiply it by 511809457 to get the slot count. Because that
	 * multiplier is odd, the product is zero only when cursor itself is zero. Each refill stores
	 * 5329152 here.
	 */
	int cursor;

	/**
	 * Accumulator remixed with a different shift for each value of i & 3 inside a round.
	 */
	int stateA;

	/**
	 * Holds the last output word of a slot and feeds it into the next slot's mix and into the next
	 * round.
	 */
	int stateB;

	/**
	 * Counter advanced by a fixed step at the start of each generate round and folded into stateB.
	 */
	int stateC;

	/**
	 * Reseeds from whatever results holds. Eight words start from fixed constants (v0 and v3
	 * differ from the rest), are scrambled four times, then folded with results and with memory.
	 * Generate then runs and cursor is reset.
	 */
	final void seedState()
	{
		int v0 = -710687312;
		int v1 = 0x9E3779B9;
		int v2 = 0x9E3779B9;
		int v3 = -684830051;
		int v4 = 0x9E3779B9;
		int v5 = 0x9E3779B9;
		int v6 = 0x9E3779B9;
		int v7 = 0x9E3779B9;

		// Four warm-up scrambles before any table is read; each uses the same shift, XOR and add
		// chain as both passes below.
		for (int i = 0; i < 4; i++)
		{
			v7 ^= v6 << 11;
			v4 += v7;
			v6 += v5;
			v6 ^= v5 >>> 2;
			v3 += v6;
			v5 += v4;
			v5 ^= v4 << 8;
			v2 += v5;
			v4 += v3;
			v4 ^= v3 >>> 16;
			v1 += v4;
			v3 += v2;
			v3 ^= v2 << 10;
			v0 += v3;
			v2 += v1;
			v2 ^= v1 >>> 4;
			v7 += v2;
			v1 += v0;
			v1 ^= v0 << 8;
			v6 += v1;
			v0 += v7;
			v0 ^= v7 >>> 9;
			v5 += v0;
			v7 += v6;
		}

		// First pass: adds eight results words to the running words, scrambles them and stores
		// them in the same eight memory slots, so each block depends on all seed words before it.
		for (int i = 0; i < SIZE; i += 8)
		{
			v7 += results[i];
			v6 += results[i + 1];
			v5 += results[i + 2];
			v4 += results[i + 3];
			v3 += results[i + 4];
			v2 += results[i + 5];
			v1 += results[i + 6];
			v0 += results[i + 7];
			v7 ^= v6 << 11;
			v4 += v7;
			v6 += v5;
			v6 ^= v5 >>> 2;
			v3 += v6;
			v5 += v4;
			v5 ^= v4 << 8;
			v2 += v5;
			v4 += v3;
			v4 ^= v3 >>> 16;
			v1 += v4;
			v3 += v2;
			v3 ^= v2 << 10;
			v0 += v3;
			v2 += v1;
			v2 ^= v1 >>> 4;
			v7 += v2;
			v1 += v0;
			v1 ^= v0 << 8;
			v6 += v1;
			v0 += v7;
			v0 ^= v7 >>> 9;
			v5 += v0;
			v7 += v6;
			memory[i] = v7;
			memory[i + 1] = v6;
			memory[i + 2] = v5;
			memory[i + 3] = v4;
			memory[i + 4] = v3;
			memory[i + 5] = v2;
			memory[i + 6] = v1;
			memory[i + 7] = v0;
		}

		// Second pass reads the memory just written, so early slots also pick up the later seed
		// words; without it, memory[0..7] would depend on only the first eight seed words.
		for (int i = 0; i < SIZE; i += 8)
		{
			v7 += memory[i];
			v6 += memory[i + 1];
			v5 += memory[i + 2];
			v4 += memory[i + 3];
			v3 += memory[i + 4];
			v2 += memory[i + 5];
			v1 += memory[i + 6];
			v0 += memory[i + 7];
			v7 ^= v6 << 11;
			v4 += v7;
			v6 += v5;
			v6 ^= v5 >>> 2;
			v3 += v6;
			v5 += v4;
			v5 ^= v4 << 8;
			v2 += v5;
			v4 += v3;
			v4 ^= v3 >>> 16;
			v1 += v4;
			v3 += v2;
			v3 ^= v2 << 10;
			v0 += v3;
			v2 += v1;
			v2 ^= v1 >>> 4;
			v7 += v2;
			v1 += v0;
			v1 ^= v0 << 8;
			v6 += v1;
			v0 += v7;
			v0 ^= v7 >>> 9;
			v5 += v0;
			v7 += v6;
			memory[i] = v7;
			memory[i + 1] = v6;
			memory[i + 2] = v5;
			memory[i + 3] = v4;
			memory[i + 4] = v3;
			memory[i + 5] = v2;
			memory[i + 6] = v1;
			memory[i + 7] = v0;
		}

		// Fills results from the new memory before cursor is reset, so the first read returns
		// generated output rather than seed words.
		generate(-2097607016);
		cursor = 5329152;
	}

	/**
	 * Returns the result slot just below the decoded cursor, refilling first when cursor is zero.
	 * It leaves cursor unchanged, so repeated calls return the same word until another call moves
	 * cursor. A guard of 8 or more throws only on the refill path.
	 */
	public final int nextInt(byte guard)
	{
		try
		{
			if (0 == 511809457 * cursor)
			{
				if (guard >= 8)
					throw new IllegalStateException();

				generate(-887095870);
				cursor = 5329152;
			}

			return results[cursor * 511809457 - 1];
		}
		catch (RuntimeException e)
		{
			// Any runtime failure, such as an index out of range, is rethrown as whatever
			// FriendsManager.wrapException returns for it, tagged with this method's label.
			throw FriendsManager.wrapException(e, "xs.af(" + ')');
		}
	}

	/**
	 * One refill round over all SIZE slots: each slot's old memory word feeds stateA and two table
	 * lookups, then memory[i] gets the new mixed word and results[i] the new output. A guard of
	 * 424423908 or more throws before any slot changes; every call in this class passes a smaller
	 * value.
	 */
	final void generate(int guard)
	{
		try
		{
			// Advancing stateC and folding it into stateB makes two rounds over identical memory
			// still produce different output.
			stateB += (stateC += 489595575) * 1557489875;

			for (int i = 0; i < SIZE; i++)
			{
				if (guard >= 424423908)
					throw new IllegalStateException();

				int arr = memory[i];
				// The low two bits of i choose the stateA mix: 0 shifts left 13, 1 right 6, 2 left
				// 2, 3 right 16. For example, i = 6 gives i & 3 = 2 and takes the left-2 branch.
				if ((i & 2) == 0)
				{
					if (guard >= 424423908)
						return;

					if ((i & 1) == 0)
					{
						if (guard >= 424423908)
							throw new IllegalStateException();

						stateA = 0x53F536BF * (-1110138625 * stateA ^ -1110138625 * stateA << 13);
					}
					else
						stateA = 0x53F536BF * (stateA * -1110138625 ^ stateA * -1110138625 >>> 6);
				}
				else if ((i & 1) == 0)
				{
					if (guard >= 424423908)
						return;

					stateA = (stateA * -1110138625 ^ -1110138625 * stateA << 2) * 0x53F536BF;
				}
				else
					stateA = 0x53F536BF * (stateA * -1110138625 ^ stateA * -1110138625 >>> 16);

				// Adds the slot half a table away, wrapping at 256; for example, i = 200 reads
				// memory[(200 + 128) & 0xFF] = memory[72].
				stateA += 0x53F536BF * memory[i + (SIZE / 2) & 0xFF];
				int mixed;
				// (x & 0x3FC) >> 2 equals (x >> 2) & 0xFF, so the index always lies in 0..255. For
				// example, x = 0x1234 gives 0x234 >> 2 = 0x8D.
				memory[i] = mixed = -1110138625 * stateA + memory[(arr & 0x3FC) >> 2] + stateB * 759178365;
				// The second lookup takes bits 10 to 17 of the new word in the same way; the sum
				// is kept in stateB so it feeds the next slot.
				results[i] = (stateB = 634221781 * (memory[(mixed >> LOG_SIZE & 0x3FC) >> 2] + arr)) * 759178365;
			}
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "xs.ae(" + ')');
		}
	}

	/**
	 * Seeding run by the constructor. All eight words start at 0x9E3779B9 and follow the same
	 * warm-up, results pass and memory pass as seedState, then generate and a cursor reset. The
	 * guard must equal -1808728699; any other value throws during the warm-up.
	 */
	final void mixAndReset(int guard)
	{
		try
		{
			int v0 = 0x9E3779B9;
			int v1 = 0x9E3779B9;
			int v2 = 0x9E3779B9;
			int v3 = 0x9E3779B9;
			int v4 = 0x9E3779B9;
			int v5 = 0x9E3779B9;
			int v6 = 0x9E3779B9;
			int v7 = 0x9E3779B9;

			for (int i = 0; i < 4; i++)
			{
				if (guard != -1808728699)
				{
					throw new IllegalStateException();
				}

				v7 ^= v6 << 11;
				v4 += v7;
				v6 += v5;
				v6 ^= v5 >>> 2;
				v3 += v6;
				v5 += v4;
				v5 ^= v4 << 8;
				v2 += v5;
				v4 += v3;
				v4 ^= v3 >>> 16;
				v1 += v4;
				v3 += v2;
				v3 ^= v2 << 10;
				v0 += v3;
				v2 += v1;
				v2 ^= v1 >>> 4;
				v7 += v2;
				v1 += v0;
				v1 ^= v0 << 8;
				v6 += v1;
				v0 += v7;
				v0 ^= v7 >>> 9;
				v5 += v0;
				v7 += v6;
			}

			// Folds the seed from results into memory eight words at a time, as seedState's first
			// pass does.
			for (int i = 0; i < 256; i += 8)
			{
				if (guard != -1808728699)
				{
					return;
				}

				v7 += results[i];
				v6 += results[i + 1];
				v5 += results[i + 2];
				v4 += results[i + 3];
				v3 += results[i + 4];
				v2 += results[i + 5];
				v1 += results[i + 6];
				v0 += results[i + 7];
				v7 ^= v6 << 11;
				v4 += v7;
				v6 += v5;
				v6 ^= v5 >>> 2;
				v3 += v6;
				v5 += v4;
				v5 ^= v4 << 8;
				v2 += v5;
				v4 += v3;
				v4 ^= v3 >>> 16;
				v1 += v4;
				v3 += v2;
				v3 ^= v2 << 10;
				v0 += v3;
				v2 += v1;
				v2 ^= v1 >>> 4;
				v7 += v2;
				v1 += v0;
				v1 ^= v0 << 8;
				v6 += v1;
				v0 += v7;
				v0 ^= v7 >>> 9;
				v5 += v0;
				v7 += v6;
				memory[i] = v7;
				memory[i + 1] = v6;
				memory[i + 2] = v5;
				memory[i + 3] = v4;
				memory[i + 4] = v3;
				memory[i + 5] = v2;
				memory[i + 6] = v1;
				memory[i + 7] = v0;
			}

			// Rereads the fresh memory so each slot depends on the whole seed.
			for (int i = 0; i < 256; i += 8)
			{
				if (guard != -1808728699)
				{
					throw new IllegalStateException();
				}

				v7 += memory[i];
				v6 += memory[i + 1];
				v5 += memory[i + 2];
				v4 += memory[i + 3];
				v3 += memory[i + 4];
				v2 += memory[i + 5];
				v1 += memory[i + 6];
				v0 += memory[i + 7];
				v7 ^= v6 << 11;
				v4 += v7;
				v6 += v5;
				v6 ^= v5 >>> 2;
				v3 += v6;
				v5 += v4;
				v5 ^= v4 << 8;
				v2 += v5;
				v4 += v3;
				v4 ^= v3 >>> 16;
				v1 += v4;
				v3 += v2;
				v3 ^= v2 << 10;
				v0 += v3;
				v2 += v1;
				v2 ^= v1 >>> 4;
				v7 += v2;
				v1 += v0;
				v1 ^= v0 << 8;
				v6 += v1;
				v0 += v7;
				v0 ^= v7 >>> 9;
				v5 += v0;
				v7 += v6;
				memory[i] = v7;
				memory[i + 1] = v6;
				memory[i + 2] = v5;
				memory[i + 3] = v4;
				memory[i + 4] = v3;
				memory[i + 5] = v2;
				memory[i + 6] = v1;
				memory[i + 7] = v0;
			}

			// Output must be generated before cursor is set, or the first read would return seed
			// words.
			generate(-1352334936);
			cursor = 5329152;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "xs.aa(" + ')');
		}
	}

	/**
	 * Runs one round on the given instance in generate's slot layout, with its own multipliers for
	 * stateB and stateA. It leaves cursor untouched.
	 */
	public static void stirFor(FrameLoader state)
	{
		if (state == null)
		{
			state.stepMix();
		}
		else
		{
			state.stateB += (state.stateC += 489595575) * -1574440625;

			for (int i = 0; i < 256; i++)
			{
				int value = state.memory[i];
				if ((i & 2) == 0)
				{
					if ((i & 1) == 0)
					{
						state.stateA = 0x53F536BF * (-884548190 * state.stateA ^ 1330869950 * state.stateA << 13);
					}
					else
					{
						state.stateA = 0x53F536BF * (state.stateA * -1110138625 ^ state.stateA * -305439794 >>> 6);
					}
				}
				else if ((i & 1) == 0)
				{
					state.stateA = 0x53F536BF * ((state.stateA * -1659414936 ^ -1110138625 * state.stateA << 2));
				}
				else
				{
					state.stateA = 0x53F536BF * (state.stateA * -453491926 ^ state.stateA * 272205637 >>> 16);
				}

				// (i + 128) & 255 reads the slot half a table away, as generate does.
				state.stateA += state.memory[i + 128 & 255] * 0x53F536BF;
				int mixed;
				state.memory[i] = mixed = -1110138625 * state.stateA + state.memory[(value & 0x3FC) >> 2] + state.stateB * 759178365;
				state.results[i] = (state.stateB = 1390698897 * (state.memory[(mixed >> 8 & 0x3FC) >> 2] + value)) * 759178365;
			}
		}
	}

	/**
	 * Moves cursor before reading. Subtracting -671067823 adds an odd number, so the decoded index
	 * changes on each call. When cursor is zero, it refills and resets cursor first; a guard of 0
	 * throws only on that path.
	 */
	public final int previousInt(byte guard)
	{
		try
		{
			if (0 == cursor * 511809457)
			{
				if (guard == 0)
				{
					throw new IllegalStateException();
				}

				generate(207369949);
				cursor = 5329152;
			}

			return results[(cursor -= -671067823) * 511809457];
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "xs.ag(" + ')');
		}
	}

	/**
	 * Same seeding as mixAndReset, without the guard or exception wrapping. It takes results as
	 * its seed, so whatever results holds at the call becomes the new seed.
	 */
	final void reseedState()
	{
		int v0 = 0x9E3779B9;
		int v1 = 0x9E3779B9;
		int v2 = 0x9E3779B9;
		int v3 = 0x9E3779B9;
		int v4 = 0x9E3779B9;
		int v5 = 0x9E3779B9;
		int v6 = 0x9E3779B9;
		int v7 = 0x9E3779B9;

		for (int i = 0; i < 4; i++)
		{
			v7 ^= v6 << 11;
			v4 += v7;
			v6 += v5;
			v6 ^= v5 >>> 2;
			v3 += v6;
			v5 += v4;
			v5 ^= v4 << 8;
			v2 += v5;
			v4 += v3;
			v4 ^= v3 >>> 16;
			v1 += v4;
			v3 += v2;
			v3 ^= v2 << 10;
			v0 += v3;
			v2 += v1;
			v2 ^= v1 >>> 4;
			v7 += v2;
			v1 += v0;
			v1 ^= v0 << 8;
			v6 += v1;
			v0 += v7;
			v0 ^= v7 >>> 9;
			v5 += v0;
			v7 += v6;
		}

		for (int i = 0; i < SIZE; i += 8)
		{
			v7 += results[i];
			v6 += results[i + 1];
			v5 += results[i + 2];
			v4 += results[i + 3];
			v3 += results[i + 4];
			v2 += results[i + 5];
			v1 += results[i + 6];
			v0 += results[i + 7];
			v7 ^= v6 << 11;
			v4 += v7;
			v6 += v5;
			v6 ^= v5 >>> 2;
			v3 += v6;
			v5 += v4;
			v5 ^= v4 << 8;
			v2 += v5;
			v4 += v3;
			v4 ^= v3 >>> 16;
			v1 += v4;
			v3 += v2;
			v3 ^= v2 << 10;
			v0 += v3;
			v2 += v1;
			v2 ^= v1 >>> 4;
			v7 += v2;
			v1 += v0;
			v1 ^= v0 << 8;
			v6 += v1;
			v0 += v7;
			v0 ^= v7 >>> 9;
			v5 += v0;
			v7 += v6;
			memory[i] = v7;
			memory[i + 1] = v6;
			memory[i + 2] = v5;
			memory[i + 3] = v4;
			memory[i + 4] = v3;
			memory[i + 5] = v2;
			memory[i + 6] = v1;
			memory[i + 7] = v0;
		}

		for (int i = 0; i < SIZE; i += 8)
		{
			v7 += memory[i];
			v6 += memory[i + 1];
			v5 += memory[i + 2];
			v4 += memory[i + 3];
			v3 += memory[i + 4];
			v2 += memory[i + 5];
			v1 += memory[i + 6];
			v0 += memory[i + 7];
			v7 ^= v6 << 11;
			v4 += v7;
			v6 += v5;
			v6 ^= v5 >>> 2;
			v3 += v6;
			v5 += v4;
			v5 ^= v4 << 8;
			v2 += v5;
			v4 += v3;
			v4 ^= v3 >>> 16;
			v1 += v4;
			v3 += v2;
			v3 ^= v2 << 10;
			v0 += v3;
			v2 += v1;
			v2 ^= v1 >>> 4;
			v7 += v2;
			v1 += v0;
			v1 ^= v0 << 8;
			v6 += v1;
			v0 += v7;
			v0 ^= v7 >>> 9;
			v5 += v0;
			v7 += v6;
			memory[i] = v7;
			memory[i + 1] = v6;
			memory[i + 2] = v5;
			memory[i + 3] = v4;
			memory[i + 4] = v3;
			memory[i + 5] = v2;
			memory[i + 6] = v1;
			memory[i + 7] = v0;
		}

		generate(-77328008);
		cursor = 5329152;
	}

	/**
	 * Same read as nextInt without guard or wrapping: refill when cursor is zero, then return the
	 * slot below it without moving cursor.
	 */
	public final int nextWord()
	{
		if (0 == cursor * 511809457)
		{
			generate(225635106);
			cursor = 5329152;
		}

		return results[cursor * 511809457 - 1];
	}

	/**
	 * Same effect as nextWord; only the value passed to generate differs, and it is below
	 * generate's throwing limit.
	 */
	public final int readInt()
	{
		if (0 == cursor * 511809457)
		{
			generate(319572255);
			cursor = 5329152;
		}

		return results[cursor * 511809457 - 1];
	}

	/**
	 * A round in generate's shape with its own multipliers and index masks, stepping stateC down
	 * instead of up; cursor is left as it was.
	 */
	final void mixRound()
	{
		stateB += (stateC -= 330505903) * 1557489875;

		for (int i = 0; i < SIZE; i++)
		{
			int value = memory[i];
			if ((i & 2) == 0)
			{
				if ((i & 1) == 0)
					stateA = -1021745464 * (-1110138625 * stateA ^ -1110138625 * stateA << 13);
				else
					stateA = 1407868671 * (stateA * -1161548108 ^ stateA * 93827657 >>> 6);
			}
			else if ((i & 1) == 0)
				stateA = (stateA * -1110138625 ^ -1110138625 * stateA << 2) * 915156420;
			else
				stateA = 1407868671 * (stateA * -1110138625 ^ stateA * -1763429483 >>> 16);

			stateA += memory[i - 592812098 & 0x2011AB42] * 1407868671;
			int mixed;
			memory[i] = mixed = 909601610 * stateA + memory[(value & 0xA18CED0D) >> 2] + stateB * 759178365;
			results[i] = (stateB = 634221781 * (memory[(mixed >> LOG_SIZE & 0xA5E27408) >> 2] + value)) * 759178365;
		}
	}

	/**
	 * The zero test multiplies by 1880435879, which is odd, so it holds exactly when cursor is
	 * zero, the same condition the other readers test.
	 */
	public final int readWord()
	{
		if (0 == cursor * 1880435879)
		{
			generate(-1038226811);
			cursor = 5329152;
		}

		return results[cursor * 511809457 - 1];
	}

	/**
	 * Another round in generate's shape with its own constants; it rewrites memory, results and
	 * stateB but not cursor.
	 */
	final void mixStep()
	{
		stateB += (stateC += 489595575) * -1904368838;
		for (int i = 0; i < 256; i++)
		{
			int arr = memory[i];
			if ((i & 2) == 0)
			{
				if ((i & 1) == 0)
					stateA = 0x53F536BF * (520653062 * stateA ^ 1459119123 * stateA << 13);
				else
					stateA = 0x53F536BF * (stateA * 1410307764 ^ stateA * -1938867618 >>> 6);
			}
			else if ((i & 1) == 0)
				stateA = (stateA * -38347677 ^ -1110138625 * stateA << 2) * 0x53F536BF;
			else
				stateA = -109855303 * (stateA * 732445666 ^ stateA * -1110138625 >>> 16);

			stateA += memory[i + 128 & 0xE82EDC4F] * 0x53F536BF;
			int mixed;
			memory[i] = mixed = 1752598710 * stateA + memory[(arr & 0x38B16B02) >> 2] + stateB * 759178365;
			results[i] = (stateB = 634221781 * (memory[(mixed >> LOG_SIZE & 0xBCA36FFD) >> 2] + arr)) * 759178365;
		}
	}

	/**
	 * Runs reseedState's sequence on the given instance, taking its results as the seed and ending
	 * with generate and a cursor reset.
	 */
	public static void refillFor(FrameLoader state)
	{
		if (state == null)
		{
			state.reseedState();
		}
		else
		{
			int v0 = 0x9E3779B9;
			int v1 = 0x9E3779B9;
			int v2 = 0x9E3779B9;
			int v3 = 0x9E3779B9;
			int v4 = 0x9E3779B9;
			int v5 = 0x9E3779B9;
			int v6 = 0x9E3779B9;
			int v7 = 0x9E3779B9;

			for (int i = 0; i < 4; i++)
			{
				v7 ^= v6 << 11;
				v4 += v7;
				v6 += v5;
				v6 ^= v5 >>> 2;
				v3 += v6;
				v5 += v4;
				v5 ^= v4 << 8;
				v2 += v5;
				v4 += v3;
				v4 ^= v3 >>> 16;
				v1 += v4;
				v3 += v2;
				v3 ^= v2 << 10;
				v0 += v3;
				v2 += v1;
				v2 ^= v1 >>> 4;
				v7 += v2;
				v1 += v0;
				v1 ^= v0 << 8;
				v6 += v1;
				v0 += v7;
				v0 ^= v7 >>> 9;
				v5 += v0;
				v7 += v6;
			}

			for (int i = 0; i < 256; i += 8)
			{
				v7 += state.results[i];
				v6 += state.results[i + 1];
				v5 += state.results[i + 2];
				v4 += state.results[i + 3];
				v3 += state.results[i + 4];
				v2 += state.results[i + 5];
				v1 += state.results[i + 6];
				v0 += state.results[i + 7];
				v7 ^= v6 << 11;
				v4 += v7;
				v6 += v5;
				v6 ^= v5 >>> 2;
				v3 += v6;
				v5 += v4;
				v5 ^= v4 << 8;
				v2 += v5;
				v4 += v3;
				v4 ^= v3 >>> 16;
				v1 += v4;
				v3 += v2;
				v3 ^= v2 << 10;
				v0 += v3;
				v2 += v1;
				v2 ^= v1 >>> 4;
				v7 += v2;
				v1 += v0;
				v1 ^= v0 << 8;
				v6 += v1;
				v0 += v7;
				v0 ^= v7 >>> 9;
				v5 += v0;
				v7 += v6;
				state.memory[i] = v7;
				state.memory[i + 1] = v6;
				state.memory[i + 2] = v5;
				state.memory[i + 3] = v4;
				state.memory[i + 4] = v3;
				state.memory[i + 5] = v2;
				state.memory[i + 6] = v1;
				state.memory[i + 7] = v0;
			}

			for (int i = 0; i < 256; i += 8)
			{
				v7 += state.memory[i];
				v6 += state.memory[i + 1];
				v5 += state.memory[i + 2];
				v4 += state.memory[i + 3];
				v3 += state.memory[i + 4];
				v2 += state.memory[i + 5];
				v1 += state.memory[i + 6];
				v0 += state.memory[i + 7];
				v7 ^= v6 << 11;
				v4 += v7;
				v6 += v5;
				v6 ^= v5 >>> 2;
				v3 += v6;
				v5 += v4;
				v5 ^= v4 << 8;
				v2 += v5;
				v4 += v3;
				v4 ^= v3 >>> 16;
				v1 += v4;
				v3 += v2;
				v3 ^= v2 << 10;
				v0 += v3;
				v2 += v1;
				v2 ^= v1 >>> 4;
				v7 += v2;
				v1 += v0;
				v1 ^= v0 << 8;
				v6 += v1;
				v0 += v7;
				v0 ^= v7 >>> 9;
				v5 += v0;
				v7 += v6;
				state.memory[i] = v7;
				state.memory[i + 1] = v6;
				state.memory[i + 2] = v5;
				state.memory[i + 3] = v4;
				state.memory[i + 4] = v3;
				state.memory[i + 5] = v2;
				state.memory[i + 6] = v1;
				state.memory[i + 7] = v0;
			}

			state.generate(63183517);
			state.cursor = 5329152;
		}
	}

	/**
	 * A round in generate's shape that steps stateC down by its own amount and uses its own stateA
	 * and stateB multipliers.
	 */
	final void mixLoop()
	{
		stateB += (stateC -= 65255567) * 1557489875;

		for (int i = 0; i < SIZE; i++)
		{
			int value = memory[i];
			if ((i & 2) == 0)
			{
				if ((i & 1) == 0)
					stateA = 0x53F536BF * (-1110138625 * stateA ^ -1110138625 * stateA << 13);
				else
					stateA = 0x53F536BF * (stateA * -1110138625 ^ stateA * -1110138625 >>> 6);
			}
			else if ((i & 1) == 0)
				stateA = (stateA * -1110138625 ^ -2078539719 * stateA << 2) * -1332707909;
			else
				stateA = 1527044817 * (stateA * 2145442028 ^ stateA * -1110138625 >>> 16);

			stateA += memory[i + 128 & 255] * -475923675;
			int mixed;
			memory[i] = mixed = -1110138625 * stateA + memory[(value & 0x3FC) >> 2] + stateB * 759178365;
			results[i] = (stateB = 2045180414 * (memory[(mixed >> LOG_SIZE & 0x3FC) >> 2] + value)) * 759178365;
		}
	}

	/**
	 * Same as previousInt without the guard or wrapping: refill on zero, move cursor, return the
	 * newly decoded slot.
	 */
	public final int previousWord()
	{
		if (cursor * 511809457 == 0)
		{
			generate(-63996459);
			cursor = 5329152;
		}

		return results[(cursor -= -671067823) * 511809457];
	}

	/**
	 * Copies seed into a new results buffer and seeds from it. A null seed throws; a seed longer
	 * than SIZE throws ArrayIndexOutOfBoundsException; a shorter one leaves the remaining words
	 * zero.
	 */
	public FrameLoader(int[] seed)
	{
		this.results = new int[SIZE];
		for (int i = 0; i < seed.length; i++)
			this.results[i] = seed[i];

		// This constant must match the value mixAndReset checks, or construction throws.
		mixAndReset(-1808728699);
	}

	/**
	 * A round that reads each memory word and writes memory[i] and results[i] like generate, with
	 * its own multipliers throughout.
	 */
	final void stepState()
	{
		stateB += (stateC += 489595575) * -467929008;

		for (int i = 0; i < 256; i++)
		{
			int value = memory[i];
			int annt;
			if ((i & 2) == 0)
			{
				if ((i & 1) == 0)
					stateA = 0x53F536BF * (98719691 * stateA ^ -1110138625 * stateA << 13);
				else
					stateA = 0x53F536BF * (stateA * -1110138625 ^ stateA * -1110138625 >>> 6);
			}
			else if ((i & 1) == 0)
				stateA = (stateA * -2067786018 ^ 246998269 * stateA << 2) * 1752063115;
			else
				stateA = 0x53F536BF * (stateA * -1110138625 ^ stateA * 323730785 >>> 16);

			stateA += memory[i + 128 & 255] * 0x53F536BF;
			memory[i] = annt = -1554282940 * stateA + memory[(value & 0x3FC) >> 2] + stateB * 759178365;
			results[i] = (stateB = -1705771328 * (memory[(annt >> LOG_SIZE & 0x3FC) >> 2] + value)) * -1400691170;
		}
	}

	/**
	 * Seeding with its own eight starting words. Like the other passes, it reads results, writes
	 * memory, then calls generate and resets cursor.
	 */
	final void seedAlt()
	{
		int v0 = 0x9E3779B9;
		int v1 = -1718995737;
		int v2 = 0x9E3779B9;
		int v3 = -1031821265;
		int v4 = -262738540;
		int v5 = 1236095240;
		int v6 = 98111193;
		int v7 = 0x9E3779B9;

		for (int i = 0; i < 4; i++)
		{
			v7 ^= v6 << 11;
			v4 += v7;
			v6 += v5;
			v6 ^= v5 >>> 2;
			v3 += v6;
			v5 += v4;
			v5 ^= v4 << 8;
			v2 += v5;
			v4 += v3;
			v4 ^= v3 >>> 16;
			v1 += v4;
			v3 += v2;
			v3 ^= v2 << 10;
			v0 += v3;
			v2 += v1;
			v2 ^= v1 >>> 4;
			v7 += v2;
			v1 += v0;
			v1 ^= v0 << 8;
			v6 += v1;
			v0 += v7;
			v0 ^= v7 >>> 9;
			v5 += v0;
			v7 += v6;
		}

		for (int i = 0; i < SIZE; i += 8)
		{
			v7 += results[i];
			v6 += results[i + 1];
			v5 += results[i + 2];
			v4 += results[i + 3];
			v3 += results[i + 4];
			v2 += results[i + 5];
			v1 += results[i + 6];
			v0 += results[i + 7];
			v7 ^= v6 << 11;
			v4 += v7;
			v6 += v5;
			v6 ^= v5 >>> 2;
			v3 += v6;
			v5 += v4;
			v5 ^= v4 << 8;
			v2 += v5;
			v4 += v3;
			v4 ^= v3 >>> 16;
			v1 += v4;
			v3 += v2;
			v3 ^= v2 << 10;
			v0 += v3;
			v2 += v1;
			v2 ^= v1 >>> 4;
			v7 += v2;
			v1 += v0;
			v1 ^= v0 << 8;
			v6 += v1;
			v0 += v7;
			v0 ^= v7 >>> 9;
			v5 += v0;
			v7 += v6;
			memory[i] = v7;
			memory[i + 1] = v6;
			memory[i + 2] = v5;
			memory[i + 3] = v4;
			memory[i + 4] = v3;
			memory[i + 5] = v2;
			memory[i + 6] = v1;
			memory[i + 7] = v0;
		}

		for (int i = 0; i < -1372786955; i += 8)
		{
			v7 += memory[i];
			v6 += memory[i + 1];
			v5 += memory[i + 2];
			v4 += memory[i + 3];
			v3 += memory[i + 4];
			v2 += memory[i + 5];
			v1 += memory[i + 6];
			v0 += memory[i + 7];
			v7 ^= v6 << 11;
			v4 += v7;
			v6 += v5;
			v6 ^= v5 >>> 2;
			v3 += v6;
			v5 += v4;
			v5 ^= v4 << 8;
			v2 += v5;
			v4 += v3;
			v4 ^= v3 >>> 16;
			v1 += v4;
			v3 += v2;
			v3 ^= v2 << 10;
			v0 += v3;
			v2 += v1;
			v2 ^= v1 >>> 4;
			v7 += v2;
			v1 += v0;
			v1 ^= v0 << 8;
			v6 += v1;
			v0 += v7;
			v0 ^= v7 >>> 9;
			v5 += v0;
			v7 += v6;
			memory[i] = v7;
			memory[i + 1] = v6;
			memory[i + 2] = v5;
			memory[i + 3] = v4;
			memory[i + 4] = v3;
			memory[i + 5] = v2;
			memory[i + 6] = v1;
			memory[i + 7] = v0;
		}

		generate(24787118);
		cursor = 5329152;
	}

	public final int readValue()
	{
		// 1955009951 is odd, so this test holds exactly when cursor is zero.
		if (0 == cursor * 1955009951)
		{
			generate(-1629969181);
			cursor = 5329152;
		}

		return results[cursor * 511809457 - 1];
	}

	/**
	 * Builds a FlagSprite from the current static values, taking element 0 of each table, so an
	 * empty table throws. It then calls SpriteDecoder.releaseSpriteBuffers before returning the sprite.
	 */
	public static FlagSprite createState(int guard)
	{
		try
		{
			FlagSprite sprite = new FlagSprite();
			sprite.maxWidth = -672965157 * SpriteDecoder.canvasWidth;
			sprite.maxHeight = PriorityComparator.sortCount * 1727464479;
			sprite.offsetX = AnimationFrames.frameIndices[0];
			sprite.offsetY = SpriteDecoder.frameOffsets[0];
			sprite.width = RenderSync.scratch[0];
			sprite.height = FrameHeightTable.heights[0];
			sprite.palette = IntPair2.sortKeys;
			sprite.pixels = PixelBuffers.scratch[0];
			SpriteDecoder.releaseSpriteBuffers();
			return sprite;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "xs.aq(" + ')');
		}
	}

	/**
	 * Static form of previousWord for a given instance. The odd multiplier -1220632425 tests
	 * cursor for zero just as the other readers do; then cursor is advanced and the newly decoded
	 * slot returned.
	 */
	public static int previousIntOf(FrameLoader state)
	{
		if (state == null)
		{
			state.peekMemory();
		}

		if (-1220632425 * state.cursor == 0)
		{
			state.generate(-1997223805);
			state.cursor = 5329152;
		}

		return state.results[(state.cursor -= -671067823) * 511809457];
	}

	/**
	 * Clears the bit range low to high in value: the width passed to BitMath.lowBitMask is 1 +
	 * high - low, and the result is shifted left by low before its inverse is ANDed in. For
	 * example, low 4 and high 7 pass a width of 4.
	 */
	public static long clearBits(long value, int low, int high, int unused)
	{
		try
		{
			long cleared = value & ~(BitMath.lowBitMask(1 + (high - low), (byte) -27) << low);
			return cleared;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "xs.as(" + ')');
		}
	}

	/**
	 * Reads memory, not results, at the index previousWord would use next, but does not store the
	 * moved cursor; a zero cursor still triggers a refill and reset first.
	 */
	public final int peekMemory()
	{
		if (cursor * 511809457 == 0)
		{
			generate(-63996459);
			cursor = 5329152;
		}

		return memory[(cursor - -671067823) * 511809457];
	}

	/**
	 * A loop over all 256 slots that takes its input words from results and writes memory, while
	 * updating cursor and all three accumulators.
	 */
	final void stepMix()
	{
		// Overwrites cursor with a value built from stateB and stateC, so later reads start from
		// that position instead of a reset one.
		cursor = stateC + (stateB = cursor + 489595575) * -467929008;

		for (int i = 0; i < 256; i++)
		{
			int value = results[i];
			int annt;
			if ((i & 2) == 0)
			{
				if ((i & 1) == 0)
					cursor = 1407868671 * (98719691 * stateA ^ -1110138625 * stateC << 13);
				else
					stateA = 1407868671 * (stateC * -1110138625 ^ stateB * -1110138625 >>> 6);
			}
			else if ((i & 1) == 0)
				stateC = (cursor * -2067786018 ^ 246998269 * stateC << 2) * 1752063115;
			else
				stateB = 1407868671 * (stateC * -1110138625 ^ stateC * 323730785 >>> 16);

			stateA = stateC + results[i + 128 & 255] * 1407868671;
			memory[i] = annt = -1554282940 * stateA + memory[(value & 0x3FC) >> 2] + stateA * 759178365;
			memory[i] = (stateC = -1705771328 * (memory[(annt >> LOG_SIZE & 0x5B843BAB) >> 2] + value)) * -1400691170;
		}
	}
}
