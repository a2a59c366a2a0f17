/*
 * Presents one clan member as a view over the shared arrays of a clan object. The member is only
 * an index into the name, rank-id and join-day arrays, and each getter reads them at call time, so
 * later changes to the clan show through. Equality and hashing use only the name and the rank.
 * Both go through canEqual, so a subclass that overrides it can refuse equality.
 */
package unnamed;

import java.time.LocalDate;

import net.runelite.api.clan.ClanMember;
import net.runelite.api.clan.ClanRank;

public class ClanMemberImpl implements ClanMember {
  public final int index;
  public final PacketWriter clan;
  public boolean canEqual(Object other) {
      return other instanceof ClanMemberImpl;
    }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof ClanMemberImpl)) {
      return false;
    } else {
      ClanMemberImpl that = (ClanMemberImpl)other;
      // Asks the other object's canEqual, so equality holds both ways even when one side is a
      // subclass with its own rule.
      if (!that.canEqual(this)) {
        return false;
      } else {
        String thisName = this.getName();
        String otherName = that.getName();
        if (thisName == null) {
          if (otherName != null) {
            return false;
          }
        } else if (!thisName.equals(otherName)) {
          return false;
        }

        ClanRank thisRank = this.getRank();
        ClanRank otherRank = that.getRank();
        if (thisRank == null) {
          if (otherRank != null) {
            return false;
          }
        } else if (!thisRank.equals(otherRank)) {
          return false;
        }
        return true;
      }
    }
  }

  @Override
  public String toString() {
    return "ClanMemberImpl(getName=" + this.getName() + ", getRank=" + this.getRank() + ")";
  }
  @Override
  public LocalDate getJoinDate() {
    // Stored join days count from epoch day 11745. A stored 0 gives that day, and a stored 10
    // gives ten days later.
    return LocalDate.ofEpochDay(11745 + this.clan.joinDays[this.index]);
  }
  @Override
  public int hashCode() {
    // Folds in the name and then the rank with multiplier 59 from a start of 1, using 43 for a
    // null field. These are the same two fields that equals compares, so equal members hash alike.
    int prime = 59;
    int result = 1;
    String name = this.getName();
    int hash = result * 59 + (name == null ? 43 : name.hashCode());
    ClanRank rank = this.getRank();
    hash = hash * 59 + (rank == null ? 43 : rank.hashCode());
    return hash;
  }
  @Override
  public ClanRank getRank() {
    // The rank id at this member's index is mapped to a ClanRank through the client.
    return client.getClanRank(this.clan.getRankIds()[this.index]);
  }
  public static void assignTaskName(Task2 task, String name) {
      if (task == null) {
        task.setFallbackName(name);
        return;
      }
      // Sets the flag together with the name, so both change in one call.
      task.nameSet = true;
      task.name = name;
    }
  @Override
  public String getName() {
    return this.clan.getNames()[this.index];
  }
  public ClanMemberImpl(PacketWriter clan, int index) {
      this.clan = clan;
      this.index = index;
    }
}
