/*
 * Routes key and character events to the text editor of one focused widget, and also runs a small
 * group of script opcodes that push widget geometry onto the shared int stack. The target field
 * holds the focused widget. bindTarget, attachTarget and setTarget replace it, while clearTarget
 * and releaseTarget drop it, and each queues a script event built from the widget's session values
 * when its focus flag changes. Key-down callbacks set shiftDown for code 82 and ctrlDown for code
 * 81, pass other keys that KeyState accepts to handleEditorKey, and let KeyState decide whether
 * the event is consumed; key-up callbacks clear the flags. Two standalone helpers decode image
 * bytes into a Bitmap and quicksort a string array while moving a parallel int array with it.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The InputFilter callbacks here return false whenever there is no target, no KeyState or no
 * editable editor, so the event stays available to other handlers.
 */
public class InputHandler implements InputFilter
{
    /**
     * The model of the defaults' secondaryModelId, loaded once at start; null while it is not
     * loaded or when the id is -1.
     */
    static Model secondaryModel;

    /**
     * Handles opcodes 2500 to 2506 by popping a widget id off Stack.intStack, looking the widget
     * up, and pushing one value derived from it. It returns 1 for a handled opcode and 2 for any
     * other opcode. The pop happens before the opcode is tested, so an unhandled opcode has still
     * taken one entry off the stack. Most branches require lexStart to be below -275069043 and
     * throw IllegalStateException otherwise; 2505, and 2506 with a parent id other than -1, skip
     * that check.
     */
    static int runIntOpcode(int i, ClientScript script, boolean dummy, int lexStart)
    {
        try {
            // Moving the pointer down first and then indexing reads the entry at the new top,
            // which is the pop; the push lines below move it up first and then write one slot
            // below, so a pop followed by a push reuses the same slot.
            final Widget2 widget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1736234314);
            // Opcodes 2500 to 2503 push the widget's x, y, width and height, each read through the
            // same scaling its field uses everywhere else.
            if (2500 == i) {
                if (lexStart >= -275069043) {
                    throw new IllegalStateException();
                }

                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.x * 232955487;
                return 1;
            } else if (2501 == i) {
                if (lexStart >= -275069043) {
                    throw new IllegalStateException();
                }

                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.y * -1969663517;
                return 1;
            } else if (2502 == i) {
                if (lexStart >= -275069043) {
                    throw new IllegalStateException();
                }

                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1518404257 * widget.width;
                return 1;
            } else if (2503 == i) {
                if (lexStart >= -275069043) {
                    throw new IllegalStateException();
                }

                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -499109713 * widget.height;
                return 1;
            } else if (2504 == i) {
                if (lexStart >= -275069043) {
                    throw new IllegalStateException();
                }

                // The slot index is taken before the hidden test, so the push position is fixed
                // even if the branch below throws.
                int[] stack = Stack.intStack;
                int pointerContents = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                int currPointerVal;
                // Opcode 2504 pushes 1 for a hidden widget and 0 for a visible one, so scripts see
                // a plain int flag.
                if (widget.hidden) {
                    if (lexStart >= -275069043) {
                        throw new IllegalStateException();
                    }
                    currPointerVal = 1;
                } else {
                    currPointerVal = 0;
                }
                stack[pointerContents] = currPointerVal;
                return 1;
            } else if (2505 == i) {
                // Opcode 2505 pushes the parent id as stored, which can be -1 when the widget has
                // no parent.
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.parentId * -1345100447;
                return 1;
            } else {
                if (2506 == i) {
                    // Opcode 2506 starts from the parent id and only searches further when that id
                    // is -1.
                    int secondary = widget.parentId * -1345100447;
                    if (secondary == -1) {
                        if (lexStart >= -275069043) {
                            throw new IllegalStateException();
                        }
                        // The search walks secondaryCache from first() through
                        // NodeHashTable2.nextNode, and the loop ends when the iterator yields
                        // null.
                        final GameState controller = FontSpec.cache;
                        // look for the node whose group matches the widget's group id
                        for (Widget3 node = (Widget3) controller.secondaryCache.first(); node != null; node = (Widget3) NodeHashTable2.nextNode(controller.secondaryCache))
                        {
                            if (lexStart >= -275069043) {
                                throw new IllegalStateException();
                            }
                            // Multiplication binds tighter than >>, so the scaled widget id is
                            // shifted right by 16 and the comparison uses only its upper bits
                            // against the node's widgetId. The first matching node wins because of
                            // the break.
                            if (node.widgetId * -130465659 == 1830693845 * widget.id >> 16) {
                                if (lexStart >= -275069043) {
                                    throw new IllegalStateException();
                                }
                                // The node's hash is a long key and the cast keeps its low 32
                                // bits. When no node matches, secondary stays -1 and -1 is pushed.
                                secondary = (int) node.hash;
                                break;
                            }
                        }
                    }

                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = secondary;
                    return 1;
                }
                // Reaching this line means the opcode fell outside 2500 to 2506, and nothing has
                // been pushed for it.
                return 2;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException, including the IllegalStateException from the guards, is
            // wrapped with a short tag string by FriendsManager.wrapException and rethrown, so
            // callers see only the wrapped form.
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.bh(").append(')').toString());
        }
    }

    /**
     * Set on key-down of code 82 and cleared on key-up of 82; handleEditorKey reads it to pick the
     * second action of each key.
     */
    boolean shiftDown;
    /**
     * Set on key-down of code 81 and cleared on key-up of 81; passed into most caret moves and
     * used to choose between a newline and submitting for key 84.
     */
    boolean ctrlDown;
    /**
     * The widget whose TextEditor and KeyState receive input; null means every input callback
     * returns false without side effects.
     */
    Widget2 target = null;
    public static ShadowRenderer sharedCache;
    static final int ACTION_LIMIT = 7;
    static final int MAX_HISTORY = 20;
    static final int MENU_WIDTH = 152;
    static ModelData handlerHolder;
    /**
     * Decodes an image held in a byte array into a Bitmap of packed int pixels. It returns null
     * when ImageIO recognises no format, when reading throws IOException, or when the pixel grab
     * is interrupted. The pad argument plays no part in the result.
     */
    public static final Bitmap decodeImage(byte[] jpegData, int pad)
    {
        try {
            Object object = null;
            try {
                BufferedImage javaImage = null;
                // Reads are serialised on the ImageIO class object, so two threads decoding
                // through this method never run ImageIO.read at the same time.
                synchronized (ImageIO.class)
                {
                    javaImage = ImageIO.read(new ByteArrayInputStream(jpegData));
                }

                // ImageIO.read returns null rather than throwing when no registered reader accepts
                // the bytes.
                if (null == javaImage) {
                    return null;
                } else {
                    int width = javaImage.getWidth();
                    int height = javaImage.getHeight();
                    // One int per pixel in row-major order; for example, a 4 by 3 image gives 12
                    // ints, and pixel (2, 1) lands at index 1 * 4 + 2 = 6.
                    int[] pixelData = new int[height * width];
                    // Offset 0 and scansize equal to width make the grabbed rows pack with no
                    // gaps, and pixels are delivered in the default RGB colour model as ARGB ints.
                    PixelGrabber pixelGrabber = new PixelGrabber(javaImage, 0, 0, width, height, pixelData, 0, width);
                    // grabPixels blocks until the grab finishes, so pixelData is filled before the
                    // Bitmap is built from it.
                    pixelGrabber.grabPixels();
                    return new Bitmap(pixelData, width, height);
                }
            } catch (IOException ioe) {
                return null;
            } catch (InterruptedException ie) {
                return null;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.ag(").append(')').toString());
        }
    }

    /**
     * Maps one key code onto an operation of the target's TextEditor, reading shiftDown and
     * ctrlDown from the given handler. It returns true for any mapped key once the editor exists
     * and is editable, even when the modifier test means nothing was done. It returns false for no
     * target, no editor, a non-editable editor or an unmapped key. Callers must pass biggest below
     * -337300633; most paths throw IllegalStateException otherwise.
     */
    public static boolean handleEditorKey(InputHandler inputHandler, int keyCode, int biggest)
    {
        if (inputHandler == null) {
            inputHandler.handleMultilineKey(keyCode, keyCode);
        }
        try {
            if (inputHandler.target == null) {
                if (biggest >= -337300633) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                // getTextEditor may give null for a widget without an editor, which falls through
                // to return false.
                TextEditor textEditor = Widget2.getTextEditor(inputHandler.target, (byte) 69);
                if (null != textEditor) {
                    if (biggest >= -337300633) {
                        throw new IllegalStateException();
                    }
                    // A non-editable editor takes no key action at all, and the method then
                    // returns false so the key can be handled elsewhere.
                    if (textEditor.isEditableChecked(-1075168228)) {
                        switch (keyCode) {
                        case 67: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                // Copy, paste and safe paste all go through the clipboard object
                                // that MapIconBase.getClipboard returns, so each key shares one
                                // clipboard.
                                textEditor.copySelection(MapIconBase.getClipboard((short) 8250));
                            }
                            // Without shift the key is still reported as handled, though nothing
                            // changes in the editor.
                            return true;
                        }

                        // A default label in the middle of a switch still runs only when no case
                        // matches, so the cases after it are reached normally.
                        default: {
                            return false;
                        }

                        case 65: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.pasteFromClipboard(MapIconBase.getClipboard((short) 8250));
                            }
                            return true;
                        }

                        case 66: {
                            if (inputHandler.shiftDown) {
                                textEditor.pasteFromClipboardSafe(MapIconBase.getClipboard((short) 8250), (byte) -14);
                            }
                            return true;
                        }

                        case 48: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                // Select-all fires only with shift held; without it, key 48 is
                                // swallowed with no effect.
                                textEditor.selectAll();
                            }
                            return true;
                        }

                        // Key 85 is a backward delete: shift removes everything up to the line
                        // start, and otherwise one backward delete is made through the static
                        // helper.
                        case 85: {
                            if (inputHandler.shiftDown) {
                                textEditor.deleteToLineStart();
                            } else {
                                TextEditor.deleteBackwardOf(textEditor, (byte) -39);
                            }
                            return true;
                        }

                        // Keys 96 and 97 move the caret back or forward, by a word with shift and
                        // by a single step without; ctrlDown is passed through in every case as
                        // the first argument.
                        case 96: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.moveCaretPrevWord(inputHandler.ctrlDown, -1076596646);
                            } else {
                                textEditor.moveCaretBack(inputHandler.ctrlDown, -873583993);
                            }
                            return true;
                        }

                        case 97: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.moveCaretNextWord(inputHandler.ctrlDown, -1693792514);
                            } else {
                                textEditor.moveCaretForward(inputHandler.ctrlDown, 1540469731);
                            }
                            return true;
                        }

                        // Keys 98 and 99 scroll the view by one line with shift, which does not
                        // take ctrlDown, and otherwise move the caret one row with ctrlDown passed
                        // along.
                        case 98: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.scrollLineUp((short) 255);
                            } else {
                                textEditor.moveCaretRowUp(inputHandler.ctrlDown, 1496418763);
                            }
                            return true;
                        }

                        case 99: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.scrollLineDown(1027062259);
                            } else {
                                textEditor.moveCaretRowDown(inputHandler.ctrlDown, -1029966449);
                            }
                            return true;
                        }

                        // Key 101 is a forward delete: shift removes up to the end of the word,
                        // and otherwise one forward delete is made.
                        case 101: {
                            if (inputHandler.shiftDown) {
                                textEditor.deleteToWordEnd(-411782928);
                            } else {
                                textEditor.deleteForward();
                            }
                            return true;
                        }

                        // Keys 102 to 105 pair a line-level move without shift with a wider move
                        // with shift: line home or text home, line end or text end, page up or
                        // visible row, page down or view bottom.
                        case 102: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.moveCaretHome(inputHandler.ctrlDown, -1811308629);
                            } else {
                                textEditor.moveCaretLineHome(inputHandler.ctrlDown);
                            }
                            return true;
                        }

                        case 103: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.moveCaretToEnd(inputHandler.ctrlDown);
                            } else {
                                textEditor.moveCaretLineEnd(inputHandler.ctrlDown, (byte) -85);
                            }
                            return true;
                        }

                        case 104: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                TextEditor.moveCaretToVisibleRowOf(textEditor, inputHandler.ctrlDown, -2106629294);
                            } else {
                                textEditor.moveCaretPageUp(inputHandler.ctrlDown, -1513967729);
                            }
                            return true;
                        }

                        case 105: {
                            if (inputHandler.shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.moveCaretToViewBottom(inputHandler.ctrlDown, 1637324012);
                            } else {
                                textEditor.moveCaretPageDown(inputHandler.ctrlDown, 1074764470);
                            }
                            return true;
                        }

                        // Key 84 types character 10 directly in input mode 0. In any other mode,
                        // ctrl on a multiline editor types 10; otherwise the edit is submitted as
                        // a script event and focus is dropped.
                        case 84: {
                            if (TextEditor.getInputModeOf(textEditor, (byte) 0) == 0) {
                                TextEditor.typeCharOf(textEditor, 10, (byte) 124);
                            } else {
                                if (inputHandler.ctrlDown) {
                                    if (biggest >= -337300633) {
                                        throw new IllegalStateException();
                                    }
                                    if (textEditor.hasMultipleLines(-492779148)) {
                                        if (biggest >= -337300633) {
                                            throw new IllegalStateException();
                                        }
                                        TextEditor.typeCharOf(textEditor, 10, (byte) 67);
                                        return true;
                                    }
                                }

                                // The event is built from session.tags while target still refers
                                // to the widget, because clearTarget below sets target to null.
                                Session session = inputHandler.target.getSession(566698001);
                                ArgList packet = ConfigReader.eventFor(inputHandler.target, -1285432689).bind(session.tags,
                                        (byte) -10).build((byte) 85);
                                client.scriptEventQueues.addEntity(packet, 1124417739);
                                // clearTarget receives a value above 809764409, which its guard
                                // requires, and may queue a second event from session.values if
                                // the session was focused.
                                inputHandler.clearTarget(1361802765);
                            }
                            return true;
                        }

                        // Key 13 drops focus without the tags event; any event now comes only from
                        // clearTarget's focused-session path.
                        case 13: {
                            inputHandler.clearTarget(1465380402);
                            return true;
                        }
                        }
                    } else if (biggest >= -337300633) {
                        throw new IllegalStateException();
                    }
                }

                // Reached when the editor is missing or not editable, so the key is left
                // unhandled.
                return false;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.al(").append(')').toString());
        }
    }

    /**
     * This uses the same key mapping as handleEditorKey, without the biggest checks. A change to one
     * mapping needs the same change in the other for them to keep agreeing.
     */
    boolean handleEditorKey2(int keyCode)
    {
        if (target == null) {
            return false;
        } else {
            TextEditor textEditor = Widget2.getTextEditor(target, (byte) 83);
            // Both the null check and the editable check must pass before any key is looked at;
            // failing either returns false.
            if (null != textEditor && textEditor.isEditableChecked(-989233201)) {
                switch (keyCode) {
                case 67:
                    if (shiftDown) {
                        textEditor.copySelection(MapIconBase.getClipboard((short) 8250));
                    }

                    return true;

                case 65:
                    if (shiftDown) {
                        textEditor.pasteFromClipboard(MapIconBase.getClipboard((short) 8250));
                    }

                    return true;

                case 66:
                    if (shiftDown) {
                        textEditor.pasteFromClipboardSafe(MapIconBase.getClipboard((short) 8250), (byte) -44);
                    }

                    return true;

                case 48:
                    if (shiftDown) {
                        textEditor.selectAll();
                    }

                    return true;

                case 85:
                    if (shiftDown) {
                        textEditor.deleteToLineStart();
                    } else {
                        TextEditor.deleteBackwardOf(textEditor, (byte) -17);
                    }

                    return true;

                case 96:
                    if (shiftDown) {
                        textEditor.moveCaretPrevWord(ctrlDown, -1721519048);
                    } else {
                        textEditor.moveCaretBack(ctrlDown, -1364110939);
                    }

                    return true;

                case 97:
                    if (shiftDown) {
                        textEditor.moveCaretNextWord(ctrlDown, -1796167600);
                    } else {
                        textEditor.moveCaretForward(ctrlDown, 1540469731);
                    }

                    return true;

                case 98:
                    if (shiftDown) {
                        textEditor.scrollLineUp((short) 255);
                    } else {
                        textEditor.moveCaretRowUp(ctrlDown, 2011843230);
                    }

                    return true;

                case 99:
                    if (shiftDown) {
                        textEditor.scrollLineDown(1049520998);
                    } else {
                        textEditor.moveCaretRowDown(ctrlDown, 91868780);
                    }

                    return true;

                case 101:
                    if (shiftDown) {
                        textEditor.deleteToWordEnd(866861365);
                    } else {
                        textEditor.deleteForward();
                    }

                    return true;

                case 102:
                    if (shiftDown) {
                        textEditor.moveCaretHome(ctrlDown, -1801024906);
                    } else {
                        textEditor.moveCaretLineHome(ctrlDown);
                    }

                    return true;

                case 103:
                    if (shiftDown) {
                        textEditor.moveCaretToEnd(ctrlDown);
                    } else {
                        textEditor.moveCaretLineEnd(ctrlDown, (byte) 58);
                    }

                    return true;

                case 104:
                    if (shiftDown) {
                        TextEditor.moveCaretToVisibleRowOf(textEditor, ctrlDown, -2134880173);
                    } else {
                        textEditor.moveCaretPageUp(ctrlDown, -1784794363);
                    }

                    return true;

                case 105:
                    if (shiftDown) {
                        textEditor.moveCaretToViewBottom(ctrlDown, 1019447239);
                    } else {
                        textEditor.moveCaretPageDown(ctrlDown, 1074764470);
                    }

                    return true;

                default: {
                    return false;
                }

                case 84:
                    if (TextEditor.getInputModeOf(textEditor, (byte) 0) == 0) {
                        TextEditor.typeCharOf(textEditor, 10, (byte) 62);
                    } else if (ctrlDown && textEditor.hasMultipleLines(1930785)) {
                        TextEditor.typeCharOf(textEditor, 10, (byte) 53);
                    } else {
                        // As in handleEditorKey, the event is built before clearTarget because
                        // clearTarget empties the target field.
                        Session session = target.getSession(566698001);
                        ArgList packet = ConfigReader.eventFor(target, -791909327).bind(session.tags, (byte) -4).build((byte) 55);
                        client.scriptEventQueues.addEntity(packet, 1343799220);
                        clearTarget(1565396545);
                    }

                    return true;

                case 13:
                    clearTarget(964656681);
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Makes newTarget the focused widget, or clears focus when it is null. Switching to a
     * different widget clears the old one first, so the old session can queue its own event and
     * lose its focused flag before the field changes. With the same widget passed again, no clear
     * happens, and the values event is queued only if the session is not already focused, so
     * repeated binds send at most one such event.
     */
    public void bindTarget(Widget2 newTarget)
    {
        if (newTarget != null) {
            if (newTarget != target) {
                clearTarget(1097880131);
                target = newTarget;
            }

            // A widget with no session still becomes the target, but no event is queued and no
            // focus flag is set.
            Session session = newTarget.getSession(566698001);
            if (session != null) {
                if (!session.settings.isFocused(650393975)) {
                    if (null != session.values) {
                        ArgList packet = ConfigReader.eventFor(newTarget, 352966908).bind(session.values, (byte) 4).build((byte) 51);
                        client.scriptEventQueues.addEntity(packet, 633304802);
                    }
                }

                // The focused flag is set whether or not an event was queued, which stops the next
                // bind of the same widget from queuing again.
                TextEditor.setFocusedOf(session.settings, true);
            }
        } else {
            clearTarget(1622131425);
        }
    }

    /**
     * Does the same as bindTarget, with the two focus and values tests merged into one condition.
     */
    public void attachTarget(Widget2 newTarget)
    {
        if (newTarget != null) {
            if (newTarget != target) {
                clearTarget(990253332);
                target = newTarget;
            }

            Session session = newTarget.getSession(566698001);
            if (session != null) {
                if (!session.settings.isFocused(650393975) && null != session.values) {
                    ArgList packet = ConfigReader.eventFor(newTarget, -1600863984).bind(session.values, (byte) 0).build((byte) 30);
                    client.scriptEventQueues.addEntity(packet, 1076500702);
                }

                TextEditor.setFocusedOf(session.settings, true);
            }
        } else {
            clearTarget(922318889);
        }
    }

    /**
     * Does the same as bindTarget when state equals 1534972477. Any other state makes a non-null
     * call return at once with nothing changed, while a null newTarget clears focus whatever the
     * state.
     */
    public void setTarget(Widget2 newTarget, int state)
    {
        try {
            if (newTarget != null) {
                if (state != 1534972477) {
                    return;
                }

                if (newTarget != target) {
                    if (state != 1534972477) {
                        throw new IllegalStateException();
                    }
                    // The value passed satisfies clearTarget's requirement of being above
                    // 809764409.
                    clearTarget(1617150365);
                    target = newTarget;
                }

                Session session = newTarget.getSession(566698001);
                if (session != null) {
                    if (state != 1534972477) {
                        throw new IllegalStateException();
                    }
                    if (!session.settings.isFocused(650393975)) {
                        if (state != 1534972477) {
                            throw new IllegalStateException();
                        }
                        if (null != session.values) {
                            ArgList packet = ConfigReader.eventFor(newTarget, 629795829).bind(session.values, (byte) -118).build(
                                    (byte) 2);
                            client.scriptEventQueues.addEntity(packet, 1775189468);
                        }
                    }

                    TextEditor.setFocusedOf(session.settings, true);
                }
            } else {
                clearTarget(2100317925);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.af(").append(')').toString());
        }
    }

    /**
     * The flag argument does not affect the result; this returns the same field as
     * getCurrentTarget.
     */
    public Widget2 getTarget(int flag)
    {
        try {
            return target;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.ag(").append(')').toString());
        }
    }

    public Widget2 getCurrentTarget()
    {
        return target;
    }

    /**
     * Drops the current target and, if its session was focused and holds values, queues a script
     * event built from them, then sets the session's focused flag to false. state must be above
     * 809764409; with a smaller value it throws IllegalStateException when there is no target or
     * when the session is focused. With no target and a valid state, nothing happens.
     */
    public void clearTarget(int state)
    {
        try {
            if (null == target) {
                if (state <= 809764409) {
                    throw new IllegalStateException();
                }
            } else {
                Session session = target.getSession(566698001);
                // previous keeps the widget for building the event, since the field is set to null
                // before the event is made.
                Widget2 previous = target;
                target = null;
                // A widget without a session is still dropped, but no event is sent and no flag
                // changes.
                if (session == null) {

                }

                else {
                    if (session.settings.isFocused(650393975)) {
                        if (state <= 809764409) {
                            throw new IllegalStateException();
                        }

                        if (session.values != null) {
                            if (state <= 809764409) {
                                throw new IllegalStateException();
                            }

                            ArgList packet = ConfigReader.eventFor(previous, -1827811276).bind(session.values, (byte) 4).build((byte) 118);
                            client.scriptEventQueues.addEntity(packet, 1414311434);
                        }
                    }

                    // Cleared even when no event was queued, so every session of a released target
                    // ends up unfocused.
                    TextEditor.setFocusedOf(session.settings, false);
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.ae(").append(')').toString());
        }
    }

    /**
     * Same steps as clearTarget without the state guard, so it never throws IllegalStateException
     * itself.
     */
    public void releaseTarget()
    {
        if (null == target) {

        } else {
            Session session = target.getSession(566698001);
            Widget2 previous = target;
            target = null;
            if (session == null) {

            } else {
                if (session.settings.isFocused(650393975) && session.values != null) {
                    ArgList packet = ConfigReader.eventFor(previous, 234078019).bind(session.values, (byte) -27).build((byte) 83);
                    client.scriptEventQueues.addEntity(packet, 1092749804);
                }

                TextEditor.setFocusedOf(session.settings, false);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode)
    {

        // Releasing code 81 clears ctrlDown and releasing code 82 clears shiftDown; the false
        // result never consumes the key-up.
        if (81 == keyCode) {
            ctrlDown = false;
        } else if (82 == keyCode) {
            shiftDown = false;
        }
        return false;
    }

    @Override
    public boolean onKeyReleased(int keyCode)
    {
        // Same modifier reset as onKeyUp; any other key code is ignored.
        if (81 == keyCode) {
            ctrlDown = false;
        } else if (82 == keyCode) {
            shiftDown = false;
        }
        return false;
    }

    @Override
    public boolean onKeyReleasedAlt(int keyCode)
    {

        // Same modifier reset as onKeyUp, again always returning false.
        if (81 == keyCode) {
            ctrlDown = false;
        } else if (82 == keyCode) {
            shiftDown = false;
        }
        return false;
    }

    @Override
    public boolean onCharTyped(char ch)
    {
        // Characters reach the editor only with a target, a code accepted by
        // WorldEntry.isCp1252Char, an editable TextEditor and a KeyState.
        if (null == target) {
            return false;
        } else if (!WorldEntry.isCp1252Char(ch, (byte) -36)) {
            return false;
        } else {
            TextEditor textEditor = Widget2.getTextEditor(target, (byte) 80);
            if (null != textEditor && textEditor.isEditableChecked(-1728404010)) {
                KeyState keys = Widget2.getKeyState(target, 632887335);
                if (keys == null) {
                    return false;
                } else {
                    // acceptsChar decides whether the character is typed, and consumesChar
                    // separately decides the return value, so a character can be typed yet not
                    // consumed, or consumed without being typed.
                    if (keys.acceptsChar(ch, -2060224713)) {
                        TextEditor.typeCharOf(textEditor, ch, (byte) 1);
                    }

                    return KeyState.consumesChar(keys, ch, (byte) 1);
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean onCharReleased(char ch)
    {
        // The empty branches fall through to the final return false, giving the same result as
        // onCharTyped for each rejected case.
        if (null == target) {

        } else if (!WorldEntry.isCp1252Char(ch, (byte) -54)) {

        } else {
            TextEditor textEditor = Widget2.getTextEditor(target, (byte) 107);
            if (null != textEditor && textEditor.isEditableChecked(-543627346)) {
                KeyState keys = Widget2.getKeyState(target, 1082743169);
                if (keys == null) {

                } else {
                    // Uses the same accept-then-type and consume-decides-result split as
                    // onCharTyped.
                    if (keys.acceptsChar(ch, -1814340478)) {
                        TextEditor.typeCharOf(textEditor, ch, (byte) 101);
                    }

                    return KeyState.consumesChar(keys, ch, (byte) 1);
                }
            }
        }

        return false;
    }

    @Override
    public boolean onCharRepeat(char ch)
    {
        // Same filtering and typing path as onCharReleased; a rejected character ends at return
        // false.
        if (null == target) {

        } else if (!WorldEntry.isCp1252Char(ch, (byte) -107)) {

        } else {
            TextEditor textEditor = Widget2.getTextEditor(target, (byte) 100);
            if (null != textEditor && textEditor.isEditableChecked(-1711722811)) {
                KeyState keys = Widget2.getKeyState(target, 994468078);
                if (keys == null) {

                } else {
                    if (keys.acceptsChar(ch, -1156216047)) {
                        TextEditor.typeCharOf(textEditor, ch, (byte) 64);
                    }

                    return KeyState.consumesChar(keys, ch, (byte) 1);
                }
            }
        }

        return false;
    }

    @Override
    public boolean onCharPressed(char ch)
    {
        // Same filtering and typing path as onCharReleased.
        if (null == target) {

        } else if (!WorldEntry.isCp1252Char(ch, (byte) -59)) {

        } else {
            TextEditor textEditor = Widget2.getTextEditor(target, (byte) 45);
            if (null != textEditor && textEditor.isEditableChecked(-2069048249)) {
                KeyState keys = Widget2.getKeyState(target, 1571069395);
                if (keys == null) {

                } else {
                    if (keys.acceptsChar(ch, -1942135434)) {
                        TextEditor.typeCharOf(textEditor, ch, (byte) 74);
                    }

                    return KeyState.consumesChar(keys, ch, (byte) 1);
                }
            }
        }

        return false;
    }

    @Override
    public boolean onCharSpecial(char ch)
    {
        // Same filtering and typing path as onCharReleased.
        if (null == target) {

        } else if (!WorldEntry.isCp1252Char(ch, (byte) -104)) {

        } else {
            TextEditor textEditor = Widget2.getTextEditor(target, (byte) 106);
            if (null != textEditor && textEditor.isEditableChecked(-977947650)) {
                KeyState keys = Widget2.getKeyState(target, 1350907035);
                if (keys == null) {

                } else {
                    if (keys.acceptsChar(ch, -673010096)) {
                        TextEditor.typeCharOf(textEditor, ch, (byte) 126);
                    }

                    return KeyState.consumesChar(keys, ch, (byte) 1);
                }
            }
        }

        return false;
    }

    @Override
    public boolean setFocus(boolean state, byte flag)
    {
        try {
            // Returns false whatever the arguments, so focus changes reported through this call
            // are never consumed here.
            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.ap(").append(')').toString());
        }
    }

    @Override
    public boolean handleKeyPress(int state, int code)
    {
        try {
            if (null == target) {
                // code must be exactly 825241857; any other value throws IllegalStateException on
                // every path that runs a guard.
                if (code != 825241857) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                KeyState keys = Widget2.getKeyState(target, 798229362);
                if (null == keys) {
                    if (code != 825241857) {
                        throw new IllegalStateException();
                    }
                    return false;
                } else {
                    // A key that KeyState does not accept changes neither modifier nor editor, but
                    // consumesKey is still asked for the result.
                    if (keys.acceptsKey(state, 535855615)) {
                        if (code != 825241857) {
                            throw new IllegalStateException();
                        }
                        // Keys other than the modifiers go to handleEditorKey, and its result is
                        // ignored. consumesKey alone decides what this returns.
                        switch (state) {
                        case 82:
                            shiftDown = true;
                            break;

                        case 81:
                            ctrlDown = true;
                            break;

                        default:
                            // -558231806 is below -337300633, which meets handleEditorKey's
                            // requirement.
                            handleEditorKey(this, state, -558231806);
                            break;
                        }
                    }

                    // The return value comes only from consumesKey, whatever the switch above did.
                    return keys.consumesKey(state, (byte) 1);
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.aa(").append(')').toString());
        }
    }

    @Override
    public boolean handleKeyUp(int keyCode, int flag)
    {
        try {
            // Only codes 81 and 82 change state here; flag is not read and the result is always
            // false.
            switch (keyCode) {
            case 82:
                shiftDown = false;
                break;

            case 81:
                ctrlDown = false;
                break;
            }

            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.as(").append(')').toString());
        }
    }

    @Override
    public boolean onStateChanged(boolean hidden)
    {
        // Always false, so a change in hidden state is never consumed here.
        return false;
    }

    @Override
    public boolean onKeyUpAlt(int keyCode)
    {
        // Same reset as onKeyUp, with the two codes tested in the other order, which gives the
        // same outcome since a code matches at most one.
        if (82 == keyCode) {
            shiftDown = false;
        } else if (81 == keyCode) {
            ctrlDown = false;
        }
        return false;
    }

    @Override
    public boolean onKeyHeld(int state)
    {
        // Key-down path like handleKeyPress but with no guard argument; the flags update only for
        // keys that KeyState accepts.
        if (null == target) {
            return false;
        } else {
            KeyState keys = Widget2.getKeyState(target, 751261047);
            if (null == keys) {
                return false;
            } else if (keys.acceptsKey(state, 790014673)) {
                switch (state) {
                case 82:
                    shiftDown = true;
                    break;

                case 81:
                    ctrlDown = true;
                    break;

                default:
                    // The value passed is below -337300633, so handleEditorKey's guards do not
                    // throw.
                    handleEditorKey(this, state, -1842135802);
                    break;
                }
                // Both branches return consumesKey, so acceptsKey only controls whether the
                // modifier or editor action runs.
                return keys.consumesKey(state, (byte) 1);
            } else {
                return keys.consumesKey(state, (byte) 1);
            }
        }
    }

    /**
     * Behaves the same as onKeyHeld.
     */
    @Override
    public boolean onKeyPressedAlt(int state)
    {
        if (null == target) {
            return false;
        } else {
            KeyState keys = Widget2.getKeyState(target, -1791497498);
            if (null == keys) {
                return false;
            } else if (keys.acceptsKey(state, -142626895)) {
                switch (state) {
                case 82:
                    shiftDown = true;
                    break;

                case 81:
                    ctrlDown = true;
                    break;

                default:
                    // The value passed is below -337300633, so handleEditorKey's guards do not
                    // throw.
                    handleEditorKey(this, state, -652892345);
                    break;
                }
                return keys.consumesKey(state, (byte) 1);
            } else {
                return keys.consumesKey(state, (byte) 1);
            }
        }
    }

    /**
     * Behaves the same as onKeyHeld.
     */
    @Override
    public boolean onKeyPressed(int state)
    {
        if (null == target) {
            return false;
        } else {
            KeyState keys = Widget2.getKeyState(target, 338604421);
            if (null == keys) {
                return false;
            } else if (keys.acceptsKey(state, 2096341338)) {
                switch (state) {
                case 82:
                    shiftDown = true;
                    break;

                case 81:
                    ctrlDown = true;
                    break;

                default:
                    // The value passed is below -337300633, so handleEditorKey's guards do not
                    // throw.
                    handleEditorKey(this, state, -2147380688);
                    break;
                }
                return keys.consumesKey(state, (byte) 1);
            } else {
                return keys.consumesKey(state, (byte) 1);
            }
        }
    }

    // quicksort on keys, moving the matching data entries along with them
    public static void sortByKey(String keys[], int data[], int left, int right, int key)
    {
        if (left < right) {
            try {
                if (key >= -1322532787) {
                    throw new IllegalStateException();
                }
                // The middle element is the pivot and is parked at right, with its data entry,
                // while the range is partitioned.
                int partition = (left + right) / 2;
                String value = keys[partition];
                keys[partition] = keys[right];
                keys[right] = value;
                int data2 = data[partition];
                data[partition] = data[right];
                data[right] = data2;
                int center = left;
                for (int i = left; i < right; i++) {
                    if (key >= -1322532787) {
                        throw new IllegalStateException();
                    }
                    // At odd indices an element equal to the pivot counts as smaller because
                    // compareTo must be below 1, while at even indices only a strictly smaller
                    // element does, so equal keys split between both sides.
                    boolean mask = (i & 1) == 1;
                    // A null pivot moves every element to the left; a null key never moves left of
                    // a non-null pivot, so nulls collect on the right. For example, keys b, a, c
                    // with data 1, 2, 3 become a, c, b with data 2, 3, 1 after the first pass, and
                    // a, b, c with data 2, 1, 3 once the recursion finishes.
                    if (value == null || (keys[i] != null && keys[i].compareTo(value) < ((mask) ? 1 : 0))) {
                        if (key >= -1322532787) {
                            throw new IllegalStateException();
                        }
                        String swapVal = keys[i];
                        keys[i] = keys[center];
                        keys[center] = swapVal;
                        int swapData = data[i];
                        data[i] = data[center];
                        // center counts the elements placed left of the pivot and is the pivot's
                        // final index once the loop ends.
                        data[center++] = swapData;
                    }
                }

                // The element at center swaps with the parked pivot, so keys and data move
                // together and every pair stays matched.
                keys[right] = keys[center];
                keys[center] = value;
                data[right] = data[center];
                data[center] = data2;
                // The pivot's own index is excluded from both halves, so each call works on a
                // strictly smaller range and the recursion ends.
                sortByKey(keys, data, left, center - 1, -1794023410);
                sortByKey(keys, data, center + 1, right, -2136214149);
                return;
            } catch (RuntimeException e) {
                throw FriendsManager.wrapException(e, new StringBuilder().append("fe.ae(").append(')').toString());
            }
        }
    }

    @Override
    public boolean onFocusChanged(boolean paused)
    {
        // Always false, so focus changes are never consumed here.
        return false;
    }

    public InputHandler()
    {
        // A new handler starts with no modifiers held and, from the field initialiser, no target.
        shiftDown = false;
        ctrlDown = false;
    }

    /**
     * The same character path as onCharTyped(char), with flag required to be below 1; at or above
     * 1, most rejection and typing paths throw IllegalStateException.
     */
    @Override
    public boolean onCharTyped(char ch, byte flag)
    {
        try {
            if (null == target) {
                return false;
            } else if (!WorldEntry.isCp1252Char(ch, (byte) -42)) {
                if (flag >= 1) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                TextEditor textEditor = Widget2.getTextEditor(target, (byte) 87);
                // A missing or non-editable editor falls through to the final return false.
                if (null != textEditor) {
                    if (flag >= 1) {
                        throw new IllegalStateException();
                    }
                    if (textEditor.isEditableChecked(-1966273740)) {
                        KeyState keys = Widget2.getKeyState(target, 631719774);
                        if (keys == null) {
                            if (flag >= 1) {
                                throw new IllegalStateException();
                            }
                            return false;
                        }

                        if (keys.acceptsChar(ch, -1521851849)) {
                            if (flag >= 1) {
                                throw new IllegalStateException();
                            }
                            TextEditor.typeCharOf(textEditor, ch, (byte) 121);
                        }

                        // As in the other character callbacks, consumesChar alone decides the
                        // result, whether or not the character was typed.
                        return KeyState.consumesChar(keys, ch, (byte) 1);
                    }
                }

                return false;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.ax(").append(')').toString());
        }
    }

    /**
     * Acts only when the editor is multiline, and several keys depend on ctrlDown rather than
     * shiftDown, so the mapping differs from handleEditorKey. For Enter in a nonzero mode, a newline
     * needs canBreakLine, and otherwise session.entries is sent rather than session.tags.
     */
    boolean handleMultilineKey(int key, int biggest)
    {
        // biggest must be below -337300633, the same rule handleEditorKey applies.
        try {
            if (target == null) {
                if (biggest >= -337300633) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                TextEditor textEditor = Widget2.getTextEditor(target, (byte) 69);
                if (null != textEditor) {
                    if (biggest >= -337300633) {
                        throw new IllegalStateException();
                    }
                    // The gate here is hasMultipleLines rather than isEditableChecked, so a
                    // single-line editor returns false for every key and editability is not
                    // tested.
                    if (textEditor.hasMultipleLines(-1075168228)) {
                        switch (key) {
                        // Key 67 pastes here with ctrl instead of copying with shift, so it
                        // behaves like key 65 in this mapping.
                        case 67:
                            if (ctrlDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.pasteFromClipboard(MapIconBase.getClipboard((short) 8250));
                            }
                            return true;

                        default:
                            return false;

                        // Keys 102, 103, 105 and 98 pick their action from ctrlDown, and most of
                        // the moves take shiftDown as their flag, the reverse of handleEditorKey.
                        case 102:
                            if (ctrlDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.moveCaretRowUp(ctrlDown, -1811308629);
                            } else {
                                textEditor.moveCaretToViewBottom(shiftDown, -2055234402);
                            }
                            return true;

                        case 103:
                            if (ctrlDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.moveCaretLineEnd(shiftDown, (byte) 1);
                            } else {
                                textEditor.moveCaretToEnd(shiftDown);
                            }
                            return true;

                        case 104:
                            if (shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                TextEditor.moveCaretToVisibleRowOf(textEditor, ctrlDown, -2106629294);
                            } else {
                                textEditor.moveCaretToViewBottom(shiftDown, -1513967729);
                            }
                            return true;

                        case 105:
                            if (ctrlDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.moveCaretRowDown(shiftDown, 1637324012);
                            } else {
                                textEditor.moveCaretHome(ctrlDown, 1074764470);
                            }
                            return true;

                        case 65:
                            if (ctrlDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.pasteFromClipboard(MapIconBase.getClipboard((short) 8250));
                            }
                            return true;

                        case 66:
                            if (shiftDown) {
                                textEditor.pasteFromClipboardSafe(MapIconBase.getClipboard((short) 8250), (byte) -14);
                            }
                            return true;

                        case 48:
                            if (shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.selectAll();
                            }
                            return true;

                        case 85:
                            if (shiftDown) {
                                textEditor.deleteToLineStart();
                            } else {
                                TextEditor.deleteBackwardOf(textEditor, (byte) -39);
                            }
                            return true;

                        // Key 96 moves to the previous word with shift and calls moveCaretForward
                        // without it, passing shiftDown in both cases.
                        case 96:
                            if (shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.moveCaretPrevWord(shiftDown, -1076596646);
                            } else {
                                textEditor.moveCaretForward(shiftDown, -873583993);
                            }
                            return true;

                        case 97:
                            if (shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.moveCaretPageUp(ctrlDown, -1693792514);
                            } else {
                                textEditor.moveCaretRowDown(ctrlDown, 1540469731);
                            }
                            return true;

                        case 98:
                            if (ctrlDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.scrollLineUp((short) 255);
                            } else {
                                textEditor.moveCaretToViewBottom(shiftDown, 1496418763);
                            }
                            return true;

                        case 99:
                            if (shiftDown) {
                                if (biggest >= -337300633) {
                                    throw new IllegalStateException();
                                }
                                textEditor.scrollLineDown(1027062259);
                            } else {
                                textEditor.moveCaretPrevWord(ctrlDown, -1029966449);
                            }
                            return true;

                        // Key 101 deletes to the word end whether or not ctrl is held; only the
                        // int argument differs between the two calls.
                        case 101:
                            if (ctrlDown) {
                                textEditor.deleteToWordEnd(-411782928);
                            } else {
                                textEditor.deleteToWordEnd(-2088795165);
                            }
                            return true;

                        case 84:
                            // In input mode 0 the key types character 10 with no further tests,
                            // whatever modifiers are held.
                            if (TextEditor.getInputModeOf(textEditor, (byte) 0) == 0) {
                                TextEditor.typeCharOf(textEditor, 10, (byte) 124);
                            } else {
                                if (ctrlDown) {
                                    if (biggest >= -337300633) {
                                        throw new IllegalStateException();
                                    }
                                    // A second hasMultipleLines check, always true after the gate
                                    // above, so ctrl reaches the newline here.
                                    if (textEditor.hasMultipleLines(-492779148)) {
                                        if (biggest >= -337300633) {
                                            throw new IllegalStateException();
                                        }
                                        TextEditor.typeCharOf(textEditor, 10, (byte) 67);
                                        return true;
                                    }
                                }

                                // Unlike the other mappings, the event is built from session.tags
                                // and must be created before clearTarget empties the target field.
                                Session session = target.getSession(566698001);
                                ArgList packet = ConfigReader.eventFor(target, -1285432689).bind(session.tags, (byte) -10).build((byte) 85);
                                client.scriptEventQueues.addEntity(packet, 1124417739);
                                clearTarget(1361802765);
                            }
                            return true;

                        case 13:
                            // Key 13 drops focus only through clearTarget, which queues the values
                            // event if the session was focused.
                            clearTarget(1465380402);
                            return true;
                        }
                    } else if (biggest >= -337300633) {
                        throw new IllegalStateException();
                    }
                }

                // Reached when there is no editor or the editor is single-line, leaving the key
                // unhandled.
                return false;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("fe.al(").append(')').toString());
        }
    }
}
