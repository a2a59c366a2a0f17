/*
 * Handles a member flag record, made of an unsigned short index and a byte that counts as true
 * only when it equals 1, and sends it through PacketWriter.setMemberFlag from apply, applyState
 * and applyStateAlt. The static executeOp runs script opcodes 6200 to 6205 and 6220 to 6223
 * against the shared Stack.intStack and the client's zoom, viewport and canvas fields. It returns
 * 1 when it handled the opcode and 2 otherwise. updateBounds widens a widget's child index range
 * to take in a given value.
 */
package unnamed;

public class ScriptOps2 extends ActionHandler {

    static final int ENTRY_COUNT = 8;
    boolean enabled;
    final PacketDispatcher dispatcher;
    static String osNameRaw;
    static final int BUFFER_SIZE = 2048;
    int memberIndex = 1807197279;
    static final int TYPE_SIZE = 14;

    @Override
    void read(ByteBuffer3 buffer, int token) {
        try {
            memberIndex = buffer.readUShort(831095113) * -1807197279;
            boolean flag;
            // Only a byte of exactly 1 sets enabled, so 2 or 255 read as false. With token at or
            // below 85221943, a byte of 1 throws IllegalStateException before enabled is assigned.
            if (buffer.readUByte((byte) -21) == 1) {
                if (token <= 85221943) {
                    throw new IllegalStateException();
                }
                flag = true;
            } else {
                flag = false;
            }
            enabled = flag;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ig.ag(" + ')');
        }
    }

    @Override
    void applyStateAlt(PacketWriter writer) {
        writer.setMemberFlag(memberIndex * -2066724767, enabled, 1940785427);
    }

    @Override
    void readBody(ByteBuffer3 buffer) {
        memberIndex = buffer.readUShort(-1819532560) * -1807197279;
        // This uses the same layout and test as read, without the token check or exception
        // wrapping.
        enabled = buffer.readUByte((byte) -66) == 1;
    }

    ScriptOps2(PacketDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    void applyState(PacketWriter writer) {
        writer.setMemberFlag(memberIndex * -2066724767, enabled, 1718640277);
    }

    static void updateBounds(Widget2 widget, int value, byte mode) {
        try {
            // The range only changes for widgets whose type field scales to 0 and whose childIndex
            // scales to a non-negative value. On that path, mode values of 0 or more throw
            // IllegalStateException.
            if (0 == -148762541 * widget.type) {
                if (mode >= 0) {
                    throw new IllegalStateException();
                }
                if (1904804107 * widget.childIndex > -1) {
                    if (mode >= 0) {
                        throw new IllegalStateException();
                    }
                    // The value stretches whichever end it passes. With a range of 3 to 7, value 9
                    // moves the last index to 9, value 1 moves the first to 1, and 5 changes
                    // nothing.
                    if (value > widget.lastChildIndex * -1568784291) {
                        if (mode >= 0) {
                            throw new IllegalStateException();
                        }
                        widget.lastChildIndex = value * -542927883;
                    }
                    if (value < widget.firstChildIndex * -710700777) {
                        widget.firstChildIndex = 734705319 * value;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ig.al(" + ')');
        }
    }

    @Override
    void apply(PacketWriter writer, short extra) {
        try {
            writer.setMemberFlag(memberIndex * -2066724767, enabled, 1987412217);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ig.af(" + ')');
        }
    }

    static int executeOp(int opcode, ClientScript script, boolean flag, int guard) {
        try {
            // Each handled opcode returns 1 after its stack work. With guard at 1585755293 or
            // above, most branches throw IllegalStateException before touching the stack, and the
            // exception is rethrown wrapped.
            if (6200 == opcode) {
                // This adjusts intStackPointer and reads two arguments, from the entry at its new
                // index and the one after, each mapped through levelToZoom.
                Stack.intStackPointer -= 1637675630;
                client.zoomPrimary = (short) RegionCollisionMap.levelToZoom(Stack.intStack[Stack.intStackPointer * -942895993], (byte) 12);
                // The short cast wraps large results, so 40000 becomes -25536 and falls back to
                // 256, like 0 or a negative result.
                if (client.zoomPrimary <= 0) {
                    if (guard >= 1585755293) {
                        throw new IllegalStateException();
                    }
                    client.zoomPrimary = 256;
                }
                client.zoomSecondary = (short) RegionCollisionMap.levelToZoom(Stack.intStack[Stack.intStackPointer * -942895993 + 1], (byte) 70);
                if (client.zoomSecondary <= 0) {
                    client.zoomSecondary = 256;
                }
                return 1;
            }
            if (opcode == 6201) {
                if (guard >= 1585755293) {
                    throw new IllegalStateException();
                }
                // This is the same two-argument read as 6200, but the values are stored raw, with
                // fallbacks of 256 for X and 320 for Y.
                Stack.intStackPointer -= 1637675630;
                client.viewportZoomX = (short) Stack.intStack[Stack.intStackPointer * -942895993];
                if (client.viewportZoomX <= 0) {
                    client.viewportZoomX = 256;
                }
                client.viewportZoomY = (short) Stack.intStack[1 + Stack.intStackPointer * -942895993];
                if (client.viewportZoomY <= 0) {
                    client.viewportZoomY = 320;
                }
                return 1;
            }
            if (opcode == 6202) {
                if (guard >= 1585755293) {
                    throw new IllegalStateException();
                }
                // This reads four arguments: the minimum and maximum for pair A, then for pair B.
                Stack.intStackPointer -= -1019616036;
                client.minZoomA = (short) Stack.intStack[-942895993 * Stack.intStackPointer];
                // Each minimum is forced to at least 1 before its maximum is checked. A maximum of
                // 0 or less becomes 32767, and one below the minimum is raised to it. Arguments 0,
                // 5, 10, 3 give A = 1..5 and B = 10..10.
                if (client.minZoomA <= 0) {
                    if (guard >= 1585755293) {
                        throw new IllegalStateException();
                    }
                    client.minZoomA = 1;
                }
                client.maxZoomA = (short) Stack.intStack[1 + -942895993 * Stack.intStackPointer];
                if (client.maxZoomA <= 0) {
                    if (guard >= 1585755293) {
                        throw new IllegalStateException();
                    }
                    client.maxZoomA = 32767;
                } else if (client.maxZoomA < client.minZoomA) {
                    if (guard >= 1585755293) {
                        throw new IllegalStateException();
                    }
                    client.maxZoomA = client.minZoomA;
                }
                client.minZoomB = (short) Stack.intStack[2 + -942895993 * Stack.intStackPointer];
                if (client.minZoomB <= 0) {
                    if (guard >= 1585755293) {
                        throw new IllegalStateException();
                    }
                    client.minZoomB = 1;
                }
                client.maxZoomB = (short) Stack.intStack[3 + Stack.intStackPointer * -942895993];
                if (client.maxZoomB <= 0) {
                    client.maxZoomB = 32767;
                } else if (client.maxZoomB < client.minZoomB) {
                    client.maxZoomB = client.minZoomB;
                }
                return 1;
            }
            if (opcode == 6203) {
                if (guard >= 1585755293) {
                    throw new IllegalStateException();
                }
                if (null != FontSpec.cache.focusEntity) {
                    // setViewport runs on the focus entity's size first, so the two viewport
                    // fields are pushed as they stand after it.
                    Region.setViewport(0, 0, FontSpec.cache.focusEntity.width * 1518404257, FontSpec.cache.focusEntity.height * -499109713, false, -1552324072);
                    // Each push advances intStackPointer and stores at one below the new index, so
                    // the width ends up beneath the height.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.viewportWidth * 922573337;
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -213322983 * client.viewportHeight;
                } else {
                    // Without a focus entity, -1 is pushed for both width and height.
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
                }
                return 1;
            }
            if (opcode == 6204) {
                if (guard >= 1585755293) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.viewportZoomX;
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.viewportZoomY;
                return 1;
            }
            if (6205 == opcode) {
                if (guard >= 1585755293) {
                    throw new IllegalStateException();
                }
                // This pushes computeLogScale of the two zoom values that 6200 sets.
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = StateLevel.computeLogScale(client.zoomPrimary, 579774793);
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = StateLevel.computeLogScale(client.zoomSecondary, 579774793);
                return 1;
            }
            if (6220 == opcode) {
                // 6220 and 6221 each push a constant 0.
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                return 1;
            }
            if (opcode == 6221) {
                if (guard >= 1585755293) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
                return 1;
            }
            if (6222 == opcode) {
                if (guard >= 1585755293) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 926144533 * UrlResource.canvasWidth;
                return 1;
            }
            if (6223 == opcode) {
                if (guard >= 1585755293) {
                    throw new IllegalStateException();
                }
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ChunkSet.canvasHeight * -2046872825;
                return 1;
            }
            // Any other opcode leaves the stack alone and returns 2.
            return 2;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ig.bw(" + ')');
        }
    }
}
