/*
 * One shared static sprite field, null until assigned.
 */
package unnamed;

/**
 * The icon sprite loaded with the other start-up sprites.
 */
public class IconHolder {
	static FlagSprite iconSprite;
}
