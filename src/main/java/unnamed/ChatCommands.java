/*
 * Handles the player's typed chat commands and also serves as a map icon for a single ObjectEntry
 * placed between two packed coordinates. handleChatCommand tests the command text against a series
 * of blocks, and most of them toggle or set a client or renderer setting; some post a reply
 * through CharRange.addMessage. A privilegeLevel check gates a second group of commands. Any call
 * that does not return or throw earlier then writes the command text into a CHAT_COMMAND packet.
 * On the icon side, the constructor fills width, height and depth, and the overridden getters
 * return those fields multiplied by fixed constants.
 */
package unnamed;

import java.util.ArrayList;

public class ChatCommands extends MapIconBase {
	static final int MAX_LINES = 1024;
	final ObjectEntry model;
	final int width;
	final int depth;
	final int height;
	/**
	 * The first tests are separate if statements rather than an else chain, so every block whose
	 * test matches runs in order. When guard is at or below -1464593936, the first matched block
	 * returns or throws before it acts, and a return also skips the packet send. Any
	 * RuntimeException is rethrown after FriendsManager.wrapException adds the tag "ha.bm()".
	 */
	static final void handleChatCommand(String command, final int guard) {
		try {
			if (command.equalsIgnoreCase("toggleroof")) {
				if (guard <= -1464593936)
					throw new IllegalStateException();
				SoundSettings renderer = Skeleton.renderer;
				boolean roofsHidden;
				// Flips the roof state: hidden becomes shown and shown becomes hidden. The state
				// is then read back to choose which message to post.
				if (!Skeleton.renderer.areRoofsHidden((byte) 1)) {
					if (guard <= -1464593936)
						return;
					roofsHidden = true;
				} else
					roofsHidden = false;
				renderer.setRoofsHidden(roofsHidden, -2114423692);
				if (Skeleton.renderer.areRoofsHidden((byte) 1)) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					CharRange.addMessage(99, "", "Roofs are now all hidden", 222214711);
				} else
					CharRange.addMessage(99, "", "Roofs will only be removed selectively", -93264734);
			}
			if (command.startsWith("zbuf")) {
				if (guard <= -1464593936)
					return;
				else {
					boolean parsed;
					// Parses the text after the five-character prefix "zbuf ". Only a parsed value
					// of 1 enables the flag; any other result disables it. The same flag goes to
					// both the scene and Rasterizer2.
					if (1 == ClientUtils2.parseInt(command.substring(5).trim(), 966313864)) {
						if (guard <= -1464593936)
							throw new IllegalStateException();
						parsed = true;
					} else
						parsed = false;
					boolean enabled = parsed;
					ClientHost.clientInstance.setSceneFlag(enabled, -1853864669);
					Rasterizer2.setEnabled(enabled);
				}
			}
			if (command.equalsIgnoreCase("z")) {
				if (guard <= -1464593936)
					throw new IllegalStateException();
				boolean enabled;
				// Toggles client.zBuffer only; unlike zbuf, it leaves Rasterizer2 untouched.
				if (!client.zBuffer) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					enabled = true;
				} else
					enabled = false;
				client.zBuffer = enabled;
			}
			if (command.equalsIgnoreCase("displayfps")) {
				if (guard <= -1464593936)
					return;
				else
					Skeleton.renderer.toggleMuted(-1634364611);
			}
			if (command.equalsIgnoreCase("renderself")) {
				if (guard <= -1464593936)
					return;
				else {
					boolean enabled;
					if (!client.renderSelf) {
						if (guard <= -1464593936)
							throw new IllegalStateException();
						enabled = true;
					} else
						enabled = false;
					client.renderSelf = enabled;
				}
			}
			if (command.equalsIgnoreCase("mouseovertext")) {
				if (guard <= -1464593936)
					throw new IllegalStateException();
				boolean enabled;
				if (!client.mouseOverText) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					enabled = true;
				} else
					enabled = false;
				client.mouseOverText = enabled;
			}
			if (command.startsWith("setdrawdistance")) {
				if (guard <= -1464593936)
					return;
				else {
					// Splits on single spaces, so "setdrawdistance 25" gives parts[1] = "25". Only
					// a NumberFormatException is reported in chat, echoing the bad value back;
					// other exceptions reach the outer catch.
					String[] parts = command.split(" ");
					try {
						int distance = Integer.parseInt(parts[1]);
						Skeleton.renderer.setTuneVolume(distance, -974245842);
					} catch (NumberFormatException e) {
						CharRange.addMessage(99, "", String.format("Error setting draw distance. setdrawdistance should be in the format \"::setdrawdistance X\" where X is a valid number. Value provided: %s", parts[1]), -301985131);
					}
				}
			}
			if (command.startsWith("settilerendermode")) {
				if (guard <= -1464593936)
					return;
				else {
					String[] parts = command.split(" ");
					try {
						int mode = Integer.parseInt(parts[1]);
						// The parsed number indexes Mode.getValues() directly. Per the message
						// text, 0 selects camera and 1 selects target.
						DayTime.currentEntry.renderer.setTileRenderMode(Mode.getValues()[mode]);
					} catch (NumberFormatException e) {
						CharRange.addMessage(99, "", String.format("Error setting tile render mode. settilerendermode should be in the format \"::settilerendermode X\" where X is a valid number from 0-1. 0=camera 1=target Value provided: %s", parts[1]), 355090826);
					}
				}
			}
			if (command.equalsIgnoreCase("getdrawdistance")) {
				if (guard <= -1464593936)
					throw new IllegalStateException();
				CharRange.addMessage(99, "", String.format("%d", Skeleton.renderer.getDialogVolume(-1218234387)), 444109188);
			}
			// Commands in this block run only when privilegeLevel multiplied by -1342166827 is at
			// least 2. Every command above runs regardless of privilege.
			if (-1342166827 * client.privilegeLevel >= 2) {
				if (command.equalsIgnoreCase("errortest")) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					// Always throws; the outer catch wraps it like any other RuntimeException.
					throw new RuntimeException();
				}
				if (command.equalsIgnoreCase("showcoord")) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					CacheMaintenance screen = Constants3.worldMap;
					boolean shown;
					if (!Constants3.worldMap.showCoord) {
						if (guard <= -1464593936)
							return;
						shown = true;
					} else
						shown = false;
					screen.showCoord = shown;
				}
				if (command.equalsIgnoreCase("fpson")) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					Skeleton.renderer.setMuted(true, (byte) 1);
				}
				if (command.equalsIgnoreCase("fpsoff"))
					Skeleton.renderer.setMuted(false, (byte) 1);
				if (command.equalsIgnoreCase("gc"))
					System.gc();
				if (command.equalsIgnoreCase("clientdrop"))
					DataUtil.resetClient(-786741721);
				// From here the tests form an else-if chain, so at most one of clientreload,
				// sfx8bit, sfx16bit, playsong and stopsong runs per call.
				if (command.equalsIgnoreCase("clientreload")) {
					if (guard <= -1464593936)
						return;
					else
						Vector3.resetSession((byte) 113);
				} else if (command.equalsIgnoreCase("sfx8bit")) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					Skeleton.renderer.setAmbientEnabled(true, (byte) 112);
				} else if (command.equalsIgnoreCase("sfx16bit")) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					Skeleton.renderer.setAmbientEnabled(false, (byte) 75);
				} else if (command.startsWith("playsong ")) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					// The song name is everything after "playsong ", with its case and inner
					// spaces kept.
					String songName = command.substring("playsong ".length());
					try {
						// When getMusicVolume returns 0, current music is only flushed. Otherwise
						// that value becomes the MidiJingleRequest's fourth argument, and a
						// one-item list goes to populateQueues.
						if (0 == Skeleton.renderer.getMusicVolume(1891171302))
							if (guard <= -1464593936)
								throw new IllegalStateException();
							else
								SceneBuilder.flushSceneLists(0, 0, 2048061955);
						else {
							int midiState = Skeleton.renderer.getMusicVolume(338329276);
							SceneBuilder.flushSceneLists(0, 0, -520762061);
							ArrayList songs = new ArrayList();
							songs.add(new MidiJingleRequest(MoveHelper.currentPanel, songName, "", midiState, false));
							EntryOrderComparator.populateQueues(songs, 0, 0, 0, 100, false, 219014681);
						}
					} catch (Exception e) {
						// Catches any Exception from the playback attempt, including runtime ones,
						// so the failure is shown in chat instead of reaching the outer wrapper.
						CharRange.addMessage(99, "", new StringBuilder().append("Can't play the midi named ").append(songName).toString(), 1150792669);
					}
				} else if (command.equalsIgnoreCase("stopsong")) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					else
						SceneBuilder.flushSceneLists(0, 0, 1461118791);
				}
				if (command.equalsIgnoreCase("freecam")) {
					if (guard <= -1464593936)
						throw new IllegalStateException();
					else
						ActionHandler.setClientSlot(1, 2121400762);
				}
				if (command.startsWith("unlockcam")) {
					// Boolean.parseBoolean returns true only for "true" in any letter case, so any
					// other second word sets unlockCam to false.
					client.unlockCam = Boolean.parseBoolean(command.split(" ")[1]);
				}
			}
			// Runs for matched and unmatched commands alike, so even commands handled on the
			// client are still written to the packet writer.
			PoolableBuffer packet = PacketFactory.create(PacketType.CHAT_COMMAND, client.packetWriter.cipher, -2111588182);
			// The written length is the command length plus one; for example, "gc" writes 3.
			packet.buffer.writeLength(1 + command.length(), 1411702633);
			packet.buffer.writeString(command, -1560879775);
			client.packetWriter.addPacket(packet, 2034800314);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ha.bm(").append(')').toString());
		}
	}
	/**
	 * Ignores index and returns width multiplied by 584831681. getTop, getLeft, getPriority and
	 * getRight return this same value.
	 */
	@Override
	public int getIconIndex(int index) {
		try {
			return 584831681 * this.width;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ha.af(").append(')').toString());
		}
	}
	/**
	 * Ignores index and returns the model passed to the constructor, as getDefinition also does.
	 */
	@Override
	ObjectEntry getIconDefinition(int index) {
		try {
			return this.model;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ha.ae(").append(')').toString());
		}
	}
	/**
	 * getSpan, getOffsetX and getOffsetY all return depth multiplied by 862955885; the constructor
	 * sets depth from the icon bitmap's width.
	 */
	@Override
	int getSpan(int index) {
		try {
			return 862955885 * this.depth;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ha.as(").append(')').toString());
		}
	}
	@Override
	public int getTop() {
		return 584831681 * this.width;
	}
	/**
	 * getDepth, getSpriteWidth, getPaddingLeft and getWidth all return height multiplied by
	 * 922801249; the constructor sets height from the bitmap's height.
	 */
	@Override
	int getDepth() {
		return 922801249 * this.height;
	}
	@Override
	public int getLeft() {
		return 584831681 * this.width;
	}
	@Override
	public int getPriority() {
		return 584831681 * this.width;
	}
	@Override
	public int getRight() {
		return 584831681 * this.width;
	}
	@Override
	int getSpriteWidth(int index) {
		try {
			return 922801249 * this.height;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ha.aa(").append(')').toString());
		}
	}
	@Override
	int getPaddingLeft() {
		return 922801249 * this.height;
	}
	@Override
	int getWidth() {
		return 922801249 * this.height;
	}
	@Override
	ObjectEntry getDefinition() {
		return this.model;
	}
	@Override
	int getOffsetX() {
		return 862955885 * this.depth;
	}
	@Override
	int getOffsetY() {
		return 862955885 * this.depth;
	}
	/**
	 * width must be assigned before the icon lookup on the next lines, because getIconIndex reads
	 * it. If no bitmap is found, height and depth stay 0, so every size and offset getter then
	 * returns 0.
	 */
	ChatCommands(PackedCoord origin, PackedCoord target, int width, ObjectEntry model) {
		super(origin, target);
		this.width = 1012383041 * width;
		this.model = model;
		Bitmap bitmap = MapElementDefinition.getIconForState(RestQueryTask.cachedOrNew(this.getIconIndex(647857141), 1363740149), false, (short) 24629);
		if (null != bitmap) {
			this.height = -188690527 * bitmap.height;
			this.depth = -87439259 * bitmap.width;
		} else {
			this.height = 0;
			this.depth = 0;
		}
	}
}
