/*
 * Wraps a TreeAccessor and reports three sizes, each read from a different child of it through the
 * same multiplier; NORMAL and LEGACY are shared instances over two different backends.
 */
package unnamed;

public class Registry {

	public static final Registry NORMAL = new Registry(new DefaultLayout());

	public static final Registry LEGACY = new Registry(new CharMapper());

	static final int DEFAULT_LAYER = 23;

	public final TreeAccessor backend;

	public int getWidth(byte dummy) {
		try {
			return -519293139 * backend.getChild(2052383493).size;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wm.ag(").append(')').toString());
		}
	}

	Registry(TreeAccessor backend) {
		this.backend = backend;
	}

	public int getHeight() {
		return -519293139 * backend.getChild(2030428678).size;
	}

	public int getDepth() {
		return -519293139 * backend.getChild(1775691363).size;
	}
}
