/*
 * Runs world-map and map-element script opcodes through executeOpcode, which takes an opcode, pops
 * its arguments from the shared Stack arrays, calls into the world map held in
 * Constants3.worldMap, and pushes results back. Opcodes 6693–6699 read map element definitions or
 * ChunkSet.currentSession instead of the map. Stack pointers are stored scaled, so every pointer
 * change and every index goes through fixed multipliers. Missing areas, targets, icons or
 * definitions are reported by pushing 0, -1 or an empty string rather than by throwing. The guard
 * argument must exceed 128, and any runtime failure leaves through FriendsManager.wrapException.
 */
package unnamed;

public class ScriptInterpreter {


	int[] intStack;
	long[] longStack;
	ClientScript context;
	Object[] objectStack;
	int hashSeed = -244681751;
	static final int SLOT_SIZE = 11;
	static final int STACK_LIMIT = 14;
	static final int BASE_OPCODE = 1002;
	static final int FRAME_SIZE = 13;

	// Returns 1 when the opcode was handled here, 2 otherwise.
	static int executeOpcode(int opcode, ClientScript frame, boolean flag, short guard) {
		// Callers must pass guard above 128. Most branches throw IllegalStateException at once for
		// 128 or less. Some check only on the failure path they take, and 6607, 6619, 6626, 6627
		// and 6629 never check. The catch below converts that exception, like any other
		// RuntimeException, into whatever FriendsManager.wrapException returns.
		try {
			// Most branches act on this one map instance; 6619 and 6620 go to FriendsManager
			// instead.
			CacheMaintenance maintenance = Constants3.worldMap;
			if(6600 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					// The map moves only when isSet is true for the state buildMoveState returns,
					// yet 1 is returned either way.
					PackedCoord position = MoveHelper.buildMoveState((byte)124);
					if(position.isSet((byte)-76)) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						// PackedCoord fields are always read through fixed multipliers: plane by
						// -1664990521, x by 315313321 and y by 1271368847. Any new read must use
						// the same ones.
						CacheMaintenance.goToTile(maintenance, position.plane * -1664990521, 315313321 * position.x, 1271368847 * position.y, true, (byte)7);
					}

					return 1;
				}
			} else if(opcode == 6601) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					// A pop lowers the stored pointer by 818837815 and uses its product with
					// -942895993 as the index of the value removed. A push adds the same step and
					// uses that product minus 1. Every stack access in this method repeats this
					// pair, and two-value pops subtract 1637675630, which is 2 × 818837815.
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					// The empty string is the result when the id names no area.
					String key = "";
					WorldMapArea element = maintenance.getArea(id, 1863147865);
					if(element != null) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						key = WorldMapArea.getKey(element, -701124475);
					}

					// Strings go to Stack.objectStack under NamedNode.stackPointer, which has its
					// own step (1540699919) and multiplier (2113087505), separate from the int
					// stack.
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = key;
					return 1;
				}
			} else if(opcode == 6602) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					CacheMaintenance.showArea(maintenance, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], (byte)-12);
					return 1;
				}
			} else if(6603 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = maintenance.getZoom(450530148);
					return 1;
				}
			} else if(6604 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					maintenance.setZoom(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], -998025705);
					return 1;
				}
			} else if(opcode == 6605) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					int[] values = Stack.intStack;
					// The result slot is reserved before isReady runs, then filled with 1 or 0;
					// 6621 and 6635–6637 push their booleans the same way.
					int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
					int result;
					if(maintenance.isReady((byte)-16)) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						result = 1;
					} else {
						result = 0;
					}

					values[slot] = result;
					return 1;
				}
			} else if(6606 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					// A single packed int is popped and split into plane, x and y by the PackedCoord
					// constructor.
					PackedCoord position = new PackedCoord(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993]);
					// Only x and y are passed, so the plane in the packed value is dropped here
					// and in 6607, whereas 6608 and 6609 pass the plane as well.
					maintenance.moveTo(position.x * 315313321, position.y * 1271368847, (byte)106);
					return 1;
				}
			} else if(6607 == opcode) {
				PackedCoord position = new PackedCoord(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993]);
				maintenance.jumpTo(position.x * 315313321, position.y * 1271368847, -494135932);
				return 1;
			} else if(opcode == 6608) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					PackedCoord position = new PackedCoord(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993]);
					maintenance.moveToTile(position.plane * -1664990521, position.x * 315313321, position.y * 1271368847, (byte)-119);
					return 1;
				}
			} else if(6609 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					PackedCoord position = new PackedCoord(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993]);
					CacheMaintenance.jumpToTile(maintenance, -1664990521 * position.plane, 315313321 * position.x, position.y * 1271368847, -297514092);
					return 1;
				}
			} else if(opcode == 6610) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					// X is pushed first, so a script pops Y first; 6622 orders its offsets the
					// same way.
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = maintenance.getCentreX(-1283174783);
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = maintenance.getCentreY(-1803921823);
					return 1;
				}
			} else if(6611 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					WorldMapArea element = maintenance.getArea(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 2098452411);
					if(null == element) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					} else {
						// The area's position is re-encoded into one packed int; an unknown id
						// gives 0 instead.
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = element.copyPosition(-471832540).encodeChecked(-2068789580);
					}

					return 1;
				}
			} else if(6612 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					WorldMapArea element = maintenance.getArea(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 2024676232);
					if(element == null) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					} else {
						// Bounds are counted in blocks of 64, so the pushed width and height are
						// block counts times 64. For example, with getBoundX0 at 10 and
						// getBoundMaxX at 12, the width is (12 - 10 + 1) * 64 = 192.
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (WorldMapArea.getBoundMaxX(element, (byte)-95) - element.getBoundX0((byte)-26) + 1) * 64;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = (element.getBoundY1(-1971691226) - WorldMapArea.getMinY(element, 1853155268) + 1) * 64;
					}

					return 1;
				}
			} else if(opcode == 6613) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					WorldMapArea element = maintenance.getArea(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1901847354);
					if(null == element) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
					} else {
						// Pushes an inclusive range in the same units as 6612. With getBoundX0 at
						// 10 and getBoundMaxX at 12, it pushes 640 and then 12 * 64 + 63 = 831, a
						// span of 192 that matches the width from 6612.
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = element.getBoundX0((byte)-47) * 64;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = WorldMapArea.getMinY(element, 1853155268) * 64;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = WorldMapArea.getBoundMaxX(element, (byte)47) * 64 + 64 - 1;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = element.getBoundY1(396279681) * 64 + 64 - 1;
					}

					return 1;
				}
			} else if(opcode == 6614) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					WorldMapArea element;
					// Pushes the area's layer, or -1 when the id names no area.
					if(null == (element = maintenance.getArea(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 2045650228))) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						return 1;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = element.getLayer(2138520863);
						return 1;
					}
				}
			} else if(6615 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					PackedCoord position;
					// Pushes the map's target x and y, or -1, -1 when getTarget returns null.
					if(null == (position = maintenance.getTarget((byte)56))) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						return 1;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = position.x * 315313321;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1271368847 * position.y;
						return 1;
					}
				}
			} else if(6616 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = maintenance.getShownAreaId((byte)32);
					return 1;
				}
			} else if(opcode == 6617) {
				PackedCoord position = new PackedCoord(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993]);
				WorldMapArea area;
				if(null == (area = CacheMaintenance.getShownArea(maintenance, 1788080775))) {
					if(guard <= 128) {
						throw new IllegalStateException();
					}

					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
					return 1;
				} else {
					int[] local;
					// When no area is shown, or toLocalPosition returns null, -1, -1 is pushed.
					// Otherwise the first two entries of its array are pushed in order.
					if(null == (local = area.toLocalPosition(position.plane * -1664990521, 315313321 * position.x, 1271368847 * position.y, -1021994140))) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						return 1;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = local[0];
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = local[1];
						return 1;
					}
				}
			} else if(opcode == 6618) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					PackedCoord position = new PackedCoord(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993]);
					WorldMapArea area;
					if(null == (area = CacheMaintenance.getShownArea(maintenance, 45870155))) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						return 1;
					} else {
						// Goes from local x and y back to a world position. It pushes -1, -1 when
						// no area is shown. Otherwise it pushes one value: the encoded world
						// position, or -1 when the conversion returns null.
						PackedCoord world = area.toWorldPosition(position.x * 315313321, position.y * 1271368847, -2119547702);
						if(world == null) {
							if(guard <= 128) {
								throw new IllegalStateException();
							}

							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
							return 1;
						} else {
							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = world.encodeChecked(277249848);
							return 1;
						}
					}
				}
			} else if(opcode == 6619) {
				// Both operands are popped at once. The lower slot, pushed first, is the id, and
				// the slot above it is the packed coordinate. 6620 makes the same request with the
				// flag true instead of false.
				Stack.intStackPointer -= 1637675630;
				FriendsManager.submitWorldRequest(Stack.intStack[Stack.intStackPointer * -942895993], new PackedCoord(Stack.intStack[Stack.intStackPointer * -942895993 + 1]), false, 132323221);
				return 1;
			} else if(6620 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					Stack.intStackPointer -= 1637675630;
					FriendsManager.submitWorldRequest(Stack.intStack[-942895993 * Stack.intStackPointer], new PackedCoord(Stack.intStack[Stack.intStackPointer * -942895993 + 1]), true, 132323221);
					return 1;
				}
			} else if(6621 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					Stack.intStackPointer -= 1637675630;
					int id = Stack.intStack[-942895993 * Stack.intStackPointer];
					PackedCoord position = new PackedCoord(Stack.intStack[-942895993 * Stack.intStackPointer + 1]);
					// Pushes 1 only when the area exists and isInside accepts the coordinate; an
					// unknown id or an outside point gives 0.
					WorldMapArea element = maintenance.getArea(id, 2113248918);
					if(null == element) {
						if(guard <= 128) {
							throw new IllegalStateException();
						} else {
							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
							return 1;
						}
					} else {
						int[] values = Stack.intStack;
						int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
						int result;
						if(element.isInside(position.plane * -1664990521, position.x * 315313321, position.y * 1271368847, (byte)103)) {
							if(guard <= 128) {
								throw new IllegalStateException();
							}

							result = 1;
						} else {
							result = 0;
						}

						values[slot] = result;
						return 1;
					}
				}
			} else if(opcode == 6622) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = maintenance.getOffsetX(-799255963);
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = maintenance.getOffsetY((byte)59);
					return 1;
				}
			} else if(6623 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					PackedCoord position = new PackedCoord(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993]);
					// Pushes the id of the area that findAreaAt returns for the coordinate, or -1
					// when it finds none.
					WorldMapArea element = CacheMaintenance.findAreaAt(maintenance, position.plane * -1664990521, 315313321 * position.x, 1271368847 * position.y, (byte)50);
					if(element == null) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						return 1;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = element.getId(1622826757);
						return 1;
					}
				}
			} else if(opcode == 6624) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					// 6624–6631 start or stop flashing, set flash count and cycles, or toggle
					// element visibility. Each pops at most one int and pushes nothing.
					CacheMaintenance.startCategoryFlash(maintenance, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 2138315035);
					return 1;
				}
			} else if(6625 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					maintenance.stopFlashing(-1682551940);
					return 1;
				}
			} else if(opcode == 6626) {
				maintenance.startElementFlash(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], (byte)72);
				return 1;
			} else if(6627 == opcode) {
				maintenance.stopElementFlash((byte)-41);
				return 1;
			} else if(6628 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					boolean value;
					// Only exactly 1 turns the flag on, so 0, 2 or -1 all give false. 6632–6634
					// read their flags the same way.
					if(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						value = true;
					} else {
						value = false;
					}

					boolean enabled = value;
					maintenance.setElementsShown(enabled, 1105946958);
					return 1;
				}
			} else if(opcode == 6629) {
				CacheMaintenance.setFlashCount(maintenance, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], (byte)-30);
				return 1;
			} else if(opcode == 6630) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					maintenance.setFlashCycles(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], (short)-21635);
					return 1;
				}
			} else if(opcode == 6631) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					CacheMaintenance.stopCategoryFlash(maintenance, 1287950676);
					return 1;
				}
			} else if(opcode == 6632) {
				boolean value;
				if(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
					if(guard <= 128) {
						throw new IllegalStateException();
					}

					value = true;
				} else {
					value = false;
				}

				boolean enabled = value;
				maintenance.setFlashForever(enabled, (byte)6);
				return 1;
			} else if(opcode == 6633) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					// The index comes from the lower of the two popped slots and the flag from the
					// slot above it.
					Stack.intStackPointer -= 1637675630;
					int index = Stack.intStack[Stack.intStackPointer * -942895993];
					boolean value;
					if(Stack.intStack[Stack.intStackPointer * -942895993 + 1] == 1) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						value = true;
					} else {
						value = false;
					}

					boolean enabled = value;
					maintenance.setElementShown(index, enabled, 551502074);
					return 1;
				}
			} else if(6634 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					Stack.intStackPointer -= 1637675630;
					int index = Stack.intStack[Stack.intStackPointer * -942895993];
					boolean value;
					if(1 == Stack.intStack[1 + Stack.intStackPointer * -942895993]) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						value = true;
					} else {
						value = false;
					}

					boolean enabled = value;
					maintenance.setCategoryShown(index, enabled, 1103910241);
					return 1;
				}
			} else if(6635 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					int[] values = Stack.intStack;
					int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
					int result;
					if(maintenance.areElementsShown(454635234)) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						result = 1;
					} else {
						result = 0;
					}

					values[slot] = result;
					return 1;
				}
			} else if(opcode == 6636) {
				// The pop and the push land on the same slot, so the flag id is replaced in place
				// by 1 or 0; 6637 does the same.
				int flagId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				int[] values = Stack.intStack;
				int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
				int result;
				if(CacheMaintenance.isElementHidden(maintenance, flagId, (byte)53)) {
					if(guard <= 128) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				values[slot] = result;
				return 1;
			} else if(6637 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					int flagId = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					int[] values = Stack.intStack;
					int slot = (Stack.intStackPointer += 818837815) * -942895993 - 1;
					int result;
					if(maintenance.isCategoryHidden(flagId, 461882973)) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						result = 1;
					} else {
						result = 0;
					}

					values[slot] = result;
					return 1;
				}
			} else if(6638 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					Stack.intStackPointer -= 1637675630;
					// The area id comes from the lower slot and the packed coordinate from the one
					// above. It pushes the encoded position that positionInArea returns, or -1 for
					// null.
					PackedCoord position = maintenance.positionInArea(Stack.intStack[-942895993 * Stack.intStackPointer], new PackedCoord(Stack.intStack[1 + -942895993 * Stack.intStackPointer]), 1827433697);
					if(null == position) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						return 1;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = position.encodeChecked(1989263546);
						return 1;
					}
				}
			} else if(6639 == opcode) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					MapIconBase queue;
					// Pushes the hovered icon's index and its encoded tile, or -1, -1 when there
					// is none; 6640 does the same for the selected icon.
					if(null == (queue = maintenance.getHoveredIcon(1754566827))) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						return 1;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = queue.getIconIndex(827630606);
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = queue.tile.encodeChecked(1013183297);
						return 1;
					}
				}
			} else if(opcode == 6640) {
				if(guard <= 128) {
					throw new IllegalStateException();
				} else {
					MapIconBase queue;
					if(null == (queue = maintenance.getSelectedIcon(2116003805))) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						return 1;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = queue.getIconIndex(-1028660114);
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = queue.tile.encodeChecked(-137312570);
						return 1;
					}
				}
			} else {
				// Only 6693–6699 remain. Any other opcode returns 2 and leaves both stacks
				// untouched, so callers can try another handler.
				MapElementDefinition definition;
				if(opcode == 6693) {
					if(guard <= 128) {
						throw new IllegalStateException();
					} else {
						// Gets the MapElementDefinition for the popped id. A null name is sent to
						// the object stack as an empty string.
						definition = RestQueryTask.cachedOrNew(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], -500563786);
						if(definition.name == null) {
							if(guard <= 128) {
								throw new IllegalStateException();
							}

							Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
							return 1;
						} else {
							Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = definition.name;
							return 1;
						}
					}
				} else if(6694 == opcode) {
					if(guard <= 128) {
						throw new IllegalStateException();
					} else {
						definition = RestQueryTask.cachedOrNew(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1613498574);
						// pageCount, like category and defaultId below, is stored scaled and read
						// back through its own fixed multiplier.
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1620835117 * definition.pageCount;
						return 1;
					}
				} else if(6695 == opcode) {
					definition = RestQueryTask.cachedOrNew(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], -200265558);
					// When no definition comes back, -1 takes the place of the category, and
					// likewise of defaultId in 6696.
					if(definition == null) {
						if(guard <= 128) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
						return 1;
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -2079543149 * definition.category;
						return 1;
					}
				} else if(6696 == opcode) {
					if(guard <= 128) {
						throw new IllegalStateException();
					} else {
						definition = RestQueryTask.cachedOrNew(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], -133643670);
						if(definition == null) {
							if(guard <= 128) {
								throw new IllegalStateException();
							}

							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
							return 1;
						} else {
							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1249637047 * definition.defaultId;
							return 1;
						}
					}
				} else if(6697 == opcode) {
					if(guard <= 128) {
						throw new IllegalStateException();
					} else {
						// 6697–6699 push figures from ChunkSet.currentSession: its capacity, then
						// the sizes of its chunkCount and source.
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ChunkSet.currentSession.capacity * -390429467;
						return 1;
					}
				} else if(6698 == opcode) {
					if(guard <= 128) {
						throw new IllegalStateException();
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ChunkSet.currentSession.chunkCount.getSize(1662053526);
						return 1;
					}
				} else if(opcode == 6699) {
					if(guard <= 128) {
						throw new IllegalStateException();
					} else {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ChunkSet.currentSession.source.getSize(-273821682);
						return 1;
					}
				} else {
					return 2;
				}
			}
		} catch (RuntimeException exception) {
			// The label string goes with the exception into wrapException, and whatever that
			// returns is thrown.
			throw FriendsManager.wrapException(exception, "bf.bl(" + ')');
		}
	}

	ScriptInterpreter() {
	}
}
