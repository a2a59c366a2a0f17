package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public class LazySlot {

	public static final int MAX_VALUE_LIMIT = 26;
	AudioDecoder source;
	ReentrantLock lock;
	Model2 value;
	public static final int SECONDARY_LIMIT = 1010;
	static final int INITIAL_VALUE = 0;

	// Maps ligatures and sharp s to a single ASCII letter; other characters give 0.
	static char foldLatinChar(char c, int guard) {
		try {
			if (c == 198) {
				if (guard == -2010452088)
					throw new IllegalStateException();
				return 'E';
			}
			if (230 == c) {
				if (guard == -2010452088)
					throw new IllegalStateException();
				return 'e';
			}
			if (c == 223) {
				if (guard == -2010452088)
					throw new IllegalStateException();
				return 's';
			}
			if (338 == c) {
				if (guard == -2010452088)
					throw new IllegalStateException();
				return 'E';
			}
			if (339 == c) {
				if (guard == -2010452088)
					throw new IllegalStateException();
				return 'e';
			}
			return 0;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "az.ae(" + ')');
		}
	}

	static final void resetSession(int guard) {
		try {
			CacheHolder.dispatch(Slot2.handler, Skeleton.renderer.getMusicVolume(3), Skeleton.renderer.getAreaVolume((byte) 126), 2037998655);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "az.gt(" + ')');
		}
	}

	/**
	 * When the widget exists and the guard does not match, the method returns before any login
	 * field is set. The fallback view is reset only on the matching guard, and that always happens
	 * before the client fields change.
	 */
	static void applyLoginState(int worldId, int slotIndex, int counter, int worldFlags, String username, String displayText, int guard) {
		try {
			Widget2 w = GroupCache.getChildWithGuardStatic(FontSpec.cache, worldId, slotIndex, 601111443);
			if (null != w) {
				if (guard != -270641595)
					return;
				if (w.fallback != null) {
					if (guard != -270641595)
						throw new IllegalStateException();
					IntBits.applyDefaultRange(ConfigReader.loadByKey(w, 272831224).select(w.fallback, (byte) -51).build((byte) 66), (short) 1024);
				}
			}
			// Login fields are written after the widget step, so a failure there leaves the
			// previous login state untouched.
			client.worldFlags = -962376521 * worldFlags;
			client.loggedIn = true;
			IdUnpacker.loginId = worldId * 1061264459;
			client.slotIndex = slotIndex * -139108871;
			PlayerState.targetFlags = counter * 442837863;
			client.username = username;
			client.displayName = displayText;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "az.ff(" + ')');
		}
	}

	public static int sizeOf(ClanChannelImpl channel) {
		return channel.members.size();
	}

	public static int userCount(Actor4 f) {
		return 2054202805 * f.slotData.countB;
	}

	/**
	 * Each slot gets its own lock, guarding its decoder and model pair.
	 */
	LazySlot(AudioDecoder decoder, Model2 model) {
		this.source = decoder;
		this.value = model;
		lock = new ReentrantLock();
	}
}
