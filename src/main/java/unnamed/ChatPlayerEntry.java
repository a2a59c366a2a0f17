/*
 * Holds a chat player's scene coordinates and world, adding them to the naming inherited from
 * NamedEntity and exposing the world through the ChatPlayer interface. Fields are kept in a scaled
 * form. setPosition multiplies its inputs by constants before storing them. Every world getter
 * multiplies by the same read factor, so all of them return the same number.
 */
package unnamed;

import net.runelite.api.ChatPlayer;

public class ChatPlayerEntry extends NamedEntity implements ChatPlayer {
  public int sceneX;
  public int sceneY;
  public int world;

  ChatPlayerEntry() {
    // Sets the starting world in stored form, before any call to setPosition replaces it.
    this.world = 1209483201;
  }
  void setPosition(int worldId, int scenePosY, int offset) {
    try {
      this.world = -1209483201 * worldId;
      this.sceneY = 135664999 * scenePosY;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rl.bz(" + ')');
    }
  }
  public int getWorldChecked(byte layerMask) {
    try {
      return -558682177 * this.world;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rl.bj(" + ')');
    }
  }
  @Override
  public int getWorld() {
    return world * -558682177;
  }
  public int getSceneX() {
    return sceneX * -1580128571;
  }
  public boolean isWorldValid(byte unusedByte) {
    try {
      // Counts the world as valid only when the read-back number is above zero, so zero and
      // negative worlds fail.
      return -558682177 * this.world > 0;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "rl.bt(" + ')');
    }
  }
  public int getWorldRaw() {
    return -558682177 * this.world;
  }
  public int getWorldAlt() {
    return -558682177 * this.world;
  }
}
