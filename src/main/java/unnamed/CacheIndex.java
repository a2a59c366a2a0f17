/*
 * Stores numbered files in a pair of files: an index file of 6-byte entries, each a 3-byte length
 * and a 3-byte first sector, and a data file of 520-byte sectors. Each sector starts with a header
 * naming the file id, the part number, the next sector of the chain and an index number, followed
 * by the payload. Readers look up the entry at 6*index and walk the chain, checking every header
 * against the request, and return null on any mismatch, bad bound or IOException. The put methods
 * first try to overwrite the file's existing chain and, if that fails, write a fresh chain at the
 * end of the data file. The index entry is written last. Every method that touches the files locks
 * on the dataFile object and moves bytes through the static 520-byte buffer.
 */
package unnamed;

import java.io.IOException;

/**
 * Holds one index file and the data file it points into. indexId is stored scaled, and its header
 * checks and writes use indexId * 1490606417.
 */
public final class CacheIndex
{

	/**
	 * Sector n starts at byte 520*n. The write paths never hand out sector 0. This object is also
	 * the lock for every read and write.
	 */
	BufferedFileAccess dataFile;

	/**
	 * Readers and putFile compare lengths against maxDataSize * -506649939. Sizes above that limit
	 * are rejected.
	 */
	int maxDataSize;

	/**
	 * The low byte of indexId * 1490606417 is the last byte of every sector header written.
	 * Readers require it to match.
	 */
	int indexId;

	/**
	 * Sized to one whole sector, 10 header bytes plus 510 payload or 8 plus 512. Index entries are
	 * also read and built in its first 6 bytes.
	 */
	static byte[] buffer;

	/**
	 * The entry for file i sits at byte 6*i.
	 */
	BufferedFileAccess indexFile;

	/**
	 * Returns the bytes of file index, or null if its entry is missing or out of range, the chain
	 * breaks, or an IOException occurs. A guard of 925468625 or more throws IllegalStateException
	 * at the first check reached. Any RuntimeException is passed to FriendsManager.wrapException
	 * with a tag, and the result is thrown.
	 */
	public byte[] readFile(int index, int guard) {
		try {
			synchronized (this.dataFile) {
				try {
					// An entry exists only if the index file reaches 6*index+6 bytes. For index 10
					// that is at least 66 bytes.
					if (this.indexFile.getLengthChecked((byte) 84) < index * 6 + 6) {
						return null;
					} else {
						BufferedFileAccess.seekWrapped(this.indexFile, index * 6);
						this.indexFile.readFully(buffer, 0, 6, (byte) -43);
						// index entry: 3-byte file size followed by 3-byte first sector
						int size = ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[2] & 255);
						// Both values are big-endian 24-bit numbers. For example, bytes 0x00,
						// 0x01, 0x02 give 258.
						int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
						if (size >= 0) {
							if (guard >= 925468625) {
								throw new IllegalStateException();
							}

							// Larger recorded sizes are treated as corrupt and give null rather
							// than a huge allocation.
							if (size <= this.maxDataSize * -506649939) {
								if (guard >= 925468625) {
									throw new IllegalStateException();
								}

								if (sector > 0) {
									if (guard >= 925468625) {
										throw new IllegalStateException();
									}

									// The first sector must be nonzero and no further than the
									// data file length in whole sectors, length / 520.
									if (sector <= this.dataFile.getLengthChecked((byte) 26) / 520L) {
										if (guard >= 925468625) {
											throw new IllegalStateException();
										}

										// With size 0 the loop below never runs, and an empty
										// array is returned.
										byte[] data = new byte[size];
										int offset = 0;
										int part = 0;

										while (offset < size) {
											if (guard >= 925468625) {
												throw new IllegalStateException();
											}

											// A chain that ends before size bytes have been copied
											// means the entry and sectors disagree.
											if (0 == sector) {
												return null;
											}

											BufferedFileAccess.seekWrapped(this.dataFile, 520L * sector);
											// Bytes still owed. Capped below at the payload a
											// single sector can hold.
											int chunk = size - offset;
											int indexNumber;
											int headerSize;
											int fileId;
											int partNumber;
											int nextSector;
											// large file ids use a 10-byte sector header, others an 8-byte one
											if (index > 65535) {
												if (guard >= 925468625) {
													throw new IllegalStateException();
												}

												if (chunk > 510) {
													chunk = 510;
												}

												headerSize = 10;
												// Header and payload come in one read, so the
												// payload sits at buffer[headerSize..].
												this.dataFile.readFully(buffer, 0, headerSize + chunk, (byte) -42);
												// A 4-byte file id, 2-byte part, 3-byte next sector
												// and 1-byte index number.
												fileId = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
												partNumber = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
												nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
												indexNumber = buffer[9] & 255;
											} else {
												if (chunk > 512) {
													if (guard >= 925468625) {
														throw new IllegalStateException();
													}

													chunk = 512;
												}

												headerSize = 8;
												this.dataFile.readFully(buffer, 0, headerSize + chunk, (byte) -28);
												// A 2-byte file id, then the same part, next-sector
												// and index-number fields as the long header.
												fileId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
												partNumber = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
												nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
												indexNumber = buffer[7] & 255;
											}

											// A sector owned by another file means the chain is
											// corrupt.
											if (fileId != index) {
												return null;
											}

											if (guard >= 925468625) {
												throw new IllegalStateException();
											}

											// Parts are numbered from 0 in chain order, so a
											// sector out of order or repeated is rejected here.
											if (partNumber != part) {
												return null;
											}

											if (guard >= 925468625) {
												throw new IllegalStateException();
											}

											// The sector must also belong to this index.
											if (1490606417 * this.indexId != indexNumber) {
												if (guard >= 925468625) {
													throw new IllegalStateException();
												}

												return null;
											}

											if (nextSector < 0) {
												return null;
											}

											if (guard >= 925468625) {
												throw new IllegalStateException();
											}

											// The next sector is bounded the same way as the
											// first. A value of 0 is allowed here and only
											// rejected if more bytes are still needed.
											if (nextSector > this.dataFile.getLengthChecked((byte) 38) / 520L) {
												if (guard >= 925468625) {
													throw new IllegalStateException();
												}

												return null;
											}

											int end = chunk + headerSize;

											// Copies the payload after the header into data.
											for (int i = headerSize; i < end; ++i) {
												if (guard >= 925468625) {
													throw new IllegalStateException();
												}

												data[offset++] = buffer[i];
											}

											// Example: a 1000-byte file at index 5 copies 512
											// bytes from part 0 and 488 from part 1. The loop then
											// stops without following part 1's next sector.
											sector = nextSector;
											++part;
										}

										return data;
									}

									return null;
								}

								return null;
							}

							if (guard >= 925468625) {
								throw new IllegalStateException();
							}
						}

						return null;
					}
				} catch (IOException e) {
					return null;
				}
			}
		} catch (RuntimeException e) {
			// Tags the wrapped RuntimeException with this method's label.
			throw FriendsManager.wrapException(e, "ua.ag(" + ')');
		}
	}

	/**
	 * Writes length bytes of data as file index and then rewrites its index entry. Returns true on
	 * success, false on any header mismatch, bad bound or IOException. With exists true it reuses
	 * the file's current chain sector by sector and switches to appending once that chain runs
	 * out. With exists false it starts a new chain at the end of the data file. Callers here pass
	 * guard 1504780471; any other value throws IllegalStateException at the first check.
	 */
	boolean writeData(int index, byte[] data, int length, boolean exists, int guard) {
		try {
			synchronized (this.dataFile) {
				try {
					int firstSector;
					if (exists) {
						if (guard != 1504780471) {
							throw new IllegalStateException();
						}

						// Without an entry there is no chain to reuse. Returning false lets the
						// put methods fall back to appending.
						if (this.indexFile.getLengthChecked((byte) 106) < index * 6 + 6) {
							if (guard != 1504780471) {
								throw new IllegalStateException();
							}

							return false;
						}

						BufferedFileAccess.seekWrapped(this.indexFile, index * 6);
						this.indexFile.readFully(buffer, 0, 6, (byte) -46);
						// Only the old first sector is needed; the old length is ignored and
						// replaced at the end.
						firstSector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
						if (firstSector <= 0) {
							return false;
						}

						if (guard != 1504780471) {
							throw new IllegalStateException();
						}

						if (firstSector > this.dataFile.getLengthChecked((byte) 86) / 520L) {
							if (guard != 1504780471) {
								throw new IllegalStateException();
							}

							return false;
						}
					} else {
						// append at the end of the data file
						this.dataFile.flush(-146597591);
						// Rounds the length up to whole sectors, so a partial trailing sector is
						// skipped. 1040 bytes give sector 2, and 1041 bytes give 3. The flush
						// comes before the length is read from getFile.
						firstSector = (int)((this.dataFile.getFile(1461308153).length() + 519L) / 520L);
						// Sector 0 is never allocated, so an empty data file starts its first
						// chain at sector 1.
						if (0 == firstSector) {
							if (guard != 1504780471) {
								throw new IllegalStateException();
							}

							firstSector = 1;
						}
					}

					int offset = 0;
					int part = 0;

					// part counts up with each sector written, and sector follows nextSector as
					// set by each pass.
					for (int sector = firstSector; offset < length; ++part) {
						// Stays 0 unless the old chain's header names a following sector. 0 here
						// means a new sector must be taken.
						int nextSector = 0;
						if (exists) {
							if (guard != 1504780471) {
								throw new IllegalStateException();
							}

							// Reads only the old header, to verify ownership and learn where the
							// old chain continues. The payload is then overwritten.
							BufferedFileAccess.seekWrapped(this.dataFile, 520L * sector);
							int fileId;
							int partNumber;
							int indexNumber;
							if (index > 65535) {
								if (guard != 1504780471) {
									throw new IllegalStateException();
								}

								this.dataFile.readFully(buffer, 0, 10, (byte) -109);
								fileId = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
								partNumber = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
								nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
								indexNumber = buffer[9] & 255;
							} else {
								this.dataFile.readFully(buffer, 0, 8, (byte) -14);
								fileId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
								partNumber = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
								nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
								indexNumber = buffer[7] & 255;
							}

							// Each mismatch returns false before this sector is written. Sectors
							// earlier in the chain have already been rewritten.
							if (fileId != index) {
								return false;
							}

							if (guard != 1504780471) {
								throw new IllegalStateException();
							}

							if (part != partNumber) {
								return false;
							}

							if (guard != 1504780471) {
								throw new IllegalStateException();
							}

							if (1490606417 * this.indexId != indexNumber) {
								if (guard != 1504780471) {
									throw new IllegalStateException();
								}

								return false;
							}

							if (nextSector < 0) {
								return false;
							}

							if (nextSector > this.dataFile.getLengthChecked((byte) 83) / 520L) {
								if (guard != 1504780471) {
									throw new IllegalStateException();
								}

								return false;
							}
						}

						// No further sector in the old chain, or none was being reused. A sector
						// at the end of the file is taken, and exists is cleared so later parts
						// skip header reads.
						if (nextSector == 0) {
							if (guard != 1504780471) {
								throw new IllegalStateException();
							}

							exists = false;
							this.dataFile.flush(357987987);
							nextSector = (int)((this.dataFile.getFile(-55480587).length() + 519L) / 520L);
							if (0 == nextSector) {
								if (guard != 1504780471) {
									throw new IllegalStateException();
								}

								++nextSector;
							}

							// While the current sector is itself the end of the file, rounding
							// gives it again. Example: with length 1040 and sector 2 being
							// written, 2 is returned, so 3 is used.
							if (sector == nextSector) {
								if (guard != 1504780471) {
									throw new IllegalStateException();
								}

								++nextSector;
							}
						}

						if (index > 65535) {
							if (guard != 1504780471) {
								throw new IllegalStateException();
							}

							// The remaining bytes fit in this sector, so next sector 0 ends the
							// chain. For 1000 bytes at index 5, part 0 has 1000 left and links on,
							// and part 1 has 488 left and is written with 0.
							if (length - offset <= 510) {
								nextSector = 0;
							}

							// Header fields in the same big-endian order the readers decode. The
							// index number byte is the low byte of indexId * 1490606417.
							buffer[0] = (byte)(index >> 24);
							buffer[1] = (byte)(index >> 16);
							buffer[2] = (byte)(index >> 8);
							buffer[3] = (byte)index;
							buffer[4] = (byte)(part >> 8);
							buffer[5] = (byte)part;
							buffer[6] = (byte)(nextSector >> 16);
							buffer[7] = (byte)(nextSector >> 8);
							buffer[8] = (byte)nextSector;
							buffer[9] = (byte)(1490606417 * this.indexId);
							BufferedFileAccess.seekWrapped(this.dataFile, 520L * sector);
							// The payload write follows directly after the header at the position
							// the header write left.
							this.dataFile.write(buffer, 0, 10, -1438906388);
							int chunk = length - offset;
							if (chunk > 510) {
								if (guard != 1504780471) {
									throw new IllegalStateException();
								}

								chunk = 510;
							}

							this.dataFile.write(data, offset, chunk, -1948474054);
							offset += chunk;
						} else {
							// Same end-of-chain test for the 8-byte header, with 512 payload bytes
							// per sector.
							if (length - offset <= 512) {
								if (guard != 1504780471) {
									throw new IllegalStateException();
								}

								nextSector = 0;
							}

							// Only the low 16 bits of index fit in this header, which is why
							// larger ids use the 10-byte form.
							buffer[0] = (byte)(index >> 8);
							buffer[1] = (byte)index;
							buffer[2] = (byte)(part >> 8);
							buffer[3] = (byte)part;
							buffer[4] = (byte)(nextSector >> 16);
							buffer[5] = (byte)(nextSector >> 8);
							buffer[6] = (byte)nextSector;
							buffer[7] = (byte)(1490606417 * this.indexId);
							BufferedFileAccess.seekWrapped(this.dataFile, 520L * sector);
							this.dataFile.write(buffer, 0, 8, -1615054154);
							int chunk = length - offset;
							if (chunk > 512) {
								if (guard != 1504780471) {
									throw new IllegalStateException();
								}

								chunk = 512;
							}

							this.dataFile.write(data, offset, chunk, -1254433763);
							offset += chunk;
						}

						sector = nextSector;
					}

					// The entry is written only after every sector, so a failure part way leaves
					// it unchanged. Only the low 24 bits of length and firstSector are stored.
					buffer[0] = (byte)(length >> 16);
					buffer[1] = (byte)(length >> 8);
					buffer[2] = (byte)length;
					buffer[3] = (byte)(firstSector >> 16);
					buffer[4] = (byte)(firstSector >> 8);
					buffer[5] = (byte)firstSector;
					BufferedFileAccess.seekWrapped(this.indexFile, index * 6);
					this.indexFile.write(buffer, 0, 6, -1324721423);
					return true;
				} catch (IOException e) {
					// An IOException anywhere reports failure, which makes the put methods try an
					// append.
					return false;
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ua.ae(" + ')');
		}
	}

	/**
	 * Checks length, then writes file index: first over its existing chain, and if that returns
	 * false, as a fresh chain at the end of the data file. A negative or too-large length reaches
	 * the IllegalArgumentException. A guard of 937747667 throws IllegalStateException instead.
	 * RuntimeExceptions are wrapped through FriendsManager.wrapException.
	 */
	public boolean putFile(int index, byte[] data, int length, int guard) {
		try {
			synchronized (this.dataFile) {
				if (length >= 0) {
					if (guard == 937747667) {
						throw new IllegalStateException();
					}

					if (length <= -506649939 * this.maxDataSize) {
						// Writes in place first; this succeeds only when the old chain's headers
						// all check out.
						boolean written = this.writeData(index, data, length, true, 1504780471);
						if (!written) {
							if (guard == 937747667) {
								throw new IllegalStateException();
							}

							// Fallback writes a new chain. The old sectors are left in the data
							// file but no longer referenced by the entry.
							written = this.writeData(index, data, length, false, 1504780471);
						}

						return written;
					}

					if (guard == 937747667) {
						throw new IllegalStateException();
					}
				}

				// The message joins the index id, index and length with commas.
				throw new IllegalArgumentException("" + this.indexId * 1490606417 + ',' + index + ',' + length);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ua.af(" + ')');
		}
	}

	/**
	 * Looks up id in camera.worldViews through NodeHashTable2.findNode and casts the node to
	 * WorldView2. A node of another type throws ClassCastException.
	 */
	public static WorldView2 findWorldView(WorldViewManager camera, int id) {
		return (WorldView2) NodeHashTable2.findNode(camera.worldViews, id);
	}

	/**
	 * Same entry lookup, bounds and chain walk as readFile, without guard checks or exception
	 * wrapping. Returns null on any failed check or IOException.
	 */
	public byte[] readFileRaw(int index) {
		synchronized (this.dataFile) {
			try {
				if (this.indexFile.getLengthChecked((byte) 19) < index * 6 + 6) {
					return null;
				} else {
					BufferedFileAccess.seekWrapped(this.indexFile, index * 6);
					this.indexFile.readFully(buffer, 0, 6, (byte) 4);
					int size = ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[2] & 255);
					int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
					if (size >= 0 && size <= this.maxDataSize * -506649939) {
						if (sector > 0 && sector <= this.dataFile.getLengthChecked((byte) 45) / 520L) {
							byte[] data = new byte[size];
							int offset = 0;
							int part = 0;

							while (offset < size) {
								if (sector == 0) {
									return null;
								}

								BufferedFileAccess.seekWrapped(this.dataFile, 520L * sector);
								int chunk = size - offset;
								int indexNumber;
								int headerSize;
								int fileId;
								int partNumber;
								int nextSector;
								if (index > 65535) {
									if (chunk > 510) {
										chunk = 510;
									}

									headerSize = 10;
									this.dataFile.readFully(buffer, 0, headerSize + chunk, (byte) -97);
									fileId = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
									partNumber = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
									nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
									indexNumber = buffer[9] & 255;
								} else {
									if (chunk > 512) {
										chunk = 512;
									}

									headerSize = 8;
									this.dataFile.readFully(buffer, 0, headerSize + chunk, (byte) -63);
									fileId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
									partNumber = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
									nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
									indexNumber = buffer[7] & 255;
								}

								// File id, part number and index number must all match, as in
								// readFile.
								if (fileId != index || partNumber != part || 1490606417 * this.indexId != indexNumber) {
									return null;
								}

								// The next sector must lie within the data file. 0 only fails if
								// more bytes are needed.
								if (nextSector < 0 || nextSector > this.dataFile.getLengthChecked((byte) 120) / 520L) {
									return null;
								}

								int end = chunk + headerSize;

								for (int i = headerSize; i < end; ++i) {
									data[offset++] = buffer[i];
								}

								sector = nextSector;
								++part;
							}

							return data;
						} else {
							return null;
						}
					} else {
						return null;
					}
				}
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * The decimal string of indexId * 1490606417, the same text toString and idString return.
	 */
	public String describeId() {
		return "" + this.indexId * 1490606417;
	}

	/**
	 * Same chain reuse, append and index-entry steps as writeData, without the guard checks.
	 * Returns false on any failed check or IOException.
	 */
	boolean writeFileData(int index, byte[] data, int length, boolean exists) {
		synchronized (this.dataFile) {
			try {
				int firstSector;
				if (exists) {
					if (this.indexFile.getLengthChecked((byte) 50) < index * 6 + 6) {
						return false;
					}

					BufferedFileAccess.seekWrapped(this.indexFile, index * 6);
					this.indexFile.readFully(buffer, 0, 6, (byte) -80);
					firstSector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
					if (firstSector <= 0 || firstSector > this.dataFile.getLengthChecked((byte) 122) / 520L) {
						return false;
					}
				} else {
					this.dataFile.flush(-151210316);
					// Rounded up to whole sectors after the flush. An empty data file gives 0,
					// which becomes 1.
					firstSector = (int)((this.dataFile.getFile(-39394314).length() + 519L) / 520L);
					if (0 == firstSector) {
						firstSector = 1;
					}
				}

				int offset = 0;
				int part = 0;

				for (int sector = firstSector; offset < length; ++part) {
					int nextSector = 0;
					if (exists) {
						BufferedFileAccess.seekWrapped(this.dataFile, 520L * sector);
						int fileId;
						int partNumber;
						int indexNumber;
						if (index > 65535) {
							this.dataFile.readFully(buffer, 0, 10, (byte) -34);
							fileId = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
							partNumber = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
							nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
							indexNumber = buffer[9] & 255;
						} else {
							this.dataFile.readFully(buffer, 0, 8, (byte) -97);
							fileId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
							partNumber = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
							nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
							indexNumber = buffer[7] & 255;
						}

						// A mismatch stops before this sector is overwritten and returns false.
						if (fileId != index || part != partNumber || 1490606417 * this.indexId != indexNumber) {
							return false;
						}

						if (nextSector < 0 || nextSector > this.dataFile.getLengthChecked((byte) 23) / 520L) {
							return false;
						}
					}

					// From here on sectors come from the end of the file. The sector == nextSector
					// step avoids linking a sector to itself while the file has not yet grown.
					if (nextSector == 0) {
						exists = false;
						this.dataFile.flush(-1188520196);
						nextSector = (int)((this.dataFile.getFile(-1595129643).length() + 519L) / 520L);
						if (0 == nextSector) {
							++nextSector;
						}

						if (sector == nextSector) {
							++nextSector;
						}
					}

					if (index > 65535) {
						// Last part: next sector 0 closes the chain.
						if (length - offset <= 510) {
							nextSector = 0;
						}

						buffer[0] = (byte)(index >> 24);
						buffer[1] = (byte)(index >> 16);
						buffer[2] = (byte)(index >> 8);
						buffer[3] = (byte)index;
						buffer[4] = (byte)(part >> 8);
						buffer[5] = (byte)part;
						buffer[6] = (byte)(nextSector >> 16);
						buffer[7] = (byte)(nextSector >> 8);
						buffer[8] = (byte)nextSector;
						buffer[9] = (byte)(1490606417 * this.indexId);
						BufferedFileAccess.seekWrapped(this.dataFile, 520L * sector);
						this.dataFile.write(buffer, 0, 10, -2078860690);
						int chunk = length - offset;
						if (chunk > 510) {
							chunk = 510;
						}

						this.dataFile.write(data, offset, chunk, -1811679037);
						offset += chunk;
					} else {
						if (length - offset <= 512) {
							nextSector = 0;
						}

						buffer[0] = (byte)(index >> 8);
						buffer[1] = (byte)index;
						buffer[2] = (byte)(part >> 8);
						buffer[3] = (byte)part;
						buffer[4] = (byte)(nextSector >> 16);
						buffer[5] = (byte)(nextSector >> 8);
						buffer[6] = (byte)nextSector;
						buffer[7] = (byte)(1490606417 * this.indexId);
						BufferedFileAccess.seekWrapped(this.dataFile, 520L * sector);
						this.dataFile.write(buffer, 0, 8, -2126180025);
						int chunk = length - offset;
						if (chunk > 512) {
							chunk = 512;
						}

						this.dataFile.write(data, offset, chunk, -1520633067);
						offset += chunk;
					}

					sector = nextSector;
				}

				// Index entry last: 3-byte length, then 3-byte first sector.
				buffer[0] = (byte)(length >> 16);
				buffer[1] = (byte)(length >> 8);
				buffer[2] = (byte)length;
				buffer[3] = (byte)(firstSector >> 16);
				buffer[4] = (byte)(firstSector >> 8);
				buffer[5] = (byte)firstSector;
				BufferedFileAccess.seekWrapped(this.indexFile, index * 6);
				this.indexFile.write(buffer, 0, 6, -1257073031);
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

	/**
	 * Keeps both files as given and stores id and maxSize multiplied by constants. No file is
	 * touched until a method runs.
	 */
	public CacheIndex(int id, BufferedFileAccess dataFile, BufferedFileAccess indexFile, int maxSize) {
		this.maxDataSize = -861595000;
		this.indexId = id * 309727153;
		this.dataFile = dataFile;
		this.indexFile = indexFile;
		this.maxDataSize = maxSize * -1941008091;
	}

	static {
		// 520 bytes is one full sector, the largest single read or write staged here.
		buffer = new byte[520];
	}

	/**
	 * Static form of readFileRaw for the given instance. It locks on that instance's dataFile, and
	 * returns null on any failed check or IOException.
	 */
	public static byte[] readFileMasked(CacheIndex cacheIndex, int index) {
		synchronized (cacheIndex.dataFile) {
			try {
				if (cacheIndex.indexFile.getLengthChecked((byte) 3) < 6 + index * 6) {
					return null;
				} else {
					BufferedFileAccess.seekWrapped(cacheIndex.indexFile, 6 * index);
					cacheIndex.indexFile.readFully(buffer, 0, 6, (byte) -39);
					int size = ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[2] & 255);
					int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
					if (size >= 0 && size <= cacheIndex.maxDataSize * -506649939) {
						if (sector > 0 && sector <= cacheIndex.dataFile.getLengthChecked((byte) 107) / 520L) {
							byte[] data = new byte[size];
							int offset = 0;
							int part = 0;

							while (offset < size) {
								if (sector == 0) {
									return null;
								}

								BufferedFileAccess.seekWrapped(cacheIndex.dataFile, 520L * sector);
								int chunk = size - offset;
								int indexNumber;
								int headerSize;
								int fileId;
								int partNumber;
								int nextSector;
								if (index > 65535) {
									if (chunk > 510) {
										chunk = 510;
									}

									headerSize = 10;
									cacheIndex.dataFile.readFully(buffer, 0, headerSize + chunk, (byte) -14);
									fileId = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
									partNumber = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
									nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
									indexNumber = buffer[9] & 255;
								} else {
									if (chunk > 512) {
										chunk = 512;
									}

									headerSize = 8;
									cacheIndex.dataFile.readFully(buffer, 0, headerSize + chunk, (byte) -34);
									fileId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
									partNumber = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
									nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
									indexNumber = buffer[7] & 255;
								}

								// Any header disagreeing with the requested file, part or index
								// ends the read with null.
								if (fileId != index || partNumber != part || 1490606417 * cacheIndex.indexId != indexNumber) {
									return null;
								}

								if (nextSector < 0 || nextSector > cacheIndex.dataFile.getLengthChecked((byte) 45) / 520L) {
									return null;
								}

								int end = chunk + headerSize;

								for (int i = headerSize; i < end; ++i) {
									data[offset++] = buffer[i];
								}

								sector = nextSector;
								++part;
							}

							return data;
						} else {
							return null;
						}
					} else {
						return null;
					}
				}
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Another static form of the same read, with the same checks and null results as readFileRaw.
	 */
	public static byte[] readFileStatic(CacheIndex cacheIndex, int index) {
		synchronized (cacheIndex.dataFile) {
			try {
				if (cacheIndex.indexFile.getLengthChecked((byte) 15) < 6 + index * 6) {
					return null;
				} else {
					BufferedFileAccess.seekWrapped(cacheIndex.indexFile, 6 * index);
					cacheIndex.indexFile.readFully(buffer, 0, 6, (byte) -71);
					int size = ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[2] & 255);
					int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
					if (size >= 0 && size <= cacheIndex.maxDataSize * -506649939) {
						if (sector > 0 && sector <= cacheIndex.dataFile.getLengthChecked((byte) 25) / 520L) {
							byte[] data = new byte[size];
							int offset = 0;
							int part = 0;

							while (offset < size) {
								if (sector == 0) {
									return null;
								}

								BufferedFileAccess.seekWrapped(cacheIndex.dataFile, 520L * sector);
								int chunk = size - offset;
								int headerSize;
								int fileId;
								int partNumber;
								int nextSector;
								int indexNumber;
								if (index > 65535) {
									if (chunk > 510) {
										chunk = 510;
									}

									headerSize = 10;
									cacheIndex.dataFile.readFully(buffer, 0, headerSize + chunk, (byte) -67);
									fileId = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
									partNumber = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
									nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
									indexNumber = buffer[9] & 255;
								} else {
									if (chunk > 512) {
										chunk = 512;
									}

									headerSize = 8;
									cacheIndex.dataFile.readFully(buffer, 0, headerSize + chunk, (byte) -2);
									fileId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
									partNumber = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
									nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
									indexNumber = buffer[7] & 255;
								}

								if (fileId != index || partNumber != part || 1490606417 * cacheIndex.indexId != indexNumber) {
									return null;
								}

								// Bounds the next sector by the data file length in whole sectors.
								if (nextSector < 0 || nextSector > cacheIndex.dataFile.getLengthChecked((byte) 19) / 520L) {
									return null;
								}

								int end = chunk + headerSize;

								for (int i = headerSize; i < end; ++i) {
									data[offset++] = buffer[i];
								}

								sector = nextSector;
								++part;
							}

							return data;
						} else {
							return null;
						}
					} else {
						return null;
					}
				}
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Same decimal id text as describeId. Any RuntimeException is wrapped through
	 * FriendsManager.wrapException.
	 */
	@Override
	public String toString() {
		try {
			return "" + this.indexId * 1490606417;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ua.toString(" + ')');
		}
	}

	/**
	 * Static put for the given instance: tries writeData over the existing chain, then as an
	 * append. A length outside the range throws IllegalArgumentException.
	 */
	public static boolean putFileStatic(CacheIndex cacheIndex, int index, byte[] data, int length) {
		synchronized (cacheIndex.dataFile) {
			boolean result;
			if (length >= 0 && length <= 84103679 * cacheIndex.maxDataSize) {
				boolean written = cacheIndex.writeData(index, data, length, true, 1504780471);
				if (!written) {
					written = cacheIndex.writeData(index, data, length, false, 1504780471);
				}

				result = written;
			} else {
				throw new IllegalArgumentException("" + cacheIndex.indexId * 640371237 + -1504366133 + index + 1049473026 + length);
			}

			return result;
		}
	}

	/**
	 * Same two-step write as putFile, without the guard or exception wrapping. A length outside
	 * the range throws IllegalArgumentException.
	 */
	public boolean putFileChecked(int index, byte[] data, int length) {
		synchronized (this.dataFile) {
			boolean result;
			if (length >= 0 && length <= -506649939 * this.maxDataSize) {
				boolean written = this.writeData(index, data, length, true, 1504780471);
				if (!written) {
					written = this.writeData(index, data, length, false, 1504780471);
				}

				result = written;
			} else {
				throw new IllegalArgumentException("" + this.indexId * 1490606417 + ',' + index + ',' + length);
			}

			return result;
		}
	}

	/**
	 * Same checks and two-step write as putFileChecked. Only the exception message text differs.
	 */
	public boolean putFileBounded(int index, byte[] data, int length) {
		synchronized (this.dataFile) {
			boolean result;
			if (length >= 0 && length <= -506649939 * this.maxDataSize) {
				boolean written = this.writeData(index, data, length, true, 1504780471);
				if (!written) {
					written = this.writeData(index, data, length, false, 1504780471);
				}

				result = written;
			} else {
				throw new IllegalArgumentException("" + this.indexId * 1490606417 + 714386172 + index + ',' + length);
			}

			return result;
		}
	}

	/**
	 * Static form of describeId.
	 */
	public static String idString(CacheIndex cacheIndex) {
		return "" + cacheIndex.indexId * 1490606417;
	}

	/**
	 * Same checks and two-step write as putFileChecked. Returns writeData's final result.
	 */
	public boolean putFileSafe(int index, byte[] data, int length) {
		synchronized (this.dataFile) {
			boolean result;
			if (length >= 0 && length <= -506649939 * this.maxDataSize) {
				boolean written = this.writeData(index, data, length, true, 1504780471);
				if (!written) {
					written = this.writeData(index, data, length, false, 1504780471);
				}

				result = written;
			} else {
				throw new IllegalArgumentException("" + this.indexId * 1490606417 + -1901785650 + index + ',' + length);
			}

			return result;
		}
	}
}
