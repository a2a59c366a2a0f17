// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

/**
 * The action of a menu entry, by the client's menu type id: the number that the client's own code
 * gives the row (walk 23, object options 3 to 6 and 1001, npc rows 7 to 13 and 1003, player rows
 * 14, 15 and 44 to 51, ground item rows 17 to 22); the component rows, which the code numbers
 * nowhere, take this project's 24 to 28, and the host's own rows 29 and 30. Any other id is
 * UNKNOWN.
 */
public enum MenuAction {
	WALK(23),
	WIDGET_TARGET(26),
	WIDGET_CONTINUE(27),
	WIDGET_TARGET_ON_WIDGET(28),
	CC_OP(24),
	CC_OP_LOW_PRIORITY(25),
	WIDGET_TARGET_ON_GAME_OBJECT(2),
	GAME_OBJECT_FIRST_OPTION(3),
	GAME_OBJECT_SECOND_OPTION(4),
	GAME_OBJECT_THIRD_OPTION(5),
	GAME_OBJECT_FOURTH_OPTION(6),
	GAME_OBJECT_FIFTH_OPTION(1001),
	ITEM_USE_ON_NPC(7),
	WIDGET_TARGET_ON_NPC(8),
	NPC_FIRST_OPTION(9),
	NPC_SECOND_OPTION(10),
	NPC_THIRD_OPTION(11),
	NPC_FOURTH_OPTION(12),
	NPC_FIFTH_OPTION(13),
	EXAMINE_NPC(1003),
	ITEM_USE_ON_PLAYER(14),
	WIDGET_TARGET_ON_PLAYER(15),
	PLAYER_FIRST_OPTION(44),
	PLAYER_SECOND_OPTION(45),
	PLAYER_THIRD_OPTION(46),
	PLAYER_FOURTH_OPTION(47),
	PLAYER_FIFTH_OPTION(48),
	PLAYER_SIXTH_OPTION(49),
	PLAYER_SEVENTH_OPTION(50),
	PLAYER_EIGHTH_OPTION(51),
	WIDGET_TARGET_ON_GROUND_ITEM(17),
	GROUND_ITEM_FIRST_OPTION(18),
	GROUND_ITEM_SECOND_OPTION(19),
	GROUND_ITEM_THIRD_OPTION(20),
	GROUND_ITEM_FOURTH_OPTION(21),
	GROUND_ITEM_FIFTH_OPTION(22),
	RUNELITE_PLAYER(29),
	RUNELITE_WIDGET(30),
	UNKNOWN(-1);

	private final int id;

	MenuAction(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static MenuAction of(int id) {
		for (MenuAction action : values()) {
			if (action.id == id) {
				return action;
			}
		}
		return UNKNOWN;
	}
}
