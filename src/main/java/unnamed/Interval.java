/*
 * Models a half-open integer range from start up to but not including end, plus an enabled flag
 * and a mark. start, end and mark are stored multiplied by one constant and read back multiplied
 * by another, so every write must use the store constant and every read the matching read
 * constant. Many methods repeat the same tests: whether a value lies in the range, lies at or past
 * the end, or whether start exceeds the mark while not exceeding the value. The static
 * computeRouteStep does not use these fields. It reads camera and player positions from shared
 * client state and walks a line across the current zone's tile flags to choose a level.
 */
package unnamed;

public class Interval {

	static final int MAX_DEPTH = 30;

	/**
	 * Starts false; only the constructor and the range setters change it, and isEnabled and
	 * isEnabledAt only report it.
	 */
	boolean enabled = false;
	int start;
	int end;
	/**
	 * Starts at zero and, like start, is stored multiplied by one constant and read back
	 * multiplied by another; containsLimit and the isAfterMark methods compare start against it.
	 */
	int mark = 0;
	public static int counter;

	/**
	 * True when the read-back start is greater than the read-back mark and not greater than value;
	 * with start 10 and mark 4, value 12 gives true and value 9 gives false. The guard is ignored.
	 */
	public boolean containsLimit(int value, int guard) {
		try {
			return 1004055579 * this.start > 1078873537 * this.mark && this.start * 1004055579 <= value;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qi.ae(" + ')');
		}
	}

	public void setMark(int v) {
		this.mark = -2051882431 * v;
	}

	/**
	 * Rewrites start, end and enabled in stored form but leaves mark untouched, as assignSpan,
	 * assignSpanAlt and assignRangeBounds also do.
	 */
	public void setRange(int start, int end, boolean enabled) {
		this.start = start * -1054781933;
		this.end = end * 1195620927;
		this.enabled = enabled;
	}

	public boolean isEnabledAt(int guard) {
		try {
			return this.enabled;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qi.af(" + ')');
		}
	}

	public void resetMark(int value, byte guard) {
		try {
			this.mark = -2051882431 * value;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qi.ax(" + ')');
		}
	}

	public Interval(int start, int end, boolean enabled) {
		this.start = start * -1054781933;
		this.enabled = enabled;
		this.end = 1195620927 * end;
	}

	public void assignSpan(int start, int end, boolean enabled) {
		this.start = start * -1054781933;
		this.end = end * 1195620927;
		this.enabled = enabled;
	}

	public void assignSpanAlt(int start, int end, boolean enabled) {
		this.start = start * -1054781933;
		this.end = end * 1195620927;
		this.enabled = enabled;
	}

	/**
	 * End is exclusive: with start 10 and end 20, value 15 gives true and 20 gives false. Once
	 * value reaches start, the guard must equal -2044733388 or IllegalStateException is thrown;
	 * values below start return false before any guard check.
	 */
	public boolean isWithin(int value, int guard) {
		try {
			if (value >= this.start * 1004055579) {
				if (guard != -2044733388) {
					throw new IllegalStateException();
				}
				if (value < this.end * -1663617601) {
					if (guard != -2044733388) {
						throw new IllegalStateException();
					}
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qi.aa(" + ')');
		}
	}

	public boolean isAfterMarkLimit(int value) {
		return this.start * 1004055579 > 1078873537 * this.mark && this.start * 1004055579 <= value;
	}

	public boolean isAfterMark(int value) {
		return this.start * 1004055579 > 1078873537 * this.mark && this.start * 1004055579 <= value;
	}

	public static void setRangeOf(Interval interval, int s, int e, boolean enabled, short guard) {
		if (interval == null) {
			interval.assignRangeBounds(s, s, enabled, guard);
		} else {
			try {
				interval.start = s * -1054781933;
				interval.end = e * 1195620927;
				interval.enabled = enabled;
			} catch (RuntimeException ex) {
				throw FriendsManager.wrapException(ex, "qi.ag(" + ')');
			}
		}
	}

	public boolean inRange(int value) {
		return value >= this.start * 1004055579 && value < this.end * -1663617601;
	}

	/**
	 * True only for values at or after end; with start 10 and end 20, 25 gives true while 5 and 15
	 * give false. When value is not within the range, the guard must be negative, else
	 * IllegalStateException is thrown.
	 */
	public boolean isOutside(int value, byte guard) {
		try {
			if (!this.isWithin(value, -2044733388)) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				if (value >= -1663617601 * this.end) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qi.as(" + ')');
		}
	}

	public static boolean rangeContains(Interval interval, int value) {
		if (interval == null) {
			interval.inRangeStart(value);
		}

		return value >= interval.start * 1004055579 && value < interval.end * -1663617601;
	}

	/**
	 * Same result as isOutside without its guard check; isPastEndAlt and isPastEndOther repeat it
	 * exactly.
	 */
	public boolean isPastEnd(int value) {
		return this.isWithin(value, -2044733388) ? false : value >= -1663617601 * this.end;
	}

	public boolean isPastEndAlt(int value) {
		return this.isWithin(value, -2044733388) ? false : value >= -1663617601 * this.end;
	}

	public boolean isPastEndOther(int value) {
		return this.isWithin(value, -2044733388) ? false : value >= -1663617601 * this.end;
	}

	public boolean inRangeExclusive(int value) {
		return value >= this.start * 1004055579 && value < this.end * -1663617601;
	}

	/**
	 * The guard must be above 4, since every checked branch otherwise throws
	 * IllegalStateException. The zone level is returned early when all roofs are hidden, when
	 * the focus tile is outside the zone, or when the target lies outside the zone's width and
	 * height.
	 */
	static final int computeRouteStep(byte guard) {
		try {
			if (Skeleton.renderer.areRoofsHidden((byte) 1)) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				return DayTime.currentEntry.plane * 1013429613;
			}
			// Three is returned when no tile flagged with 4 is met, either on the line walk or at
			// the player's tile; each flagged tile overwrites it with the zone's current plane.
			int result = 3;
			// Shifting right by 7 divides the position by 128, giving the indices used for
			// tileFlags and isInBounds.
			int playerX = client.localPlayerX * 1074683503 >> 7;
			int playerY = 608030585 * client.localPlayerY >> 7;
			int limit = SoundMixer.scale(310, 205147681);
			// The line walk runs only while the camera pitch is below the scaled limit; otherwise
			// control goes straight to the player tile check.
			if (client.cameraPitch.getValue(-531806946) < limit) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				int targetX;
				int targetY;
				// Camera mode 1 walks toward the focus point; any other mode walks toward the
				// player's tile.
				if (1 == client.cameraMode * -1083562779) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					targetX = -978053915 * RenderState.focusX >> 7;
					targetY = 952855949 * Animator.focusY >> 7;
				} else {
					targetX = playerX;
					targetY = playerY;
				}
				int x = -1706605685 * TimedLruCache.cameraX >> 7;
				int y = CacheKind.cameraY * -1541597223 >> 7;
				if (!DayTime.currentEntry.isInBounds(x, y, 987090750)) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					return DayTime.currentEntry.plane * 1013429613;
				}
				if (targetX < 0) {
					return DayTime.currentEntry.plane * 1013429613;
				}
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				if (DayTime.currentEntry.sizeX * 675411585 <= targetX) {
					return DayTime.currentEntry.plane * 1013429613;
				}
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				if (targetY < 0) {
					return DayTime.currentEntry.plane * 1013429613;
				}
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				if (DayTime.currentEntry.sizeY * -1391769477 <= targetY) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					return DayTime.currentEntry.plane * 1013429613;
				}
				// walk the line from (x, y) to the target; any tile flagged with 4 on the way sets the result
				if ((DayTime.currentEntry.tileFlags[DayTime.currentEntry.plane * 1013429613][x][y] & 4) != 0) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					result = DayTime.currentEntry.plane * 1013429613;
				}
				// Absolute distances on each axis decide which axis steps on every iteration and
				// which one follows by fraction.
				int distanceX;
				if (targetX > x) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					distanceX = targetX - x;
				} else {
					distanceX = x - targetX;
				}
				int distanceY;
				if (targetY > y) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					distanceY = targetY - y;
				} else {
					distanceY = y - targetY;
				}
				if (distanceX > distanceY) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					// step is the minor-axis slope in 16.16 fixed point and fraction starts at one
					// half, so the minor axis moves whenever the accumulator reaches 65536. From
					// (0,0) to (4,2), step is 32768 and the tiles checked are (1,0), (1,1), (2,1),
					// (3,1), (3,2) and (4,2).
					int step = distanceY * 65536 / distanceX;
					int fraction = 32768;
					while (x != targetX) {
						if (guard <= 4) {
							throw new IllegalStateException();
						}
						if (x < targetX) {
							if (guard <= 4) {
								throw new IllegalStateException();
							}
							x++;
						} else if (x > targetX) {
							if (guard <= 4) {
								throw new IllegalStateException();
							}
							x--;
						}
						if ((DayTime.currentEntry.tileFlags[DayTime.currentEntry.plane * 1013429613][x][y] & 4) != 0) {
							if (guard <= 4) {
								throw new IllegalStateException();
							}
							result = DayTime.currentEntry.plane * 1013429613;
						}
						fraction += step;
						if (fraction >= 65536) {
							if (guard <= 4) {
								throw new IllegalStateException();
							}
							fraction -= 65536;
							if (y < targetY) {
								if (guard <= 4) {
									throw new IllegalStateException();
								}
								y++;
							} else if (y > targetY) {
								if (guard <= 4) {
									throw new IllegalStateException();
								}
								y--;
							}
							if ((DayTime.currentEntry.tileFlags[DayTime.currentEntry.plane * 1013429613][x][y] & 4) != 0) {
								if (guard <= 4) {
									throw new IllegalStateException();
								}
								result = DayTime.currentEntry.plane * 1013429613;
							}
						}
					}
				} else if (distanceY > 0) {
					int step = 65536 * distanceX / distanceY;
					int fraction = 32768;
					while (y != targetY) {
						if (guard <= 4) {
							throw new IllegalStateException();
						}
						if (y < targetY) {
							if (guard <= 4) {
								throw new IllegalStateException();
							}
							y++;
						} else if (y > targetY) {
							if (guard <= 4) {
								throw new IllegalStateException();
							}
							y--;
						}
						if (0 != (DayTime.currentEntry.tileFlags[DayTime.currentEntry.plane * 1013429613][x][y] & 4)) {
							if (guard <= 4) {
								throw new IllegalStateException();
							}
							result = DayTime.currentEntry.plane * 1013429613;
						}
						fraction += step;
						if (fraction >= 65536) {
							if (guard <= 4) {
								throw new IllegalStateException();
							}
							fraction -= 65536;
							if (x < targetX) {
								x++;
							} else if (x > targetX) {
								if (guard <= 4) {
									throw new IllegalStateException();
								}
								x--;
							}
							if (0 != (DayTime.currentEntry.tileFlags[DayTime.currentEntry.plane * 1013429613][x][y] & 4)) {
								if (guard <= 4) {
									throw new IllegalStateException();
								}
								result = DayTime.currentEntry.plane * 1013429613;
							}
						}
					}
				}
			}

			// The player's tile is checked after the walk whatever the camera did; a player
			// outside the zone returns the plane instead of the result.
			if (!DayTime.currentEntry.isInBounds(playerX, playerY, 987090750)) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				return DayTime.currentEntry.plane * 1013429613;
			}
			if ((DayTime.currentEntry.tileFlags[DayTime.currentEntry.plane * 1013429613][playerX][playerY] & 4) != 0) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				result = DayTime.currentEntry.plane * 1013429613;
			}
			return result;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qi.cm(" + ')');
		}
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Same half-open test as inRange, inRangeExclusive and rangeContains.
	 */
	public boolean inRangeStart(int value) {
		return value >= this.start * 1004055579 && value < this.end * -1663617601;
	}

	/**
	 * The guard is not checked; exceptions from the assignments are rewrapped with the same string
	 * that setRangeOf uses.
	 */
	public void assignRangeBounds(int start, int end, boolean enabled, short guard) {
		try {
			this.start = start * -1054781933;
			this.end = end * 1195620927;
			this.enabled = enabled;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qi.ag(" + ')');
		}
	}
}
