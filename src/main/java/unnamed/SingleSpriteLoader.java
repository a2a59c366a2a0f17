/*
 * Static helpers only: the constructor throws Error, so instances cannot be made. They load a
 * sprite from an archive, test bit flags, check base-10 digit strings and size the varbit and varp
 * tables. advanceLoadingStep drives world loading across repeated calls: one call creates and
 * starts a SceneLoadTask, and later calls finish it once it reports done.
 */
package unnamed;

public abstract class SingleSpriteLoader {

	/**
	 * Returns null when the file is absent. When the data is null, check 1 gives null and any
	 * other value throws IllegalStateException, wrapped. On success the returned sprite comes from
	 * FrameLoader.createState after SpriteSet.loadSprites has consumed the bytes.
	 */
	public static FlagSprite loadSpriteFromArchive(Archive archive, String group, String file, byte check) {
		try {
			if (!archive.hasFile(group, file, -761666803)) {
				return null;
			}
            // The group id is resolved first because the file id and the bytes are looked up
            // inside that group.
            int groupId = Archive.getGroupId(archive, group, (byte) 0);
            int spriteId = Archive.getFileId(archive, groupId, file, 1635689864);
            byte[] data = Archive.getFile(archive, groupId, spriteId, -421532835);
            boolean loaded;
            if (data == null) {
				loaded = false;
			} else {
				SpriteSet.loadSprites(data, -1303024533);
				loaded = true;
			}
            FlagSprite sprite;
            if (!loaded) {
				if (check != 1) {
					throw new IllegalStateException();
				}
                sprite = null;
            } else {
                sprite = FrameLoader.createState(1893925369);
            }
            return sprite;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wk.as(").append(')').toString());
		}
	}

	public static boolean hasFlag(int flags, BitFlag flag) {
		// True when flags shares any set bit with the flag's value.
		return (flags & (flag.getValue(-785438831))) != 0;
	}

	SingleSpriteLoader() throws Throwable {
		throw new Error();
	}

	public static boolean isValidDigits(CharSequence sequence, byte dummy) {
		try {
			// The result is whatever parseRadix reports for radix 10 with the true option.
			return MapRegionView.parseRadix(sequence, 10, true, 749159305);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wk.ae(").append(')').toString());
		}
	}

	public static void initTables(int size, int dummy) {
		try {
			// Both tables get the same size and replace their previous arrays; refreshTables runs
			// only after both exist.
			client.varbits = new int[size];
			IntStack.varps = new int[size];
			client.refreshTables(-1);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wk.ag(").append(')').toString());
		}
	}

    static void advanceLoadingStep(WorldView2 view, byte dummy) {
        int state = ClientHost.clientInstance.getGameState();
        // With assertions on, the game state must be 25 or 30 and a world load must be pending.
        if (!client.$assertionsOff && state != 25 && state != 30) {
            throw new AssertionError();
        } else if (!client.$assertionsOff && !client.worldLoadPending) {
            throw new AssertionError();
        } else if (client.worldLoader != null) {
            if (client.worldLoader.isDone()) {
                // The loader reference and worldLoading are cleared before finishWorldLoad, and
                // worldLoadPending and sharedHelper only after it.
                SceneLoadTask finished = client.worldLoader;
                client.worldLoader = null;
                client.worldLoading = false;
                client.finishWorldLoad(finished);
                client.worldLoadPending = false;
                ConnectionWriter.sharedHelper = null;
            }

        } else {
            SceneLoadTask loader = new SceneLoadTask(client.drawCallbacks, 0, view, client.loadOptions);
            // view takes its plane and base coordinates from the new loader's region before the
            // task starts.
            view.plane = loader.region.plane;
            view.baseX = loader.region.baseX;
            view.baseY = loader.region.baseY;
            if (!client.$assertionsOff && ConnectionWriter.sharedHelper != view) {
                throw new AssertionError();
            } else {
                // sharedHelper is asserted to be this view, so savedPlane comes from the view's
                // plane times a fixed multiplier.
                loader.savedPlane = ConnectionWriter.sharedHelper.plane * 1013429613;
                if (!client.$assertionsOff && ConnectionWriter.sharedHelper != view) {
                    throw new AssertionError();
                } else if (!client.$assertionsOff && client.worldLoading) {
                    throw new AssertionError();
                } else {
                    // worldLoading and worldLoader are set before start, so the next call takes
                    // the in-progress branch and waits for isDone.
                    client.worldLoading = true;
                    if (!client.$assertionsOff && client.worldLoader != null) {
                        throw new AssertionError();
                    } else {
                        client.worldLoader = loader;
                        loader.start();
                    }
                }
            }
        }
    }
}
