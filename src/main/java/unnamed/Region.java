/*
 * Holds two separate groups of int fields: a box given as a center and an extreme on each axis,
 * read through the AABB getters, and a width, height and offset group with derived half sizes.
 * Each constructor fills one group and leaves the other at zero. Every field is stored multiplied
 * by a constant and read back multiplied by another, so the raw fields only make sense through the
 * getters and helper methods. The static methods serve the wider client: setViewport fits the
 * viewport to zoom and aspect limits, loadLocations polls a world list download and sorts it with
 * RenderState.sortEntries, parseLong parses signed decimal text, sendAction gates a menu entry and
 * hitTest checks a point against a widget's fractional bounds. Most methods rethrow
 * RuntimeException through FriendsManager.wrapException with a short tag.
 */
package unnamed;

import java.net.URL;

import net.runelite.api.AABB;

public class Region implements AABB {

	public static final int MAX_LEVEL = 72;

	static final int DEFAULT_SIZE = 145;

	Region parent;

	/**
	 * Stored multiplied by a constant in the constructor, like every field below.
	 */
	int key;

	int centerX;

	int centerY;

	int centerZ;

	int extremeX;

	int extremeY;

	int extremeZ;

	/**
	 * Despite the name, this returns getCenterY() plus getExtremeY(), because both products use
	 * the getters' constants; the dummy argument is ignored.
	 */
	int computeSumZX(byte dummy)
	{
		try {
			return extremeY * -445817133 + centerY * -895783903;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.aa(" + ')');
		}
	}

	/**
	 * Equals getCenterX() plus getExtremeX(); int multiplication distributes with wraparound, so
	 * the sum matches the getters exactly.
	 */
	int computeSumXS(int dummy) {
		try {
			return centerX * 144880711 + extremeX * 808852019;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.af(" + ')');
		}
	}

	/**
	 * Equals getCenterY() minus getExtremeY(), since subtracting the negative product adds it
	 * back.
	 */
	int computeDiffYX(int dummy)
	{
		try {
			return centerY * -895783903 - -445817133 * extremeY;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.ae(" + ')');
		}
	}

	/**
	 * Equals getCenterZ() minus getExtremeZ(); the same value is returned by diffZPShift,
	 * diffZPAlt, diffZPCheck and diffZP without the exception wrapping.
	 */
	int computeDiffZP(byte dummy) {
		try {
			return 1861679013 * centerZ - -938652889 * extremeZ;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.as(" + ')');
		}
	}

	/**
	 * Equals getCenterX() minus getExtremeX().
	 */
	int diffXS(byte dummy)
	{
		try {
			return 144880711 * centerX - 808852019 * extremeX;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.ag(" + ')');
		}
	}

	/**
	 * Same value as computeSumXS, without the exception wrapping.
	 */
	int sumXSAlt()
	{
		return centerX * 144880711 + extremeX * 808852019;
	}

	int scaledX()
	{
		return centerX * 808852019;
	}

	int sumYZ(int dummy)
	{
		try {
			return centerZ * 1861679013 + centerY * -938652889;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.ax(" + ')');
		}
	}

	public static int sumZChecked(Region region, int dummy) {
		if(region == null) {
			region.sumYZ(dummy);
		}
		try {
			// For a non-null region this is getCenterZ() plus getExtremeZ() of that region; the
			// dummy argument only matters in the null branch.
			return 1861679013 * region.centerZ + region.extremeZ * -938652889;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.ax(" + ')');
		}
	}

	/**
	 * Same sum as sumZChecked with no wrapping; sumZAlt below is identical.
	 */
	public static int sumZ(Region region) {
		return 1861679013 * region.centerZ + region.extremeZ * -938652889;
	}

	public static int sumZAlt(Region region) {
		return 1861679013 * region.centerZ + region.extremeZ * -938652889;
	}

	/**
	 * Static form of computeDiffZP: center Z minus extreme Z of the given region.
	 */
	public static int diffZ(Region region)
	{
		return 1861679013 * region.centerZ - -938652889 * region.extremeZ;
	}

	int diffZPShift() {
		return 1861679013 * centerZ - -938652889 * extremeZ;
	}

	/**
	 * Reads only the two counts of the given Animation2; each is multiplied by its own constant
	 * and the products are added with int wraparound.
	 */
	public static int animationDelta(Animation2 animation2) {
		return animation2.primaryCount * 1116367670 - -1713626536 * animation2.secondaryCount;
	}

	int sumXSAlt_1() {
		return centerX * 144880711 + extremeX * 808852019;
	}

	int diffZPAlt() {
		return 1861679013 * centerZ - -938652889 * extremeZ;
	}

	int diffZPCheck() {
		return 1861679013 * centerZ - -938652889 * extremeZ;
	}

	int diffZP() {
		return 1861679013 * centerZ - -938652889 * extremeZ;
	}

	int diffZPWeighted() {
		return centerZ * 1861679013 - -1866804880 * extremeZ;
	}

	int computeWeightedXS() {
		return -629799953 * centerX + extremeX * -714420659;
	}

	/**
	 * Fills only the box group; width, height, offsets and the half sizes keep their default zero.
	 * Each argument is multiplied by its own constant before storage, so a raw field generally
	 * differs from the value passed in.
	 */
	Region(int key,int centerX,int centerY,int centerZ,int extremeX,int extremeY,int extremeZ) {
		this.key = key * 379684381;
		this.centerX = centerX * -237456009;
		this.centerY = centerY * -1999693855;
		this.centerZ = centerZ * 1135810605;
		this.extremeX = extremeX * 1351250171;
		this.extremeY = extremeY * -1348294309;
		this.extremeZ = extremeZ * -1041402729;
	}

	/**
	 * Each getter multiplies its stored field by a fixed constant, and the sum and difference
	 * helpers above are built from the same products.
	 */
	@Override
	public int getCenterX()
	{
		return centerX * 144880711;
	}

	@Override
	public int getCenterY() {
		return centerY * -895783903;
	}

	@Override
	public int getCenterZ() {
		return centerZ * 1861679013;
	}

	@Override
	public int getExtremeX() {
		return extremeX * 808852019;
	}

	@Override
	public int getExtremeY()
	{
		return extremeY * -445817133;
	}

	@Override
	public int getExtremeZ()
	{
		return extremeZ * -938652889;
	}

	// Keeps the zoom within its limits, letterboxing the viewport where needed
	final static void setViewport(int x, int y, int width, int height, boolean clear, int dummy) {
		// The zone is set before any letterbox bars are drawn further down.
		if(clear) Rasterizer2.setZone(DayTime.currentEntry);

		// Both sizes are clamped to at least 1 because width and height are used as divisors in
		// the aspect and zoom formulas below.
		if(width < 1) width = 1;
		if(height < 1) height = 1;

		// Heights below 334 use zoomAtMinHeight, heights of 434 or more use zoomAtMaxHeight, and
		// heights in between interpolate linearly; a height of 384 gives an offset of 50, about
		// halfway between the two.
		int heightOffset = height - 334;
		double aspectWidth;
		if(heightOffset < 0) {
			aspectWidth = client.zoomAtMinHeight;
		} else if(heightOffset >= 100) {
			aspectWidth = client.zoomAtMaxHeight;
		} else {
			aspectWidth = (client.zoomAtMaxHeight - client.zoomAtMinHeight) * heightOffset / 100 + client.zoomAtMinHeight;
		}
		// Aspect measure of the requested area at this zoom; a 512 by 334 area at zoom 1.0 gives
		// 334 * 1.0 * 512 / (512 * 334) = 1.0.
		double a = height * aspectWidth * 512.0 / (width * 334);

		// Too low: the zoom is recomputed so the measure equals minAspectRatio. If that zoom
		// exceeds maxZoom, the zoom is clamped and the width narrowed instead, with equal black
		// bars left and right.
		if(a < client.minAspectRatio) {
			double limit = client.minAspectRatio;
			aspectWidth = limit * width * 334.0 / (height * 512);

			if(aspectWidth > client.maxZoom) {
				aspectWidth = client.maxZoom;
				// Half of the width that the clamped zoom cannot fill at the limit aspect; one bar
				// of this width goes on each side.
				int a2 = (int)((width - height * aspectWidth * 512.0 / (limit * 334.0)) / 2.0);

				// Bars are drawn only when clear is set, but x and width are narrowed either way
				// so the stored viewport matches.
				if(clear) {
					AbstractRenderer.finishFrame();
					AbstractRenderer.drawSprite(x, y, a2, height, 0xFF000000);
					AbstractRenderer.drawSprite(x + width - a2,y,a2,height,0xFF000000);
				}

				x = x + a2;
				width = width - a2 * 2;
			}
		}
		else if(a > client.maxAspectRatio) {
			// Mirror case for an aspect that is too high: the zoom is recomputed for
			// maxAspectRatio, and if it falls below minZoom the height is trimmed instead, with
			// bars at the top and bottom.
			double limit = client.maxAspectRatio;
			aspectWidth = limit * width * 334.0 / (height * 512);

			if(aspectWidth < client.minZoom) {
				aspectWidth = client.minZoom;
				int newHeight = (int)((height - limit * width * 334.0 / (aspectWidth * 512.0)) / 2.0);

				if(clear) {
					AbstractRenderer.finishFrame();
					AbstractRenderer.drawSprite(x, y, width, newHeight, 0xFF000000);
					AbstractRenderer.drawSprite(x,height + y - newHeight,width,newHeight,0xFF000000);
				}

				y = newHeight + y;
				height = height - newHeight * 2;
			}
		}

		// Zoom scaled by the final height; a height of 334 at zoom 512 stores 512, before the
		// storage constant is applied.
		client.viewportZoom = (int)(height * aspectWidth / 334.0) * 642112123;

		// resizeViewport runs only when the size differs from the stored one, read back through
		// its constants, so repeat calls with the same size skip it.
		if(width != client.viewportWidth * 922573337 || height != client.viewportHeight * -213322983) {
			client.resizeViewport(width,height);
		}

		// Position and size are stored last, after any letterbox trimming, each multiplied by its
		// storage constant.
		client.viewportX = x * 2079886997;
		client.viewportY = y * 1167274037;
		client.viewportWidth = width * -129539543;
		client.viewportHeight = height * -1757103831;
	}

	/**
	 * Returns the buffer's own array reference, so writes through it change the buffer.
	 */
	public static short[] getShortData(ByteStream buffer) {
		return buffer.shortData;
	}

	/**
	 * Polled repeatedly. The first call starts the request and returns false, later calls return
	 * false until isOutdated reports true, and then the list is parsed, sorted and true is
	 * returned. A dummy at or below 818837815 raises IllegalStateException, which the inner catch
	 * turns into a false return.
	 */
	static boolean loadLocations(int dummy) {
		try {
			try {
				if(Downloader.pendingDownload == null) {
					if(dummy <= 818837815) throw new IllegalStateException();

					Downloader.pendingDownload = MeComparator.playerCache.request(new URL(ModelLoader.worldListUrl),1421279252);
					return false;
				}

				if(!Downloader.pendingDownload.isOutdated(37675302)) return false;

				if(dummy <= 818837815) throw new IllegalStateException();

				byte[] data = Downloader.pendingDownload.getData(2043655076);

				ByteBuffer3 buffer = new ByteBuffer3(data);
				// The leading int is read and discarded; it must be consumed so the count that
				// follows is read from the right position.
				buffer.readInt(75793293);

				// The count is an unsigned short, so 0 to 65535 entries; a count of 0 gives an
				// empty array, and the sort then has nothing to do because its range is 0 to -1.
				WorldEntry.worldCount = buffer.readUnsignedShort(-434303942) * 1246671811;
				WorldEntry.worlds = new WorldEntry[718755051 * WorldEntry.worldCount];

				for(int i = 0; i < 718755051 * WorldEntry.worldCount; ++i) {
					if(dummy <= 818837815) throw new IllegalStateException();

					WorldEntry.worlds[i] = new WorldEntry();
					WorldEntry.worlds[i].numericId = buffer.readUnsignedShort(1827076258) * 702905091;
					WorldEntry.worlds[i].typesMask = buffer.readInt(-2050814454) * -1880337577;
					WorldEntry.worlds[i].address = ByteBuffer3.readString(buffer,(byte) 6);
					WorldEntry.worlds[i].activity = ByteBuffer3.readString(buffer,(byte)6);
					WorldEntry.worlds[i].west = buffer.readUnsignedByte((byte) -12) * 1943357229;
					WorldEntry.worlds[i].playerCount = buffer.readShort(-146893698) * 1823125251;
					WorldEntry.worlds[i].post(-1);
					// The parse position is kept as order, which sortEntries uses for sort key 2.
					WorldEntry.worlds[i].order = i * -1748006293;
				}

				RenderState.sortEntries(WorldEntry.worlds, 0, WorldEntry.worlds.length - 1, WorldEntry.sortColumns, WorldEntry.sortReverseFlags, (short) 11341);
				// The request is cleared on success and on failure, so a later call always starts
				// a new download.
				Downloader.pendingDownload = null;
				return true;
			} catch (Exception exception) {
				exception.printStackTrace();
				Downloader.pendingDownload = null;
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.ag(" + ')');
		}
	}

	/**
	 * Returns -1 without touching the menu when actions are disabled or the tile check fails;
	 * otherwise returns whatever menu.submit returns.
	 */
	final static int sendAction(String option,String target,int opcode,int p1,int p2,int p3,int p4,boolean action,int plane,int dummy) {
		try {
			if(client.actionsDisabled) {
				if(dummy != 1907375409) {
					throw new IllegalStateException();
				}
				return -1;
			} else if(!AccessChecker.canReachTile(plane,opcode,477429724)) {
				return -1;
			} else return client.menu.submit(option,target,opcode,p1,p2,p3,p4,action,plane,-2089985753);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.fg(" + ')');
		}
	}

	/**
	 * Only decimal digits are accepted: letters map to 10 to 35 and are then rejected by the digit
	 * check. A leading minus or plus sign is allowed only at index 0. Empty text or a sign alone
	 * throws NumberFormatException, which the catch passes through wrapException like any other
	 * RuntimeException.
	 */
	public static long parseLong(CharSequence str,int dummy) {
		try {
			int index = str.length();
			boolean teller = false;
			long d = 0L;
			boolean dev = false;

			for(int i = 0; i < index; ++i) {
				if(dummy != 1030063993) throw new IllegalStateException();

				int digit = str.charAt(i);

				if(i == 0) {
					if(dummy != 1030063993) throw new IllegalStateException();

					if(45 == digit) {
						if(dummy != 1030063993) throw new IllegalStateException();

						teller = true;
						continue;
					}

					if(digit == 43) {
						if(dummy != 1030063993) throw new IllegalStateException();

						continue;
					}
				}

				if(digit >= 48 && digit <= 57) {
					if(dummy != 1030063993) throw new IllegalStateException();

					digit -= 48;
				} else if(digit >= 65 && digit <= 90) {
					if(dummy != 1030063993) throw new IllegalStateException();

					digit -= 55;
				} else {
					if(digit < 97 || digit > 122) {
						if(dummy != 1030063993) throw new IllegalStateException();

						throw new NumberFormatException();
					}

					if(dummy != 1030063993) throw new IllegalStateException();

					digit -= 87;
				}

				if(digit >= 10) {
					if(dummy != 1030063993) throw new IllegalStateException();

					throw new NumberFormatException();
				}

				// Negative numbers are built from negative digits, so "-12" goes 0, -1, -12 and
				// Long.MIN_VALUE can be reached without overflowing.
				if(teller) {
					if(dummy != 1030063993) throw new IllegalStateException();

					digit = -digit;
				}

				long newd = 10L * d + (long)digit;
				// Overflow check: if dividing the new value by 10 does not give back d, the
				// multiplication wrapped.
				if(newd / 10L != d) {
					throw new NumberFormatException();
				}

				d = newd;
				dev = true;
			}

			if(!dev) {
				if(dummy != 1030063993) throw new IllegalStateException();

				throw new NumberFormatException();
			} else {
				return d;
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.al(" + ')');
		}
	}

	public static void setCurrentSource(Archive source,int dummy) {
		try {
			// Sets a shared static that other code reads as the current source.
			Operator.currentSource = source;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "fw.ag(" + ')');
		}
	}
  /**
   * Size and offset group, filled only by the second constructor and stored scaled like the box
   * fields.
   */
  int     width;
  int     height;
  int     offsetX;
  int     offsetY;
  int     halfWidth;
  int     halfHeight;
  int     radiusSquared;
  
  // Checks whether the point lies inside the widget's relative bounds, scaled by its size.
  public static boolean hitTest(Widget2 widget, int x, int y, int originX, int originY) {
    // Only widgets of type 11 that have a boundsSource and pass isActive are tested; any other
    // widget returns false.
    if (-148762541 * widget.type == 11 && widget.boundsSource != null && widget.isActive(-1957746210)) {
      int surfaceX = x - originX;
      int surfaceY = y - originY;
      // The four floats are fractions of the widget size in the order x, y, width, height. With a
      // read width of 200, a height of 100 and fractions 0.25, 0.5, 0.5, 0.25, the box spans x 50
      // to 150 and y 50 to 75.
      int localX = (int) (widget.boundsSource.getFloatValues(-1835587001)[0] * (1518404257 * widget.width));
      int localY = (int) (widget.boundsSource.getFloatValues(-1259439738)[1] * (-499109713 * widget.height));
      int right = localX + (int) (widget.boundsSource.getFloatValues(-1736469825)[2] * (widget.width * 1518404257));
      int bottom = localY + (int) (widget.boundsSource.getFloatValues(-1988188615)[3] * (-499109713 * widget.height));
      // The left and top edges count as inside and the right and bottom edges do not.
      if (surfaceX >= localX && surfaceY >= localY && surfaceX < right && surfaceY < bottom)
	return true;
      return false;
    }
    return false;
  }
  
  /**
   * Builds the same text as toString, for example "64x32 (offset 0,0)", from the given region.
   */
  public static String describe(Region region) {
    return (String.format("%dx%d (offset %d,%d)",
			  new Object[] { Integer.valueOf(region.width * -593442363),
					 Integer.valueOf(-1525036371 * region.height),
					 Integer.valueOf(region.offsetX * -1516381381),
					 Integer.valueOf(592492405 * region.offsetY) }));
  }
  
  @Override
  public String toString() {
    try {
      return String
	.format("%dx%d (offset %d,%d)",
		new Object[] { Integer.valueOf(width * -593442363), Integer.valueOf(-1525036371 * height),
			       Integer.valueOf(offsetX * -1516381381),
			       Integer.valueOf(592492405 * offsetY) });
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception,
					 new StringBuilder().append("vd.toString(").append(')').toString());
    }
  }
  
  /**
   * Fills only the size group; the box fields stay zero. The half sizes use integer division, so a
   * width of 7 gives 3. radiusSquared adds the squares of halfWidth and halfHeight, each read
   * through its own constant, then scales the sum for storage. dummy1 and dummy2 are ignored.
   */
  Region(int width, int height, int offsetX, int offsetY, int dummy1, int dummy2) {
    this.width = 745000205 * width;
    this.height = height * -1827657435;
    this.offsetX = offsetX * -1206499853;
    this.offsetY = -243851043 * offsetY;
    halfWidth = width / 2 * -99128493;
    halfHeight = 293059081 * (height / 2);
    radiusSquared = (-1895726139
		     * (halfWidth * -2055860005 * (halfWidth * -2055860005)
			+ halfHeight * 1955591225 * (halfHeight * 1955591225)));
  }
}
