/*
 * Three static lists of names, kept in mutable arrays, that the title screen loaders read by
 * index. title.jpg is the only image name; the other lists hold sprite group names.
 */
package unnamed;

/**
 * Names of the title screen's assets, as TitleScreenLoader loads them: primaryNames from the image
 * archive, secondaryNames and extraNames groups of the sprite archive. HslColours counts the first
 * two lists in full and an extra name only when the archive holds it.
 */
public class Login {

	static String[] primaryNames = { "title.jpg" };

	static String[] secondaryNames = { "logo", "titlebox", "titlebutton", "runes", "title_mute", "options_radio_buttons" };

	static String[] extraNames = { "titlebutton_large", "play_now_text", "titlebutton_wide42" };
}
