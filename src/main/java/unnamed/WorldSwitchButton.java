package unnamed;

/**
 * The login screen's world switch button.
 */
public class WorldSwitchButton {

	/**
	 * The button's sprite, loaded on the first draw of the world select; null until then.
	 */
	static FlagSprite sprite;
}
