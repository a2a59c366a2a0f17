/*
 * Sorts ChatPlayerEntry values first by whether each is on client.currentWorld, then by
 * compareItemsChecked. compare, compareItems, compareForward and compareReverse each pass
 * compareFull a guard below 715869067, so its guard checks never throw on those paths.
 * compareWithClient and compareWithClientAlt run the same test as static methods that take the
 * comparator explicitly. The file also holds unrelated static helpers. loadDefinition builds
 * Component2 definitions from the config archive, using the cache and loading children
 * recursively. executeScript pops a script's arguments off the shared Stack arrays and stores them
 * as a listener on a widget.
 */
package unnamed;

import java.util.Arrays;

/**
 * Groups entries by whether their world equals client.currentWorld. By default, entries on the
 * current world sort after the others; reversed puts them first. Pairs that are both on it, or
 * both off it, go to compareItemsChecked.
 */
public class PriorityComparator extends ComparatorChain {

    /**
     * Only pairs where exactly one entry is on the current world read this flag. Pairs handed to
     * compareItemsChecked are not affected by it in this file.
     */
    final boolean reversed;

    static final int BASE_LIMIT = 73;

    static int sortCount = 0;

    public PriorityComparator(boolean reversed) {
        this.reversed = reversed;
    }

    public static boolean testFlag22(int flags, byte mode) {
        try {
            boolean result;
            // Returns bit 22 of flags: 0x400000 gives true and 0x3FFFFF gives false. When the bit
            // is set, mode must be positive, or IllegalStateException is thrown and then rethrown
            // through FriendsManager.wrapException.
            if ((flags >> 22 & 0x1) != 0) {
                if (mode <= 0) throw new IllegalStateException();
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("eq.ax(").append(')').toString());
        }
    }

    @Override
    public int compare(Object left, Object right) {
        try {
            return compareFull((ChatPlayerEntry) left, (ChatPlayerEntry) right, 566474785);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("eq.compare(").append(')').toString());
        }
    }

    public int compareItems(Object left, Object right) {
        return compareFull((ChatPlayerEntry) left, (ChatPlayerEntry) right, -1223548234);
    }

    /**
     * Static form of compareFull that takes the comparator as a parameter and has no guard checks
     * or exception wrapping.
     */
    public static int compareWithClient(PriorityComparator comparator, ChatPlayerEntry a, ChatPlayerEntry b) {
        if (comparator == null) {
            return comparator.compareFallbackNode(a, a);
        }

        // Worked case with reversed false: if a is on the current world and b is not, the result
        // is 1, so a sorts after b. If only b is on it, the result is -1.
        int aWorld = a.world * -558682177;
        if (aWorld == 184087319 * client.currentWorld) {
            if (client.currentWorld * 184087319 != -558682177 * b.world) {
                return comparator.reversed ? -1 : 1;
            }
        } else if (client.currentWorld * 184087319 == b.world * -558682177) {
            return comparator.reversed ? 1 : -1;
        }

        return comparator.compareItemsChecked(a, b, -1237818153);
    }

    public int compareForward(Object left, Object right) {
        return compareFull((ChatPlayerEntry) left, (ChatPlayerEntry) right, -2074498787);
    }

    public int compareReverse(Object left, Object right) {
        return compareFull((ChatPlayerEntry) left, (ChatPlayerEntry) right, -997975457);
    }

    /**
     * Identical to compareWithClient apart from the value passed to compareItemsChecked.
     */
    public static int compareWithClientAlt(PriorityComparator comparator, ChatPlayerEntry a, ChatPlayerEntry b) {
        if (comparator == null) {
            return comparator.compareFallbackNode(a, a);
        }

        int aWorld = a.world * -558682177;
        if (aWorld == 184087319 * client.currentWorld) {
            if (client.currentWorld * 184087319 != -558682177 * b.world) {
                return comparator.reversed ? -1 : 1;
            }
        } else if (client.currentWorld * 184087319 == b.world * -558682177) {
            return comparator.reversed ? 1 : -1;
        }

        return comparator.compareItemsChecked(a, b, -841628234);
    }

    public static boolean isEmptyRange(TextRange range) {
        return -367510475 * range.start == -1373735413 * range.end;
    }

    /**
     * guard must be below 715869067. At or above it, IllegalStateException is thrown whenever a is
     * on the current world, or when only b is on it and reversed is set.
     */
    int compareFull(ChatPlayerEntry a, ChatPlayerEntry b, int guard) {
        try {
            if (a.world * -558682177 == 184087319 * client.currentWorld) {
                if (guard >= 715869067) throw new IllegalStateException();
                if (client.currentWorld * 184087319 != -558682177 * b.world) {
                    if (guard >= 715869067) throw new IllegalStateException();
                    return reversed ? -1 : 1;
                }
            } else if (client.currentWorld * 184087319 == b.world * -558682177) {
                if (reversed) {
                    if (guard >= 715869067) throw new IllegalStateException();
                    return 1;
                }
                return -1;
            }
            return compareItemsChecked(a, b, -786286507);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("eq.ag(").append(')').toString());
        }
    }

    int compareFallbackNode(ChatPlayerEntry a, ChatPlayerEntry b) {
        if (a.world * -558682177 == 184087319 * client.currentWorld) {
            if (client.currentWorld * 184087319 != -558682177 * b.world) {
                return reversed ? -1 : 1;
            }
        } else if (client.currentWorld * -1006100929 == b.world * -558682177) {
            return reversed ? 1 : -1;
        }
        return compareItemsChecked(a, b, -1384434046);
    }

    /**
     * Returns the cached definition for id when there is one. Otherwise it reads file id of group
     * 10 in ValueSource.configArchive. A missing file yields a Component2 with no buffer and no
     * children. guard must be exactly -1872194011, the value the recursive calls pass. Any other
     * value throws IllegalStateException, except on the path where the opcode is 97 and neither
     * child id is -1.
     */
    public static Component2 loadDefinition(int id, int guard) {
        try {
            Component2 cached = (Component2) Component2.cache.get(id);
            if (null != cached) {
                if (guard != -1872194011) throw new IllegalStateException();
                return cached;
            }

            Component2 result;
            byte[] bytes = Archive.getFile(ValueSource.configArchive, 10, id, 1461451538);
            if (null == bytes) {
                if (guard != -1872194011) throw new IllegalStateException();
                result = new Component2(null, id, null, null, true);
            } else {
                ByteBuffer3 buffer = new ByteBuffer3(bytes);
                int[] slots = new int[2];

                // The first byte selects the layout. Opcodes 97, 139 and 148 are each followed by
                // a ushort child id, one skipped byte and a second ushort child id. Any other
                // opcode means no children, which is marked by -1 in both slots.
                int opcode = buffer.readUByte((byte) -37);
                if (opcode == 97) {
                    slots[0] = buffer.readUShort(2098877703);
                    buffer.readUByte((byte) -123);
                    slots[1] = buffer.readUShort(-1724675066);
                } else if (139 == opcode) {
                    if (guard != -1872194011) throw new IllegalStateException();
                    slots[0] = buffer.readUShort(2098877703);
                    buffer.readUByte((byte) -123);
                    slots[1] = buffer.readUShort(-1724675066);
                } else if (opcode == 148) {
                    if (guard != -1872194011) throw new IllegalStateException();
                    slots[0] = buffer.readUShort(2098877703);
                    buffer.readUByte((byte) -123);
                    slots[1] = buffer.readUShort(-1724675066);
                } else {
                    if (guard != -1872194011) throw new IllegalStateException();
                    Arrays.fill(slots, -1);
                }
                // Rewinds so that the buffer handed to the Component2 constructor starts again at
                // its first byte, before the opcode and child ids.
                buffer.position = 0;

                int[] slotsCopy = slots;
                Component2 leftChild;
                // Children are loaded recursively through this same method, and its cache, before
                // this node is built and inserted under id.
                if (slotsCopy[0] == -1) {
                    if (guard != -1872194011) throw new IllegalStateException();
                    leftChild = null;
                } else {
                    leftChild = loadDefinition(slotsCopy[0], -1872194011);
                }
                Component2 leftRef = leftChild;

                Component2 rightChild;
                if (-1 == slotsCopy[1]) {
                    if (guard != -1872194011) throw new IllegalStateException();
                    rightChild = null;
                } else {
                    rightChild = loadDefinition(slotsCopy[1], -1872194011);
                }
                Component2 rightRef = rightChild;

                Component2 node = new Component2(buffer, id, leftRef, rightRef, true);
                result = node;
            }

            Component2 loaded = result;
            // Placeholders for missing files are inserted here too, the same as parsed nodes.
            CacheWriter.insertNode(Component2.cache, loaded, id);
            return loaded;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("eq.aa(").append(')').toString());
        }
    }

    /**
     * Binds a listener built from script stack values to a widget and returns 1, or returns 2 for
     * an op it does not handle. guard must not be -697172549, because the checks spread through
     * the method throw IllegalStateException for that value.
     */
    static int executeScript(int op, ClientScript script, boolean useAlt, int guard) {
        try {
            Widget2 widget;
            // Ops of 2000 and above take their widget from an id popped off the int stack and are
            // then handled as op - 1000, so 2400 acts like 1400. Lower ops use
            // ColorPalette.currentModel when useAlt is set, and KeyInputBuffer.activeWidget
            // otherwise.
            if (op >= 2000) {
                if (guard == -697172549) throw new IllegalStateException();
                op -= 1000;
                Stack.intStackPointer -= 818837815;
                int id = Stack.intStack[Stack.intStackPointer * -942895993];
                widget = GroupCache.lookupEntry(FontSpec.cache, id, 1962648955);
            } else {
                if (useAlt) {
                    if (guard == -697172549) throw new IllegalStateException();
                    widget = ColorPalette.currentModel;
                } else {
                    widget = KeyInputBuffer.activeWidget;
                }
            }

            NamedNode.stackPointer -= -1540699919;
            // The signature string is popped first. Each of its characters gives the type of one
            // argument still on the stacks.
            String signature = (String) Stack.objectStack[NamedNode.stackPointer * 2113087505];

            int[] triggers;
            if (signature.isEmpty()) {
                triggers = null;
            } else {
                if (guard == -697172549) throw new IllegalStateException();
                char last = signature.charAt(signature.length() - 1);
                // A trailing 'Y' means a trigger list sits on the int stack above the arguments.
                // Its count is popped, then count values, stored from the end so triggers keeps
                // push order. Example: pushing 7, 9, then count 2 gives triggers {7, 9}. The 'Y'
                // is then dropped from the signature.
                if (last == 'Y') {
                    if (guard == -697172549) throw new IllegalStateException();
                    Stack.intStackPointer -= 818837815;
                    int count = Stack.intStack[Stack.intStackPointer * -942895993];
                    if (count > 0) {
                        if (guard == -697172549) throw new IllegalStateException();
                        triggers = new int[count];

                        while (count-- > 0) {
                            Stack.intStackPointer -= 818837815;
                            triggers[count] = Stack.intStack[Stack.intStackPointer * -942895993];
                        }
                    } else {
                        triggers = null;
                    }

                    signature = signature.substring(0, signature.length() - 1);
                } else {
                    triggers = null;
                }
            }

            // args has one slot for each signature character plus slot 0. The slots are filled
            // from the last down to 1, so popping recovers push order. 'W', 'X' and 's' pop from
            // the object stack, 'Ï' pops a long, and any other character pops an int. Example:
            // signature "is" pops the string into args[2], then the int into args[1].
            Object[] args = new Object[signature.length() + 1];

            for (int idx = args.length - 1; idx >= 1; --idx) {
                if (guard == -697172549) throw new IllegalStateException();
                char type = signature.charAt(idx - 1);
                switch (type) {
                    case 'W':
                    case 'X':
                    case 's':
                        NamedNode.stackPointer -= -1540699919;
                        args[idx] = Stack.objectStack[NamedNode.stackPointer * 2113087505];
                        break;
                    case 'Ï':
                        Stack.longStackPointer -= 1907375409;
                        args[idx] = new Long(Stack.longStack[Stack.longStackPointer * 1364196305]);
                        break;
                    default:
                        Stack.intStackPointer -= 818837815;
                        args[idx] = Stack.intStack[Stack.intStackPointer * -942895993];
                }
            }

            // The int pushed below the arguments goes into args[0]. A value of -1 sets args to
            // null instead, so the chosen listener field is cleared rather than set.
            Stack.intStackPointer -= 818837815;
            int return1 = Stack.intStack[Stack.intStackPointer * -942895993];

            if (-1 != return1) {
                if (guard == -697172549) throw new IllegalStateException();
                args[0] = return1;
            } else {
                args = null;
            }

            // Each op from 1400 to 1435, except 1413, 1432 and 1433, stores args in one widget
            // field. Ops 1407, 1414 and 1415 also store the trigger list, and every other op
            // discards it.
            if (op == 1400) {
                widget.listener1400 = args;
            } else if (1401 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1401 = args;
            } else if (1402 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1402 = args;
            } else if (1403 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1403 = args;
            } else if (1404 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1404 = args;
            } else if (op == 1405) {
                widget.listener1405 = args;
            } else if (op == 1406) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1406 = args;
            } else if (op == 1407) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.onVarTransmit = args;
                widget.varTriggers = triggers;
            } else if (op == 1408) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1408 = args;
            } else if (op == 1409) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1409 = args;
            } else if (1410 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1410 = args;
            } else if (op == 1411) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1411 = args;
            } else if (1412 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1412 = args;
            } else if (1414 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.onInvTransmit = args;
                widget.invTriggers = triggers;
            } else if (op == 1415) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.onStatTransmit = args;
                widget.statTriggers = triggers;
            } else if (1416 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1416 = args;
            } else if (1417 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1417 = args;
            } else if (op == 1418) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1418 = args;
            } else if (1419 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1419 = args;
            } else if (op == 1420) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1420 = args;
            } else if (1421 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1421 = args;
            } else if (op == 1422) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1422 = args;
            } else if (1423 == op) {
                widget.listener1423 = args;
            } else if (op == 1424) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1424 = args;
            } else if (1425 == op) {
                widget.listener1425 = args;
            } else if (1426 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1426 = args;
            } else if (1427 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1427 = args;
            } else if (op == 1428) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1428 = args;
            } else if (op == 1429) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1429 = args;
            } else if (1430 == op) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1430 = args;
            } else if (1431 == op) {
                widget.listener1431 = args;
            } else if (op == 1434) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1434 = args;
            } else if (op == 1435) {
                if (guard == -697172549) throw new IllegalStateException();
                widget.listener1435 = args;
            } else {
                // Ops 1413, 1432 and 1433, and any op outside 1400-1439, fall through here and
                // return 2 without setting hasListeners.
                if (op < 1436) {
                    return 2;
                }
                if (guard == -697172549) throw new IllegalStateException();
                if (op > 1439) {
                    return 2;
                }
                if (guard == -697172549) throw new IllegalStateException();

                // Ops 1436 to 1439 store args on the widget's session rather than on the widget,
                // in values, extras, tags and keys respectively.
                Session session = widget.getSession(566698001);
                // With no session, ops 1436-1439 store nothing, yet they still set hasListeners
                // and return 1.
                if (null != session) {
                    if (guard == -697172549) throw new IllegalStateException();
                    if (op == 1436) {
                        if (guard == -697172549) throw new IllegalStateException();
                        session.values = args;
                    } else if (op == 1437) {
                        if (guard == -697172549) throw new IllegalStateException();
                        session.extras = args;
                    } else if (op == 1438) {
                        if (guard == -697172549) throw new IllegalStateException();
                        session.tags = args;
                    } else if (1439 == op) {
                        session.keys = args;
                    }
                }
            }

            // Only ops that did not return 2 reach this point.
            widget.hasListeners = true;
            return 1;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("eq.au(").append(')').toString());
        }
    }
}
