/*
 * Keeps a list of player entities that share appearance data, movement config, tint, trail ramp,
 * layer type, menu options and one packed tile position, and pushes each change of that shared
 * state into every listed player. The create methods build a PlayerEntity from the current shared
 * state, placed at the shared position minus a WorldView2's base, without adding it. addPlayer
 * adds it and posts PlayerSpawned, and removePlayer posts PlayerDespawned before removing it.
 * Those events also set and clear the static localPlayer, which every PlayerManager shares.
 * runScriptOp is a separate static handler for a range of script opcodes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;

/**
 * Implements Collidable by exposing the shared position: x and y through getTileX, getTileXAlt,
 * getBaseX, getTileY and getOffsetY, the plane field through getRotation, getYaw, getFacing and
 * getDirection, and index through isIdle, isStopped and isUnset. Methods with a try block rethrow
 * any RuntimeException as whatever FriendsManager.wrapException returns for it, tagged with a
 * short string, so a caller catching a specific exception type will not see the original one.
 */
public class PlayerManager implements Collidable {
    /**
     * Tint components handed to Actor4.tintPlayer together with baseX and baseY. The setLocation
     * variants fill it, and the full resets call reset on it before re-tinting the players.
     */
    final Rgba viewport;
    /**
     * Stored scaled: every read here multiplies by -305656011, and isIdle, isStopped and isUnset
     * compare that product with -1. setPosition and updatePosition overwrite it with a fixed value
     * after moving, and loadIndex, loadIndexOffset and syncIndex recompute it from
     * position.encodeShifted.
     */
    int index;
    /**
     * Players that receive every broadcast. The loops index it by position and recheck size() on
     * each pass, so a callee that adds or removes entries during a broadcast changes which players
     * are visited.
     */
    final ArrayList<PlayerEntity> players;
    /**
     * Set to 0 by resetState, setIndex and resetWithIndex.
     */
    byte mode;
    /**
     * Layer copied into pathLayerTypes[0] of each new player, and of each player on a full reset;
     * the resets set it back to LayerType.ONE. The updateRenderType variants take their layer as a
     * parameter and leave this field as it is.
     */
    LayerType renderType;
    /**
     * Appearance buffer decoded into each player through decodeAppearance. While it is null, new
     * players skip that step; the context setters store a new buffer first and then decode it into
     * every existing player.
     */
    ByteBuffer3 context;
    /**
     * Shared tile position. x is read as 315313321 * x and y as 1271368847 * y everywhere in this
     * class; subtracting a world view's base from these gives the per-player coordinates passed to
     * setPositionFull and setPositionWithLayer.
     */
    PackedCoord position;
    /**
     * Set from the constructor argument. Chat logging compares it with client.localPlayerIndex,
     * and the updateRenderType variants compare it with client.mapRegionX or client.mapRegionY
     * before placing a player without a layer.
     */
    int localIndex;
    /**
     * Static, so shared across managers: spawnPlayer sets it when the spawned id matches the
     * client's local player index, and despawnPlayer or clearLocalPlayer set it to null.
     */
    public static PlayerEntity localPlayer;
    /**
     * Movement config applied to players through decodeChecked. The setAnimation variants read new
     * data into it from a bit buffer and then push it to every player with refreshAll.
     */
    ConfigSlot movement;
    static Archive sharedState;
    /**
     * Scaled base values handed to tintPlayer with the viewport. The constructor and the full
     * resets store the same fixed pair, and setLocation, setTileLocation and setLocationWithIndex
     * replace it.
     */
    int baseX;
    int baseY;
    /**
     * Template ramp. While it is non-null each new player gets a ByteRamp built from it, and the
     * trail setters apply the same range to it and to every player's own ramp.
     */
    ByteRamp trail;
    static final long UNSIGNED_INT_MASK = 0xFFFFFFFFL;
    /**
     * Three empty strings after construction or a full reset. The setMenu variants replace the
     * array with one of the caller's length and give each player a separate array with the same
     * contents.
     */
    String[] menuOptions;

    /**
     * Static counterpart of clearPlayers: drops the local player, trail, tint, context and every
     * listed player, but keeps movement, layer type, base pair and menus. Players removed here get
     * no PlayerDespawned event, unlike removePlayer.
     */
    public static void resetPlayers(final PlayerManager state, final int n) {
        if (state == null) {
            state.clearPlayers(n);
            return;
        }
        // Clears the static localPlayer whichever manager the local player was spawned through.
        state.clearLocalPlayer();
        try {
            state.trail = null;
            state.viewport.reset();
            state.context = null;
            state.players.clear();
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ag(" + ')');
        }
    }

    /**
     * Hands the current index, read with its multiplier, to position.assignPacked along with the
     * new coordinates, then overwrites index with a fixed value. loadIndex or syncIndex derive
     * index from the new position again.
     */
    void setPosition(final int newX, final int newY) {
        this.position.assignPacked(this.index * -305656011, newX, newY, 1160547814);
        this.index = -332598045;
    }

    /**
     * Returns the shared y with the same multiplier that every other read of position.y here uses;
     * getOffsetY returns the same value.
     */
    @Override
    public int getTileY() {
        return 1271368847 * this.position.y;
    }

    /**
     * Full reset: restores trail, base pair, tint, context, layer type, movement and menus, then
     * reapplies them to each player. The per-player loop only runs while n is below -944080303;
     * with a larger n the shared state is reset but the players keep their old ramps, tint, layer,
     * config and menus. resetAll, restoreDefaults and resetAllStatic do the same work without that
     * condition.
     */
    void reinitialize(final int n) {
        try {
            this.trail = null;
            this.baseX = 495688395;
            this.baseY = 1366489435;
            this.viewport.reset();
            this.context = null;
            // The layer and movement are reset before the loop because the loop copies renderType
            // into each player and applies movement to it; swapping the order would hand players
            // the stale values.
            this.renderType = LayerType.ONE;
            this.movement.reset(1895170743);
            // Filled before the loop for the same reason: each player's menu array is taken from
            // this one.
            Arrays.fill(this.menuOptions, "");
            for (int i = 0; i < this.players.size(); ++i) {
                if (n >= -944080303) {
                    break;
                }
                final PlayerEntity player = this.players.get(i);
                player.ramp = null;
                // Unlike the create methods, which pass the scaled baseX and baseY, the reset
                // tints each player with -1 for both.
                Actor4.tintPlayer(player, -1, -1, this.viewport, 716485070);
                player.pathLayerTypes[0] = this.renderType;
                player.decodeChecked(this.movement, 525660310);
                // Each player gets its own three-entry array, so a later change to one player's
                // menu does not reach the others. If setMenu left a longer array, only the first
                // three entries are kept; a shorter one is padded with null.
                player.menuOptions = Arrays.copyOf(this.menuOptions, 3);
                // Applies movement -1, 0 to each player, the same call broadcastPosition makes
                // with caller-supplied values.
                MovementMode.applyMovement(player, -1, 0, (byte)109);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ae(" + ')');
        }
    }

    /**
     * Same value as getTileXAlt and getBaseX; the byte argument is not read.
     */
    @Override
    public int getTileX(final byte b) {
        try {
            return 315313321 * this.position.x;
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.av(" + ')');
        }
    }

    /**
     * The buffer is stored before the loop because each decodeAppearance call reads state.context
     * rather than the argument. setContextPlayers, assignContext and updateContext do the same as
     * instance methods.
     */
    public static void setContext(final PlayerManager state, final ByteBuffer3 context) {
        if (state == null) {
            state.getDirection();
        }
        state.context = context;
        for (int i = 0; i < state.players.size(); ++i) {
            state.players.get(i).decodeAppearance(state.context, (byte)20);
        }
    }

    /**
     * Posts PlayerDespawned, and clears localPlayer if it is this player, before removing. The
     * event is posted even when the player is not in this list, since only the remove call checks
     * membership. despawnPlayer runs outside the try, so its exceptions reach the caller
     * unwrapped.
     */
    void removePlayer(final PlayerEntity player, final byte b) {
        despawnPlayer(player);
        try {
            this.players.remove(player);
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.as(" + ')');
        }
    }

    /**
     * Builds a player from the shared state but does not add it; the caller adds it with
     * addPlayer, which also posts PlayerSpawned. Whenever context or trail is set, b must be below
     * 4, otherwise an IllegalStateException is thrown and wrapped. createLocalCopy,
     * createPlayerWithOffset, createPlayerFromState, createPlayerDefault and createPlayerStatic
     * perform the same steps with no b check.
     */
    PlayerEntity createPlayer(final int id, final WorldView2 entry, final byte b) {
        try {
            final PlayerEntity player = new PlayerEntity(id);
            if (null != this.context) {
                if (b >= 4) {
                    throw new IllegalStateException();
                }
                // Appearance is decoded before the movement config, and both happen before
                // tintPlayer tints the actor.
                player.decodeAppearance(this.context, (byte)34);
            }
            // A new player starts with lastSeenTime 0 before its config and tint are applied.
            player.lastSeenTime = 0;
            player.decodeChecked(this.movement, 767866684);
            Actor4.tintPlayer(player, this.baseX * -1832090339, 1618702637 * this.baseY, this.viewport, 1167850588);
            if (this.trail != null) {
                if (b >= 4) {
                    throw new IllegalStateException();
                }
                // The player gets a new ByteRamp object rather than the trail itself, because the
                // trail setters later call setRange on the trail and on each player's ramp
                // separately.
                player.ramp = new ByteRamp(this.trail);
            }
            // Plane is taken from position.plane with multiplier 1329459437, and the world view id
            // from entry.id, so the player is tagged with the view it is placed in.
            player.pathLayerTypes[0] = this.renderType;
            player.plane = this.position.plane * 1329459437;
            player.worldViewId = -619393971 * entry.id;
            // Replaces the player's menu array with a same-length array of its own entries; the
            // manager's menuOptions reach players only through the setMenu variants and the full
            // resets.
            player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
            // Places the player at the shared tile minus the view's base. For example, a shared x
            // reading 3200 with a view baseX reading 3136 gives local x 64; y is computed the same
            // way.
            player.setPositionFull(this.position.x * 315313321 - entry.baseX * -906921163, this.position.y * 1271368847 - entry.baseY * -1830691473, 1030067217);
            return player;
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ap(" + ')');
        }
    }

    /**
     * Returns whether index reads -1. When it does, n must be below -1398052962, otherwise an
     * IllegalStateException is thrown and wrapped; when it does not, n is ignored and false is
     * returned. isIdle and isStopped make the same test without n.
     */
    @Override
    public boolean isUnset(final int n) {
        try {
            boolean b;
            if (-1 == -305656011 * this.index) {
                if (n >= -1398052962) {
                    throw new IllegalStateException();
                }
                b = true;
            }
            else {
                b = false;
            }
            return b;
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.al(" + ')');
        }
    }

    /**
     * Posts PlayerSpawned, and updates localPlayer if this is the local player, before adding to
     * the list. spawnPlayer is called outside the try, so its exceptions are not wrapped.
     * appendPlayer adds without any event.
     */
    void addPlayer(final PlayerEntity player, final int n) {
        spawnPlayer(player);
        try {
            this.players.add(player);
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.aa(" + ')');
        }
    }

    /**
     * The id is compared with client.localPlayerIndex read through -1143132409, the same read the
     * chat methods use, and localPlayer is set before the event is queued. Spawns go through
     * postDeferred, while despawnPlayer uses post.
     */
    public void spawnPlayer(PlayerEntity player) {
      if (player.getId() == client.localPlayerIndex * -1143132409) {
         localPlayer = player;
      }

      ClientHost.clientInstance.getCallbacks().postDeferred(new PlayerSpawned(player));
   }

    /**
     * Same as setPosition, with any RuntimeException wrapped; n is not read.
     */
    void updatePosition(final int newX, final int newY, final int n) {
        try {
            this.position.assignPacked(this.index * -305656011, newX, newY, 1160547814);
            this.index = -332598045;
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ao(" + ')');
        }
    }

    /**
     * Empties the list without PlayerDespawned events and without touching localPlayer;
     * clearPlayers also clears the trail, tint and context.
     */
    void removeAllPlayers(final byte b) {
        try {
            this.players.clear();
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ax(" + ')');
        }
    }

    /**
     * Writes position.plane scaled by -1760567561, as setFacing, setHeading and setRotationStatic
     * do; the getters read it back with -1664990521.
     */
    void setRotation(final int n) {
        this.position.plane = -1760567561 * n;
    }

    /**
     * Same value as getYaw, getFacing and getDirection; the byte argument is not read.
     */
    @Override
    public int getRotation(final byte b) {
        try {
            return this.position.plane * -1664990521;
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ab(" + ')');
        }
    }

    /**
     * Same write as setRotation, inside the wrapping try; n is not read.
     */
    void setFacing(final int newFacing, final int n) {
        try {
            this.position.plane = -1760567561 * newFacing;
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ac(" + ')');
        }
    }

    /**
     * Stores the buffer even when n equals 1396895250, but that value stops the loop before the
     * first player, so existing players keep their old appearance.
     */
    void updateContext(final ByteBuffer3 context, final int n) {
        try {
            this.context = context;
            for (int i = 0; i < this.players.size(); ++i) {
                if (n == 1396895250) {
                    break;
                }
                this.players.get(i).decodeAppearance(this.context, (byte)42);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.am(" + ')');
        }
    }

    /**
     * Reads new movement data from the bit buffer into the shared slot, then pushes it to every
     * player. refreshAll only runs its loop for arguments above -269688802; -201913510 passes, as
     * do the values used by setAnimationAt, setIdleAnimation and setAnimationFrame.
     */
    void setAnimation(final int id, final BitPacketBuffer bitPacketBuffer) {
        this.movement.decodeChecked(id, bitPacketBuffer, 665500696);
        this.refreshAll(-201913510);
    }

    void setAnimationAt(final int id, final BitPacketBuffer bitPacketBuffer, final int n) {
        try {
            this.movement.decodeChecked(id, bitPacketBuffer, 125811562);
            this.refreshAll(1231850811);
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ad(" + ')');
        }
    }

    /**
     * Static form of broadcastPlane. With a non-empty list b must be above 22; otherwise the first
     * pass throws before any player is changed, and the exception is wrapped. The four ints reach
     * setSpotAnimation in the order given, whereas broadcastDamageStatic moves n4 to the front.
     */
    public static void broadcastSpotAnimationOf(final PlayerManager state, final int n, final int n2, final int n3, final int n4, final byte b) {
        if (state == null) {
            state.broadcastPlane(n, n, n, n, b);
            return;
        }
        try {
            for (int i = 0; i < state.players.size(); ++i) {
                if (b <= 22) {
                    throw new IllegalStateException();
                }
                state.players.get(i).setSpotAnimation(n, n2, n3, n4, 77979880);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.bv(" + ')');
        }
    }

    /**
     * Re-applies movement to every player. An argument at or below -269688802 ends the loop before
     * the first player, leaving all players unchanged.
     */
    void refreshAll(final int n) {
        try {
            for (int i = 0; i < this.players.size(); ++i) {
                if (n <= -269688802) {
                    break;
                }
                this.players.get(i).decodeChecked(this.movement, 1106139399);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.au(" + ')');
        }
    }

    /**
     * Recomputes index from position.encodeShifted and stores it scaled by 332598045; loadIndex
     * and loadIndexOffset do the same with other short arguments.
     */
    void syncIndex(final int n) {
        try {
            this.index = this.position.encodeShifted((short)32411) * 332598045;
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.aq(" + ')');
        }
    }

    /**
     * Adds a health bar update to every player, passing the current client.cycle as the second
     * argument. With a non-empty list n6 must be above 4210688, otherwise it throws before the
     * first player and the exception is wrapped. broadcastAt and broadcastAtAlt make the same
     * calls without the check.
     */
    void broadcastHealthBarUpdate(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        try {
            for (int i = 0; i < this.players.size(); ++i) {
                if (n6 <= 4210688) {
                    throw new IllegalStateException();
                }
                this.players.get(i).addHealthBarUpdate(n, client.cycle * -697530639, n2, n3, n4, n5, 52633635);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.at(" + ')');
        }
    }

    /**
     * Calls clearSlotEffect with id on every player; n must be above 506575565 when the list is
     * non-empty. broadcastTarget and broadcastClear do the same without the check.
     */
    void broadcastSpotAnim(final int id, final int n) {
        try {
            for (int i = 0; i < this.players.size(); ++i) {
                if (n <= 506575565) {
                    throw new IllegalStateException();
                }
                this.players.get(i).clearSlotEffect(id, (short)-8227);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ah(" + ')');
        }
    }

    /**
     * Shows a public chat message over the matching players and logs it once. guard must be exactly
     * 1040612511; any other value breaks out of the loop at once and logs nothing. A player only
     * qualifies when it has a username and a composition, is not ignored, is not hidden, and the
     * client's chat mode is 0. The ignore check only applies when compressionType.versioned is
     * set.
     */
    void handleChatMessage(final int textStyle, final CompressionType compressionType, final boolean chatPublic, final String text, final byte[] colours, final int guard) {
        try {
            // shown marks that at least one player took the message, and senderName keeps the name
            // of the last such player; both must be set for the single log entry after the loop.
            int shown = 0;
            Object senderName = null;
            for (int i = 0; i < this.players.size(); ++i) {
                if (guard != 1040612511) {
                    break;
                }
                final PlayerEntity player = this.players.get(i);
                if (player.username != null) {
                    if (guard != 1040612511) {
                        break;
                    }
                    if (player.playerComposition != null) {
                        if (guard != 1040612511) {
                            break;
                        }
                        int ignored = 0;
                        // The ignore list is consulted only for versioned messages, so an
                        // unversioned message reaches even ignored players.
                        if (compressionType.versioned) {
                            if (guard != 1040612511) {
                                throw new IllegalStateException();
                            }
                            if (client.friendsManager.isIgnored(player.username, (byte)(-105))) {
                                ignored = 1;
                            }
                        }
                        if (ignored == 0) {
                            if (guard != 1040612511) {
                                throw new IllegalStateException();
                            }
                            // Chat mode is read through its multiplier; with any mode other than
                            // 0, no player shows the text and nothing is logged.
                            if (569022573 * client.chatMode == 0 && !player.hidden) {
                                if (guard != 1040612511) {
                                    throw new IllegalStateException();
                                }
                                shown = 1;
                                senderName = player.username.getOriginalNameAt(1390822093);
                                // The overhead text is trimmed, but the logged message below uses
                                // the untrimmed text.
                                player.overheadText = text.trim();
                                // updateOverheadText runs right after the text is set, before
                                // colour and effect are stored; handleChatLite sets the same
                                // fields without this call.
                                player.updateOverheadText(-1);
                                // The high bits of textStyle pick the effect and the low byte picks the
                                // colour. For example, textStyle = 0x0203 gives effect 2 and colour 3.
                                player.textColor = 1594431863 * (textStyle >> 8);
                                player.textEffect = (textStyle & 0xFF) * -427563907;
                                // textCycle gets the same fixed value in every text method here.
                                player.textCycle = -777592838;
                                player.textColors = TextTagParser.toPaletteColors(colours);
                                player.chatPublic = chatPublic;
                                boolean chatFiltered;
                                // The local player's own message is never marked filtered, and
                                // neither is an unversioned message or one sent while
                                // client.chatFilter is empty.
                                if (395410053 * player.index != -1143132409 * client.localPlayerIndex) {
                                    if (guard != 1040612511) {
                                        break;
                                    }
                                    if (compressionType.versioned) {
                                        if (guard != 1040612511) {
                                            break;
                                        }
                                        if (!client.chatFilter.isEmpty()) {
                                            if (guard != 1040612511) {
                                                throw new IllegalStateException();
                                            }
                                            // A message is filtered when its lower-cased text does
                                            // not contain client.chatFilter. For example, with
                                            // filter "buy", the text "BUY lobsters" becomes "buy
                                            // lobsters", contains it and stays unfiltered, while
                                            // "selling" is filtered. The filter itself is not
                                            // lower-cased here.
                                            if (text.toLowerCase().indexOf(client.chatFilter) == -1) {
                                                if (guard != 1040612511) {
                                                    throw new IllegalStateException();
                                                }
                                                chatFiltered = true;
                                            }
                                            else {
                                                chatFiltered = false;
                                            }
                                        }
                                        else {
                                            chatFiltered = false;
                                        }
                                    }
                                    else {
                                        chatFiltered = false;
                                    }
                                }
                                else {
                                    chatFiltered = false;
                                }
                                player.overheadTextFiltered = chatFiltered;
                            }
                        }
                    }
                }
            }
            // Logging happens once after the loop, however many players showed the text, so one
            // message gives one log entry.
            if (0 != shown && null != senderName) {
                if (guard != 1040612511) {
                    throw new IllegalStateException();
                }
                int messageType;
                // The message type is 91 or 1 for signed chat and 90 or 2 otherwise. The higher
                // value of each pair is used when chatPublic is true.
                if (compressionType.signed) {
                    if (guard != 1040612511) {
                        throw new IllegalStateException();
                    }
                    messageType = (chatPublic ? 91 : 1);
                }
                else {
                    int publicType;
                    if (chatPublic) {
                        if (guard != 1040612511) {
                            throw new IllegalStateException();
                        }
                        publicType = 90;
                    }
                    else {
                        publicType = 2;
                    }
                    messageType = publicType;
                }
                // When compressionType.extra reads other than -1, an image tag built from it is
                // put in front of the sender name in the log.
                if (-1 != 1957695897 * compressionType.extra) {
                    CharRange.addMessage(messageType, new StringBuilder().append(IntPair.imgTag(compressionType.extra * 1957695897, -2106866335)).append(senderName).toString(), text, 1788680852);
                }
                else {
                    CharRange.addMessage(messageType, (String)senderName, text, -617450729);
                }
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.aj(" + ')');
        }
    }

    /**
     * For every player, stores a forced move from (n, n2) to (n3, n4), both offset into the
     * player's own world view, over cycles n5 to n6 with direction n7, then resets its path to the
     * end tile and sets its plane. b must be above 7 when the list is non-empty. updatePlayers and
     * updatePlayersAlt do the same without b.
     */
    void applyPlacement(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final byte b) {
        try {
            for (int i = 0; i < this.players.size(); ++i) {
                if (b <= 7) {
                    throw new IllegalStateException();
                }
                final PlayerEntity player = this.players.get(i);
                final WorldView2 entry = player.getWorldView(-823973063);
                // Offsets come from the shared position minus the base of the view the player
                // belongs to, so players in different views get different offsets. For example,
                // shared x 3200 and base 3136 give 64, so n = 2 stores a start x of 66.
                final int n8 = this.position.x * 315313321 - entry.baseX * -906921163;
                final int n9 = 1271368847 * this.position.y - entry.baseY * -1830691473;
                player.moveStartX = 887688535 * (n + n8);
                player.moveStartY = 1993239969 * (n2 + n9);
                player.moveEndX = 1095909983 * (n3 + n8);
                player.moveEndY = 895217095 * (n4 + n9);
                player.moveStartCycle = 1512083487 * n5;
                player.moveEndCycle = n6 * -1904303933;
                player.moveDirection = 508934499 * n7;
                player.sequencePathLength = 0;
                // moveEndX and moveEndY are read back with their multipliers, so
                // setPathDestination gets the same end tile, n3 and n4 plus the offsets, that was
                // just stored; the path length was cleared first.
                PlayerEntity.setPathDestination(player, player.moveEndX * 1887607199, -1940274185 * player.moveEndY, -535501874);
                player.plane = this.position.plane * 1329459437;
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.aw(" + ')');
        }
    }

    /**
     * Puts the given text over every player's head, then may log it with message type 2. An empty
     * string throws at charAt(0), and the exception is wrapped. Callers must pass guard > 612689874,
     * otherwise this returns early or throws.
     */
    void handleOverheadText(String textInput, final int guard) {
        try {
            int tildePrefix;
            // A leading '~' makes the text log even when this manager's localIndex does not match
            // the client's local player, and the '~' is removed before display.
            if (textInput.charAt(0) == '~') {
                if (guard <= 612689874) {
                    throw new IllegalStateException();
                }
                tildePrefix = 1;
            }
            else {
                tildePrefix = 0;
            }
            int forceLog = tildePrefix;
            if (forceLog != 0) {
                if (guard <= 612689874) {
                    return;
                }
                textInput = textInput.substring(1);
            }
            SafeName username = null;
            // Every player gets the same text with public chat off and colour and effect 0;
            // username ends as the last player's name.
            for (int i = 0; i < this.players.size(); ++i) {
                if (guard <= 612689874) {
                    throw new IllegalStateException();
                }
                final PlayerEntity player = this.players.get(i);
                player.chatPublic = false;
                player.textColor = 0;
                player.textEffect = 0;
                player.textCycle = -777592838;
                player.overheadText = textInput;
                player.updateOverheadText(-1);
                username = player.username;
            }
            // No log entry when the list is empty or the last player has no username, even if
            // earlier players had one.
            if (username == null) {
                if (guard <= 612689874) {
                    return;
                }
                return;
            }
            else {
                // Without '~', the text is logged only when localIndex matches
                // client.localPlayerIndex. For example, "~hello" shows and logs "hello" either
                // way, while "hello" from a non-matching manager shows on the players but is not
                // logged.
                if (forceLog == 0) {
                    if (guard <= 612689874) {
                        throw new IllegalStateException();
                    }
                    if (this.localIndex * 68836031 != -1143132409 * client.localPlayerIndex) {
                        return;
                    }
                    if (guard <= 612689874) {
                        return;
                    }
                }
                CharRange.addMessage(2, username.getOriginalNameAt(1521892969), textInput, 1295115004);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ai(" + ')');
        }
    }

    /**
     * Applies one range to the trail template and to every player's ramp, creating empty ramps
     * where missing. b4 must be negative: with b4 >= 0 and no trail it returns with nothing
     * changed, and with a trail but a player lacking a ramp it throws, wrapped, after earlier
     * players got the range. appendTrail and setMovementTrailAlt do the same without b4.
     */
    void setMovementTrail(final int n, final int n2, final int n3, final byte b, final byte b2, final boolean b3, final byte b4) {
        try {
            if (null == this.trail) {
                if (b4 >= 0) {
                    return;
                }
                this.trail = new ByteRamp();
            }
            // The template is updated first, so players created later, whose ramp is built from
            // the trail, match the players updated in the loop.
            this.trail.setRange(n, n2, n3, b, b2, b3);
            for (int i = 0; i < this.players.size(); ++i) {
                final PlayerEntity player = this.players.get(i);
                if (player.ramp == null) {
                    if (b4 >= 0) {
                        throw new IllegalStateException();
                    }
                    player.ramp = new ByteRamp();
                }
                player.ramp.setRange(n, n2, n3, b, b2, b3);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.bh(" + ')');
        }
    }

    /**
     * For each listed player, finds the player stored under the same index in the client's world
     * views and sets or clears an overlay on that found player rather than on the list entry. With
     * a non-empty list, b2 must be below 4 for anything to happen.
     */
    void applyPlayerAction(final int n, final int n2, final boolean b, final byte b2) {
        try {
            for (int i = 0; i < this.players.size(); ++i) {
                if (b2 >= 4) {
                    throw new IllegalStateException();
                }
                // The index is read with the same multiplier as in the chat methods and used as
                // the key into each view's players table.
                final int n3 = this.players.get(i).index * 395410053;
                PlayerEntity player = null;
                final WorldViewManager views = client.worldViews;
                PlayerEntity player2 = null;
                final Iterator iterator = views.iterator();
                findPlayer: {
                    // Scans the views in order: a hit in a view whose isTopLevel is false is used
                    // at once; a hit in a top-level view is remembered and the scan goes on, so
                    // the last top-level hit is used only when no other view has the player. With
                    // no hit at all the result is null and the player is skipped.
                    while (true) {
                        scanViews: {
                            if (!iterator.hasNext()) {
                                break scanViews;
                            }
                            WorldView2 entry = (WorldView2) iterator.next();
                            player = (PlayerEntity) entry.players.get(n3);
                            if (player == null) {
                                continue;
                            }
                            if (b2 >= 4) {
                                break findPlayer;
                            }
                            if (!entry.isTopLevel(-1179529414)) {
                                break;
                            }
                            if (b2 >= 4) {
                                throw new IllegalStateException();
                            }
                            player2 = player;
                            continue;
                        }
                        player = player2;
                        break;
                    }
                }
                final PlayerEntity player3 = player;
                if (player3 != null) {
                    if (b2 >= 4) {
                        throw new IllegalStateException();
                    }
                    // Both n and n2 must be other than -1 to set an overlay; otherwise the overlay
                    // is cleared, and b also resets its state. For example, n = 5 with n2 = -1
                    // clears rather than sets.
                    if (n != -1) {
                        if (b2 >= 4) {
                            throw new IllegalStateException();
                        }
                        if (-1 != n2) {
                            player3.setOverlay(n, n2, b, 1072059751);
                            continue;
                        }
                        if (b2 >= 4) {
                            throw new IllegalStateException();
                        }
                    }
                    player3.clearOverlay((byte)0);
                    if (b) {
                        if (b2 >= 4) {
                            break;
                        }
                        player3.resetOverlayState(1550634072);
                    }
                }
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.bp(" + ')');
        }
    }

    /**
     * Sets index from n and returns movement, mode, layer and context to their defaults without
     * touching the players, so they keep their current config and appearance until refreshAll or a
     * context setter runs. setIndex and resetWithIndex do the same.
     */
    void resetState(final int n) {
        this.index = n * 332598045;
        this.movement.reset(2120579635);
        this.mode = 0;
        this.renderType = LayerType.ONE;
        this.context = null;
    }

    /**
     * Same sequence as setAnimation: read into the shared slot, then refresh every player.
     */
    void setIdleAnimation(final int idleAnimation, final BitPacketBuffer bitPacketBuffer) {
        this.movement.decodeChecked(idleAnimation, bitPacketBuffer, 1043156682);
        this.refreshAll(103036815);
    }

    /**
     * Reads position.plane with -1664990521, like getRotation, getFacing and getDirection.
     */
    @Override
    public int getYaw() {
        return this.position.plane * -1664990521;
    }

    void setIndex(final int n) {
        this.index = n * 332598045;
        this.movement.reset(2000284144);
        this.mode = 0;
        this.renderType = LayerType.ONE;
        this.context = null;
    }

    /**
     * Same as setMovementTrail with no guard: the trail template is created if missing and given
     * the range, then each player's ramp is created if missing and given the same range.
     */
    void appendTrail(final int n, final int n2, final int n3, final byte b, final byte b2, final boolean b3) {
        if (null == this.trail) {
            this.trail = new ByteRamp();
        }
        this.trail.setRange(n, n2, n3, b, b2, b3);
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            if (player.ramp == null) {
                player.ramp = new ByteRamp();
            }
            player.ramp.setRange(n, n2, n3, b, b2, b3);
        }
    }

    /**
     * Same steps as createPlayer without the b checks; the result is not added to the list.
     */
    PlayerEntity createLocalCopy(final int id, final WorldView2 entry) {
        final PlayerEntity player = new PlayerEntity(id);
        if (null != this.context) {
            player.decodeAppearance(this.context, (byte)(-6));
        }
        player.lastSeenTime = 0;
        player.decodeChecked(this.movement, 801375319);
        Actor4.tintPlayer(player, this.baseX * -1832090339, 1618702637 * this.baseY, this.viewport, 1887585560);
        if (this.trail != null) {
            player.ramp = new ByteRamp(this.trail);
        }
        player.pathLayerTypes[0] = this.renderType;
        player.plane = this.position.plane * 1329459437;
        player.worldViewId = -619393971 * entry.id;
        player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
        player.setPositionFull(this.position.x * 315313321 - entry.baseX * -906921163, this.position.y * 1271368847 - entry.baseY * -1830691473, 1030067217);
        return player;
    }

    /**
     * Adds to the list without posting PlayerSpawned and without updating localPlayer, unlike
     * addPlayer.
     */
    void appendPlayer(final PlayerEntity playerEntity) {
        this.players.add(playerEntity);
    }

    /**
     * Stores the new base pair and viewport tint, then re-tints every player with them. The pair
     * is stored scaled by -495688395 and -1366489435 and read back with -1832090339 and 1618702637
     * when passed to tintPlayer.
     */
    void setLocation(final int n, final int n2, final byte b, final byte b2, final byte b3, final byte b4) {
        this.baseX = n * -495688395;
        this.baseY = n2 * -1366489435;
        this.viewport.setComponents(b, b2, b3, b4);
        for (int i = 0; i < this.players.size(); ++i) {
            Actor4.tintPlayer(this.players.get(i), this.baseX * -1832090339, 1618702637 * this.baseY, this.viewport, 638927143);
        }
    }

    /**
     * Calls clearSlotEffect with id on every player; broadcastClear does the same, and
     * broadcastSpotAnim adds a guard.
     */
    void broadcastTarget(final int id) {
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).clearSlotEffect(id, (short)(-31841));
        }
    }

    /**
     * Same steps as createPlayer without the b checks; the result is not added to the list.
     */
    PlayerEntity createPlayerWithOffset(final int id, final WorldView2 entry) {
        final PlayerEntity player = new PlayerEntity(id);
        if (null != this.context) {
            player.decodeAppearance(this.context, (byte)59);
        }
        player.lastSeenTime = 0;
        player.decodeChecked(this.movement, 71116413);
        Actor4.tintPlayer(player, this.baseX * -1832090339, 1618702637 * this.baseY, this.viewport, 2125071513);
        if (this.trail != null) {
            player.ramp = new ByteRamp(this.trail);
        }
        player.pathLayerTypes[0] = this.renderType;
        player.plane = this.position.plane * 1329459437;
        player.worldViewId = -619393971 * entry.id;
        player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
        player.setPositionFull(this.position.x * 315313321 - entry.baseX * -906921163, this.position.y * 1271368847 - entry.baseY * -1830691473, 1030067217);
        return player;
    }

    /**
     * Same steps as createPlayer without the b checks; the result is not added to the list.
     */
    PlayerEntity createPlayerFromState(final int id, final WorldView2 entry) {
        final PlayerEntity player = new PlayerEntity(id);
        if (null != this.context) {
            player.decodeAppearance(this.context, (byte)20);
        }
        player.lastSeenTime = 0;
        player.decodeChecked(this.movement, 558207132);
        Actor4.tintPlayer(player, this.baseX * -1832090339, 1618702637 * this.baseY, this.viewport, 1471002795);
        if (this.trail != null) {
            player.ramp = new ByteRamp(this.trail);
        }
        player.pathLayerTypes[0] = this.renderType;
        player.plane = this.position.plane * 1329459437;
        player.worldViewId = -619393971 * entry.id;
        player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
        player.setPositionFull(this.position.x * 315313321 - entry.baseX * -906921163, this.position.y * 1271368847 - entry.baseY * -1830691473, 1030067217);
        return player;
    }

    /**
     * True when index reads -1, the same test isStopped and isUnset make.
     */
    @Override
    public boolean isIdle() {
        return -1 == -305656011 * this.index;
    }

    @Override
    public boolean isStopped() {
        return -1 == -305656011 * this.index;
    }

    /**
     * Derives index from the current packed position; setPosition and updatePosition overwrite
     * index, so this is how it follows a move.
     */
    void loadIndex() {
        this.index = this.position.encodeShifted((short)2340) * 332598045;
    }

    void loadIndexOffset() {
        this.index = this.position.encodeShifted((short)3183) * 332598045;
    }

    void broadcastClear(final int id) {
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).clearSlotEffect(id, (short)(-25581));
        }
    }

    /**
     * Shows s between Constants2.urlPrefix and Constants2.urlSuffix through
     * ActionHandler.showMessage; n is not read.
     */
    static final void sendGlobalMessage(final String s, final int n) {
        try {
            ActionHandler.showMessage(new StringBuilder().append(Constants2.urlPrefix).append(s).append(Constants2.urlSuffix).toString(), (byte)10);
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.aa(" + ')');
        }
    }

    /**
     * Posts PlayerDespawned at once, then clears localPlayer only if it is this very object; the
     * comparison is by identity, so another entity with the same id leaves it set.
     */
    public void despawnPlayer(PlayerEntity playerEntity) {
      ClientHost.clientInstance.getCallbacks().post(new PlayerDespawned(playerEntity));
      if (localPlayer == playerEntity) {
         localPlayer = null;
      }
   }

    /**
     * Hands the bytes to store.init.
     */
    public static void sendPacket(DirectByteStore store, byte[] bytes) {
      if(store == null) {
         store.getBytes();
      }

      store.init(bytes, -1910603598);
   }

    /**
     * Same value as getTileX.
     */
    @Override
    public int getTileXAlt() {
        return 315313321 * this.position.x;
    }

    /**
     * Same value as getTileX.
     */
    @Override
    public int getBaseX() {
        return 315313321 * this.position.x;
    }

    /**
     * Same full reset as reinitialize with no guard on the per-player loop; restoreDefaults and
     * resetAllStatic repeat it.
     */
    void resetAll() {
        this.trail = null;
        this.baseX = 495688395;
        this.baseY = 1366489435;
        this.viewport.reset();
        this.context = null;
        this.renderType = LayerType.ONE;
        this.movement.reset(1299347835);
        Arrays.fill(this.menuOptions, "");
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            player.ramp = null;
            Actor4.tintPlayer(player, -1, -1, this.viewport, 1522387844);
            player.pathLayerTypes[0] = this.renderType;
            player.decodeChecked(this.movement, 1261847834);
            player.menuOptions = Arrays.copyOf(this.menuOptions, 3);
            MovementMode.applyMovement(player, -1, 0, (byte)(-113));
        }
    }

    @Override
    public int getFacing() {
        return this.position.plane * -1664990521;
    }

    /**
     * Same value as getTileY; the byte argument is not read.
     */
    @Override
    public int getOffsetY(final byte b) {
        try {
            return 1271368847 * this.position.y;
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ak(" + ')');
        }
    }

    /**
     * Static form of setMenuOptionsInt. The manager's menu is replaced whatever n is, but players
     * only receive it when n is 195; any other value leaves them on their old menus.
     */
    public static void setMenuOptionsStatic(final PlayerManager state, final String[] array, final short n) {
        if (state == null) {
            state.setMenuOptionsInt(array, n);
        }
        try {
            // Arrays.copyOf gives a new array, so later changes to the caller's array reach
            // neither the manager nor the players.
            state.menuOptions = Arrays.copyOf(array, array.length);
            for (int i = 0; i < state.players.size(); ++i) {
                if (n != 195) {
                    break;
                }
                state.players.get(i).menuOptions = Arrays.copyOf(array, array.length);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.an(" + ')');
        }
    }

    @Override
    public int getDirection() {
        return this.position.plane * -1664990521;
    }

    /**
     * Only sets the static field to null; no event is posted.
     */
    public void clearLocalPlayer() {
        localPlayer = null;
    }

    /**
     * Same text handling as handleOverheadText, but without updateOverheadText and without a
     * guard, so an empty s throws StringIndexOutOfBoundsException unwrapped. applyOption and
     * applyCommand are the same.
     */
    void applyMenuCommand(final String s) {
        final String string = s;
        int n;
        if (string.charAt(0) == '~') {
            n = 1;
        }
        else {
            n = 0;
        }
        final int n2 = n;
        String substring = string;
        if (0 != n2) {
            substring = string.substring(1);
        }
        SafeName username = null;
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            player.chatPublic = false;
            player.textColor = 0;
            player.textEffect = 0;
            player.textCycle = -777592838;
            player.overheadText = substring;
            username = player.username;
        }
        if (username == null) {
            return;
        }
        // Logs when the text started with '~' or when this manager's localIndex matches
        // client.localPlayerIndex, using the last player's name; a null last username has already
        // returned above.
        if (0 != n2 || this.localIndex * 68836031 == -1143132409 * client.localPlayerIndex) {
            CharRange.addMessage(2, username.getOriginalNameAt(878229903), substring, 1756669610);
        }
    }

    void restoreDefaults() {
        this.trail = null;
        this.baseX = 495688395;
        this.baseY = 1366489435;
        this.viewport.reset();
        this.context = null;
        this.renderType = LayerType.ONE;
        this.movement.reset(1850311563);
        Arrays.fill(this.menuOptions, "");
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            player.ramp = null;
            Actor4.tintPlayer(player, -1, -1, this.viewport, 2056158013);
            player.pathLayerTypes[0] = this.renderType;
            player.decodeChecked(this.movement, 1517985294);
            player.menuOptions = Arrays.copyOf(this.menuOptions, 3);
            MovementMode.applyMovement(player, -1, 0, (byte)4);
        }
    }

    /**
     * Calls MovementMode.applyMovement with n and n2 on every player; broadcastOrientation,
     * broadcastHeight and broadcastWidth make the same call.
     */
    void broadcastPosition(final int n, final int n2, final int n3) {
        try {
            for (int i = 0; i < this.players.size(); ++i) {
                MovementMode.applyMovement(this.players.get(i), n, n2, (byte)(-55));
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ar(" + ')');
        }
    }

    /**
     * Static full reset, the same as resetAll.
     */
    public static void resetAllStatic(final PlayerManager state) {
        if (state == null) {
            state.renderVisuals();
            return;
        }
        state.trail = null;
        state.baseX = 495688395;
        state.baseY = 1366489435;
        state.viewport.reset();
        state.context = null;
        state.renderType = LayerType.ONE;
        state.movement.reset(1753795559);
        Arrays.fill(state.menuOptions, "");
        for (int i = 0; i < state.players.size(); ++i) {
            final PlayerEntity player = state.players.get(i);
            player.ramp = null;
            Actor4.tintPlayer(player, -1, -1, state.viewport, 805795210);
            player.pathLayerTypes[0] = state.renderType;
            player.decodeChecked(state.movement, 1462566795);
            player.menuOptions = Arrays.copyOf(state.menuOptions, 3);
            MovementMode.applyMovement(player, -1, 0, (byte)(-40));
        }
    }

    /**
     * Places every player at the shared tile relative to its own view, with the given layer, or
     * without one when all hold: the view id reads 0, localIndex matches client.mapRegionX,
     * CollisionMap2.modelCache is Priority3.NONE, and the player's local x or y is below 1536 or
     * at least 11776. The renderType field is not changed.
     */
    void updateRenderType(final LayerType renderType) {
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            final WorldView2 entry = player.getWorldView(229898222);
            final int n = this.position.x * 315313321 - entry.baseX * -906921163;
            final int n2 = 1271368847 * this.position.y - entry.baseY * -1830691473;
            LayerType none = renderType;
            final int regionIndex = 1536;
            final int maxTiles = 11776;
            // Players outside the loaded area are placed without their layer
            if (entry.id * 1185998487 == 0) {
                if (this.localIndex * 68836031 == 157527073 * client.mapRegionX) {
                    if (CollisionMap2.modelCache == Priority3.NONE) {
                        // For example, a localX reading 1000 is below 1536, so that player goes
                        // through setPositionFull; with 5000 on both axes it gets
                        // setPositionWithLayer with renderType.
                        if (player.localX * -1531135713 < regionIndex || player.localY * -1769018723 < regionIndex || player.localX * -1531135713 >= maxTiles || -1769018723 * player.localY >= maxTiles) {
                            none = LayerType.NONE;
                        }
                    }
                }
            }
            player.plane = 1329459437 * this.position.plane;
            // Passing LayerType.NONE as renderType also takes the setPositionFull path.
            if (LayerType.NONE == none) {
                player.setPositionFull(n, n2, 1030067217);
            }
            else {
                PlayerEntity.setPositionWithLayer(player, entry, n, n2, none, (byte)29);
            }
        }
    }

    /**
     * Same as setContext.
     */
    void setContextPlayers(final ByteBuffer3 context) {
        this.context = context;
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).decodeAppearance(this.context, (byte)40);
        }
    }

    /**
     * Same write as setRotation.
     */
    void setHeading(final int n) {
        this.position.plane = -1760567561 * n;
    }

    /**
     * Same as setContext.
     */
    void assignContext(final ByteBuffer3 context) {
        this.context = context;
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).decodeAppearance(this.context, (byte)(-15));
        }
    }

    /**
     * Same call as broadcastPosition.
     */
    void broadcastOrientation(final int n, final int n2) {
        for (int i = 0; i < this.players.size(); ++i) {
            MovementMode.applyMovement(this.players.get(i), n, n2, (byte)(-49));
        }
    }

    /**
     * Same call as broadcastPosition.
     */
    void broadcastHeight(final int n, final int n2) {
        for (int i = 0; i < this.players.size(); ++i) {
            MovementMode.applyMovement(this.players.get(i), n, n2, (byte)(-24));
        }
    }

    /**
     * Same call as broadcastPosition.
     */
    void broadcastWidth(final int n, final int n2) {
        for (int i = 0; i < this.players.size(); ++i) {
            MovementMode.applyMovement(this.players.get(i), n, n2, (byte)(-23));
        }
    }

    /**
     * Same as setAnimation.
     */
    void setAnimationFrame(final int id, final BitPacketBuffer bitPacketBuffer) {
        this.movement.decodeChecked(id, bitPacketBuffer, -268898047);
        this.refreshAll(992883232);
    }

    /**
     * Static form of setMenu: replaces the manager's menu with a copy of array and gives each
     * player its own copy.
     */
    public static void setMenuOptionsAll(final PlayerManager state, final String[] array) {
        if (state == null) {
            state.restoreDefaults();
        }
        state.menuOptions = Arrays.copyOf(array, array.length);
        for (int i = 0; i < state.players.size(); ++i) {
            state.players.get(i).menuOptions = Arrays.copyOf(array, array.length);
        }
    }

    /**
     * Same placement rule as updateRenderType; the condition uses the literal bounds 1536 and
     * 11776.
     */
    void updateRenderTypeSecondary(final LayerType renderType) {
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            final WorldView2 entry = player.getWorldView(-944822581);
            final int n = this.position.x * 315313321 - entry.baseX * -906921163;
            final int n2 = this.position.y * 1271368847 - entry.baseY * -1830691473;
            LayerType none = renderType;
            final int regionIndex = 736915005;
            final int maxTiles = 360075538;
            if (entry.id * 1185998487 == 0) {
                if (this.localIndex * 68836031 == 157527073 * client.mapRegionX) {
                    if (CollisionMap2.modelCache == Priority3.NONE) {
                        if (player.localX * -1531135713 < 1536 || player.localY * -1769018723 < 1536 || player.localX * -1531135713 >= 11776 || -1769018723 * player.localY >= 11776) {
                            none = LayerType.NONE;
                        }
                    }
                }
            }
            player.plane = 1329459437 * this.position.plane;
            if (LayerType.NONE == none) {
                player.setPositionFull(n, n2, 1030067217);
            }
            else {
                PlayerEntity.setPositionWithLayer(player, entry, n, n2, none, (byte)86);
            }
        }
    }

    /**
     * Static form of setRotation.
     */
    public static void setRotationStatic(final PlayerManager playerManager, final int newFacing) {
        playerManager.position.plane = -1760567561 * newFacing;
    }

    /**
     * Static form of broadcastSizeExtra: passes n4 as setSpotAnimation's first argument, followed
     * by n, n2 and n3, so the order differs from broadcastSpotAnimationOf.
     */
    public static void broadcastDamageStatic(final PlayerManager state, final int n, final int n2, final int n3, final int n4, final short n5) {
        if (state == null) {
            state.broadcastSizeExtra(n, n, n, n, n5);
            return;
        }
        try {
            for (int i = 0; i < state.players.size(); ++i) {
                state.players.get(i).setSpotAnimation(n4, n, n2, n3, 1628441170);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ay(" + ')');
        }
    }

    /**
     * Same steps as createPlayer without the b checks; the result is not added to the list.
     */
    public static PlayerEntity createPlayerStatic(final PlayerManager playerManager, final int id, final WorldView2 entry) {
        if (playerManager == null) {
            playerManager.broadcastTile(id, id, id, id, id);
        }
        final PlayerEntity player = new PlayerEntity(id);
        if (null != playerManager.context) {
            player.decodeAppearance(playerManager.context, (byte)27);
        }
        player.lastSeenTime = 0;
        player.decodeChecked(playerManager.movement, 207408092);
        Actor4.tintPlayer(player, playerManager.baseX * -1832090339, 1618702637 * playerManager.baseY, playerManager.viewport, 2123495279);
        if (playerManager.trail != null) {
            player.ramp = new ByteRamp(playerManager.trail);
        }
        player.pathLayerTypes[0] = playerManager.renderType;
        player.plane = playerManager.position.plane * 1329459437;
        player.worldViewId = -619393971 * entry.id;
        player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
        player.setPositionFull(playerManager.position.x * 315313321 - entry.baseX * -906921163, playerManager.position.y * 1271368847 - entry.baseY * -1830691473, 1030067217);
        return player;
    }

    /**
     * Re-applies movement to every player like refreshAll, with no guard; refreshAppearance is the
     * same.
     */
    void renderVisuals() {
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).decodeChecked(this.movement, 797171871);
        }
    }

    void refreshAppearance() {
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).decodeChecked(this.movement, 1931918437);
        }
    }

    /**
     * Like setLocation, but with a non-empty list n3 must be below -453981093; otherwise the base
     * pair and viewport are already stored when the first pass throws, and no player is re-tinted.
     */
    void setLocationWithIndex(final int n, final int n2, final byte b, final byte b2, final byte b3, final byte b4, final int n3) {
        try {
            this.baseX = n * -495688395;
            this.baseY = n2 * -1366489435;
            this.viewport.setComponents(b, b2, b3, b4);
            for (int i = 0; i < this.players.size(); ++i) {
                if (n3 >= -453981093) {
                    throw new IllegalStateException();
                }
                Actor4.tintPlayer(this.players.get(i), this.baseX * -1832090339, 1618702637 * this.baseY, this.viewport, 798852169);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.bo(" + ')');
        }
    }

    /**
     * Same as applyMenuCommand.
     */
    void applyOption(final String s) {
        final String string = s;
        int n;
        if (string.charAt(0) == '~') {
            n = 1;
        }
        else {
            n = 0;
        }
        final int n2 = n;
        String substring = string;
        if (0 != n2) {
            substring = string.substring(1);
        }
        SafeName username = null;
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            player.chatPublic = false;
            player.textColor = 0;
            player.textEffect = 0;
            player.textCycle = -777592838;
            player.overheadText = substring;
            username = player.username;
        }
        if (username == null) {
            return;
        }
        if (0 != n2 || this.localIndex * 68836031 == -1143132409 * client.localPlayerIndex) {
            CharRange.addMessage(2, username.getOriginalNameAt(917200759), substring, 2111860418);
        }
    }

    /**
     * Same as applyMenuCommand.
     */
    void applyCommand(final String s) {
        final String string = s;
        int n;
        if (string.charAt(0) == '~') {
            n = 1;
        }
        else {
            n = 0;
        }
        final int n2 = n;
        String substring = string;
        if (0 != n2) {
            substring = string.substring(1);
        }
        SafeName username = null;
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            player.chatPublic = false;
            player.textColor = 0;
            player.textEffect = 0;
            player.textCycle = -777592838;
            player.overheadText = substring;
            username = player.username;
        }
        if (username == null) {
            return;
        }
        if (0 != n2 || this.localIndex * 68836031 == -1143132409 * client.localPlayerIndex) {
            CharRange.addMessage(2, username.getOriginalNameAt(-50540832), substring, 268202682);
        }
    }

    /**
     * Adds a health bar update with the current client.cycle to every player; broadcastAtAlt is
     * the same, and broadcastHealthBarUpdate adds a guard.
     */
    void broadcastAt(final int n, final int n2, final int n3, final int n4, final int n5) {
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).addHealthBarUpdate(n, client.cycle * -697530639, n2, n3, n4, n5, 52633635);
        }
    }

    void broadcastAtAlt(final int n, final int n2, final int n3, final int n4, final int n5) {
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).addHealthBarUpdate(n, client.cycle * -697530639, n2, n3, n4, n5, 52633635);
        }
    }

    /**
     * Adds a health bar update to every player like broadcastAt, passing client.cycle multiplied
     * by 958431765 as the second argument.
     */
    void broadcastTile(final int n, final int n2, final int n3, final int n4, final int n5) {
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).addHealthBarUpdate(n, client.cycle * 958431765, n2, n3, n4, n5, 52633635);
        }
    }

    /**
     * The list starts with capacity 1 and menuOptions with three empty strings. localIndex is
     * first given a fixed value and then overwritten from n; baseX and baseY get the same values
     * the full resets restore.
     */
    PlayerManager(final int n) {
        this.index = 0;
        this.position = new PackedCoord();
        this.menuOptions = new String[3];
        this.players = new ArrayList<PlayerEntity>(1);
        this.localIndex = 1435626177;
        this.movement = new ConfigSlot();
        this.viewport = new Rgba();
        this.baseX = 495688395;
        this.baseY = 1366489435;
        this.trail = null;
        this.localIndex = -1435626177 * n;
        Arrays.fill(this.menuOptions, "");
    }

    /**
     * Same selection, filtering and single log entry as handleChatMessage, with no guard and
     * without updateOverheadText; the filter flag is one expression with the same four conditions.
     */
    void handleChatLite(final int n, final CompressionType compressionType, final boolean b, final String s, final byte[] array) {
        int n2 = 0;
        Object o = null;
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            if (player.username != null && player.playerComposition != null) {
                int n3 = 0;
                if (compressionType.versioned && client.friendsManager.isIgnored(player.username, (byte)(-1))) {
                    n3 = 1;
                }
                if (n3 != 0 || 569022573 * client.chatMode != 0 || player.hidden) {
                    continue;
                }
                n2 = 1;
                o = player.username.getOriginalNameAt(1096538671);
                player.overheadText = s.trim();
                player.textColor = 1594431863 * (n >> 8);
                player.textEffect = (n & 0xFF) * -427563907;
                player.textCycle = -777592838;
                player.textColors = TextTagParser.toPaletteColors(array);
                player.chatPublic = b;
                player.overheadTextFiltered = (395410053 * player.index != -1143132409 * client.localPlayerIndex && compressionType.versioned && !client.chatFilter.isEmpty() && s.toLowerCase().indexOf(client.chatFilter) == -1);
            }
        }
        if (0 != n2 && null != o) {
            int n4;
            if (compressionType.signed) {
                n4 = (b ? 91 : 1);
            }
            else {
                n4 = (b ? 90 : 2);
            }
            if (-1 != 1957695897 * compressionType.extra) {
                CharRange.addMessage(n4, new StringBuilder().append(IntPair.imgTag(compressionType.extra * 1957695897, -2106866335)).append(o).toString(), s, 241466885);
            }
            else {
                CharRange.addMessage(n4, (String)o, s, 1031627319);
            }
        }
    }

    /**
     * Static form of updateRenderType2's loop: n must be below -243033696 when the list is
     * non-empty. Its layer condition compares localIndex with client.mapRegionX.
     */
    public static void updateRenderStatic(final PlayerManager state, final LayerType renderType, final int n) {
        if (state == null) {
            state.updateRenderType2(renderType, n);
        }
        try {
            for (int i = 0; i < state.players.size(); ++i) {
                if (n >= -243033696) {
                    throw new IllegalStateException();
                }
                final PlayerEntity player = state.players.get(i);
                final WorldView2 entry = player.getWorldView(-2106936245);
                final int n2 = state.position.x * 315313321 - entry.baseX * -906921163;
                final int n3 = 1271368847 * state.position.y - entry.baseY * -1830691473;
                LayerType none = renderType;
                final int regionIndex = 1536;
                final int maxTiles = 11776;
                if (entry.id * 1185998487 == 0 && state.localIndex * 68836031 == 157527073 * client.mapRegionX && CollisionMap2.modelCache == Priority3.NONE && (player.localX * -1531135713 < regionIndex || player.localY * -1769018723 < regionIndex || player.localX * -1531135713 >= maxTiles || -1769018723 * player.localY >= maxTiles)) {
                    none = LayerType.NONE;
                }
                player.plane = 1329459437 * state.position.plane;
                if (LayerType.NONE == none) {
                    player.setPositionFull(n2, n3, 1030067217);
                }
                else {
                    PlayerEntity.setPositionWithLayer(player, entry, n2, n3, none, (byte)23);
                }
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.az(" + ')');
        }
    }

    /**
     * Same as applyPlacement without b: start and end offset into each player's view, then path
     * reset and plane.
     */
    void updatePlayers(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7) {
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            final WorldView2 entry = player.getWorldView(619428701);
            final int n8 = this.position.x * 315313321 - entry.baseX * -906921163;
            final int n9 = 1271368847 * this.position.y - entry.baseY * -1830691473;
            player.moveStartX = 887688535 * (n + n8);
            player.moveStartY = 1993239969 * (n2 + n9);
            player.moveEndX = 1095909983 * (n3 + n8);
            player.moveEndY = 895217095 * (n4 + n9);
            player.moveStartCycle = 1512083487 * n5;
            player.moveEndCycle = n6 * -1904303933;
            player.moveDirection = 508934499 * n7;
            player.sequencePathLength = 0;
            PlayerEntity.setPathDestination(player, player.moveEndX * 1887607199, -1940274185 * player.moveEndY, -1603866991);
            player.plane = this.position.plane * 1329459437;
        }
    }

    /**
     * Same as updatePlayers.
     */
    void updatePlayersAlt(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7) {
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            final WorldView2 entry = player.getWorldView(758108339);
            final int n8 = this.position.x * 315313321 - entry.baseX * -906921163;
            final int n9 = this.position.y * 1271368847 - entry.baseY * -1830691473;
            player.moveStartX = 887688535 * (n + n8);
            player.moveStartY = 1993239969 * (n2 + n9);
            player.moveEndX = 1095909983 * (n3 + n8);
            player.moveEndY = 895217095 * (n4 + n9);
            player.moveStartCycle = 1512083487 * n5;
            player.moveEndCycle = n6 * -1904303933;
            player.moveDirection = 508934499 * n7;
            player.sequencePathLength = 0;
            PlayerEntity.setPathDestination(player, player.moveEndX * 1887607199, -1940274185 * player.moveEndY, -29482794);
            player.plane = this.position.plane * 1329459437;
        }
    }

    /**
     * Replaces the manager's menu with a copy and gives each player its own copy; setMenuAlt is
     * the same.
     */
    void setMenu(final String[] array) {
        this.menuOptions = Arrays.copyOf(array, array.length);
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).menuOptions = Arrays.copyOf(array, array.length);
        }
    }

    void setMenuAlt(final String[] array) {
        this.menuOptions = Arrays.copyOf(array, array.length);
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).menuOptions = Arrays.copyOf(array, array.length);
        }
    }

    /**
     * Same as resetState inside the wrapping try; n2 is not read.
     */
    void resetWithIndex(final int n, final short n2) {
        try {
            this.index = n * 332598045;
            this.movement.reset(1214020283);
            this.mode = 0;
            this.renderType = LayerType.ONE;
            this.context = null;
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.af(" + ')');
        }
    }

    /**
     * Same steps as createPlayer without the b checks; the result is not added to the list.
     */
    PlayerEntity createPlayerDefault(final int id, final WorldView2 entry) {
        final PlayerEntity player = new PlayerEntity(id);
        if (null != this.context) {
            player.decodeAppearance(this.context, (byte)31);
        }
        player.lastSeenTime = 0;
        player.decodeChecked(this.movement, 2130980674);
        Actor4.tintPlayer(player, this.baseX * -1832090339, 1618702637 * this.baseY, this.viewport, 1001633742);
        if (this.trail != null) {
            player.ramp = new ByteRamp(this.trail);
        }
        player.pathLayerTypes[0] = this.renderType;
        player.plane = this.position.plane * 1329459437;
        player.worldViewId = -619393971 * entry.id;
        player.menuOptions = Arrays.copyOf(player.menuOptions, player.menuOptions.length);
        player.setPositionFull(this.position.x * 315313321 - entry.baseX * -906921163, this.position.y * 1271368847 - entry.baseY * -1830691473, 1030067217);
        return player;
    }

    /**
     * Same as setLocation.
     */
    void setTileLocation(final int n, final int n2, final byte b, final byte b2, final byte b3, final byte b4) {
        this.baseX = n * -495688395;
        this.baseY = n2 * -1366489435;
        this.viewport.setComponents(b, b2, b3, b4);
        for (int i = 0; i < this.players.size(); ++i) {
            Actor4.tintPlayer(this.players.get(i), this.baseX * -1832090339, 1618702637 * this.baseY, this.viewport, 2098038406);
        }
    }

    /**
     * Same as appendTrail.
     */
    void setMovementTrailAlt(final int n, final int n2, final int n3, final byte b, final byte b2, final boolean b3) {
        if (null == this.trail) {
            this.trail = new ByteRamp();
        }
        this.trail.setRange(n, n2, n3, b, b2, b3);
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            if (player.ramp == null) {
                player.ramp = new ByteRamp();
            }
            player.ramp.setRange(n, n2, n3, b, b2, b3);
        }
    }

    /**
     * Same as broadcastSpotAnimationOf without the b guard.
     */
    void broadcastSpotAnimation(final int slot, final int id, final int height, final int delay) {
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).setSpotAnimation(slot, id, height, delay, -1829083327);
        }
    }

    /**
     * Same as broadcastSpotAnimation.
     */
    void broadcastEvent2(final int n, final int n2, final int n3, final int n4) {
        for (int i = 0; i < this.players.size(); ++i) {
            this.players.get(i).setSpotAnimation(n, n2, n3, n4, -169252966);
        }
    }

    /**
     * Same lookup and overlay rule as applyPlayerAction, without the b2 guard.
     */
    void broadcastTo(final int n, final int n2, final boolean b) {
        for (int i = 0; i < this.players.size(); ++i) {
            final int n3 = this.players.get(i).index * 395410053;
            PlayerEntity player = null;
            final WorldViewManager views = client.worldViews;
            PlayerEntity player2 = null;
            final Iterator iterator = views.iterator();
            // Prefer the player from an inactive view, else the last one found
            while (true) {
                if (!iterator.hasNext()) {
                    player = player2;
                    break;
                }
                final WorldView2 entry = (WorldView2) iterator.next();
                final PlayerEntity found = (PlayerEntity) entry.players.get(n3);
                if (found == null) {
                    continue;
                }
                if (!entry.isTopLevel(-1179529414)) {
                    player = found;
                    break;
                }
                player2 = found;
            }
            final PlayerEntity player3 = player;
            if (player3 == null) {
                continue;
            }
            // An overlay is set only when neither n nor n2 is -1; in every other case it is
            // cleared, and when b is true its state is reset as well.
            if (n != -1 && -1 != n2) {
                player3.setOverlay(n, n2, b, 2095571596);
            }
            else {
                player3.clearOverlay((byte)0);
                if (!b) {
                    continue;
                }
                player3.resetOverlayState(1924219505);
            }
        }
    }

    /**
     * Writes position.plane scaled by 634491135, a different factor from the -1760567561 used by
     * setRotation.
     */
    void setRotationValue(final int n) {
        this.position.plane = 634491135 * n;
    }

    // Handles script opcodes 3903-3939; returns 2 when the opcode is not handled here
    static int runScriptOp(final int n, final ClientScript script, final boolean b, final byte b2) {
        // Each opcode pops operands from Stack.intStack by moving Stack.intStackPointer down by
        // 818837815 per value, and pushes a result by moving it back up and writing the slot
        // below, so a one-in, one-out opcode leaves the pointer where it started. Handled opcodes
        // return 1. Many opcodes throw when b2 is 0, which is wrapped; 3903, 3904, 3908, 3911,
        // 3918 and 3931 pop before any b2 check. The boolean b is not read.
        try {
            // Opcodes 3903 to 3908 read one field of client.grandExchangeOffers at the popped index. An
            // index out of range throws, and the exception is wrapped.
            if (3903 == n) {
                final int n2 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.grandExchangeOffers[n2].getStatus(1384386917);
                return 1;
            }
            if (n == 3904) {
                final int n3 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -423963755 * client.grandExchangeOffers[n3].itemId;
                return 1;
            }
            if (n == 3905) {
                if (b2 == 0) {
                    throw new IllegalStateException();
                }
                final int n4 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 320649935 * client.grandExchangeOffers[n4].price;
                return 1;
            }
            else if (n == 3906) {
                if (b2 == 0) {
                    throw new IllegalStateException();
                }
                final int n5 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1194010479 * client.grandExchangeOffers[n5].totalQuantity;
                return 1;
            }
            else if (3907 == n) {
                if (b2 == 0) {
                    throw new IllegalStateException();
                }
                final int n6 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.grandExchangeOffers[n6].quantitySold * -1070028793;
                return 1;
            }
            else {
                if (n == 3908) {
                    final int n7 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.grandExchangeOffers[n7].spent * 1469391441;
                    return 1;
                }
                if (3910 == n) {
                    if (b2 == 0) {
                        throw new IllegalStateException();
                    }
                    final int n8 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                    // Opcodes 3910 to 3913 each push 1 when GrandExchangeOfferData.getStatusOf
                    // reports one particular status, 0, 2, 5 and 1 respectively, and 0 otherwise.
                    final int statusOf = GrandExchangeOfferData.getStatusOf(client.grandExchangeOffers[n8], 1673256532);
                    final int[] ints = Stack.intStack;
                    final int n9 = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                    int n10;
                    if (0 == statusOf) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        n10 = 1;
                    }
                    else {
                        n10 = 0;
                    }
                    ints[n9] = n10;
                    return 1;
                }
                else if (n == 3911) {
                    final int n11 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                    final int statusOf2 = GrandExchangeOfferData.getStatusOf(client.grandExchangeOffers[n11], 1607070707);
                    final int[] ints2 = Stack.intStack;
                    final int n12 = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                    int n13;
                    if (2 == statusOf2) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        n13 = 1;
                    }
                    else {
                        n13 = 0;
                    }
                    ints2[n12] = n13;
                    return 1;
                }
                else if (n == 3912) {
                    if (b2 == 0) {
                        throw new IllegalStateException();
                    }
                    final int n14 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                    final int statusOf3 = GrandExchangeOfferData.getStatusOf(client.grandExchangeOffers[n14], 1004852692);
                    final int[] ints3 = Stack.intStack;
                    final int n15 = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                    int n16;
                    if (statusOf3 == 5) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        n16 = 1;
                    }
                    else {
                        n16 = 0;
                    }
                    ints3[n15] = n16;
                    return 1;
                }
                else if (3913 == n) {
                    if (b2 == 0) {
                        throw new IllegalStateException();
                    }
                    final int n17 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                    final int statusOf4 = GrandExchangeOfferData.getStatusOf(client.grandExchangeOffers[n17], 1838951697);
                    final int[] ints4 = Stack.intStack;
                    final int n18 = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                    int n19;
                    if (statusOf4 == 1) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        n19 = 1;
                    }
                    else {
                        n19 = 0;
                    }
                    ints4[n18] = n19;
                    return 1;
                }
                else if (n == 3914) {
                    if (b2 == 0) {
                        throw new IllegalStateException();
                    }
                    // Opcodes 3914, 3915, 3917 and 3918 pop one flag, where 1 means true, and sort
                    // the holder's entries with the first, second, third or fourth RecordList
                    // comparator; with no holder the flag is still consumed and nothing is pushed.
                    final boolean b3 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
                    if (null != ScriptSession.cacheHolder) {
                        ScriptSession.cacheHolder.sortEntries(RecordList.firstComparator, b3, 2097501874);
                    }
                    return 1;
                }
                else if (n == 3915) {
                    if (b2 == 0) {
                        throw new IllegalStateException();
                    }
                    boolean b4;
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        b4 = true;
                    }
                    else {
                        b4 = false;
                    }
                    final boolean b5 = b4;
                    if (ScriptSession.cacheHolder != null) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        ScriptSession.cacheHolder.sortEntries(RecordList.secondComparator, b5, 1632939621);
                    }
                    return 1;
                }
                else if (3916 == n) {
                    // This is 2 × 818837815, so both operands are popped at once. The lower slot
                    // becomes the setting flag and the slot above it becomes customSetting.useSpecialOrder.
                    Stack.intStackPointer -= 1637675630;
                    boolean b6;
                    if (Stack.intStack[Stack.intStackPointer * -942895993] == 1) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        b6 = true;
                    }
                    else {
                        b6 = false;
                    }
                    final boolean b7 = b6;
                    final boolean b8 = Stack.intStack[-942895993 * Stack.intStackPointer + 1] == 1;
                    if (ScriptSession.cacheHolder != null) {
                        client.customSetting.useSpecialOrder = b8;
                        ScriptSession.cacheHolder.sortEntries(client.customSetting, b7, 2047115184);
                    }
                    return 1;
                }
                else if (n == 3917) {
                    if (b2 == 0) {
                        throw new IllegalStateException();
                    }
                    boolean b9;
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        b9 = true;
                    }
                    else {
                        b9 = false;
                    }
                    final boolean b10 = b9;
                    if (ScriptSession.cacheHolder != null) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        ScriptSession.cacheHolder.sortEntries(RecordList.thirdComparator, b10, 1939308931);
                    }
                    return 1;
                }
                else if (n == 3918) {
                    boolean b11;
                    if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        b11 = true;
                    }
                    else {
                        b11 = false;
                    }
                    final boolean b12 = b11;
                    if (ScriptSession.cacheHolder != null) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        ScriptSession.cacheHolder.sortEntries(RecordList.fourthComparator, b12, 2033187626);
                    }
                    return 1;
                }
                else if (3919 == n) {
                    if (b2 == 0) {
                        throw new IllegalStateException();
                    }
                    final int[] ints5 = Stack.intStack;
                    final int n20 = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                    int size;
                    // Pushes the entry count, or 0 when there is no holder, without popping
                    // anything.
                    if (null == ScriptSession.cacheHolder) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        size = 0;
                    }
                    else {
                        size = ScriptSession.cacheHolder.entries.size();
                    }
                    ints5[n20] = size;
                    return 1;
                }
                else if (3920 == n) {
                    if (b2 == 0) {
                        throw new IllegalStateException();
                    }
                    // Opcodes 3920 to 3926 index cacheHolder.entries directly, so they need an
                    // existing holder and an index below the count from opcode 3919.
                    final int n21 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                    final EntryRecord record = (EntryRecord)ScriptSession.cacheHolder.entries.get(n21);
                    Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = record.rank * -544002463;
                    return 1;
                }
                else if (3921 == n) {
                    if (b2 == 0) {
                        throw new IllegalStateException();
                    }
                    final int n22 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                    final EntryRecord record = (EntryRecord)ScriptSession.cacheHolder.entries.get(n22);
                    // Opcodes 3921 and 3922 put strings on Stack.objectStack through
                    // NamedNode.stackPointer instead of writing the int stack.
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = record.getDescriptionOf((byte)1);
                    return 1;
                }
                else if (3922 == n) {
                    if (b2 == 0) {
                        throw new IllegalStateException();
                    }
                    final int n23 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                    final EntryRecord record = (EntryRecord)ScriptSession.cacheHolder.entries.get(n23);
                    Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = record.getNameOf((byte)(-73));
                    return 1;
                }
                else {
                    if (n == 3923) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        final int n24 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                        final EntryRecord record = (EntryRecord)ScriptSession.cacheHolder.entries.get(n24);
                        // Elapsed time formatted as h:mm:ss
                        final long n25 = VarStore.currentTimeStamp(2100714599) - 6695529913300250305L * SessionProvider.sessionStart - record.timestamp * 7356148256189066347L;
                        // For example, 3,723,000 ms gives 1 hour, 2 minutes and 3 seconds,
                        // formatted "1:02:03"; minutes and seconds are padded to two digits, hours
                        // are not.
                        final int n26 = (int)(n25 / 3600000L);
                        final int n27 = (int)((n25 - n26 * 3600000) / 60000L);
                        final int n28 = (int)((n25 - 3600000 * n26 - n27 * 60000) / 1000L);
                        final String string = new StringBuilder().append(n26).append(":").append(n27 / 10).append(n27 % 10).append(":").append(n28 / 10).append(n28 % 10).toString();
                        Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = string;
                        return 1;
                    }
                    if (n == 3924) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        final int n29 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                        final EntryRecord record = (EntryRecord)ScriptSession.cacheHolder.entries.get(n29);
                        Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = record.details.totalQuantity * -1194010479;
                        return 1;
                    }
                    else if (3925 == n) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        final int n30 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                        final EntryRecord record = (EntryRecord)ScriptSession.cacheHolder.entries.get(n30);
                        Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = record.details.price * 320649935;
                        return 1;
                    }
                    else if (3926 == n) {
                        if (b2 == 0) {
                            throw new IllegalStateException();
                        }
                        final int n31 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                        final EntryRecord record = (EntryRecord)ScriptSession.cacheHolder.entries.get(n31);
                        Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -423963755 * record.details.itemId;
                        return 1;
                    }
                    else {
                        if (n == 3931) {
                            final int n32 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                            final int[] ints6 = Stack.intStack;
                            final int n33 = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                            int n35;
                            // Opcodes 3931 and 3939 push 1 when the definition loaded for the
                            // popped id has active or visible set respectively, else 0.
                            if (PriorityComparator.loadDefinition(n32, -1872194011).active) {
                                if (b2 == 0) {
                                    throw new IllegalStateException();
                                }
                                n35 = 1;
                            }
                            else {
                                n35 = 0;
                            }
                            ints6[n33] = n35;
                            return 1;
                        }
                        if (3939 == n) {
                            if (b2 == 0) {
                                throw new IllegalStateException();
                            }
                            final int n36 = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
                            final int[] ints7 = Stack.intStack;
                            final int n37 = (Stack.intStackPointer += 818837815) * -942895993 - 1;
                            int n39;
                            if (PriorityComparator.loadDefinition(n36, -1872194011).visible) {
                                if (b2 == 0) {
                                    throw new IllegalStateException();
                                }
                                n39 = 1;
                            }
                            else {
                                n39 = 0;
                            }
                            ints7[n37] = n39;
                            return 1;
                        }
                        // Returns 2 without touching either stack; opcodes inside 3903 to 3939
                        // with no branch, such as 3909 or 3927, also end here.
                        return 2;
                    }
                }
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.bz(" + ')');
        }
    }

    /**
     * Drops the local player, trail, tint, context and every listed player without despawn events;
     * movement, layer type, menus and the base pair are kept. resetPlayers is the static form.
     */
    void clearPlayers(final int n) {
        this.clearLocalPlayer();
        try {
            this.trail = null;
            this.viewport.reset();
            this.context = null;
            this.players.clear();
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ag(" + ')');
        }
    }

    /**
     * Like updateRenderType, but with a non-empty list n must be below -243033696, and the layer
     * condition compares localIndex with client.mapRegionY instead of client.mapRegionX.
     */
    void updateRenderType2(final LayerType renderType, final int n) {
        try {
            for (int i = 0; i < this.players.size(); ++i) {
                if (n >= -243033696) {
                    throw new IllegalStateException();
                }
                final PlayerEntity player = this.players.get(i);
                final WorldView2 entry = player.getWorldView(-2106936245);
                final int n2 = this.position.x * 315313321 - entry.baseX * -906921163;
                final int n3 = 1271368847 * this.position.y - entry.baseY * -1830691473;
                LayerType none = renderType;
                final int regionIndex = 1536;
                final int maxTiles = 11776;
                if (entry.id * 1185998487 == 0) {
                    if (n >= -243033696) {
                        throw new IllegalStateException();
                    }
                    if (this.localIndex * 68836031 == 157527073 * client.mapRegionY) {
                        if (n >= -243033696) {
                            throw new IllegalStateException();
                        }
                        if (CollisionMap2.modelCache == Priority3.NONE) {
                            if (n >= -243033696) {
                                throw new IllegalStateException();
                            }
                            if (player.localX * -1531135713 < regionIndex || player.localY * -1769018723 < regionIndex || player.localX * -1531135713 >= maxTiles || -1769018723 * player.localY >= maxTiles) {
                                none = LayerType.NONE;
                            }
                        }
                    }
                }
                player.plane = 1329459437 * this.position.plane;
                if (LayerType.NONE == none) {
                    player.setPositionFull(n2, n3, 1030067217);
                }
                else {
                    PlayerEntity.setPositionWithLayer(player, entry, n2, n3, none, (byte)23);
                }
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.az(" + ')');
        }
    }

    /**
     * Passes n4 as setSpotAnimation's first argument, then n, n2 and n3; n5 is not read.
     */
    void broadcastSizeExtra(final int n, final int n2, final int n3, final int n4, final short n5) {
        try {
            for (int i = 0; i < this.players.size(); ++i) {
                this.players.get(i).setSpotAnimation(n4, n, n2, n3, 1628441170);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.ay(" + ')');
        }
    }

    /**
     * Replaces the manager's menu whatever n is; the players only receive copies when n is 195.
     */
    void setMenuOptionsInt(final String[] array, final short n) {
        try {
            this.menuOptions = Arrays.copyOf(array, array.length);
            for (int i = 0; i < this.players.size(); ++i) {
                if (n != 195) {
                    break;
                }
                this.players.get(i).menuOptions = Arrays.copyOf(array, array.length);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.an(" + ')');
        }
    }

    /**
     * Static form of updateRenderType3; the condition uses the literal bounds 1536 and 11776.
     */
    public static void updateRenderStatic2(final PlayerManager state, final LayerType renderType) {
        if (state == null) {
            state.updateRenderType3(renderType);
            return;
        }
        for (int i = 0; i < state.players.size(); ++i) {
            final PlayerEntity player = state.players.get(i);
            final WorldView2 entry = player.getWorldView(2048312618);
            final int n = state.position.x * 315313321 - entry.baseX * -906921163;
            final int n2 = 1271368847 * state.position.y - entry.baseY * -1830691473;
            LayerType none = renderType;
            final int regionIndex = 1726991331;
            final int maxTiles = 1054186807;
            if (entry.id * 1185998487 == 0 && state.localIndex * 68836031 == 157527073 * client.mapRegionX && CollisionMap2.modelCache == Priority3.NONE && (player.localX * -1531135713 < 1536 || player.localY * -1769018723 < 1536 || player.localX * -1531135713 >= 11776 || -1769018723 * player.localY >= 11776)) {
                none = LayerType.NONE;
            }
            player.plane = 1329459437 * state.position.plane;
            if (LayerType.NONE == none) {
                player.setPositionFull(n, n2, 1030067217);
            }
            else {
                PlayerEntity.setPositionWithLayer(player, entry, n, n2, none, (byte)4);
            }
        }
    }

    /**
     * Same as broadcastSpotAnimationOf: with a non-empty list the caller must pass b > 22.
     */
    void broadcastPlane(final int n, final int n2, final int n3, final int n4, final byte b) {
        try {
            for (int i = 0; i < this.players.size(); ++i) {
                if (b <= 22) {
                    throw new IllegalStateException();
                }
                this.players.get(i).setSpotAnimation(n, n2, n3, n4, 77979880);
            }
        }
        catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "dk.bv(" + ')');
        }
    }

    /**
     * Same placement rule as updateRenderType.
     */
    void updateRenderType3(final LayerType renderType) {
        for (int i = 0; i < this.players.size(); ++i) {
            final PlayerEntity player = this.players.get(i);
            final WorldView2 entry = player.getWorldView(-944822581);
            final int n = this.position.x * 315313321 - entry.baseX * -906921163;
            final int n2 = this.position.y * 1271368847 - entry.baseY * -1830691473;
            LayerType none = renderType;
            final int regionIndex = 736915005;
            final int maxTiles = 360075538;
            if (entry.id * 1185998487 == 0 && this.localIndex * 68836031 == 157527073 * client.mapRegionX && CollisionMap2.modelCache == Priority3.NONE && (player.localX * -1531135713 < 1536 || player.localY * -1769018723 < 1536 || player.localX * -1531135713 >= 11776 || -1769018723 * player.localY >= 11776)) {
                none = LayerType.NONE;
            }
            player.plane = 1329459437 * this.position.plane;
            if (LayerType.NONE == none) {
                player.setPositionFull(n, n2, 1030067217);
            }
            else {
                PlayerEntity.setPositionWithLayer(player, entry, n, n2, none, (byte)86);
            }
        }
    }
}
