package unnamed;

/**
 * The modes that a world entity's getMode gives, by the names that the access checks compare.
 */
public class FlagConstants {
	/** No mode: the entity asks for nothing of its neighbours. */
	public static final Mode2 NONE = Mode2.ZERO;
}
