/*
 * Turns positive long values into display names by reading them as base-37 digits over ALPHABET.
 * It also holds two static routines: one advances a queue of pending sound slots and hands the
 * ones whose delay has run out to a mixer, and one draws the login screen. The three name methods
 * share the same digit loop and differ only in how the character variable is typed.
 * processSoundQueue reads and writes SoundSlot fields in place, so slot state carries over from
 * one call to the next. drawLoginScreen reads login state from static fields on ErrorContext and
 * client, and writes the frame offsets into ErrorContext and LayoutState before drawing anything
 * with them.
 */
package unnamed;

public final class NameCodec
{

  /**
   * Digit table for the name methods: index 0 is '_', 1 to 26 are 'a' to 'z', and 27 to 36 are '0'
   * to '9'. A base-37 digit is therefore used directly as an index into these 37 entries.
   */
  public static final char[] ALPHABET = { '_', 'a', 'b', 'c', 'd', 'e', 'f', 'g',
      'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o',
      'p', 'q', 'r', 's', 't', 'u', 'v', 'w',
      'x', 'y', 'z', '0', '1', '2', '3', '4',
      '5', '6', '7', '8', '9' };

  static final int BUFFER_SIZE = 131072;


  static final int CHUNK_COUNT = 4;


  /**
   * Entry i holds Math.pow(37, i) cast to long, for i from 0 to 11, and is filled once by the
   * static block below.
   */
  static long[] POWERS_OF_37 = new long[12];


  static
  {
    for (int i = 0; i < POWERS_OF_37.length; i++)
    {
      POWERS_OF_37[i] = (long) Math.pow(37.0D, i);
    }
  }


  /**
   * Decodes name as base-37 digits, lowest first, appending one ALPHABET character per digit and
   * reversing the builder at the end. A '_' digit becomes a non-breaking space and uppercases the
   * character that ends up right after it in the result; the first character is uppercased too.
   * Example: 1371 = 1*37^2 + 0*37 + 2 yields 'b', then '_' (turning 'b' into 'B'), then 'a'. That
   * gives "B", space, "a", which is returned as "A", space, "B".
   */
  public static String toName(long name)
  {
    // Zero or negative values have no digits to decode, so they return null, as do values at or
    // above the fixed upper limit.
    if (name <= 0L || name >= 6582952005840035281L)
    {
      return null;
    }
    // A lowest digit of 0 ('_') is rejected because the underscore branch uppercases the
    // previously appended character. For the first digit the builder is still empty, so that
    // branch would call setCharAt with index -1.
    if (0L == name % 37L)
    {
      return null;
    }
    // Counts the base-37 digits only to size the builder; for example, 1371 has three.
    int length = 0;
    for (long temp = name; temp != 0L; temp /= 37L)
    {
      length++;
    }
    StringBuilder nameBuilder = new StringBuilder(length);
    while (0L != name)
    {
      // name is replaced by the quotient first, so temp - name * 37 is the remainder, which is the
      // current lowest digit.
      long temp = name;
      name /= 37L;
      char c = ALPHABET[(int) (temp - name * 37L)];
      // The builder is reversed at the end, so the character appended just before this one is the
      // one that follows the underscore in the result. Two underscores in a row uppercase a
      // non-breaking space, which leaves it unchanged.
      if ('_' == c)
      {
        int idx = nameBuilder.length() - 1;
        nameBuilder.setCharAt(idx, Character.toUpperCase(nameBuilder
            .charAt(idx)));
        c = '\u00A0';
      }
      nameBuilder.append(c);
    }
    // After reversing, the most significant digit comes first. It is never '_', because the loop
    // stops once the quotient reaches zero, so the top digit is always nonzero.
    nameBuilder.reverse();
    nameBuilder.setCharAt(0, Character
        .toUpperCase(nameBuilder.charAt(0)));
    return nameBuilder.toString();
  }


  /**
   * Gives the same result as toName for every input: the same range checks, digit loop, underscore
   * handling and capitalization.
   */
  public static String toNameChars(long name)
  {
    if (name <= 0L || name >= 6582952005840035281L)
    {
      return null;
    }
    if (0L == name % 37L)
    {
      return null;
    }
    int length = 0;
    for (long temp = name; temp != 0L; temp /= 37L)
    {
      length++;
    }
    StringBuilder nameBuilder = new StringBuilder(length);
    while (0L != name)
    {
      long temp = name;
      name /= 37L;
      char c = ALPHABET[(int) (temp - name * 37L)];
      if ('_' == c)
      {
        int idx = nameBuilder.length() - 1;
        nameBuilder.setCharAt(idx, Character.toUpperCase(nameBuilder
            .charAt(idx)));
        c = '\u00A0';
      }
      nameBuilder.append(c);
    }
    nameBuilder.reverse();
    nameBuilder.setCharAt(0, Character
        .toUpperCase(nameBuilder.charAt(0)));
    return nameBuilder.toString();
  }


  /**
   * Same decoding as toName, but each ALPHABET entry is held as an int code point and compared
   * with 95, the code point of '_'. The returned string is identical.
   */
  public static String toNameCodes(long name)
  {
    if (name <= 0L || name >= 6582952005840035281L)
    {
      return null;
    }
    if (0L == name % 37L)
    {
      return null;
    }
    int length = 0;
    for (long temp = name; temp != 0L; temp /= 37L)
    {
      length++;
    }
    StringBuilder nameBuilder = new StringBuilder(length);
    while (0L != name)
    {
      long temp = name;
      name /= 37L;
      int character = ALPHABET[(int) (temp - name * 37L)];
      if (95 == character)
      {
        int idx = nameBuilder.length() - 1;
        nameBuilder.setCharAt(idx, Character.toUpperCase(nameBuilder
            .charAt(idx)));
        // 160 is the code point of U+00A0, the same separator that toName and toNameChars write.
        character = 160;
      }
      nameBuilder.append((char) character);
    }
    nameBuilder.reverse();
    nameBuilder.setCharAt(0, Character
        .toUpperCase(nameBuilder.charAt(0)));
    return nameBuilder.toString();
  }


  /**
   * Throws Error whenever called, so no instance can be built; every member of the class is
   * static.
   */
  NameCodec() throws Throwable
  {
    throw new Error();
  }


  /**
   * Walks each slot of soundQueue once per call. It counts the slot's delay down, drops expired
   * slots, loads the slot's sound model on first use and, once the delay is negative, passes a
   * SampleBuffer to mixer. The count handed to SampleBuffer.create comes from linkable: the height
   * value for slots without a location, or the y value scaled down by distance for slots with one.
   * Positional slots that are out of range or not audible only get their delay reset. Any
   * RuntimeException is rewrapped with a tag through FriendsManager.wrapException.
   */
  public static void processSoundQueue(SoundQueue soundQueue, WorldViewManager worldViews, AudioMixer mixer,
                                          Archive archive, QueueLinkable linkable, boolean z, int i) {
    try {
      // defaultCount serves slots whose location is 0. fullCount is the maximum that distance
      // scaling shrinks for positional slots.
      int defaultCount = linkable.getHeight(-158777936);
      int fullCount = linkable.getY(1480965074);
      for (int i1 = 0; i1 < SoundQueue.getSize(soundQueue, -1802010187); i1++) {
        if (i == -1155729779) {
          throw new IllegalStateException();
        }
        SoundSlot slot = SoundQueue.getSlot(soundQueue, i1, (byte) 41);
        // The delay moves one step on every call, whether or not the slot plays.
        slot.delay -= 474873605;
        if (slot.delay * 159380941 < -10) {
          if (i == -1155729779) {
            throw new IllegalStateException();
          }
          // Removing shifts later slots down by one, so i1 is stepped back to visit the slot that
          // now sits at this index.
          SoundQueue.removeAt(soundQueue, i1, (byte) 106);
          i1--;
        } else {
          ModelDecoder model = slot.effect;
          if (model == null) {
            if (i == -1155729779) {
              return;
            }
            // The loader is given the sound id together with the last file index of that id's
            // group in archive.
            int i2 = archive.getFileCount(slot.soundId * 867579779, 1571870113) - 1;
            model = ModelDecoder.loadSoundFourth(archive, 867579779 * slot.soundId, i2);
            // slot.effect stays null, so the load is tried again on the next call.
            if (model == null) {
              continue;
            }
            if (i == -1155729779) {
              throw new IllegalStateException();
            }
            // The value from trimSilenceChecked is added to the delay before the model is cached
            // on the slot, so this adjustment happens only on the load that succeeds.
            slot.delay += model.trimSilenceChecked() * 474873605;
            slot.effect = model;
          }
          // Only a negative delay starts playback; otherwise the slot waits for later calls.
          if (159380941 * slot.delay < 0) {
            if (i == -1155729779) {
              throw new IllegalStateException();
            }
            int i2;
            // A nonzero location packs three bytes. Bits 0-7 give maxRange, and bits 16-23 and
            // 8-15 give the two region coordinates; each is converted with
            // PackedCoord.regionToCoord.
            if (slot.location * 889239877 != 0) {
              if (i == -1155729779) {
                return;
              }
              int maxRange = PackedCoord.regionToCoord(slot.location * 889239877 & 0xff, (byte) 1);
              int i3 = 889239877 * slot.location >> 16 & 0xff;
              int i4 = slot.location * 889239877 >> 8 & 0xff;
              int i5 = slot.kind * -1048392989;
              // i5, read from slot.kind, picks the world view that positions the sound, and
              // further down it also picks entity2 for the audibility test.
              Vector3 vector1 = ElementGroup.createFor(WorldViewManager.getWorldViewFrom(worldViews, i5, (byte) -1),
                  PackedCoord.regionToCoord(i3, (byte) 1), PackedCoord.regionToCoord(i4, (byte) 1),
                  2137445622);
              // The position is turned back into regions. The vector is then passed to
              // Vector3.recycleStatic once its x and z are read, and must not be used after that.
              int regionX = PackedCoord.regionFromCoord((int) vector1.x, -84107706);
              int regionZ = PackedCoord.regionFromCoord((int) vector1.z, -84107706);
              Vector3.recycleStatic(vector1, 2134423209);
              int localX = Session.getClientNumber(-592066618);
              int i6 = client.localY * 608030585;
              // max is the Manhattan distance from the region centers to (localX, i6), less 128
              // and never below 0. For example, centers 600 and 300 away on the two axes give 600
              // + 300 - 128 = 772.
              int max = Math.max(Math.abs(PackedCoord.regionCenter(regionX, (byte) 92) - localX)
                      + Math.abs(PackedCoord.regionCenter(regionZ, (byte) 99) - i6) - 128, 0);
              // max1 is the inner distance: the low five bits of variant, minus one, converted
              // with regionToCoord and floored at 0.
              int max1 = Math.max(PackedCoord.regionToCoord((slot.variant * -554893731 & 0x1f) - 1, (byte) 1), 0);
              WorldEntity entity1 = WorldEntity.getActive(-1043204147);
              WorldEntity entity2 = worldViews.getWorldEntity(i5, (byte) 1);
              boolean slotFlag = slot.audibleAcrossEntities;
              boolean z1;
              // The sound is audible when both entities are the same or entity2 is null. It is not
              // audible when only entity1 is null. Otherwise slot.audibleAcrossEntities decides.
              if (entity1 == entity2) {
                if (i == -1155729779) {
                  return;
                }
                z1 = true;
              } else if (null == entity2) {
                if (i == -1155729779) {
                  throw new IllegalStateException();
                }
                z1 = true;
              } else if (null == entity1) {
                if (i == -1155729779) {
                  return;
                }
                z1 = false;
              } else {
                z1 = slotFlag;
              }
              boolean z2 = z1;
              // Out-of-range or inaudible slots skip playback and only get their delay reset; they
              // are not removed in this call.
              if (max >= maxRange) {
                slot.delay = -242720244;
                continue;
              }
              if (i == -1155729779) {
                throw new IllegalStateException();
              }
              if (!z2) {
                slot.delay = -242720244;
                continue;
              }
              float min;
              // f is 1 up to distance max1 and falls linearly to 0 at maxRange. Example: maxRange
              // 1000, max1 200 and max 600 give 400 / 800 = 0.5, so a fullCount of 100 becomes 50.
              // The division only happens when max1 < maxRange, so its denominator is positive.
              if (max1 < maxRange) {
                if (i == -1155729779) {
                  throw new IllegalStateException();
                }
                min = Math.min(Math.max((float) (maxRange - max) / (maxRange - max1), 0.0f), 1.0f);
              } else {
                // When max1 is not below maxRange, the slot gets the full count anywhere within
                // range.
                min = 1.0f;
              }
              float f = min;
              // Rounding up means any positive product yields at least 1.
              i2 = (int) Math.ceil(fullCount * f);
            } else {
              i2 = defaultCount;
            }
            // A count of 0 or less plays nothing, but the delay is still reset below.
            if (i2 > 0) {
              if (i == -1155729779) {
                throw new IllegalStateException();
              }
              SampleBuffer sampleBuffer = SampleBuffer.create(model.toPlayable(z), 100, i2);
              // create may return null, in which case nothing is added to mixer. Otherwise the
              // marker is set to loops - 1 before the stream is handed over.
              if (sampleBuffer != null) {
                if (i == -1155729779) {
                  throw new IllegalStateException();
                }
                sampleBuffer.setMarker(slot.loops * 1451119673 - 1);
                mixer.addStream(sampleBuffer);
              }
            }
            slot.delay = -242720244;
          }
        }
      }
    } catch (RuntimeException e) {
      // The tag "nf.ag()" tells this failure apart from the "nf.au()" one in drawLoginScreen.
      throw FriendsManager.wrapException(e, new StringBuilder().append("nf.ag(").append(')').toString());
    }
  }


  /**
   * Draws one login frame with the three fonts passed in. The steps run in this order: frame
   * offsets, background, a loading bar in states 0 and 5, the credential block in state 20, and
   * the page chosen by ErrorContext.loginIndex in states 10, 11 and 50. After those come fire
   * effects for states 10 and up, the music toggle, and the world button. Opening the world select
   * replaces all of this with UiHelper.drawToolbar.
   */
  static void drawLoginScreen(FontCanvas cache1, FontCanvas cache2, FontCanvas cache3, byte flags) {
    // This runs before the try block, so its exceptions are not wrapped with the nf.au tag.
    client.beginLoginScreen(cache1, cache2, cache3);
    try {
      // viewportX centers the FRAME_WIDTH-wide frame in the canvas. loginBoxX and layoutCenter are
      // derived from it in this order, and the pages below position their text from them.
      ErrorContext.viewportX = -324459739 * ((UrlResource.canvasWidth * 926144533 - client.FRAME_WIDTH) / 2);
      ErrorContext.loginBoxX = ErrorContext.viewportX * 987718151 - 1536212386;
      LayoutState.layoutCenter = 486208308 + -53858037 * ErrorContext.loginBoxX;
      // While the world select is open, UiHelper.drawToolbar draws the whole frame. The scrollbars,
      // music toggle and world button below are skipped.
      if (ErrorContext.worldSelectOpen) {
        if (flags >= 1) {
          throw new IllegalStateException();
        }
        UiHelper.drawToolbar(cache1, cache2, (byte) -91);
        return;
      }
      // The background is two images side by side, the second 382 pixels to the right, with a
      // third centered on that seam at y 18.
      NodeFactory.cacheStore.drawAt(ErrorContext.viewportX * 1176649901, 0);
      ArrayUtil.sceneCache.drawAt(382 + ErrorContext.viewportX * 1176649901, 0);
      GtComparator.pendingQueue.drawAt(ErrorContext.viewportX * 1176649901 + 382 - GtComparator.pendingQueue.width / 2, 18);
      if (424879599 * client.gameState == 0 || 424879599 * client.gameState == 5) {
        // i lifts the loading header, bar and text by 20 pixels.
        int i = 20;
        cache1.drawCentered(Constants2.LOADING_HEADER, ErrorContext.loginBoxX * -1572042069 + 180, 245 - i, 16777215, -1);
        int i1 = 253 - i;
        // The bar is a 304x34 outline around a 302x32 black box. Inside it, a part loadingBarWidth
        // wide is filled and the rest of 300 pixels is black; for example, a width of 120 fills
        // 120 and blacks out 180.
        Rasterizer2.drawRect(180 + ErrorContext.loginBoxX * -1572042069 - 152, i1, 304, 34, 9179409);
        Rasterizer2.drawRect(180 + ErrorContext.loginBoxX * -1572042069 - 151, 1 + i1, 302, 32, 0);
        Rasterizer2.fillRect(180 + ErrorContext.loginBoxX * -1572042069 - 150, i1 + 2, ErrorContext.loadingBarWidth * -1922557869, 30, 9179409);
        Rasterizer2.fillRect(ErrorContext.loadingBarWidth * -1922557869 + (ErrorContext.loginBoxX * -1572042069 + 180 - 150), i1 + 2, 300 - -1922557869 * ErrorContext.loadingBarWidth, 30, 0);
        cache1.drawCentered(ErrorContext.loadingText, 180 + -1572042069 * ErrorContext.loginBoxX, 276 - i, 16777215, -1);
      }
      // State 20 draws the three response lines. It also draws the username and password rows
      // unless loginIndex is 1, 4 or 10.
      if (20 == client.gameState * 424879599) {
        NamedAttribute.defaultSource.drawAt(-1572042069 * ErrorContext.loginBoxX + 180 - NamedAttribute.defaultSource.width / 2, 271 - NamedAttribute.defaultSource.height / 2);
        int i = 201;
        cache1.drawCentered(ErrorContext.responseLine1, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
        i += 15;
        cache1.drawCentered(ErrorContext.responseLine2, -1572042069 * ErrorContext.loginBoxX + 180, i, 16776960, 0);
        i += 15;
        cache1.drawCentered(ErrorContext.responseLine3, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
        i += 15;
        i += 7;
        if (4 != -505223025 * ErrorContext.loginIndex && 10 != -505223025 * ErrorContext.loginIndex && 1 != -505223025 * ErrorContext.loginIndex) {
          if (flags >= 1) {
            return;
          }
          cache1.drawLeft(Constants2.USERNAME_LABEL, -1572042069 * ErrorContext.loginBoxX + 180 - 110, i, 16777215, 0);
          int i1 = 200;
          String s;
          if (Skeleton.renderer.isHideUsername((byte) 9)) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
            s = PacketDispatcher.repeatChar('*', ErrorContext.username.length(), -1222804956);
          } else {
            s = ErrorContext.username;
          }
          String s1;
          // Drops characters from the end until the username fits in 200 pixels, so its start
          // stays visible. The password row, page 2 and page 5 trim from the front instead.
          for (s1 = s; cache1.stringWidth(s1) > i1; s1 = s1.substring(0, s1.length() - 1)) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
          }
          cache1.drawLeft(FontRenderer.formatText(s1), -1572042069 * ErrorContext.loginBoxX + 180 - 70, i, 16777215, 0);
          i += 15;
          String s2;
          // The password is shown as one '*' per character and trimmed from the front to 200
          // pixels, so its last characters stay visible.
          for (s2 = PacketDispatcher.repeatChar('*', ErrorContext.password.length(), -991056346); cache1.stringWidth(s2) > i1; s2 = s2.substring(1)) {
            if (flags >= 1) {
              return;
            }
          }
          cache1.drawLeft(new StringBuilder().append(Constants2.PASSWORD_LABEL).append(s2).toString(), -1572042069 * ErrorContext.loginBoxX + 180 - 108, i,
              16777215, 0);
          i += 15;
        }
      }
      // Only states 10, 11 and 50 reach the page drawing below; any other state breaks out of l1.
      l1: {
        if (10 != 424879599 * client.gameState) {
          if (flags >= 1) {
            return;
          }
          if (11 != client.gameState * 424879599) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
            if (client.gameState * 424879599 != 50) {
              break l1;
            }
            if (flags >= 1) {
              throw new IllegalStateException();
            }
          }
        }
        NamedAttribute.defaultSource.drawAt(-1572042069 * ErrorContext.loginBoxX, 171);
        // Each page's buttons are drawn the same way: sharedCache is placed 73 pixels left of and
        // 20 above the point the label is centered on, and on two-button pages the buttons sit 80
        // pixels either side of the center.
        if (0 == ErrorContext.loginIndex * -505223025) {
          if (flags >= 1) {
            throw new IllegalStateException();
          }
          int i = 251;
          cache1.drawCentered(Constants2.MAIN_HEADER, -1572042069 * ErrorContext.loginBoxX + 180, i, 16776960, 0);
          i += 30;
          int i1 = -1572042069 * ErrorContext.loginBoxX + 180 - 80;
          int i2 = 291;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache1.drawInBox(Constants2.MAIN_LEFT_BUTTON, i1 - 73, i2 - 20, 144, 40, 16777215, 0, 1, 1, 0);
          int i3 = ErrorContext.loginBoxX * -1572042069 + 180 + 80;
          ComparatorChain.sharedCache.drawAt(i3 - 73, i2 - 20);
          cache1.drawInBox(Constants2.MAIN_RIGHT_BUTTON, i3 - 73, i2 - 20, 144, 40, 16777215, 0, 1, 1, 0);
        } else if (1 == ErrorContext.loginIndex * -505223025) {
          if (flags >= 1) {
            return;
          }
          // Page 1 shows headerText, the three response lines, and Accept and Cancel buttons.
          cache1.drawCentered(ErrorContext.headerText, -1572042069 * ErrorContext.loginBoxX + 180, 201, 16776960, 0);
          int i = 236;
          cache1.drawCentered(ErrorContext.responseLine1, 180 + ErrorContext.loginBoxX * -1572042069, i, 16777215, 0);
          i += 15;
          cache1.drawCentered(ErrorContext.responseLine2, -1572042069 * ErrorContext.loginBoxX + 180, i, 16777215, 0);
          i += 15;
          cache1.drawCentered(ErrorContext.responseLine3, 180 + ErrorContext.loginBoxX * -1572042069, i, 16777215, 0);
          i += 15;
          int i1 = 180 + ErrorContext.loginBoxX * -1572042069 - 80;
          int i2 = 321;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache1.drawCentered(Constants2.ACCEPT_BUTTON, i1, i2 + 5, 16777215, 0);
          int i3 = 80 + (180 + -1572042069 * ErrorContext.loginBoxX);
          ComparatorChain.sharedCache.drawAt(i3 - 73, i2 - 20);
          cache1.drawCentered(Constants2.CANCEL_BUTTON, i3, i2 + 5, 16777215, 0);
        } else if (-505223025 * ErrorContext.loginIndex == 2) {
          int i = 201;
          cache1.drawCentered(ErrorContext.responseLine1, LayoutState.layoutCenter * -498315039, i, 16776960, 0);
          i += 15;
          cache1.drawCentered(ErrorContext.responseLine2, -498315039 * LayoutState.layoutCenter, i, 16776960, 0);
          i += 15;
          cache1.drawCentered(ErrorContext.responseLine3, -498315039 * LayoutState.layoutCenter, i, 16776960, 0);
          i += 15;
          i += 7;
          cache1.drawLeft(Constants2.USERNAME_LABEL, LayoutState.layoutCenter * -498315039 - 110, i, 16777215, 0);
          int i1 = 200;
          String s;
          if (Skeleton.renderer.isHideUsername((byte) 49)) {
            s = PacketDispatcher.repeatChar('*', ErrorContext.username.length(), 1068708313);
          } else {
            s = ErrorContext.username;
          }
          String s1;
          for (s1 = s; cache1.stringWidth(s1) > i1; s1 = s1.substring(1)) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
          }
          StringBuilder builder = new StringBuilder().append(FontRenderer.formatText(s1));
          int i2;
          // A fieldFocus of 0 puts the cursor on the username and 1 puts it on the password.
          if (ErrorContext.fieldFocus * -701826929 == 0) {
            if (flags >= 1) {
              return;
            }
            i2 = 1;
          } else {
            i2 = 0;
          }
          int i3;
          // The cursor shows during the first 20 of every 40 cycles, which makes it blink. Both i2
          // and i3 must be 1 for the cursor to be appended.
          if (client.cycle * -697530639 % 40 < 20) {
            if (flags >= 1) {
              return;
            }
            i3 = 1;
          } else {
            i3 = 0;
          }
          String s2;
          if ((i2 & i3) != 0) {
            if (flags >= 1) {
              return;
            }
            s2 = new StringBuilder().append(RecordList.colorTag(16776960, -831183279)).append(Geometry.CURSOR).toString();
          } else {
            s2 = "";
          }
          cache1.drawLeft(builder.append(s2).toString(), LayoutState.layoutCenter * -498315039 - 70, i, 16777215, 0);
          i += 15;
          String s3;
          for (s3 = PacketDispatcher.repeatChar('*', ErrorContext.password.length(), -449451208); cache1.stringWidth(s3) > i1; s3 = s3.substring(1)) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
          }
          StringBuilder builder1 = new StringBuilder().append(Constants2.PASSWORD_LABEL).append(s3);
          int i4;
          if (1 == ErrorContext.fieldFocus * -701826929) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
            i4 = 1;
          } else {
            i4 = 0;
          }
          int i5;
          if (client.cycle * -697530639 % 40 < 20) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
            i5 = 1;
          } else {
            i5 = 0;
          }
          cache1.drawLeft(builder1.append((i4 & i5) != 0
                  ? new StringBuilder().append(RecordList.colorTag(16776960, -831183279)).append(Geometry.CURSOR).toString() : "")
              .toString(), -498315039 * LayoutState.layoutCenter - 108, i, 16777215, 0);
          i += 15;
          int i6 = 277;
          int i7 = LayoutState.layoutCenter * -498315039 - 117;
          // The left checkbox reflects rememberUsername. The right one reflects the renderer's
          // hide-username setting, the same setting that decides above whether the username is
          // masked.
          FlagSprite leftCheckboxSprite = EntryList.radioButtonSprite(ErrorContext.rememberUsername, ErrorContext.leftCheckbox, -2006835425);
          leftCheckboxSprite.drawAt(i7, i6);
          int i8 = i7 + (5 + leftCheckboxSprite.width);
          cache2.drawLeft(Constants2.LEFT_CHECKBOX_LABEL, i8, i6 + 13, 16776960, 0);
          int i9 = -498315039 * LayoutState.layoutCenter + 24;
          FlagSprite rightCheckboxSprite = EntryList.radioButtonSprite(Skeleton.renderer.isHideUsername((byte) 4), ErrorContext.rightCheckbox, -2029852966);
          rightCheckboxSprite.drawAt(i9, i6);
          int i10 = i9 + (rightCheckboxSprite.width + 5);
          cache2.drawLeft(Constants2.RIGHT_CHECKBOX_LABEL, i10, i6 + 13, 16776960, 0);
          i6 += 15;
          int i11 = LayoutState.layoutCenter * -498315039 - 80;
          int i12 = 321;
          ComparatorChain.sharedCache.drawAt(i11 - 73, i12 - 20);
          cache1.drawCentered(Constants2.LOGIN_BUTTON, i11, i12 + 5, 16777215, 0);
          int i13 = 80 + -498315039 * LayoutState.layoutCenter;
          ComparatorChain.sharedCache.drawAt(i13 - 73, i12 - 20);
          cache1.drawCentered(Constants2.CANCEL_BUTTON, i13, i12 + 5, 16777215, 0);
          int i14 = 357;
          // footerMode 2 picks the alternate footer text and any other value picks the default.
          // The choice is kept in NoOpUtil.label.
          switch (1324703769 * ErrorContext.footerMode) {
            case 2:
              NoOpUtil.label = Constants2.FOOTER_ALTERNATE;
              break;
            default:
              NoOpUtil.label = Constants2.FOOTER_DEFAULT;
          }
          // Both rectangles start at layoutCenter, the x the label is drawn centered on, and are
          // 11 pixels high and as wide as their text.
          LoginFooter.labelBounds = new Rect2(LayoutState.layoutCenter * -498315039, i14, cache2.stringWidth(NoOpUtil.label), 11);
          LoginSecondaryLink.bounds = new Rect2(-498315039 * LayoutState.layoutCenter, i14, cache2.stringWidth(Constants2.SECONDARY_LINK), 11);
          cache2.drawCentered(NoOpUtil.label, LayoutState.layoutCenter * -498315039, i14, 16777215, 0);
        } else if (3 == ErrorContext.loginIndex * -505223025) {
          if (flags >= 1) {
            throw new IllegalStateException();
          }
          int i = 201;
          cache1.drawCentered(Constants2.NOTICE_LINE1, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
          i += 20;
          cache2.drawCentered(Constants2.NOTICE_LINE2, 180 + -1572042069 * ErrorContext.loginBoxX, i, 16776960, 0);
          i += 20;
          cache2.drawCentered(Constants2.NOTICE_LINE3, 180 + -1572042069 * ErrorContext.loginBoxX, i, 16776960, 0);
          i += 15;
          int i1 = 180 + ErrorContext.loginBoxX * -1572042069;
          int i2 = 276;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache3.drawCentered(Constants2.NOTICE_BUTTON, i1, i2 + 5, 16777215, 0);
          int i3 = 180 + -1572042069 * ErrorContext.loginBoxX;
          int i4 = 326;
          ComparatorChain.sharedCache.drawAt(i3 - 73, i4 - 20);
          cache3.drawCentered(Constants2.NOTICE_SECOND_BUTTON, i3, 5 + i4, 16777215, 0);
        } else if (4 == ErrorContext.loginIndex * -505223025) {
          if (flags >= 1) {
            throw new IllegalStateException();
          }
          cache1.drawCentered(Constants2.CODE_HEADER, 180 + ErrorContext.loginBoxX * -1572042069, 201, 16776960, 0);
          int i = 236;
          cache1.drawCentered(ErrorContext.responseLine1, 180 + ErrorContext.loginBoxX * -1572042069, i, 16777215, 0);
          i += 15;
          cache1.drawCentered(ErrorContext.responseLine2, ErrorContext.loginBoxX * -1572042069 + 180, i, 16777215, 0);
          i += 15;
          cache1.drawCentered(ErrorContext.responseLine3, ErrorContext.loginBoxX * -1572042069 + 180, i, 16777215, 0);
          i += 15;
          // Page 4 masks every code character with '*' and does not trim the code to a width.
          FontCanvas cache4 = cache1;
          String codeLabel = Constants2.CODE_LABEL;
          String s = PacketDispatcher.repeatChar('*', ScriptUtils.codeInput.length(), 2121055891);
          StringBuilder builder = new StringBuilder().append(codeLabel).append(s);
          String s1;
          if (-697530639 * client.cycle % 40 < 20) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
            s1 = new StringBuilder().append(RecordList.colorTag(16776960, -831183279)).append(Geometry.CURSOR).toString();
          } else {
            s1 = "";
          }
          cache4.drawLeft(builder.append(s1).toString(), 180 + ErrorContext.loginBoxX * -1572042069 - 108, i, 16777215, 0);
          // The checkbox text sits to the right of the code row, starting 8 pixels higher.
          i -= 8;
          cache1.drawLeft(Constants2.CHECKBOX_LINE1, 180 + -1572042069 * ErrorContext.loginBoxX - 9, i, 16776960, 0);
          i += 15;
          cache1.drawLeft(Constants2.CHECKBOX_LINE2, -1572042069 * ErrorContext.loginBoxX + 180 - 9, i, 16776960, 0);
          // The checkbox goes 15 pixels past the end of the second line, with its top placed using
          // the font ascent.
          int i1 = 180 + -1572042069 * ErrorContext.loginBoxX - 9 + cache1.stringWidth(Constants2.CHECKBOX_LINE2) + 15;
          int i2 = i - cache1.ascent;
          FlagSprite checkboxSprite;
          // PacketDispatcher.flagSprite is drawn when the box is ticked and
          // WidgetRenderer.scrollbarSprites when it is not.
          if (ErrorContext.checkboxTicked) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
            checkboxSprite = PacketDispatcher.flagSprite;
          } else {
            checkboxSprite = WidgetRenderer.scrollbarSprites;
          }
          checkboxSprite.drawAt(i1, i2);
          i += 15;
          int i3 = ErrorContext.loginBoxX * -1572042069 + 180 - 80;
          int i4 = 321;
          ComparatorChain.sharedCache.drawAt(i3 - 73, i4 - 20);
          cache1.drawCentered(Constants2.ACCEPT_BUTTON, i3, i4 + 5, 16777215, 0);
          int i5 = 180 + -1572042069 * ErrorContext.loginBoxX + 80;
          ComparatorChain.sharedCache.drawAt(i5 - 73, i4 - 20);
          cache1.drawCentered(Constants2.CANCEL_BUTTON, i5, 5 + i4, 16777215, 0);
          cache2.drawCentered(Constants2.FOOTER_DEFAULT, 180 + -1572042069 * ErrorContext.loginBoxX, 36 + i4, 16777215, 0);
        } else if (ErrorContext.loginIndex * -505223025 == 5) {
          if (flags >= 1) {
            return;
          }
          cache1.drawCentered(Constants2.RECOVERY_HEADER, 180 + ErrorContext.loginBoxX * -1572042069, 201, 16776960, 0);
          int i = 221;
          cache3.drawCentered(ErrorContext.responseLine1, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
          i += 15;
          cache3.drawCentered(ErrorContext.responseLine2, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
          i += 15;
          cache3.drawCentered(ErrorContext.responseLine3, ErrorContext.loginBoxX * -1572042069 + 180, i, 16776960, 0);
          i += 15;
          i += 14;
          cache1.drawLeft(Constants2.RECOVERY_LABEL, ErrorContext.loginBoxX * -1572042069 + 180 - 145, i, 16777215, 0);
          // Page 5 shows only the username field, limited to 174 pixels and trimmed from the
          // front.
          int i1 = 174;
          String s;
          if (Skeleton.renderer.isHideUsername((byte) 109)) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
            s = PacketDispatcher.repeatChar('*', ErrorContext.username.length(), 1629103134);
          } else {
            s = ErrorContext.username;
          }
          String s1;
          for (s1 = s; cache1.stringWidth(s1) > i1; s1 = s1.substring(1)) {
            if (flags >= 1) {
              return;
            }
          }
          StringBuilder builder = new StringBuilder().append(FontRenderer.formatText(s1));
          String s2;
          if (-697530639 * client.cycle % 40 < 20) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
            s2 = new StringBuilder().append(RecordList.colorTag(16776960, -831183279)).append(Geometry.CURSOR).toString();
          } else {
            s2 = "";
          }
          cache1.drawLeft(builder.append(s2).toString(), ErrorContext.loginBoxX * -1572042069 + 180 - 34, i, 16777215, 0);
          i += 15;
          int i2 = ErrorContext.loginBoxX * -1572042069 + 180 - 80;
          int i3 = 321;
          ComparatorChain.sharedCache.drawAt(i2 - 73, i3 - 20);
          cache1.drawCentered(Constants2.RECOVERY_BUTTON, i2, 5 + i3, 16777215, 0);
          int i4 = 80 + (180 + ErrorContext.loginBoxX * -1572042069);
          ComparatorChain.sharedCache.drawAt(i4 - 73, i3 - 20);
          cache1.drawCentered(Constants2.BACK_BUTTON, i4, i3 + 5, 16777215, 0);
          cache2.drawCentered(Constants2.SECONDARY_LINK, LayoutState.layoutCenter * -498315039, 356, 268435455, 0);
        } else if (ErrorContext.loginIndex * -505223025 == 6) {
          if (flags >= 1) {
            throw new IllegalStateException();
          }
          int i = 201;
          cache1.drawCentered(ErrorContext.responseLine1, -1572042069 * ErrorContext.loginBoxX + 180, i, 16776960, 0);
          i += 15;
          cache1.drawCentered(ErrorContext.responseLine2, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
          i += 15;
          cache1.drawCentered(ErrorContext.responseLine3, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
          i += 15;
          int i1 = 180 + ErrorContext.loginBoxX * -1572042069;
          int i2 = 321;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache1.drawCentered(Constants2.BACK_BUTTON, i1, 5 + i2, 16777215, 0);
        } else if (ErrorContext.loginIndex * -505223025 == 7) {
          if (flags >= 1) {
            return;
          }
          // With debugMode set and dataReady false, an eight-entry code form is drawn and l1 is
          // left. In every other case the info page below is drawn.
          if (NodeIterator2.debugMode) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
            if (!client.dataReady) {
              if (flags >= 1) {
                throw new IllegalStateException();
              }
              int i = 201;
              cache1.drawCentered(ErrorContext.responseLine1, LayoutState.layoutCenter * -498315039, i, 16776960, 0);
              i += 15;
              cache1.drawCentered(ErrorContext.responseLine2, -498315039 * LayoutState.layoutCenter, i, 16776960, 0);
              i += 15;
              cache1.drawCentered(ErrorContext.responseLine3, LayoutState.layoutCenter * -498315039, i, 16776960, 0);
              int i1 = -498315039 * LayoutState.layoutCenter - 150;
              i += 10;
              // Boxes are 30x40 and normally 35 pixels apart. After entries 1 and 3 the step is 50
              // and a '/' goes 13 pixels left of the next box. From the left edge the offsets are
              // 0, 35, 85, 120, 170, 205, 240 and 275, which groups the entries 2, 2 and 4.
              for (int i2 = 0; i2 < 8; i2++) {
                if (flags >= 1) {
                  throw new IllegalStateException();
                }
                ComparatorChain.sharedCache.drawScaled(i1, i, 30, 40);
                int i3;
                // Only the entry at codeIndex can show the blinking cursor.
                if (i2 == 705222717 * ErrorContext.codeIndex) {
                  if (flags >= 1) {
                    throw new IllegalStateException();
                  }
                  i3 = 1;
                } else {
                  i3 = 0;
                }
                int i4;
                if (client.cycle * -697530639 % 40 < 20) {
                  if (flags >= 1) {
                    throw new IllegalStateException();
                  }
                  i4 = 1;
                } else {
                  i4 = 0;
                }
                int i5 = i3 & i4;
                StringBuilder builder = new StringBuilder();
                String s;
                // Empty codeDigits entries are null and are drawn as nothing.
                if (ErrorContext.codeDigits[i2] == null) {
                  if (flags >= 1) {
                    throw new IllegalStateException();
                  }
                  s = "";
                } else {
                  s = ErrorContext.codeDigits[i2];
                }
                StringBuilder builder1 = builder.append(s);
                String s1;
                if (i5 != 0) {
                  if (flags >= 1) {
                    throw new IllegalStateException();
                  }
                  s1 = new StringBuilder().append(RecordList.colorTag(16776960, -831183279)).append(Geometry.CURSOR)
                      .toString();
                } else {
                  s1 = "";
                }
                cache1.drawLeft(builder1.append(s1).toString(), 10 + i1, 27 + i, 16777215, 0);
                if (1 != i2) {
                  if (i2 != 3) {
                    i1 += 35;
                    continue;
                  }
                  if (flags >= 1) {
                    return;
                  }
                }
                i1 += 50;
                cache1.drawLeft(FontRenderer.formatText("/"), i1 - 13, 27 + i, 16777215, 0);
              }
              int i2 = -498315039 * LayoutState.layoutCenter - 80;
              int i3 = 321;
              ComparatorChain.sharedCache.drawAt(i2 - 73, i3 - 20);
              cache1.drawCentered("Submit", i2, 5 + i3, 16777215, 0);
              int i4 = 80 + -498315039 * LayoutState.layoutCenter;
              ComparatorChain.sharedCache.drawAt(i4 - 73, i3 - 20);
              cache1.drawCentered(Constants2.CANCEL_BUTTON, i4, i3 + 5, 16777215, 0);
              break l1;
            }
          }
          int i = 216;
          cache1.drawCentered(Constants2.INFO_LINE1, -1572042069 * ErrorContext.loginBoxX + 180, i, 16776960, 0);
          i += 15;
          cache3.drawCentered(Constants2.INFO_LINE2, ErrorContext.loginBoxX * -1572042069 + 180, i, 16776960, 0);
          i += 15;
          cache3.drawCentered(Constants2.INFO_LINE3, ErrorContext.loginBoxX * -1572042069 + 180, i, 16776960, 0);
          i += 15;
          int i1 = -1572042069 * ErrorContext.loginBoxX + 180 - 80;
          int i2 = 321;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache1.drawCentered(Constants2.INFO_BUTTON, i1, i2 + 5, 16777215, 0);
          int i3 = 80 + (ErrorContext.loginBoxX * -1572042069 + 180);
          ComparatorChain.sharedCache.drawAt(i3 - 73, i2 - 20);
          cache1.drawCentered(Constants2.BACK_BUTTON, i3, 5 + i2, 16777215, 0);
        } else if (8 == ErrorContext.loginIndex * -505223025) {
          if (flags >= 1) {
            return;
          }
          int i = 216;
          cache1.drawCentered(Constants2.WARNING_LINE1, -1572042069 * ErrorContext.loginBoxX + 180, i, 16776960, 0);
          i += 15;
          cache3.drawCentered(Constants2.WARNING_LINE2, ErrorContext.loginBoxX * -1572042069 + 180, i, 16776960, 0);
          i += 15;
          cache3.drawCentered(Constants2.WARNING_LINE3, -1572042069 * ErrorContext.loginBoxX + 180, i, 16776960, 0);
          i += 15;
          int i1 = -1572042069 * ErrorContext.loginBoxX + 180 - 80;
          int i2 = 321;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache1.drawCentered(Constants2.WARNING_BUTTON, i1, i2 + 5, 16777215, 0);
          int i3 = 80 + (180 + -1572042069 * ErrorContext.loginBoxX);
          ComparatorChain.sharedCache.drawAt(i3 - 73, i2 - 20);
          cache1.drawCentered(Constants2.BACK_BUTTON, i3, i2 + 5, 16777215, 0);
        } else if (-505223025 * ErrorContext.loginIndex == 9) {
          if (flags >= 1) {
            throw new IllegalStateException();
          }
          int i = 221;
          cache1.drawCentered(ErrorContext.responseLine1, ErrorContext.loginBoxX * -1572042069 + 180, i, 16776960, 0);
          i += 25;
          cache1.drawCentered(ErrorContext.responseLine2, ErrorContext.loginBoxX * -1572042069 + 180, i, 16776960, 0);
          i += 25;
          cache1.drawCentered(ErrorContext.responseLine3, -1572042069 * ErrorContext.loginBoxX + 180, i, 16776960, 0);
          int i1 = 180 + ErrorContext.loginBoxX * -1572042069;
          int i2 = 311;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache1.drawCentered(Constants2.NOTICE_BUTTON, i1, i2 + 5, 16777215, 0);
        } else if (10 == -505223025 * ErrorContext.loginIndex) {
          if (flags >= 1) {
            throw new IllegalStateException();
          }
          int i = -1572042069 * ErrorContext.loginBoxX + 180;
          int i1 = 209;
          cache1.drawCentered(Constants2.MAIN_HEADER, 180 + ErrorContext.loginBoxX * -1572042069, i1, 16776960, 0);
          i1 += 20;
          AccessChecker.sharedCache.drawAt(i - 109, i1);
          // Without a status message the sprite sits 13 pixels lower. With one, the message is
          // drawn at i1 + 53.
          if (ErrorContext.statusMessage.isEmpty()) {
            if (flags >= 1) {
              return;
            }
            TerrainProjector.sharedState.drawAt(i - 48, i1 + 18);
          } else {
            TerrainProjector.sharedState.drawAt(i - 48, i1 + 5);
            cache1.drawCentered(ErrorContext.statusMessage, i, 68 + i1 - 15, 16776960, 0);
          }
        } else if (-505223025 * ErrorContext.loginIndex == 12) {
          if (flags >= 1) {
            throw new IllegalStateException();
          }
          int i = LayoutState.layoutCenter * -498315039;
          int i1 = 216;
          cache3.drawCentered(Constants2.AGREEMENT_LINE1, i, i1, 16777215, 0);
          i1 += 17;
          cache3.drawCentered(Constants2.AGREEMENT_LINE2, i, i1, 16777215, 0);
          i1 += 17;
          cache3.drawCentered(Constants2.AGREEMENT_LINE3, i, i1, 16777215, 0);
          i1 += 17;
          cache3.drawCentered(Constants2.AGREEMENT_LINE4, i, i1, 16777215, 0);
          int i2 = -498315039 * LayoutState.layoutCenter - 80;
          int i3 = 311;
          ComparatorChain.sharedCache.drawAt(i2 - 73, i3 - 20);
          cache1.drawCentered(Constants2.AGREEMENT_ACCEPT, i2, 5 + i3, 16777215, 0);
          int i4 = -498315039 * LayoutState.layoutCenter + 80;
          ComparatorChain.sharedCache.drawAt(i4 - 73, i3 - 20);
          cache1.drawCentered(Constants2.AGREEMENT_DECLINE, i4, i3 + 5, 16777215, 0);
        } else if (-505223025 * ErrorContext.loginIndex == 13) {
          if (flags >= 1) {
            throw new IllegalStateException();
          }
          int i = 231;
          cache3.drawCentered(Constants2.ALERT_LINE1, 180 + ErrorContext.loginBoxX * -1572042069, i, 16777215, 0);
          i += 20;
          cache3.drawCentered(Constants2.ALERT_LINE2, 180 + ErrorContext.loginBoxX * -1572042069, i, 16777215, 0);
          int i1 = 180 + -1572042069 * ErrorContext.loginBoxX;
          int i2 = 311;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache1.drawCentered(Constants2.BACK_BUTTON, i1, i2 + 5, 16777215, 0);
        } else if (ErrorContext.loginIndex * -505223025 == 14) {
          if (flags >= 1) {
            return;
          }
          int i = 201;
          String s = "";
          String s1 = "";
          String s2 = "";
          // tabIndex values 0 to 2 each pick three lines. Any other value calls
          // FriendsManager.updateLoginState(false) and leaves the lines as empty strings; the
          // button text below also depends on tabIndex being 1.
          switch (ErrorContext.tabIndex * 1639312969) {
            case 0:
              s = Constants2.MODE0_LINE1;
              s1 = Constants2.MODE0_LINE2;
              s2 = Constants2.MODE0_LINE3;
              break;
            case 1:
              s = Constants2.MODE1_LINE1;
              s1 = Constants2.MODE1_LINE2;
              s2 = Constants2.MODE1_LINE3;
              break;
            case 2:
              s = Constants2.MODE2_LINE1;
              s1 = Constants2.MODE2_LINE2;
              s2 = Constants2.MODE2_LINE3;
              break;
            default:
              FriendsManager.updateLoginState(false, 519287096);
          }
          cache1.drawCentered(s, 180 + -1572042069 * ErrorContext.loginBoxX, i, 16776960, 0);
          i += 20;
          cache1.drawCentered(s1, 180 + -1572042069 * ErrorContext.loginBoxX, i, 16776960, 0);
          i += 20;
          cache1.drawCentered(s2, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
          int i1 = ErrorContext.loginBoxX * -1572042069 + 180;
          int i2 = 276;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          if (1639312969 * ErrorContext.tabIndex == 1) {
            if (flags >= 1) {
              throw new IllegalStateException();
            }
            cache1.drawCentered(Constants2.MODE1_BUTTON, i1, 5 + i2, 16777215, 0);
          } else {
            cache1.drawCentered(Constants2.MODE_BUTTON, i1, 5 + i2, 16777215, 0);
          }
          int i3 = 180 + -1572042069 * ErrorContext.loginBoxX;
          int i4 = 326;
          ComparatorChain.sharedCache.drawAt(i3 - 73, i4 - 20);
          cache1.drawCentered(Constants2.BACK_BUTTON, i3, i4 + 5, 16777215, 0);
        } else if (24 == -505223025 * ErrorContext.loginIndex) {
          if (flags >= 1) {
            return;
          }
          int i = 221;
          cache1.drawCentered(ErrorContext.responseLine1, 180 + ErrorContext.loginBoxX * -1572042069, i, 16777215, 0);
          i += 15;
          cache1.drawCentered(ErrorContext.responseLine2, 180 + ErrorContext.loginBoxX * -1572042069, i, 16777215, 0);
          i += 15;
          cache1.drawCentered(ErrorContext.responseLine3, -1572042069 * ErrorContext.loginBoxX + 180, i, 16777215, 0);
          i += 15;
          int i1 = 180 + -1572042069 * ErrorContext.loginBoxX;
          int i2 = 301;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache1.drawCentered(Constants2.OK_BUTTON, i1, i2 + 5, 16777215, 0);
        } else if (-505223025 * ErrorContext.loginIndex == 32) {
          if (flags >= 1) {
            return;
          }
          int i = 216;
          cache1.drawCentered(Constants2.INFO_LINE1, 180 + -1572042069 * ErrorContext.loginBoxX, i, 16776960, 0);
          i += 15;
          cache3.drawCentered(Constants2.INFO_LINE2, ErrorContext.loginBoxX * -1572042069 + 180, i, 16776960, 0);
          i += 15;
          cache3.drawCentered(Constants2.INFO_LINE3, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
          i += 15;
          int i1 = 180 + ErrorContext.loginBoxX * -1572042069 - 80;
          int i2 = 321;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache1.drawCentered(Constants2.INFO_BUTTON, i1, i2 + 5, 16777215, 0);
          int i3 = ErrorContext.loginBoxX * -1572042069 + 180 + 80;
          ComparatorChain.sharedCache.drawAt(i3 - 73, i2 - 20);
          cache1.drawCentered(Constants2.BACK_BUTTON, i3, 5 + i2, 16777215, 0);
        } else if (ErrorContext.loginIndex * -505223025 == 33) {
          if (flags >= 1) {
            throw new IllegalStateException();
          }
          int i = 201;
          cache1.drawCentered(ErrorContext.responseLine1, -1572042069 * ErrorContext.loginBoxX + 180, i, 16776960, 0);
          i += 20;
          cache2.drawCentered(ErrorContext.responseLine2, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
          i += 20;
          cache2.drawCentered(ErrorContext.responseLine3, 180 + ErrorContext.loginBoxX * -1572042069, i, 16776960, 0);
          i += 15;
          int i1 = 180 + -1572042069 * ErrorContext.loginBoxX;
          int i2 = 276;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          cache3.drawCentered(Constants2.CONTINUE_BUTTON, i1, i2 + 5, 16777215, 0);
          int i3 = -1572042069 * ErrorContext.loginBoxX + 180;
          int i4 = 326;
          ComparatorChain.sharedCache.drawAt(i3 - 73, i4 - 20);
          cache3.drawCentered(Constants2.BACK_BUTTON, i3, 5 + i4, 16777215, 0);
        } else if (ErrorContext.loginIndex * -505223025 == 34) {
          if (flags >= 1) {
            throw new IllegalStateException();
          }
          int i = 201;
          cache1.drawCentered(ErrorContext.responseLine1, -1572042069 * ErrorContext.loginBoxX + 180, i, 16776960, 0);
          i += 20;
          cache2.drawCentered(ErrorContext.responseLine2, ErrorContext.loginBoxX * -1572042069 + 180, i, 16776960, 0);
          i += 20;
          cache2.drawCentered(ErrorContext.responseLine3, 180 + -1572042069 * ErrorContext.loginBoxX, i, 16776960, 0);
          int i1 = -1572042069 * ErrorContext.loginBoxX + 180;
          int i2 = 276;
          ComparatorChain.sharedCache.drawAt(i1 - 73, i2 - 20);
          // The button text depends on whether Downloader.pendingDownload is set, the same check
          // the world button uses below.
          cache3.drawCentered(null != Downloader.pendingDownload ? Constants2.ACTIVE_WORLD_TEXT : Constants2.SELECT_WORLD_BUTTON, i1, 5 + i2, 16777215, 0);
          int i3 = -1572042069 * ErrorContext.loginBoxX + 180;
          int i4 = 326;
          ComparatorChain.sharedCache.drawAt(i3 - 73, i4 - 20);
          cache3.drawCentered(Constants2.BACK_BUTTON, i3, i4 + 5, 16777215, 0);
        }
      }
      if (424879599 * client.gameState >= 10) {
        if (flags >= 1) {
          throw new IllegalStateException();
        }
        // The clip is saved, narrowed to the frame, and then restored. This cuts the fires at the
        // frame edges, and later drawing keeps the old clip. The left fire starts 22 pixels left
        // of the frame; the right one is placed at the right edge plus 22 minus 128.
        int[] clip = new int[4];
        Rasterizer2.saveClip(clip);
        Rasterizer2.setClip(ErrorContext.viewportX * 1176649901, 0, 1176649901 * ErrorContext.viewportX + client.FRAME_WIDTH, ChunkSet.canvasHeight * -2046872825);
        ErrorContext.fireEffect.drawFire(1176649901 * ErrorContext.viewportX - 22, -697530639 * client.cycle, (short) 28755);
        ErrorContext.fireEffect.drawFire(22 + (client.FRAME_WIDTH + 1176649901 * ErrorContext.viewportX) - 128, -697530639 * client.cycle, (short) 12328);
        Rasterizer2.restoreClip(clip);
      }
      // muteSprites[1] is drawn when music is enabled and [0] otherwise, 40 pixels in from the
      // frame's right edge at y 463.
      FlagSprite[] toggleSprites = ModeKind.muteSprites;
      int i;
      if (SoundSettings.isMusicEnabledStatic(Skeleton.renderer, 1807880346)) {
        if (flags >= 1) {
          throw new IllegalStateException();
        }
        i = 1;
      } else {
        i = 0;
      }
      toggleSprites[i].drawAt(1176649901 * ErrorContext.viewportX + client.FRAME_WIDTH - 40, 463);
      if (client.gameState * 424879599 > 5) {
        if (flags >= 1) {
          throw new IllegalStateException();
        }
        // The world button is shown only in states above 5 while the language is MathUtil2.english.
        if (ChatBuffer.language == MathUtil2.english) {
          // The sprite is loaded on the first visit and drawn from the next call on; while the
          // field stays null, the load is repeated on each call.
          if (WorldSwitchButton.sprite != null) {
            if (flags >= 1) {
              return;
            }
            int i1 = 5 + 1176649901 * ErrorContext.viewportX;
            int i2 = 463;
            int i3 = 100;
            int i4 = 35;
            WorldSwitchButton.sprite.drawAt(i1, i2);
            cache1.drawCentered(new StringBuilder().append(Constants2.WORLD_LABEL).append(" ").append(184087319 * client.currentWorld).toString(),
                i1 + i3 / 2, i4 / 2 + i2 - 2, 16777215, 0);
            if (Downloader.pendingDownload != null) {
              if (flags >= 1) {
                throw new IllegalStateException();
              }
              cache2.drawCentered(Constants2.ACTIVE_WORLD_TEXT, i3 / 2 + i1, i2 + i4 / 2 + 12, 16777215, 0);
            } else {
              cache2.drawCentered(Constants2.INACTIVE_WORLD_TEXT, i1 + i3 / 2, i2 + i4 / 2 + 12, 16777215, 0);
            }
          } else {
            WorldSwitchButton.sprite = SingleSpriteLoader.loadSpriteFromArchive(RegionType.spriteArchive, "sl_button", "", (byte) 1);
          }
        }
      }
    } catch (RuntimeException e) {
      // The tag "nf.au()" tells this failure apart from the one in processSoundQueue.
      throw FriendsManager.wrapException(e, new StringBuilder().append("nf.au(").append(')').toString());
    }
  }


}
