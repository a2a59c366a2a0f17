/*
 * Declares callbacks for open, close, reset, update and coded events, plus a static read of a
 * MayaAnim's timeStamp.
 */
package unnamed;

public interface Handler {
    static int getTimeStamp(MayaAnim anim) {
        return anim.timeStamp * -485854745;
    }

    void onOpen();

    void onClose();

    void onReset();

    void onUpdate();

    void onEvent(int code);

}
