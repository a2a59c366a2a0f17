// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.Skill;

/**
 * Posted when a stat's experience or level changes.
 */
public final class StatChanged {
	private final Skill skill;
	private final int xp;
	private final int level;
	private final int boostedLevel;

	public StatChanged(Skill skill, int xp, int level, int boostedLevel) {
		this.skill = skill;
		this.xp = xp;
		this.level = level;
		this.boostedLevel = boostedLevel;
	}

	public Skill getSkill() {
		return skill;
	}

	public int getXp() {
		return xp;
	}

	public int getLevel() {
		return level;
	}

	public int getBoostedLevel() {
		return boostedLevel;
	}
}
