package unnamed;

/**
 * State shared by the interface code between frames: the menu action that waits to run, and the
 * login screen's radio button sprite, whose size lays out the option boxes.
 */
public class WidgetRenderer {

	/**
	 * The chosen menu action, kept until the next tick runs it; null when none waits.
	 */
	static ModelTint clientRef;

	/**
	 * The radio button sprite; null until the title screen is loaded and after it is released.
	 */
	static FlagSprite scrollbarSprites;
}
