/*
 * Reads fields packed in an int: bits 18-19 give a scope (0 or 1, anything else is rejected), bits
 * 16-17 a base type, bits 20-30 an 11-bit group read under several names, and the low 16 bits. It
 * also builds sound mixers, creating a shared 10 ms scheduled task on first use and registering
 * each mixer in one of two slots, and stores a pending menu binding. Instances cannot be created.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ScopeCodec {

    final static int LAYER_BITS = 5;
    /**
     * Start of the 11-bit group field; the base-type switches shift by SCOPE_BITS - 4, which is
     * 16, because subtraction binds tighter than >>.
     */
    final static int SCOPE_BITS = 20;
    final static int TYPE_BITS = 3;
    final static int LOW_MASK = 2047;

    /**
     * Bits 18-19 select the scope: 0 gives ONE, 1 gives UNSET, and 2 or 3 throw; for example
     * 0x40000 has 1 there and maps to UNSET.
     */
    public static Orientation3 scopeOf(int value) {
        switch(value >> 18 & 3) {
            case 0:
                return Orientation3.ONE;
            case 1:
                return Orientation3.UNSET;
            default:
                throw new IllegalArgumentException("invalid scope");
        }
    }

    /**
     * Fails with a wrapped exception when the sample rate is zero or index is not 0 or 1. Sizes
     * below 512 are raised to 512, and the buffer length is the size rounded down to a multiple of
     * 2048 plus 2048: 512 gives 2048 and 3000 gives 4096. Any failure while building, an occupied
     * slot included, is passed to client.reportError, and a new SoundMixer is returned instead of
     * an exception.
     */
    public static final SoundMixer createSoundBuffer(RequestQueue queue, int index, int size, int token) {
        try {
            if(0 == EntryOrderComparator.sampleRate * 829857503) {
                if(token != -1278253407) {
                    throw new IllegalStateException();
                } else {
                    throw new IllegalStateException();
                }
            } else if(index >= 0) {
                if(token != -1278253407) {
                    throw new IllegalStateException();
                }

                if(index < 2) {
                    if(size < 512) {
                        if(token != -1278253407) {
                            throw new IllegalStateException();
                        }

                        size = 512;
                    }

                    try {
                        SoundMixer mixer = ConfigDefinition.loader.obtain((byte)115);
                        int mixerCount;
                        if(SortHelper.flagged) {
                            if(token != -1278253407) {
                                throw new IllegalStateException();
                            }

                            mixerCount = 2;
                        } else {
                            mixerCount = 1;
                        }

                        // 512 ints per mixer count: 1024 when SortHelper.flagged is set, otherwise
                        // 512.
                        mixer.buffer = new int[512 * mixerCount];
                        mixer.writePosition = -1856883375 * size;
                        mixer.onSetup(1059413727);
                        mixer.bufferLength = 987333751 * ((size & -2048) + 2048);
                        // A length above 32768 is replaced by a fixed stored value before
                        // resizeBuffer uses it.
                        if(-54160057 * mixer.bufferLength > 32768) {
                            if(token != -1278253407) {
                                throw new IllegalStateException();
                            }

                            mixer.bufferLength = -1036288000;
                        }

                        mixer.resizeBuffer(-54160057 * mixer.bufferLength, -1507065274);
                        if(Pair.sequence * 332365765 > 0) {
                            if(token != -1278253407) {
                                throw new IllegalStateException();
                            }

                            // The shared SoundTask and its one-thread scheduler are created only
                            // once, on the first call made while Pair.sequence is positive, and
                            // the task runs every 10 ms from time zero.
                            if(null == TypedArray.scratch) {
                                if(token != -1278253407) {
                                    throw new IllegalStateException();
                                }

                                TypedArray.scratch = new SoundTask();
                                FontSpec.scheduler = Executors.newScheduledThreadPool(1);
                                FontSpec.scheduler.scheduleAtFixedRate(TypedArray.scratch, 0L, 10L, TimeUnit.MILLISECONDS);
                            }
                        }

                        if(TypedArray.scratch != null) {
                            if(token != -1278253407) {
                                throw new IllegalStateException();
                            }

                            // Each task slot takes one mixer; an occupied slot raises an
                            // IllegalArgumentException that the catch below turns into a reported
                            // error.
                            if(TypedArray.scratch.mixers[index] != null) {
                                if(token != -1278253407) {
                                    throw new IllegalStateException();
                                }

                                throw new IllegalArgumentException();
                            }

                            TypedArray.scratch.mixers[index] = mixer;
                        }

                        return mixer;
                    } catch (Throwable e) {
                        client.reportError(e);
                        return new SoundMixer();
                    }
                }
            }

            throw new IllegalArgumentException();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oh.ae(" + ')');
        }
    }

    /**
     * Bits 20-30 as an 11-bit value; the mask removes the sign fill of the arithmetic shift, so
     * 0x00300000 gives 3 and -1 gives 2047.
     */
    public static int extractGroup(int value) {
        return value >> SCOPE_BITS & 2047;
    }

    /**
     * Stores the target state and a tick count on the menu; pendingTicks is stored multiplied,
     * like the other scaled fields.
     */
    public static void setBinding(MenuState menu, EasingSpec target, int value) {
        if(menu == null) {
            menu.peekCurrentState();
        }

        menu.pendingState = target;
        menu.pendingTicks = value * -1342257107;
    }

    /**
     * Same 11-bit field as extractGroup.
     */
    public static int extractId(int value) {
        return value >> SCOPE_BITS & 2047;
    }

    /**
     * Same 11-bit field as extractGroup.
     */
    public static int extractIndex(int value) {
        return value >> SCOPE_BITS & 2047;
    }

    public static int extractMask(int value) {
        return value >> SCOPE_BITS & 0xc1a5109b;
    }

    /**
     * Same scope mapping as scopeOf.
     */
    public static Orientation3 getScope(int value) {
        switch(value >> 18 & 3) {
            case 0:
                return Orientation3.ONE;
            case 1:
                return Orientation3.UNSET;
            default:
                throw new IllegalArgumentException("invalid scope");
        }
    }

    /**
     * Bits 16-17 pick INT, LONG, STRING or OBJECT; & 3 keeps the switch within 0-3, so the default
     * branch cannot be reached. 0x20000 has 2 there and gives STRING.
     */
    public static CacheWriter baseTypeOf(int value) {
        switch(value >> SCOPE_BITS -4 & 3) {
            case 0:
                return CacheWriter.INT;
            case 1:
                return CacheWriter.LONG;
            case 2:
                return CacheWriter.STRING;
            case 3:
                return CacheWriter.OBJECT;
            default:
                throw new IllegalArgumentException("invalid base type");
        }
    }

    /**
     * Same 11-bit field as extractGroup.
     */
    public static int extractSlot(int value) {
        return value >> SCOPE_BITS & 2047;
    }

    /**
     * Same base-type mapping as baseTypeOf.
     */
    public static CacheWriter getBaseType(int value) {
        switch(value >> SCOPE_BITS -4 & 3) {
            case 0:
                return CacheWriter.INT;
            case 1:
                return CacheWriter.LONG;
            case 2:
                return CacheWriter.STRING;
            case 3:
                return CacheWriter.OBJECT;
            default:
                throw new IllegalArgumentException("invalid base type");
        }
    }

    /**
     * Throws on construction, so the class is used only through its static members.
     */
    ScopeCodec() throws Throwable {
        throw new Error();
    }

    /**
     * Same base-type mapping as baseTypeOf.
     */
    public static CacheWriter getBaseTypeAlt(int value) {
        switch(value >> SCOPE_BITS -4 & 3) {
            case 0:
                return CacheWriter.INT;
            case 1:
                return CacheWriter.LONG;
            case 2:
                return CacheWriter.STRING;
            case 3:
                return CacheWriter.OBJECT;
            default:
                throw new IllegalArgumentException("invalid base type");
        }
    }

    /**
     * Keeps the low 16 bits; 0x12345678 gives 0x5678.
     */
    public static int lowWord(int value) {
        return value & '\uffff';
    }

    public static int extractFlags(int value) {
        return value & 0xc206fd23;
    }

    public static int extractLow(int value) {
        return value & 0x7ffe312b;
    }

    /**
     * Same scope mapping as scopeOf.
     */
    public static Orientation3 getScopeAlt(int value) {
        switch(value >> 18 & 3) {
            case 0:
                return Orientation3.ONE;
            case 1:
                return Orientation3.UNSET;
            default:
                throw new IllegalArgumentException("invalid scope");
        }
    }

    /**
     * Returns the area volume reported by the shared handler in Slot2, with failures rethrown
     * wrapped.
     */
    static final int getCachedSetting(byte salt) {
        try {
            return Slot2.handler.getAreaVolume(-1488002384);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "oh.gl(" + ')');
        }
    }
}
