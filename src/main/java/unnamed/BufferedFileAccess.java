/*
 * Gives positioned, buffered read and write access over a FixedSizeFileStore. Reads come from a
 * primary read-ahead cache filled from the store, or straight from the store when the request is
 * larger than that cache. Any bytes still held in the secondary write buffer are then laid over
 * the result; that buffer holds one contiguous region starting at secondaryStart. Writes collect
 * in that region while they overwrite or extend it; a write anywhere else flushes it first, and a
 * write larger than the buffer goes to the store directly and patches any overlapping bytes in the
 * cache. flushedPosition tracks the store's own cursor so that seeks are issued only when needed,
 * and unwritten bytes reach the store only through a flush or one of the close methods.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * Random-access file wrapper with a read buffer (primary) and a write buffer (secondary).
 * Stored positions and counts are scaled by constant multipliers and unscaled on every use.
 */
public class BufferedFileAccess {

	/**
	 * Count of valid bytes in secondaryBuffer, measured from secondaryStart. It grows to the
	 * furthest byte written into the region, and it is set to the full buffer size just before an
	 * overflow flush.
	 */
	int secondaryLength;

	/**
	 * Upper bound on a single read request while the primary buffer is filled; the fill loops use
	 * the same number as a literal.
	 */
	static final int MAX_CHUNK_SIZE = 200000000;

	/**
	 * Read-ahead cache. It holds primaryCount bytes copied from the store, beginning at store
	 * offset primaryStart.
	 */
	byte[] primaryBuffer;

	/**
	 * Store offset of primaryBuffer[0]. It is set to the cursor each time the cache is refilled,
	 * so a refill always starts at index 0.
	 */
	long primaryStart;

	/**
	 * Backing store. Every seek, read, write and close goes through it.
	 */
	FixedSizeFileStore file;

	/**
	 * Writes not yet in the store. Byte i belongs at store offset secondaryStart + i.
	 */
	byte[] secondaryBuffer;

	/**
	 * Store offset of secondaryBuffer[0]. An unscaled value of -1 means no writes are pending, and
	 * reads, writes and flushes test for that first.
	 */
	long secondaryStart;

	/**
	 * Number of cache bytes filled by the last refill. It is less than the capacity when the store
	 * ends early, and zero before the first fill.
	 */
	int primaryCount;

	/**
	 * Logical cursor for the next read or write. Seeks accept any non-negative value, so it may
	 * lie beyond the store's end.
	 */
	long position;

	/**
	 * Furthest extent actually written to the store. Flushes and direct writes only ever raise it.
	 */
	long committedLength;

	/**
	 * Logical length: the store's length at construction, raised to the end of any accepted write,
	 * whether or not that write has been flushed.
	 */
	long length;

	/**
	 * Where the store's own cursor is believed to sit. It is compared with the needed offset so
	 * that redundant seeks are skipped, and it advances by every byte count read or written.
	 */
	long flushedPosition;


	/**
	 * Same as seek, applied to the given instance: a negative position throws IOException with an
	 * empty message, and any other value is stored without a check against the length.
	 */
	public static void seekStatic(BufferedFileAccess target, long pos) throws IOException {
		if (target == null) {
			target.getLength();
		}
		if (pos < 0L) {
			throw new IOException("");
		}
		target.position = pos * 8716096397827618781L;
	}

	/**
	 * Returns the logical length. Because it counts buffered writes that are not yet flushed, it
	 * can exceed the store's current size.
	 */
	public long getLength() {
		return this.length * -4478789765102875247L;
	}

	/**
	 * The argument is ignored. A RuntimeException from the store is passed to
	 * FriendsManager.wrapException with a label, and whatever that returns is thrown.
	 */
	public final File getFile(int unused) {
		try {
			return this.file.getFileChecked((byte) 98);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "zc.aa(" + ')');
		}
	}

	/**
	 * Fills buffer[offset, offset+length) from the cursor and moves the cursor past the bytes
	 * delivered. If the whole range lies inside the pending write region, it is copied from there
	 * alone. Otherwise bytes come from the cache, then from a direct store read or a refill;
	 * pending writes inside the range are copied over the result, because the store does not hold
	 * them yet. code must be below 12; at 12 or more, the first guarded branch reached throws
	 * IllegalStateException or returns early.
	 */
	public void readFully(byte[] buffer, int offset, int length, byte code) throws IOException {
		try {
			try {
				// Only the end of the range is checked. The exception reports how many bytes the
				// request runs past the array.
				if (length + offset > buffer.length) {
					if (code >= 12) {
						throw new IllegalStateException();
					}
					throw new ArrayIndexOutOfBoundsException(length + offset - buffer.length);
				} else {
					// Fast path, taken when the range starts at or after secondaryStart and ends
					// within secondaryStart + secondaryLength. Example: region 100..150, cursor
					// 120, length 20 copies secondaryBuffer[20..40) and leaves the cursor at 140.
					if (this.secondaryStart * -9172750502535444855L != -1L) {
						if (code >= 12) {
							throw new IllegalStateException();
						}
						if (this.position * -3544927771012802443L >= this.secondaryStart * -9172750502535444855L) {
							if (code >= 12) {
								throw new IllegalStateException();
							}
							if (length + -3544927771012802443L * this.position <= this.secondaryLength * 1572740151 + -9172750502535444855L
									* this.secondaryStart) {
								if (code >= 12) {
									return;
								}
								System.arraycopy(this.secondaryBuffer, (int) (this.position * -3544927771012802443L
										- this.secondaryStart * -9172750502535444855L), buffer, offset, length);
								this.position += 8716096397827618781L * length;
								return;
							}
						}
					}
					// The unscaled start, offset and length are saved because the overlay step
					// places pending bytes relative to the original request, after the cursor has
					// already moved.
					long pos = -3544927771012802443L * this.position;
					int origOffset = offset;
					int origLength = length;
					// Cache hit: take whatever the cache holds from the cursor onward. Example:
					// primaryStart 0, primaryCount 100, cursor 90, length 30 gives n = 100 - 90 =
					// 10, which leaves 20 bytes to fetch from cursor 100.
					if (-3544927771012802443L * this.position >= this.primaryStart * -301448980807352485L) {
						if (code >= 12) {
							throw new IllegalStateException();
						}
						if (-3544927771012802443L * this.position < -301448980807352485L * this.primaryStart + this.primaryCount * 1424881157) {
							int n = (int) (this.primaryCount * 1424881157 - (this.position * -3544927771012802443L - -301448980807352485L
									* this.primaryStart));
							if (n > length) {
								if (code >= 12) {
									throw new IllegalStateException();
								}
								n = length;
							}
							System.arraycopy(this.primaryBuffer, (int) (-3544927771012802443L * this.position - this.primaryStart * -301448980807352485L),
									buffer, offset, n);
							this.position += n * 8716096397827618781L;
							offset += n;
							length -= n;
						}
					}
					// A remainder larger than the whole cache bypasses it and is read straight
					// into the caller's array, and the cache contents stay as they were.
					if (length > this.primaryBuffer.length) {
						if (code >= 12) {
							throw new IllegalStateException();
						}
						// On this path the store is always seeked, and flushedPosition is set to
						// the cursor to match.
						this.file.seekPosition(-3544927771012802443L * this.position);
						this.flushedPosition = this.position * 7926238075272670675L;
						int got;
						for (; length > 0; length -= got) {
							if (code >= 12) {
								throw new IllegalStateException();
							}
							// A read may return fewer bytes than requested, so the loop continues.
							// A -1 result means the store has ended; length then stays positive,
							// and the call ends in EOFException unless the overlay supplies the
							// rest.
							got = FixedSizeFileStore.readStatic(this.file, buffer, offset, length, (byte) 7);
							if (-1L == got) {
								if (code >= 12) {
									return;
								}
								break;
							}
							this.flushedPosition += -8639881215207676889L * got;
							this.position += got * 8716096397827618781L;
							offset += got;
						}
					} else if (length > 0) {
						this.fillPrimary(-820431461);
						int n = length;
						if (n > this.primaryCount * 1424881157) {
							if (code >= 12) {
								throw new IllegalStateException();
							}
							n = this.primaryCount * 1424881157;
						}
						System.arraycopy(this.primaryBuffer, 0, buffer, offset, n);
						offset += n;
						length -= n;
						this.position += 8716096397827618781L * n;
					}
					if (-1L != -9172750502535444855L * this.secondaryStart) {
						if (code >= 12) {
							throw new IllegalStateException();
						}
						// The cursor stopped before the pending region, so the store ended short
						// of it. Bytes from the cursor up to secondaryStart, capped at the end of
						// the request, are set to zero. Example: cursor 100, secondaryStart 104,
						// length 10 zeroes 4 bytes and leaves 6.
						if (this.secondaryStart * -9172750502535444855L > this.position * -3544927771012802443L) {
							if (code >= 12) {
								return;
							}
							if (length > 0) {
								if (code >= 12) {
									throw new IllegalStateException();
								}
								int n = offset + (int) (-9172750502535444855L * this.secondaryStart - this.position * -3544927771012802443L);
								if (n > offset + length) {
									if (code >= 12) {
										return;
									}
									n = offset + length;
								}
								for (; offset < n; this.position += 8716096397827618781L) {
									if (code >= 12) {
										throw new IllegalStateException();
									}
									buffer[offset++] = 0;
									length--;
								}
							}
						}
						// from and to become the overlap of the request [pos, pos+origLength) with
						// the pending region. A value left at -1 means that side found no overlap.
						long from = -1L;
						long to = -1L;
						// from is the region's start when that start falls inside the request;
						// otherwise it is the request's start when that falls inside the region.
						rangeA: {
							if (-9172750502535444855L * this.secondaryStart >= pos) {
								if (code >= 12) {
									return;
								}
								if (this.secondaryStart * -9172750502535444855L < origLength + pos) {
									if (code >= 12) {
										throw new IllegalStateException();
									}
									from = -9172750502535444855L * this.secondaryStart;
									break rangeA;
								}
							}
							if (pos >= this.secondaryStart * -9172750502535444855L) {
								if (code >= 12) {
									return;
								}
								if (pos < -9172750502535444855L * this.secondaryStart + this.secondaryLength * 1572740151) {
									if (code >= 12) {
										return;
									}
									from = pos;
								}
							}
						}
						// to is the region's end when that end falls inside the request, with the
						// request end counted as inside; otherwise it is the request's end when
						// that falls inside the region.
						rangeB: {
							if (this.secondaryLength * 1572740151 + -9172750502535444855L * this.secondaryStart > pos) {
								if (code >= 12) {
									throw new IllegalStateException();
								}
								if (this.secondaryStart * -9172750502535444855L + 1572740151 * this.secondaryLength <= pos + origLength) {
									if (code >= 12) {
										throw new IllegalStateException();
									}
									to = this.secondaryLength * 1572740151 + this.secondaryStart * -9172750502535444855L;
									break rangeB;
								}
							}
							if (origLength + pos > -9172750502535444855L * this.secondaryStart) {
								if (code >= 12) {
									throw new IllegalStateException();
								}
								if (origLength + pos <= this.secondaryStart * -9172750502535444855L + this.secondaryLength * 1572740151) {
									if (code >= 12) {
										throw new IllegalStateException();
									}
									to = pos + origLength;
								}
							}
						}
						// Example: request 90..130 and region 100..120 give from 100 and to 120,
						// and those 20 bytes land in buffer[origOffset+10, origOffset+30). If to
						// lies past the cursor, the cursor jumps to it and length drops by the
						// same amount, so a tail that exists only in pending writes still counts
						// as read.
						if (from > -1L) {
							if (code >= 12) {
								throw new IllegalStateException();
							}
							if (to > from) {
								if (code >= 12) {
									return;
								}
								System.arraycopy(this.secondaryBuffer, (int) (from - this.secondaryStart * -9172750502535444855L), buffer, origOffset
										+ (int) (from - pos), (int) (to - from));
								if (to > this.position * -3544927771012802443L) {
									length = (int) (length - (to - this.position * -3544927771012802443L));
									this.position = to * 8716096397827618781L;
								}
							}
						}
					}
				}
			} catch (IOException e) {
				// After an I/O failure the store's real offset cannot be known from these counts,
				// so the tracked offset is overwritten before the exception propagates.
				this.flushedPosition = 8639881215207676889L;
				throw e;
			}
			// Bytes still missing after every source was tried mean the request ran past all
			// readable data.
			if (length > 0) {
				if (code >= 12) {
					return;
				}
				throw new EOFException();
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "zc.ax(" + ')');
		}
	}

	/**
	 * Returns the same value as getLength; the argument is unused, and any RuntimeException goes
	 * through FriendsManager.wrapException.
	 */
	public long getLengthChecked(byte arg0) {
		try {
			return this.length * -4478789765102875247L;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "zc.ae(" + ')');
		}
	}

	/**
	 * Buffer sizes are fixed for the life of the object. primarySize is also the limit above which
	 * reads bypass the cache, and secondarySize the limit above which writes bypass the write
	 * buffer.
	 */
	public BufferedFileAccess(FixedSizeFileStore file, int primarySize, int secondarySize) throws IOException {
		this.secondaryLength = 0;
		// primaryCount starts at 0, so no read can count as a cache hit before the first refill,
		// whatever primaryStart holds.
		this.primaryStart = -5085006999404746963L;
		this.secondaryStart = 2030848033850880071L;
		this.file = file;
		// length and committedLength both come from the store's current length in one chained
		// assignment, so they start out equal.
		this.length = (this.committedLength = file.lengthOf((byte) 28) * -3446192758757445075L) * 8137704175977899221L;
		this.primaryBuffer = new byte[primarySize];
		this.secondaryBuffer = new byte[secondarySize];
		this.position = 0L;
	}

	/**
	 * Replaces the cache with up to primaryBuffer.length bytes taken from the cursor. The cursor
	 * itself does not move; only flushedPosition advances. A seek is issued only when
	 * flushedPosition differs from the cursor. code must be below -565079405, as all callers here
	 * pass; at or above it, the first guarded branch reached throws IllegalStateException or
	 * returns.
	 */
	void fillPrimary(int code) throws IOException {
		try {
			this.primaryCount = 0;
			if (-3544927771012802443L * this.position != -2878011230322865257L * this.flushedPosition) {
				if (code >= -565079405) {
					throw new IllegalStateException();
				}
				this.file.seekPosition(-3544927771012802443L * this.position);
				this.flushedPosition = 7926238075272670675L * this.position;
			}
			// The cache now begins at the cursor, which is why callers copy from index 0 right
			// after a refill.
			this.primaryStart = this.position * -3936418263664959377L;
			while (this.primaryCount * 1424881157 < this.primaryBuffer.length) {
				if (code >= -565079405) {
					throw new IllegalStateException();
				}
				int n = this.primaryBuffer.length - this.primaryCount * 1424881157;
				// Each request is capped at 200000000 bytes, so a larger buffer takes several
				// passes. A -1 result stops the loop and leaves primaryCount short.
				if (n > 200000000) {
					if (code >= -565079405) {
						throw new IllegalStateException();
					}
					n = 200000000;
				}
				int got = FixedSizeFileStore.readStatic(this.file, this.primaryBuffer, this.primaryCount * 1424881157, n, (byte) -82);
				if (-1 != got) {
					this.flushedPosition += -8639881215207676889L * got;
					this.primaryCount += 1736206029 * got;
				} else {
					if (code >= -565079405) {
						return;
					}
					break;
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "zc.ap(" + ')');
		}
	}

	/**
	 * Returns the same logical length as getLength.
	 */
	public long getEnd() {
		return this.length * -4478789765102875247L;
	}

	/**
	 * Writes the pending region to the store at secondaryStart and raises committedLength if the
	 * store grew. It then copies the written bytes into any overlapping part of the cache so that
	 * later cache hits see them, and marks the region empty. It does nothing when no writes are
	 * pending. arg must be below 681771461; every caller here passes a negative value.
	 */
	public void flush(int arg) throws IOException {
		try {
			if (-1L != this.secondaryStart * -9172750502535444855L) {
				if (arg >= 681771461) {
					throw new IllegalStateException();
				}
				// The seek is skipped when the store's cursor already sits at secondaryStart, for
				// instance right after a read or an earlier write that ended exactly there.
				if (-2878011230322865257L * this.flushedPosition != this.secondaryStart * -9172750502535444855L) {
					if (arg >= 681771461) {
						throw new IllegalStateException();
					}
					this.file.seekPosition(-9172750502535444855L * this.secondaryStart);
					this.flushedPosition = -8639116372874673441L * this.secondaryStart;
				}
				this.file.writeBytes(this.secondaryBuffer, 0, this.secondaryLength * 1572740151, (byte) 14);
				this.flushedPosition += -3979353680710842271L * this.secondaryLength;
				// committedLength only ever rises; overwriting bytes that already exist leaves it
				// unchanged.
				if (-2878011230322865257L * this.flushedPosition > this.committedLength * -9179680101356802651L) {
					if (arg >= 681771461) {
						throw new IllegalStateException();
					}
					this.committedLength = this.flushedPosition * -6722600284437297269L;
				}
				// start and end bound the overlap of the flushed region with the cached range
				// [primaryStart, primaryStart+primaryCount). Example: cache 0..100 and region
				// 80..130 give start 80 and end 100, so 20 bytes go to primaryBuffer[80..100).
				long start = -1L;
				long end = -1L;
				rangeA: {
					if (this.secondaryStart * -9172750502535444855L >= this.primaryStart * -301448980807352485L) {
						if (arg >= 681771461) {
							throw new IllegalStateException();
						}
						if (-9172750502535444855L * this.secondaryStart < this.primaryStart * -301448980807352485L + this.primaryCount * 1424881157) {
							start = -9172750502535444855L * this.secondaryStart;
							break rangeA;
						}
					}
					if (this.primaryStart * -301448980807352485L >= this.secondaryStart * -9172750502535444855L) {
						if (arg >= 681771461) {
							throw new IllegalStateException();
						}
						if (-301448980807352485L * this.primaryStart < this.secondaryStart * -9172750502535444855L + 1572740151 * this.secondaryLength) {
							if (arg >= 681771461) {
								return;
							}
							start = -301448980807352485L * this.primaryStart;
						}
					}
				}
				rangeB: {
					if (this.secondaryStart * -9172750502535444855L + this.secondaryLength * 1572740151 > this.primaryStart * -301448980807352485L) {
						if (arg >= 681771461) {
							throw new IllegalStateException();
						}
						if (this.secondaryStart * -9172750502535444855L + 1572740151 * this.secondaryLength <= -301448980807352485L * this.primaryStart
								+ this.primaryCount * 1424881157) {
							if (arg >= 681771461) {
								return;
							}
							end = this.secondaryLength * 1572740151 + -9172750502535444855L * this.secondaryStart;
							break rangeB;
						}
					}
					if (1424881157 * this.primaryCount + this.primaryStart * -301448980807352485L > this.secondaryStart * -9172750502535444855L) {
						if (arg >= 681771461) {
							throw new IllegalStateException();
						}
						if (this.primaryStart * -301448980807352485L + this.primaryCount * 1424881157 <= this.secondaryLength * 1572740151
								+ this.secondaryStart * -9172750502535444855L) {
							if (arg >= 681771461) {
								throw new IllegalStateException();
							}
							end = this.primaryCount * 1424881157 + this.primaryStart * -301448980807352485L;
						}
					}
				}
				// With no overlap, start stays -1 or end does not exceed start, and the cache is
				// left alone.
				if (start > -1L) {
					if (arg >= 681771461) {
						throw new IllegalStateException();
					}
					if (end > start) {
						if (arg >= 681771461) {
							throw new IllegalStateException();
						}
						System.arraycopy(this.secondaryBuffer, (int) (start - -9172750502535444855L * this.secondaryStart), this.primaryBuffer,
								(int) (start - -301448980807352485L * this.primaryStart), (int) (end - start));
					}
				}
				// These are the values the constructor starts with, so the next buffered write
				// opens a fresh region at its cursor.
				this.secondaryStart = 2030848033850880071L;
				this.secondaryLength = 0;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "zc.aq(" + ')');
		}
	}

	/**
	 * flush runs before the close so that pending writes reach the store. If flush throws, the
	 * close is skipped.
	 */
	public void flushAndCloseFile() throws IOException {
		this.flush(-1944386966);
		this.file.closeFile(-2002409003);
	}

	/**
	 * Flushes and closes in the same order as flushAndCloseFile. An IOException propagates
	 * unchanged; a RuntimeException goes through FriendsManager.wrapException.
	 */
	public static void closeQuietly(BufferedFileAccess target, byte code) throws IOException {
		if (target == null) {
			target.flushAndClose(code);
			return;
		}
		try {
			target.flush(-20002448);
			target.file.closeFile(-1076461516);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "zc.ag(" + ')');
		}
	}

	/**
	 * Runs the same flush-then-close sequence as flushAndCloseFile.
	 */
	public void finish() throws IOException {
		this.flush(-245229782);
		this.file.closeFile(-344142152);
	}

	/**
	 * Only negative values are rejected. A position past the logical length is accepted, and a
	 * later read there fails with EOFException unless pending writes, or the zero-filled gap
	 * before them, supply the bytes.
	 */
	public void seek(long pos) throws IOException {
		if (pos < 0L) {
			throw new IOException("");
		}
		this.position = pos * 8716096397827618781L;
	}

	/**
	 * Behaves exactly like seek.
	 */
	public void setPosition(long pos) throws IOException {
		if (pos < 0L) {
			throw new IOException("");
		}
		this.position = pos * 8716096397827618781L;
	}

	/**
	 * Returns the same logical length as getLength.
	 */
	public long getSize() {
		return this.length * -4478789765102875247L;
	}

	/**
	 * Returns the same logical length as getLength.
	 */
	public long getEndAlt() {
		return this.length * -4478789765102875247L;
	}

	/**
	 * Uses the same algorithm as readFully, without the code guards and without wrapping
	 * RuntimeExceptions. Here the final EOFException is raised outside the try, so it leaves
	 * flushedPosition untouched.
	 */
	public void readBlock(byte[] buffer, int offset, int length) throws IOException {
		try {
			if (length + offset > buffer.length) {
				throw new ArrayIndexOutOfBoundsException(length + offset - buffer.length);
			} else {
				// Served from pending writes alone when the range fits inside them. Example:
				// region 200..264, cursor 250, length 14 reads secondaryBuffer[50..64).
				if (this.secondaryStart * -9172750502535444855L != -1L && this.position * -3544927771012802443L >= this.secondaryStart * -9172750502535444855L
						&& length + -3544927771012802443L * this.position <= this.secondaryLength * 1572740151 + -9172750502535444855L * this.secondaryStart) {
					System.arraycopy(this.secondaryBuffer, (int) (this.position * -3544927771012802443L - this.secondaryStart * -9172750502535444855L),
							buffer, offset, length);
					this.position += 8716096397827618781L * length;
				} else {
					long pos = -3544927771012802443L * this.position;
					int origOffset = offset;
					int origLength = length;
					if (-3544927771012802443L * this.position >= this.primaryStart * -301448980807352485L) {
						if (-3544927771012802443L * this.position < -301448980807352485L * this.primaryStart + this.primaryCount * 1424881157) {
							int n = (int) (this.primaryCount * 1424881157 - (this.position * -3544927771012802443L - -301448980807352485L * this.primaryStart));
							if (n > length) {
								n = length;
							}
							System.arraycopy(this.primaryBuffer, (int) (-3544927771012802443L * this.position - this.primaryStart * -301448980807352485L), buffer,
									offset, n);
							this.position += n * 8716096397827618781L;
							offset += n;
							length -= n;
						}
					}
					// Example: with a 4096-byte cache, a remainder of 10000 bytes is read straight
					// into the caller's array in as many store reads as needed.
					if (length > this.primaryBuffer.length) {
						this.file.seekPosition(-3544927771012802443L * this.position);
						this.flushedPosition = this.position * 7926238075272670675L;
						int got;
						for (; length > 0; length -= got) {
							got = FixedSizeFileStore.readStatic(this.file, buffer, offset, length, (byte) -10);
							if (-1L == got) {
								break;
							}
							this.flushedPosition += -8639881215207676889L * got;
							this.position += got * 8716096397827618781L;
							offset += got;
						}
					} else if (length > 0) {
						this.fillPrimary(-607675739);
						int n = length;
						if (n > this.primaryCount * 1424881157) {
							n = this.primaryCount * 1424881157;
						}
						System.arraycopy(this.primaryBuffer, 0, buffer, offset, n);
						offset += n;
						length -= n;
						this.position += 8716096397827618781L * n;
					}
					if (-1L != -9172750502535444855L * this.secondaryStart) {
						// Zero-fills the gap between the end of the store's data and the start of
						// the pending region, capped at the end of the request.
						if (this.secondaryStart * -9172750502535444855L > this.position * -3544927771012802443L && length > 0) {
							int n = offset + (int) (-9172750502535444855L * this.secondaryStart - this.position * -3544927771012802443L);
							if (n > offset + length) {
								n = offset + length;
							}
							for (; offset < n; this.position += 8716096397827618781L) {
								buffer[offset++] = 0;
								length--;
							}
						}
						long from = -1L;
						long to = -1L;
						if (-9172750502535444855L * this.secondaryStart >= pos && this.secondaryStart * -9172750502535444855L < origLength + pos) {
							from = -9172750502535444855L * this.secondaryStart;
						} else if (pos >= this.secondaryStart * -9172750502535444855L
								&& pos < -9172750502535444855L * this.secondaryStart + this.secondaryLength * 1572740151) {
							from = pos;
						}
						if (this.secondaryLength * 1572740151 + -9172750502535444855L * this.secondaryStart > pos
								&& this.secondaryStart * -9172750502535444855L + 1572740151 * this.secondaryLength <= pos + origLength) {
							to = this.secondaryLength * 1572740151 + this.secondaryStart * -9172750502535444855L;
						} else if (origLength + pos > -9172750502535444855L * this.secondaryStart
								&& origLength + pos <= this.secondaryStart * -9172750502535444855L + this.secondaryLength * 1572740151) {
							to = pos + origLength;
						}
						// The overlay copies pending bytes over anything already read from the
						// store or cache, because those bytes are newer.
						if (from > -1L && to > from) {
							System.arraycopy(this.secondaryBuffer, (int) (from - this.secondaryStart * -9172750502535444855L), buffer, origOffset
									+ (int) (from - pos), (int) (to - from));
							if (to > this.position * -3544927771012802443L) {
								length = (int) (length - (to - this.position * -3544927771012802443L));
								this.position = to * 8716096397827618781L;
							}
						}
					}
				}
			}
		} catch (IOException e) {
			// After an I/O failure the tracked store offset is overwritten, as in readFully,
			// before the exception is rethrown.
			this.flushedPosition = 8639881215207676889L;
			throw e;
		}
		if (length > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Delegates to the store with its own byte argument and adds nothing else.
	 */
	public final File getBackingFile() {
		return this.file.getFileChecked((byte) 2);
	}

	public final File getStoreFile() {
		return this.file.getFileChecked((byte) -14);
	}

	/**
	 * Refills the given instance's cache at its cursor, using the same steps as fillPrimary but
	 * without guards or wrapping.
	 */
	public static void fillPrimaryStatic(BufferedFileAccess target) throws IOException {
		if (target == null) {
			target.flushBuffer();
			return;
		}
		target.primaryCount = 0;
		if (-3544927771012802443L * target.position != -2878011230322865257L * target.flushedPosition) {
			target.file.seekPosition(-3544927771012802443L * target.position);
			target.flushedPosition = 7926238075272670675L * target.position;
		}
		target.primaryStart = target.position * -3936418263664959377L;
		while (target.primaryCount * 1424881157 < target.primaryBuffer.length) {
			int n = target.primaryBuffer.length - target.primaryCount * 1424881157;
			if (n > 200000000) {
				n = 200000000;
			}
			int got = FixedSizeFileStore.readStatic(target.file, target.primaryBuffer, target.primaryCount * 1424881157, n, (byte) -26);
			if (-1L == got) {
				break;
			}
			target.flushedPosition += -8639881215207676889L * got;
			target.primaryCount += 1736206029 * got;
		}
	}

	/**
	 * Reads exactly buffer.length bytes from the cursor. It passes -33, which is below readFully's
	 * limit of 12, so no guard fires. An empty array returns without reading anything.
	 */
	public void readArrayFully(byte[] buffer) throws IOException {
		this.readFully(buffer, 0, buffer.length, (byte) -33);
	}

	/**
	 * Same algorithm as readBlock, written with an early return on the fast path.
	 */
	public void readChunk(byte[] buffer, int offset, int length) throws IOException {
		try {
			if (length + offset > buffer.length) {
				throw new ArrayIndexOutOfBoundsException(length + offset - buffer.length);
			}
			if (-9172750502535444855L * this.secondaryStart != -1L
					&& this.position * -3544927771012802443L >= this.secondaryStart * -9172750502535444855L
					&& length + -3544927771012802443L * this.position <= this.secondaryLength * 1572740151 + -9172750502535444855L * this.secondaryStart) {
				System.arraycopy(this.secondaryBuffer, (int) (this.position * -3544927771012802443L - this.secondaryStart * -9172750502535444855L),
						buffer, offset, length);
				this.position += 8716096397827618781L * length;
				return;
			}
			long pos = -3544927771012802443L * this.position;
			int origOffset = offset;
			int origLength = length;
			if (-3544927771012802443L * this.position >= this.primaryStart * -301448980807352485L
					&& -3544927771012802443L * this.position < -301448980807352485L * this.primaryStart + this.primaryCount * 1424881157) {
				int n = (int) (this.primaryCount * 1424881157 - (this.position * -3544927771012802443L - -301448980807352485L * this.primaryStart));
				if (n > length) {
					n = length;
				}
				System.arraycopy(this.primaryBuffer, (int) (-3544927771012802443L * this.position - this.primaryStart * -301448980807352485L),
						buffer, offset, n);
				this.position += n * 8716096397827618781L;
				offset += n;
				length -= n;
			}
			// The cache is bypassed for large remainders, so a direct read here does not change
			// primaryStart or primaryCount.
			if (length > this.primaryBuffer.length) {
				this.file.seekPosition(-3544927771012802443L * this.position);
				this.flushedPosition = this.position * 7926238075272670675L;
				int got;
				for (; length > 0; length -= got) {
					got = FixedSizeFileStore.readStatic(this.file, buffer, offset, length, (byte) -2);
					if (-1L == got) {
						break;
					}
					this.flushedPosition += -8639881215207676889L * got;
					this.position += got * 8716096397827618781L;
					offset += got;
				}
			} else if (length > 0) {
				this.fillPrimary(-787149914);
				int n = length;
				if (n > this.primaryCount * 1424881157) {
					n = this.primaryCount * 1424881157;
				}
				System.arraycopy(this.primaryBuffer, 0, buffer, offset, n);
				offset += n;
				length -= n;
				this.position += 8716096397827618781L * n;
			}
			if (-1L != -9172750502535444855L * this.secondaryStart) {
				if (this.secondaryStart * -9172750502535444855L > this.position * -3544927771012802443L && length > 0) {
					int n = offset + (int) (-9172750502535444855L * this.secondaryStart - this.position * -3544927771012802443L);
					if (n > offset + length) {
						n = offset + length;
					}
					for (; offset < n; this.position += 8716096397827618781L) {
						buffer[offset++] = 0;
						length--;
					}
				}
				long from = -1L;
				long to = -1L;
				if (-9172750502535444855L * this.secondaryStart >= pos && this.secondaryStart * -9172750502535444855L < origLength + pos) {
					from = -9172750502535444855L * this.secondaryStart;
				} else if (pos >= this.secondaryStart * -9172750502535444855L
						&& pos < -9172750502535444855L * this.secondaryStart + this.secondaryLength * 1572740151) {
					from = pos;
				}
				if (this.secondaryLength * 1572740151 + -9172750502535444855L * this.secondaryStart > pos
						&& this.secondaryStart * -9172750502535444855L + 1572740151 * this.secondaryLength <= pos + origLength) {
					to = this.secondaryLength * 1572740151 + this.secondaryStart * -9172750502535444855L;
				} else if (origLength + pos > -9172750502535444855L * this.secondaryStart
						&& origLength + pos <= this.secondaryStart * -9172750502535444855L + this.secondaryLength * 1572740151) {
					to = pos + origLength;
				}
				if (from > -1L && to > from) {
					System.arraycopy(this.secondaryBuffer, (int) (from - this.secondaryStart * -9172750502535444855L), buffer, origOffset
							+ (int) (from - pos), (int) (to - from));
					if (to > this.position * -3544927771012802443L) {
						length = (int) (length - (to - this.position * -3544927771012802443L));
						this.position = to * 8716096397827618781L;
					}
				}
			}
		} catch (IOException e) {
			this.flushedPosition = 8639881215207676889L;
			throw e;
		}
		if (length > 0) {
			throw new EOFException();
		}
	}

	/**
	 * A negative position throws IOException. Any other position is stored, and a RuntimeException
	 * goes through FriendsManager.wrapException.
	 */
	public static void seekWrapped(BufferedFileAccess target, long pos) throws IOException {
		if (target == null) {
			target.seekUnchecked(pos);
		}
		try {
			if (pos < 0L) {
				throw new IOException("");
			}
			target.position = pos * 8716096397827618781L;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "zc.af(" + ')');
		}
	}

	/**
	 * Copies length bytes from buffer[offset] to the cursor and advances the cursor. Small writes
	 * go into the pending region, and writes larger than secondaryBuffer go straight to the store.
	 * code must be below -1116139664; at or above it, the first guarded branch reached throws
	 * IllegalStateException or returns without completing the write.
	 */
	public void write(byte[] buffer, int offset, int length, int code) throws IOException {
		try {
			try {
				// The logical length grows as soon as the write is accepted, before anything
				// reaches the store. Example: cursor 95, length 10 and logical length 100 give a
				// new length of 105.
				if (this.position * -3544927771012802443L + length > -4478789765102875247L * this.length) {
					if (code >= -1116139664) {
						throw new IllegalStateException();
					}
					this.length = (-3544927771012802443L * this.position + length) * -7885077193425349775L;
				}
				// The region must stay one contiguous run. A cursor inside it, or exactly at its
				// end, overwrites or appends; a cursor before it, or past its end where a gap
				// would open, forces a flush first.
				if (this.secondaryStart * -9172750502535444855L != -1L) {
					if (code >= -1116139664) {
						throw new IllegalStateException();
					}
					if (-3544927771012802443L * this.position >= -9172750502535444855L * this.secondaryStart) {
						if (code >= -1116139664) {
							throw new IllegalStateException();
						}
						if (-3544927771012802443L * this.position > this.secondaryLength * 1572740151 + -9172750502535444855L
								* this.secondaryStart) {
							if (code >= -1116139664) {
								throw new IllegalStateException();
							}
							this.flush(-1359286168);
						}
					} else {
						this.flush(-1359286168);
					}
				}
				if (this.secondaryStart * -9172750502535444855L != -1L) {
					if (code >= -1116139664) {
						return;
					}
					// Overflow: fill the rest of the buffer, mark it full and flush. Example: a
					// 64-byte buffer with secondaryStart 100, cursor 110 and length 80 copies 54
					// bytes, moves the cursor to 164, flushes, and leaves 26 bytes to buffer
					// afresh.
					if (length + this.position * -3544927771012802443L > this.secondaryStart * -9172750502535444855L + this.secondaryBuffer.length) {
						if (code >= -1116139664) {
							return;
						}
						int n = (int) (this.secondaryBuffer.length - (-3544927771012802443L * this.position - -9172750502535444855L * this.secondaryStart));
						System.arraycopy(buffer, offset, this.secondaryBuffer, (int) (-3544927771012802443L * this.position - -9172750502535444855L
								* this.secondaryStart), n);
						this.position += 8716096397827618781L * n;
						offset += n;
						length -= n;
						this.secondaryLength = this.secondaryBuffer.length * 915429767;
						this.flush(-10292324);
					}
				}
				// A write this large always finds no region pending: it was flushed either because
				// the cursor lay outside the region or because the write overflowed it.
				if (length > this.secondaryBuffer.length) {
					if (code >= -1116139664) {
						throw new IllegalStateException();
					}
					if (-3544927771012802443L * this.position != this.flushedPosition * -2878011230322865257L) {
						if (code >= -1116139664) {
							throw new IllegalStateException();
						}
						this.file.seekPosition(-3544927771012802443L * this.position);
						this.flushedPosition = this.position * 7926238075272670675L;
					}
					this.file.writeBytes(buffer, offset, length, (byte) -71);
					this.flushedPosition += -8639881215207676889L * length;
					if (this.flushedPosition * -2878011230322865257L > -9179680101356802651L * this.committedLength) {
						if (code >= -1116139664) {
							return;
						}
						this.committedLength = this.flushedPosition * -6722600284437297269L;
					}
					// start and end bound the part of the cache that the direct write covered.
					// Example: cache 0..100, cursor 50 and length 200 give start 50 and end 100,
					// so buffer[offset..offset+50) replaces primaryBuffer[50..100).
					long start = -1L;
					long end = -1L;
					rangeA: {
						if (-3544927771012802443L * this.position >= -301448980807352485L * this.primaryStart) {
							if (code >= -1116139664) {
								throw new IllegalStateException();
							}
							if (this.position * -3544927771012802443L < this.primaryCount * 1424881157 + this.primaryStart * -301448980807352485L) {
								if (code >= -1116139664) {
									return;
								}
								start = -3544927771012802443L * this.position;
								break rangeA;
							}
						}
						if (this.primaryStart * -301448980807352485L >= this.position * -3544927771012802443L) {
							if (code >= -1116139664) {
								throw new IllegalStateException();
							}
							if (-301448980807352485L * this.primaryStart < length + this.position * -3544927771012802443L) {
								if (code >= -1116139664) {
									return;
								}
								start = this.primaryStart * -301448980807352485L;
							}
						}
					}
					rangeB: {
						if (length + this.position * -3544927771012802443L > -301448980807352485L * this.primaryStart) {
							if (code >= -1116139664) {
								throw new IllegalStateException();
							}
							if (length + this.position * -3544927771012802443L <= this.primaryStart * -301448980807352485L + this.primaryCount * 1424881157) {
								if (code >= -1116139664) {
									throw new IllegalStateException();
								}
								end = -3544927771012802443L * this.position + length;
								break rangeB;
							}
						}
						if (this.primaryCount * 1424881157 + -301448980807352485L * this.primaryStart > this.position * -3544927771012802443L
								&& this.primaryStart * -301448980807352485L + this.primaryCount * 1424881157 <= this.position * -3544927771012802443L
										+ length) {
							if (code >= -1116139664) {
								throw new IllegalStateException();
							}
							end = 1424881157 * this.primaryCount + this.primaryStart * -301448980807352485L;
						}
					}
					if (start > -1L) {
						if (code >= -1116139664) {
							throw new IllegalStateException();
						}
						if (end > start) {
							if (code >= -1116139664) {
								throw new IllegalStateException();
							}
							System.arraycopy(buffer, (int) (offset + start - -3544927771012802443L * this.position), this.primaryBuffer,
									(int) (start - this.primaryStart * -301448980807352485L), (int) (end - start));
						}
					}
					this.position += length * 8716096397827618781L;
					return;
				}
				// A zero-length write ends here without opening a region.
				if (length <= 0) {
					return;
				}
				if (code >= -1116139664) {
					return;
				}
				// A new region begins at the cursor, so the first buffered byte goes to
				// secondaryBuffer[0].
				if (-9172750502535444855L * this.secondaryStart == -1L) {
					if (code >= -1116139664) {
						throw new IllegalStateException();
					}
					this.secondaryStart = this.position * 2119117756395833229L;
				}
				System.arraycopy(buffer, offset, this.secondaryBuffer, (int) (-3544927771012802443L * this.position - this.secondaryStart
						* -9172750502535444855L), length);
				this.position += length * 8716096397827618781L;
				// secondaryLength only grows. Example: region start 100, secondaryLength 10,
				// cursor 105 and a 3-byte write end at 108 and keep 10; a write ending at 115
				// raises it to 15.
				if (this.position * -3544927771012802443L - -9172750502535444855L * this.secondaryStart > 1572740151 * this.secondaryLength) {
					this.secondaryLength = (int) (this.position * -3544927771012802443L - this.secondaryStart * -9172750502535444855L) * 915429767;
				}
			} catch (IOException e) {
				this.flushedPosition = 8639881215207676889L;
				throw e;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "zc.al(" + ')');
		}
	}

	/**
	 * Performs the same refill as fillPrimary, without the guard or the wrapping.
	 */
	void refillPrimary() throws IOException {
		this.primaryCount = 0;
		if (-3544927771012802443L * this.position != -2878011230322865257L * this.flushedPosition) {
			this.file.seekPosition(-3544927771012802443L * this.position);
			this.flushedPosition = 7926238075272670675L * this.position;
		}
		this.primaryStart = this.position * -3936418263664959377L;
		while (this.primaryCount * 1424881157 < this.primaryBuffer.length) {
			int n = this.primaryBuffer.length - this.primaryCount * 1424881157;
			if (n > 200000000) {
				n = 200000000;
			}
			int got = FixedSizeFileStore.readStatic(this.file, this.primaryBuffer, this.primaryCount * 1424881157, n, (byte) -104);
			if (-1L == got) {
				break;
			}
			this.flushedPosition += -8639881215207676889L * got;
			this.primaryCount += 1736206029 * got;
		}
	}

	/**
	 * Performs the same refill again; only the byte argument passed to readStatic differs.
	 */
	void refillPrimaryAlt() throws IOException {
		this.primaryCount = 0;
		if (-3544927771012802443L * this.position != -2878011230322865257L * this.flushedPosition) {
			this.file.seekPosition(-3544927771012802443L * this.position);
			this.flushedPosition = 7926238075272670675L * this.position;
		}
		this.primaryStart = this.position * -3936418263664959377L;
		while (this.primaryCount * 1424881157 < this.primaryBuffer.length) {
			int n = this.primaryBuffer.length - this.primaryCount * 1424881157;
			if (n > 200000000) {
				n = 200000000;
			}
			int got = FixedSizeFileStore.readStatic(this.file, this.primaryBuffer, this.primaryCount * 1424881157, n, (byte) -1);
			if (-1L == got) {
				break;
			}
			this.flushedPosition += -8639881215207676889L * got;
			this.primaryCount += 1736206029 * got;
		}
	}

	/**
	 * Reads buffer.length bytes through readFully with code -106, and wraps any RuntimeException
	 * with a label.
	 */
	public static void readFullyStatic(BufferedFileAccess target, byte[] buffer, short mode) throws IOException {
		if (target == null) {
			target.readArray(buffer, mode);
		}
		try {
			target.readFully(buffer, 0, buffer.length, (byte) -106);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "zc.as(" + ')');
		}
	}

	/**
	 * Uses the same algorithm as write, without the code guards or the wrapping of
	 * RuntimeExceptions.
	 */
	public void writeBytes(byte[] buffer, int offset, int length) throws IOException {
		try {
			if (this.position * -3544927771012802443L + length > -4478789765102875247L * this.length) {
				this.length = (-3544927771012802443L * this.position + length) * -7885077193425349775L;
			}
			if (this.secondaryStart * -9172750502535444855L != -1L) {
				// The empty branch keeps the region when the cursor lies within it or at its end;
				// any other cursor flushes it first.
				if (-3544927771012802443L * this.position >= -9172750502535444855L * this.secondaryStart
						&& -3544927771012802443L * this.position <= this.secondaryLength * 1572740151 + -9172750502535444855L * this.secondaryStart) {
				} else {
					this.flush(-575159197);
				}
			}
			if (this.secondaryStart * -9172750502535444855L != -1L) {
				if (length + this.position * -3544927771012802443L > this.secondaryStart * -9172750502535444855L + this.secondaryBuffer.length) {
					int n = (int) (this.secondaryBuffer.length - (-3544927771012802443L * this.position - -9172750502535444855L * this.secondaryStart));
					System.arraycopy(buffer, offset, this.secondaryBuffer,
							(int) (-3544927771012802443L * this.position - -9172750502535444855L * this.secondaryStart), n);
					this.position += 8716096397827618781L * n;
					offset += n;
					length -= n;
					this.secondaryLength = this.secondaryBuffer.length * 915429767;
					this.flush(-815846242);
				}
			}
			if (length > this.secondaryBuffer.length) {
				if (-3544927771012802443L * this.position != this.flushedPosition * -2878011230322865257L) {
					this.file.seekPosition(-3544927771012802443L * this.position);
					this.flushedPosition = this.position * 7926238075272670675L;
				}
				// Direct store write. flushedPosition and committedLength advance as in a flush,
				// and any overlapping cache bytes are patched below.
				this.file.writeBytes(buffer, offset, length, (byte) 53);
				this.flushedPosition += -8639881215207676889L * length;
				if (this.flushedPosition * -2878011230322865257L > -9179680101356802651L * this.committedLength) {
					this.committedLength = this.flushedPosition * -6722600284437297269L;
				}
				long start = -1L;
				long end = -1L;
				if (-3544927771012802443L * this.position >= -301448980807352485L * this.primaryStart
						&& this.position * -3544927771012802443L < this.primaryCount * 1424881157 + this.primaryStart * -301448980807352485L) {
					start = -3544927771012802443L * this.position;
				} else if (this.primaryStart * -301448980807352485L >= this.position * -3544927771012802443L
						&& -301448980807352485L * this.primaryStart < length + this.position * -3544927771012802443L) {
					start = this.primaryStart * -301448980807352485L;
				}
				if (length + this.position * -3544927771012802443L > -301448980807352485L * this.primaryStart
						&& length + this.position * -3544927771012802443L <= this.primaryStart * -301448980807352485L + this.primaryCount * 1424881157) {
					end = -3544927771012802443L * this.position + length;
				} else if (this.primaryCount * 1424881157 + -301448980807352485L * this.primaryStart > this.position * -3544927771012802443L
						&& this.primaryStart * -301448980807352485L + this.primaryCount * 1424881157 <= this.position * -3544927771012802443L + length) {
					end = 1424881157 * this.primaryCount + this.primaryStart * -301448980807352485L;
				}
				if (start > -1L && end > start) {
					System.arraycopy(buffer, (int) (offset + start - -3544927771012802443L * this.position), this.primaryBuffer,
							(int) (start - this.primaryStart * -301448980807352485L), (int) (end - start));
				}
				this.position += length * 8716096397827618781L;
				return;
			}
			if (length <= 0) {
				return;
			}
			// Opens a region at the cursor when none is pending.
			if (-9172750502535444855L * this.secondaryStart == -1L) {
				this.secondaryStart = this.position * 2119117756395833229L;
			}
			System.arraycopy(buffer, offset, this.secondaryBuffer, (int) (-3544927771012802443L * this.position - this.secondaryStart
					* -9172750502535444855L), length);
			this.position += length * 8716096397827618781L;
			if (this.position * -3544927771012802443L - -9172750502535444855L * this.secondaryStart > 1572740151 * this.secondaryLength) {
				this.secondaryLength = (int) (this.position * -3544927771012802443L - this.secondaryStart * -9172750502535444855L) * 915429767;
			}
		} catch (IOException e) {
			this.flushedPosition = 8639881215207676889L;
			throw e;
		}
	}

	/**
	 * Performs the same flush as flush, without the guards or the wrapping of RuntimeExceptions.
	 */
	public void flushBuffer() throws IOException {
		if (-1L != this.secondaryStart * -9172750502535444855L) {
			if (-2878011230322865257L * this.flushedPosition != this.secondaryStart * -9172750502535444855L) {
				this.file.seekPosition(-9172750502535444855L * this.secondaryStart);
				this.flushedPosition = -8639116372874673441L * this.secondaryStart;
			}
			this.file.writeBytes(this.secondaryBuffer, 0, this.secondaryLength * 1572740151, (byte) -24);
			this.flushedPosition += -3979353680710842271L * this.secondaryLength;
			if (-2878011230322865257L * this.flushedPosition > this.committedLength * -9179680101356802651L) {
				this.committedLength = this.flushedPosition * -6722600284437297269L;
			}
			long start = -1L;
			long end = -1L;
			if (this.secondaryStart * -9172750502535444855L >= this.primaryStart * -301448980807352485L
					&& -9172750502535444855L * this.secondaryStart < this.primaryStart * -301448980807352485L + this.primaryCount * 1424881157) {
				start = -9172750502535444855L * this.secondaryStart;
			} else if (this.primaryStart * -301448980807352485L >= this.secondaryStart * -9172750502535444855L
					&& -301448980807352485L * this.primaryStart < this.secondaryStart * -9172750502535444855L + 1572740151 * this.secondaryLength) {
				start = -301448980807352485L * this.primaryStart;
			}
			if (this.secondaryStart * -9172750502535444855L + this.secondaryLength * 1572740151 > this.primaryStart * -301448980807352485L
					&& this.secondaryStart * -9172750502535444855L + 1572740151 * this.secondaryLength <= -301448980807352485L * this.primaryStart
							+ this.primaryCount * 1424881157) {
				end = this.secondaryLength * 1572740151 + -9172750502535444855L * this.secondaryStart;
			} else if (1424881157 * this.primaryCount + this.primaryStart * -301448980807352485L > this.secondaryStart * -9172750502535444855L
					&& this.primaryStart * -301448980807352485L + this.primaryCount * 1424881157 <= this.secondaryLength * 1572740151
							+ this.secondaryStart * -9172750502535444855L) {
				end = this.primaryCount * 1424881157 + this.primaryStart * -301448980807352485L;
			}
			if (start > -1L && end > start) {
				System.arraycopy(this.secondaryBuffer, (int) (start - -9172750502535444855L * this.secondaryStart), this.primaryBuffer,
						(int) (start - -301448980807352485L * this.primaryStart), (int) (end - start));
			}
			this.secondaryStart = 2030848033850880071L;
			this.secondaryLength = 0;
		}
	}

	/**
	 * Reads buffer.length bytes, like readFullyStatic. The method has no throws clause, yet
	 * IOException and EOFException still reach the caller through rethrowUnchecked.
	 */
	public void readArray(byte[] buffer, short mode) {
		try {
			try {
				this.readFully(buffer, 0, buffer.length, (byte) -106);
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "zc.as(" + ')');
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Rejects negative values. Otherwise it only moves the cursor, as seek does; length and the
	 * store itself are not touched.
	 */
	public void seekUnchecked(long pos) {
		try {
			try {
				// The IOException is not declared; rethrowUnchecked lets it leave the method
				// unchanged.
				if (pos < 0L) {
					throw new IOException("");
				} else {
					this.position = pos * 8716096397827618781L;
				}
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "zc.af(" + ')');
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Flushes and then closes, as flushAndCloseFile does, but without a throws clause; checked
	 * exceptions escape through rethrowUnchecked.
	 */
	public void flushAndClose(byte code) {
		try {
			try {
				this.flush(-20002448);
				this.file.closeFile(-1076461516);
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "zc.ag(" + ')');
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	// Rethrows any throwable without declaring it (checked exceptions pass through unchecked).
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
		// The cast is unchecked and erased, so nothing is checked at run time. Because this method
		// never returns, callers write throw rethrowUnchecked(t) only so that the compiler sees
		// the path end.
		throw (T) throwable;
	}
}
