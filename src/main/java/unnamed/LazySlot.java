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

	static final void applyMusicAndAreaVolumes(int guard) {
		try {
			CacheHolder.setMusicAndAreaVolumes(Slot2.handler, Skeleton.renderer.getMusicVolume(3), Skeleton.renderer.getAreaVolume((byte) 126), 2037998655);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "az.gt(" + ')');
		}
	}

	/**
	 * Selects the spell of a component's target option: the component (its packed id and child),
	 * the targets that its flags give (bits 11 to 16), its item, and the verb and text that the
	 * spell's rows show. When the widget exists and the guard does not match, the method returns
	 * before any field is set. The fallback view is reset only on the matching guard, and that
	 * always happens before the client fields change.
	 */
	static void selectSpell(int widgetId, int childIndex, int targetFlags, int itemId, String action, String text, int guard) {
		try {
			Widget2 w = GroupCache.getChildWithGuardStatic(FontSpec.cache, widgetId, childIndex, 601111443);
			if (null != w) {
				if (guard != -270641595)
					return;
				if (w.fallback != null) {
					if (guard != -270641595)
						throw new IllegalStateException();
					IntBits.runScript(ConfigReader.eventFor(w, 272831224).select(w.fallback, (byte) -51).build((byte) 66), (short) 1024);
				}
			}
			// The selection's fields are written after the widget step, so a failure there leaves
			// the previous selection untouched.
			client.selectedItemId = -962376521 * itemId;
			client.spellSelected = true;
			IdUnpacker.selectedWidgetId = widgetId * 1061264459;
			client.slotIndex = childIndex * -139108871;
			PlayerState.targetFlags = targetFlags * 442837863;
			client.selectedSpellAction = action;
			client.selectedSpellText = text;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "az.ff(" + ')');
		}
	}

	/**
	 * Selects the item that a component's target option holds, as selectSpell selects a spell:
	 * the component, its item and the text that the item's "Use" rows show.
	 */
	static void selectItem(int widgetId, int childIndex, int itemId, String text) {
		client.itemSelectionState = -788722493;
		IdUnpacker.selectedWidgetId = widgetId * 1061264459;
		client.slotIndex = childIndex * -139108871;
		client.selectedItemId = itemId * -962376521;
		client.selectedItemText = text;
	}

	/**
	 * A component's target option, picked from the menu or by its key (the render sink's
	 * selectTarget): the item that the component holds, or else its spell on the targets that flags
	 * give, becomes the selection.
	 */
	static void selectTarget(int widgetId, int childIndex, int flags, int itemId, String verb, String target) {
		if (itemId != -1) {
			selectItem(widgetId, childIndex, itemId, target);
		} else {
			selectSpell(widgetId, childIndex, flags, itemId, verb, target, -270641595);
		}
	}

	/**
	 * Sends the pick of a row that the selected item or spell targets, then ends the selection.
	 * This project's own layout (PacketType.TARGET_OP, 15 bytes): the row's type (byte: 1, 7, 16,
	 * 14 and 61 an item on a location, npc, ground item, player or world entity, 2, 8, 17 and 15 a
	 * spell on the first four), the target (short: the location's or ground item's id, the npc's,
	 * player's or world entity's index), the tile's world x and y (shorts), then the selection:
	 * the component's packed id (int), its child index and its item (shorts).
	 */
	static void sendTargetOp(int type, int target, int tileX, int tileY) {
		PoolableBuffer packet = PacketFactory.create(PacketType.TARGET_OP, client.packetWriter.cipher, -2111588182);
		packet.buffer.writeByte(type, 1394474883);
		packet.buffer.writeShort(target, 1394474883);
		packet.buffer.writeShort(tileX, 1394474883);
		packet.buffer.writeShort(tileY, 1394474883);
		packet.buffer.writeInt(IdUnpacker.selectedWidgetId * 169495907, 1394474883);
		packet.buffer.writeShort(client.slotIndex * 480695369, 1394474883);
		packet.buffer.writeShort(client.selectedItemId * 2127909127, 1394474883);
		client.packetWriter.addPacket(packet, 2034800314);
		LoginHelper.endSelection((byte) 0);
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
