/*
 * Turns a chosen menu row into the packet or selection it stands for, sending through the classes
 * named in its branches; for component options it also runs the component's own handler and op
 * script. The branch is chosen only from the folded opcode, and the world view must be found
 * first: when worldViewId names no view, the method returns before any branch, component options
 * included. menuText and sharedState are only held here for other code to read.
 */
package unnamed;

/**
 * Holds the user's home folder, where the cache and the preference files are kept (ending in a
 * slash once it is found), and the "play now" text of the title screen; and carries out the
 * chosen menu row.
 */
public class TerrainProjector {
	static String menuText;
	static FlagSprite sharedState;

	/**
	 * Carries out the menu row that was chosen, as MenuState.updateMenuEntry copied it: param0 and
	 * param1 are the row's local tile, type its opcode, identifier the entity it names and
	 * worldViewId the view that the tile lies in; x and y are where the mouse was clicked. Opcodes
	 * of 2000 and up are the same actions moved below the others, so they are folded back first.
	 * Walk here (23), the object options (3 to 6 and 1001), the npc options (9 to 13) and the
	 * ground item options (18 to 22) go to their senders, and the player options (44 to 51, option
	 * 1 to 8 of the player that identifier names) to Trend.sendPlayerOptionByName, which sends 1, 4, 6
	 * and 7; a component option (24) to the component (param0 its child, param1 its packed id);
	 * a component's target option (26) selects its item or spell, whose rows (1, 2, 7, 8, 14 to
	 * 17 and 61) go to LazySlot.sendTargetOp; Cancel (1006) ends the selection and sends nothing, as
	 * any other row.
	 */
	static void processMenuOption(int param0, int param1, int type, int identifier, int itemId, int worldViewId, String option, String target, int x, int y, int dummy) {
		// Example: 2003 becomes 3 and is taken as the first object option.
		if (type >= 2000) {
			type -= 2000;
		}
		// Cancel does not return: it ends the selection and carries on, and since 1006 matches no
		// branch below, nothing is sent.
		if (type == 1006) {
			LoginHelper.endSelection((byte) 0);
		}
		WorldView2 view = WorldView2.byId(worldViewId);
		if (view == null) {
			return;
		}
		if (type == 23) {
			// Walk here: param0 and param1 are the screen point; the ray through it, at the zoom
			// that the frame projects the scene with, finds the ground tile, which goes out by the
			// scene's one walk sender with no minimap offset.
			Vector3 ground = ScreenRay.unproject(WorldState.topLevelWorldView.scene, client.cameraPosY * 2081277567, TimedLruCache.cameraX * -1706605685, ModelTint.cameraHeight * -90472439, CacheKind.cameraY * -1541597223, param0, param1, Camera.getZoom(), -432826177);
			if (ground != null) {
				// Shifting by 7 turns fine units into tiles, 128 to a tile, so a ground x of 1600
				// gives tile 12; the vector is recycled only after it has been read.
				WavThreadFactory.sendWalk((int) ground.x >> 7, (int) ground.z >> 7, 0, 0, (byte) 1);
				Vector3.recycleStatic(ground, 2134423209);
			}
		} else if (type >= 3 && type <= 6 || type == 1001) {
			ItemContainerStore.queueOp(param0, param1, type, identifier, x, y, view.getBaseX(), view.getBaseY(), (byte) -1);
		} else if (type >= 9 && type <= 13) {
			ConfigSlot.sendInteraction(view.npcs, param0, param1, type, identifier, x, y, (byte) 5);
		} else if (type >= 18 && type <= 22) {
			ItemActionHandler.sendClientPacket(param0, param1, type, identifier, x, y, view.getBaseX(), view.getBaseY(), (byte) 7);
		} else if (type == 1 || type == 2 || type == 7 || type == 8 || type == 14 || type == 15 || type == 16 || type == 17 || type == 61) {
			// Unlike the object and ground item senders, which take the view's base as separate
			// arguments, this one gets world tiles: local 5 on a base of 3200 gives 3205.
			LazySlot.sendTargetOp(type, identifier, param0 + view.getBaseX(), param1 + view.getBaseY());
		} else if (type == 26) {
			// A component's target option (ActorState.open): the item that the component holds, or
			// else its spell on the targets that its flags give, becomes the selection.
			LoginHelper.endSelection((byte) 0);
			Widget2 widget = GroupCache.getChildWithGuardStatic(FontSpec.cache, param1, param0, 0);
			LazySlot.selectTarget(param1, param0, BitFlags.getBits11To16(GameState.getFlags(FontSpec.cache, widget, (byte) -64)), itemId, option, target);
		} else if (type >= 44 && type <= 51) {
			PlayerEntity player = view.getPlayer(identifier, 0);
			if (player != null && player.username != null) {
				// type - 43 maps 44 to option 1 and 51 to option 8; a player who has no name gets
				// nothing sent.
				Trend.sendPlayerOptionByName(type - 43, player.username.getRawName(), 0);
			}
		} else if (type == 24) {
			// The arguments change places: identifier becomes the option, param1 the packed id and
			// param0 the child.
			componentOption(identifier, param1, param0, itemId, option);
		}
	}

	/**
	 * A component's option, picked from the menu (ActorState.open) or by its key (the render
	 * sink's runComponentOption): a component with a content type offers the click to its handler first,
	 * which may take it; else the option goes out as the script ops send it, and the component's
	 * op listener runs with the option's number.
	 */
	static void componentOption(int option, int widgetId, int childIndex, int itemId, String text) {
		Widget2 widget = GroupCache.getChildWithGuardStatic(FontSpec.cache, widgetId, childIndex, 0);
		// A handler that takes the click ends the method, so nothing is queued and the op listener
		// does not run.
		if (widget != null && ObjectBuffer.handleMenuAction(widget, -671673570)) {
			return;
		}
		// The record is queued even when no child is found; only the listener needs the widget.
		LoginButtons.enqueueRecord(option, widgetId, childIndex, itemId, text, 0);
		if (widget != null && widget.onOp != null) {
			IntBits.runScript(ConfigReader.eventFor(widget, 0).withArgs(widget.onOp, (byte) 0).setOp(option).build((byte) 0), (short) 1024);
		}
	}
}
