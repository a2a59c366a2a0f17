/*
 * RuntimeException whose message is String.format(format, args); the class also holds a shared
 * FlagSprite cache and an area-id multiplier helper.
 */
package unnamed;

public class FormatException extends RuntimeException {

	static final int MAX_SIZE = 16;
	static FlagSprite[] cache;
	public static final int DEFAULT_LIMIT = 70;
	
	public static int getAreaId(WorldMapArea area){
		return 510416097 * area.id;
	}
	
	public FormatException(String format, Object[] args) {
		super(String.format(format, args));
	}

}
