/*
 * Holds named int constants and one accessor that hands back the headers map of a RequestHeaders;
 * the constructor throws, so only the statics are used.
 */
package unnamed;

import java.util.Map;

public class ConstantsUtil {

	public static final int CODE_18 = 18;
	public static final int CODE_16 = 16;
	public static final int CODE_MINUS_3 = -3;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	public static final int CODE_6 = 6;
	/**
	 * These are derived from other constants, so changing CODE_5 or CODE_6 moves them too; with
	 * the values shown, CODE_7 is 7 and CODE_8 is 8.
	 */
	public static final int CODE_5_ALT = CODE_5;
	public static final int CODE_MINUS_2 = -2;
	public static final int CODE_11 = 11;
	public static final int CODE_MINUS_1 = -1;
	public static final int CODE_32 = 32;
	public static final int CODE_31 = 31;
	public static final int CODE_17 = 17;
	public static final int CODE_57 = 57;
	public static final int CODE_71 = 71;
	public static final int CODE_7 = CODE_6 + 1;
	static final int CODE_202 = 202;
	static final int CODE_8 = CODE_6 + 2;

	/**
	 * Returns the field's own reference, so changes made through the map are seen by the request.
	 */
	public static Map getMap(RequestHeaders requestHeaders) {
		return requestHeaders.headers;
	}

	ConstantsUtil() throws Throwable {
		throw new Error();
	}

}
