package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveCalls extends ActionHandler {

    int memberIndex = -380539279;

    public static final int TYPE_NULL = 0;

    final PacketDispatcher dispatcher;

    static final int MODE = 31;

    static final int LENGTH = 5;

    public static final int TYPE_LAST = 85;

    @Override
    void apply(PacketWriter packet, short code) {
        try {
            packet.removeMemberAt(memberIndex * 534474095, (byte) 76);
        } catch (java.lang.RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, (new StringBuilder()).append("ia.af(").append(')').toString());
        }
    }

    @Override
    void read(ByteBuffer3 buffer, int guard) {
        try {
            memberIndex = buffer.readUShort(-1592283765) * 380539279;
        } catch (java.lang.RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, (new StringBuilder()).append("ia.ag(").append(')').toString());
        }
    }

    ReflectiveCalls(PacketDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    void readBody(ByteBuffer3 buffer) {
        memberIndex = buffer.readUShort(-1186038320) * 380539279;
    }

    @Override
    void applyState(PacketWriter packet) {
        packet.removeMemberAt(memberIndex * 534474095, (byte) 80);
    }

    @Override
    void applyStateAlt(PacketWriter packet) {
        packet.removeMemberAt(memberIndex * 534474095, (byte) 80);
    }

    /**
     * Runs the pending reflective field and method requests
     * and writes a result code and value for each of them.
     * The reply ends with the CRC-32 of everything written from the request id on.
     *
     * @param buffer the buffer to write results to.
     * @param guard the guard to prevent unwanted access
     *              to this method.
     */
    public static void runReflectiveEntries(BitPacketBuffer buffer, int guard) {
        try {
            TitleScreenLoader reader = (TitleScreenLoader) ReflectiveSnapshotter.cache.peekCursor();
            if (reader == null) {
                return;
            }
            int current = 769523041 * buffer.position;
            ByteBuffer3.putIntStatic(buffer, reader.fieldCount * 1664245833, 844765667);
            for (int i = 0; i < 845039533 * reader.methodCount; i++) {
                if (guard != 1042221171) {
                    throw new IllegalStateException();
                }
                if (reader.offsets[i] != 0) {
                    buffer.writeByte(reader.offsets[i], 1728765958);
                } else {
                    try {
                        int type = reader.widths[i];
                        if (0 == type) {
                            if (guard != 1042221171) {
                                throw new IllegalStateException();
                            }
                            int value = reader.fields[i].getInt(null);
                            buffer.writeByte(0, 670169750);
                            ByteBuffer3.putIntStatic(buffer, value, 844765667);
                        } else if (1 == type) {
                            if (guard != 1042221171) {
                                return;
                            }
                            reader.fields[i].setInt(null, reader.heights[i]);
                            buffer.writeByte(0, 1490029527);
                        } else if (type == 2) {
                            if (guard != 1042221171) {
                                throw new IllegalStateException();
                            }
                            int modifiers = reader.fields[i].getModifiers();
                            buffer.writeByte(0, 1837991103);
                            ByteBuffer3.putIntStatic(buffer, modifiers, 844765667);
                        }
                        if (3 == type) {
                            if (guard != 1042221171) {
                                throw new IllegalStateException();
                            }
                            Method method = reader.methods[i];
                            byte[][] data = reader.tiles[i];
                            Object[] args = new Object[data.length];
                            for (int j = 0; j < data.length; j++) {
                                if (guard != 1042221171) {
                                    throw new IllegalStateException();
                                }
                                args[j] = new ObjectInputStream(new ByteArrayInputStream(data[j])) {
                                    @Override
                                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                        Class<?> type = super.resolveClass(desc);
                                        Class<?> element = type;
                                        while (element.isArray()) {
                                            element = element.getComponentType();
                                        }
                                        if (!element.isPrimitive() && (element.getPackage() == null || !"java.lang".equals(element.getPackage().getName()))) {
                                            throw new InvalidClassException(desc.getName());
                                        }
                                        return type;
                                    }
                                }.readObject();
                            }
                            Object result = method.invoke(null, args);
                            if (result == null) {
                                if (guard != 1042221171) {
                                    throw new IllegalStateException();
                                }
                                buffer.writeByte(0, 1879837022);
                            } else if (result instanceof Number) {
                                if (guard != 1042221171) {
                                    throw new IllegalStateException();
                                }
                                buffer.writeByte(1, 607202177);
                                buffer.writeLong(((Number) result).longValue());
                            } else if (result instanceof String) {
                                if (guard != 1042221171) {
                                    return;
                                }
                                buffer.writeByte(2, 1403232894);
                                buffer.writeString((String) result, -1299733368);
                            } else {
                                buffer.writeByte(4, 1738272715);
                            }
                        } else if (4 == type) {
                            int m = reader.methods[i].getModifiers();
                            buffer.writeByte(0, 176553004);
                            ByteBuffer3.putIntStatic(buffer, m, 844765667);
                        }
                    } catch (ClassNotFoundException classnotfoundexception) {
                        buffer.writeByte(-10, 172421039);
                    } catch (InvalidClassException invalidclassexception) {
                        buffer.writeByte(-11, 1972247241);
                    } catch (StreamCorruptedException streamcorruptedexception) {
                        buffer.writeByte(-12, 978714319);
                    } catch (OptionalDataException optionaldataexception) {
                        buffer.writeByte(-13, 963079902);
                    } catch (IllegalAccessException illegalaccessexception) {
                        buffer.writeByte(-14, 1913512845);
                    } catch (IllegalArgumentException illegalargumentexception) {
                        buffer.writeByte(-15, 897558491);
                    } catch (InvocationTargetException invocationtargetexception) {
                        buffer.writeByte(-16, 1247478391);
                    } catch (SecurityException securityexception) {
                        buffer.writeByte(-17, 361498154);
                    } catch (IOException ioexception) {
                        buffer.writeByte(-18, 1101961824);
                    } catch (NullPointerException nullpointerexception) {
                        buffer.writeByte(-19, 738614461);
                    } catch (Exception exception) {
                        buffer.writeByte(-20, 1369248066);
                    } catch (Throwable throwable) {
                        buffer.writeByte(-21, 1011702192);
                    }
                }
            }
            buffer.crc32Calc2(current, 1678152607);
            reader.unlink();
        } catch (RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, (new StringBuilder()).append("ia.ae(").append(')').toString());
        }
    }

}
