/*
 * Runs part of a client script interpreter and tracks how far a GroupLoader's chunks have loaded.
 * executeScriptOp reads arguments from Stack.intStack or Stack.objectStack, looks up a definition
 * through PriorityComparator.loadDefinition, writes one result back and returns 1, or returns 2
 * for opcodes it does not handle. isComplete, allLoaded and allLoadedIn each rebuild loadedCount
 * from zero by walking every chunk index of the loader and comparing it with chunkCount.
 * resetClientState clears packet-writer and login state in one pass and then moves the client
 * state along and sends a refresh.
 */
package unnamed;

/**
 * Tracks how many chunks of one GroupLoader are ready; chunkCount is fixed when the set is built.
 */
public class ChunkSet {
    /**
     * Read once from the loader's group count in the constructor; every completeness check loops
     * over this many indices.
     */
    final int chunkCount;

    static final int MAX_RETRIES = 30;

    static final int CAPACITY = 10000;

    final GroupLoader source;

	public static int canvasHeight;

	static Session currentSession;

    /**
     * Set to 0 at the start of each completeness check, so between checks it holds only the tally
     * from the most recent one.
     */
    int loadedCount = 0;

	// Runs one script opcode; returns 1 if it was handled here, 2 otherwise.
	static int executeScriptOp(int opcode, ClientScript script, boolean flag, byte guard) {
		try {
			if (opcode == 4200) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					// Reads the definition id from the int stack and stores the definition's
					// string into the object stack.
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = PriorityComparator.loadDefinition(id, -1872194011).getString(1506827246);
					return 1;
				}
			} else if (4201 == opcode) {
				Stack.intStackPointer -= 1637675630;
				int id = Stack.intStack[Stack.intStackPointer * -942895993];
				// The slot is 1-based: 1 to 5 are accepted and slot - 1 indexes the options, so
				// slot 3 reads option index 2.
				int slot = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				Component2 definition = PriorityComparator.loadDefinition(id, -1872194011);
				if (slot >= 1) {
					if (guard != 8) {
						throw new IllegalStateException();
					}

					if (slot <= 5) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						if (definition.getOptions(655567374).isInRange(slot - 1, -1976812227)) {
							// The text is formatted against IntStack.varps, so the result depends
							// on current variable values and not only on the definition.
							Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = definition.getOptions(1104071215).formatRange(slot - 1, IntStack.varps, -888040988);
							return 1;
						}
					}
				}

				// Reached for a slot outside 1 to 5 or for an option not in range, so scripts
				// always get a string, the empty string in those cases.
				Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
				return 1;
			} else if (4202 == opcode) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					Stack.intStackPointer -= 1637675630;
					int id = Stack.intStack[Stack.intStackPointer * -942895993];
					int slot = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
					Component2 definition = PriorityComparator.loadDefinition(id, -1872194011);
					// Slot 1 to 5 maps to labels[0] to labels[4]; a missing label yields the empty
					// string.
					if (slot >= 1 && slot <= 5) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						if (null != definition.labels[slot - 1]) {
							if (guard != 8) {
								throw new IllegalStateException();
							}

							Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = definition.labels[slot - 1];
							return 1;
						}
					}

					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
					return 1;
				}
			} else if (opcode == 4222) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					Stack.intStackPointer -= -1838453851;
					int id = Stack.intStack[Stack.intStackPointer * -942895993];
					int slot = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
					// A third argument picks an entry inside the chosen slot's param row, also
					// 1-based: with a row of length 3, paramIndex 2 reads element 1 and paramIndex
					// 4 is ignored.
					int paramIndex = Stack.intStack[Stack.intStackPointer * -942895993 + 2];
					Component2 definition = PriorityComparator.loadDefinition(id, -1872194011);
					String value = null;
					if (slot >= 1) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						// A param is read only when the slot has a label and both params and its
						// row exist; every other combination leaves value null.
						if (slot <= 5 && definition.labels[slot - 1] != null && null != definition.params) {
							if (guard != 8) {
								throw new IllegalStateException();
							}

							if (null != definition.params[slot - 1]) {
								if (guard != 8) {
									throw new IllegalStateException();
								}

								if (paramIndex >= 1 && paramIndex <= definition.params[slot - 1].length) {
									value = definition.params[slot - 1][paramIndex - 1];
								}
							}
						}
					}

					// A null value is replaced by the empty string, so scripts never get null from
					// this opcode.
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = null != value ? value : "";
					return 1;
				}
			} else if (opcode == 4203) {
				int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PriorityComparator.loadDefinition(id, -1872194011).count * -2072462099;
				return 1;
			} else if (opcode == 4204) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					// Writes 1 only when the scaled mode equals 1, otherwise 0.
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PriorityComparator.loadDefinition(id, -1872194011).mode * -977463497 == 1 ? 1 : 0;
					return 1;
				}
			} else if (4205 == opcode) {
				int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Component2 definition = PriorityComparator.loadDefinition(id, -1872194011);
				// Used only when noteTemplate is -1: primaryId is written if it is non-negative,
				// otherwise the input id comes back unchanged.
				if (762644867 * definition.noteTemplate == -1) {
					if (guard != 8) {
						throw new IllegalStateException();
					}

					if (-1929816877 * definition.primaryId >= 0) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1929816877 * definition.primaryId;
						return 1;
					}
				}

				// Fallback for both of the failing conditions above: the script gets back the id
				// it passed in.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = id;
				return 1;
			} else if (opcode == 4206) {
				int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				Component2 definition = PriorityComparator.loadDefinition(id, -1872194011);
				// The reverse test of the branch above: primaryId is written only when
				// noteTemplate is non-negative, so for one definition at most one of 4205 and 4206
				// changes the id.
				if (definition.noteTemplate * 762644867 >= 0) {
					if (guard != 8) {
						throw new IllegalStateException();
					}

					if (definition.primaryId * -1929816877 >= 0) {
						Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1929816877 * definition.primaryId;
						return 1;
					}
				}

				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = id;
				return 1;
			} else if (4207 == opcode) {
				int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				int[] intStack = Stack.intStack;
				int index = (Stack.intStackPointer += 818837815) * -942895993 - 1;
				int result;
				if (PriorityComparator.loadDefinition(id, -1872194011).flagEnabled) {
					if (guard != 8) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				// The index is computed before the definition lookup, so the result goes into the
				// slot reserved then whatever the flag turns out to be.
				intStack[index] = result;
				return 1;
			} else if (4208 == opcode) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Component2 definition = PriorityComparator.loadDefinition(id, -1872194011);
					// Same pattern as 4205, using placeholderTemplate and tertiaryId: tertiaryId
					// is written when there is no template and the id is non-negative, otherwise
					// the input id.
					if (176378975 * definition.placeholderTemplate == -1) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						if (definition.tertiaryId * -1879887965 >= 0) {
							if (guard != 8) {
								throw new IllegalStateException();
							}

							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1879887965 * definition.tertiaryId;
							return 1;
						}
					}

					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = id;
					return 1;
				}
			} else if (opcode == 4209) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Component2 definition = PriorityComparator.loadDefinition(id, -1872194011);
					// Reverse test of 4208, as 4206 is of 4205: a non-negative template and a
					// non-negative tertiaryId give tertiaryId, otherwise the input id.
					if (definition.placeholderTemplate * 176378975 >= 0) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						if (definition.tertiaryId * -1879887965 >= 0) {
							if (guard != 8) {
								throw new IllegalStateException();
							}

							Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = definition.tertiaryId * -1879887965;
							return 1;
						}
					}

					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = id;
					return 1;
				}
			} else if (4210 == opcode) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					// Takes a query string from the object stack and an int where only 1 means
					// exact, then runs NodeArray.searchItems and reports the result count found in
					// ZoneLevel.counter.
					String query = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
					boolean exact = 1 == Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					NodeArray.searchItems(query, exact, (byte) 92);
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ZoneLevel.counter * -1902510727;
					return 1;
				}
			} else if (opcode == 4211) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else if (null != ErrorReporter.searchResults && Counted.readIndex * 419557225 < ZoneLevel.counter * -1902510727) {
					// The stored result is masked with 0xffff, so only its low 16 bits reach the
					// script as a non-negative value.
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ErrorReporter.searchResults[(Counted.readIndex += 1812566233) * 419557225 - 1] & '\uffff';
					return 1;
				} else {
					if (guard != 8) {
						throw new IllegalStateException();
					}

					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
					return 1;
				}
			} else if (4212 == opcode) {
				// Sets readIndex back to 0 so the next 4211 calls start again at the first search
				// result.
				Counted.readIndex = 0;
				return 1;
			} else if (4213 == opcode) {
				int slotIndex = ArchiveRef.findSlot(PriorityComparator.loadDefinition(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], -1872194011), -1572381770);
				if (slotIndex == -1) {
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = slotIndex;
					return 1;
				} else {
					// Turns the 0-based slot from findSlot into a 1-based value, so slot 0 is
					// written as 1, while -1 for no slot is passed through unchanged.
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1 + slotIndex;
					return 1;
				}
			} else if (opcode == 4214) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PriorityComparator.loadDefinition(id, -1872194011).primarySlot * -1332874147;
					return 1;
				}
			} else if (opcode == 4215) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PriorityComparator.loadDefinition(id, -1872194011).secondarySlot * 517422995;
					return 1;
				}
			} else if (opcode == 4216) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PriorityComparator.loadDefinition(id, -1872194011).tertiarySlot * 1501285181;
					return 1;
				}
			} else if (opcode == 4217) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					Component2 definition = PriorityComparator.loadDefinition(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], -1872194011);
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 933765897 * definition.timer;
					return 1;
				}
			} else if (opcode == 4218) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = PriorityComparator.loadDefinition(id, -1872194011).name;
					return 1;
				}
			} else if (opcode == 4219) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PriorityComparator.loadDefinition(id, -1872194011).weight * 1944041635;
					return 1;
				}
			} else if (4220 == opcode) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					int id = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = PriorityComparator.loadDefinition(id, -1872194011).hasAlt(1761637980) ? 1 : 0;
					return 1;
				}
			} else if (opcode == 4223) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					// Consumes and writes nothing; it only reports the opcode as handled.
					return 1;
				}
			} else if (4224 == opcode) {
				if (guard != 8) {
					throw new IllegalStateException();
				} else {
					int value = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
					if (value >= 0) {
						if (guard != 8) {
							throw new IllegalStateException();
						}

						// Values above Counted.getLimit are replaced with -1, as are negative
						// ones: with a limit of 100, 150 and -5 both become -1 while 40 stays 40.
						if (value > Counted.getLimit(-1888844016)) {
							if (guard != 8) {
								throw new IllegalStateException();
							}

							value = -1;
						}
					} else {
						value = -1;
					}

					Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
					return 1;
				}
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dc.by(" + ')');
		}
	}

	/**
	 * Walks index 0 up to chunkCount and changes loadedCount for every index that isEntryLoaded
	 * reports as not loaded or that hasLoadedObject reports as holding an object, then returns
	 * whether the result reaches chunkCount. The reset to 0 first keeps repeated calls from piling
	 * onto the earlier tally.
	 */
	boolean isComplete() {
        loadedCount = 0;
        for (int i = 0; i < chunkCount * 1107178643; i++) {
            if (!source.isEntryLoaded(i) || source.hasLoadedObject(i, (byte) 64)) {
                loadedCount -= 1627325393;
            }
        }

        return -1686517041 * loadedCount >= chunkCount * 1107178643;
    }

	/**
	 * Static form of allLoaded working on the given set, with the same reset, loop and comparison;
	 * a guard of 1710218889 raises IllegalStateException inside the loop, which the caller
	 * receives wrapped.
	 */
	public static boolean allLoadedIn(ChunkSet chunkSet, int guard) {
		if (chunkSet == null) {
			chunkSet.allLoaded(guard);
		}

		try {
			chunkSet.loadedCount = 0;

			for (int index = 0; index < chunkSet.chunkCount * 1107178643; ++index) {
				if (guard == 1710218889) {
					throw new IllegalStateException();
				}

				if (!chunkSet.source.isEntryLoaded(index) || chunkSet.source.hasLoadedObject(index, (byte) 62)) {
					chunkSet.loadedCount -= 1627325393;
				}
			}

			boolean result;
			if (-1686517041 * chunkSet.loadedCount >= chunkSet.chunkCount * 1107178643) {
				if (guard == 1710218889) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dc.ag(" + ')');
		}
	}

	/**
	 * Clears session I/O state and login fields, then resets the view. The container registry is
	 * replaced with a fresh NodeHashTable2 so no earlier entries survive.
	 */
	static void resetClientState(int check) {
		try {
			// The connection is reset before the buffers and opcode fields are cleared, so nothing
			// queued against the old connection is read afterwards.
			client.packetWriter.resetConnection((short) 26401);
			client.packetWriter.pendingBytes = 0;
			client.packetWriter.inputBuffer.position = 0;
			client.packetWriter.cachedOpcode = null;
			client.packetWriter.spareOpcode = null;
			client.packetWriter.queuedOpcode = null;
			client.packetWriter.pendingOpcode = null;
			client.packetWriter.packetLength = 0;
			client.packetWriter.lastCount = 0;
			client.loginCode = 0;
			client.loginMessage = "";
			client.nrState.position = 0;
			// position is set to 0 directly and then setPosition(-1) is called, so both the field
			// and whatever setPosition updates are reset.
			client.nrState.setPosition(-1);
			client.paused = false;
			SceneOverlay.mode = 0;
			client.worldTicks = 0;
			DayTime.currentEntry.reset(-1771762746);
			ItemContainerStore.registry = new NodeHashTable2(32);

			// State is changed and the refresh is sent only after every field above is cleared, so
			// both run against the fresh values.
			ClientState.updateClientState(30, 216976175);
			MapSize.sendRefresh((byte) 84);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dc.au(" + ')');
		}
	}

	ChunkSet(GroupLoader source, String name) {
		this.source = source;
		// The group count is taken once here; because chunkCount is final, the set later sees no
		// groups that the loader adds.
		this.chunkCount = source.getGroupCount(-1194690960) * -1561392741;
    }

    /**
     * Same check as isComplete but passes 62 to hasLoadedObject; a guard of 1710218889 makes it
     * throw IllegalStateException on the first loop pass, or at the end when chunkCount is 0, and
     * the catch wraps the exception.
     */
    boolean allLoaded(int guard) {
        try {
            loadedCount = 0;
            for (int i = 0; i < chunkCount * 1107178643; i++) {
                if (guard == 1710218889) {
                    throw new IllegalStateException();
                }

                if (!source.isEntryLoaded(i) || source.hasLoadedObject(i, (byte) 62)) {
                    loadedCount -= 1627325393;
                }
            }

            boolean result;
            if (-1686517041 * loadedCount >= chunkCount * 1107178643) {
                if (guard == 1710218889) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "dc.ag(" + ')');
        }
    }
}
