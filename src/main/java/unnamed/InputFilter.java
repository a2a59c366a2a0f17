package unnamed;

/**
 * A receiver of keyboard input: key presses and releases by key code, typed chars, and changes of
 * focus and state. Each method returns whether the receiver used the event. The keyboard buffer
 * and the input field handler both take these events.
 */
public interface InputFilter {

   boolean onKeyPressed(int code);

   boolean onKeyPressedAlt(int code);

   boolean onKeyHeld(int code);

   boolean onKeyUp(int code);

   boolean onKeyUpAlt(int code);

   boolean onKeyReleased(int code);

   boolean onKeyReleasedAlt(int code);

   boolean handleKeyPress(int code, int check);

   boolean handleKeyUp(int code, int check);

   boolean onCharTyped(char c);

   boolean onCharReleased(char c);

   boolean onCharRepeat(char c);

   boolean onCharPressed(char c);

   boolean onCharSpecial(char c);

   boolean onCharTyped(char c, byte check);

   boolean setFocus(boolean focused, byte check);

   boolean onStateChanged(boolean state);

   boolean onFocusChanged(boolean focused);
}
