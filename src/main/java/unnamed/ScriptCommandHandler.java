/*
 * Decodes a clan member removal and applies it to a ClanChannelImpl, and also holds an interpreter
 * for script opcodes that read player and client state. The visit readers and applyB each read an
 * unsigned short into memberIndex, skip one byte, then read a marker byte that may be followed by
 * a long, which is read and discarded. decode routes through visitB. applyA, visitA, visitD and
 * visitG each pass the stored index to removeMember, so a reader must run before them. runScriptOp
 * works apart from these: it takes operands from the shared Stack arrays, pushes one result and
 * reports whether it handled the opcode.
 */
package unnamed;

public class ScriptCommandHandler extends SceneTileBase {

   static Archive sharedPool;
   final SpriteSet owner;
   public static final int OPCODE_LIMIT = 12;
   /**
    * memberIndex is stored scaled: readers multiply when storing, and the removal methods multiply
    * again before calling removeMember.
    */
   int memberIndex = -851260307;
   static final int BUFFER_SIZE = 76;


   @Override
   void visitE(ByteBuffer3 buffer) {
      // The unsigned short is the member index. The byte after it is read only to advance past it.
      this.memberIndex = buffer.readUShort(-1154867612) * 851260307;
      buffer.readUByte((byte) -53);
      int marker = buffer.readUByte((byte) -119);
      if(marker != 1428264284) {
         buffer.position += 1278253407;
         // The long is consumed only to move the buffer past it; its value is not kept.
         buffer.readLong(-1830253703);
      }

   }

   // Returns 1 when the opcode was handled here, 2 otherwise.
   static int runScriptOp(int opcode, ClientScript script, boolean flag, short guard) {
      try {
         // Opcode 3300 falls to the final else branch and pushes the same cycle value as 3317.
         if(opcode != 3300) {
            int first;
            int second;
            if(opcode == 3301) {
               // Most branches throw unless guard is 4033, so callers must pass that value. 3303,
               // 3304 and 3332 skip the check, and 3316 checks it only on its higher branch.
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               // This decrement equals two of the push increments used below. first and second are
               // read from consecutive slots at the lowered pointer, then one result is pushed in
               // their place.
               Stack.intStackPointer -= 1637675630;
               first = Stack.intStack[-942895993 * Stack.intStackPointer];
               second = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = MoveState.lookupItemId(first, second, -1795351119);
               return 1;
            }

            // 3302 and 3303 follow the same two-operand pattern as 3301 and differ only in the
            // lookup they call.
            if(3302 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.intStackPointer -= 1637675630;
               first = Stack.intStack[-942895993 * Stack.intStackPointer];
               second = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = AnimationFrames.getFrameValue(first, second, (byte) 45);
               return 1;
            }

            if(3303 == opcode) {
               Stack.intStackPointer -= 1637675630;
               first = Stack.intStack[-942895993 * Stack.intStackPointer];
               second = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Renderer.lookupValue(first, second, (byte) -41);
               return 1;
            }

            if(3304 == opcode) {
               // Takes one int as the styler id and pushes that styler's scaled amount.
               first = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ModelStyler.getStyler(first, -795765054).amount * 310496787;
               return 1;
            }

            if(3305 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               first = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
               // The popped int indexes the skill array directly, so an out-of-range value throws
               // and is wrapped below.
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.skillLevels[first];
               return 1;
            }

            // 3305, 3306 and 3307 use the same popped index into three parallel per-skill arrays:
            // current level, real level and experience.
            if(opcode == 3306) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               first = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.realSkillLevels[first];
               return 1;
            }

            if(opcode == 3307) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               first = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.skillExperiences[first];
               return 1;
            }

            if(3308 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               // The entity is looked up without consuming any stack operand.
               Collidable entity = PacketCode.lookupEntry(-1147111195);
               if(null != entity) {
                  if(guard != 4033) {
                     throw new IllegalStateException();
                  }

                  if(!entity.isUnset(-1514544244)) {
                     if(guard != 4033) {
                        throw new IllegalStateException();
                     }

                     // For an entity that exists and is not unset, its rotation, tile X and Y
                     // offset are packed into one int.
                     first = entity.getRotation((byte) 56);
                     second = entity.getTileX((byte) 2);
                     int third = entity.getOffsetY((byte) 1);
                     Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PackedCoord.pack(first, second, third, -760114613);
                     return 1;
                  }
               }

               // Reached both when no entity is found and when it reports unset. This branch
               // consumes no operand and pushes -1.
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
               return 1;
            }

            if(3309 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               first = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
               // 3309 to 3311 each pop one packed coordinate and push one value taken from it.
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PackedCoord.xOf(first, -1214673941);
               return 1;
            }

            if(3310 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               first = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PackedCoord.planeOf(first, (short) 23410);
               return 1;
            }

            if(3311 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               first = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PackedCoord.lowBitsMasked(first, -703923029);
               return 1;
            }

            if(opcode == 3312) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               // The slot is claimed before the branch, so 1 for a focused scene or 0 otherwise
               // lands in the same index.
               int[] ints = Stack.intStack;
               int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
               int flagValue;
               if(client.sceneFocused) {
                  if(guard != 4033) {
                     throw new IllegalStateException();
                  }

                  flagValue = 1;
               } else {
                  flagValue = 0;
               }

               ints[slot] = flagValue;
               return 1;
            }

            if(opcode == 3313) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.intStackPointer -= 1637675630;
               // 3313 to 3315 repeat the lookups of 3301 to 3303 with 32768 added to the first
               // operand, so an operand of 5 is looked up as 32773.
               first = 32768 + Stack.intStack[-942895993 * Stack.intStackPointer];
               second = Stack.intStack[1 + Stack.intStackPointer * -942895993];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = MoveState.lookupItemId(first, second, 213091613);
               return 1;
            }

            if(opcode == 3314) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.intStackPointer -= 1637675630;
               first = 32768 + Stack.intStack[-942895993 * Stack.intStackPointer];
               second = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = AnimationFrames.getFrameValue(first, second, (byte) 3);
               return 1;
            }

            if(3315 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.intStackPointer -= 1637675630;
               first = 32768 + Stack.intStack[-942895993 * Stack.intStackPointer];
               second = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = Renderer.lookupValue(first, second, (byte) -70);
               return 1;
            }

            if(3316 == opcode) {
               // Levels below 2 are pushed as 0, so this opcode yields either 0 or a level of at
               // least 2.
               if(-1342166827 * client.privilegeLevel >= 2) {
                  if(guard != 4033) {
                     throw new IllegalStateException();
                  }

                  Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1342166827 * client.privilegeLevel;
               } else {
                  Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
               }

               return 1;
            }

            if(3317 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               // Pushes the scaled cycle counter without consuming operands.
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.cycle * -697530639;
               return 1;
            }

            if(3318 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 184087319 * client.currentWorld;
               return 1;
            }

            String text;
            if(opcode == 3321) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               // Integer division truncates, so a product of 250 pushes 2. 3331 pushes the same
               // product without dividing.
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.volume * 208606187 / 100;
               return 1;
            }

            if(opcode == 3322) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1386143537 * client.pendingFlags;
               return 1;
            }

            if(3323 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               if(client.isLoggedIn) {
                  if(guard != 4033) {
                     throw new IllegalStateException();
                  }

                  Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1;
               } else {
                  Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
               }

               return 1;
            }

            // 3324, 3326 and 3327 each push one scaled client counter without consuming operands.
            if(3324 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.mouseX * -853419867;
               return 1;
            }

            if(opcode == 3325) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               // This decrement equals four push increments under int wraparound, so four ints are
               // consumed. The third, second and fourth are packed in that order, and the first is
               // added to the packed result.
               Stack.intStackPointer -= -1019616036;
               first = Stack.intStack[-942895993 * Stack.intStackPointer];
               second = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
               int packed = PackedCoord.pack(Stack.intStack[2 + Stack.intStackPointer * -942895993], second, Stack.intStack[Stack.intStackPointer * -942895993 + 3], -760114613);
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = first + packed;
               return 1;
            }

            if(opcode == 3326) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1434086337 * client.fps;
               return 1;
            }

            if(opcode == 3327) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 749159305 * client.frameCount;
               return 1;
            }

            if(opcode == 3331) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.volume * 208606187;
               return 1;
            }

            // This branch does no guard check before indexing widgetActions with the popped int.
            if(3332 == opcode) {
               first = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
               Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.widgetActions[first];
               return 1;
            }

            if(opcode == 3333) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               // 3333 and 3334 write to the object stack through NamedNode.stackPointer instead of
               // to the int stack.
               Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = client.mouseY;
               return 1;
            }

            if(3334 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = client.viewportWidth;
               return 1;
            }

            if(3339 == opcode) {
               if(guard != 4033) {
                  throw new IllegalStateException();
               }

               first = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
               // An id of -1 pushes an empty string without a lookup. A lookup that finds no
               // engine also pushes an empty string, so the two cases give the same result.
               if(-1 == first) {
                  if(guard != 4033) {
                     throw new IllegalStateException();
                  }

                  Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
               } else {
                  Engine engine = EngineLookup.find(first, (byte) -49);
                  Object[] strings = Stack.objectStack;
                  // The object slot is claimed before the null check, so both outcomes write to
                  // the same index.
                  int slot = (NamedNode.stackPointer -= 1540699919) * 2113087505 - 1;
                  if(engine == null) {
                     if(guard != 4033) {
                        throw new IllegalStateException();
                     }

                     text = "";
                  } else {
                     text = engine.name;
                  }

                  strings[slot] = text;
               }

               return 1;
            } else {
               // An opcode not listed here returns 2 without touching either stack or checking the
               // guard.
               return 2;
            }
         } else if(guard != 4033) {
            throw new IllegalStateException();
         } else {
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = client.cycle * -697530639;
            return 1;
         }
      } catch (RuntimeException e) {
         // The wrapped exception is thrown, so a runtime failure in any opcode surfaces tagged
         // with this method's label.
         throw FriendsManager.wrapException(e, "iw.bm(" + ')');
      }
   }

   @Override
   void applyA(ClanChannelImpl target, int channel) {
      try {
         // Removes the member at the stored index. The four removal methods differ only in the
         // second argument they pass.
         target.removeMember(this.memberIndex * 1185866395, -1616213308);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "iw.af(" + ')');
      }
   }

   @Override
   void visitB(ByteBuffer3 buffer) {
      // visitB is also the body of decode, so a change here affects both entry points.
      this.memberIndex = buffer.readUShort(1126384331) * 851260307;
      buffer.readUByte((byte) -40);
      int marker = buffer.readUByte((byte) -39);
      if(marker != 255) {
         buffer.position += 1278253407;
         buffer.readLong(-1972045920);
      }

   }

   @Override
   void applyB(ByteBuffer3 buffer, int guard) {
      try {
         this.memberIndex = buffer.readUShort(-162267997) * 851260307;
         buffer.readUByte((byte) -80);
         int marker = buffer.readUByte((byte) -5);
         if(marker != 255) {
            // The guard is checked only when a long follows, so a marker of 255 never checks it.
            if(guard >= -1820217602) {
               throw new IllegalStateException();
            }

            buffer.position += 1278253407;
            buffer.readLong(-1299446816);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "iw.ag(" + ')');
      }
   }

   @Override
   void visitC(ByteBuffer3 buffer) {
      this.memberIndex = buffer.readUShort(212734551) * -384738321;
      buffer.readUByte((byte) -94);
      int marker = buffer.readUByte((byte) -112);
      if(marker != 1425831507) {
         buffer.position += 1278253407;
         buffer.readLong(-1580901726);
      }

   }

   @Override
   void visitF(ByteBuffer3 buffer) {
      // Same layout as visitB, with no guard check.
      this.memberIndex = buffer.readUShort(965329877) * 851260307;
      buffer.readUByte((byte) -45);
      int marker = buffer.readUByte((byte) -54);
      if(marker != 255) {
         buffer.position += 1278253407;
         buffer.readLong(-1389274931);
      }

   }

   @Override
   void visitD(ClanChannelImpl target) {
      // Same removal as applyA, but without exception wrapping.
      target.removeMember(this.memberIndex * 1185866395, -914286198);
   }

   @Override
   void visitG(ClanChannelImpl target) {
      target.removeMember(this.memberIndex * 1185866395, -2074402541);
   }

   @Override
   void visitA(ClanChannelImpl target) {
      target.removeMember(this.memberIndex * 1185866395, -119155799);
   }

   @Override
   void decode(ByteBuffer3 buffer) {
      // Decoding always uses the visitB layout.
      this.visitB(buffer);
   }

   ScriptCommandHandler(SpriteSet parent) {
      // memberIndex keeps its field initializer until one of the readers runs.
      this.owner = parent;
   }
}
