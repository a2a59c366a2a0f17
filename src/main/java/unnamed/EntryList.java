/*
 * Decodes one sound set from a buffer in a fixed field order, then gives out its loops, spawn
 * entries and fade track by index to the code that plays it. The constructor is the only writer,
 * and everything after it only reads. The static radioButtonSprite has nothing to do with the set:
 * it only picks one of four shared sprites.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A sound set that EntityLoader2 plays: loops that play for as long as the set is loaded, spawn
 * entries that each play one of their groups at random after a random delay, and the track whose
 * current state fades a spawned sound in and whose pending state fades a sound out. Sets are
 * kept in cache by file id. The static radioButtonSprite picks the title screen's radio button sprite.
 *
 * A set is file id of archive 15, in this client's own layout: an unsigned byte, the number of
 * loops, and an int group id for each; an unsigned byte, the number of spawn entries, and for each
 * an unsigned byte, the number of its groups, an int group id for each, then the least and the
 * most delay (ints, in milliseconds); then the fade in (unsigned byte easing type, int ticks) and
 * the fade out (unsigned byte easing type, int ticks).
 */
public class EntryList extends LinkedNode {

	/**
	 * Sets by file id.
	 */
	static LruCache2 cache = new LruCache2(64);

	/**
	 * The file id, written with 625341585 and read with 1094995057.
	 */
	int id;

	/**
	 * The group id of each loop.
	 */
	int[] loops;

	/**
	 * The spawn entries, each a RenderSync.
	 */
	ArrayList entries = new ArrayList();

	/**
	 * The fade in (current state) and the fade out (pending state).
	 */
	MenuState track = new MenuState();

	EntryList(ByteBuffer3 buffer, int id) {
		this.id = id * 625341585;
		// The count is an unsigned byte, so a set holds at most 255 loops, and each loop's group
		// id is then a full int.
		this.loops = new int[buffer.readUByte((byte) 0)];
		for (int index = 0; index < this.loops.length; ++index) {
			this.loops[index] = buffer.readInt(0);
		}
		// The spawn count is read once and only counted down. Each pass reads one entry's group
		// count, its groups and two delays, in that order.
		for (int count = buffer.readUByte((byte) 0); count > 0; --count) {
			RenderSync spawn = new RenderSync();
			spawn.data = new int[buffer.readUByte((byte) 0)];
			for (int index = 0; index < spawn.data.length; ++index) {
				spawn.data[index] = buffer.readInt(0);
			}
			// The least and the most delay are kept, encoded, in offsetX and offsetY, so readers
			// must undo these multipliers.
			spawn.offsetX = buffer.readInt(0) * 1703239267;
			spawn.offsetY = buffer.readInt(0) * 1950198045;
			this.entries.add(spawn);
		}
		// The easing type indexes EasingSpec.items directly, so a type past the end of items
		// throws.
		EasingSpec fadeIn = EasingSpec.items[buffer.readUByte((byte) 0)];
		this.track.setCurrentAndFlags(fadeIn, buffer.readInt(0));
		EasingSpec fadeOut = EasingSpec.items[buffer.readUByte((byte) 0)];
		this.track.setPendingStateAlt(fadeOut, buffer.readInt(0));
	}

	int getId(int dummy) {
		return this.id * 1094995057;
	}

	static int countEntries(EntryList list, int dummy) {
		// Counts the loops, not the spawn entries; getCount and count give the spawn entries.
		return list.loops.length;
	}

	int getEntryId(int index, byte dummy) {
		return this.loops[index];
	}

	int getCount(int dummy) {
		return this.entries.size();
	}

	int count() {
		return this.entries.size();
	}

	/**
	 * index must be below getCount(), or the list throws.
	 */
	RenderSync getSpawnData(int index, int dummy) {
		return (RenderSync) this.entries.get(index);
	}

	MenuState getTrack(byte dummy) {
		return this.track;
	}

	/**
	 * The radio button: options_radio_buttons,2 when ticked, else ,0; the hovered button is ,6
	 * when ticked, else ,4.
	 */
	static FlagSprite radioButtonSprite(boolean ticked, boolean hovered, int dummy) {
		if (hovered) {
			return ticked ? ChatHistory.chatCache : CharRange.uncheckedRadioSprite;
		}
		return ticked ? PacketDispatcher.flagSprite : WidgetRenderer.scrollbarSprites;
	}
}
