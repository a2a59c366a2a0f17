/*
 * Holds a fixed label string, with two shared instances built when the class loads. Its four
 * accessors all return that label, and a static helper fills a widget's text from a buffer.
 */
package unnamed;

public class AuthScheme
{
	static String[] names;
	static final AuthScheme BEARER;
	final String label;
	static final AuthScheme BASIC = new AuthScheme("Basic");
	public static final int TOKEN_LENGTH = 35;

	static {
		BEARER = new AuthScheme("Bearer");
	}

	public static void readWidgetText(Widget2 widget, ByteBuffer3 buffer) {
		if (widget == null) {
			widget.getId();
		}

		widget.text = ByteBuffer3.readString3(buffer, (byte) 6);
	}

	AuthScheme(String label) {
		this.label = label;
	}

	String getLabelAt(byte guard) {
		try {
			return this.label;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qj.ag(" + ')');
		}
	}

	String getValue() {
		return label;
	}

	String getName() {
		return this.label;
	}

	String getText() {
		return this.label;
	}
}
