/*
 * Presents one row of HitTester's parallel arrays as a MenuEntry. Each getter reads and each
 * setter writes those arrays at index, so a change shows up in every object viewing the same row.
 * A stored type of 2000 or more marks the row as deprioritized: getType removes that offset, and
 * setType and setDeprioritized keep it. Actor and widget lookups read the identifier and params
 * differently depending on the action type.
 */
package unnamed;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.runelite.api.Actor;
import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.widgets.Widget;

public class MenuEntryImpl implements MenuEntry {
	/**
	 * Shared backing store. This object keeps only a row number into it and no copy of its values.
	 */
	public final HitTester menuData;
	/**
	 * Not bounds-checked, and may be reassigned. Changing it points this entry at another row
	 * without copying anything.
	 */
	public int index;
	/**
	 * Kept only on this object and not in the arrays, so it plays no part in equals or hashCode.
	 */
	public Consumer onClickHandler;

	public MenuEntryImpl(HitTester menuData, int index) {
		this.menuData = menuData;
		this.index = index;
	}

	/**
	 * May return null. The NPC and player lookups check for null before using the result.
	 */
	public WorldView2 getWorldView() {
		return WorldView2.byId(getWorldViewId());
	}

	@Override
	@Nullable
	public NPC getNpc() {
		// For these types the identifier is the NPC's index in the world view's npcs table. Every
		// other type gives null.
		switch (this.getType()) {
			case ITEM_USE_ON_NPC:
			case WIDGET_TARGET_ON_NPC:
			case NPC_FIRST_OPTION:
			case NPC_SECOND_OPTION:
			case NPC_THIRD_OPTION:
			case NPC_FOURTH_OPTION:
			case NPC_FIFTH_OPTION:
			case EXAMINE_NPC:
				WorldView2 worldView = getWorldView();
				if (worldView == null) {
					// not ready to be set yet
					return null;
				}
				int npcIdx = getIdentifier();
				return (NPC) worldView.npcs.get(npcIdx);
			default:
				return null;
		}
	}

	@Override
	@Nullable
	public Player getPlayer() {
		// Read before the switch, because WALK must adjust it before falling through to the shared
		// lookup.
		int playerIdx = getIdentifier();

		switch (this.getType()) {
			case WALK:
				// For WALK the identifier is one above the player index: identifier 5 looks up
				// player 4.
				playerIdx--;
				// fall-through
			case RUNELITE_PLAYER:
			case ITEM_USE_ON_PLAYER:
			case WIDGET_TARGET_ON_PLAYER:
			case PLAYER_FIRST_OPTION:
			case PLAYER_SECOND_OPTION:
			case PLAYER_THIRD_OPTION:
			case PLAYER_FOURTH_OPTION:
			case PLAYER_FIFTH_OPTION:
			case PLAYER_SIXTH_OPTION:
			case PLAYER_SEVENTH_OPTION:
			case PLAYER_EIGHTH_OPTION:
				break;
			default:
				return null;
		}

		WorldView2 worldView = getWorldView();
		if (worldView == null) {
			// not ready to be set yet
			return null;
		}

		return (Player) worldView.players.get(playerIdx);
	}

	@Override
	@Nullable
	public Actor getActor() {
		// The NPC is tried first. A non-NPC type returns null there, which lets the player lookup
		// run.
		NPC npc = getNpc();
		if (npc != null) {
			return npc;
		}

		return getPlayer();
	}

	@Override
	public String getOption() {
		return menuData.options[index];
	}

	@Override
	public String getTarget() {
		return menuData.targets[index];
	}

	@Override
	public int getIdentifier() {
		return menuData.identifiers[index];
	}

	@Override
	public MenuAction getType() {
		// The deprioritized offset is removed before the type is resolved: a stored 2009 resolves
		// as id 9.
		int type = menuData.types[index];
		if (type >= 2000) {
			type -= 2000;
		}
		return MenuAction.of(type);
	}

	@Override
	public int getParam0() {
		return menuData.param0s[index];
	}

	@Override
	public int getParam1() {
		return menuData.param1s[index];
	}

	@Override
	public int getItemId() {
		return menuData.itemIds[index];
	}

	@Override
	public boolean isForceLeftClick() {
		return menuData.forceLeftClicks[index];
	}

	/**
	 * param1 holds the parent widget id and param0 the child index. A child index of -1 or lower
	 * returns the parent widget itself.
	 */
	public Widget getWidget() {
		switch (getType()) {
			case CC_OP_LOW_PRIORITY:
			case CC_OP:
			case WIDGET_TARGET:
			case WIDGET_CONTINUE:
			case WIDGET_TARGET_ON_WIDGET:
			case RUNELITE_WIDGET:
				int widgetId = getParam1();
				int childId = getParam0();

				Widget widget = ClientHost.clientInstance.getWidget(widgetId);
				if (widget != null && childId > -1) {
					widget = widget.getChild(childId);
				}

				return widget;
			default:
				return null;
		}
	}

	/**
	 * Accepts the same widget and op ids that getItemOp maps, so a true result here means
	 * getItemOp will find a mapped case.
	 */
	public boolean isItemOp() {
		MenuAction type = getType();
		if (type == MenuAction.CC_OP || type == MenuAction.CC_OP_LOW_PRIORITY || type == MenuAction.RUNELITE_WIDGET) {
			int opId = menuData.identifiers[index];
			int widgetId = menuData.param1s[index];

			// packed widget id: group 149, child 0
			if (widgetId == 9764864) {
				switch (opId) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * Turns an op id into a 1-based item action number: 2→1, 3→2, 4→3, 6→4, 7→5. Any unmatched
	 * input gives -1.
	 */
	public int getItemOp() {
		MenuAction type = getType();
		if (type == MenuAction.CC_OP || type == MenuAction.CC_OP_LOW_PRIORITY || type == MenuAction.RUNELITE_WIDGET) {
			int opId = menuData.identifiers[index];
			int widgetId = menuData.param1s[index];
			int childId = menuData.param0s[index];

			// packed widget id: group 149, child 0
			if (widgetId == 9764864) {
				switch (opId) {
					case 1:
						// Op 1 has no fixed action. It uses the shift-click action index from the
						// child's item definition plus one, so index 2 gives 3.
						Widget widget = ClientHost.clientInstance.getWidget(widgetId);
						if (widget != null && childId != -1) {
							Widget child = widget.getChild(childId);
							if (child != null && child.getItemId() > -1) {
								int shiftClickActionIndex = ClientHost.clientInstance.lookupItemDefinition(child.getItemId())
										.getShiftClickActionIndex();

								if (shiftClickActionIndex >= 0) {
									return shiftClickActionIndex + 1;
								}
							}
						}
						// Reached when op 1 finds no widget, no child, no item or a negative
						// shift-click index. The result is then -1.
						break;
					case 2:
						return 1;
					case 3:
						return 2;
					case 4:
						return 3;
					case 6:
						return 4;
					case 7:
						return 5;
				}
			}
		}

		return -1;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares. Booleans add 79 or 97, and a null reference
		// adds 43. Values are read live from the arrays, so the hash changes whenever the row is
		// edited. An entry held in a hash set must not be edited.
		final int prime = 59;
		int result = 1;
		result = result * prime + getIdentifier();
		result = result * prime + getParam0();
		result = result * prime + getParam1();
		result = result * prime + getItemId();
		result = result * prime + (isForceLeftClick() ? 79 : 97);
		result = result * prime + getWorldViewId();
		result = result * prime + (isDeprioritized() ? 79 : 97);
		String option = getOption();
		result = result * prime + (option == null ? 43 : option.hashCode());
		String target = getTarget();
		result = result * prime + (target == null ? 43 : target.hashCode());
		MenuAction type = getType();
		result = result * prime + (type == null ? 43 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof MenuEntryImpl)) {
			return false;
		}
		MenuEntryImpl other = (MenuEntryImpl) o;
		// Lets a subclass that overrides canEqual refuse equality, keeping the check symmetric.
		if (!other.canEqual(this)) {
			return false;
		}
		if (getIdentifier() != other.getIdentifier()) {
			return false;
		}
		if (getParam0() != other.getParam0()) {
			return false;
		}
		if (getParam1() != other.getParam1()) {
			return false;
		}
		if (getItemId() != other.getItemId()) {
			return false;
		}
		if (isForceLeftClick() != other.isForceLeftClick()) {
			return false;
		}
		if (getWorldViewId() != other.getWorldViewId()) {
			return false;
		}
		// Needed because getType removes the offset: stored types 2009 and 9 match on type but
		// differ here.
		if (isDeprioritized() != other.isDeprioritized()) {
			return false;
		}
		String option = getOption();
		String otherOption = other.getOption();
		if (option == null ? otherOption != null : !option.equals(otherOption)) {
			return false;
		}
		String target = getTarget();
		String otherTarget = other.getTarget();
		if (target == null ? otherTarget != null : !target.equals(otherTarget)) {
			return false;
		}
		MenuAction type = getType();
		MenuAction otherType = other.getType();
		if (type == null ? otherType != null : !type.equals(otherType)) {
			return false;
		}
		return true;
	}

	public boolean canEqual(Object o) {
		return o instanceof MenuEntryImpl;
	}

	@Override
	public String toString() {
		return "MenuEntryImpl(getOption=" + getOption() + ", getTarget=" + getTarget() + ", getIdentifier="
				+ getIdentifier() + ", getType=" + getType() + ", getParam0=" + getParam0() + ", getParam1="
				+ getParam1() + ", getItemId=" + getItemId() + ", isForceLeftClick=" + isForceLeftClick()
				+ ", getWorldViewId=" + getWorldViewId() + ", isDeprioritized=" + isDeprioritized() + ")";
	}

	@Override
	public MenuEntryImpl setParam1(int param1) {
		menuData.param1s[index] = param1;
		return this;
	}

	@Override
	public MenuEntryImpl setOption(String option) {
		menuData.options[index] = option;
		return this;
	}

	@Override
	public MenuEntryImpl setItemId(int itemId) {
		menuData.itemIds[index] = itemId;
		return this;
	}

	@Override
	public boolean isDeprioritized() {
		return menuData.types[index] >= 2000;
	}

	@Override
	public MenuEntry setDeprioritized(boolean deprioritized) {
		// Idempotent. The guard stops a second offset from being added, so a stored 2009 stays
		// 2009 instead of becoming 4009.
		if (deprioritized) {
			if (menuData.types[index] < 2000) {
				menuData.types[index] += 2000;
			}
		} else if (menuData.types[index] >= 2000) {
			menuData.types[index] -= 2000;
		}
		return this;
	}

	@Override
	public void deleteSubMenu() {
		menuData.subMenus[index] = null;
	}

	@Override
	public Menu createSubMenu() {
		// Replaces any existing sub-menu in this row with a new HitTester and returns it.
		return menuData.subMenus[index] = new HitTester(false);
	}

	@Override
	public Consumer onClick() {
		return onClickHandler;
	}

	@Override
	public MenuEntryImpl setForceLeftClick(boolean forceLeftClick) {
		menuData.forceLeftClicks[index] = forceLeftClick;
		return this;
	}

	@Override
	public MenuEntryImpl setWorldViewId(int worldViewId) {
		menuData.worldViewIds[index] = worldViewId;
		return this;
	}

	@Override
	public int getWorldViewId() {
		return menuData.worldViewIds[index];
	}

	@Override
	public MenuEntryImpl setParam0(int param0) {
		menuData.param0s[index] = param0;
		return this;
	}

	@Override
	public HitTester getSubMenu() {
		return menuData.subMenus[index];
	}

	@Override
	public MenuEntryImpl setIdentifier(int identifier) {
		menuData.identifiers[index] = identifier;
		return this;
	}

	@Override
	public MenuEntryImpl onClick(Consumer callback) {
		this.onClickHandler = callback;
		return this;
	}

	@Override
	public MenuEntryImpl setType(MenuAction action) {
		// Keeps the current deprioritized state: with a stored 2003 and an action id of 7, the new
		// value is 2007.
		int current = menuData.types[index];
		int offset = 0;
		if (current >= 2000) {
			offset = 2000;
		}
		menuData.types[index] = action.getId() + offset;
		return this;
	}

	@Override
	public MenuEntryImpl setTarget(String target) {
		menuData.targets[index] = target;
		return this;
	}

}
