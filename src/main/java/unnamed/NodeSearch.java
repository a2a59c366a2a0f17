/*
 * Runs static lookups across the world views a WorldViewManager yields, finding which view holds a
 * given NPC or player index. The NPC lookups return the first matching actor, or null when none is
 * found. The view lookups return the first view holding the index and fall back to the manager's
 * top view when none does. The player view searches skip top-level views, so a player found only
 * there resolves through that fallback. Every attempt to construct the class throws Error.
 */
package unnamed;

public class NodeSearch {
  static final int MODE_FOUR = 4;
  static final int MODE_ONE = 1;
  static final int MODE_ZERO = 0;
  static final int FLAG_ZERO = 0;

  public static ActorState findNpc(int componentId, WorldViewManager manager) {
    // Views are tried in the manager's iteration order, so if the index is present in two views,
    // the first view wins.
    for (WorldView2 entry : (Iterable<WorldView2>) manager) {
      ActorState context = (ActorState) entry.npcs.get(componentId);
      if (context != null) return context;
    }
    return null;
  }
  public static WorldView2 findPlayerWorldView(int actionId, WorldViewManager manager) {
    for (WorldView2 entry : (Iterable<WorldView2>) manager) {
      // A view holding the player is passed over when it is top level, and the loop moves on to
      // later views.
      if (null != (PlayerEntity) entry.players.get(actionId) && !entry.isTopLevel(-1179529414)) {
        return entry;
      }
    }
    // Returned whenever no non-top-level view holds the player, including when the manager yields
    // no views.
    return manager.getTopWorldViewById(-2046911196);
  }

  public static WorldView2 findPlayerView(int enableId, WorldViewManager manager) {
    for (WorldView2 entry : (Iterable<WorldView2>) manager) {
      if (null != (PlayerEntity) entry.players.get(enableId) && !entry.isTopLevel(-1179529414)) {
        return entry;
      }
    }
    return manager.getTopWorldViewById(-2046911196);
  }
  public static WorldView2 findPlayerViewById(int targetId, WorldViewManager manager) {
    for (WorldView2 entry : (Iterable<WorldView2>) manager) {
      if (null != (PlayerEntity) entry.players.get(targetId) && !entry.isTopLevel(-1179529414)) {
        return entry;
      }
    }
    return manager.getTopWorldViewById(-2046911196);
  }
  NodeSearch() throws Throwable {
    throw new Error();
  }
  public static ActorState findNpcById(int componentId, WorldViewManager manager) {
    for (WorldView2 entry : (Iterable<WorldView2>) manager) {
      ActorState context = (ActorState) entry.npcs.get(componentId);
      if (context != null) return context;
    }
    return null;
  }
  public static WorldView2 findNpcWorldView(int visibleId, WorldViewManager manager) {
    for (WorldView2 entry : (Iterable<WorldView2>) manager) {
      // Unlike the player searches, this one may match a top-level view.
      if (entry.npcs.get(visibleId) != null) {
        return entry;
      }
    }
    return manager.getTopWorldViewById(-2046911196);
  }
}
