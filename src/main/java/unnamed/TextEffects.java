/*
 * Builds offsets for each character and passes them to the font's draw, with the text centred on
 * x.
 */
package unnamed;

/**
 * Animated text effects drawn through a font.
 */
public class TextEffects {
	/**
	 * Centred text whose characters sway both sideways and up and down along a sine wave that
	 * moves with tick.
	 */
	public static void drawCenteredWave2(FontRenderer font, String text, int x, int y, int color, int shadow, int tick, int[] colours) {
		int[] offsetsX = new int[text.length()];
		int[] offsetsY = new int[text.length()];
		for (int i = 0; i < offsetsX.length; ++i) {
			// Offsets lie in -5 to 5; at tick 0 the character at index 5 moves 4 in x and 4 in y.
			offsetsX[i] = (int) (Math.sin(i / 5.0D + tick / 5.0D) * 5.0D);
			offsetsY[i] = (int) (Math.sin(i / 3.0D + tick / 5.0D) * 5.0D);
		}

		font.draw(text, x - font.stringWidth(text) / 2, y, color, shadow, 256, colours, offsetsX, offsetsY);
	}
}
