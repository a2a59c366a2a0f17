/*
 * Holds a friends chat member's two cached list-membership flags, plus static helpers that sort a
 * TypedArray range, mix a TextRange into an int, and handle one tick of login-screen and
 * world-select input. The flag readers resolve a flag on first read through updateRankFromClient
 * or updateStatus. The reset methods and the sync methods replace the cached value, so one of them
 * must run after client.friendsManager lists change before readers see the change. processInput
 * reads the click and pointer fields of MouseInputHandler and drains client.keyboard. It branches
 * first on ErrorContext.worldSelectOpen and then on ErrorContext.loginIndex, writing its results
 * back into ErrorContext, client and the renderer settings.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

/**
 * Friends chat member whose rank and status flags each have three states:
 * NodeFactory.defaultInstance means not yet resolved, first means the name is in the matching
 * client.friendsManager list (friendList for rank, ignoreList for status), and second means it
 * is not. Readers resolve a flag lazily by name and keep the result until a reset puts
 * defaultInstance back.
 */
public class FriendsChatMember2 extends ChatPlayerEntry implements FriendsChatMember
{
	/**
	 * Compared by identity (==) against the three shared NodeFactory instances. Any stored value
	 * other than defaultInstance or first therefore reads as not in friendList.
	 */
	NodeFactory rank;
	public static final int DEFAULT_FLAG = 2;
	/**
	 * Same identity rules as rank, but resolved against client.friendsManager.ignoreList instead
	 * of friendList.
	 */
	NodeFactory status;

	/**
	 * Both flags start unresolved, so the first read of each one performs exactly one name lookup.
	 */
	FriendsChatMember2()
	{
		rank = NodeFactory.defaultInstance;
		status = NodeFactory.defaultInstance;
	}

	@Override
	public FriendsChatRank getRank()
	{
		// The rank field is not consulted here; the API rank comes only from the int that
		// getSceneX returns, converted by FriendsChatRank.valueOf.
		return FriendsChatRank.valueOf(getSceneX());
	}

	/**
	 * Resolves eagerly and overwrites even an already resolved value. It takes no guard and does
	 * not wrap exceptions, unlike updateRankFromClient.
	 */
	void syncRankFromClient()
	{
		rank = client.friendsManager.friendList.containsName(name) ? NodeFactory.first : NodeFactory.second;
	}

	/**
	 * On an unresolved flag this calls updateRankFromClient with -1677875205, which is below that
	 * method's -1553849318 threshold, so the lookup itself does not throw. A guard of exactly
	 * -1432234685 throws IllegalStateException before the lookup. Because that is a
	 * RuntimeException, the catch wraps it through FriendsManager.wrapException, along with any
	 * failure from the lookup. Once the flag is resolved, the guard is not checked again.
	 */
	public final boolean isRankActive(int guard)
	{
		try
		{
			if (NodeFactory.defaultInstance == rank)
			{
				if (guard == -1432234685)
				{
					throw new IllegalStateException();
				}
				updateRankFromClient(this, -1677875205);
			}

			return rank == NodeFactory.first;
		} catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qb.af(" + ')');
		}
	}

	/**
	 * For a non-null member, this returns status to unresolved so that the next isStatusActive,
	 * isStatusSet or isStatusOwned call repeats the ignoreList lookup.
	 */
	public static void resetStatusOf(FriendsChatMember2 member, int guard)
	{
		if (member == null)
		{
			member.clearRankFlag(guard);
			return;
		}

		try
		{
			member.status = NodeFactory.defaultInstance;
		} catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qb.aa(" + ')');
		}
	}

	/**
	 * Same effect as resetStatus; the guard is not read.
	 */
	void resetStatusAlt(int guard)
	{
		try
		{
			status = NodeFactory.defaultInstance;
		} catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qb.aa(" + ')');
		}
	}

	/**
	 * Only a negative guard gives a normal answer when the flag needs resolving or resolves to
	 * first. With guard 0 or above, an unresolved flag throws before the lookup, and a cached
	 * first throws instead of returning true. A cached second returns false for any guard.
	 * Example: guard -1 with status unresolved and the name on ignoreList gives
	 * updateStatus(-1904884631), then status becomes first and the method returns true. The thrown
	 * IllegalStateException is caught by the method's own catch and wrapped.
	 */
	public final boolean isStatusActive(byte guard)
	{
		try
		{
			if (NodeFactory.defaultInstance == status)
			{
				if (guard >= 0)
				{
					throw new IllegalStateException();
				}
				updateStatus(-1904884631);
			}

			boolean result;
			if (status == NodeFactory.first)
			{
				if (guard >= 0)
				{
					throw new IllegalStateException();
				}
				result = true;
			} else
			{
				result = false;
			}

			return result;
		} catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qb.al(" + ')');
		}
	}

	/**
	 * For a non-null member, this sets rank from a friendList name lookup. The guard matters only
	 * on the found path: a value at or above -1553849318 throws there, and the catch wraps the
	 * exception. The not-found path stores second whatever the guard. Both callers in this class
	 * pass values below the threshold.
	 */
	public static void updateRankFromClient(FriendsChatMember2 member, int guard)
	{
		if (member == null)
		{
			member.resetStatus(guard);
		} else
		{
			try
			{
				NodeFactory value;
				if (client.friendsManager.friendList.containsName(member.name))
				{
					if (guard >= -1553849318)
					{
						throw new IllegalStateException();
					}

					value = NodeFactory.first;
				} else
				{
					value = NodeFactory.second;
				}

				member.rank = value;
			} catch (RuntimeException e)
			{
				throw FriendsManager.wrapException(e, "qb.ae(" + ')');
			}
		}
	}

	/**
	 * Threshold -1088347423 applies only when the name is on ignoreList. The callers here
	 * (-1904884631, -1615545026, -1814609323) are all below it, so they store first or second
	 * without throwing.
	 */
	void updateStatus(int guard)
	{
		try
		{
			NodeFactory value;
			if (client.friendsManager.ignoreList.containsName(name))
			{
				if (guard >= -1088347423)
				{
					throw new IllegalStateException();
				}

				value = NodeFactory.first;
			} else
			{
				value = NodeFactory.second;
			}

			status = value;
		} catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qb.aq(" + ')');
		}
	}

	/**
	 * Eager ignoreList resolution without guard or wrapping; it overwrites a cached value.
	 */
	void refreshStatus()
	{
		status = client.friendsManager.ignoreList.containsName(name) ? NodeFactory.first : NodeFactory.second;
	}

	/**
	 * The member must not be null, because its status field is read directly. Failures from the
	 * lookup propagate as they are, since nothing here catches them.
	 */
	public static boolean isStatusSet(FriendsChatMember2 member)
	{
		if (NodeFactory.defaultInstance == member.status)
		{
			member.updateStatus(-1615545026);
		}

		return member.status == NodeFactory.first;
	}

	/**
	 * Puts status back to unresolved; the guard is not read and the assignment itself cannot fail.
	 */
	void resetStatus(int guard)
	{
		try
		{
			status = NodeFactory.defaultInstance;
		} catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qb.aa(" + ')');
		}
	}

	/**
	 * Same result as isRankActive, but without a guard check or exception wrapping.
	 */
	public final boolean isRankOwned()
	{
		if (NodeFactory.defaultInstance == rank)
		{
			updateRankFromClient(this, -1979158677);
		}

		return rank == NodeFactory.first;
	}

	/**
	 * Same result as isStatusActive with a negative guard, but never throws IllegalStateException
	 * itself and wraps nothing.
	 */
	public final boolean isStatusOwned()
	{
		if (NodeFactory.defaultInstance == status)
		{
			updateStatus(-1814609323);
		}

		return status == NodeFactory.first;
	}

	/**
	 * Eagerly resolves status from ignoreList, replacing any cached value.
	 */
	void syncStatusFromClient()
	{
		status = client.friendsManager.ignoreList.containsName(name) ? NodeFactory.first : NodeFactory.second;
	}

	/**
	 * Only rank is reset; status keeps whatever it had resolved to.
	 */
	void clearRankFlag(int guard)
	{
		try
		{
			rank = NodeFactory.defaultInstance;
		} catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qb.aa(" + ')');
		}
	}

	/**
	 * For a non-null member, this clears only the rank cache; its exception tag differs from the
	 * other reset methods.
	 */
	public static void resetRankOf(FriendsChatMember2 member, int guard)
	{
		if (member == null)
		{
			member.resetStatusAlt(guard);
			return;
		}

		try
		{
			member.rank = NodeFactory.defaultInstance;
		} catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qb.ag(" + ')');
		}
	}

	/**
	 * Eagerly resolves rank from friendList, discarding the cached value.
	 */
	void syncRankFlag()
	{
		rank = client.friendsManager.friendList.containsName(name) ? NodeFactory.first : NodeFactory.second;
	}

	/**
	 * Eagerly resolves status from ignoreList, discarding the cached value.
	 */
	void syncStatusFlag()
	{
		status = client.friendsManager.ignoreList.containsName(name) ? NodeFactory.first : NodeFactory.second;
	}

	/**
	 * Eagerly resolves status from ignoreList, discarding the cached value.
	 */
	void refreshStatusFlag()
	{
		status = client.friendsManager.ignoreList.containsName(name) ? NodeFactory.first : NodeFactory.second;
	}

	/**
	 * Unwrapped counterpart of resetStatus, for callers that need no guard.
	 */
	void clearStatus()
	{
		status = NodeFactory.defaultInstance;
	}

	/**
	 * A null array is ignored. An array whose size is 0 or 1 is left as is, because there is
	 * nothing to order. Otherwise BufferAccess.check runs first, and then x and y are passed
	 * unchanged, together with the current size, to the MenuRenderer sort that matches the element
	 * type. A guard of 895609878 throws on every non-null path, and the exception is wrapped.
	 */
	public static void sortArrayRange(TypedArray spriteLoader, int x, int y, int guard)
	{
		try
		{
			if (spriteLoader != null)
			{
				if (guard == 895609878)
				{
					throw new IllegalStateException();
				}

				if (spriteLoader.getSize(-1722685283) > 1)
				{
					BufferAccess.check(spriteLoader, 818837815);
					// INT and LONG arrays are sorted in their primitive backing arrays. Any other
					// type is sorted through the object array from TypedArray.stringsOf.
					if (CacheWriter.INT == spriteLoader.type)
					{
						MenuRenderer.sortInts(spriteLoader.getInts(-1482169628), spriteLoader.getSize(-857560416), x, y);
					} else if (CacheWriter.LONG == spriteLoader.type)
					{
						if (guard == 895609878)
						{
							throw new IllegalStateException();
						}

						MenuRenderer.sortLongs(spriteLoader.getLongArray(2033517635), spriteLoader.getSize(1255194383), x, y);
					} else
					{
						MenuRenderer.sortObjects(TypedArray.stringsOf(spriteLoader, -139727904), spriteLoader.getSize(1944296564), x, y);
					}
				} else if (guard == 895609878)
				{
					throw new IllegalStateException();
				}
			}

		} catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "qb.ac(" + ')');
		}
	}

	/**
	 * Mixes end and start with fixed multipliers in int arithmetic, which wraps on overflow.
	 * Example: end 2, start 1 gives -2747470826, which wraps to 1547496470, plus 367510475 is
	 * 1915006945. end 0, start 0 gives 0.
	 */
	public static int combineKey(TextRange textRange)
	{
		return -1373735413 * textRange.end - -367510475 * textRange.start;
	}

	/**
	 * Called once per tick. A guard of 162 or less makes the method return at many scattered
	 * checkpoints, so full handling needs a guard above 162. canvasA is used only for the text
	 * layout when loginIndex is 3, and canvasB only when it is 12. Mouse state comes from
	 * MouseInputHandler. Key state is consumed from client.keyboard, so any keys not drained here
	 * stay queued for later callers.
	 */
	static void processInput(InputEvent inputEvent, FontCanvas canvasA, FontCanvas canvasB, short guard)
	{
		// When worldSelectOpen is set, this branch owns all input. Keys are drained first, and mouse
		// hits are tested only after the buffer is empty.
		if (ErrorContext.worldSelectOpen)
		{
			// Each loop pass takes one queued key. The click is examined only once pollEntry
			// reports the queue empty, and the method returns after that check, so one call
			// handles the whole key queue plus at most one click.
			KeyInputBuffer keyBuffer = client.keyboard;

			while (true)
			{
				if (!keyBuffer.pollEntry(-1829050165))
				{
					// Only button 1 counts as a click here, or button 4 while
					// DateFormatEntry.initialized is false; any other value ends the call after
					// the keys are drained.
					if (MouseInputHandler.clickButton * -2020590051 != 1) {
						if (DateFormatEntry.initialized || 4 != MouseInputHandler.clickButton * -2020590051) {
							return;
						}
						if(guard <= 162)return;
					}

					// The slot buttons come in pairs per column at layoutX + 280, 390, 500 and
					// 610. The first is 15 px wide ([x, x+14]) and the second spans [x+15, x+80].
					// Both need y in [4, 18]. Pair member 0 or 1 is passed to WorldEntry.setPrimarySort with the
					// column.
					int layoutThird = ErrorContext.viewportX * 1176649901 + 280;
					if (1071058731 * MouseInputHandler.clickX >= layoutThird) {
						if(guard <= 162)return;
						if (MouseInputHandler.clickX * 1071058731 <= layoutThird + 14 && 500507943 * MouseInputHandler.clickY >= 4 && 500507943 * MouseInputHandler.clickY <= 18) {
							WorldEntry.setPrimarySort(0, 0);
							return;
						}
					}

					if (MouseInputHandler.clickX * 1071058731 >= 15 + layoutThird && MouseInputHandler.clickX * 1071058731 <= 80 + layoutThird && 500507943 * MouseInputHandler.clickY >= 4) {
						if(guard <= 162)return;
						if (500507943 * MouseInputHandler.clickY <= 18) {
							WorldEntry.setPrimarySort(0, 1);
							return;
						}
					}

					layoutThird = ErrorContext.viewportX * 1176649901 + 390;
					if (MouseInputHandler.clickX * 1071058731 >= layoutThird && 1071058731 * MouseInputHandler.clickX <= layoutThird + 14 && 500507943 * MouseInputHandler.clickY >= 4 && MouseInputHandler.clickY * 500507943 <= 18) {
						WorldEntry.setPrimarySort(1, 0);
					} else {
						if (1071058731 * MouseInputHandler.clickX >= 15 + layoutThird && 1071058731 * MouseInputHandler.clickX <= 80 + layoutThird && 500507943 * MouseInputHandler.clickY >= 4) {
							if(guard <= 162)return;
							if (500507943 * MouseInputHandler.clickY <= 18) {
								if(guard <= 162)return;
								WorldEntry.setPrimarySort(1, 1);
								return;
							}
						}

						layoutThird = 500 + 1176649901 * ErrorContext.viewportX;
						if (MouseInputHandler.clickX * 1071058731 >= layoutThird) {
							if(guard <= 162)return;
							if (MouseInputHandler.clickX * 1071058731 <= layoutThird + 14) {
								if(guard <= 162)return;
								if (MouseInputHandler.clickY * 500507943 >= 4 && MouseInputHandler.clickY * 500507943 <= 18) {
									WorldEntry.setPrimarySort(2, 0);
									return;
								}
							}
						}

						if (1071058731 * MouseInputHandler.clickX >= 15 + layoutThird && MouseInputHandler.clickX * 1071058731 <= 80 + layoutThird && MouseInputHandler.clickY * 500507943 >= 4) {
							if(guard <= 162)return;
							if (500507943 * MouseInputHandler.clickY <= 18) {
								WorldEntry.setPrimarySort(2, 1);
								return;
							}
						}

						layoutThird = ErrorContext.viewportX * 1176649901 + 610;
						if (1071058731 * MouseInputHandler.clickX >= layoutThird && 1071058731 * MouseInputHandler.clickX <= layoutThird + 14 && 500507943 * MouseInputHandler.clickY >= 4) {
							if(guard <= 162)return;
							if (MouseInputHandler.clickY * 500507943 <= 18) {
								WorldEntry.setPrimarySort(3, 0);
								return;
							}
						}

						if (1071058731 * MouseInputHandler.clickX >= layoutThird + 15 && MouseInputHandler.clickX * 1071058731 <= layoutThird + 80 && 500507943 * MouseInputHandler.clickY >= 4 && 500507943 * MouseInputHandler.clickY <= 18) {
							if(guard <= 162)return;
							WorldEntry.setPrimarySort(3, 1);
						} else if (MouseInputHandler.clickX * 1071058731 >= ErrorContext.viewportX * 1176649901 + 708 && MouseInputHandler.clickY * 500507943 >= 4 && MouseInputHandler.clickX * 1071058731 <= 708 + 1176649901 * ErrorContext.viewportX + 50 && MouseInputHandler.clickY * 500507943 <= 20) {
							ClientUtils2.resetScene((byte) -30);
						} else if (-1 != ErrorContext.hoverIndex * -1240605281) {
							if(guard <= 162)return;
							WorldEntry world = WorldEntry.worlds[ErrorContext.hoverIndex * -1240605281];
							boolean beta = RankComparator.hasFlag(-853419867 * client.mouseBits, BitFlag.FLAG_65536, 1215137919);
							boolean ok = world.canLogin((byte) -74);
							BulletEntry.ready = ok;

							String diff;
							if(ok) {
								if(guard <= 162)return;
								diff = "beta";
							} else {
								diff = world.description;
							}

							world.description = diff;

							ActiveProjectile.applyServerUpdate(world, -1647709126);

							ClientUtils2.resetScene((byte) 33);
							if (beta != ok) {
								Vector3.resetSession((byte) 113);
							}
						} else {
							// The two scroll areas sit within 50 px vertically of half of
							// ChunkSet.canvasHeight. Scrolling back needs scrollTicks above 0,
							// and scrolling forward needs it below scrollLimit, so the position
							// stays inside [0, scrollLimit].
							if (1544791303 * ErrorContext.scrollTicks > 0) {
								if(guard <= 162)return;

								if (null != NamedNode.sharedCache && MouseInputHandler.clickX * 1071058731 >= 0 && MouseInputHandler.clickX * 1071058731 <= NamedNode.sharedCache.width && MouseInputHandler.clickY * 500507943 >= ChunkSet.canvasHeight * -2046872825 / 2 - 50 && 500507943 * MouseInputHandler.clickY <= ChunkSet.canvasHeight * -2046872825 / 2 + 50) {
									ErrorContext.scrollTicks -= 937998519;
								}
							}

							if (1544791303 * ErrorContext.scrollTicks < 1341064267 * ErrorContext.scrollLimit && null != CacheLoader.rightArrow && 1071058731 * MouseInputHandler.clickX >= 926144533 * UrlResource.canvasWidth - CacheLoader.rightArrow.width - 5 && MouseInputHandler.clickX * 1071058731 <= 926144533 * UrlResource.canvasWidth && 500507943 * MouseInputHandler.clickY >= ChunkSet.canvasHeight * -2046872825 / 2 - 50 && 500507943 * MouseInputHandler.clickY <= 50 + -2046872825 * ChunkSet.canvasHeight / 2) {
								ErrorContext.scrollTicks += 937998519;
							}
						}
					}

					return;
				}

				// Code 13 resets the scene and returns at once, leaving any later keys in the
				// queue for the next call.
				if (-1564694469 * keyBuffer.currentCode == 13) {
					if(guard <= 162)return;
					ClientUtils2.resetScene((byte) 34);
					return;
				}

				// Code 96 moves scrollTicks back only while it is above 0 and
				// NamedNode.sharedCache exists. Code 97 moves it forward only while it is below
				// scrollLimit and CacheLoader.rightArrow exists. These are the same bounds the
				// click areas below use.
				if (96 == -1564694469 * keyBuffer.currentCode) {
					if (ErrorContext.scrollTicks * 1544791303 > 0 && null != NamedNode.sharedCache) {
						if(guard <= 162)return;
						ErrorContext.scrollTicks -= 937998519;
					}
				} else if (97 == keyBuffer.currentCode * -1564694469) {
					if(guard <= 162)return;
					if (ErrorContext.scrollTicks * 1544791303 < ErrorContext.scrollLimit * 1341064267) {
						if(guard <= 162)return;
						if (CacheLoader.rightArrow != null) {
							ErrorContext.scrollTicks += 937998519;
						}
					}
				}
			}
		} else {
			musicToggle:
			{
				// Button 1, or button 4 while DateFormatEntry.initialized is false, enters the
				// toggle test. Anything else breaks out of the block, and processing continues
				// with the state checks below instead of returning.
				if (-2020590051 * MouseInputHandler.clickButton != 1) {
					if(guard <= 162)return;
					if (DateFormatEntry.initialized || MouseInputHandler.clickButton * -2020590051 != 4) {
						break musicToggle;
					}
				}

				// The toggle area is the last 50 px of the frame width, from
				// layoutX+FRAME_WIDTH-50 inclusive to layoutX+FRAME_WIDTH exclusive, with y from
				// 453 up to FRAME_HEIGHT exclusive.
				if (MouseInputHandler.clickX * 1071058731 >= client.FRAME_WIDTH + ErrorContext.viewportX * 1176649901 - 50 && 500507943 * MouseInputHandler.clickY >= 453 && 1071058731 * MouseInputHandler.clickX < ErrorContext.viewportX * 1176649901 + client.FRAME_WIDTH) {
					if(guard <= 162)return;
					if (MouseInputHandler.clickY * 500507943 < client.FRAME_HEIGHT) {
						SoundSettings renderer = Skeleton.renderer;
						boolean enable;
						if (!SoundSettings.isMusicEnabledStatic(Skeleton.renderer, 1807880346)) {
							if(guard <= 162)return;
							enable = true;
						} else {
							enable = false;
						}

						renderer.setMusicEnabled(enable, 1438983549);
						// The setting is read back after it is written, so the branch follows the
						// state the renderer now reports. Both branches flush the scene lists;
						// only the branch that reads false builds a one-request list and hands it
						// to populateQueues.
						if (SoundSettings.isMusicEnabledStatic(Skeleton.renderer, 1807880346)) {
							SceneBuilder.flushSceneLists(0, 0, -808628549);
						} else {
							SceneBuilder.flushSceneLists(0, 0, -1545160376);
							ArrayList playerList = new ArrayList();
							playerList.add(new MidiJingleRequest(MoveHelper.currentPanel, "scape main", "", 255, false));
							EntryOrderComparator.populateQueues(playerList, 0, 0, 0, 100, false, 219014681);
						}

						RenderTask.clearActiveItems(1410109902);
					}
				}
			}

			// gameState 5 stops here, after the music toggle but before any timing or login
			// handling.
			if (5 == client.gameState * 424879599) {
				return;
			}

			// -1 marks ticksA as unset; the first call sets it from currentTimeStamp plus 1000.
			if (-8809235333361246473L * ErrorContext.ticksA == -1L) {
				ErrorContext.ticksA = (VarStore.currentTimeStamp(1045334481) + 1000L) * -6383946639352839481L;
			}

			long now = VarStore.currentTimeStamp(1574979493);
			// ticksB is recorded once, on the first call where SceneArrays.isReady is true. If
			// that moment is later than ticksA, ticksA is rewritten from ticksB. Example: ticksA
			// set at T+1000 and readiness at T+1500 gives ticksB = T+1500, and ticksA follows it.
			if (SceneArrays.isReady(-466796183) && -2554583856755362813L * ErrorContext.ticksB == -1L) {
				ErrorContext.ticksB = -2830043844580403541L * now;
				if (ErrorContext.ticksB * -2554583856755362813L > ErrorContext.ticksA * -8809235333361246473L) {
					ErrorContext.ticksA = ErrorContext.ticksB * 939261638451934293L;
				}
			}

			// Login-screen handling runs only in gameState 10 or 11.
			if (client.gameState * 424879599 != 10 && client.gameState * 424879599 != 11) {
				return;
			}

			if (ChatBuffer.language == MathUtil2.english) {
				if(guard <= 162)return;
				init:
				{
					if (1 != -2020590051 * MouseInputHandler.clickButton) {
						if (DateFormatEntry.initialized) {
							break init;
						}
						if(guard <= 162)return;
						if (MouseInputHandler.clickButton * -2020590051 != 4) {
							break init;
						}
						if(guard <= 162)return;
					}

					// This button spans x in [layoutX+5, layoutX+105] and y in [463, 498]. A hit
					// returns whether or not loadLocations succeeds. Without a hit, loadLocations
					// is still tried when Downloader.pendingDownload is present.
					int buttonX = ErrorContext.viewportX * 1176649901 + 5;
					int buttonY = 463;
					if (1071058731 * MouseInputHandler.clickX >= buttonX && 1071058731 * MouseInputHandler.clickX <= buttonX + 100 && 500507943 * MouseInputHandler.clickY >= buttonY && 500507943 * MouseInputHandler.clickY <= 35 + buttonY) {
						if(guard <= 162)return;
						if (Region.loadLocations(1168339825)) {
							ErrorContext.worldSelectOpen = true;
							ErrorContext.scrollTicks = 0;
							ErrorContext.scrollLimit = 0;
						}
						return;
					}
				}

				// Without a hit on the button above, loadLocations is still attempted on each tick
				// while Downloader.pendingDownload is non-null, and success opens the world list
				// with scrolling reset to 0.
				if (null != Downloader.pendingDownload && Region.loadLocations(871488513)) {
					if(guard <= 162)return;
					ErrorContext.worldSelectOpen = true;
					ErrorContext.scrollTicks = 0;
					ErrorContext.scrollLimit = 0;
				}
			}

			// With no click (type 0), the hit tests use the live pointer position, so the hover
			// flags below track the pointer even when nothing is pressed.
			int type = MouseInputHandler.clickButton * -2020590051;
			int layoutThird = 1071058731 * MouseInputHandler.clickX;
			int y = MouseInputHandler.clickY * 500507943;
			if (0 == type) {
				if(guard <= 162)return;
				layoutThird = MouseInputHandler.pointerX * 1924109177;
				y = 378379891 * MouseInputHandler.pointerY;
			}

			// Button 4 is treated as button 1 while DateFormatEntry.initialized is false, which
			// matches the click rule used in the blocks above.
			if (!DateFormatEntry.initialized && type == 4) {
				if(guard <= 162)return;
				type = 1;
			}

			KeyInputBuffer keyBuffer = client.keyboard;
			// loginIndex 0 drains every queued key and only remembers whether any had code 84. No
			// key can return early here.
			if (0 == -505223025 * ErrorContext.loginIndex) {
				int enterPressed = 0;

				while (keyBuffer.pollEntry(-1312391276)) {
					if (84 == keyBuffer.currentCode * -1564694469) {
						enterPressed = 1;
					}
				}

				// Both buttons are 150 px wide and 40 px tall, centred 80 px either side of the
				// layout centre at y 291. Example: a centre of 382 gives the left button x
				// 227..377 and the right one x 387..537, each with y 271..311.
				int leftX = -498315039 * LayoutState.layoutCenter - 80;
				int buttonY = 291;
				if (1 == type) {
					if(guard <= 162)return;
					if (layoutThird >= leftX - 75) {
						if(guard <= 162)return;
						if (layoutThird <= leftX + 75 && y >= buttonY - 20) {
							if(guard <= 162)return;
							if (y <= buttonY + 20) {
								// The left button opens the account-creation page from
								// Base64.buildServerUrl and does not return, so a code 84 drained
								// in the same tick still runs the right-hand action below.
								MiscUtil.openUrl(Base64.buildServerUrl("secure", true, -2130532768) + "m=account-creation/g=oldscape/create_account_funnel.ws", -1259954175);
							}
						}
					}
				}

				int rightX = -498315039 * LayoutState.layoutCenter + 80;
				// A hit on the right button breaks out past the key check. Without that hit, the
				// call returns unless code 84 was seen.
				existingUser:
				{
					if (type == 1 && layoutThird >= rightX - 75 && layoutThird <= rightX + 75 && y >= buttonY - 20) {
						if(guard <= 162)return;
						if (y <= 20 + buttonY) {
							break existingUser;
						}
					}

					if (enterPressed == 0) {
						return;
					}
				}

				// If applyFlagState reports true, login moves on through LoginFlow.advance;
				// otherwise updateLoginState(false) runs.
				if (ViewMode2.applyFlagState(-1966321083)) {
					LoginFlow.advance(-480442290);
				} else {
					FriendsManager.updateLoginState(false, -1082765541);
				}
			} else if (1 == ErrorContext.loginIndex * -505223025) {
				// canLogin is 0 only when all three client checks are false; any one of them being
				// true gives 1.
				int canLogin = !client.isEnabled(ClientHost.clientInstance, 1365932432) && !ClientHost.clientInstance.isLoaded((byte) -75) && !client.hasFlag(ClientHost.clientInstance, (byte) -86) ? 0 : 1;

				// Code 84 either starts the connection (response lines, loginCursor TWO,
				// loginStatus HALF when the renderer holds the username, state 20) or calls
				// updateLoginState(false). Code 13 resets the session. Both return, so later keys
				// remain queued.
				while (keyBuffer.pollEntry(1439564406)) {
					if (keyBuffer.currentCode * -1564694469 == 84) {
						if (canLogin != 0) {
							LocalWriter.setResponseLines(Constants2.connectingLine1, Constants2.connectingLine2, Constants2.connectingLine3, (byte) 1);
							client.loginCursor = IntEnum.TWO;
							client.loginStatus = Skeleton.renderer.containsEntry(ErrorContext.username, 111242739) ? Priority.HALF : Priority.OFF;
							ClientState.updateClientState(20, 216976175);
						} else {
							FriendsManager.updateLoginState(false, -562496059);
						}
						return;
					}

					if (13 == keyBuffer.currentCode * -1564694469) {
						NodeCache.resetSession(true, (short) -16003);
						return;
					}
				}

				// The same two buttons as the key handling, now at y 321: the left one starts or
				// refuses login by canLogin, and the right one resets the session.
				int leftX = LayoutState.layoutCenter * -498315039 - 80;
				int buttonY = 321;
				if (1 == type && layoutThird >= leftX - 75 && layoutThird <= leftX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
					if (canLogin != 0) {
						LocalWriter.setResponseLines(Constants2.connectingLine1, Constants2.connectingLine2, Constants2.connectingLine3, (byte) 1);
						client.loginCursor = IntEnum.TWO;
						client.loginStatus = Skeleton.renderer.containsEntry(ErrorContext.username, -1986514747) ? Priority.HALF : Priority.OFF;
						ClientState.updateClientState(20, 216976175);
					} else {
						FriendsManager.updateLoginState(false, -720936188);
					}
					return;
				}

				int rightX = -498315039 * LayoutState.layoutCenter + 80;
				if (1 == type && layoutThird >= rightX - 75) {
					if(guard <= 162)return;
					if (layoutThird <= 75 + rightX && y >= buttonY - 20 && y <= 20 + buttonY) {
						if(guard <= 162)return;
						NodeCache.resetSession(true, (short) -29438);
						return;
					}
				}
			} else if (ErrorContext.loginIndex * -505223025 == 2) {
				// The row bands come from rowY: 253 gives the username row y in [241, 255), and
				// adding 15 gives the password row y in [256, 270). A click inside a band moves
				// fieldFocus there.
				int rowY = 201;
				rowY += 52;
				if (type == 1) {
					if(guard <= 162)return;
					if (y >= rowY - 12 && y < 2 + rowY) {
						if(guard <= 162)return;
						ErrorContext.fieldFocus = 0;
					}
				}

				rowY += 15;
				if (1 == type && y >= rowY - 12 && y < rowY + 2) {
					// 1215768175 is the value this method also writes when codes 84 or 80 leave
					// the username row, and it selects the password handling in the key loop.
					ErrorContext.fieldFocus = 1215768175;
				}

				rowY += 15;
				int linkY = 361;
				// The footer link is centred on labelBounds.originX, extends halfWidth to either
				// side, and covers y in [346, 361). footerMode 1 opens the help page and returns.
				// Mode 2 opens the support page and carries on. Other modes do nothing.
				if (LoginFooter.labelBounds != null) {
					if(guard <= 162)return;
					int halfWidth = -1165582827 * LoginFooter.labelBounds.width / 2;
					if (type == 1 && layoutThird >= LoginFooter.labelBounds.originX * 1985160161 - halfWidth && layoutThird <= halfWidth + LoginFooter.labelBounds.originX * 1985160161 && y >= linkY - 15 && y < linkY) {
						switch (1324703769 * ErrorContext.footerMode) {
							case 1:
								MiscUtil.openUrl(Constants2.helpPageUrl, -1044181986);
								return;
							case 2:
								MiscUtil.openUrl("https://support.runescape.com/hc/en-gb", -1806323813);
								break;
							default:
								break;
						}
					}
				}

				int loginX = -498315039 * LayoutState.layoutCenter - 80;
				int buttonY = 321;
				// Before checking, the username is trimmed and client.clearInput runs. The checks
				// report an empty username first, then an empty password. Only when both are
				// filled does the state move to 20. The call returns whichever case applies.
				if (type == 1 && layoutThird >= loginX - 75 && layoutThird <= loginX + 75 && y >= buttonY - 20 && y <= buttonY + 20) {
					ErrorContext.username = ErrorContext.username.trim();
					client.clearInput(-1);
					if (ErrorContext.username.isEmpty()) {
						LocalWriter.setResponseLines(Constants2.emptyUsernameLine1, Constants2.emptyUsernameLine2, Constants2.emptyUsernameLine3, (byte) 1);
					} else if (ErrorContext.password.isEmpty()) {
						LocalWriter.setResponseLines(Constants2.emptyPasswordLine1, Constants2.emptyPasswordLine2, Constants2.emptyPasswordLine3, (byte) 1);
					} else {
						LocalWriter.setResponseLines(Constants2.connectingLine1, Constants2.connectingLine2, Constants2.connectingLine3, (byte) 1);
						Priority loginStatus;
						if(Skeleton.renderer.containsEntry(ErrorContext.username, 366433059)){
							if(guard <= 162)return;
							loginStatus = Priority.HALF;
						} else {
							loginStatus = Priority.OFF;
						}

						client.loginStatus = loginStatus;
						ClientState.updateClientState(20, 216976175);
					}

					return;
				}

				// The cancel button sits 260 px right of loginBoxX. It sends the view to login
				// screen 0, clears the username, password, BooleanEventSix.value and codeInput,
				// and sets rememberUsername back to true. It does not return, so the checks below
				// still run in this tick.
				int cancelX = -1572042069 * ErrorContext.loginBoxX + 180 + 80;
				if (type == 1) {
					if(guard <= 162)return;
					if (layoutThird >= cancelX - 75) {
						if(guard <= 162)return;
						if (layoutThird <= cancelX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
							Geometry2.setLoginScreen(0, 2127185518);
							ErrorContext.username = "";
							client.clearInput(-1);
							ErrorContext.password = "";
							BooleanEventSix.value = 0;
							ScriptUtils.codeInput = "";
							ErrorContext.rememberUsername = true;
						}
					}
				}

				// hoverAny is recomputed on every call from the box at x from centre-117 over
				// ButtonSize.width and y from 277 over StringFieldEntry.counter. A click toggles
				// client.menuOpen, and closing it also drops a remembered name if one is stored.
				int firstBoxX = -498315039 * LayoutState.layoutCenter - 117;
				int firstBoxY = 277;
				ErrorContext.hoverAny = layoutThird >= firstBoxX && layoutThird < ButtonSize.width * -237019689 + firstBoxX && y >= firstBoxY && y < -1833325997 * StringFieldEntry.counter + firstBoxY;
				if (type == 1 && ErrorContext.hoverAny) {
					client.menuOpen = !client.menuOpen;

					if (!client.menuOpen && Skeleton.renderer.getRememberedNameAlt(1550851219) != null) {
						if(guard <= 162)return;
						Skeleton.renderer.setRememberedName(null, -492666022);
					}
				}

				// The second box starts at centre+24 with the same size. A click flips the
				// renderer's hide-username setting. When that setting ends up off, the username
				// and remembered name are cleared and LoginFlow.advance runs.
				int secondBoxX = -498315039 * LayoutState.layoutCenter + 24;
				int secondBoxY = 277;
				boolean hovered;
				if (layoutThird >= secondBoxX && layoutThird < secondBoxX + ButtonSize.width * -237019689 && y >= secondBoxY && y < secondBoxY + StringFieldEntry.counter * -1833325997) {
					if(guard <= 162)return;
					hovered = true;
				} else {
					hovered = false;
				}

				ErrorContext.hoverSecondary = hovered;
				if (1 == type && ErrorContext.hoverSecondary) {
					Skeleton.renderer.setHideUsername(!Skeleton.renderer.isHideUsername((byte) 48), 1579099556);

					if (!Skeleton.renderer.isHideUsername((byte) 23)) {
						ErrorContext.username = "";
						client.clearInput(-1);
						Skeleton.renderer.setRememberedName(null, -1429821591);
						LoginFlow.advance(-963804255);
					}
				}

				// Code 13 performs the same reset as the cancel button but keeps draining the
				// queue, so later keys in the same tick are still applied to the cleared fields.
				while (keyBuffer.pollEntry(1689437405)) {
					if (keyBuffer.currentCode * -1564694469 == 13) {
						Geometry2.setLoginScreen(0, 2113976672);
						ErrorContext.username = "";
						client.clearInput(-1);
						ErrorContext.password = "";
						BooleanEventSix.value = 0;
						ScriptUtils.codeInput = "";
						ErrorContext.rememberUsername = true;
						continue;
					}

					// Username editing order: code 85 removes the last character when there is
					// one, codes 84 and 80 move focus to the password, and then the typed
					// character is appended if it appears in allowedChars and the username is
					// under 320 characters.
					if (0 == ErrorContext.fieldFocus * -701826929) {
						char typed = keyBuffer.currentChar;

						for (int index = 0; index < ErrorContext.allowedChars.length(); ++index) {
							if(guard <= 162)return;
							if (typed == ErrorContext.allowedChars.charAt(index)) {
								break;
							}
						}

						if (keyBuffer.currentCode * -1564694469 == 85 && !ErrorContext.username.isEmpty()) {
							ErrorContext.username = ErrorContext.username.substring(0, ErrorContext.username.length() - 1);
							client.clearInput(-1);
						}

						if (84 == -1564694469 * keyBuffer.currentCode) {
							ErrorContext.fieldFocus = 1215768175;
						} else if (80 == keyBuffer.currentCode * -1564694469) {
							if(guard <= 162)return;
							ErrorContext.fieldFocus = 1215768175;
						}

						char typedChar = keyBuffer.currentChar;
						if (ErrorContext.allowedChars.indexOf(typedChar) != -1 && ErrorContext.username.length() < 320) {
							if(guard <= 162)return;
							ErrorContext.username = new StringBuilder().append(ErrorContext.username).append(keyBuffer.currentChar).toString();
							client.clearInput(-1);
						}
					} else if (ErrorContext.fieldFocus * -701826929 == 1) {
						if(guard <= 162)return;
						// Password editing order: code 85 removes the last character. Otherwise
						// codes 84 or 80 move focus back to the username, and code 84 also submits
						// with the same empty-field checks as the login button, then returns.
						if (85 == keyBuffer.currentCode * -1564694469 && !ErrorContext.password.isEmpty()) {
							ErrorContext.password = ErrorContext.password.substring(0, ErrorContext.password.length() - 1);
						} else if (84 == -1564694469 * keyBuffer.currentCode || 80 == keyBuffer.currentCode * -1564694469) {
							ErrorContext.fieldFocus = 0;
							if (-1564694469 * keyBuffer.currentCode == 84) {
								ErrorContext.username = ErrorContext.username.trim();
								client.clearInput(-1);
								if (ErrorContext.username.isEmpty()) {
									LocalWriter.setResponseLines(Constants2.emptyUsernameLine1, Constants2.emptyUsernameLine2, Constants2.emptyUsernameLine3, (byte) 1);
								} else if (ErrorContext.password.isEmpty()) {
									LocalWriter.setResponseLines(Constants2.emptyPasswordLine1, Constants2.emptyPasswordLine2, Constants2.emptyPasswordLine3, (byte) 1);
								} else {
									LocalWriter.setResponseLines(Constants2.connectingLine1, Constants2.connectingLine2, Constants2.connectingLine3, (byte) 1);
									Priority loginStatus;
									if(Skeleton.renderer.containsEntry(ErrorContext.username, -1022879242)){
										if(guard <= 162)return;
										loginStatus = Priority.HALF;
									} else {
										loginStatus = Priority.OFF;
									}

									client.loginStatus = loginStatus;
									ClientState.updateClientState(20, 216976175);
								}

								return;
							}
						}

						// Paste runs only when code 67 arrives while code 82 or 87 is latched. At
						// most 20 - password.length() characters are taken. For example, with a
						// 15-character password and a 10-character clipboard, only the first 5 are
						// checked and appended. One character that is not printable or not in
						// allowedChars rejects the whole paste and calls
						// Geometry2.setLoginScreen(3). A non-string clipboard or an I/O failure is
						// ignored, and the password stays unchanged.
						if ((keyBuffer.isLatched(82, -1827604514) || keyBuffer.isLatched(87, -2015885568)) && 67 == keyBuffer.currentCode * -1564694469) {
							Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(ClientHost.clientInstance);
							int remaining = 20 - ErrorContext.password.length();
							if (remaining > 0) {
								try {
									String pasted = (String) contents.getTransferData(DataFlavor.stringFlavor);
									int pasteLength = Math.min(remaining, pasted.length());

									for (int index = 0; index < pasteLength; ++index) {
										if (!WorldEntry.isCp1252Char(pasted.charAt(index), (byte) -11) || ErrorContext.allowedChars.indexOf(pasted.charAt(index)) == -1) {
											Geometry2.setLoginScreen(3, 1947621472);
											return;
										}
									}

									ErrorContext.password = new StringBuilder().append(ErrorContext.password).append(pasted.substring(0, pasteLength)).toString();
								} catch (UnsupportedFlavorException e) {
								} catch (IOException e) {
								}
							}
						} else if (WorldEntry.isCp1252Char(keyBuffer.currentChar, (byte) -14)) {
							if(guard <= 162)return;
							char allowedChar = keyBuffer.currentChar;

							// A typed character is appended only if isCp1252Char accepts it, it
							// appears in allowedChars, and the password is shorter than 20
							// characters. The paste path above uses the same 20-character cap.
							boolean valid = (ErrorContext.allowedChars.indexOf(allowedChar) != -1);
							if (valid && ErrorContext.password.length() < 20) {
								if(guard <= 162)return;
								ErrorContext.password = new StringBuilder().append(ErrorContext.password).append(keyBuffer.currentChar).toString();
							}
						}
					}
				}
			} else if (-505223025 * ErrorContext.loginIndex == 3) {
				// loginIndex 3 lays out the info text with canvasA and opens the info page when a
				// click falls in that text's row box. The button at y 276 resets the session
				// without returning. The button at y 326 opens the help page and returns.
				int textX = 180 + ErrorContext.loginBoxX * -1572042069;
				Rect2 infoBox = canvasA.layoutText(25, Constants2.infoText.length() - 34, Constants2.infoText, textX, 241);
				if (type == 1 && infoBox.containsRow(layoutThird, y, -452816708)) {
					MiscUtil.openUrl(Constants2.infoPageUrl, -820831151);
				}

				int buttonX = ErrorContext.loginBoxX * -1572042069 + 180;
				int buttonY = 276;
				if (1 == type && layoutThird >= buttonX - 75 && layoutThird <= buttonX + 75) {
					if(guard <= 162)return;
					if (y >= buttonY - 20 && y <= 20 + buttonY) {
						NodeCache.resetSession(false, (short) -5464);
					}
				}

				int secondX = -1572042069 * ErrorContext.loginBoxX + 180;
				int secondY = 326;
				if (type == 1 && layoutThird >= secondX - 75 && layoutThird <= 75 + secondX && y >= secondY - 20 && y <= 20 + secondY) {
					MiscUtil.openUrl(Constants2.helpPageUrl, -1394439639);
					return;
				}
			} else if (-505223025 * ErrorContext.loginIndex == 4) {
				// loginIndex 4 takes a six-character code. Submitting, by button or code 84,
				// rejects any length other than 6 with the invalid-code lines. Otherwise it parses
				// the code into BooleanEventSix.value, clears codeInput, sets loginStatus to FULL
				// or DEFAULT by rememberUsername, and moves to state 20.
				int leftX = 180 + ErrorContext.loginBoxX * -1572042069 - 80;
				int buttonY = 321;
				if (type == 1 && layoutThird >= leftX - 75) {
					if(guard <= 162)return;
					if (layoutThird <= 75 + leftX && y >= buttonY - 20 && y <= 20 + buttonY) {
						ScriptUtils.codeInput.trim();
						if (ScriptUtils.codeInput.length() != 6) {
							LocalWriter.setResponseLines(Constants2.invalidCodeLine1, Constants2.invalidCodeLine2, Constants2.invalidCodeLine3, (byte) 1);
						} else {
							BooleanEventSix.value = Integer.parseInt(ScriptUtils.codeInput) * 410133455;
							ScriptUtils.codeInput = "";
							client.loginStatus = ErrorContext.rememberUsername ? Priority.FULL : Priority.DEFAULT;
							LocalWriter.setResponseLines(Constants2.connectingLine1, Constants2.connectingLine2, Constants2.connectingLine3, (byte) 1);
							ClientState.updateClientState(20, 216976175);
						}
						return;
					}
				}

				if (1 == type) {
					if(guard <= 162)return;
					// The remember toggle covers x from the box centre -9 to +130 and y from 263
					// to 296. Each click inside it flips rememberUsername once.
					if (layoutThird >= 180 + -1572042069 * ErrorContext.loginBoxX - 9 && layoutThird <= 130 + (180 + ErrorContext.loginBoxX * -1572042069)) {
						if(guard <= 162)return;
						if (y >= 263 && y <= 296) {
							if(guard <= 162)return;
							ErrorContext.rememberUsername = !ErrorContext.rememberUsername;
						}
					}
				}

				if (1 == type && layoutThird >= -1572042069 * ErrorContext.loginBoxX + 180 - 34 && layoutThird <= 34 + (180 + -1572042069 * ErrorContext.loginBoxX) && y >= 351 && y <= 363) {
					MiscUtil.openUrl(Constants2.helpPageUrl, -2012280362);
				}

				// Cancel on this screen clears the same fields as on loginIndex 2, but leaves
				// rememberUsername as it is.
				int rightX = 180 + ErrorContext.loginBoxX * -1572042069 + 80;
				if (type == 1 && layoutThird >= rightX - 75) {
					if(guard <= 162)return;
					if (layoutThird <= rightX + 75 && y >= buttonY - 20 && y <= buttonY + 20) {
						Geometry2.setLoginScreen(0, 2116387838);
						ErrorContext.username = "";
						client.clearInput(-1);
						ErrorContext.password = "";
						BooleanEventSix.value = 0;
						ScriptUtils.codeInput = "";
					}
				}

				// For each key, allowed is true when the character appears in pinAllowed. Code 13
				// cancels, code 85 deletes one character, and code 84 submits and returns. Any
				// other allowed character is appended while fewer than 6 are held, so the submit
				// length check can only pass with exactly six.
				while (keyBuffer.pollEntry(-1237122258)) {
					boolean allowed = false;

					for (int index = 0; index < ErrorContext.pinAllowed.length(); ++index) {
						if(guard <= 162)return;
						if (keyBuffer.currentChar == ErrorContext.pinAllowed.charAt(index)) {
							if(guard <= 162)return;
							allowed = true;
							break;
						}
					}

					if (-1564694469 * keyBuffer.currentCode == 13) {
						if(guard <= 162)return;
						Geometry2.setLoginScreen(0, 2042470657);
						ErrorContext.username = "";
						client.clearInput(-1);
						ErrorContext.password = "";
						BooleanEventSix.value = 0;
						ScriptUtils.codeInput = "";
					} else {
						if (keyBuffer.currentCode * -1564694469 == 85 && !ScriptUtils.codeInput.isEmpty()) {
							ScriptUtils.codeInput = ScriptUtils.codeInput.substring(0, ScriptUtils.codeInput.length() - 1);
						}

						if (keyBuffer.currentCode * -1564694469 == 84) {
							ScriptUtils.codeInput.trim();
							if (ScriptUtils.codeInput.length() != 6) {
								LocalWriter.setResponseLines(Constants2.invalidCodeLine1, Constants2.invalidCodeLine2, Constants2.invalidCodeLine3, (byte) 1);
							} else {
								BooleanEventSix.value = Integer.parseInt(ScriptUtils.codeInput) * 410133455;
								ScriptUtils.codeInput = "";
								client.loginStatus = ErrorContext.rememberUsername ? Priority.FULL : Priority.DEFAULT;
								LocalWriter.setResponseLines(Constants2.connectingLine1, Constants2.connectingLine2, Constants2.connectingLine3, (byte) 1);
								ClientState.updateClientState(20, 216976175);
							}
							return;
						}

						if (allowed && ScriptUtils.codeInput.length() < 6) {
							ScriptUtils.codeInput = new StringBuilder().append(ScriptUtils.codeInput).append(keyBuffer.currentChar).toString();
						}
					}
				}
			} else if (5 == ErrorContext.loginIndex * -505223025) {
				// loginIndex 5: the left button opens the panel and returns, and the right button
				// calls updateLoginState(true) without returning.
				int leftX = ErrorContext.loginBoxX * -1572042069 + 180 - 80;
				int buttonY = 321;
				if (type == 1) {
					if(guard <= 162)return;
					if (layoutThird >= leftX - 75 && layoutThird <= 75 + leftX && y >= buttonY - 20) {
						if(guard <= 162)return;
						if (y <= 20 + buttonY) {
							DefinitionStore.openPanel((byte) -56);
							return;
						}
					}
				}

				int rightX = 80 + (180 + ErrorContext.loginBoxX * -1572042069);
				if (1 == type) {
					if(guard <= 162)return;
					if (layoutThird >= rightX - 75 && layoutThird <= rightX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
						FriendsManager.updateLoginState(true, -1638023321);
					}
				}

				int linkY = 361;
				if (LoginSecondaryLink.bounds != null) {
					int halfWidth = -1165582827 * LoginSecondaryLink.bounds.width / 2;
					if (1 == type) {
						if(guard <= 162)return;
						// This link is centred on the bounds' x, extends halfWidth to either side, and
						// covers y in [346, 361).
						if (layoutThird >= 1985160161 * LoginSecondaryLink.bounds.originX - halfWidth && layoutThird <= 1985160161 * LoginSecondaryLink.bounds.originX + halfWidth && y >= linkY - 15 && y < linkY) {
							MiscUtil.openUrl(Base64.buildServerUrl("secure", true, -1262820520) + "m=weblogin/g=oldscape/cant_log_in", -1630431389);
						}
					}
				}

				while (keyBuffer.pollEntry(513813287)) {
					boolean allowed = false;

					for (int index = 0; index < ErrorContext.allowedChars.length(); ++index) {
						if(guard <= 162)return;
						if (keyBuffer.currentChar == ErrorContext.allowedChars.charAt(index)) {
							allowed = true;
							break;
						}
					}

					// Code 13 calls updateLoginState(true) and keeps draining. Code 85 trims one
					// username character. Code 84 opens the panel and returns. Characters from
					// allowedChars are appended while the username is under 320 characters.
					if (13 == keyBuffer.currentCode * -1564694469) {
						FriendsManager.updateLoginState(true, -1774131621);
					} else {
						if (keyBuffer.currentCode * -1564694469 == 85 && !ErrorContext.username.isEmpty()) {
							if(guard <= 162)return;
							ErrorContext.username = ErrorContext.username.substring(0, ErrorContext.username.length() - 1);
							client.clearInput(-1);
						}

						if (84 == keyBuffer.currentCode * -1564694469) {
							DefinitionStore.openPanel((byte) 46);
							return;
						}

						if (allowed && ErrorContext.username.length() < 320) {
							if(guard <= 162)return;
							ErrorContext.username = new StringBuilder().append(ErrorContext.username).append(keyBuffer.currentChar).toString();
							client.clearInput(-1);
						}
					}
				}
			} else if (6 == -505223025 * ErrorContext.loginIndex) {
				// loginIndex 6: every queued code 84 or 13 calls updateLoginState(true), once per
				// such key.
				while (keyBuffer.pollEntry(-428443107)) {
					if (-1564694469 * keyBuffer.currentCode != 84) {
						if (keyBuffer.currentCode * -1564694469 != 13) {
							continue;
						}
						if(guard <= 162)return;
					}
					FriendsManager.updateLoginState(true, -1677870503);
				}

				int buttonY = 321;
				// This button test checks only y, from 301 to 341, so a click at any x in that
				// band counts.
				if (type == 1 && y >= buttonY - 20 && y <= buttonY + 20) {
					if(guard <= 162)return;
					FriendsManager.updateLoginState(true, 1154475462);
				}
			} else if (ErrorContext.loginIndex * -505223025 == 7) {
				// With debugMode set and date entry allowed, loginIndex 7 shows an eight-slot
				// digit field. Otherwise it offers the page-opening buttons in the else branch.
				if (NodeIterator2.debugMode && !client.dateEntryDisabled) {
					if(guard <= 162)return;
					int fieldLeft = LayoutState.layoutCenter * -498315039 - 150;
					// The field spans 305 px from centre-150, so a centre of 382 gives x 232..537,
					// with y from 231 to 271. A click there picks the slot through
					// DataUtil.computeStep.
					int fieldRight = 25 + (240 + fieldLeft) + 40;
					int fieldTop = 231;
					int fieldBottom = fieldTop + 40;
					if (1 == type) {
						if(guard <= 162)return;
						if (layoutThird >= fieldLeft && layoutThird <= fieldRight) {
							if(guard <= 162)return;
							if (y >= fieldTop && y <= fieldBottom) {
								ErrorContext.codeIndex = DataUtil.computeStep(fieldLeft, layoutThird, 1766424621) * 1912635157;
							}
						}
					}

					int leftX = 180 + ErrorContext.loginBoxX * -1572042069 - 80;
					int buttonY = 321;
					if (1 == type && layoutThird >= leftX - 75) {
						if(guard <= 162)return;
						if (layoutThird <= 75 + leftX && y >= buttonY - 20 && y <= buttonY + 20 && LazyRef.validateDate(1977668360)) {
							ClientState.updateClientState(50, 216976175);
							return;
						}
					}

					int rightX = 80 + (ErrorContext.loginBoxX * -1572042069 + 180);
					if (1 == type && layoutThird >= rightX - 75 && layoutThird <= rightX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
						// Cancel replaces codeDigits with eight empty slots before calling
						// updateLoginState(true).
						ErrorContext.codeDigits = new String[8];
						FriendsManager.updateLoginState(true, 607662613);
					}

					while (keyBuffer.pollEntry(1428887330)) {
						if(guard <= 162)return;
						if (-1564694469 * keyBuffer.currentCode == 101) {
							if(guard <= 162)return;
							ErrorContext.codeDigits[705222717 * ErrorContext.codeIndex] = null;
						}

						if (85 == -1564694469 * keyBuffer.currentCode) {
							if(guard <= 162)return;
							// Code 85 steps back one slot when the current slot is empty and the
							// index is above 0, then clears the slot. Example: at index 3 with
							// slot 3 empty, index becomes 2 and slot 2 is cleared; at index 0 only
							// slot 0 is cleared.
							if (ErrorContext.codeDigits[ErrorContext.codeIndex * 705222717] == null && 705222717 * ErrorContext.codeIndex > 0) {
								ErrorContext.codeIndex -= 1912635157;
							}

							ErrorContext.codeDigits[705222717 * ErrorContext.codeIndex] = null;
						}

						// A digit fills the current slot and advances the index up to 7. At the
						// last slot, further digits overwrite slot 7.
						if (keyBuffer.currentChar >= '0') {
							if(guard <= 162)return;
							if (keyBuffer.currentChar <= '9') {
								ErrorContext.codeDigits[705222717 * ErrorContext.codeIndex] = new StringBuilder().append("").append(keyBuffer.currentChar).toString();
								if (ErrorContext.codeIndex * 705222717 < 7) {
									ErrorContext.codeIndex += 1912635157;
								}
							}
						}

						// Code 84 moves to state 50 only if validateDate passes, but it returns
						// either way, leaving later keys queued.
						if (84 == -1564694469 * keyBuffer.currentCode) {
							if (LazyRef.validateDate(1762855343)) {
								ClientState.updateClientState(50, 216976175);
							}
							return;
						}
					}
				} else {
					// Without date entry, the left button opens the date-of-birth page, shows the
					// page-opened lines and switches to login screen 6. The right button calls
					// updateLoginState(true).
					int leftX = ErrorContext.loginBoxX * -1572042069 + 180 - 80;
					int buttonY = 321;
					if (type == 1 && layoutThird >= leftX - 75 && layoutThird <= 75 + leftX && y >= buttonY - 20) {
						if(guard <= 162)return;
						if (y <= buttonY + 20) {
							if(guard <= 162)return;
							MiscUtil.openUrl(Base64.buildServerUrl("secure", true, -1509485377) + "m=dob/set_dob.ws", -1985913472);
							LocalWriter.setResponseLines(Constants2.pageOpenedLine1, Constants2.pageOpenedLine2, Constants2.pageOpenedLine3, (byte) 1);
							Geometry2.setLoginScreen(6, 2086789834);
							return;
						}
					}

					int rightX = 80 + (180 + -1572042069 * ErrorContext.loginBoxX);
					if (type == 1 && layoutThird >= rightX - 75 && layoutThird <= 75 + rightX && y >= buttonY - 20) {
						if(guard <= 162)return;
						if (y <= 20 + buttonY) {
							FriendsManager.updateLoginState(true, 2026513100);
						}
					}
				}
			} else if (-505223025 * ErrorContext.loginIndex == 8) {
				if(guard <= 162)return;
				// loginIndex 8: the left button opens the privacy page and switches to login
				// screen 6. The right button calls updateLoginState(true).
				int leftX = ErrorContext.loginBoxX * -1572042069 + 180 - 80;
				int buttonY = 321;
				if (type == 1 && layoutThird >= leftX - 75 && layoutThird <= leftX + 75 && y >= buttonY - 20 && y <= buttonY + 20) {
					MiscUtil.openUrl("https://legal.jagex.com/docs/policies/privacy", -1294559343);
					LocalWriter.setResponseLines(Constants2.pageOpenedLine1, Constants2.pageOpenedLine2, Constants2.pageOpenedLine3, (byte) 1);
					Geometry2.setLoginScreen(6, 2038409354);
					return;
				}

				int rightX = ErrorContext.loginBoxX * -1572042069 + 180 + 80;
				if (1 == type && layoutThird >= rightX - 75 && layoutThird <= 75 + rightX && y >= buttonY - 20 && y <= buttonY + 20) {
					FriendsManager.updateLoginState(true, 1641537856);
				}
			} else if (9 == ErrorContext.loginIndex * -505223025) {
				// loginIndex 9 resets the session once if the button at y 311 was clicked or any
				// queued key had code 84 or 13. The key queue is drained fully before this is
				// decided.
				int buttonX = 180 + ErrorContext.loginBoxX * -1572042069;
				int buttonY = 311;
				boolean clicked;
				if (1 == type && layoutThird >= buttonX - 75 && layoutThird <= buttonX + 75) {
					if(guard <= 162)return;
					if (y >= buttonY - 20 && y <= 20 + buttonY) {
						clicked = true;
					} else {
						clicked = false;
					}
				} else {
					clicked = false;
				}

				boolean confirmed = clicked;

				while (keyBuffer.pollEntry(1165659210)) {
					if (-1564694469 * keyBuffer.currentCode != 84) {
						if(guard <= 162)return;
						if (13 != keyBuffer.currentCode * -1564694469) {
							continue;
						}
					}
					confirmed = true;
				}

				if (confirmed) {
					if(guard <= 162)return;
					NodeCache.resetSession(false, (short) -21907);
				}
			} else if (10 == -505223025 * ErrorContext.loginIndex) {
				// loginIndex 10 uses one wide button, x within 109 px of the box centre and y from
				// 209 to 277, or any code 84 key, to confirm.
				int buttonX = 180 + -1572042069 * ErrorContext.loginBoxX;
				int buttonY = 209;
				boolean clicked;
				if (type == 1) {
					if(guard <= 162)return;
					if (layoutThird >= buttonX - 109 && layoutThird <= 109 + buttonX && y >= buttonY && y <= buttonY + 68) {
						clicked = true;
					} else {
						clicked = false;
					}
				} else {
					clicked = false;
				}

				boolean confirmed = clicked;

				while (keyBuffer.pollEntry(493160226)) {
					if (keyBuffer.currentCode * -1564694469 == 84) {
						confirmed = true;
					}
				}

				if (confirmed) {
					// No login is started while the world calls for a warning; the warning shows instead.
					if(ViewMode2.applyFlagState(-2098828479))return;
					LocalWriter.setResponseLines(Constants2.connectingLine1, Constants2.connectingLine2, Constants2.connectingLine3, (byte) 1);
					client.loginCursor = IntEnum.TWO;
					Priority loginStatus;
					if(Skeleton.renderer.containsEntry(ErrorContext.username, -942573980)){
						if(guard <= 162)return;
						loginStatus = Priority.HALF;
					} else {
						loginStatus = Priority.OFF;
					}

					client.loginStatus = loginStatus;
					ClientState.updateClientState(20, 216976175);
				}
			} else if (ErrorContext.loginIndex * -505223025 == 12) {
				// loginIndex 12 lays out three link spans of termsLine1 (offsets 0, 32 and 70) and
				// one span of termsLine2 that is 17 px lower. A click opens only the first
				// matching span's page.
				int textX = LayoutState.layoutCenter * -498315039;
				int textY = 233;
				Rect2 termsBox = canvasB.layoutText(0, 30, Constants2.termsLine1, textX, textY);
				Rect2 privacyBox = canvasB.layoutText(32, 32, Constants2.termsLine1, textX, textY);
				Rect2 eulaBox = canvasB.layoutText(70, 34, Constants2.termsLine1, textX, textY);
				textY += 17;
				Rect2 secondEulaBox = canvasB.layoutText(0, 34, Constants2.termsLine2, textX, textY);
				if (type == 1) {
					if(guard <= 162)return;
					if (termsBox.containsRow(layoutThird, y, 351921106)) {
						MiscUtil.openUrl("https://legal.jagex.com/docs/terms", -989363165);
					} else if (privacyBox.containsRow(layoutThird, y, -167934690)) {
						MiscUtil.openUrl("https://legal.jagex.com/docs/policies/privacy", -2124743814);
					} else if (eulaBox.containsRow(layoutThird, y, -283504850)) {
						MiscUtil.openUrl("https://legal.jagex.com/docs/terms/eula", -1487471214);
					} else if (secondEulaBox.containsRow(layoutThird, y, 1294940543)) {
						if(guard <= 162)return;
						MiscUtil.openUrl("https://legal.jagex.com/docs/terms/eula", -1487471214);
					}
				}

				int leftX = -498315039 * LayoutState.layoutCenter - 80;
				int buttonY = 311;
				if (1 == type && layoutThird >= leftX - 75 && layoutThird <= leftX + 75) {
					if(guard <= 162)return;
					if (y >= buttonY - 20 && y <= buttonY + 20) {
						// Accepting first applies the minimum volume and then resets the session.
						IndexedStringEntry.applyMinimumVolume(1305862030);
						NodeCache.resetSession(true, (short) -2894);
					}
				}

				int rightX = -498315039 * LayoutState.layoutCenter + 80;
				if (type == 1 && layoutThird >= rightX - 75 && layoutThird <= rightX + 75 && y >= buttonY - 20 && y <= buttonY + 20) {
					if(guard <= 162)return;
					// Declining writes this exact loginIndex value.
					ErrorContext.loginIndex = 2064630691;
				}
			} else if (13 == ErrorContext.loginIndex * -505223025) {
				// loginIndex 13 has a single button centred on the layout centre at y 321, which
				// resets the session.
				int buttonX = LayoutState.layoutCenter * -498315039;
				int buttonY = 321;
				if (type == 1 && layoutThird >= buttonX - 75 && layoutThird <= buttonX + 75 && y >= buttonY - 20 && y <= buttonY + 20) {
					NodeCache.resetSession(true, (short) -2458);
				}
			} else if (-505223025 * ErrorContext.loginIndex == 14) {
				String url = "";
				// tabIndex 0, 1 or 2 chooses the page for the button below. Any other value calls
				// updateLoginState(false) at once and leaves url empty.
				switch (ErrorContext.tabIndex * 1639312969) {
					case 0:
						url = "https://secure.runescape.com/m=offence-appeal/account-history";
						break;
					case 1:
						url = "https://secure.runescape.com/m=accountappeal/passwordrecovery";
						break;
					case 2:
						url = "https://support.runescape.com/hc/en-gb/articles/207256855-Settle-an-Unpaid-Balance";
						break;
					default:
						FriendsManager.updateLoginState(false, -504024237);
						break;
				}

				int buttonX = 180 + ErrorContext.loginBoxX * -1572042069;
				int buttonY = 276;
				if (1 == type && layoutThird >= buttonX - 75 && layoutThird <= buttonX + 75 && y >= buttonY - 20 && y <= buttonY + 20) {
					if(guard <= 162)return;
					MiscUtil.openUrl(url, -1258375223);
					LocalWriter.setResponseLines(Constants2.pageOpenedLine1, Constants2.pageOpenedLine2, Constants2.pageOpenedLine3, (byte) 1);
					Geometry2.setLoginScreen(6, 2049158418);
					return;
				}

				int secondX = 180 + ErrorContext.loginBoxX * -1572042069;
				int secondY = 326;
				if (1 == type && layoutThird >= secondX - 75 && layoutThird <= secondX + 75) {
					if(guard <= 162)return;
					if (y >= secondY - 20 && y <= secondY + 20) {
						if(guard <= 162)return;
						FriendsManager.updateLoginState(false, -413933981);
					}
				}
			} else if (24 == -505223025 * ErrorContext.loginIndex) {
				// loginIndex 24: a single button at y 301 resets the session without the
				// first-visit flag.
				int buttonX = ErrorContext.loginBoxX * -1572042069 + 180;
				int buttonY = 301;
				if (1 == type && layoutThird >= buttonX - 75 && layoutThird <= buttonX + 75 && y >= buttonY - 20 && y <= buttonY + 20) {
					if(guard <= 162)return;
					NodeCache.resetSession(false, (short) -24327);
				}
			} else if (32 == ErrorContext.loginIndex * -505223025) {
				// loginIndex 32 repeats the date-of-birth choice of loginIndex 7's else branch:
				// the page button switches to login screen 6, and the other calls
				// updateLoginState(true).
				int leftX = -1572042069 * ErrorContext.loginBoxX + 180 - 80;
				int buttonY = 321;
				if (1 == type && layoutThird >= leftX - 75 && layoutThird <= leftX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
					MiscUtil.openUrl(Base64.buildServerUrl("secure", true, -323269441) + "m=dob/set_dob.ws", -2057888415);
					LocalWriter.setResponseLines(Constants2.pageOpenedLine1, Constants2.pageOpenedLine2, Constants2.pageOpenedLine3, (byte) 1);
					Geometry2.setLoginScreen(6, 2041284869);
					return;
				}

				int rightX = 180 + ErrorContext.loginBoxX * -1572042069 + 80;
				if (1 == type && layoutThird >= rightX - 75 && layoutThird <= rightX + 75) {
					if(guard <= 162)return;
					if (y >= buttonY - 20) {
						if(guard <= 162)return;
						if (y <= 20 + buttonY) {
							FriendsManager.updateLoginState(true, 207902835);
						}
					}
				}
			} else if (ErrorContext.loginIndex * -505223025 == 33) {
				// loginIndex 33: the upper button opens the info page without returning, and the
				// lower one calls updateLoginState(true).
				int buttonX = ErrorContext.loginBoxX * -1572042069 + 180;
				int buttonY = 276;
				if (1 == type && layoutThird >= buttonX - 75 && layoutThird <= buttonX + 75) {
					if(guard <= 162)return;
					if (y >= buttonY - 20 && y <= buttonY + 20) {
						if(guard <= 162)return;
						MiscUtil.openUrl(Constants2.infoPageUrl, -1261954397);
					}
				}

				int secondX = -1572042069 * ErrorContext.loginBoxX + 180;
				int secondY = 326;
				if (1 == type) {
					if(guard <= 162)return;
					if (layoutThird >= secondX - 75 && layoutThird <= secondX + 75) {
						if(guard <= 162)return;
						if (y >= secondY - 20) {
							if(guard <= 162)return;
							if (y <= 20 + secondY) {
								if(guard <= 162)return;
								FriendsManager.updateLoginState(true, 906954570);
							}
						}
					}
				}
			} else if (34 == -505223025 * ErrorContext.loginIndex) {
				// loginIndex 34 repeats the world-list button logic at y 276. A hit returns
				// whether or not loadLocations succeeds.
				int buttonX = 180 + -1572042069 * ErrorContext.loginBoxX;
				int buttonY = 276;
				if (1 == type) {
					if(guard <= 162)return;
					if (layoutThird >= buttonX - 75 && layoutThird <= buttonX + 75 && y >= buttonY - 20) {
						if(guard <= 162)return;
						if (y <= 20 + buttonY) {
							if(guard <= 162)return;
							if (Region.loadLocations(1221528201)) {
								ErrorContext.worldSelectOpen = true;
								ErrorContext.scrollTicks = 0;
								ErrorContext.scrollLimit = 0;
							}

							return;
						}
					}
				}

				// This screen tries loadLocations on every tick while Downloader.pendingDownload is present,
				// not only on a click.
				if (Downloader.pendingDownload != null) {
					if(guard <= 162)return;
					if (Region.loadLocations(1462721845)) {
						ErrorContext.worldSelectOpen = true;
						ErrorContext.scrollTicks = 0;
						ErrorContext.scrollLimit = 0;
					}
				}

				int secondX = 180 + -1572042069 * ErrorContext.loginBoxX;
				int secondY = 326;
				// The lower button gives up through updateLoginState(false). It is still reached
				// on a tick where the world list was opened from a pending download.
				if (type == 1 && layoutThird >= secondX - 75 && layoutThird <= secondX + 75 && y >= secondY - 20 && y <= 20 + secondY) {
					FriendsManager.updateLoginState(false, 117762130);
				}
			}
		}
	}
}
