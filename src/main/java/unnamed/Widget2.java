/*
 * Holds one interface component, filled by decode from a component file's opcodes and read by the
 * drawing and input code through getters that decode each stored int. The params live in three
 * parallel fields (entryCount, entryKeys, entryValues) that getProperty searches and setProperty
 * grows. An input field gets its TextEditor, KeyState and config cache only from the Session that
 * reset creates, so those getters return null until reset has run. A type 11 widget's descriptor
 * is created and advanced by isLoaded; isDirty, isActive, resolveText and getResource only see it
 * after that. A player-model widget copies its appearance once through setComposition, and
 * buildModel poses it.
 */
package unnamed;

import net.runelite.api.widgets.Widget;

/**
 * One interface component: its place in the group (id, childIndex, parentId), its layout (raw
 * size and position, their modes and the resolved width, height, x and y), what it shows, its
 * options and hotkeys, its script listeners with their triggers, and for an input field the
 * session that holds its text editor and key state. Every int field is kept encoded: each write
 * multiplies by one constant and each read by its inverse, one pair per field, so a new access must
 * reuse the pair its neighbours use.
 */
public class Widget2 implements Widget {

	// Identity within the group and the tree. id is read with 1830693845, childIndex with
	// 1904804107, parentId with -1345100447, sourceIndex with 1737846573.
	int id;
	int childIndex;
	int parentId;
	int sourceIndex;
	int groupId;
	int state;
	int dragParentIndex;

	// type is read with -148762541; contentType with -1125111103.
	int type;
	int contentType;
	int typeId;
	int intValue;
	int valueType;
	int itemId;
	int itemCount;
	int selectedIndex;
	int flags;
	int flagsA;
	int defaultFlags;

	// Children of a layer: the slots of the group's static children, and the dynamic children.
	int firstChildIndex;
	int lastChildIndex;
	Widget2[] children;
	// The widget that a drag of this one moves within when its flags name no parent (op 1301).
	Widget2 defaultLayer;
	boolean dynamic;

	// Layout. width is read with 1518404257, height with -499109713, contentWidth with
	// 1656514659; x is written with 677199263 and y with -438535221.
	int width;
	int height;
	int x;
	int y;
	int xBase;
	int yBase;
	int xRule;
	int yRule;
	int xMode;
	int yMode;
	int xOffset;
	int yOffset;
	int xPos;
	int aspectWidth;
	int aspectHeight;
	int alignment;
	int contentWidth;
	int scrollHeight;
	int scrollX;
	int scrollY;
	int offsetX;
	int offsetY;
	int divisorA;
	int scale;
	int rowHeight;

	// What is shown.
	int alpha;
	int colorId;
	int spriteId;
	int animFrame;
	int animCycle;
	Indexed dataSource;
	String text;
	String textA;
	String textB;
	String textValue;
	String label;
	String name;
	String secondaryName;
	String targetName;
	String actionName;
	String[] actions;
	String[] optionNames;
	String[][] optionTable;

	// State flags.
	boolean hidden;
	boolean visible;
	boolean locked;
	boolean checked;
	boolean collapsed;
	boolean flagged;
	boolean modal;
	boolean targetable;
	boolean scripted;
	boolean pressed;
	boolean clicked;
	boolean hovered;
	boolean hasHooks;
	boolean hasListeners;
	boolean acceptsKeys;
	boolean keyOptionsEnabled;
	boolean blocksClicks;
	boolean blocksScroll;
	boolean capturesMouse;
	boolean clearsOnClick;
	boolean consumesClick;
	int hoverMode;

	// Dragging.
	int dragThreshold;
	int dragDeadTime;

	// Hotkeys and option keys, with their modifiers and timing. Ops 1350 to 1355 set the eleven
	// hotkey slots (Window.setSpriteData, ConstantsHolder.setEntry): slots 0 to 9 fire options 1 to
	// 10, slot 10 selects the target; acceptsKeys while any slot holds a key.
	byte[][] hotkeys;
	byte[][] hotkeyModifiers;
	int[] hotkeyDelays;
	int[] hotkeyInitialDelays;
	int[] hotkeyNextTimes;
	int[][] optionKeys;
	byte[][] optionModifiers;
	byte[][] optionKeyModifiers;
	int[] optionDelays;
	int[] optionInitialDelays;
	int[] optionCooldowns;
	int[] optionReadyTimes;

	// Params: entryCount keys in entryKeys with their values in entryValues. entryCount is read
	// with 586210583.
	int entryCount;
	int[] entryKeys;
	Object[] entryValues;
	int[] values;

	// The plain widget ids that EntityWorld drops this widget's queued events against: owner for
	// the queued events.
	int owner;
	int ownerOther;

	// Client scripts run by the widget's own ops.
	int[][] scriptOps;

	// The appearance that a player-model widget shows.
	PlayerEntityComposition scriptTarget;

	// Script listeners (argument lists whose slot 0 is the script) and their triggers.
	Object[] key;
	Object[] fallback;
	Object[] actionTarget;
	Object[] positionListener;
	Object[] scriptRef;
	Object[] dragArgs;
	Object[] dropArgs;
	Object[] onLoad;
	Object[] onLoadArgs;
	Object[] onTickArgs;
	Object[] onTimer;
	Object[] onTimerScript;
	Object[] onClickScript;
	Object[] onClickRepeat;
	Object[] onHold;
	Object[] onPress;
	Object[] onRelease;
	Object[] onMouseOver;
	Object[] onMouseLeave;
	Object[] onMouseRepeat;
	Object[] onMouseHeld;
	Object[] onScrollWheel;
	Object[] onKey;
	Object[] onKeyPress;
	Object[] onKeyPressed;
	Object[] onKeyRelease;
	Object[] onKeyReleased;
	Object[] onRefresh;
	Object[] onDataLoaded;
	Object[] onBindingsChange;
	Object[] onVarChange;
	// PriorityComparator's ops 1407, 1414 and 1415 set onVarTransmit, onInvTransmit and
	// onStatTransmit with varTriggers, invTriggers and statTriggers; its ops set hasListeners.
	Object[] onVarTransmit;
	Object[] onInventoryChange;
	Object[] onInvTransmit;
	Object[] onStatChange;
	Object[] onStatTransmit;
	// The op listener: runs when one of the component's options is picked (TerrainProjector).
	Object[] onOp;
	Object[] onChatTransmit;
	Object[] onChatUpdate;
	Object[] onChannelTransmit;
	Object[] onClanTransmit;
	Object[] onClanUpdate;
	Object[] onFriendTransmit;
	Object[] onFriendsUpdate;
	Object[] onGroupTransmit;
	Object[] onGroupUpdate;
	Object[] onMiscTransmit;
	Object[] onMiscUpdate;
	Object[] onRosterUpdate;
	Object[] onSettingsTransmit;
	Object[] onStockTransmit;
	Object[] onStockUpdate;
	Object[] onTradeUpdate;
	Object[] loadHook;
	Object[] timerHook;
	Object[] clickHook;
	Object[] clickRepeatHook;
	Object[] holdHook;
	Object[] releaseHook;
	Object[] mouseOverHook;
	Object[] mouseLeaveHook;
	Object[] mouseRepeatHook;
	Object[] scrollHook;
	Object[] keyHook;
	Object[] keyPressHook;
	Object[] keyHoldHook;
	Object[] varTransmitHook;
	Object[] invTransmitHook;
	Object[] statTransmitHook;
	Object[] chatHook;
	Object[] clanHook;
	Object[] clanChannelHook;
	Object[] clanSettingsHook;
	Object[] friendsHook;
	Object[] miscHook;
	Object[] stockHook;
	Object[] tradeHook;
	Object[] loadListener;
	Object[] defaultListener;
	Object[] secondaryListener;
	Object[] dragListener;
	Object[] dragCompleteListener;
	Object[] listener1400;
	Object[] listener1401;
	Object[] listener1402;
	Object[] listener1403;
	Object[] listener1404;
	Object[] listener1405;
	Object[] listener1406;
	Object[] listener1408;
	Object[] listener1409;
	Object[] listener1410;
	Object[] listener1411;
	Object[] listener1412;
	Object[] listener1416;
	Object[] listener1417;
	Object[] listener1418;
	Object[] listener1419;
	Object[] listener1420;
	Object[] listener1421;
	Object[] listener1422;
	Object[] listener1423;
	Object[] listener1424;
	Object[] listener1425;
	Object[] listener1426;
	Object[] listener1427;
	Object[] listener1428;
	Object[] listener1429;
	Object[] listener1430;
	Object[] listener1431;
	Object[] listener1434;
	Object[] listener1435;
	int[] varTriggers;
	int[] invTriggers;
	int[] inventoryTriggers;
	int[] statTriggers;

	// The cycles and counters up to which each kind of change has been passed to the listeners.
	int lastTransmitCycle;
	int lastUpdateCycle;
	int lastVarCount;
	int varChangesSeen;
	int varCursor;
	int lastInvCount;
	int invChangesSeen;
	int inventoryCursor;
	int lastStatCount;
	int statChangesSeen;
	int statCursor;

	/**
	 * The input field's session (text editor, key state and listener lists); only a widget that
	 * reset has prepared has one.
	 */
	Session session;

	// Type 11 content: the JSON descriptor at url, fetched through boundsSource once the renderer
	// hands it an image loader; contentState is the descriptor's state that the widget last
	// rebuilt for.
	String url;
	ManifestLoader boundsSource;
	int contentState;

	// The slots of an inventory component: the item id plus one (0 for an empty slot) and the
	// count of each.
	int[] childIds;
	int[] childWeights;

	/**
	 * A component of a group's file, or one that a script creates, which sets these four: it
	 * starts at the top of its group (parent -1), in no layer of dynamic children (-1) and with no
	 * item (-1).
	 */
	Widget2() {
		// These four are written already encoded, not through a multiply, so a changed default
		// must be encoded with that field's write constant before it is stored here.
		this.parentId = -702021281;
		this.childIndex = 114376029;
		this.sourceIndex = -742635685;
		this.itemId = -276278139;
	}

	/**
	 * A copy of template: its identity, layout, content, options and params. The params get arrays
	 * of their own, so setProperty on the copy leaves the template alone. The copy starts with no
	 * session, no listeners and the change counters at zero.
	 */
	Widget2(Widget2 template) {
		this.id = template.id;
		this.childIndex = template.childIndex;
		this.parentId = template.parentId;
		this.sourceIndex = template.sourceIndex;
		this.groupId = template.groupId;
		this.type = template.type;
		this.contentType = template.contentType;
		this.typeId = template.typeId;
		this.intValue = template.intValue;
		this.itemId = template.itemId;
		this.itemCount = template.itemCount;
		this.flags = template.flags;
		this.defaultFlags = template.defaultFlags;
		this.firstChildIndex = template.firstChildIndex;
		this.lastChildIndex = template.lastChildIndex;
		// children, actions, optionNames and scriptOps are the template's own arrays, not copies:
		// a write into one of them through either widget is seen by both, while setTextAt's growth
		// gives this widget a fresh actions array.
		this.children = template.children;
		this.defaultLayer = template.defaultLayer;
		this.scripted = template.scripted;
		this.width = template.width;
		this.height = template.height;
		this.x = template.x;
		this.y = template.y;
		this.xBase = template.xBase;
		this.yBase = template.yBase;
		this.xRule = template.xRule;
		this.yRule = template.yRule;
		this.xMode = template.xMode;
		this.yMode = template.yMode;
		this.xOffset = template.xOffset;
		this.yOffset = template.yOffset;
		this.aspectWidth = template.aspectWidth;
		this.aspectHeight = template.aspectHeight;
		this.contentWidth = template.contentWidth;
		this.scrollHeight = template.scrollHeight;
		this.scrollX = template.scrollX;
		this.scrollY = template.scrollY;
		this.offsetX = template.offsetX;
		this.offsetY = template.offsetY;
		this.scale = template.scale;
		this.rowHeight = template.rowHeight;
		this.alpha = template.alpha;
		this.colorId = template.colorId;
		this.spriteId = template.spriteId;
		this.dataSource = template.dataSource;
		this.text = template.text;
		this.textValue = template.textValue;
		this.name = template.name;
		this.secondaryName = template.secondaryName;
		this.targetName = template.targetName;
		this.actionName = template.actionName;
		this.actions = template.actions;
		this.optionNames = template.optionNames;
		this.hidden = template.hidden;
		this.dragThreshold = template.dragThreshold;
		this.dragDeadTime = template.dragDeadTime;
		this.entryCount = template.entryCount;
		// Only the params are cloned, so setProperty's in-place replace and its appends stay
		// private to the copy.
		this.entryKeys = null == template.entryKeys ? null : template.entryKeys.clone();
		this.entryValues = null == template.entryValues ? null : template.entryValues.clone();
		this.scriptOps = template.scriptOps;
		this.hasListeners = template.hasListeners;
	}

	/**
	 * The input field's text editor, or null for a widget without a session.
	 */
	static TextEditor getTextEditor(Widget2 widget, byte guard) {
		// Both the editor and the key state come from one session object, so they always belong to
		// the same reset.
		Session session = widget.getSession(566698001);
		return null == session ? null : session.settings;
	}

	/**
	 * The input field's key state, from the same session as its text editor, or null.
	 */
	static KeyState getKeyState(Widget2 widget, int guard) {
		Session session = widget.getSession(566698001);
		return null == session ? null : session.store;
	}

	/**
	 * Gives an input field's text editor the metrics of the widget's font, once the font has
	 * loaded; the editor's first style also activates it. A widget without a session is left alone.
	 */
	void refreshText(GameState state, byte guard) {
		TextEditor editor = getTextEditor(this, guard);
		// The font is looked up even when there is no editor; a call before the font has loaded
		// leaves the editor unchanged, and a later call applies it.
		FontCanvas font = EntityLoader.getFont(this, state);
		if (null != editor && null != font) {
			editor.setStyle(font, guard);
		}
	}

	/**
	 * The session, or null when reset has not given the widget one.
	 */
	Session getSession(int guard) {
		return this.session;
	}

	/**
	 * The session's config cache, or null for a widget without a session.
	 */
	ConfigHelper getConfig(int guard) {
		Session session = this.getSession(566698001);
		return null == session ? null : session.cache;
	}

	/**
	 * Gives the widget a new session, so the text, key state and listener lists of the old one are
	 * dropped.
	 */
	void reset(int guard) {
		// Any TextEditor or KeyState fetched earlier still belongs to the old session, so callers
		// must fetch again after a reset.
		this.session = new Session();
	}

	/**
	 * The param stored under key, or defaultValue when there is none.
	 */
	Object getProperty(int key, Object defaultValue, int guard) {
		// The stored value is returned as it is, with no conversion; the typed getters below only
		// cast it.
		return ComparatorChain.lookup(this, key, defaultValue);
	}

	int getIntProperty(int key, int defaultValue, int guard) {
		// The default is autoboxed to Integer, so the no-param path casts cleanly; a param stored
		// as another type makes this cast throw ClassCastException, and a stored null throws
		// NullPointerException on unboxing.
		return (Integer) this.getProperty(key, defaultValue, guard);
	}

	long getLongProperty(int key, long defaultValue) {
		// The default boxes to Long; a param stored as an Integer comes back as an Integer and
		// this cast throws ClassCastException.
		return (Long) this.getProperty(key, defaultValue, 0);
	}

	/**
	 * Replaces the param stored under key, or appends it, doubling the arrays when they are full.
	 */
	void setProperty(int key, Object value, int guard) {
		// Decoded once; keys stay unique because a key that is already present is replaced in the
		// loop below instead of appended.
		int count = 586210583 * this.entryCount;
		// When entryCount is above zero the arrays already exist, so this loop never reaches a
		// null entryKeys; with a count of zero it does not run.
		for (int i = 0; i < count; i++) {
			if (this.entryKeys[i] == key) {
				this.entryValues[i] = value;
				return;
			}
		}

		// The first param allocates four slots; after that the arrays double only when full, e.g.
		// a fifth key with count 4 and length 4 copies both arrays to length 8.
		if (this.entryKeys == null) {
			this.entryKeys = new int[4];
			this.entryValues = new Object[4];
		} else if (count == this.entryKeys.length) {
			this.entryKeys = java.util.Arrays.copyOf(this.entryKeys, count * 2);
			this.entryValues = java.util.Arrays.copyOf(this.entryValues, count * 2);
		}

		this.entryKeys[count] = key;
		this.entryValues[count] = value;
		// The count is written back with the write constant; e.g. adding a new key to five params
		// in 8-slot arrays fills slot 5 and stores 6.
		this.entryCount = (count + 1) * 2021010087;
	}

	/**
	 * The widget that a drag of this one moves: the one that the drag flags climb to, else
	 * defaultLayer.
	 */
	public Widget2 getDragParent() {
		return ComponentFactory.resolveLayer(FontSpec.cache, this);
	}

	public int getScrollWidth() {
		return this.contentWidth * 1656514659;
	}

	public int getWidth() {
		return this.width * 1518404257;
	}

	public int getHeight() {
		return -499109713 * this.height;
	}

	public int getId() {
		return this.id * 1830693845;
	}

	public int getIndex() {
		return this.childIndex * 1904804107;
	}

	public int getType() {
		return this.type * -148762541;
	}

	/**
	 * The widget that this one hangs under, or null for one at the top of its group.
	 */
	Widget2 getParent(byte guard) {
		int parent = this.parentId * -1345100447;
		// parentId holds a full widget id (group bits and file), as opcode 3 builds it, so the
		// cache lookup needs no group argument.
		return parent == -1 ? null : FontSpec.cache.getFile(parent);
	}

	String getLabel(byte guard) {
		return this.label;
	}

	int getIndex(int guard) {
		return this.childIndex * 1904804107;
	}

	/**
	 * The id of the item that the widget shows.
	 */
	int getIdOf(int guard) {
		return this.itemId * -1340245069;
	}

	public int getRelativeX() {
		return this.xOffset * 1788468145;
	}

	public int getRelativeY() {
		return this.yOffset * -1422511415;
	}

	public void setX(int x) {
		this.x = x * 677199263;
	}

	public void setY(int y) {
		this.y = y * -438535221;
	}

	/**
	 * Hangs the widget under the widget with the given id.
	 */
	public void setParentIndex(int parentId) {
		// Encoded with the same constant opcode 3 uses, so getParent reads the value back
		// unchanged.
		this.parentId = parentId * 702021281;
	}

	/**
	 * Sets action index, growing actions to index + 1 entries when it is shorter.
	 */
	void setTextAt(int index, String text, int guard) {
		// The array grows to exactly index + 1: e.g. length 2 with index 4 gives length 5, slots 2
		// and 3 null. A negative index throws.
		if (this.actions == null || this.actions.length <= index) {
			String[] grown = new String[index + 1];
			if (this.actions != null) {
				System.arraycopy(this.actions, 0, grown, 0, this.actions.length);
			}

			this.actions = grown;
		}

		this.actions[index] = text;
	}

	/**
	 * Sets entry pos of option row opt (0 to 9), creating the table and growing the row as needed.
	 */
	void setOptionAt(int opt, int pos, String text, byte guard) {
		if (this.optionTable == null) {
			// The table always has ten rows, so an opt outside 0 to 9 throws
			// ArrayIndexOutOfBoundsException.
			this.optionTable = new String[10][];
		}

		String[] row = this.optionTable[opt];
		// Rows grow like actions: a row of length 1 given pos 3 becomes length 4 with the middle
		// entries null.
		if (row == null || row.length <= pos) {
			String[] grown = new String[pos + 1];
			if (row != null) {
				System.arraycopy(row, 0, grown, 0, row.length);
			}

			this.optionTable[opt] = grown;
		}

		this.optionTable[opt][pos] = text;
	}

	public boolean isSelfHidden() {
		return this.hidden;
	}

	@Override
	public Widget getChild(int index) {
		// The index is not range-checked: one past the end throws instead of returning null.
		return null == this.children ? null : this.children[index];
	}

	@Override
	public int getItemId() {
		return this.itemId * -1340245069;
	}

	/**
	 * Reads a component file of the interface archive. The file is this client's own layout:
	 * opcodes, each an unsigned byte with its values after it, until opcode 0. Sizes, positions and
	 * ids are unsigned shorts (65535 for -1 where an id may be none), offsets signed shorts, modes
	 * and counts unsigned bytes, colours ints, strings 0-terminated.
	 * 1 type; 2 content type; 3 parent (file in the same group); 4 raw width and height; 5 size
	 * rules x and y; 6 aspect width and height; 7 position modes x and y; 8 raw x and y; 9 scroll
	 * width and height; 10 hidden; 11 sprite id; 12 colour; 13 alpha (byte); 14 text; 15 name; 16
	 * options (count, then the texts); 17 target verb and target name; 18 flags (int); 19 drag
	 * threshold and dead time; 20 hover mode (byte); 21 the url of a type 11 descriptor; 22
	 * inventory slots (count, then for each the item id plus one and an int count); 23 the item
	 * that the component holds (-1, none, unless given).
	 * Types 0 (a layer), 9 (a line), 11 and 12 are the code's own; this project chose 1 (a
	 * rectangle of the colour), 2 (the text, in the colour), 3 (the sprite) and 4 (the item icons
	 * of the inventory slots) for what client.drawInterface draws.
	 * A file whose first byte is 255 (decodeExtended) carries script listeners; after that byte the
	 * same opcodes follow, and also: 40 to 54 a listener (count, then each argument as a type byte,
	 * 0 for an int and 1 for a string, and its value; the first is the script id) for onLoad,
	 * onPress, onClickRepeat, onHold, onRelease, onMouseOver, onMouseLeave, onMouseRepeat, onTimer,
	 * onScrollWheel, onKey, onVarTransmit, onInvTransmit, onStatTransmit and onOp; 60 to 62 the var, inventory
	 * and stat triggers (count, then ints).
	 */
	void decode(ByteBuffer3 buffer, int guard) {
		// The opcode is read before each field and the loop ends on 0; an unknown opcode throws
		// from decodeField, leaving the fields read so far in place. decode itself accepts the
		// listener opcodes 40 to 62 too.
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			this.decodeField(buffer, opcode);
		}
	}

	/**
	 * Skips the 255 marker, then reads the opcodes as decode does, listeners included.
	 */
	void decodeExtended(ByteBuffer3 buffer, int guard) {
		// The marker has to be consumed first, because decodeField has no case for 255 and would
		// throw on it.
		buffer.readUByte((byte) 0);
		// Both flags are set before the opcodes are read, so they stay set even when decode throws
		// partway.
		this.scripted = true;
		this.hasListeners = true;
		this.decode(buffer, guard);
	}

	/**
	 * Reads a patch file, the same opcodes as decode, over what the component file set.
	 */
	void decodePatch(ByteBuffer3 buffer, int guard) {
		// Fields that the patch names are overwritten and the rest keep their values; opcodes 16,
		// 22 and 40 to 62 replace their arrays whole instead of merging.
		this.decode(buffer, guard);
	}

	void decodeField(ByteBuffer3 buffer, int opcode) {
		if (opcode == 1) {
			// Each case stores the value already multiplied by its field's write constant; a new
			// opcode must use the same constant as the field's other writers.
			this.type = buffer.readUByte((byte) 0) * -1014582309;
		} else if (opcode == 2) {
			this.contentType = buffer.readUShort(0) * 854025537;
		} else if (opcode == 3) {
			int parent = buffer.readUShort(0);
			// The parent keeps the high 16 bits of this widget's own id and puts the file number
			// in the low 16: e.g. own id 0x00A50003 with parent 7 gives 0x00A50007, and 65535
			// gives -1. id must therefore be set before decode runs.
			this.parentId = (parent == 65535 ? -1 : (this.id * 1830693845 & -65536) + parent) * 702021281;
		} else if (opcode == 4) {
			// The raw size goes into xBase and yBase; width and height, the resolved size, are not
			// set by decode.
			this.xBase = buffer.readUShort(0) * -1807420901;
			this.yBase = buffer.readUShort(0) * -1616412329;
		} else if (opcode == 5) {
			this.xRule = buffer.readUByte((byte) 0) * 643805609;
			this.yRule = buffer.readUByte((byte) 0) * 1580909843;
		} else if (opcode == 6) {
			this.aspectWidth = buffer.readUShort(0) * 509267285;
			this.aspectHeight = buffer.readUShort(0) * 1618177777;
		} else if (opcode == 7) {
			this.xMode = buffer.readUByte((byte) 0) * -1796961481;
			this.yMode = buffer.readUByte((byte) 0) * -1680442987;
		} else if (opcode == 8) {
			// Offsets are the only signed shorts, so a component can sit left of or above its
			// anchor.
			this.xOffset = buffer.readShortSigned(0) * 1839304017;
			this.yOffset = buffer.readShortSigned(0) * 214599545;
		} else if (opcode == 9) {
			this.contentWidth = buffer.readUShort(0) * 2002868555;
			this.scrollHeight = buffer.readUShort(0) * 1594976519;
		} else if (opcode == 10) {
			this.hidden = true;
		} else if (opcode == 11) {
			int sprite = buffer.readUShort(0);
			// 65535 becomes -1, which lookupBounds treats as no sprite.
			this.spriteId = (sprite == 65535 ? -1 : sprite) * 835907405;
		} else if (opcode == 12) {
			this.colorId = buffer.readInt(0) * -2073349489;
		} else if (opcode == 13) {
			this.alpha = buffer.readUByte((byte) 0) * 752945617;
		} else if (opcode == 14) {
			this.text = buffer.readString(0);
		} else if (opcode == 15) {
			this.name = buffer.readString(0);
		} else if (opcode == 16) {
			// A count of 0 gives an empty array, not null.
			this.actions = new String[buffer.readUByte((byte) 0)];
			for (int i = 0; i < this.actions.length; ++i) {
				this.actions[i] = buffer.readString(0);
			}
		} else if (opcode == 17) {
			this.actionName = buffer.readString(0);
			this.targetName = buffer.readString(0);
		} else if (opcode == 18) {
			this.defaultFlags = buffer.readInt(0) * 1310204241;
		} else if (opcode == 19) {
			this.dragThreshold = buffer.readUByte((byte) 0) * 1401984935;
			this.dragDeadTime = buffer.readUByte((byte) 0) * 1281071359;
		} else if (opcode == 20) {
			this.hoverMode = buffer.readUByte((byte) 0) * 1054701063;
		} else if (opcode == 21) {
			this.url = buffer.readString(0);
		} else if (opcode == 22) {
			// The slot count is an unsigned short, unlike the byte counts of opcodes 16 and 60 to
			// 62.
			int slots = buffer.readUShort(0);
			this.childIds = new int[slots];
			this.childWeights = new int[slots];
			for (int i = 0; i < slots; ++i) {
				this.childIds[i] = buffer.readUShort(0);
				this.childWeights[i] = buffer.readInt(0);
			}
		} else if (opcode == 23) {
			this.itemId = buffer.readUShort(0) * 276278139;
		} else if (opcode >= 40 && opcode <= 54) {
			// The argument list is read before the switch, so its bytes are consumed whichever
			// slot it lands in.
			Object[] listener = readListener(buffer);
			switch (opcode) {
				case 40: this.onLoad = listener; break;
				case 41: this.onPress = listener; break;
				case 42: this.onClickRepeat = listener; break;
				case 43: this.onHold = listener; break;
				case 44: this.onRelease = listener; break;
				case 45: this.onMouseOver = listener; break;
				case 46: this.onMouseLeave = listener; break;
				case 47: this.onMouseRepeat = listener; break;
				case 48: this.onTimer = listener; break;
				case 49: this.onScrollWheel = listener; break;
				case 50: this.onKey = listener; break;
				case 51: this.onVarTransmit = listener; break;
				case 52: this.onInvTransmit = listener; break;
				case 53: this.onStatTransmit = listener; break;
				// With the range capped at 54, only opcode 54 reaches this default.
				default: this.onOp = listener; break;
			}
		} else if (opcode >= 60 && opcode <= 62) {
			// The count is one unsigned byte, so a trigger list holds at most 255 ints.
			int[] triggers = new int[buffer.readUByte((byte) 0)];
			for (int i = 0; i < triggers.length; ++i) {
				triggers[i] = buffer.readInt(0);
			}
			if (opcode == 60) {
				this.varTriggers = triggers;
			} else if (opcode == 61) {
				this.invTriggers = triggers;
			} else {
				this.statTriggers = triggers;
			}
		} else {
			// The message is the opcode number alone; decoding stops here.
			throw new IllegalStateException("" + opcode);
		}
	}

	/**
	 * A listener's argument list: a count byte, then each argument as a type byte (0 an int, 1 a
	 * string) and its value.
	 */
	static Object[] readListener(ByteBuffer3 buffer) {
		Object[] args = new Object[buffer.readUByte((byte) 0)];
		for (int i = 0; i < args.length; ++i) {
			// Only a type byte of 1 reads a string; 0 and every other value read an int, boxed as
			// Integer.
			if (buffer.readUByte((byte) 0) == 1) {
				args[i] = buffer.readString(0);
			} else {
				args[i] = buffer.readInt(0);
			}
		}
		return args;
	}

	/**
	 * Drives a type 11 widget's descriptor: starts its download from url on the first call, then
	 * lets it parse. True once the descriptor has data.
	 */
	static boolean isLoaded(Widget2 widget, GameState state, ImageLoader loader, byte guard) {
		if (widget.boundsSource == null) {
			// Without a url, boundsSource stays null, so each later call checks the url again
			// instead of failing.
			if (widget.url == null) {
				return false;
			}
			// The loader is created once; later calls skip straight to load, so the url is read
			// only on the first call that finds boundsSource null.
			widget.boundsSource = new ManifestLoader();
			widget.boundsSource.trySetSource(widget.url, "", loader, (byte) 56);
		}
		// load runs on every call to move the download and parse along, so the result can turn
		// true on a later call with the same loader.
		widget.boundsSource.load(loader);
		return widget.boundsSource.hasDataLoaded();
	}

	/**
	 * True once each time the descriptor's state has changed since the last call.
	 */
	boolean isDirty(int guard) {
		// contentState starts at 0, so a descriptor whose state is still 0 reports no change;
		// because the call records the new state, only the first caller after a change sees true.
		if (this.boundsSource == null || this.boundsSource.state == this.contentState) {
			return false;
		}
		this.contentState = this.boundsSource.state;
		return true;
	}

	/**
	 * The descriptor's resource request.
	 */
	RegionType getResource(byte guard) {
		// boundsSource must already exist, which only isLoaded arranges; before that this throws
		// NullPointerException.
		return this.boundsSource.getRequest();
	}

	/**
	 * True when the type 11 descriptor has data, so that its click bounds apply.
	 */
	boolean isActive(int guard) {
		return this.boundsSource != null && this.boundsSource.hasDataLoaded();
	}

	String getUrl(int guard) {
		return this.url;
	}

	int[] getValues(byte guard) {
		return this.values;
	}

	/**
	 * True while an event of the widget is queued: EntityWorld clears flagged as it takes one.
	 */
	boolean hasFlag(int guard) {
		return this.flagged;
	}

	/**
	 * True when the widget takes presses and drags at points relative to its origin: a type 11
	 * widget with an active descriptor, or a type 12 input field whose editor has the focus.
	 */
	boolean isInteractive(int guard) {
		// The type is decoded once and compared; types other than 11 and 12 always return false.
		int kind = this.type * -148762541;
		if (kind == 11) {
			return this.isActive(guard);
		}
		if (kind == 12) {
			TextEditor editor = getTextEditor(this, (byte) 0);
			// An input field without a session has no editor and is never interactive.
			return editor != null && editor.isFocused(-666373222);
		}
		return false;
	}

	/**
	 * The span table of the widget's sprite, as the minimap clips and tests against it: the
	 * sprite's width and height, and for each row its first opaque column and the distance to its
	 * last one (-1 for a row with none). Kept in the state's spriteCache by sprite id; null while
	 * the widget has no sprite or the sprite is not held.
	 */
	static RangeTable lookupBounds(Widget2 widget, GameState state, boolean dummy, int guard) {
		// A stored -1 (opcode 11's 65535) means no sprite, so nothing is decoded.
		int spriteId = widget.spriteId * 1609818501;
		if (spriteId == -1) {
			return null;
		}

		// The cache is keyed by sprite id, so widgets sharing a sprite share one table.
		RangeTable bounds = (RangeTable) state.spriteCache.get(spriteId);
		if (bounds == null) {
			// A sprite that fails to decode is not cached, so the next call tries again.
			Bitmap sprite = SpriteDecoder.decodeSingleSprite(state.spriteArchive, spriteId, 0);
			if (sprite == null) {
				return null;
			}

			int[] starts = new int[sprite.height];
			int[] lengths = new int[sprite.height];
			for (int row = 0; row < sprite.height; ++row) {
				int first = -1;
				int last = -1;
				for (int column = 0; column < sprite.width; ++column) {
					// A zero pixel counts as empty; e.g. a row of width 6 with pixels set at
					// columns 1 and 4 gives start 1 and length 3.
					if (sprite.pixels[column + row * sprite.width] != 0) {
						if (first == -1) {
							first = column;
						}
						last = column;
					}
				}
				// An empty row stores start 0 and length -1, so a zero-length span (one opaque
				// column) can still be told apart from none.
				starts[row] = first == -1 ? 0 : first;
				lengths[row] = first == -1 ? -1 : last - first;
			}
			// Note the argument order: lengths come before starts.
			bounds = new RangeTable(sprite.width, sprite.height, lengths, starts, 0);
			// put takes the value first and the key second.
			state.spriteCache.put(bounds, spriteId);
		}
		return bounds;
	}

	/**
	 * The string value under key in a type 11 widget's descriptor, or null while it has no data or
	 * no such value.
	 */
	String resolveText(String key, byte guard) {
		// Until isLoaded has data this is null for every key.
		return this.isActive(0) ? this.boundsSource.getStringValue(key, guard) : null;
	}

	/**
	 * The widget's model posed at frame of sequence (a null sequence leaves it unposed): the npc
	 * definition's model, under override, when a definition is given; otherwise the widget's own
	 * appearance. A widget without one first gets a copy of player (worn tells whether the items
	 * show), which the script ops may change later.
	 */
	ModelData buildModel(GameState state, DefinitionStore sequence, int frame, boolean worn,
			PlayerEntityComposition player, ByteStream npc, ModelOverride override, byte guard) {
		if (npc != null) {
			// The npc branch ignores worn and player and never sets scriptTarget.
			return Trend.resolveModel(npc, sequence, frame, null, -1, override);
		}
		if (this.scriptTarget == null) {
			// Only the first call copies player; later calls keep that copy even when given a
			// different player, so script edits survive.
			this.setComposition(player, worn, (short) 0);
		}
		return this.scriptTarget.createModel(sequence, frame, null, -1, 0);
	}

	/**
	 * Gives a player-model widget an appearance of its own, a copy of source (or a bare one for a
	 * null source) that the script ops can change without touching the player. Without worn set
	 * the copy shows the body alone: the slots holding items are emptied.
	 */
	void setComposition(PlayerEntityComposition source, boolean worn, short guard) {
		PlayerEntityComposition target = new PlayerEntityComposition();
		if (source != null) {
			// The arrays are cloned, so edits to the copy never reach source.
			target.slots = source.slots.clone();
			target.colors = source.colors.clone();
			target.index = source.index;
			target.teamId = source.teamId;
			target.npcTransformId = source.npcTransformId;
		}
		if (!worn) {
			for (int slot = 0; slot < target.slots.length; ++slot) {
				// Values of 2048 and up are cleared and lower ones kept: e.g. 2100 becomes 0 while
				// 300 stays.
				if (target.slots[slot] >= 2048) {
					target.slots[slot] = 0;
				}
			}
		}
		// update runs after the slot edits so that it sees the final slots.
		target.update((byte) 0);
		this.scriptTarget = target;
	}
}
