/*
 * Keeps a current name and an optional previous name as SafeName holders and exposes them through
 * the Nameable interface, ordering entities by their current name. Every setter rejects a null
 * current name but accepts a null previous name. Of these setters, only initNames and
 * initNamesChecked also post a NameableNameChanged event through the client callbacks. The text
 * getters return "" when a holder is missing, while getName needs a current name and getPrevName
 * returns null when there is no previous one. Every comparison delegates to SafeName.compareNames
 * on the two current names.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

public class NamedEntity implements Comparable, Nameable {
  SafeName prevName;
  SafeName name;
  @Override
  public int compareTo(Object object) {
    try {
      // A non-NamedEntity argument fails the cast with ClassCastException, which the catch passes
      // through wrapException.
      return this.compareEntity((NamedEntity) object, 1248687241);
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rk.compareTo(" + ')');
    }
  }
  public SafeName getNameObject(int flag) {
    try {
      return this.name;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rk.aw(" + ')');
    }
  }
  public String getNameText(int flag) {
    try {
      if (this.name == null) {
        // With a missing name, only this flag value yields "". Any other flag raises
        // IllegalStateException, which the catch then wraps.
        if (flag != 1533476278) throw new IllegalStateException();
        return "";
      }
      return this.name.getOriginalNameAt(-48236874);
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rk.an(" + ')');
    }
  }
  public String getPrevNameText(byte type) {
    try {
      if (null == this.prevName) {
        // A missing previous name yields "" only for a positive type, and zero or a negative type
        // throws.
        if (type <= 0) throw new IllegalStateException();
        return "";
      }

      return this.prevName.getOriginalNameAt(-241096832);
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rk.bo(" + ')');
    }
  }

  public SafeName getNameHolder() {
    return this.name;
  }

  public int compareNameFirst(Object other) {
    return compareEntity((NamedEntity) other, 269055248);
  }

  public int compareNameSecond(Object other) {
    return compareEntity((NamedEntity) other, -16380881);
  }

  public void fireNameChanged(int unused) {
    NameableNameChanged event = new NameableNameChanged(this);
    // Needs ClientHost.clientInstance to be set before any name-changing initialisation runs.
    ClientHost.clientInstance.getCallbacks().post(event);
  }

  public int compareNameThird(Object other) {
    return compareEntity((NamedEntity) other, -1449962722);
  }
  @Override
  public String getName() {
    // Unlike the text getters, this has no null check, so a missing current name throws
    // NullPointerException.
    return this.nameObject().getRawName();
  }

  public SafeName nameObject() {
    return this.name;
  }

  public int compareToName(NamedEntity other) {
    // Needs this.name to be set, otherwise the call throws NullPointerException before
    // compareNames runs.
    return this.name.compareNames(other.name, (byte) 4);
  }

  public static void setNames(NamedEntity entity, SafeName name, SafeName prevName) {
    if (entity == null) {
      entity.getPrevNameAlt();
    }

    // Checked before any assignment, so a rejected call leaves both fields unchanged.
    if (null == name) {
      throw new NullPointerException();
    }
    entity.name = name;
    entity.prevName = prevName;
  }

  void assignNames(SafeName name, SafeName prevName) {
    if (null == name) {
      throw new NullPointerException();
    }
    this.name = name;
    this.prevName = prevName;
  }
  public String getPrevNameOrEmpty() {
    if (null == this.prevName) {
      return "";
    }
    return this.prevName.getOriginalNameAt(480455634);
  }
  public SafeName getNameHolderAlt() {
    return this.name;
  }
  public String getNameOrEmpty() {
    if (this.name == null) {
      return "";
    }
    return this.name.getOriginalNameAt(421516315);
  }
  public String getPrevNameAlt() {
    if (null == this.prevName) {
      return "";
    }
    return this.prevName.getOriginalNameAt(1579944404);
  }

  public SafeName getPrevNameHolder() {
    return prevName;
  }
  public int compareToNameAlt(NamedEntity other) {
    return this.name.compareNames(other.name, (byte) 4);
  }

  public int compareEntity(NamedEntity other, int unusedParam) {
    try {
      return this.name.compareNames(other.name, (byte) 4);
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rk.at(" + ')');
    }
  }

  public static void initNames(NamedEntity entity, SafeName name, SafeName prevName, int mode) {
    if (entity == null) {
      entity.initNamesChecked(name, name, mode);
    }

    try {
      // A null name throws NullPointerException for mode -1894007588 and IllegalStateException for
      // any other mode. Either one passes through wrapException, and neither field changes.
      if (null == name) {
        if (mode != -1894007588) {
          throw new IllegalStateException();
        } else {
          throw new NullPointerException();
        }
      } else {
        // Both fields are assigned before the event is built, so anything reading this entity from
        // the event sees the new names.
        entity.name = name;
        entity.prevName = prevName;
        entity.fireNameChanged(-1);
      }
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rk.bh(" + ')');
    }
  }

  NamedEntity() {}

  void setNameHolders(SafeName name, SafeName prevName) {
    if (null == name) {
      throw new NullPointerException();
    }
    this.name = name;
    this.prevName = prevName;
  }
  @Override
  public String getPrevName() {
    SafeName holder = getPrevNameHolder();
    // Returns null rather than "" when there is no previous name, unlike getPrevNameOrEmpty.
    return holder == null ? null : holder.getRawName();
  }

  static Tier[] getNameTypes(byte type) {
    try {
      // Builds a fresh array in the order FOUR, ONE, TWO, THREE, ZERO on each call, so changes one
      // caller makes to it never reach another.
      return new Tier[] { Tier.FOUR, Tier.ONE, Tier.TWO, Tier.THREE, Tier.ZERO };
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rk.ag(" + ')');
    }
  }
  void initNamesChecked(SafeName name, SafeName prevName, int mode) {
    try {
      if (null == name) {
        if (mode != -1894007588) {
          throw new IllegalStateException();
        } else {
          throw new NullPointerException();
        }
      } else {
        this.name = name;
        this.prevName = prevName;
        this.fireNameChanged(-1);
      }
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rk.bh(" + ')');
    }
  }

  public String getNameText2() {
    if (name == null) {
      return "";
    }
    return name.getOriginalNameAt(421516315);
  }
}
