// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

/**
 * The stats whose changes the client reports, by the index that the client keeps each under
 * (its stat arrays and XpTable.memberFlags hold 25). The client's code names none of them, so
 * they are numbered here.
 */
public enum Skill {
	SKILL_0, SKILL_1, SKILL_2, SKILL_3, SKILL_4, SKILL_5, SKILL_6, SKILL_7, SKILL_8, SKILL_9, SKILL_10, SKILL_11,
	SKILL_12, SKILL_13, SKILL_14, SKILL_15, SKILL_16, SKILL_17, SKILL_18, SKILL_19, SKILL_20, SKILL_21, SKILL_22,
	SKILL_23, SKILL_24
}
