/*
 * Decodes a record into a list of ActionHandler objects and later replays that list against a
 * PacketWriter. A record starts with a long and an int, stored in timestamp and revision. After
 * them come type codes, each followed by its handler's body, and a zero code ends the list. Each
 * code from 1 to 15 selects one handler class, which reads its own body and is appended to
 * handlers. dispatch and dispatchDirect apply every handler in list order, but only when the
 * writer's sessionId and counter match timestamp and revision, and afterwards they step the
 * writer's counter. The remaining static methods are small helpers that do not touch the list.
 */
package unnamed;

public class PacketDispatcher {

    /**
     * Handlers in the order their type codes were read; dispatch and dispatchDirect apply them
     * front to back, so wire order is apply order.
     */
    IntrusiveList handlers;
    static final int KIND_TWO = 2;
    /**
     * Set from the int that opens each record; handlers run only when it matches the writer's
     * counter, each side taken through its own multiplier.
     */
    public int revision = -1932784743;
    static final int KIND_ELEVEN = 11;
    static final int KIND_ONE = 1;
    static SocketStream owner;
    static final int KIND_FIVE = 5;
    static final byte KIND_FLAG = 1;
    /**
     * Set from the long that opens each record and compared with the writer's sessionId before any
     * handler is applied.
     */
    long timestamp;
    static FlagSprite flagSprite;
    static final int KIND_ZERO = 0;

    /**
     * The list is created before decoding because decodeInto appends every handler it reads to it.
     * The constant passed is above 2031876223, so none of decodeInto's guard checks throw.
     */
    public PacketDispatcher(ByteBuffer3 buffer) {
        this.handlers = new IntrusiveList();
        decodeInto(this, buffer, 2085963782);
    }

    /**
     * check must equal 1808372650. When the session matches, any other value throws
     * IllegalStateException, wrapped, or returns without applying anything when the counter does
     * not match.
     */
    public void dispatch(PacketWriter loader, int check) {
        try {
            // Both tests must hold before handlers run; a session mismatch goes straight to the
            // RuntimeException below whatever check is.
            if (3981081756729895475L * loader.sessionId == timestamp * -9147756160961669661L) {
                if (check != 1808372650) {
                    throw new IllegalStateException();
                }

                if (5891927 * revision == loader.counter * -1717872859) {
                    for (Node3 node = handlers.nextNode(); node != null; node = handlers.nextCursor()) {
                        if (check != 1808372650) {
                            throw new IllegalStateException();
                        }

                        ActionHandler handler = (ActionHandler) node;
                        // Every handler gets the same writer in list order, so a later handler
                        // sees any change an earlier one made to it.
                        handler.apply(loader, (short) 25332);
                    }

                    // Stepping counter after a full pass means a second call with the same writer
                    // and unchanged revision no longer matches. The step times the odd multiplier
                    // -1717872859 is odd, never zero, so the compared product always changes.
                    loader.counter -= 1343165267;
                    return;
                }

                // With a valid check a counter mismatch falls through to the throw; only an
                // invalid check returns quietly here.
                if (check != 1808372650) {
                    return;
                }
            }

            // Reached on a session mismatch or a counter mismatch; the exception is passed to
            // wrapException with the tag ik.af().
            throw new RuntimeException("");
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ik.af(" + ')');
        }
    }

    /**
     * Same test, pass and counter step as dispatch, but with no check argument and no wrapping: a
     * mismatch throws a bare RuntimeException, and exceptions from handlers reach the caller
     * unchanged.
     */
    public static void dispatchDirect(PacketDispatcher dispatcher, PacketWriter loader) {
        if (3981081756729895475L * loader.sessionId == dispatcher.timestamp * -9147756160961669661L
                && 5891927 * dispatcher.revision == loader.counter * -1717872859) {
            for (Node3 node = dispatcher.handlers.nextNode(); node != null; node = dispatcher.handlers.nextCursor()) {
                ActionHandler handler = (ActionHandler) node;
                handler.apply(loader, (short) -24147);
            }

            loader.counter -= 1343165267;
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Replaces client.activeCanvas only when a different canvas is given. Passing the canvas
     * already active changes nothing, but then check must be 1, or IllegalStateException is thrown
     * and wrapped.
     */
    static void setActiveCanvas(WrappedCanvas canvas, byte check) {
        try {
            if (client.activeCanvas == canvas) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
            } else {
                client.activeCanvas = canvas;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ik.ac(" + ')');
        }
    }

    /**
     * Decodes the same layout as decodeInto without its check guards or exception wrapping.
     * handlers is not cleared first, so a second call adds to the existing list. An unknown type
     * throws partway through, and the handlers read before it stay in the list.
     */
    void readHandlers(ByteBuffer3 buffer) {
        this.timestamp = buffer.readLong(-1514468684) * 2140156794515412939L;
        this.revision = buffer.readInt(-2124496999) * 1932784743;

        // Type codes are unsigned bytes, 0 to 255; 0 ends the list, 1 to 15 each pick a handler
        // class, and any other value throws.
        for (int type = buffer.readUByte((byte) -33); type != 0; type = buffer.readUByte((byte) -60)) {
            ActionHandler handler;
            if (type == 3) {
                handler = new StringLongEntry(this);
            } else if (1 == type) {
                handler = new NamedAttribute(this);
            } else if (type == 13) {
                handler = new NamedKeyEntry(this);
            } else if (4 == type) {
                handler = new ByteFlags(this);
            } else if (type == 6) {
                handler = new ReflectiveCalls(this);
            } else if (5 == type) {
                handler = new ScriptTask(this);
            } else if (2 == type) {
                handler = new ItemState(this);
            } else if (type == 7) {
                handler = new Bounds2(this);
            } else if (type == 14) {
                handler = new ScriptOps2(this);
            } else if (type == 8) {
                handler = new IntPair(this);
            } else if (9 == type) {
                handler = new LongIntEntry(this);
            } else if (10 == type) {
                handler = new IndexedStringEntry(this);
            } else if (11 == type) {
                handler = new DisplayConfig(this);
            } else if (12 == type) {
                handler = new StringFieldEntry(this);
            } else {
                if (15 != type) {
                    throw new RuntimeException("");
                }

                handler = new SceneDecoder(this);
            }

            // Each handler consumes its own body before the next type byte is read, so a handler
            // that reads too many or too few bytes shifts every later type code. For example type
            // 15 (SceneDecoder) reads exactly one unsigned short.
            handler.read(buffer, 1158598220);
            this.handlers.addLast(handler);
        }

    }

    /**
     * Same decoding as readHandlers, differing only in the int passed to handler.read.
     */
    void decodeHandlers(ByteBuffer3 buffer) {
        this.timestamp = buffer.readLong(-1362567346) * 2140156794515412939L;
        this.revision = buffer.readInt(-2144397243) * 1932784743;

        for (int type = buffer.readUByte((byte) -64); type != 0; type = buffer.readUByte((byte) -38)) {
            ActionHandler handler;
            if (type == 3) {
                handler = new StringLongEntry(this);
            } else if (1 == type) {
                handler = new NamedAttribute(this);
            } else if (type == 13) {
                handler = new NamedKeyEntry(this);
            } else if (4 == type) {
                handler = new ByteFlags(this);
            } else if (type == 6) {
                handler = new ReflectiveCalls(this);
            } else if (5 == type) {
                handler = new ScriptTask(this);
            } else if (2 == type) {
                handler = new ItemState(this);
            } else if (type == 7) {
                handler = new Bounds2(this);
            } else if (type == 14) {
                handler = new ScriptOps2(this);
            } else if (type == 8) {
                handler = new IntPair(this);
            } else if (9 == type) {
                handler = new LongIntEntry(this);
            } else if (10 == type) {
                handler = new IndexedStringEntry(this);
            } else if (11 == type) {
                handler = new DisplayConfig(this);
            } else if (12 == type) {
                handler = new StringFieldEntry(this);
            } else {
                if (15 != type) {
                    throw new RuntimeException("");
                }

                handler = new SceneDecoder(this);
            }

            handler.read(buffer, 874848373);
            this.handlers.addLast(handler);
        }

    }

    /**
     * Fills a new array with count copies of c. A count of 0 gives an empty string, and a negative
     * count throws NegativeArraySizeException, which is wrapped. check is not read.
     */
    public static String repeatChar(char c, int count, int check) {
        try {
            char[] chars = new char[count];

            for (int i = 0; i < count; ++i) {
                chars[i] = c;
            }

            return new String(chars);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ik.am(" + ')');
        }
    }

    /**
     * Unlike SceneDecoder.cosineAt the index is not masked, so an index outside the table throws and is
     * rethrown wrapped.
     */
    public static int cosineUnmasked(int index, byte check) {
        try {
            return AngleTable.COSINE[index];
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ik.ag(" + ')');
        }
    }

    public static String textOf(StringUtil definition) {
        return definition == null ? definition.defaultText() : definition.value;
    }

    /**
     * Only forwards to ValueComparator2.resetSharedState; check is ignored and any
     * RuntimeException is wrapped with the tag ik.an().
     */
    static final void flushCache(byte check) {
        try {
            ValueComparator2.resetSharedState((byte) -127);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ik.an(" + ')');
        }
    }

    /**
     * The buffer is decoded into queue.movement before refreshAll runs, so the refresh sees the
     * values just read.
     */
    public static void writeToQueue(PlayerManager queue, int id, ByteBuffer3 buffer) {
        queue.movement.decodeChecked(id, buffer, -621784385);
        queue.refreshAll(-264027385);
    }

    /**
     * Static form of readHandlers with guards. check must be above 2031876223, or the first
     * nonzero type code throws IllegalStateException, wrapped. A record whose first type code is 0
     * still sets timestamp and revision and returns without reaching any guard.
     */
    public static void decodeInto(PacketDispatcher dispatcher, ByteBuffer3 buffer, int check) {
        if (dispatcher == null) {
            dispatcher.decodeHandlersAt(buffer, check);
        }

        try {
            dispatcher.timestamp = buffer.readLong(-1647903982) * 2140156794515412939L;
            dispatcher.revision = buffer.readInt(-1378166426) * 1932784743;

            for (int type = buffer.readUByte((byte) -116); type != 0; type = buffer.readUByte((byte) -41)) {
                if (check <= 2031876223) {
                    throw new IllegalStateException();
                }

                ActionHandler handler;
                if (type == 3) {
                    handler = new StringLongEntry(dispatcher);
                } else if (1 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new NamedAttribute(dispatcher);
                } else if (type == 13) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new NamedKeyEntry(dispatcher);
                } else if (4 == type) {
                    handler = new ByteFlags(dispatcher);
                } else if (type == 6) {
                    handler = new ReflectiveCalls(dispatcher);
                } else if (5 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new ScriptTask(dispatcher);
                } else if (2 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new ItemState(dispatcher);
                } else if (type == 7) {
                    handler = new Bounds2(dispatcher);
                } else if (type == 14) {
                    handler = new ScriptOps2(dispatcher);
                } else if (type == 8) {
                    handler = new IntPair(dispatcher);
                } else if (9 == type) {
                    if (check <= 2031876223) {
                        return;
                    }

                    handler = new LongIntEntry(dispatcher);
                } else if (10 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new IndexedStringEntry(dispatcher);
                } else if (11 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new DisplayConfig(dispatcher);
                } else if (12 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new StringFieldEntry(dispatcher);
                } else {
                    if (15 != type) {
                        throw new RuntimeException("");
                    }

                    if (check <= 2031876223) {
                        return;
                    }

                    handler = new SceneDecoder(dispatcher);
                }

                handler.read(buffer, 540276732);
                dispatcher.handlers.addLast(handler);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ik.ag(" + ')');
        }
    }

    /**
     * Differs from decodeInto only in its reads and list call. The int comes from readIntMixed,
     * the first type from readUShortLeOffset and each later one from readSignedShortLeOffset, and
     * handlers go in through appendNode. A type read as negative matches no case and throws.
     */
    void decodeHandlersAt(ByteBuffer3 buffer, int check) {
        try {
            this.timestamp = buffer.readLong(-1647903982) * 2140156794515412939L;
            this.revision = buffer.readIntMixed(-1378166426) * 1932784743;

            for (int type = buffer.readUShortLeOffset((byte) -116); type != 0; type = buffer.readSignedShortLeOffset((byte) -41)) {
                if (check <= 2031876223) {
                    throw new IllegalStateException();
                }

                ActionHandler handler;
                if (type == 3) {
                    handler = new StringLongEntry(this);
                } else if (1 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new NamedAttribute(this);
                } else if (type == 13) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new NamedKeyEntry(this);
                } else if (4 == type) {
                    handler = new ByteFlags(this);
                } else if (type == 6) {
                    handler = new ReflectiveCalls(this);
                } else if (5 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new ScriptTask(this);
                } else if (2 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new ItemState(this);
                } else if (type == 7) {
                    handler = new Bounds2(this);
                } else if (type == 14) {
                    handler = new ScriptOps2(this);
                } else if (type == 8) {
                    handler = new IntPair(this);
                } else if (9 == type) {
                    if (check <= 2031876223) {
                        return;
                    }

                    handler = new LongIntEntry(this);
                } else if (10 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new IndexedStringEntry(this);
                } else if (11 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new DisplayConfig(this);
                } else if (12 == type) {
                    if (check <= 2031876223) {
                        throw new IllegalStateException();
                    }

                    handler = new StringFieldEntry(this);
                } else {
                    if (15 != type) {
                        throw new RuntimeException("");
                    }

                    if (check <= 2031876223) {
                        return;
                    }

                    handler = new SceneDecoder(this);
                }

                handler.read(buffer, 540276732);
                this.handlers.appendNode(handler);
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ik.ag(" + ')');
        }
    }

    /**
     * Moves the client's start-up on to the given load stage; CameraProjection calls it as the
     * last step of each stage.
     */
    static void setLoadStage(int stage, byte unused) {
        client.loadStage = stage;
    }

}
