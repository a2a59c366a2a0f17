/*
 * Defines a fixed set of named font descriptors and returns them in one fixed order through
 * several array factories that behave the same way. It also holds helper routines that share
 * client state: a bit-field decoder, a builder for a clan-member action packet, a position and
 * rotation interpolator, and a large handler that turns a login response code into client state,
 * login screen and three response text lines. Every helper that catches RuntimeException passes it
 * to FriendsManager.wrapException with a short tag and throws the result, so callers see one
 * wrapped exception type.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class FontSpec {

	/**
	 * P11_FULL and P12_FULL are built inline and the other four in the static block. Java runs
	 * these in textual order, so P11_FULL, then P12_FULL, then the block's four are set before any
	 * static method can run.
	 */
	public static final FontSpec P11_FULL = new FontSpec(
			"p11_full");
	public static final FontSpec B12_FULL;
	public static final FontSpec VERDANA_11;
	public static final FontSpec VERDANA_13;
	public static final FontSpec VERDANA_15;
	public static final FontSpec P12_FULL = new FontSpec(
			"p12_full");
	public static final int MIN_SIZE = 14;
	public static final int MAX_SIZE = 16;

	static ScheduledExecutorService scheduler;
	static GameState cache;

	/**
	 * Each call builds a new array, so a caller that reorders or overwrites entries does not
	 * affect later calls. The order is VERDANA_11, P11_FULL, VERDANA_13, B12_FULL, VERDANA_15,
	 * P12_FULL; fontList, fontArray and fontValues return the same order.
	 */
	public static FontSpec[] allFonts() {
		return new FontSpec[] { VERDANA_11, P11_FULL, VERDANA_13, B12_FULL,
				VERDANA_15, P12_FULL };
	}

	/**
	 * The name is stored exactly as passed and is never changed by this class.
	 */
	String name;

	static {
		B12_FULL = new FontSpec("b12_full");
		VERDANA_11 = new FontSpec(
				"verdana_11pt_regular");
		VERDANA_13 = new FontSpec(
				"verdana_13pt_regular");
		VERDANA_15 = new FontSpec(
				"verdana_15pt_regular");
	}

	/**
	 * The constructor is package-private, so only code in this package can add descriptors beyond
	 * the six constants.
	 */
	FontSpec(String string) {
		this.name = string;
	}

	public static FontSpec[] fontList() {
		return new FontSpec[] { VERDANA_11, P11_FULL, VERDANA_13, B12_FULL,
				VERDANA_15, P12_FULL };
	}

	public static FontSpec[] fontArray() {
		return new FontSpec[] { VERDANA_11, P11_FULL, VERDANA_13, B12_FULL,
				VERDANA_15, P12_FULL };
	}

	/**
	 * Returns true when ReflectiveSnapshotter.cache.peekCursor() gives a non-null value. When it
	 * gives null, i equal to 21 returns false, and any other i throws IllegalStateException, which
	 * the catch wraps. A non-null result that is not a TitleScreenLoader fails the cast, and that
	 * exception is wrapped too.
	 */
	public static boolean isSessionMissing(byte i) {
		try {
			if ((TitleScreenLoader) ReflectiveSnapshotter.cache
					.peekCursor() == null)
				if (i != 21)
					throw new IllegalStateException();
				else
					return false;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "xz.af(" + ')');
		}
	}

	/**
	 * Extracts a three-bit field from bits 16 to 18, so the result is always 0 to 7. For example,
	 * 0x50000 shifts to 5 and masks to 5. The unsigned shift plus the mask makes the sign of
	 * packed irrelevant.
	 */
	public static int decodeFontSize(long packed) {
		try {
			return (int) ((packed >>> 16) & 0x7l);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "xz.aa(" + ')');
		}
	}

	/**
	 * Sends a clan-member action packet for member itemId of channel groupId. It does nothing when
	 * that channel slot is null, when itemId is negative, when itemId is at or past the member
	 * count, or when the member's rank is not -1. For a non-negative itemId, i must be above 59 or
	 * IllegalStateException is thrown.
	 */
	static final void sendItemAction(int groupId, int itemId, byte i) {
		try {
			if (null == client.clanChannels[groupId])
				return;
			if (itemId >= 0)
				if (i <= 59)
					throw new IllegalStateException();
				else if (itemId < client.clanChannels[groupId]
						.getMemberCount((short) -2585)) {
					ClanMember2 player = (ClanMember2) client.clanChannels[groupId].members
							.get(itemId);
					if (player.rank != -1) {
						if (i <= 59)
							throw new IllegalStateException();
					} else {
						// The packet is built from the writer's cipher and queued on
						// client.packetWriter, so it goes out with the writer's other pending
						// packets.
						PoolableBuffer packet = PacketFactory.create(PacketType.CLAN_MEMBER_ACTION,
								client.packetWriter.cipher, -2111588182);
						// The leading byte is a length: 1 for the group byte plus 2 for the index
						// short, plus what stringLength reports for the name. If stringLength
						// gives 6, the byte written is 9.
						packet.buffer.writeByte(
								3 + GroundItem
										.stringLength(player.name
												.getOriginalNameAt(1944322821),
												595623397), 1223476394);
						packet.buffer.writeByte(groupId, 550758480);
						packet.buffer.writeShort(itemId, -991067553);
						// The name is fetched again for the write, so the length byte and the
						// string only agree if getOriginalNameAt returns the same text for both
						// keys.
						packet.buffer.writeString(player.name
								.getOriginalNameAt(69165325), -2101933392);
						client.packetWriter.addPacket(packet,
								2034800314);
					}
				} else if (i <= 59)
					throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "xz.gc(" + ')');
		}
	}

	/**
	 * For a non-null list, returns the size of its entries collection.
	 */
	public static int sizeOf(EntryList list) {
		if (list == null)
			return list.count();
		return list.entries.size();
	}

	/**
	 * Moves out to a point between from (f = 0) and to (f = 1), and turns out's rotation the short
	 * way between the two rotations. Values of f outside 0 to 1 are clamped first.
	 */
	static void lerpPosition(Location from, Location to, float f,
			Location out, int i) {
		try {
			float clamped = Math.max(0.0F, Math.min(f, 1.0F));
			int dx = to.getXChecked((byte) -40)
					- from.getXChecked((byte) -83);
			int dy = Location.getYOf(to, (byte) 37)
					- Location.getYOf(from, (byte) 2);
			int baseX = from.getXChecked((byte) -20);
			int baseY = Location.getYOf(from,
					(byte) 20);
			// Each step is truncated toward zero. For example, from x 100 to x 110 at f 0.25 gives
			// dx 10 and a step of (int) 2.5 = 2, so x is 102.
			int stepX = (int) (clamped * dx);
			int stepY = (int) (clamped * dy);
			out.setPosition(baseX + stepX, baseY + stepY, (byte) 71);
			int startYaw = from.getRotation(1755992975);
			int endYaw = to.getRotation(1755992975);
			// Masking with 2047 maps any difference into 0 to 2047. For example, start 2000 and
			// end 100 give -1900 & 2047 = 148, so the turn is +148 rather than -1900.
			int deltaYaw = (endYaw - startYaw) & 2047;
			// take the shorter way round the 2048-unit circle
			int shortDelta;
			if (deltaYaw > 1024)
				shortDelta = -(2048 - deltaYaw);
			else
				shortDelta = deltaYaw;
			// The result is from's rotation plus the scaled short delta, and it is not masked
			// here. With start 2000, delta 148 and f 0.5, the value passed is 2074.
			Location.applyRotation(out, from.getRotation(1755992975) + (int) (shortDelta * clamped), 1827845272);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "xz.ag(" + ')');
		}
	}

	/**
	 * Same list and order as allFonts; i is ignored.
	 */
	public static FontSpec[] fontValues(int i) {
		try {
			return (new FontSpec[] { VERDANA_11, P11_FULL, VERDANA_13,
					B12_FULL, VERDANA_15, P12_FULL });
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "xz.ag(" + ')');
		}
	}

	/**
	 * Maps a login response code to client state, login screen and response text. The code is
	 * first recorded with client.setResponseCode. Then the state is set: 56 and 57 give state 11,
	 * and every other code gives state 10 with login screen 9. Finally the per-code branch below
	 * picks the text or screen. Codes not listed fall to the default response lines.
	 */
	static void handleDialogOption(int dialogId, int i) {
		client.setResponseCode(dialogId);
		try {
			// This state update always runs before the per-code branch. So codes 56 and 57 get
			// both state 11 and their own response lines further down.
			if (56 != dialogId) {
				// When i holds this guard value, each branch stops before doing its work, either
				// by returning or by throwing IllegalStateException.
				if (i == 1280873747)
					return;
				if (57 != dialogId) {
					ClientState.updateClientState(10, 216976175);
					Geometry2.setLoginScreen(9, 2061085087);
				} else {
					if (i == 1280873747)
						throw new IllegalStateException();
					ClientState.updateClientState(11, 216976175);
				}
			} else
				ClientState.updateClientState(11, 216976175);
			if (dialogId == -3) {
				if (i == 1280873747)
					throw new IllegalStateException();
				LocalWriter.setResponseLines(Constants2.responseMinus3Line1,
						Constants2.responseMinus3Line2, Constants2.responseMinus3Line3,
						(byte) 1);
			} else if (-2 == dialogId) {
				if (i == 1280873747)
					throw new IllegalStateException();
				LocalWriter.setResponseLines(Constants2.responseMinus2Line1,
						Constants2.responseMinus2Line2, Constants2.responseMinus2Line3,
						(byte) 1);
			} else if (dialogId == -1) {
				if (i == 1280873747)
					throw new IllegalStateException();
				LocalWriter.setResponseLines(Constants2.responseMinus1Line1,
						Constants2.responseMinus1Line2, Constants2.responseMinus1Line3,
						(byte) 1);
			} else if (3 == dialogId) {
				if (i == 1280873747)
					throw new IllegalStateException();
				// Code 3 changes only the login screen and footer mode and sets no response lines;
				// codes 4, 18 and 32 likewise only call MathUtil2.showScreen, with 0, 1 and 2.
				Geometry2.setLoginScreen(3, 1981267563);
				ErrorContext.footerMode = -397149143;
			} else if (4 == dialogId)
				MathUtil2.showScreen(0, (byte) 16);
			else if (5 == dialogId) {
				if (i == 1280873747)
					throw new IllegalStateException();
				ErrorContext.footerMode = -794298286;
				LocalWriter.setResponseLines(Constants2.response5Line1,
						Constants2.response5Line2, Constants2.response5Line3,
						(byte) 1);
			} else if (68 == dialogId) {
				if (i == 1280873747)
					throw new IllegalStateException();
				// Code 68 resets the session once per client. The first time it sets
				// sessionResetDone and calls Vector3.resetSession; every later 68 shows the
				// response6 lines instead.
				if (!client.sessionResetDone) {
					if (i == 1280873747)
						throw new IllegalStateException();
					client.sessionResetDone = true;
					Vector3.resetSession((byte) 113);
				} else
					LocalWriter.setResponseLines(Constants2.response6Line1,
							Constants2.response6Line2, Constants2.response6Line3,
							(byte) 1);
			} else {
				// Code 6 shows its lines only while useDefaultFor6 is false. When the flag is
				// true, 6 matches none of the later cases and ends with the default response
				// lines.
				if (!client.useDefaultFor6) {
					if (i == 1280873747)
						throw new IllegalStateException();
					if (6 == dialogId) {
						if (i == 1280873747)
							throw new IllegalStateException();
						LocalWriter.setResponseLines(Constants2.response6Line1,
								Constants2.response6Line2, Constants2.response6Line3,
								(byte) 1);
						return;
					}
				}
				if (dialogId == 7) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response7Line1,
							Constants2.response7Line2, Constants2.response7Line3,
							(byte) 1);
				} else if (8 == dialogId) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response8Line1,
							Constants2.response8Line2, Constants2.response8Line3,
							(byte) 1);
				} else if (dialogId == 9) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response9Line1,
							Constants2.response9Line2, Constants2.response9Line3,
							(byte) 1);
				} else if (dialogId == 10)
					LocalWriter.setResponseLines(Constants2.response10Line1,
							Constants2.response10Line2, Constants2.response10Line3,
							(byte) 1);
				else if (dialogId == 11) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response11Line1,
							Constants2.response11Line2, Constants2.response11Line3,
							(byte) 1);
				} else if (dialogId == 12) {
					// Codes 12 and 16 set text and then switch to login screens 34 and 33. Code 55
					// switches to screen 8 with no new text.
					LocalWriter.setResponseLines(Constants2.response12Line1,
							Constants2.response12Line2, Constants2.response12Line3,
							(byte) 1);
					Geometry2.setLoginScreen(34, 2023640385);
				} else if (13 == dialogId) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response13Line1,
							Constants2.response13Line2, Constants2.response13Line3,
							(byte) 1);
				} else if (dialogId == 14)
					LocalWriter.setResponseLines(Constants2.response14Line1,
							Constants2.response14Line2, Constants2.response14Line3,
							(byte) 1);
				else if (16 == dialogId) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response16Line1,
							Constants2.response16Line2, Constants2.response16Line3,
							(byte) 1);
					Geometry2.setLoginScreen(33, 1902338996);
				} else if (dialogId == 17) {
					if (i == 1280873747)
						return;
					LocalWriter.setResponseLines(Constants2.response17Line1,
							Constants2.response17Line2, Constants2.response17Line3,
							(byte) 1);
				} else if (dialogId == 18)
					MathUtil2.showScreen(1, (byte) 11);
				else if (dialogId == 19) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response19Line1,
							Constants2.response19Line2, Constants2.response19Line3,
							(byte) 1);
				} else if (20 == dialogId) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response20Line1,
							Constants2.response20Line2, Constants2.response20Line3,
							(byte) 1);
				} else if (22 == dialogId) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response22Line1,
							Constants2.response22Line2, Constants2.response22Line3,
							(byte) 1);
				} else if (dialogId == 23)
					LocalWriter.setResponseLines(Constants2.response23Line1,
							Constants2.response23Line2, Constants2.response23Line3,
							(byte) 1);
				else if (dialogId == 24) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response24Line1,
							Constants2.response24Line2, Constants2.response24Line3,
							(byte) 1);
				} else if (25 == dialogId) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response25Line1,
							Constants2.response25Line2, Constants2.response25Line3,
							(byte) 1);
				} else if (26 == dialogId) {
					if (i == 1280873747)
						return;
					LocalWriter.setResponseLines(Constants2.response26Line1,
							Constants2.response26Line2, Constants2.response26Line3,
							(byte) 1);
				} else if (dialogId == 27) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response27Line1,
							Constants2.response27Line2, Constants2.response27Line3,
							(byte) 1);
				} else if (dialogId == 31) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response31Line1,
							Constants2.response31Line2, Constants2.response31Line3,
							(byte) 1);
				} else if (dialogId == 32) {
					if (i == 1280873747)
						return;
					MathUtil2.showScreen(2, (byte) -83);
				} else if (37 == dialogId) {
					if (i == 1280873747)
						return;
					LocalWriter.setResponseLines(Constants2.response37Line1,
							Constants2.response37Line2, Constants2.response37Line3,
							(byte) 1);
				} else if (38 == dialogId) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response38Line1,
							Constants2.response38Line2, Constants2.response38Line3,
							(byte) 1);
				} else if (dialogId == 74)
					LocalWriter.setResponseLines(Constants2.response74Line1,
							Constants2.response74Line2, Constants2.response74Line3,
							(byte) 1);
				else if (55 == dialogId)
					Geometry2.setLoginScreen(8, 1956508831);
				else if (dialogId == 56) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response56Line1,
							Constants2.response56Line2, Constants2.response56Line3,
							(byte) 1);
				} else if (57 == dialogId)
					LocalWriter.setResponseLines(Constants2.response57Line1,
							Constants2.response57Line2, Constants2.response57Line3,
							(byte) 1);
				else if (dialogId == 61) {
					if (i == 1280873747)
						throw new IllegalStateException();
					// Code 61 uses literal text rather than Constants2 lines and moves to login
					// screen 7 for date-of-birth entry.
					LocalWriter.setResponseLines("",
							"Please enter your date of birth (DD/MM/YYYY)", "",
							(byte) 1);
					Geometry2.setLoginScreen(7, 2067820537);
				} else if (dialogId == 62)
					LocalWriter.setResponseLines(Constants2.response62Line1,
							Constants2.response62Line2, Constants2.response62Line3,
							(byte) 1);
				else if (dialogId == 63) {
					if (i == 1280873747)
						throw new IllegalStateException();
					LocalWriter.setResponseLines(Constants2.response63Line1,
							Constants2.response63Line2, Constants2.response63Line3,
							(byte) 1);
				} else if (65 != dialogId && 67 != dialogId) {
					// Codes 65 and 67 skip this block and share the response65 lines. Inside it,
					// 71 returns to screen 7 with literal date-of-birth error text, 73 goes to
					// screen 6, 72 goes to screen 32 with no text, and all remaining codes get the
					// default lines.
					if (71 == dialogId) {
						if (i == 1280873747)
							return;
						Geometry2.setLoginScreen(7, 1926604518);
						LocalWriter.setResponseLines(
								"There was a problem updating your DOB.",
								"Please try again later. If the problem ",
								"persists, please contact Northwind Help.",
								(byte) 1);
					} else if (73 == dialogId) {
						if (i == 1280873747)
							throw new IllegalStateException();
						Geometry2.setLoginScreen(6, 2038557579);
						LocalWriter.setResponseLines(Constants2.response73Line1,
								Constants2.response73Line2, Constants2.response73Line3,
								(byte) 1);
					} else if (dialogId == 72)
						Geometry2.setLoginScreen(32, 1900020449);
					else
						LocalWriter.setResponseLines(Constants2.responseDefaultLine1,
								Constants2.responseDefaultLine2, Constants2.responseDefaultLine3,
								(byte) 1);
				} else
					LocalWriter.setResponseLines(Constants2.response65Line1,
							Constants2.response65Line2, Constants2.response65Line3,
							(byte) 1);
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "xz.ai(" + ')');
		}
	}
}
