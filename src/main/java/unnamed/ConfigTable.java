/*
 * Builds a table of decoders from one archive group and answers per-entry flag queries; it also
 * holds a static handler that applies a changed setting to the client. The constructor reads every
 * file of the group and takes a schema id from the first file's first two bytes. It loads that
 * schema once from the second archive and hands the same schema to every decoder. Flag reads index
 * the entries array by file id and return that decoder's hasFive. applyConfig refreshes the
 * variable, notifies listeners, then switches on the variable's decoded type to set volumes,
 * options, tiers or the highlight.
 */
package unnamed;

import java.util.Iterator;

// Table of config entries loaded from one archive group, one FrameMapDecoder per child entry.
public class ConfigTable extends LinkedNode {

    // One FrameMapDecoder per child entry, built in the constructor.
    FrameMapDecoder[] entries;

    static GroupLoader mapArchive;

    public ConfigTable(Archive outer, Archive ignore_tag, int groupId) {
        // The array is sized by the group's file count but filled by file id, so a file id not
        // below that count throws ArrayIndexOutOfBoundsException, and slots with no file stay
        // null. An empty group leaves schema null and every slot empty.
        this.entries = new FrameMapDecoder[outer.getFileCount(groupId, 896715431)];
        LocationData schema = null;
        // Ordered list of child indices present in this group.
        int[] entryIds = outer.getFileIds(groupId, -1685862769);
        for (int i = 0; i < entryIds.length; i++) {
            byte[] raw = Archive.getFile(outer, groupId, entryIds[i], -251026059);
            // Only the first file read chooses the schema; the leading bytes of later files are
            // not checked against it.
            if (schema == null) {
                // schemaId = first 2 bytes of the first entry, big-endian.
                int schemaId = (raw[0] & 0xFF) << 8 | raw[1] & 0xFF;
                // The schema data is file 0 of group schemaId in the second archive.
                schema = new LocationData(schemaId, ignore_tag.getFile(schemaId, 0, (byte) 42));
            }
            // Each FrameMapDecoder receives the raw bytes and the shared schema.
            entries[entryIds[i]] = new FrameMapDecoder(raw, schema);
        }
    }

    public boolean isFlagSet(int slotIndex) {
        // Delegates to readFlag with this table, so an id with no decoder throws a wrapped
        // exception rather than returning false.
        return readFlag(this, slotIndex, 870204422);
    }

    /**
     * Only value selects the entry; fieldIndex is not read. A null slot or an out-of-range value
     * raises a RuntimeException that is rethrown through FriendsManager.wrapException with this
     * method's tag.
     */
    public boolean getFlag(int value, int fieldIndex) {
        try {
            return entries[value].hasFive;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fg.ag(").append(')').toString());
        }
    }

    public static ConfigTable lookupInstance(int slotIndex) {
        // The table comes from FireEffect.loadFire for the slot; nothing here caches it.
        return FireEffect.loadFire(slotIndex, -1869895178);
    }

    public static boolean readFlag(ConfigTable config, int id, int unused) {
        if (config == null) {
            config.getFlag(id, id);
        }
        // Same lookup as getFlag, reached statically; the third argument is not read.
        try {
            return config.entries[id].hasFive;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fg.ag(").append(')').toString());
        }
    }

    // Applies the client-side effect of a changed setting.
    static final void applyConfig(int configId, int callerId) {
        // The variable is refreshed before any listener runs, so each listener's refresh sees the
        // new value. Every registered listener is refreshed once per call, even when the type
        // turns out to be 0 and the method returns.
        ChunkMap.refreshVar(configId);
        try {
            Iterator iterator = client.settingListeners.iterator();
            while (iterator.hasNext()) {
                // Every effect below is gated on callerId equalling this value; a different value
                // throws IllegalStateException or returns before the effect, depending on the
                // branch.
                if (callerId != 393083959) {
                    throw new IllegalStateException();
                }
                ((WorldView2) iterator.next()).refresh((byte) 1);
            }
            // The decoded type selects which setting this variable controls. A type of 0 controls
            // none, so the method stops after notifying listeners.
            int slot = SceneRenderer.loadModel(configId, 936302763).type * -1623126133;
            if (slot == 0) {
                return;
            }
            // The current value of the variable. Each branch maps it to a fixed step, and values
            // outside a branch's listed steps change nothing.
            int state = IntStack.varps[configId];
            // Type 1 maps states 1 to 4 onto volume factors 0.9 down to 0.6 in steps of 0.1; state
            // 0 leaves the volume as is.
            if (slot == 1) {
                if (1 == state) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    SpeedMode.applyVolume(0.9);
                }
                if (2 == state) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    SpeedMode.applyVolume(0.8);
                }
                if (state == 3) {
                    if (callerId != 393083959) {
                        return;
                    }
                    SpeedMode.applyVolume(0.7);
                }
                if (state == 4) {
                    SpeedMode.applyVolume(0.6);
                }
            }
            // Type 3: states 0 to 4 set music volume 255, 192, 128, 64 and 0, each followed by
            // updateClientState.
            if (3 == slot) {
                if (callerId != 393083959) {
                    throw new IllegalStateException();
                }
                if (0 == state) {
                    Skeleton.renderer.setMusicVolume(255, 699559907);
                    SceneObject.updateClientState(-241496779);
                }
                if (1 == state) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    Skeleton.renderer.setMusicVolume(192, 638656035);
                    SceneObject.updateClientState(-1973126807);
                }
                if (state == 2) {
                    Skeleton.renderer.setMusicVolume(128, 335724850);
                    SceneObject.updateClientState(-2041357434);
                }
                if (state == 3) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    Skeleton.renderer.setMusicVolume(64, -592243678);
                    SceneObject.updateClientState(-1344553487);
                }
                if (4 == state) {
                    if (callerId != 393083959) {
                        return;
                    }
                    Skeleton.renderer.setMusicVolume(0, 552028330);
                    SceneObject.updateClientState(-1574101274);
                }
            }
            // Type 4: states 0 to 4 set effects volume 127, 96, 64, 32 and 0, each followed by
            // playClick.
            if (4 == slot) {
                if (callerId != 393083959) {
                    return;
                }
                if (0 == state) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    Skeleton.renderer.setEffectsVolume(127, 1959318629);
                    ArcTween.playClick(1473270768);
                }
                if (1 == state) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    Skeleton.renderer.setEffectsVolume(96, 1085865528);
                    ArcTween.playClick(496599887);
                }
                if (state == 2) {
                    if (callerId != 393083959) {
                        return;
                    }
                    Skeleton.renderer.setEffectsVolume(64, 473830165);
                    ArcTween.playClick(960594314);
                }
                if (3 == state) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    Skeleton.renderer.setEffectsVolume(32, 1706340576);
                    ArcTween.playClick(1953643286);
                }
                if (state == 4) {
                    if (callerId != 393083959) {
                        return;
                    }
                    Skeleton.renderer.setEffectsVolume(0, 1232024710);
                    ArcTween.playClick(2067714769);
                }
            }
            // Type 5 is a toggle: only state 1 enables the option, and any other value disables
            // it.
            if (5 == slot) {
                if (callerId != 393083959) {
                    throw new IllegalStateException();
                }
                boolean flag;
                if (1 == state) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                client.optionEnabled = flag;
            }
            if (slot == 6) {
                if (callerId != 393083959) {
                    throw new IllegalStateException();
                }
                // The state is stored multiplied by a constant rather than as is, so readers of
                // optionLevel must apply the matching factor.
                client.optionLevel = 1541561891 * state;
            }
            // Type 9 has no effect beyond the callerId check.
            if (slot == 9 && callerId != 393083959) {
                throw new IllegalStateException();
            }
            // Type 10 sets area volume to 127, 96, 64, 32 and 0 for states 0 to 4, then reapplies
            // music and area volumes together so both take the new level.
            if (10 == slot) {
                if (callerId != 393083959) {
                    throw new IllegalStateException();
                }
                if (state == 0) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    SoundSettings.setAreaVolume(Skeleton.renderer, 127, 2092834597);
                    LazySlot.applyMusicAndAreaVolumes(1346568763);
                }
                if (1 == state) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    SoundSettings.setAreaVolume(Skeleton.renderer, 96, -974396396);
                    LazySlot.applyMusicAndAreaVolumes(1346568763);
                }
                if (2 == state) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    SoundSettings.setAreaVolume(Skeleton.renderer, 64, 852585075);
                    LazySlot.applyMusicAndAreaVolumes(1346568763);
                }
                if (state == 3) {
                    if (callerId != 393083959) {
                        return;
                    }
                    SoundSettings.setAreaVolume(Skeleton.renderer, 32, 690625452);
                    LazySlot.applyMusicAndAreaVolumes(1346568763);
                }
                if (state == 4) {
                    SoundSettings.setAreaVolume(Skeleton.renderer, 0, -1292507348);
                    LazySlot.applyMusicAndAreaVolumes(1346568763);
                }
            }
            if (17 == slot) {
                if (callerId != 393083959) {
                    throw new IllegalStateException();
                }
                // The contains check keeps changedVars free of duplicates: a variable changed
                // twice before the collection is consumed is recorded once.
                if (!client.changedVars.contains(configId)) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    client.changedVars.add(configId);
                }
            }
            if (slot == 18) {
                if (callerId != 393083959) {
                    throw new IllegalStateException();
                }
                // The state is used as a slot among the name types. When no tier matches, the
                // fallback below keeps primaryTier non-null.
                client.primaryTier = (Tier) SceneBuilder
                        .findBySlot(NamedEntity.getNameTypes((byte) 63), state, -951561273);
                if (null == client.primaryTier) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    client.primaryTier = Tier.ZERO;
                }
            }
            if (slot == 19) {
                if (callerId != 393083959) {
                    throw new IllegalStateException();
                }
                // -1 selects a fixed value. Any other state keeps only its low 11 bits, so 2050
                // becomes 2050 & 2047 = 2 before scaling.
                if (state == -1) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    client.highlightId = -179672047;
                } else {
                    client.highlightId = (state & 2047) * 179672047;
                }
            }
            if (slot == 22) {
                if (callerId != 393083959) {
                    throw new IllegalStateException();
                }
                // Same lookup as the primary tier with a different byte argument; a miss falls
                // back to Tier.ZERO.
                client.secondaryTier = (Tier) SceneBuilder.findBySlot(NamedEntity.getNameTypes((byte) -5), state, -951561273);
                if (client.secondaryTier == null) {
                    if (callerId != 393083959) {
                        throw new IllegalStateException();
                    }
                    client.secondaryTier = Tier.ZERO;
                }
            }
            return;
        } catch (RuntimeException e) {
            // Every runtime failure in the handler, including a configId outside varps, is
            // rethrown wrapped with this method's tag.
            throw FriendsManager.wrapException(e, new StringBuilder().append("fg.gd(").append(')').toString());
        }
    }

    /**
     * Returns the sign of y as 1, -1 or 0; for example signum(-7, 0) is -1. A type of 1 throws for
     * any nonzero y, while zero returns 0 whatever the type.
     */
    public static int signum(int y, byte type) {
        try {
            if (y > 0) {
                if (type == 1) {
                    throw new IllegalStateException();
                }
                return 1;
            } else if (y < 0) {
                if (type == 1) {
                    throw new IllegalStateException();
                }
                return -1;
            } else {
                return 0;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fg.ad(").append(')').toString());
        }
    }
}
