/*
 * Draws per-tile map markers and computes eased animation progress. drawTile reads the current
 * scene's wall object, game object and ground decoration tags for one tile. For each tag present,
 * it draws the definition's map icon when there is one; otherwise wall shapes and diagonal game
 * objects become line segments written straight into SceneCamera.worldViewRef.pixels. applyEasing
 * clamps elapsed time to a 0..1 fraction and shapes it with one of 27 curves picked by the easing
 * type. Instances only hold a host, a four-float colour array and a few fields set by the
 * constructor.
 */
package unnamed;

public class TileRenderer {
   public float[] colors;
   static final int FLAG_ON = 1;
   static final int FLAG_OFF = 0;
   public String label;
   public int state;
   public int seed;
   public int phase;
   static final int MAX_LEVEL = 106;
   final MessageData host;
   static final int FLAG_BOTH = 2;

   // Paints the markers of the three object slots of a tile into the map pixel buffer,
   // or draws the object's map icon when it has one.
   static final void drawTile(int plane, int x, int y, int color, int altColor, int guard) {
      // guard must be below -211931611; otherwise every check throws IllegalStateException or
      // returns early, and an early return leaves any pixels already written. Other runtime
      // failures, such as a null definition or an index outside pixels or mapIcons, are rethrown
      // via FriendsManager.wrapException.
      try {
         ChunkMap chunkmap = DayTime.currentEntry.scene;
         long key = ConstantsHolder.getWallObjectTag(chunkmap, plane, x, y);
         // A zero tag means there is no wall object here, so this whole section is skipped.
         if (0L != key) {
            if (guard >= -211931611) {
               throw new IllegalStateException();
            }

            int flags = chunkmap.getObjectFlags(plane, x, y, key);
            // flags packs orientation in bits 6 and 7 and the shape type in the low five bits. For
            // flags 66 this gives orientation 1 and type 2.
            int orientation = flags >> 6 & 3;
            int type = flags & 31;
            int drawColor = color;
            // Flagged objects switch from color to altColor. Only this wall section uses the
            // caller's colours.
            if (ErrorReporter.isFlagged(key)) {
               if (guard >= -211931611) {
                  throw new IllegalStateException();
               }

               drawColor = altColor;
            }

            int[] pixels = SceneCamera.worldViewRef.pixels;
            // offset is the top-left pixel of the tile's 4x4 cell, with rows 512 ints apart as the
            // +512 steps below use. y is flipped: x 0 and y 103 give 24624, which is row 48,
            // column 48, and each lower y moves four rows down.
            int offset = 2048 * (103 - y) + (24624 + x * 4);
            ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(key), (byte) 127);
            // With a map scene icon, the sprite is centred on the object's footprint from the same
            // 48-pixel origin as offset, and no lines are drawn.
            if (-1 != -2067711177 * definition.mapSceneId) {
               if (guard >= -211931611) {
                  throw new IllegalStateException();
               }

               FlagSprite element = SceneOverlay.mapIcons[-2067711177 * definition.mapSceneId];
               // A null sprite slot means nothing is drawn for this object, not even line markers,
               // since the else branch is skipped.
               if (null != element) {
                  if (guard >= -211931611) {
                     throw new IllegalStateException();
                  }

                  int drawX = 48 + x * 4 + (definition.sizeX * -1935788164 - element.width) / 2;
                  int drawY = 48 + (104 - y - -258293333 * definition.sizeY) * 4 + (-1033173332 * definition.sizeY - element.height) / 2;
                  element.drawAt(drawX, drawY);
               }
            } else {
               // Types 0 and 2 draw one 4-pixel edge chosen by orientation: 0 left, 1 top, 2
               // right, 3 bottom. Other types leave through block79.
               block79: {
                  if (type != 0) {
                     if (guard >= -211931611) {
                        return;
                     }

                     if (2 != type) {
                        break block79;
                     }

                     if (guard >= -211931611) {
                        throw new IllegalStateException();
                     }
                  }

                  if (orientation == 0) {
                     if (guard >= -211931611) {
                        return;
                     }

                     pixels[offset] = drawColor;
                     pixels[512 + offset] = drawColor;
                     pixels[1024 + offset] = drawColor;
                     pixels[1536 + offset] = drawColor;
                  } else if (orientation == 1) {
                     if (guard >= -211931611) {
                        throw new IllegalStateException();
                     }

                     pixels[offset] = drawColor;
                     pixels[1 + offset] = drawColor;
                     pixels[2 + offset] = drawColor;
                     pixels[3 + offset] = drawColor;
                  } else if (orientation == 2) {
                     if (guard >= -211931611) {
                        throw new IllegalStateException();
                     }

                     pixels[offset + 3] = drawColor;
                     pixels[offset + 3 + 512] = drawColor;
                     pixels[offset + 3 + 1024] = drawColor;
                     pixels[offset + 3 + 1536] = drawColor;
                  } else if (3 == orientation) {
                     if (guard >= -211931611) {
                        throw new IllegalStateException();
                     }

                     pixels[1536 + offset] = drawColor;
                     pixels[offset + 1536 + 1] = drawColor;
                     pixels[2 + (offset + 1536)] = drawColor;
                     pixels[3 + (1536 + offset)] = drawColor;
                  }
               }

               // Type 3 marks a single corner: 0 top-left, 1 top-right, 2 bottom-right, 3
               // bottom-left.
               if (type == 3) {
                  if (guard >= -211931611) {
                     throw new IllegalStateException();
                  }

                  if (0 == orientation) {
                     if (guard >= -211931611) {
                        throw new IllegalStateException();
                     }

                     pixels[offset] = drawColor;
                  } else if (orientation == 1) {
                     if (guard >= -211931611) {
                        throw new IllegalStateException();
                     }

                     pixels[3 + offset] = drawColor;
                  } else if (2 == orientation) {
                     if (guard >= -211931611) {
                        return;
                     }

                     pixels[1536 + (3 + offset)] = drawColor;
                  } else if (3 == orientation) {
                     if (guard >= -211931611) {
                        throw new IllegalStateException();
                     }

                     pixels[1536 + offset] = drawColor;
                  }
               }

               // Type 2 adds a second edge turned one step, so together with the first it forms an
               // L. Orientation 0 gives left plus top, 1 top plus right, 2 right plus bottom, and
               // 3 bottom plus left.
               if (type == 2) {
                  if (3 == orientation) {
                     pixels[offset] = drawColor;
                     pixels[offset + 512] = drawColor;
                     pixels[1024 + offset] = drawColor;
                     pixels[1536 + offset] = drawColor;
                  } else if (orientation == 0) {
                     pixels[offset] = drawColor;
                     pixels[1 + offset] = drawColor;
                     pixels[offset + 2] = drawColor;
                     pixels[offset + 3] = drawColor;
                  } else if (orientation == 1) {
                     if (guard >= -211931611) {
                        throw new IllegalStateException();
                     }

                     pixels[offset + 3] = drawColor;
                     pixels[512 + (offset + 3)] = drawColor;
                     pixels[offset + 3 + 1024] = drawColor;
                     pixels[3 + offset + 1536] = drawColor;
                  } else if (2 == orientation) {
                     if (guard >= -211931611) {
                        return;
                     }

                     pixels[1536 + offset] = drawColor;
                     pixels[offset + 1536 + 1] = drawColor;
                     pixels[1536 + offset + 2] = drawColor;
                     pixels[1536 + offset + 3] = drawColor;
                  }
               }
            }
         }

         key = chunkmap.getGameObjectTag(plane, x, y);
         block83: {
            if (0L != key) {
               if (guard >= -211931611) {
                  throw new IllegalStateException();
               }

               int flags = chunkmap.getObjectFlags(plane, x, y, key);
               int orientation = flags >> 6 & 3;
               int type = flags & 31;
               ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(key), (byte) 2);
               // Game objects with an icon are drawn as walls are. Without one, only type 9 gets a
               // marker: a diagonal in one of two fixed colours, chosen by
               // ErrorReporter.isFlagged, that ignores color and altColor.
               if (-1 != -2067711177 * definition.mapSceneId) {
                  if (guard >= -211931611) {
                     throw new IllegalStateException();
                  }

                  FlagSprite element = SceneOverlay.mapIcons[-2067711177 * definition.mapSceneId];
                  if (null != element) {
                     if (guard >= -211931611) {
                        throw new IllegalStateException();
                     }

                     int offsetX = (definition.sizeX * -1935788164 - element.width) / 2;
                     int offsetY = (definition.sizeY * -1033173332 - element.height) / 2;
                     element.drawAt(48 + x * 4 + offsetX, 48 + (104 - y - -258293333 * definition.sizeY) * 4 + offsetY);
                  }
               } else if (9 == type) {
                  if (guard >= -211931611) {
                     return;
                  }

                  int markColor = 15658734;
                  if (ErrorReporter.isFlagged(key)) {
                     markColor = 15597568;
                  }

                  int[] pixels = SceneCamera.worldViewRef.pixels;
                  int offset = (103 - y) * 2048 + (24624 + x * 4);
                  // Orientations 1 and 3 run the diagonal from top-left to bottom-right and leave
                  // through block83. Orientations 0 and 2 fall through to the opposite diagonal,
                  // from bottom-left to top-right.
                  if (orientation != 0) {
                     if (guard >= -211931611) {
                        throw new IllegalStateException();
                     }

                     if (2 != orientation) {
                        pixels[offset] = markColor;
                        pixels[1 + (512 + offset)] = markColor;
                        pixels[1024 + offset + 2] = markColor;
                        pixels[3 + (offset + 1536)] = markColor;
                        break block83;
                     }

                     if (guard >= -211931611) {
                        return;
                     }
                  }

                  pixels[1536 + offset] = markColor;
                  pixels[1 + (1024 + offset)] = markColor;
                  pixels[2 + (offset + 512)] = markColor;
                  pixels[offset + 3] = markColor;
               }
            }
         }

         // Ground decorations only ever draw an icon; without a map scene id, or with a null
         // sprite slot, they leave no mark.
         long tertiaryKey = chunkmap.getGroundDecorationTag(plane, x, y);
         if (0L != tertiaryKey) {
            if (guard >= -211931611) {
               return;
            }

            ObjectDefinition2 definition = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(tertiaryKey), (byte) 82);
            if (-1 != -2067711177 * definition.mapSceneId) {
               FlagSprite element = SceneOverlay.mapIcons[-2067711177 * definition.mapSceneId];
               if (null != element) {
                  int offsetX = (-1935788164 * definition.sizeX - element.width) / 2;
                  int offsetY = (definition.sizeY * -1033173332 - element.height) / 2;
                  element.drawAt(48 + x * 4 + offsetX, 48 + (104 - y - definition.sizeY * -258293333) * 4 + offsetY);
               }
            }
         }
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "mu.ao(" + ')');
      }
   }

   /**
    * Overwrites counters.state.mark with a fixed value; counters and its state must not be null.
    */
   public static void resetRenderState(CounterSet counters) {
      counters.state.mark = 1278253407;
   }

   // Maps the elapsed fraction of the duration through the easing curve selected by the target's type.
   public static double applyEasing(long elapsed, long duration, EasingSpec easing, int seed) {
      try {
         float fraction;
         // Progress is elapsed / duration in float, clamped to 0..1, and a zero or negative
         // duration counts as finished. For instance, elapsed 250 with duration 1000 gives 0.25,
         // while duration 0 gives 1.0.
         if (duration > 0L) {
            // Every path throws IllegalStateException when seed equals 1071058731, since both this
            // branch and the t > 0 branch check it before any return.
            if (seed == 1071058731) {
               throw new IllegalStateException();
            }
            fraction = Math.max(0.0F, Math.min((float)elapsed / (float)duration, 1.0F));
         } else {
            fraction = 1.0F;
         }

         double t = fraction;
         // Endpoints skip the curve: t at 0 returns exactly 0.0 and t at 1 returns exactly 1.0,
         // whatever the type.
         if (!(t <= 0.0)) {
            if (seed == 1071058731) {
               throw new IllegalStateException();
            }

            if (!(t >= 1.0)) {
               // Types 1 to 3 are sine in, out and in-out. Types 4-6, 7-9, 10-12 and 13-15 are the
               // same three shapes as powers 2 to 5. Then come exponential (16-18), circular
               // (19-21), back (22-24) and elastic (25-27); anything else is linear. At t 0.25,
               // type 4 gives 0.0625 and type 5 gives 0.4375.
               switch (-1095017659 * easing.type) {
               case 1:
                  return 1.0 - Math.cos(3.141592653589793 * t / 2.0);
               case 2:
                  return Math.sin(t * 3.141592653589793 / 2.0);
               case 3:
                  return -(Math.cos(3.141592653589793 * t) - 1.0) / 2.0;
               case 4:
                  return t * t;
               case 5:
                  return 1.0 - (1.0 - t) * (1.0 - t);
               case 6:
                  return t < 0.5 ? 2.0 * t * t : 1.0 - Math.pow(2.0 + -2.0 * t, 2.0) / 2.0;
               case 7:
                  return t * t * t;
               case 8:
                  return 1.0 - Math.pow(1.0 - t, 3.0);
               case 9:
                  if (t < 0.5) {
                     if (seed == 1071058731) {
                        throw new IllegalStateException();
                     }

                     return t * (4.0 * t * t);
                  }

                  return 1.0 - Math.pow(2.0 + t * -2.0, 3.0) / 2.0;
               case 10:
                  return t * (t * (t * t));
               case 11:
                  return 1.0 - Math.pow(1.0 - t, 4.0);
               case 12:
                  if (t < 0.5) {
                     if (seed == 1071058731) {
                        throw new IllegalStateException();
                     }

                     return t * (t * (8.0 * t)) * t;
                  }

                  return 1.0 - Math.pow(2.0 + t * -2.0, 4.0) / 2.0;
               case 13:
                  return t * (t * (t * t)) * t;
               case 14:
                  return 1.0 - Math.pow(1.0 - t, 5.0);
               case 15:
                  if (t < 0.5) {
                     if (seed == 1071058731) {
                        throw new IllegalStateException();
                     }

                     return t * (t * (t * (16.0 * t * t)));
                  }

                  return 1.0 - Math.pow(-2.0 * t + 2.0, 5.0) / 2.0;
               case 16:
                  return Math.pow(2.0, 10.0 * t - 10.0);
               case 17:
                  return 1.0 - Math.pow(2.0, t * -10.0);
               case 18:
                  if (t < 0.5) {
                     if (seed == 1071058731) {
                        throw new IllegalStateException();
                     }

                     return Math.pow(2.0, t * 20.0 - 10.0) / 2.0;
                  }

                  return (2.0 - Math.pow(2.0, -20.0 * t + 10.0)) / 2.0;
               case 19:
                  return 1.0 - Math.sqrt(1.0 - Math.pow(t, 2.0));
               case 20:
                  return Math.sqrt(1.0 - Math.pow(t - 1.0, 2.0));
               case 21:
                  if (t < 0.5) {
                     if (seed == 1071058731) {
                        throw new IllegalStateException();
                     }

                     return (1.0 - Math.sqrt(1.0 - Math.pow(t * 2.0, 2.0))) / 2.0;
                  }

                  return (Math.sqrt(1.0 - Math.pow(2.0 + t * -2.0, 2.0)) + 1.0) / 2.0;
               case 22:
                  // Back curves overshoot: type 22 at t 0.25 gives 2.70158 * 0.015625 - 1.70158 *
                  // 0.0625, about -0.064, below the start value.
                  return t * (t * 2.70158) * t - 1.70158 * t * t;
               case 23:
                  return 1.0 + 2.70158 * Math.pow(t - 1.0, 3.0) + 1.70158 * Math.pow(t - 1.0, 2.0);
               case 24:
                  return t < 0.5 ? Math.pow(t * 2.0, 2.0) * (t * 7.189819 - 2.5949095) / 2.0 : (Math.pow(t * 2.0 - 2.0, 2.0) * (2.5949095 + 3.5949095 * (2.0 * t - 2.0)) + 2.0) / 2.0;
               case 25:
                  // Elastic curves leave the 0..1 range between the endpoints; type 26 at t 0.1
                  // gives 0.5 * sin(0.5236) + 1 = 1.25.
                  return -Math.pow(2.0, 10.0 * t - 10.0) * Math.sin((t * 10.0 - 10.75) * 2.0943951023931953);
               case 26:
                  return Math.pow(2.0, -10.0 * t) * Math.sin(2.0943951023931953 * (t * 10.0 - 0.75)) + 1.0;
               case 27:
                  double sin = Math.sin((20.0 * t - 11.125) * 1.3962634015954636);
                  if (t < 0.5) {
                     if (seed == 1071058731) {
                        throw new IllegalStateException();
                     }

                     return -(Math.pow(2.0, t * 20.0 - 10.0) * sin) / 2.0;
                  }

                  return Math.pow(2.0, -20.0 * t + 10.0) * sin / 2.0 + 1.0;
               default:
                  return t;
               }
            }

            if (seed == 1071058731) {
               throw new IllegalStateException();
            }
         }

         if (t <= 0.0) {
            if (seed == 1071058731) {
               throw new IllegalStateException();
            }

            return 0.0;
         } else {
            return 1.0;
         }
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "mu.ae(" + ')');
      }
   }

   /**
    * label starts null and colors as four zeros. seed and phase start at fixed values, and state
    * starts at 0.
    */
   TileRenderer(MessageData host) {
      this.host = host;
      this.colors = new float[4];
      this.seed = -1197305995;
      this.phase = 1564088673;
      this.state = 0;
   }
}
