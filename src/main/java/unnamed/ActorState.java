/*
 * Adds what an npc needs on top of Actor4's movement: a definition that gates drawing and supplies
 * size, height and menu options, two model overrides, head icon slots and a shown name. Updates
 * move the npc with moveTo, which chooses between a walk step and a placement, and change its type
 * with replaceDefinition, which keeps its south-west tile. open builds a component's menu rows and
 * uses none of the npc's state.
 */
package unnamed;

import net.runelite.api.NPC;

/**
 * A non-player character of a world view: an actor with its definition, the models and colours
 * that updates lay over the definition's, its head icons and the name shown instead of the
 * definition's.
 */
public final class ActorState extends Actor4 implements NPC {

	// Counters that give each decoded override its id, read with 1487566651 and -687411839.
	static int appearanceOverrideCount;
	static int secondaryOverrideCount;
	ByteStream definition;
	// Set when an update removes the npc from its world view.
	boolean removed;
	ModelOverride appearanceOverride;
	ModelOverride secondaryOverride;
	// Head icons: for each slot the sprite archive and the sprite in it, -1 for none.
	int[] iconArchiveIds;
	short[] iconSpriteIds;
	int headIcon = -1;
	String displayName;
	// Stored with 111053777 and read by SoundMixer: the code fixes no more than this.
	int volume;
	// Read with -974193073 by Rect2.readCount: the code fixes no more than this.
	int speed;
	// Set by ClientState.assignState: the code fixes no more than this.
	Widget2 current;
	// Written with -817954585 by UrlResource: the code fixes no more than this.
	int endFrame;
	// The state an Actor is in while it waits for nothing.
	static final int IDLE = 0;
	// The actor that the npc's animator follows, and the settings it takes over with its
	// definition; both are read by Animator and UrlResource.
	Actor actor;
	final Actor config = new Actor();
	// The frames of the npc's animator context, dropped by BitBuffer.releaseState.
	int[] frames;

	ActorState(int index) {
		// The index is kept in the stored form that Actor4 reads with its own multiplier.
		this.index = index * -1710920115;
	}

	/**
	 * True once the npc has a definition to draw.
	 */
	boolean isActive(byte unused) {
		// Nothing is modelled or drawn until the definition is set.
		return this.definition != null;
	}

	@Override
	boolean isRenderable(byte unused) {
		return this.isActive(unused);
	}

	/**
	 * The npc's model as the frame draws and picks it: its definition's, lit, under the override
	 * that its appearance takes (Trend.resolveModel).
	 */
	@Override
	protected ModelData getModel() {
		// Only the definition and appearanceOverride are passed; secondaryOverride plays no part
		// in this model.
		return this.definition == null ? null : Trend.resolveModel(this.definition, null, -1, null, -1, this.appearanceOverride);
	}

	ByteStream getDefinition(int unused) {
		return this.definition;
	}

	/**
	 * Moves the npc to tile x, y of its world view: a walk step when the tile is next to its last
	 * waypoint, otherwise (or when it teleports) straight onto it.
	 */
	void moveTo(int x, int y, boolean teleport, int unused) {
		int deltaX = x - this.pathX[0];
		int deltaY = y - this.pathY[0];
		// A tile more than one away on either axis, or the same tile, places the npc outright and
		// clears its path: from waypoint 10, 10, tile 11, 9 is a step and 12, 10 is a placement.
		if (teleport || deltaX < -1 || deltaX > 1 || deltaY < -1 || deltaY > 1 || deltaX == 0 && deltaY == 0) {
			this.setPositionFull(x, y, unused);
			return;
		}
		// Steps taken here always use LayerType.ONE.
		this.stepTo(x, y, LayerType.ONE);
	}

	/**
	 * Prepares the npc for a new definition while it still holds the old one: its footprint
	 * becomes the new definition's, which moves its centre on the tile it stands on.
	 */
	void replaceDefinition(ByteStream definition) {
		// The tile is read before the size changes, since getTileX subtracts half the old
		// footprint.
		int tileX = this.getTileX(-1);
		int tileY = getTileY(this, -1);
		this.size = definition.size * 59536399 * 976935173;
		// A size 1 npc centred at 1344 on tile 10 that becomes size 3 moves its centre to 1280 +
		// 192 = 1472, so it keeps its south-west tile.
		this.localX = (tileX * 128 + this.size * -1427567667 * 64) * 1850180319;
		this.localY = (tileY * 128 + this.size * -1427567667 * 64) * 1930357685;
	}

	void setAppearanceOverride(ModelOverride override, int unused) {
		this.appearanceOverride = override;
	}

	void clearAppearanceOverride(int unused) {
		this.appearanceOverride = null;
	}

	/**
	 * The override that widgets showing the npc's model lay over its definition, or null.
	 */
	ModelOverride getUpdate(byte unused) {
		return this.secondaryOverride;
	}

	static void setSecondaryOverride(ActorState npc, ModelOverride override, byte unused) {
		npc.secondaryOverride = override;
	}

	static void clearSecondaryOverride(ActorState npc, byte unused) {
		npc.secondaryOverride = null;
	}

	void setModelSlots(int[] archiveIds, short[] spriteIds, byte unused) {
		this.iconArchiveIds = archiveIds;
		this.iconSpriteIds = spriteIds;
	}

	void clearModelSlots(int unused) {
		this.iconArchiveIds = null;
		this.iconSpriteIds = null;
	}

	int[] getIconArchiveIds(byte unused) {
		return this.iconArchiveIds;
	}

	short[] getIconSpriteIds(int unused) {
		return this.iconSpriteIds;
	}

	void setHeadIcon(int icon, int unused) {
		this.headIcon = icon;
	}

	void setDisplayText(String name, int unused) {
		this.displayName = name;
	}

	/**
	 * The sequence the npc plays, or -1.
	 */
	int getSequenceId(int unused) {
		return this.animation.sequenceId * 264291475;
	}

	/**
	 * The npc's definition, which gives it its models, sequences and menu options.
	 */
	ByteStream getComposition() {
		return this.definition;
	}

	/**
	 * How far above the ground the npc is drawn: its definition's height offset.
	 */
	int getHeightOffset(int unused) {
		// Reads the definition with no null check, so callers need isActive to hold.
		return this.definition.z * -962569735;
	}

	/**
	 * True when the npc's definition has a menu option at level.
	 */
	boolean isOptionEnabled(int level, int unused) {
		// Like getHeightOffset, this needs a definition.
		return this.definition.getDefinition(unused).getOp(level) != null;
	}

	boolean hasTarget() {
		return this.target != null;
	}

	Actor4 fetchTarget() {
		return this.target;
	}

	void releaseTargets() {
		this.target = null;
		this.source = null;
	}

	/**
	 * Drops the animator frames and the target of the npc.
	 */
	void clearState() {
		this.frames = null;
		// Unlike releaseTargets, this keeps the source.
		this.target = null;
	}

	/**
	 * The menu rows of widget, a component under the mouse in the interfaces' pass (the render
	 * sink's addComponentOptions), while the menu is closed. Component options: each option name that the
	 * component shows (GameState.getOptionText: its actions, as the flags enable them) becomes a
	 * row of type 24 (the host's CC_OP) with the option's number (1 to 10) as identifier, the
	 * child index as param0, the packed id as param1 and the component's item; the last is added
	 * first, so the first ends on top. The target option, below them: a component whose flags give
	 * it targets offers its verb (GameState.getTextName) on its target name, a row of type 26 (the
	 * host's WIDGET_TARGET) whose pick selects the component's item or spell.
	 */
	static void open(Widget2 widget, int unused) {
		// No rows are added while a menu is open.
		if (client.isMenuOpen) {
			return;
		}
		String verb = FontSpec.cache.getTextName(widget);
		if (verb != null) {
			EntryOrderComparator.lookupValue(verb, widget.targetName + RecordList.colorTag(16777215, -831183279), 26, 0, widget.childIndex * 1904804107, widget.id * 1830693845, widget.itemId * -1340245069, 0);
		}
		// A component with no name gets an empty target rather than null.
		String target = widget.name == null ? "" : widget.name;
		for (int op = 9; op >= 0; op--) {
			String option = FontSpec.cache.getOptionText(widget, op, 0);
			if (option != null) {
				// op + 1 turns the index 0 to 9 into the option number 1 to 10.
				EntryOrderComparator.lookupValue(option, target, 24, op + 1, widget.childIndex * 1904804107, widget.id * 1830693845, widget.itemId * -1340245069, 0);
			}
		}
	}

	/**
	 * Stores the volume, encoded as SoundMixer stores it: the code fixes no more than this.
	 */
	void applyVolume(int level) {
		this.volume = level * 111053777;
	}
}
