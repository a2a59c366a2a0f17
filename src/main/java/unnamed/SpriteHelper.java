/*
 * Holds static fields and constants plus setSpriteIndex, which writes a scaled index into a
 * builder's priority field and returns the same builder so calls can be chained.
 */
package unnamed;

import java.awt.Image;

public class SpriteHelper {

	static final int FLAG_1 = 1;
	static final int CONST_24 = 24;
	public static final int CONST_90 = 90;
	public static FontCanvas plainFont;
	static Image image;
	public static final int CONST_2 = FLAG_1 + 1;

	public static ScriptEventBuilderImpl setSpriteIndex(ScriptEventBuilderImpl builder, int index) {
		if (builder == null) {
			builder.getOp();
		}
		// The index is stored multiplied by 757952901, not as given, and overflow wraps.
		builder.priority = (757952901 * index);
		return builder;
	}

	SpriteHelper() throws Throwable {
		throw new Error();
	}

}
