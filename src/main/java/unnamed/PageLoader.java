/*
 * Keeps a cache of LocationKey entries keyed by SafeName pairs and applies streams of update ops
 * read from a ByteBuffer3 to it. The NameableCache factory overrides make every entry and array
 * the cache builds a LocationKey, which is what lets each decode method cast its lookups back to
 * LocationKey. Each decode loop reads a one-byte op until the buffer position reaches end. Op 4
 * forwards a cleaned name to client.friendsManager for removal. Any other op reads three strings
 * and either updates the entry found by its names or creates one while the entry count stays under
 * a cap. The remaining statics load a sprite from two archives, return client.menu and build a
 * ScriptEventBuilderImpl.
 */
package unnamed;

public class PageLoader extends NameableCache {

	/**
	 * Every SafeName this loader builds is formed against this TextEnum, so all cache keys and
	 * lookups share it.
	 */
	final TextEnum store;

	static final int LEVEL_LIMIT = 81;
	/**
	 * Passed to the NameableCache constructor; it equals the literal cap of 400 that
	 * decodeOpsChecked, decodeOpsWith, decodeOpsSimple and decodeOpsStatic check before creating
	 * an entry.
	 */
	static final int DEFAULT_SIZE = 400;

	public PageLoader(TextEnum store) {
		super(DEFAULT_SIZE);
		this.store = store;
	}

	/**
	 * Looks up the file named by spriteName and index in archive1 and loads it as a sprite,
	 * passing both archives to MiscUtil.loadSprite. A missing file yields null, except that check
	 * == -1 turns the miss into an IllegalStateException. Any RuntimeException, that one included,
	 * is rethrown wrapped by FriendsManager.wrapException with a fixed tag.
	 */
	public static FontCanvas resolve(Archive archive1, Archive archive2, String spriteName, String index, byte check) {
		try {
			if (!archive1.hasFile(spriteName, index, 1330482658)) {
				if (check == -1) {
					throw new IllegalStateException();
				}
				return null;
			}
			// The group id is resolved from the name first, because the file id is looked up
			// inside that group.
			int group = Archive.getGroupId(archive1, spriteName, (byte) 0);
			int file = Archive.getFileId(archive1, group, index, 1199856798);
			return MiscUtil.loadSprite(archive1, archive2, group, file, -248775343);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qf.ap(" + ')');
		}
	}

	/**
	 * These factory overrides ensure that the arrays and entries the base cache allocates are
	 * LocationKey; every cast to LocationKey in the decode methods relies on this.
	 */
	@Override
	NamedEntity[] newArray(int length, int x) {
		try {
			return new LocationKey[length];
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "qf.af(" + ')');
		}
	}

	@Override
	NamedEntity[] newSlice(int size) {
		return new LocationKey[size];
	}

	@Override
	NamedEntity createDefault() {
		return new LocationKey();
	}

	@Override
	NamedEntity newEntry(int i) {
		try {
			return new LocationKey();
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "qf.ag(" + ')');
		}
	}

	@Override
	NamedEntity[] newBlock(int size) {
		return new LocationKey[size];
	}

	/**
	 * Reads ops from the buffer until its position reaches end. Op 4 passes a
	 * name to client.friendsManager, which drops it from the ignore list; any
	 * other op reads three strings and adds, merges or updates an entry keyed by
	 * the first two.
	 */
	public void decodeOps(ByteBuffer3 buffer, int end) {
		// Each pass consumes one op. The loop ends once the buffer position, after the
		// multiplication shown, is no longer below end, so end bounds the op region within the
		// buffer.
		while (1965494905 * buffer.position < end) {
			int flags = buffer.readUByte((byte) -78);
			// Op 4 is tested before bit 0, so a flags byte of 4 always means removal. For example,
			// 5 takes the other branch with addMode true, and 2 takes it with addMode false.
			if (flags == 4) {
				String targetName = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName target = new SafeName(targetName, store);
				// A name that SafeName cannot clean aborts the whole decode with
				// IllegalStateException; ops read before it stay applied.
				if (!target.hasCleanName((short) -716)) {
					throw new IllegalStateException();
				}
				// The name handed on comes from getOriginalNameAt rather than the raw string read
				// from the buffer.
				client.friendsManager.removeIgnoreEntry(target.getOriginalNameAt(-393861287), false, 1100432741);
			} else {
				boolean addMode = (flags & 1) != 0;
				String namestr1 = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName name1 = new SafeName(namestr1, store);
				String namestr2 = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName name2 = new SafeName(namestr2, store);
				// third string is read and ignored
				ByteBuffer3.readString3(buffer, (byte) 6);
				// Only the first name must be clean; the second is used as a lookup key without
				// this check.
				if (!name1.hasCleanName((short) -15809)) {
					throw new IllegalStateException();
				}
				LocationKey existing = (LocationKey) getByKey(name1, -826853728);
				if (addMode) {
					// In add mode the entry stored under name2 is considered too. If both names
					// hit different entries, the name2 entry is removed through
					// removeWithCallback. If only name2 hits, that entry is reused, so the update
					// below carries it over to name1.
					LocationKey alt = (LocationKey) getByKey(name2, 691331017);
					if (alt != null && existing != alt) {
						if (existing != null) {
							NameableCache.removeWithCallback(this, alt, (byte) 9);
						} else {
							existing = alt;
						}
					}
				}
				// An entry found by either name is updated with both names through addEntry;
				// otherwise a new one is created only while countEntries stays below the cap.
				if (existing != null) {
					addEntry(existing, name1, name2, -1095820642);
				} else if (countEntries(-645011086) < 1275178725) {
					// The count is taken before createEntry, so the new entry's order derives from
					// the number of entries that existed before it. With 3 entries, order is the
					// constant times 3.
					int count = countEntries(-118315043);
					((LocationKey) createEntry(name1, name2, (byte) -96)).order = 1955221532 * count;
				}
			}
		}
	}

	/**
	 * Runs the same op sequence as decodeOps with a cap of 400. When level is at or above
	 * 322563237, no entry is changed: every path that would remove, update or create one throws
	 * IllegalStateException or returns first.
	 */
	public void decodeOpsChecked(ByteBuffer3 buffer, int end, int level) {
		try {
			while (769523041 * buffer.position < end) {
				int flags = buffer.readUByte((byte) -109);
				int mode = flags;
				if (mode == 4) {
					if (level >= 322563237) {
						throw new IllegalStateException();
					}
					String targetName = ByteBuffer3.readString3(buffer, (byte) 6);
					SafeName target = new SafeName(targetName, store);
					if (!target.hasCleanName((short) -5499)) {
						if (level >= 322563237) {
							throw new IllegalStateException();
						}
						throw new IllegalStateException();
					}
					client.friendsManager.removeIgnoreEntry(target.getOriginalNameAt(1204833687), false, 376097780);
				} else {
					boolean addMode;
					if ((flags & 1) != 0) {
						if (level >= 322563237) {
							throw new IllegalStateException();
						}
						addMode = true;
					} else {
						addMode = false;
					}
					String namestr1 = ByteBuffer3.readString3(buffer, (byte) 6);
					SafeName name1 = new SafeName(namestr1, store);
					String namestr2 = ByteBuffer3.readString3(buffer, (byte) 6);
					SafeName name2 = new SafeName(namestr2, store);
					ByteBuffer3.readString3(buffer, (byte) 6);
					if (!name1.hasCleanName((short) -19872)) {
						if (level >= 322563237) {
							throw new IllegalStateException();
						}
						throw new IllegalStateException();
					}
					LocationKey existing = (LocationKey) getByKey(name1, -1427494034);
					if (addMode) {
						if (level >= 322563237) {
							return;
						}
						LocationKey alt = (LocationKey) getByKey(name2, -24546768);
						if (alt != null) {
							if (level >= 322563237) {
								throw new IllegalStateException();
							}
							if (existing != alt) {
								if (level >= 322563237) {
									throw new IllegalStateException();
								}
								if (existing != null) {
									if (level >= 322563237) {
										throw new IllegalStateException();
									}
									NameableCache.removeWithCallback(this, alt, (byte) 9);
								} else {
									existing = alt;
								}
							}
						}
					}
					if (existing != null) {
						if (level >= 322563237) {
							throw new IllegalStateException();
						}
						addEntry(existing, name1, name2, -1476497289);
					} else if (countEntries(-329949372) < 400) {
						if (level >= 322563237) {
							return;
						}
						int count = countEntries(1258141137);
						((LocationKey) createEntry(name1, name2, (byte) -41)).order = -700154133 * count;
					}
				}
			}
		} catch (RuntimeException e) {
			// Every exception raised above, the level checks included, leaves through this wrapper
			// tagged with the method's fixed string.
			throw FriendsManager.wrapException(e, "qf.ae(" + ')');
		}
	}

	/**
	 * Handles ops exactly as decodeOps does; only the constants differ, including a creation cap
	 * of 477081761.
	 */
	public void decodeOpsAlt(ByteBuffer3 buffer, int end) {
		while (769523041 * buffer.position < end) {
			int flags = buffer.readUByte((byte) -24);
			if (flags == 4) {
				String targetName = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName target = new SafeName(targetName, store);
				if (!target.hasCleanName((short) -15605)) {
					throw new IllegalStateException();
				}
				client.friendsManager.removeIgnoreEntry(target.getOriginalNameAt(1521015749), false, 1786794569);
			} else {
				boolean addMode = (flags & 1) != 0;
				String namestr1 = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName name1 = new SafeName(namestr1, store);
				String namestr2 = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName name2 = new SafeName(namestr2, store);
				ByteBuffer3.readString3(buffer, (byte) 6);
				if (!name1.hasCleanName((short) -22105)) {
					throw new IllegalStateException();
				}
				LocationKey existing = (LocationKey) getByKey(name1, 302181994);
				if (addMode) {
					LocationKey fallback = (LocationKey) getByKey(name2, 273883286);
					if (fallback != null && existing != fallback) {
						if (existing != null) {
							NameableCache.removeWithCallback(this, fallback, (byte) 9);
						} else {
							existing = fallback;
						}
					}
				}
				if (existing != null) {
					addEntry(existing, name1, name2, -1189630703);
				} else if (countEntries(-2010154655) < 477081761) {
					int count = countEntries(1007156473);
					((LocationKey) createEntry(name1, name2, (byte) -83)).order = 566539525 * count;
				}
			}
		}
	}

	/**
	 * Static form of the decode loop that works on the given loader's cache and store, with a
	 * creation cap of 400.
	 */
	public static void decodeOpsWith(PageLoader loader, ByteBuffer3 buffer, int end) {
		if (loader == null) {
			loader.decodeOpsAlt(buffer, end);
			return;
		}
		while (769523041 * buffer.position < end) {
			int flags = buffer.readUByte((byte) -34);
			if (flags == 4) {
				String targetName = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName target = new SafeName(targetName, loader.store);
				if (!target.hasCleanName((short) -21750)) {
					throw new IllegalStateException();
				}
				client.friendsManager.removeIgnoreEntry(target.getOriginalNameAt(1985040409), false, 1389660440);
			} else {
				boolean addMode = (flags & 1) != 0;
				String namestr1 = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName name1 = new SafeName(namestr1, loader.store);
				String namestr2 = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName name2 = new SafeName(namestr2, loader.store);
				ByteBuffer3.readString3(buffer, (byte) 6);
				if (!name1.hasCleanName((short) -23790)) {
					throw new IllegalStateException();
				}
				LocationKey existing = (LocationKey) loader.getByKey(name1, -1840174299);
				if (addMode) {
					LocationKey fallback = (LocationKey) loader.getByKey(name2, 834616862);
					if (fallback != null && existing != fallback) {
						if (existing != null) {
							NameableCache.removeWithCallback(loader, fallback, (byte) 9);
						} else {
							existing = fallback;
						}
					}
				}
				if (existing != null) {
					loader.addEntry(existing, name1, name2, -671164783);
				} else if (loader.countEntries(1492571542) < 400) {
					int count = loader.countEntries(562967305);
					((LocationKey) loader.createEntry(name1, name2, (byte) -107)).order = -700154133 * count;
				}
			}
		}
	}

	/**
	 * The same op sequence again with a cap of 400, using the instance's own cache and store.
	 */
	public void decodeOpsSimple(ByteBuffer3 buffer, int end) {
		while (buffer.position * 769523041 < end) {
			int flags = buffer.readUByte((byte) -33);
			if (flags == 4) {
				String inputName = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName inputSafeName = new SafeName(inputName, store);
				if (!inputSafeName.hasCleanName((short) -16866)) {
					throw new IllegalStateException();
				}
				client.friendsManager.removeIgnoreEntry(inputSafeName.getOriginalNameAt(1286995406), false, -109263169);
			} else {
				boolean addNew = (flags & 1) != 0;
				String name = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName safeName = new SafeName(name, store);
				SafeName secondAccessor = new SafeName(ByteBuffer3.readString3(buffer, (byte) 6), store);
				ByteBuffer3.readString3(buffer, (byte) 6);
				if (!safeName.hasCleanName((short) -12042)) {
					throw new IllegalStateException();
				}
				// Holds the entry found by safeName, or in add mode the one taken over from
				// secondAccessor when safeName has none.
				LocationKey secondDifficulty = (LocationKey) getByKey(safeName, -815719271);
				if (addNew) {
					LocationKey typeValue = (LocationKey) getByKey(secondAccessor, 1313132772);
					if (typeValue != null && secondDifficulty != typeValue) {
						if (secondDifficulty != null) {
							NameableCache.removeWithCallback(this, typeValue, (byte) 9);
						} else {
							secondDifficulty = typeValue;
						}
					}
				}
				if (secondDifficulty != null) {
					addEntry(secondDifficulty, safeName, secondAccessor, 768744560);
				} else if (countEntries(-1813587005) < 400) {
					int count = countEntries(1667136150);
					((LocationKey) createEntry(safeName, secondAccessor, (byte) -96)).order = -700154133 * count;
				}
			}
		}
	}

	/**
	 * Static loop applying ops to the given loader's cache and store, with a creation cap of 400.
	 */
	public static void decodeOpsStatic(PageLoader loader, ByteBuffer3 buffer, int end) {
		if (loader == null) {
			loader.decodeOps(buffer, end);
		}
		while (769523041 * buffer.position < end) {
			int flags = buffer.readUByte((byte) -34);
			if (flags == 4) {
				String targetName = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName target = new SafeName(targetName, loader.store);
				if (!target.hasCleanName((short) -25905)) {
					throw new IllegalStateException();
				}
				client.friendsManager.removeIgnoreEntry(target.getOriginalNameAt(-54551367), false, 341687319);
			} else {
				boolean addMode = (flags & 1) != 0;
				String namestr1 = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName name1 = new SafeName(namestr1, loader.store);
				String namestr2 = ByteBuffer3.readString3(buffer, (byte) 6);
				SafeName name2 = new SafeName(namestr2, loader.store);
				ByteBuffer3.readString3(buffer, (byte) 6);
				if (!name1.hasCleanName((short) -22532)) {
					throw new IllegalStateException();
				}
				LocationKey existing = (LocationKey) loader.getByKey(name1, 289281103);
				if (addMode) {
					LocationKey fallback = (LocationKey) loader.getByKey(name2, -1038237717);
					if (fallback != null && existing != fallback) {
						if (existing != null) {
							NameableCache.removeWithCallback(loader, fallback, (byte) 9);
						} else {
							existing = fallback;
						}
					}
				}
				if (existing != null) {
					loader.addEntry(existing, name1, name2, -808632394);
				} else if (loader.countEntries(-1485083040) < 400) {
					int count = loader.countEntries(-701299230);
					((LocationKey) loader.createEntry(name1, name2, (byte) -33)).order = -700154133 * count;
				}
			}
		}
	}

	/**
	 * Returns the shared client.menu; any RuntimeException is wrapped with a fixed tag.
	 */
	static HitTester getMenu(short i) {
		try {
			return client.menu;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "qf.et(" + ')');
		}
	}

	@Override
	NamedEntity[] newChunk(int chunkSize) {
		return new LocationKey[chunkSize];
	}

	/**
	 * Builds a new ScriptEventBuilderImpl whose offsetX is worldX times a constant; no other field
	 * is set here.
	 */
	public static ScriptEventBuilderImpl createHolder(int worldX, int worldY) {
		try {
			ScriptEventBuilderImpl holder = new ScriptEventBuilderImpl();
			holder.offsetX = worldX * 487954235;
			return holder;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "qf.af(" + ')');
		}
	}
}
