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
	int subIndex;
	int selectedIndex;
	int flags;
	int flagsA;
	int defaultFlags;

	// Children of a layer: the slots of the group's static children, and the dynamic children.
	int firstChildIndex;
	int lastChildIndex;
	int minValue;
	Widget2[] children;
	Widget2 linkedChild;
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
	String[] paramStrings;
	boolean hasSprites;
	int[] spriteIds;
	int[] spriteFlags;
	byte[][] spriteData;
	byte[][] spriteAux;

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
	boolean listenersSet;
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

	// Hotkeys and option keys, with their modifiers and timing.
	int[][] hotkeys;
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
	int[] keys;
	int[] values;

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
	Object[] onClick;
	Object[] onClickRepeat;
	Object[] onHold;
	Object[] onPress;
	Object[] onRelease;
	Object[] onMouseOver;
	Object[] onMouseLeave;
	Object[] onMouseRepeat;
	Object[] onMouseHeld;
	Object[] onScroll;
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
	Object[] onVarTransmit;
	Object[] onInventoryChange;
	Object[] onInvTransmit;
	Object[] onStatChange;
	Object[] onStatTransmit;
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
	Object[] listener1407;
	Object[] listener1408;
	Object[] listener1409;
	Object[] listener1410;
	Object[] listener1411;
	Object[] listener1412;
	Object[] listener1414;
	Object[] listener1415;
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
	int[] triggers1407;
	int[] triggers1414;
	int[] triggers1415;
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

	Widget2() {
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
		this.children = template.children;
		this.defaultLayer = template.defaultLayer;
		this.dynamic = template.dynamic;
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
		this.entryKeys = null == template.entryKeys ? null : template.entryKeys.clone();
		this.entryValues = null == template.entryValues ? null : template.entryValues.clone();
		this.scriptOps = template.scriptOps;
		this.hasListeners = template.hasListeners;
	}

	/**
	 * The input field's text editor, or null for a widget without a session.
	 */
	static TextEditor getTextEditor(Widget2 widget, byte guard) {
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
		FontCanvas font = EntityLoader.findEntity(this, state);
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
		this.session = new Session();
	}

	/**
	 * The param stored under key, or defaultValue when there is none.
	 */
	Object getProperty(int key, Object defaultValue, int guard) {
		return ComparatorChain.lookup(this, key, defaultValue);
	}

	int getIntProperty(int key, int defaultValue, int guard) {
		return (Integer) this.getProperty(key, defaultValue, guard);
	}

	long getLongProperty(int key, long defaultValue) {
		return (Long) this.getProperty(key, defaultValue, 0);
	}

	/**
	 * Replaces the param stored under key, or appends it, doubling the arrays when they are full.
	 */
	void setProperty(int key, Object value, int guard) {
		int count = 586210583 * this.entryCount;
		for (int i = 0; i < count; i++) {
			if (this.entryKeys[i] == key) {
				this.entryValues[i] = value;
				return;
			}
		}

		if (this.entryKeys == null) {
			this.entryKeys = new int[4];
			this.entryValues = new Object[4];
		} else if (count == this.entryKeys.length) {
			this.entryKeys = java.util.Arrays.copyOf(this.entryKeys, count * 2);
			this.entryValues = java.util.Arrays.copyOf(this.entryValues, count * 2);
		}

		this.entryKeys[count] = key;
		this.entryValues[count] = value;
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
		this.parentId = parentId * 702021281;
	}

	/**
	 * Sets action index, growing actions to index + 1 entries when it is shorter.
	 */
	void setTextAt(int index, String text, int guard) {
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
			this.optionTable = new String[10][];
		}

		String[] row = this.optionTable[opt];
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
		return null == this.children ? null : this.children[index];
	}

	@Override
	public int getItemId() {
		return this.itemId * -1340245069;
	}
}
