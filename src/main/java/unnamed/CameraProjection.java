/*
 * Turns world positions into camera-relative view coordinates for the scene renderer, and also
 * holds several unrelated static client helpers. A CameraProjection is built from a camera
 * position, pitch and yaw angle tables and a viewport size. It precomputes the sines and cosines
 * once, then each tile and vertex method applies the same two steps: a yaw rotation about the
 * vertical axis, then a pitch rotation. Anything closer than depth 50 is rejected before corners
 * go to drawQuadFloats or drawQuadCulled, or before projected vertices are written into
 * VertexBuffer's static arrays. Models and sprites are handed to Renderable together with the same
 * camera state. The static helpers are a client-script opcode handler, a staged startup loader
 * that client.loadStage drives one step per call, a buffer reader, a base64 encoder, a
 * collision-flag clear, a plane lookup and a long-table read.
 */
package unnamed;

import java.util.ArrayList;

import net.runelite.api.IntProjection;

/**
 * Implements IntProjection's projection and camera getters, and overrides SceneEntity's draw hooks
 * with float math built on the camera fields stored below.
 */
public class CameraProjection extends SceneEntity implements IntProjection {
   /**
    * Stored multiplied by a constant; every read in this class multiplies it by -576142997, so any
    * new read has to use that same factor.
    */
   int cameraX;
   /**
    * Passed to Renderable as the last size argument after a multiply by 910863883; it is set from
    * the constructor's height argument.
    */
   int sizeHeight;
   public float scaleHint;
   /**
    * Every read multiplies it by -1077348633, the same factor getCameraY uses.
    */
   int cameraY;
   /**
    * Every read multiplies it by -47903021, the same factor getCameraZ uses.
    */
   int cameraZ;
   AngleTable yawAngle;
   /**
    * Sine of the pitch angle, computed once in the constructor; it sits with pitchCos in the
    * second rotation of every transform.
    */
   float pitchSin;
   AngleTable pitchAngle;
   /**
    * Sine of the yaw angle, computed once in the constructor; it sits with yawCos in the first
    * rotation about the vertical axis.
    */
   float yawSin;
   /**
    * Subtracted from the point in project(x, y, z, out). This offset and viewA to viewD are
    * separate from the camera fields that the tile and vertex methods use.
    */
   public float offsetX;
   float yawCos;
   int sizeWidth;
   public float offsetZ;
   /**
    * Used by project as the cosine-like yaw factor, paired with viewB, in the same form that
    * yawCos and yawSin take elsewhere.
    */
   public float viewA;
   public float offsetY;
   public float viewB;
   /**
    * Three-element result array reused by the three-argument project, so each call overwrites the
    * previous result.
    */
   public final float[] projectBuffer;
   /**
    * Used by project as the pitch factors with viewD, in the same form that pitchCos and pitchSin
    * take in the tile methods.
    */
   public float viewC;
   float pitchCos;
   public float viewD;
   public static CameraProjection instance;
   public float ratio;
   /**
    * Equals 1 << 23.
    */
   public static final int flagMask = 8388608;

   @Override
   public int getCameraY() {
      // Applies the same multiplier as every internal read of cameraY, so callers get the value
      // the tile and vertex methods subtract.
      return this.cameraY * -1077348633;
   }

   /**
    * Runs one client-script opcode against the shared integer stack in Stack: 5504 pops two
    * values, 5505, 5506 and 5531 each push one, and 5530 pops one. It returns 1 when it handled
    * the opcode and 2 for any other opcode. The guard must be above 818837815, or each handled
    * opcode throws IllegalStateException.
    */
   static int runClientOp(int opcode, ClientScript script, boolean secondary, int guard) {
      try {
         if(5504 == opcode) {
            if(guard <= 818837815) {
               throw new IllegalStateException();
            } else {
               // The pointer is kept scaled and is always read as pointer * -942895993. This step
               // is twice the single-push step used by 5505, and the two operands are then read at
               // the new top and the slot after it.
               Stack.intStackPointer -= 1637675630;
               int first = Stack.intStack[Stack.intStackPointer * -942895993];
               int second = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
               // While settings are frozen the two values are still popped, so the stack stays
               // balanced, but neither selection changes and the opcode still reports handled.
               if(!client.settingsFrozen) {
                  if(guard <= 818837815) {
                     throw new IllegalStateException();
                  }

                  // Each popped value goes through SoundMixer.scale with the same argument before
                  // it selects an entry. The first value drives primarySelection and the second
                  // drives secondarySelection.
                  client.primarySelection.select(SoundMixer.scale(first, 205147681), 1915953278);
                  client.secondarySelection.select(SoundMixer.scale(second, 205147681), 1921219408);
               }

               return 1;
            }
         } else if(opcode == 5505) {
            if(guard <= 818837815) {
               throw new IllegalStateException();
            } else {
               // The push adds to the pointer first and then writes one slot below the new top, so
               // the value lands in the slot just claimed.
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.primarySelection.selectedId((byte)10);
               return 1;
            }
         } else if(5506 == opcode) {
            if(guard <= 818837815) {
               throw new IllegalStateException();
            } else {
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.secondarySelection.selectedId((byte)10);
               return 1;
            }
         } else if(opcode == 5530) {
            if(guard <= 818837815) {
               throw new IllegalStateException();
            } else {
               // Pops one value. A negative input such as -5 is clamped to 0 before it is stored,
               // so scriptLimit is never set from a negative number.
               int value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
               if(value < 0) {
                  if(guard <= 818837815) {
                     throw new IllegalStateException();
                  }

                  value = 0;
               }

               // Stored multiplied by a constant; opcode 5531 reads it back through -1829963535
               // when pushing it.
               client.scriptLimit = -1363478511 * value;
               return 1;
            }
         } else if(5531 == opcode) {
            if(guard <= 818837815) {
               throw new IllegalStateException();
            } else {
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.scriptLimit * -1829963535;
               return 1;
            }
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         // Any runtime failure in the handler is rethrown wrapped with this method's tag, so the
         // caller sees which handler failed.
         throw FriendsManager.wrapException(e, "er.bx(" + ')');
      }
   }

   @Override
   void drawModel(Renderable renderable, int orientation, int x, int y, int z, long hash) {
      // Mask 17 tests bits 1 and 16 together, and only "bit 1 set, bit 16 clear" sends the model
      // to the draw callbacks. For example, drawFlags 1 goes to the callback, while 17 or 0
      // renders directly. The callback path also raises y by the renderable's animation height
      // offset.
      if((client.drawFlags & 17) == 1) {
         client.drawCallbacks.draw(this, null, renderable, orientation, x, y - renderable.getAnimationHeightOffset(), z, hash);
      } else {
         // The direct path passes the angle tables, the camera position read through its
         // multipliers, and the viewport size, so the renderable does its own projection with the
         // same camera.
         renderable.render(orientation, this.pitchAngle, this.yawAngle, x, y, z, this.cameraX * -576142997, this.cameraY * -1077348633, this.cameraZ * -47903021, hash, this.sizeWidth * -949089419, this.sizeHeight * 910863883, false);
      }

   }

   /**
    * Reads a variable-width value. It peeks at the byte at the current position without advancing:
    * below 128 it consumes one byte and subtracts 1, which gives -1 to 126, and otherwise it
    * consumes an unsigned short and subtracts a fixed constant.
    */
   public static int readSmart(ByteBuffer3 buffer) {
      if(buffer == null) {
         buffer.getPosition();
      }

      // The buffer's position field is read through the multiplier 769523041, the same way the
      // buffer's own methods are expected to read it.
      if((buffer.data[769523041 * buffer.position] & 255) < 128) {
         return buffer.readUnsignedByte((byte) -65) - 1;
      } else {
         return buffer.readUnsignedShort(1043500918) - 1912239618;
      }
   }

   /**
    * Draws one terrain tile as a quad of four view-space corners. Camera mode 1 skips terrain
    * entirely. The tile and its +1 neighbours in x and y must lie inside tileHeights[plane], or
    * the height reads throw.
    */
   @Override
   void drawTerrainTile(ChunkMap map, LayoutState layout, int plane, int tileX, int tileY) {
      if(1 == Camera.instance.mode) {
         return;
      }

      float x0;
      // A tile is 128 world units wide, since tileX << 7 multiplies by 128. For example, tileX 3
      // starts at 384 minus the camera x, and its far edge is 128 further along.
      float x1 = (x0 = (float)((tileX << 7) - this.cameraX * -576142997)) + 128.0F;
      float z0;
      float z1 = (z0 = (float)((tileY << 7) - this.cameraZ * -47903021)) + 128.0F;
      // Corner heights come from the four grid points around the tile, relative to the camera
      // height. Corners run 0 at (x0,z0), 1 at (x1,z0), 2 at (x1,z1), 3 at (x0,z1), and that order
      // is kept in the draw call.
      float y0 = map.tileHeights[plane][tileX][tileY] - this.cameraY * -1077348633;
      float y1 = map.tileHeights[plane][tileX + 1][tileY] - -1077348633 * this.cameraY;
      float y2 = map.tileHeights[plane][tileX + 1][tileY + 1] - -1077348633 * this.cameraY;
      float y3 = map.tileHeights[plane][tileX][tileY + 1] - -1077348633 * this.cameraY;
      // First rotation about the vertical axis: viewX = x cos + z sin and viewZ = z cos - x sin.
      // With zero yaw, sin 0 and cos 1, the point is unchanged.
      float viewX0 = this.yawSin * z0 + this.yawCos * x0;
      float viewZ0 = z0 * this.yawCos - x0 * this.yawSin;
      float projX0 = viewX0;
      // Second rotation by pitch turns height and forward distance into the final view y and
      // depth. With zero pitch, depth is just viewZ.
      float viewY = this.pitchCos * y0 - viewZ0 * this.pitchSin;
      float depth0 = this.pitchSin * y0 + this.pitchCos * viewZ0;
      float projY0 = viewY;
      // Near-plane test: if any one corner is under depth 50 the whole tile is dropped, never
      // clipped. At zero yaw and pitch, a corner whose z0 is 40 ahead of the camera is enough to
      // skip the tile.
      if(depth0 < 50.0F) {
         return;
      }

      float viewX1 = this.yawSin * z0 + this.yawCos * x1;
      float viewZ1 = z0 * this.yawCos - this.yawSin * x1;
      float projX1 = viewX1;
      viewY = this.pitchCos * y1 - this.pitchSin * viewZ1;
      float depth1 = this.pitchCos * viewZ1 + this.pitchSin * y1;
      float projY1 = viewY;
      if(depth1 < 50.0F) {
         return;
      }

      float viewX2 = this.yawSin * z1 + this.yawCos * x1;
      float viewZ2 = this.yawCos * z1 - this.yawSin * x1;
      float projX2 = viewX2;
      viewY = this.pitchCos * y2 - this.pitchSin * viewZ2;
      float depth2 = this.pitchSin * y2 + this.pitchCos * viewZ2;
      float projY2 = viewY;
      if(depth2 < 50.0F) {
         return;
      }

      float viewX3 = this.yawSin * z1 + this.yawCos * x0;
      float viewZ3 = this.yawCos * z1 - this.yawSin * x0;
      float projX3 = viewX3;
      viewY = this.pitchCos * y3 - this.pitchSin * viewZ3;
      float depth3 = this.pitchSin * y3 + this.pitchCos * viewZ3;
      float projY3 = viewY;
      if(depth3 < 50.0F) {
         return;
      }

      // The corners are passed in view space, not screen space, so the final divide by depth
      // happens inside drawQuadFloats.
      drawQuadFloats(map, layout, tileX, tileY, projX0, projX1, projX2, projX3, projY0, projY1, projY2, projY3, depth0, depth1, depth2, depth3, 506203379);
   }

   /**
    * Advances client startup by at most one stage per call, keyed on client.loadStage. Each stage
    * either returns early while it waits, updating the progress text, or finishes its work and
    * calls setLoadStage, so the caller must keep calling until loading is done. The guard must
    * equal 189; otherwise some stages throw IllegalStateException and others return silently.
    */
   static void advanceLoadState(short guard) {
      try {
         if(ComponentBase2.openCoreArchives == client.loadStage) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // Opens the first group of archives, the ones needed for sound, sprites, fonts, binary
            // files and defaults. Their loading continues in the background and the next stage
            // polls it.
            ClientState.soundArchive = ItemState.openArchive(1716374429 * IndexedEnum.SOUND_EFFECTS.id, false, true, true, false, (byte) -44);
            MoveHelper.currentPanel = ItemState.openArchive(1716374429 * IndexedEnum.MUSIC_TRACKS.id, true, true, true, false, (byte) 7);
            RegionType.spriteArchive = ItemState.openArchive(1716374429 * IndexedEnum.SPRITES.id, false, true, true, false, (byte) 26);
            ValueCodec.binaryArchive = ItemState.openArchive(IndexedEnum.BINARY.id * 1716374429, false, true, true, false, (byte) 12);
            RegionObjectLoader.fontArchive = ItemState.openArchive(1716374429 * IndexedEnum.FONTS.id, true, false, true, false, (byte) -29);
            RangeTable.sampleArchive = ItemState.openArchive(IndexedEnum.MUSIC_SAMPLES.id * 1716374429, false, true, true, false, (byte) -7);
            CacheFiles.patchArchive = ItemState.openArchive(1716374429 * IndexedEnum.MUSIC_PATCHES.id, false, true, true, false, (byte) -36);
            PlayerEntity.defaultsArchive = ItemState.openArchive(1716374429 * IndexedEnum.DEFAULTS.id, true, true, true, false, (byte) -27);
            ModelLoader.showProgress(20, Constants2.startingText, (byte) -19);
            PacketDispatcher.setLoadStage(ComponentBase2.waitCoreArchives, (byte) 1);
            return;
         }

         if(client.loadStage == ComponentBase2.waitCoreArchives) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // Weighted progress across the core archives. The weights are 53, 5, 36, 1, 1, 2 and
            // 1, which sum to 99, and the defaults archive adds the last point. Each term
            // truncates separately, so sound at 50% contributes 53*50/100 = 26. The total only
            // reaches 100 when every archive reports 100 and the defaults are fully loaded.
            int progress = 0 + 53 * ClientState.soundArchive.getLoadPercentChecked((byte) -59) / 100 + 5 * MoveHelper.currentPanel.getLoadPercentChecked((byte) -11) / 100 + 36 * RegionType.spriteArchive.getLoadPercentChecked((byte) 86) / 100 + ValueCodec.binaryArchive.getLoadPercentChecked((byte) 51) / 100 + 1 * RegionObjectLoader.fontArchive.getLoadPercentChecked((byte) 5) / 100 + 2 * RangeTable.sampleArchive.getLoadPercentChecked((byte) 24) / 100 + 1 * CacheFiles.patchArchive.getLoadPercentChecked((byte) 12) / 100;
            int defaultsReady = 0;
            // Defaults count only once the archive is both available and fully loaded, as a single
            // all-or-nothing point.
            if(PlayerEntity.defaultsArchive.isAvailable((byte) 108)) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               if(PlayerEntity.defaultsArchive.isFullyLoaded(1181370082)) {
                  if(guard != 189) {
                     return;
                  }

                  defaultsReady = 1;
               }
            }

            progress += defaultsReady;
            if(progress != 100) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               // At 0% the progress text is left as it was, so the screen keeps showing the
               // previous stage's message until some archive reports data.
               if(0 != progress) {
                  ModelLoader.showProgress(30, Constants2.loadingArchivesText + progress + "%", (byte) 88);
               }

               return;
            }

            // Registers five of the opened archives under display names. The binary, font and
            // defaults archives are not registered here.
            SlotModelTable.addPlayerEntry(ClientState.soundArchive, "Sound FX", (byte) 56);
            SlotModelTable.addPlayerEntry(MoveHelper.currentPanel, "Music Tracks", (byte) 18);
            SlotModelTable.addPlayerEntry(RegionType.spriteArchive, "Sprites", (byte) 124);
            SlotModelTable.addPlayerEntry(RangeTable.sampleArchive, "Music Samples", (byte) 109);
            SlotModelTable.addPlayerEntry(CacheFiles.patchArchive, "Music Patches", (byte) 101);
            // Builds the defaults config from its archive. Later stages read sprite and model ids
            // from VarStore.defaults, so this must finish before the sprite stage runs.
            VarStore.defaults = new ConfigData();
            VarStore.defaults.loadChecked(PlayerEntity.defaultsArchive, -552802444);
            ModelLoader.showProgress(40, Constants2.archivesLoadedText, (byte) -98);
            PacketDispatcher.setLoadStage(ComponentBase2.initAudio, (byte) 1);
            return;
         }

         if(client.loadStage == ComponentBase2.initAudio) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // Audio is set for a 22050 rate, and the middle flag is the inverse of
            // client.lowDetail.
            SoundMixer.configureRange(22050, !client.lowDetail, 2);
            // Builds a two-level mix: a new mixer takes the main mixer plus three Counted streams,
            // each configured with 9 and 128. The same three streams are collected in the list
            // that bindContext receives.
            ArrayList streams = new ArrayList(3);
            SettingIndex.audioDevice = ScopeCodec.createSoundBuffer(AnimationFrames.loader, 0, 2048, -1278253407);
            RegionCollisionMap.mainMixer = new AudioMixer();
            AudioMixer mixer = new AudioMixer();
            mixer.addStream(RegionCollisionMap.mainMixer);

            int index;
            for(index = 0; index < 3; ++index) {
               Counted stream = new Counted(SettingIndex.audioDevice);
               stream.configure(9, 128, (byte) -33);
               mixer.addStream(stream);
               streams.add(stream);
            }

            // The device output is set only after the main mixer and all three streams have been
            // added to the combining mixer.
            SettingIndex.audioDevice.setOutputTagged(mixer, (byte) -54);
            SelectionRegistry.bindContext(CacheFiles.patchArchive, RangeTable.sampleArchive, ClientState.soundArchive, streams);
            client.soundSystem.setSources(ClientState.soundArchive, RegionCollisionMap.mainMixer, -942895993);
            ModelLoader.showProgress(60, Constants2.audioReadyText, (byte) -15);
            PacketDispatcher.setLoadStage(ComponentBase2.loadFonts, (byte) 1);
            return;
         }

         if(client.loadStage == ComponentBase2.loadFonts) {
            if(guard != 189) {
               return;
            }

            // The font loader is created only on the first pass through this stage and then reused
            // while fonts keep loading over later calls.
            if(RangeTable.fontLoader == null) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               RangeTable.fontLoader = new Loader2(RegionType.spriteArchive, RegionObjectLoader.fontArchive);
            }

            // The expected count is the number of FontSpec values. Until the loaded map reaches
            // it, the stage reports a percentage, for example 2 of 3 fonts shows 66%.
            int fontCount = FontSpec.fontValues(-832312317).length;
            client.fonts = RangeTable.fontLoader.loadFonts(FontSpec.fontValues(-1712380244), (short) 1002);
            if(client.fonts.size() < fontCount) {
               if(guard != 189) {
                  return;
               }

               ModelLoader.showProgress(80, Constants2.loadingFontsText + client.fonts.size() * 100 / fontCount + "%", (byte) -96);
               return;
            }

            // These lookups need the map to contain the three listed fonts; they run only after
            // the map size reaches the expected count.
            SceneOverlay.smallFont = (FontCanvas)client.fonts.get(FontSpec.P11_FULL);
            SpriteHelper.plainFont = (FontCanvas)client.fonts.get(FontSpec.P12_FULL);
            StateConstants.boldFont = (FontCanvas)client.fonts.get(FontSpec.B12_FULL);
            ErrorWrapper2.titleState = ObjectFactory.instance.create(-2033817713);
            client.resetLoginState(-1);
            ModelLoader.showProgress(80, Constants2.fontsLoadedText, (byte) 35);
            PacketDispatcher.setLoadStage(ComponentBase2.loadTitle, (byte) 1);
            return;
         }

         if(client.loadStage == ComponentBase2.loadTitle) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // Title sprites are compared against the number of matching names in the sprite
            // archive. When total is 0 the loaded < total test is false, so the division below is
            // never reached with a zero divisor.
            int loaded = WorldView2.loadTitleSprites(ValueCodec.binaryArchive, RegionType.spriteArchive, -1759043501);
            int total = HslColours.countMatchingNames(RegionType.spriteArchive, -155449291);
            if(loaded < total) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ModelLoader.showProgress(90, Constants2.loadingTitleText + 100 * loaded / total + "%", (byte) -80);
               return;
            }

            ModelLoader.showProgress(100, Constants2.titleLoadedText, (byte) 26);
            // With quickStart the game-archive stages are skipped here, and the client state
            // changes before moving to loginReady.
            if(AnimationFrames.quickStart) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ClientState.updateClientState(5, 216976175);
               PacketDispatcher.setLoadStage(ComponentBase2.loginReady, (byte) 1);
            } else {
               PacketDispatcher.setLoadStage(ComponentBase2.openGameArchives, (byte) 1);
            }

            return;
         }

         // This stage sets client state 10 and does not change loadStage, so it repeats on every
         // later call until other code changes the stage.
         if(ComponentBase2.loginReady == client.loadStage) {
            if(guard != 189) {
               return;
            }

            ClientState.updateClientState(10, 216976175);
            return;
         }

         if(client.loadStage == ComponentBase2.openGameArchives) {
            if(guard != 189) {
               return;
            }

            // Opens fourteen game archives in one call; loading continues in the background and is
            // polled by the next stage. The flag arguments differ between archives and are passed
            // to openArchive as given.
            PacketWriter.animationArchive = ItemState.openArchive(IndexedEnum.ANIMATIONS.id * 1716374429, false, true, true, false, (byte) -48);
            ResourceLoader.keyframeArchive = ItemState.openArchive(1716374429 * IndexedEnum.ANIMATION_KEYFRAMES.id, false, true, true, true, (byte) 71);
            EntityTypeLoader.skeletonArchive = ItemState.openArchive(1716374429 * IndexedEnum.SKELETONS.id, false, true, true, false, (byte) 23);
            client.configArchive = ItemState.openArchive(1716374429 * IndexedEnum.CONFIGS.id, true, false, true, false, (byte) -5);
            EntityTypeLoader.interfaceArchive = ItemState.openArchive(1716374429 * IndexedEnum.INTERFACES.id, false, true, true, false, (byte) 31);
            ConfigTable.mapArchive = ItemState.openArchive(IndexedEnum.MAPS.id * 1716374429, true, true, true, false, (byte) 99);
            ColorTables.modelArchive = ItemState.openArchive(1716374429 * IndexedEnum.MODELS.id, false, true, true, false, (byte) 13);
            Mode2.textureArchive = ItemState.openArchive(1716374429 * IndexedEnum.TEXTURES.id, false, true, true, false, (byte) 7);
            MapLookupUtil.jingleArchive = ItemState.openArchive(IndexedEnum.MUSIC_JINGLES.id * 1716374429, false, true, true, false, (byte) 15);
            StringFieldEntry.sharedState = ItemState.openArchive(1716374429 * IndexedEnum.SCRIPTS.id, false, true, true, false, (byte) -100);
            WorldMapArea.geographyArchive = ItemState.openArchive(IndexedEnum.WORLD_MAP_GEOGRAPHY.id * 1716374429, false, true, true, false, (byte) 34);
            RecordComparator.worldMapArchive = ItemState.openArchive(1716374429 * IndexedEnum.WORLD_MAP.id, false, true, true, false, (byte) 23);
            ColorPalette.groundArchive = ItemState.openArchive(IndexedEnum.WORLD_MAP_GROUND.id * 1716374429, false, true, true, false, (byte) -15);
            ResourceProvider.extraConfigArchive = ItemState.openArchive(IndexedEnum.EXTRA_CONFIGS.id * 1716374429, false, true, true, false, (byte) 48);
            // The extra-data archive is built by hand instead of through openArchive, so its index
            // can come from the local cache file.
            int streamedId = IndexedEnum.EXTRA_DATA.id * 1716374429;
            CacheIndex cacheIndex = null;
            // With no local cache data file, cacheIndex stays null and the GroupLoader is created
            // without a local index.
            if(null != ClientCore.cacheDataFile) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               // The index uses the pool entry at the archive's own id, with a size limit of
               // 1000000.
               cacheIndex = new CacheIndex(streamedId, ClientCore.cacheDataFile, ObjectSpawn.pool[streamedId], 1000000);
            }

            NameableCache.extraArchive = new GroupLoader(cacheIndex, Vector3.sceneState, ClientCore.requester, streamedId, false, true, true, true, true);
            ModelLoader.showProgress(20, Constants2.startingText, (byte) 23);
            PacketDispatcher.setLoadStage(ComponentBase2.waitGameArchives, (byte) 1);
            return;
         }

         if(ComponentBase2.waitGameArchives == client.loadStage) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // The weights across the fifteen game archives sum to exactly 100, with models
            // dominant at 65. Models at 50% contribute 65*50/100 = 32, and because each term
            // truncates, the total is 100 only when every archive is at 100.
            int progress = 0 + 4 * PacketWriter.animationArchive.getLoadPercentChecked((byte) -31) / 100 + 1 * ResourceLoader.keyframeArchive.getLoadPercentChecked((byte) -79) / 100 + 2 * EntityTypeLoader.skeletonArchive.getLoadPercentChecked((byte) -101) / 100 + 1 * client.configArchive.getLoadPercentChecked((byte) 4) / 100 + 1 * EntityTypeLoader.interfaceArchive.getLoadPercentChecked((byte) -55) / 100 + 10 * ConfigTable.mapArchive.getLoadPercentChecked((byte) 43) / 100 + 65 * ColorTables.modelArchive.getLoadPercentChecked((byte) 34) / 100 + 1 * Mode2.textureArchive.getLoadPercentChecked((byte) 30) / 100 + 1 * MapLookupUtil.jingleArchive.getLoadPercentChecked((byte) -35) / 100 + 6 * StringFieldEntry.sharedState.getLoadPercentChecked((byte) -40) / 100 + 1 * RecordComparator.worldMapArchive.getLoadPercentChecked((byte) 20) / 100 + 2 * WorldMapArea.geographyArchive.getLoadPercentChecked((byte) 16) / 100 + 2 * ColorPalette.groundArchive.getLoadPercentChecked((byte) 39) / 100 + 1 * ResourceProvider.extraConfigArchive.getLoadPercentChecked((byte) 20) / 100 + 2 * NameableCache.extraArchive.getLoadPercentChecked((byte) -82) / 100;
            if(progress != 100) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               if(progress != 0) {
                  if(guard != 189) {
                     throw new IllegalStateException();
                  }

                  ModelLoader.showProgress(30, Constants2.loadingArchivesText + progress + "%", (byte) 83);
               }

               return;
            }

            // Registers nine of the game archives under display names.
            SlotModelTable.addPlayerEntry(PacketWriter.animationArchive, "Animations", (byte) 36);
            SlotModelTable.addPlayerEntry(ResourceLoader.keyframeArchive, "Animation Keyframes", (byte) 102);
            SlotModelTable.addPlayerEntry(EntityTypeLoader.skeletonArchive, "Skeletons", (byte) 100);
            SlotModelTable.addPlayerEntry(ConfigTable.mapArchive, "Maps", (byte) 125);
            SlotModelTable.addPlayerEntry(ColorTables.modelArchive, "Models", (byte) 89);
            SlotModelTable.addPlayerEntry(MapLookupUtil.jingleArchive, "Music Jingles", (byte) 3);
            SlotModelTable.addPlayerEntry(RecordComparator.worldMapArchive, "World Map", (byte) 23);
            SlotModelTable.addPlayerEntry(WorldMapArea.geographyArchive, "World Map Geography", (byte) 5);
            SlotModelTable.addPlayerEntry(ColorPalette.groundArchive, "World Map Ground", (byte) 121);
            ModelLoader.showProgress(30, Constants2.archivesLoadedText, (byte) 82);
            PacketDispatcher.setLoadStage(ComponentBase2.initScene, (byte) 1);
            return;
         }

         if(client.loadStage == ComponentBase2.initScene) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // Creates the top-level world view with 104 by 104 tiles and a 512 by 512 bitmap; both
            // are in place before configs and sprites load.
            DayTime.currentEntry = client.worldViews.createWorldView(104, 104, Skeleton.renderer.getInstrumentVolumeInt(1682652449), 704994695);
            WorldState.topLevelWorldView = DayTime.currentEntry;
            SceneCamera.worldViewRef = new Bitmap(512, 512);
            ModelLoader.showProgress(30, Constants2.sceneReadyText, (byte) -33);
            PacketDispatcher.setLoadStage(ComponentBase2.loadConfigs, (byte) 1);
            return;
         }

         if(ComponentBase2.loadConfigs == client.loadStage) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // The config archive must be fully loaded before anything below reads from it, and the
            // extra config archive is checked only after that.
            if(!client.configArchive.isFullyLoaded(193315765)) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ModelLoader.showProgress(40, Constants2.loadingConfigText + client.configArchive.getAverageProgress((short) 8180) + "%", (byte) -10);
               return;
            }

            if(!ResourceProvider.extraConfigArchive.isFullyLoaded(1099675517)) {
               if(guard != 189) {
                  return;
               }

               // Shows 80 plus a sixth of the shared archive's progress, which ranges from 80 to
               // about 96. For example, 60 gives 90%.
               ModelLoader.showProgress(40, Constants2.loadingConfigText + (80 + StringFieldEntry.sharedState.getAverageProgress((short) 17377) / 6) + "%", (byte) -97);
               return;
            }

            // From here the loaded config archive, and in places the model archive, is handed to
            // the static holders of many subsystems in one pass. Each one below reads from it, so
            // this block depends on the checks above.
            GameState.init(client.configArchive, 1782764913);
            ClientUtil2.init(client.configArchive, 1196596674);
            GroupLoader configs = client.configArchive;
            GroupLoader models = ColorTables.modelArchive;
            WorldMapArea.configArchive = configs;
            ColorTables.modelArchive = models;
            // The value stored is the file count of group 3 times a constant.
            ColorPalette.frameCounter = WorldMapArea.configArchive.getFileCount(3, 436437207) * -37377125;
            GroupLoader objectConfigs = client.configArchive;
            GroupLoader objectModels = ColorTables.modelArchive;
            boolean lowDetail = client.lowDetail;
            SoundSettings.objectConfigs = objectConfigs;
            ObjectDefinition2.models = objectModels;
            ObjectDefinition2.lowDetail = lowDetail;
            GroupLoader interpConfigs = client.configArchive;
            GroupLoader interpModels = ColorTables.modelArchive;
            Interpolator2.configs = interpConfigs;
            Interpolator2.models = interpModels;
            Interpolator2.init(client.configArchive, (byte) 1);
            ItemActionHandler2.setupContext(client.configArchive, ColorTables.modelArchive, client.membersFlag, SceneOverlay.smallFont, -2032495749);
            NamedOption.setContexts(client.configArchive, PacketWriter.animationArchive, ResourceLoader.keyframeArchive, EntityTypeLoader.skeletonArchive, -2061756080);
            GroupLoader definitionConfigs = client.configArchive;
            GroupLoader definitionModels = ColorTables.modelArchive;
            ObjectDefinition.sharedLoader = definitionConfigs;
            SortUtil.sharedContext = definitionModels;
            Region.setCurrentSource(client.configArchive, -1330530932);
            CacheChannel.configs = client.configArchive;
            CacheChannel.configs.getFileCount(16, 1074280206);
            // Sizes tables from the file count of config group 16.
            SingleSpriteLoader.initTables(client.configArchive.getFileCount(16, 1216026375), 1073667379);
            FontSpec.cache = new GameState(EntityTypeLoader.interfaceArchive, ColorTables.modelArchive, RegionType.spriteArchive, RegionObjectLoader.fontArchive, NameableCache.extraArchive);
            DataUtil.init(client.configArchive, 1600831497);
            ConfigRefs.configs = client.configArchive;
            ModelUtil.archive = client.configArchive;
            NoOpUtil.noOp(client.configArchive, 1349796518);
            ArgType.configs = client.configArchive;
            FriendsManager.setSessionHandlers(client.configArchive, RegionType.spriteArchive, -1118684357);
            ConfigDefinition.archive = client.configArchive;
            Event.archive = client.configArchive;
            // Two archive caches over the same source and language, one for id 54 and one for id
            // 47.
            KindLevel.archiveCache = new ArchiveCache(ColorPalette.cacheSource, 54, ChatBuffer.language, client.configArchive);
            NodeArray.sharedInstance = new ArchiveCache(ColorPalette.cacheSource, 47, ChatBuffer.language, client.configArchive);
            Trend.cache = new VarStore();
            DisplayConfig.initClient(client.configArchive, RegionType.spriteArchive, RegionObjectLoader.fontArchive, (byte) 6);
            MapElementDefinition.loadFromArchive(client.configArchive, RegionType.spriteArchive);
            MapElementDefinition.loadFromArchive(client.configArchive, RegionType.spriteArchive);
            BitFlags.sharedFlagSource = client.configArchive;
            Script2.archive = client.configArchive;
            Script2.archive.getFileCount(75, -238660635);
            ModelLoader.showProgress(50, Constants2.configLoadedText, (byte) 50);
            PacketDispatcher.setLoadStage(ComponentBase2.loadSprites, (byte) 1);
            return;
         }

         if(client.loadStage == ComponentBase2.loadSprites) {
            if(guard != 189) {
               return;
            }

            // A resource counts as loaded only if it was already present when this call began.
            // Anything loaded during the call is counted on the next call, so this stage always
            // takes at least two calls to finish.
            int loadedCount = 0;
            if(IconHolder.iconSprite == null) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               // Sprite ids come from the defaults config built earlier, each read through its own
               // multiplier.
               IconHolder.iconSprite = RegionObjectLoader.loadSprite(RegionType.spriteArchive, VarStore.defaults.iconSpriteId * 820126735, 0, (byte) 2);
            } else {
               ++loadedCount;
            }

            if(MapSprites.backgroundSprite == null) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               MapSprites.backgroundSprite = RegionObjectLoader.loadSprite(RegionType.spriteArchive, VarStore.defaults.backgroundSpriteId * 820965881, 0, (byte) -8);
            } else {
               ++loadedCount;
            }

            if(null == MapSprites.tintedSprites) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               // A missing file leaves tintedSprites null, so the same lookup is retried on the
               // next call. When the file is present, loadSprites decodes it into shared state and
               // createArray builds the array from that state, so the two calls must stay
               // adjacent.
               byte[] fileData = Archive.getFile(RegionType.spriteArchive, VarStore.defaults.tintedSpritesId * -1091820177, 0, 720367970);
               boolean decoded;
               if(fileData == null) {
                  decoded = false;
               } else {
                  SpriteSet.loadSprites(fileData, -1303024533);
                  decoded = true;
               }

               FlagSprite[] sprites;
               if(decoded == false) {
                  if(guard != 189) {
                     return;
                  }

                  sprites = null;
               } else {
                  sprites = NamedKeyEntry.createArray(-1468304305);
               }

               MapSprites.tintedSprites = sprites;
            } else {
               ++loadedCount;
            }

            if(!SpriteChecks.crossSpritesLoaded(-2034163216)) {
               SlotModelTable.crossSprites = SpriteDecoder.decodeSpriteSet(RegionType.spriteArchive, -230524425 * VarStore.defaults.crossSpritesId, 0);
            } else {
               ++loadedCount;
            }

            boolean markersLoaded = null != ValueCodec.markerSprites;
            if(markersLoaded == false) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ValueCodec.markerSprites = SpriteDecoder.decodeSpriteSet(RegionType.spriteArchive, -926005777 * VarStore.defaults.markerSpritesId, 0);
            } else {
               ++loadedCount;
            }

            if(null == client.headIconSprites) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               client.headIconSprites = SpriteDecoder.decodeSpriteSet(RegionType.spriteArchive, VarStore.defaults.headIconSpritesId * -1432989251, 0);
            } else {
               ++loadedCount;
            }

            if(null == client.hintSprites) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               // The hint sprites are also the minimap's markers: its flag, hint arrow and pointers.
               MoveInterpolator.cache = client.hintSprites = SpriteDecoder.decodeSpriteSet(RegionType.spriteArchive, -5302253 * VarStore.defaults.hintSpritesId, 0);
            } else {
               ++loadedCount;
            }

            if(null == ImageDecoder.decodedImages) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ImageDecoder.decodedImages = SpriteDecoder.decodeSpriteSet(RegionType.spriteArchive, VarStore.defaults.dotSpritesId * -243823373, 0);
            } else {
               ++loadedCount;
            }

            if(ImageDecoder.scrollbarSprites == null) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ImageDecoder.scrollbarSprites = SpriteDecoder.decodeSpriteSet(RegionType.spriteArchive, VarStore.defaults.scrollbarSpritesId * 1695226093, 0);
            } else {
               ++loadedCount;
            }

            byte[] data;
            boolean decodedSprites;
            FlagSprite[] spriteArray;
            if(ClientState.frames == null) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               // Same decode-then-createArray sequence as the tinted sprites; a missing file
               // leaves the field null for a retry.
               data = Archive.getFile(RegionType.spriteArchive, VarStore.defaults.badgeSpritesId * -1576554861, 0, 725542536);
               if(data == null) {
                  if(guard != 189) {
                     throw new IllegalStateException();
                  }

                  decodedSprites = false;
               } else {
                  SpriteSet.loadSprites(data, -1303024533);
                  decodedSprites = true;
               }

               if(decodedSprites == false) {
                  if(guard != 189) {
                     throw new IllegalStateException();
                  }

                  spriteArray = null;
               } else {
                  spriteArray = NamedKeyEntry.createArray(-1204542416);
               }

               ClientState.frames = spriteArray;
            } else {
               ++loadedCount;
            }

            if(null == ClientScript.shadowSprites) {
               if(guard != 189) {
                  return;
               }

               data = Archive.getFile(RegionType.spriteArchive, -2098032751 * VarStore.defaults.shadowSpritesId, 0, 564917927);
               if(null == data) {
                  if(guard != 189) {
                     throw new IllegalStateException();
                  }

                  decodedSprites = false;
               } else {
                  SpriteSet.loadSprites(data, -1303024533);
                  decodedSprites = true;
               }

               if(decodedSprites == false) {
                  if(guard != 189) {
                     throw new IllegalStateException();
                  }

                  spriteArray = null;
               } else {
                  spriteArray = NamedKeyEntry.createArray(-1489137105);
               }

               ClientScript.shadowSprites = spriteArray;
            } else {
               ++loadedCount;
            }

            // The primary model counts as loaded when it is present or when its id is -1, meaning
            // none is configured. A null load leaves the field null and the model is retried next
            // call.
            if(null == BitBuffer.primaryModel && VarStore.defaults.primaryModelId * 2141104855 != -1) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ModelData modelData = ModelData.load(ColorTables.modelArchive, 2141104855 * VarStore.defaults.primaryModelId, 0);
               if(null != modelData) {
                  if(guard != 189) {
                     throw new IllegalStateException();
                  }

                  BitBuffer.primaryModel = MapConfig.toModel(modelData);
               }
            } else {
               ++loadedCount;
            }

            if(InputHandler.secondaryModel == null) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               // For the secondary model, id -1 is counted straight away on this call; otherwise,
               // as with the primary model, the model is loaded and counted on a later call.
               if(1803378929 * VarStore.defaults.secondaryModelId != -1) {
                  if(guard != 189) {
                     throw new IllegalStateException();
                  }

                  ModelData secondaryData = ModelData.load(ColorTables.modelArchive, VarStore.defaults.secondaryModelId * 1803378929, 0);
                  if(secondaryData != null) {
                     if(guard != 189) {
                        throw new IllegalStateException();
                     }

                     InputHandler.secondaryModel = MapConfig.toModel(secondaryData);
                  }
               } else {
                  ++loadedCount;
               }
            } else {
               ++loadedCount;
            }

            // Thirteen items are tracked, but the percentage divides by 14. With 7 present it
            // shows 700/14 = 50%, and the highest value shown before completion is 12*100/14 =
            // 85%.
            if(loadedCount < 13) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ModelLoader.showProgress(70, Constants2.loadingSpritesText + 100 * loadedCount / 14 + "%", (byte) -17);
               return;
            }

            ZoomData.shadowSprites = ClientScript.shadowSprites;
            Bitmap.setBackground(MapSprites.backgroundSprite);
            // random tint applied to the first tinted sprite
            int redShift = (int)(Math.random() * 21.0D) - 10;
            int greenShift = (int)(Math.random() * 21.0D) - 10;
            int blueShift = (int)(Math.random() * 21.0D) - 10;
            int sharedShift = (int)(Math.random() * 41.0D) - 20;
            MapSprites.tintedSprites[0].shiftColors(redShift + sharedShift, greenShift + sharedShift, blueShift + sharedShift);
            ModelLoader.showProgress(60, Constants2.spritesLoadedText, (byte) -32);
            PacketDispatcher.setLoadStage(ComponentBase2.initTextures, (byte) 1);
            return;
         }

         if(ComponentBase2.initTextures == client.loadStage) {
            if(guard != 189) {
               return;
            }

            // Waits for the whole texture archive before the library is created, so the library
            // never sees partial data.
            if(!Mode2.textureArchive.isFullyLoaded(2140002377)) {
               ModelLoader.showProgress(70, Constants2.loadingTexturesText + "0%", (byte) -10);
               return;
            }

            // The library and the camera take the same brightness value from getVolumeScale;
            // textures then load over the next stage's calls.
            TextureStore.textures = new TextureLibrary(Mode2.textureArchive, RegionType.spriteArchive, 20, SoundSettings.getVolumeScale(Skeleton.renderer, 310896930), 128);
            Camera.setTextureSource(TextureStore.textures);
            Camera.setBrightness(SoundSettings.getVolumeScale(Skeleton.renderer, 310896930));
            PacketDispatcher.setLoadStage(ComponentBase2.loadTextures, (byte) 1);
            return;
         }

         if(client.loadStage == ComponentBase2.loadTextures) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // Polls the library's own loaded percentage and moves on only at 100.
            int percent = TextureStore.textures.loadedPercent((byte) 1);
            if(percent < 100) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ModelLoader.showProgress(80, Constants2.loadingTexturesText + percent + "%", (byte) 9);
               return;
            }

            ModelLoader.showProgress(90, Constants2.texturesLoadedText, (byte) 18);
            PacketDispatcher.setLoadStage(ComponentBase2.initBuffers, (byte) 1);
            return;
         }

         if(client.loadStage == ComponentBase2.initBuffers) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // The buffer pool must exist before the request queue starts, because the queue is
            // given it along with the scheduler and the value 10.
            EntityTypeLoader.bufferPool = new BufferPool();
            RequestQueue.start(FontSpec.scheduler, EntityTypeLoader.bufferPool, 10, -1830685710);
            ModelLoader.showProgress(92, Constants2.buffersReadyText, (byte) 93);
            PacketDispatcher.setLoadStage(ComponentBase2.loadHuffman, (byte) 1);
            return;
         }

         if(ComponentBase2.loadHuffman == client.loadStage) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // Waits until the binary archive holds the file named "huffman", then builds the codec
            // from its bytes.
            if(!ValueCodec.binaryArchive.hasFile("huffman", "", -57)) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ModelLoader.showProgress(94, Constants2.loadingHuffmanText + 0 + "%", (byte) 92);
               return;
            }

            TextCodec.huffman = new HuffmanCodec(Archive.loadFile(ValueCodec.binaryArchive, "huffman", "", 1120301677));
            ModelLoader.showProgress(94, Constants2.huffmanLoadedText, (byte) 71);
            PacketDispatcher.setLoadStage(ComponentBase2.loadInterfaces, (byte) 1);
            return;
         }

         if(client.loadStage == ComponentBase2.loadInterfaces) {
            if(guard != 189) {
               throw new IllegalStateException();
            }

            // Four archives are checked in a fixed order, and each one owns a band of the same
            // message. Interfaces and extra data show 0 to 80 (four fifths of their progress),
            // scripts show 80 to 96, and fonts show 96 to 98 (96 plus a fiftieth), so fonts at 50%
            // show 97%.
            if(!EntityTypeLoader.interfaceArchive.isFullyLoaded(1102348800)) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ModelLoader.showProgress(96, Constants2.loadingInterfacesText + 4 * EntityTypeLoader.interfaceArchive.getAverageProgress((short) 32751) / 5 + "%", (byte) 18);
               return;
            }

            if(!NameableCache.extraArchive.isFullyLoaded(916305906)) {
               ModelLoader.showProgress(96, Constants2.loadingInterfacesText + 4 * NameableCache.extraArchive.getAverageProgress((short) 2023) / 5 + "%", (byte) 46);
               return;
            }

            if(!StringFieldEntry.sharedState.isFullyLoaded(1764223032)) {
               if(guard != 189) {
                  return;
               }

               ModelLoader.showProgress(96, Constants2.loadingInterfacesText + (80 + StringFieldEntry.sharedState.getAverageProgress((short) 19836) / 6) + "%", (byte) -84);
               return;
            }

            if(!RegionObjectLoader.fontArchive.isFullyLoaded(266381166)) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               ModelLoader.showProgress(96, Constants2.loadingInterfacesText + (96 + RegionObjectLoader.fontArchive.getAverageProgress((short) 25465) / 50) + "%", (byte) 15);
               return;
            }

            ModelLoader.showProgress(98, Constants2.interfacesLoadedText, (byte) -71);
            // When present, version.dat is opened and an unsigned short is read from it; the value
            // is not kept.
            if(StringFieldEntry.sharedState.hasFile("version.dat", "", 832538945)) {
               new ByteBuffer3(Archive.loadFile(StringFieldEntry.sharedState, "version.dat", "", -45468059)).readUnsignedShort(-1274006585);
            }

            PacketDispatcher.setLoadStage(ComponentBase2.loadWorldMap, (byte) 1);
            return;
         }

         if(client.loadStage == ComponentBase2.loadWorldMap) {
            // The wait only applies when the world map archive has groups; an empty archive goes
            // straight on. The shown percentage is the entry percent divided by 10.
            if(RecordComparator.worldMapArchive.getGroupCount(-1970604901) > 0) {
               if(guard != 189) {
                  return;
               }

               if(!RecordComparator.worldMapArchive.isGroupReady(MapConfig.worldMapData.groupId * 489786535, -1872432136)) {
                  if(guard != 189) {
                     throw new IllegalStateException();
                  }

                  ModelLoader.showProgress(100, Constants2.loadingWorldMapText + RecordComparator.worldMapArchive.getEntryPercent(MapConfig.worldMapData.groupId * 489786535, 1281630268) / 10 + "%", (byte) -24);
                  return;
               }
            }

            // The world map object is created and initialised once, with the bold font, the loaded
            // font map and the tinted sprites from earlier stages.
            if(Constants3.worldMap == null) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               Constants3.worldMap = new CacheMaintenance();
               Constants3.worldMap.init(RecordComparator.worldMapArchive, WorldMapArea.geographyArchive, ColorPalette.groundArchive, StateConstants.boldFont, client.fonts, MapSprites.tintedSprites, (byte) 39);
            }

            ModelLoader.showProgress(100, Constants2.worldMapLoadedText, (byte) -24);
            // With quickStart the world map is the last step before finished; otherwise loading
            // returns to loginReady.
            if(AnimationFrames.quickStart) {
               if(guard != 189) {
                  throw new IllegalStateException();
               }

               PacketDispatcher.setLoadStage(ComponentBase2.finished, (byte) 1);
            } else {
               PacketDispatcher.setLoadStage(ComponentBase2.loginReady, (byte) 1);
            }

            return;
         }

         // The finished stage ends the loading overlay, sets client state 20 and fires the loaded
         // script event. loadStage is not changed here, so the branch runs again on each later
         // call while the stage stays finished.
         if(client.loadStage == ComponentBase2.finished) {
            Overlay.loading = false;
            ClientState.updateClientState(20, 216976175);
            SceneOverlay.runScriptEvent(PlayerState.loadedEvent, -1074490027);
         }


      } catch (RuntimeException e) {
         // Failures from any stage are rethrown wrapped with this method's tag.
         throw FriendsManager.wrapException(e, "er.ab(" + ')');
      }
   }

   @Override
   void drawTileClipped(ChunkMap map, LayoutState layout, int plane, int tileX, int tileY, int guard) {
      try {
         if(1 == Camera.instance.mode) {
            return;
         }

         float x0 = (float)((tileX << 7) - this.cameraX * -576142997);
         float x1 = (x0 + 128.0F);
         float z0 = (float)((tileY << 7) - this.cameraZ * -47903021);
         float z1 = (z0 + 128.0F);
         float y0 = map.tileHeights[plane][tileX][tileY] - this.cameraY * -1077348633;
         float y1 = map.tileHeights[plane][tileX + 1][tileY] - -1077348633 * this.cameraY;
         float y2 = map.tileHeights[plane][tileX + 1][tileY + 1] - -1077348633 * this.cameraY;
         float y3 = map.tileHeights[plane][tileX][tileY + 1] - -1077348633 * this.cameraY;
         float viewX0 = this.yawSin * z0 + this.yawCos * x0;
         float viewZ0 = z0 * this.yawCos - x0 * this.yawSin;
         float projX0 = viewX0;
         float viewY = this.pitchCos * y0 - viewZ0 * this.pitchSin;
         float depth0 = this.pitchSin * y0 + this.pitchCos * viewZ0;
         float projY0 = viewY;
         // Leaving the block, either after drawing or when corner 3 fails without a throw, ends
         // the method normally; the earlier failures return directly.
         drawing: {
            if(depth0 >= 50.0F) {
               float viewX1 = this.yawSin * z0 + this.yawCos * x1;
               float viewZ1 = z0 * this.yawCos - this.yawSin * x1;
               float projX1 = viewX1;
               viewY = this.pitchCos * y1 - this.pitchSin * viewZ1;
               float depth1 = this.pitchCos * viewZ1 + this.pitchSin * y1;
               float projY1 = viewY;
               if(depth1 >= 50.0F) {
                  float viewX2 = this.yawSin * z1 + this.yawCos * x1;
                  float viewZ2 = this.yawCos * z1 - this.yawSin * x1;
                  float projX2 = viewX2;
                  viewY = this.pitchCos * y2 - this.pitchSin * viewZ2;
                  float depth2 = y2 * this.pitchSin + this.pitchCos * viewZ2;
                  float projY2 = viewY;
                  if(depth2 >= 50.0F) {
                     float viewX3 = this.yawSin * z1 + this.yawCos * x0;
                     float viewZ3 = this.yawCos * z1 - this.yawSin * x0;
                     float projX3 = viewX3;
                     viewY = this.pitchCos * y3 - this.pitchSin * viewZ3;
                     float depth3 = viewZ3 * this.pitchCos + this.pitchSin * y3;
                     float projY3 = viewY;
                     if(depth3 >= 50.0F) {
                        drawQuadFloats(map, layout, tileX, tileY, projX0, projX1, projX2, projX3, projY0, projY1, projY2, projY3, depth0, depth1, depth2, depth3, 506203379);
                        break drawing;
                     }

                     if(guard == -1856663838) {
                        throw new IllegalStateException();
                     }
                  } else {
                     if(guard == -1856663838) {
                        throw new IllegalStateException();
                     }

                     return;
                  }
               } else {
                  if(guard == -1856663838) {
                     return;
                  }

                  return;
               }
            } else {
               if(guard == -1856663838) {
                  return;
               }

               return;
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "er.af(" + ')');
      }
   }

   @Override
   void drawSpriteAt(Renderable renderable, int orientation, int x, int y, int z, long hash) {
      // Forwards to renderAt with the same camera state as drawSprite.
      renderable.renderAt(orientation, this.pitchAngle, this.yawAngle, x, y, z, this.cameraX * -576142997, -1077348633 * this.cameraY, -47903021 * this.cameraZ, hash, -949089419 * this.sizeWidth, 910863883 * this.sizeHeight, false);
   }

   /**
    * Converts absolute coordinates to region-local ones by subtracting the region origin, each
    * read through its multiplier. Coordinates outside the region's flag array throw.
    */
   public static void clearBlockedFlag(CollisionMap2 map, int x, int y) {
      int localX = x - 107879773 * map.regionX;
      int localY = y - map.regionY * -1425841345;
      // -262145 is ~(1 << 18), so only bit 18 is cleared and the other collision flags on the tile
      // are kept.
      map.flags[localX][localY] &= -262145;
   }

   @Override
   public float[] project(float x, float y, float z, float[] out) {
      float dx = x - this.offsetX;
      float dy = y - this.offsetY;
      float dz = z - this.offsetZ;
      // Yaw-style rotation with viewA and viewB, then pitch-style rotation with viewC and viewD,
      // mirroring the camera transform. With viewA 1, viewB 0, viewC 1 and viewD 0 it just returns
      // the offset point.
      float rotX = dx * this.viewA + dz * this.viewB;
      float rotZ = dz * this.viewA - dx * this.viewB;
      float rotY = dy * this.viewC - rotZ * this.viewD;
      float depth = rotZ * this.viewC + dy * this.viewD;
      out[0] = rotX;
      out[1] = rotY;
      out[2] = depth;
      return out;
   }

   @Override
   public int getCameraX() {
      return this.cameraX * -576142997;
   }

   @Override
   void drawSprite(Renderable renderable, int orientation, int x, int y, int z, long hash) {
      // Forwards to renderAt with the angle tables, the camera position and the viewport size.
      renderable.renderAt(orientation, this.pitchAngle, this.yawAngle, x, y, z, this.cameraX * -576142997, -1077348633 * this.cameraY, -47903021 * this.cameraZ, hash, -949089419 * this.sizeWidth, 910863883 * this.sizeHeight, false);
   }

   @Override
   public float getPitchSin() {
      return this.pitchSin;
   }

   @Override
   void drawTileQuad(ChunkMap map, LayoutState layout, int plane, int tileX, int tileY) {
      if(1 == Camera.instance.mode) {
         return;
      }

      float x0;
      float x1 = (x0 = (float)((tileX << 7) - this.cameraX * -576142997)) + 128.0F;
      float z0;
      float z1 = (z0 = (float)((tileY << 7) - this.cameraZ * -47903021)) + 128.0F;
      float y0 = map.tileHeights[plane][tileX][tileY] - this.cameraY * -1077348633;
      float y1 = map.tileHeights[plane][tileX + 1][tileY] - -1077348633 * this.cameraY;
      float y2 = map.tileHeights[plane][tileX + 1][tileY + 1] - -1077348633 * this.cameraY;
      float y3 = map.tileHeights[plane][tileX][tileY + 1] - -1077348633 * this.cameraY;
      float viewX0 = this.yawSin * z0 + this.yawCos * x0;
      float viewZ0 = z0 * this.yawCos - x0 * this.yawSin;
      float projX0 = viewX0;
      float viewY = this.pitchCos * y0 - viewZ0 * this.pitchSin;
      float depth0 = this.pitchSin * y0 + this.pitchCos * viewZ0;
      float projY0 = viewY;
      if(depth0 < 50.0F) {
         return;
      }

      float viewX1 = this.yawSin * z0 + this.yawCos * x1;
      float viewZ1 = z0 * this.yawCos - this.yawSin * x1;
      float projX1 = viewX1;
      viewY = this.pitchCos * y1 - this.pitchSin * viewZ1;
      float depth1 = this.pitchCos * viewZ1 + this.pitchSin * y1;
      float projY1 = viewY;
      if(depth1 < 50.0F) {
         return;
      }

      float viewX2 = this.yawSin * z1 + this.yawCos * x1;
      float viewZ2 = this.yawCos * z1 - this.yawSin * x1;
      float projX2 = viewX2;
      viewY = this.pitchCos * y2 - this.pitchSin * viewZ2;
      float depth2 = this.pitchSin * y2 + this.pitchCos * viewZ2;
      float projY2 = viewY;
      if(depth2 < 50.0F) {
         return;
      }

      float viewX3 = this.yawSin * z1 + this.yawCos * x0;
      float viewZ3 = this.yawCos * z1 - this.yawSin * x0;
      float projX3 = viewX3;
      viewY = this.pitchCos * y3 - this.pitchSin * viewZ3;
      float depth3 = this.pitchSin * y3 + this.pitchCos * viewZ3;
      float projY3 = viewY;
      if(depth3 < 50.0F) {
         return;
      }

      drawQuadFloats(map, layout, tileX, tileY, projX0, projX1, projX2, projX3, projY0, projY1, projY2, projY3, depth0, depth1, depth2, depth3, 506203379);
   }

   @Override
   void projectVertices(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY) {
      if(1 == Camera.instance.mode) {
         return;
      }

      int count = buffer.vertexX.length;

      for(int index = 0; index < count; ++index) {
         float dx = buffer.vertexX[index] - this.cameraX * -576142997;
         float dy = buffer.vertexY[index] - this.cameraY * -1077348633;
         float dz = buffer.vertexZ[index] - -47903021 * this.cameraZ;
         float rotX = dz * this.yawSin + this.yawCos * dx;
         float rotZ = dz * this.yawCos - this.yawSin * dx;
         float projX = rotX;
         float rotY = dy * this.pitchCos - rotZ * this.pitchSin;
         float depth = dy * this.pitchSin + rotZ * this.pitchCos;
         float projY = rotY;
         // A single vertex nearer than 50 ends the whole method. Vertices before it have already
         // been written, and projectTerrainVertices is not called for this tile.
         if(depth < 50.0F) {
            return;
         }

         // Truncated view-space coordinates are kept only for textured buffers.
         if(null != buffer.textureIds) {
            VertexBuffer.viewX[index] = (int)projX;
            VertexBuffer.viewY[index] = (int)projY;
            VertexBuffer.viewZ[index] = (int)depth;
         }

         // Perspective divide: screen = center + view * zoom / depth. For example, view x 100 with
         // zoom 512 at depth 256 lands 200 pixels right of centre.
         VertexBuffer.screenX[index] = Camera.getCenterX() + projX * Camera.getZoom() / depth;
         VertexBuffer.screenY[index] = Camera.getCenterY() + projY * Camera.getZoom() / depth;
         VertexBuffer.depths[index] = AbstractRenderer.computeDepthCurve(depth);
      }

      this.projectTerrainVertices(map, buffer, sceneX, sceneY, 834053842);
   }

   @Override
   public float getYawSin() {
      return this.yawSin;
   }

   @Override
   void projectVerticesShifted(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY) {
      if(1 == Camera.instance.mode) {
         return;
      }

      int count = buffer.vertexX.length;

      for(int index = 0; index < count; ++index) {
         float dx = buffer.vertexX[index] - this.cameraX * -576142997;
         float dy = buffer.vertexY[index] - this.cameraY * -1077348633;
         float dz = buffer.vertexZ[index] - -47903021 * this.cameraZ;
         float rotX = dz * this.yawSin + this.yawCos * dx;
         float rotZ = dz * this.yawCos - this.yawSin * dx;
         float projX = rotX;
         float rotY = dy * this.pitchCos - rotZ * this.pitchSin;
         float depth = dy * this.pitchSin + rotZ * this.pitchCos;
         float projY = rotY;
         if(depth < 50.0F) {
            return;
         }

         if(null != buffer.textureIds) {
            VertexBuffer.viewX[index] = (int)projX;
            VertexBuffer.viewY[index] = (int)projY;
            VertexBuffer.viewZ[index] = (int)depth;
         }

         VertexBuffer.screenX[index] = Camera.getCenterX() + projX * Camera.getZoom() / depth;
         VertexBuffer.screenY[index] = Camera.getCenterY() + projY * Camera.getZoom() / depth;
         VertexBuffer.depths[index] = AbstractRenderer.computeDepthCurve(depth);
      }

      this.projectTerrainVertices(map, buffer, sceneX, sceneY, 834053842);
   }

   @Override
   public float getPitchCos() {
      return this.pitchCos;
   }

   @Override
   void projectVerticesOffset(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY) {
      if(1 == Camera.instance.mode) {
         return;
      }

      int count = buffer.vertexX.length;

      for(int index = 0; index < count; ++index) {
         float dx = buffer.vertexX[index] - this.cameraX * -576142997;
         float dy = buffer.vertexY[index] - this.cameraY * -1077348633;
         float dz = buffer.vertexZ[index] - -47903021 * this.cameraZ;
         float rotX = dz * this.yawSin + this.yawCos * dx;
         float rotZ = dz * this.yawCos - this.yawSin * dx;
         float projX = rotX;
         float rotY = dy * this.pitchCos - rotZ * this.pitchSin;
         float depth = dy * this.pitchSin + rotZ * this.pitchCos;
         float projY = rotY;
         if(depth < 50.0F) {
            return;
         }

         if(null != buffer.textureIds) {
            VertexBuffer.viewX[index] = (int)projX;
            VertexBuffer.viewY[index] = (int)projY;
            VertexBuffer.viewZ[index] = (int)depth;
         }

         VertexBuffer.screenX[index] = Camera.getCenterX() + projX * Camera.getZoom() / depth;
         VertexBuffer.screenY[index] = Camera.getCenterY() + projY * Camera.getZoom() / depth;
         VertexBuffer.depths[index] = AbstractRenderer.computeDepthCurve(depth);
      }

      this.projectTerrainVertices(map, buffer, sceneX, sceneY, 834053842);
   }

   /**
    * Returns the local player's plane, read through its multiplier, or 0 when there is no local
    * player. The guard value 1380199162 throws only when a player was found.
    */
   static int getCurrentPlane(int guard) {
      try {
         PlayerEntity player = MoveState.findLocalPlayer(-992731320);
         int plane;
         if(player != null) {
            if(guard == 1380199162) {
               throw new IllegalStateException();
            }

            plane = 615596491 * player.plane;
         } else {
            plane = 0;
         }

         return plane;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "er.ep(" + ')');
      }
   }

   @Override
   public float getYawCos() {
      return this.yawCos;
   }

   /**
    * Encodes data[offset .. offset+length-1] as base64, taking each group of 3 bytes as 4
    * characters. A length of 0 gives an empty string. A guard of -942895993 or less throws on the
    * first group.
    */
   static String encodeBase64(byte[] data, int offset, int length, int guard) {
      try {
         StringBuilder builder = new StringBuilder();

         for(int index = offset; index < length + offset; index += 3) {
            if(guard <= -942895993) {
               throw new IllegalStateException();
            }

            // The top 6 bits of the first byte give the first character; the rest are split across
            // the following characters depending on how many bytes remain.
            int first = data[index] & 255;
            builder.append(Base64.standardAlphabet[first >>> 2]);
            if(index < offset + length - 1) {
               if(guard <= -942895993) {
                  throw new IllegalStateException();
               }

               int second = data[index + 1] & 255;
               builder.append(Base64.standardAlphabet[(first & 3) << 4 | second >>> 4]);
               if(index < offset + length - 2) {
                  if(guard <= -942895993) {
                     throw new IllegalStateException();
                  }

                  int third = data[index + 2] & 255;
                  builder.append(Base64.standardAlphabet[(second & 15) << 2 | third >>> 6]).append(Base64.standardAlphabet[third & 63]);
               } else {
                  // Two bytes remain: the last character takes the second byte's low 4 bits
                  // shifted up, followed by one "=". For example, 0x4D 0x61 gives indices 19, 22,
                  // 4 and then "=".
                  builder.append(Base64.standardAlphabet[(second & 15) << 2]).append("=");
               }
            } else {
               // One byte remains: its low 2 bits shifted up give the second character, followed
               // by "==". For example, 0xFF gives indices 63 and 48 and then "==".
               builder.append(Base64.standardAlphabet[(first & 3) << 4]).append("==");
            }
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "er.af(" + ')');
      }
   }

   /**
    * Returns the message text with its escaped tags turned back into plain text by
    * TextUtils.unescapeTags.
    */
   public static String describe(MessageData message) {
      return TextUtils.unescapeTags(message.text);
   }

   /**
    * Stores the position scaled and precomputes both sines and cosines once, so the per-tile and
    * per-vertex transforms need no trig calls. Width and height are scaled the same way for the
    * renderable calls.
    */
   CameraProjection(int x, int y, int z, AngleTable pitch, AngleTable yaw, int width, int height) {
      int heightCopy = height;
      int widthCopy = width;
      AngleTable yawCopy = yaw;
      AngleTable pitchCopy = pitch;
      int zCopy = z;
      int yCopy = y;
      int xCopy = x;
      this.projectBuffer = new float[3];
      this.cameraX = x * 727409475;
      this.cameraY = y * 1308736727;
      this.cameraZ = -1314490021 * z;
      this.pitchAngle = pitch;
      this.yawAngle = yaw;
      this.pitchSin = AngleTable.sine(pitch, (byte) 0);
      this.pitchCos = pitch.cosine(1466034296);
      this.yawSin = AngleTable.sine(yaw, (byte) 0);
      this.yawCos = yaw.cosine(210009232);
      this.sizeWidth = 585641181 * width;
      this.sizeHeight = height * -858133085;
   }

   @Override
   void projectVerticesClipped(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY, int guard) {
      try {
         if(1 == Camera.instance.mode) {
            if(guard <= 595276681) {
               throw new IllegalStateException();
            }

         } else {
            int count = buffer.vertexX.length;

            for(int index = 0; index < count; ++index) {
               if(guard <= 595276681) {
                  throw new IllegalStateException();
               }

               float dx = buffer.vertexX[index] - this.cameraX * -576142997;
               float dy = buffer.vertexY[index] - this.cameraY * -1077348633;
               float dz = buffer.vertexZ[index] - -47903021 * this.cameraZ;
               float rotX = dz * this.yawSin + this.yawCos * dx;
               float rotZ = dz * this.yawCos - this.yawSin * dx;
               float projX = rotX;
               float rotY = dy * this.pitchCos - rotZ * this.pitchSin;
               float depth = dy * this.pitchSin + rotZ * this.pitchCos;
               float projY = rotY;
               // As in projectVertices, the first vertex nearer than 50 ends the method with
               // earlier vertices already written and no terrain pass.
               if(depth < 50.0F) {
                  if(guard <= 595276681) {
                     throw new IllegalStateException();
                  }

                  return;
               }

               if(null != buffer.textureIds) {
                  VertexBuffer.viewX[index] = (int)projX;
                  VertexBuffer.viewY[index] = (int)projY;
                  VertexBuffer.viewZ[index] = (int)depth;
               }

               VertexBuffer.screenX[index] = Camera.getCenterX() + projX * Camera.getZoom() / depth;
               VertexBuffer.screenY[index] = Camera.getCenterY() + projY * Camera.getZoom() / depth;
               VertexBuffer.depths[index] = AbstractRenderer.computeDepthCurve(depth);
            }

            this.projectTerrainVertices(map, buffer, sceneX, sceneY, 834053842);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "er.ae(" + ')');
      }
   }

   @Override
   public float[] project(float x, float y, float z) {
      return this.project(x, y, z, this.projectBuffer);
   }

   /**
    * Reads an entry of SpriteCache.values; an index out of range is rethrown wrapped with this
    * method's tag.
    */
   public static long getLongConstant(int index, byte guard) {
      try {
         return SpriteCache.values[index];
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "er.ag(" + ')');
      }
   }

   @Override
   public void drawTerrainTileAlt(ChunkMap map, LayoutState layout, int plane, int tileX, int tileY) {
      if(Camera.instance.mode != 1) {
         int sceneX = tileX + map.tileOffset;
         int sceneY = tileY + map.tileOffset;
         float x0 = (float)((tileX << 7) - this.cameraX * -576142997);
         float z0 = (float)((tileY << 7) - this.cameraZ * -47903021);
         float x1 = x0 + 128.0F;
         float z1 = z0 + 128.0F;
         float y0 = map.tileHeights[plane][sceneX][sceneY] - this.cameraY * -1077348633;
         float y1 = map.tileHeights[plane][sceneX + 1][sceneY] - this.cameraY * -1077348633;
         float y2 = map.tileHeights[plane][sceneX + 1][sceneY + 1] - this.cameraY * -1077348633;
         float y3 = map.tileHeights[plane][sceneX][sceneY + 1] - this.cameraY * -1077348633;
         float viewX0 = x0 * this.yawCos + z0 * this.yawSin;
         float viewZ0 = z0 * this.yawCos - x0 * this.yawSin;
         float projX0 = viewX0;
         float viewY0 = y0 * this.pitchCos - viewZ0 * this.pitchSin;
         float depth0 = viewZ0 * this.pitchCos + y0 * this.pitchSin;
         float projY0 = viewY0;
         if(depth0 >= 50.0F) {
            float viewX1 = z0 * this.yawSin + x1 * this.yawCos;
            float viewZ1 = z0 * this.yawCos - x1 * this.yawSin;
            float projX1 = viewX1;
            float viewY1 = y1 * this.pitchCos - viewZ1 * this.pitchSin;
            float depth1 = viewZ1 * this.pitchCos + y1 * this.pitchSin;
            float projY1 = viewY1;
            if(depth1 >= 50.0F) {
               float viewX2 = x1 * this.yawCos + z1 * this.yawSin;
               float viewZ2 = z1 * this.yawCos - x1 * this.yawSin;
               float projX2 = viewX2;
               float viewY2 = y2 * this.pitchCos - viewZ2 * this.pitchSin;
               float depth2 = y2 * this.pitchSin + viewZ2 * this.pitchCos;
               float projY2 = viewY2;
               if(depth2 >= 50.0F) {
                  float viewX3 = x0 * this.yawCos + z1 * this.yawSin;
                  float viewZ3 = z1 * this.yawCos - x0 * this.yawSin;
                  float projX3 = viewX3;
                  float viewY3 = y3 * this.pitchCos - viewZ3 * this.pitchSin;
                  float depth3 = y3 * this.pitchSin + viewZ3 * this.pitchCos;
                  if(depth3 >= 50.0F) {
                     // When draw callbacks are installed they are told about the tile before
                     // drawQuadCulled draws it, and only after all four corners have passed the
                     // depth test.
                     if(client.drawCallbacks != null) {
                        client.drawCallbacks.drawScenePaint(map, layout, plane, tileX, tileY);
                     }

                     drawQuadCulled(map, layout, tileX, tileY, projX0, projX1, projX2, projX3, projY0, projY1, projY2, viewY3, depth0, depth1, depth2, depth3);
                  }
               }
            }
         }

      }
   }

   @Override
   public int getCameraZ() {
      return this.cameraZ * -47903021;
   }

   @Override
   public void drawVertices(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY) {
      this.projectVerticesClipped(map, buffer, sceneX, sceneY, 1024327203);
   }
}
