// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

/**
 * The action of a menu entry, by the client's menu type id. The client's code gives no id for these
 * actions, so each id is the constant's position; an id past the last action is UNKNOWN.
 */
public enum MenuAction {
	WALK,
	WIDGET_TARGET,
	WIDGET_CONTINUE,
	WIDGET_TARGET_ON_WIDGET,
	CC_OP,
	CC_OP_LOW_PRIORITY,
	WIDGET_TARGET_ON_GAME_OBJECT,
	GAME_OBJECT_FIRST_OPTION,
	GAME_OBJECT_SECOND_OPTION,
	GAME_OBJECT_THIRD_OPTION,
	GAME_OBJECT_FOURTH_OPTION,
	GAME_OBJECT_FIFTH_OPTION,
	ITEM_USE_ON_NPC,
	WIDGET_TARGET_ON_NPC,
	NPC_FIRST_OPTION,
	NPC_SECOND_OPTION,
	NPC_THIRD_OPTION,
	NPC_FOURTH_OPTION,
	NPC_FIFTH_OPTION,
	EXAMINE_NPC,
	ITEM_USE_ON_PLAYER,
	WIDGET_TARGET_ON_PLAYER,
	PLAYER_FIRST_OPTION,
	PLAYER_SECOND_OPTION,
	PLAYER_THIRD_OPTION,
	PLAYER_FOURTH_OPTION,
	PLAYER_FIFTH_OPTION,
	PLAYER_SIXTH_OPTION,
	PLAYER_SEVENTH_OPTION,
	PLAYER_EIGHTH_OPTION,
	WIDGET_TARGET_ON_GROUND_ITEM,
	GROUND_ITEM_FIRST_OPTION,
	GROUND_ITEM_SECOND_OPTION,
	GROUND_ITEM_THIRD_OPTION,
	GROUND_ITEM_FOURTH_OPTION,
	GROUND_ITEM_FIFTH_OPTION,
	RUNELITE_PLAYER,
	RUNELITE_WIDGET,
	UNKNOWN;

	public int getId() {
		return ordinal();
	}

	public static MenuAction of(int id) {
		MenuAction[] actions = values();
		return id >= 0 && id < actions.length ? actions[id] : UNKNOWN;
	}
}
