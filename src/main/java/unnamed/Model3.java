/*
 * Holds a four-corner shape with an origin point and a type value, placed by picking one of
 * sixteen rotation buckets from a RotationBounds and adding an x/y offset. Instances are recycled
 * through a shared static array: obtain takes the instance at the current count and zeroes it,
 * while release, releaseSlot, releaseToPool and recycle store an instance back when the count is
 * below capacity, all under the array's monitor. Scalar fields are written and read through fixed
 * multiplier constants, so a raw field value differs from what its getter returns. The class also
 * holds a script step that pops operands from the shared Stack arrays to set widget fields for
 * opcodes 1300 to 1355.
 */
package unnamed;

import java.util.Arrays;

public class Model3 {

	/**
	 * Number of pooled entries. It is only compared or indexed after multiplying by 471597415, and
	 * is changed only inside blocks synchronized on pool.
	 */
	static int poolCount = 0;

	/**
	 * Capacity check value. Each pool method compares the scaled count against this times
	 * -321220457, the same product used to size the array.
	 */
	static final int poolCapacity = -31526288;

	// Shared pool of reusable instances, guarded by its own monitor.
	static final Model3[] pool = new Model3[poolCapacity * -321220457];

	int type;

	/**
	 * Four corner x coordinates, allocated once in the constructor. The array is final, so clear,
	 * reset and resetStatic zero it in place rather than replacing it.
	 */
	final int[] vertexX;

	final int[] vertexY;

	/**
	 * Set by the load methods as (x + bounds centre) times a constant. The getters multiply again
	 * by their own constants.
	 */
	int originX;

	int originY;

	/**
	 * Returns the stored type times a fixed multiplier. getTypeRaw, getTypeCode, getTypeChecked
	 * and getTypeOf use the same constant.
	 */
	int getType() {
		return type * 2142215893;
	}

	public void release(int token) {
		try {
			synchronized (pool) {
				// Adds this instance only while the scaled count is below capacity. When the pool
				// is full, the call does nothing and the instance is simply dropped.
				if ((poolCount * 471597415 < poolCapacity * -321220457)) {
					// A token equal to this constant makes the call throw. The catch block then
					// rethrows the exception wrapped by FriendsManager.
					if ((token == 526466190)) {
						throw new IllegalStateException();
					}
					// Updates poolCount first and then uses its scaled value minus one as the slot
					// index. Both steps happen under the same lock, so two releasing threads
					// cannot pick the same slot.
					pool[(poolCount -= 1036613033) * 471597415 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.af(" + ')');
		}
	}

	/**
	 * Each new instance gets exactly four corner slots. The load methods write indices 0 through 3
	 * and no others.
	 */
	Model3() {
		vertexX = new int[4];
		vertexY = new int[4];
	}

	public static int getOriginY(Model3 model, byte tag) {
		if ((model == null)) {
			model.getTypeBoxed(tag);
		}
		try {
			return model.originY * 2081949007;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.ap(" + ')');
		}
	}

	public static void recycle(Model3 model) {
		if ((model == null)) {
			model.reset();
			return;
		}
		// Same capacity check and slot store as release, but with no token check. Any non-null
		// model is accepted.
		synchronized (pool) {
			if ((471597415 * poolCount < poolCapacity * -321220457)) {
				pool[(poolCount -= 1036613033) * 471597415 - 1] = model;
			}
		}
	}

	int getOriginX(int index) {
		try {
			return originX * 110074615;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.ax(" + ')');
		}
	}

	/**
	 * Plain array read. An index outside 0 to 3 raises ArrayIndexOutOfBoundsException, which is
	 * rethrown wrapped by FriendsManager.
	 */
	int getVertexX(int index, byte tag) {
		try {
			return vertexX[index];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.aa(" + ')');
		}
	}

	int getTypeChecked(byte tag) {
		try {
			return type * 2142215893;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.al(" + ')');
		}
	}

	/**
	 * Same store as recycle, applied to this instance.
	 */
	public void releaseToPool() {
		synchronized (pool) {
			if (poolCount * 471597415 < poolCapacity * -321220457) {
				pool[(poolCount -= 1036613033) * 471597415 - 1] = this;
			}
		}
	}

	int getVertexXAtChecked(int index, int extra) {
		try {
			return vertexX[index];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.as(" + ')');
		}
	}

	/**
	 * Unwrapped read. An index outside 0 to 3 throws ArrayIndexOutOfBoundsException directly to
	 * the caller.
	 */
	int getVertexY(int index) {
		return vertexY[index];
	}

	public static void resetStatic(Model3 model, int token) {
		if ((model == null)) {
			model.releaseSlot(token);
			return;
		}
		// Zeroes the origin, the type and all four corners of the given model. The token plays no
		// part in this path.
		try {
			model.originX = 0;
			model.originY = 0;
			model.type = 0;
			Arrays.fill(model.vertexX, 0);
			Arrays.fill(model.vertexY, 0);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.ae(" + ')');
		}
	}

	/**
	 * Zeroes the same fields as resetStatic, but on this instance.
	 */
	void clear() {
		originX = 0;
		originY = 0;
		type = 0;
		Arrays.fill(vertexX, 0);
		Arrays.fill(vertexY, 0);
	}

	void reset() {
		originX = 0;
		originY = 0;
		type = 0;
		Arrays.fill(vertexX, 0);
		Arrays.fill(vertexY, 0);
	}

	int getTypeRaw() {
		return type * 2142215893;
	}

	int getVertexXAt(int index) {
		return vertexX[index];
	}

	int getTypeCode() {
		return type * 2142215893;
	}

	int getVertexYAt(int index) {
		return vertexY[index];
	}

	int getVertexXByIndex(int index) {
		return vertexX[index];
	}

	public static int getVertexYOf(Model3 model, int index, int extra) {
		if ((model == null)) {
			model.getVertexXAtChecked(index, index);
		}
		try {
			return model.vertexY[index];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.as(" + ')');
		}
	}

	// Takes a cleared instance from the pool, or creates one when the pool is empty.
	public static Model3 obtain() {
		// The emptiness test uses the scaled count, so it relies on poolCount having been changed
		// only by the pool methods.
		synchronized (pool) {
			if (poolCount * 471597415 == 0) {
				return new Model3();
			}
			// Updates poolCount, zeroes the instance at the resulting slot via resetStatic, then
			// returns that same slot. The array reference itself is left in place.
			resetStatic(pool[(poolCount -= -1036613033) * 471597415], 202869589);
			return pool[poolCount * 471597415];
		}
	}

	public void loadRotated(RotationBounds bounds, int x, int y, int angle) {
		// Type comes straight from the bounds' radiusSquared times a constant. It does not depend
		// on the angle.
		type = bounds.radiusSquared * -2003361959;
		int shifted = angle;
		shifted += 64;
		// Adding 64 centres each 128-wide bucket on a multiple of 128, and the mask keeps 0 to
		// 2047, so index is always 0 to 15. For example, angle 0 gives 64/128 = 0, angle 100 gives
		// 164/128 = 1, and angle -100 gives -36 & 0x7ff = 2012, so bucket 15.
		int index = (shifted & 0x7ff) / 128;
		originX = ((x + bounds.centerXChecked(index, -1483056927)) * -1489418553);
		originY = ((y + bounds.centerYAt(index, (short) 245)) * -1126436433);
		// Each corner is the bucket's corner offset plus the caller's x or y. Corners are stored
		// without a multiplier and read back as they are.
		vertexX[0] = (x + RotationBounds.xCornerOf(bounds, index, 0, (short) 14175));
		vertexY[0] = (y + bounds.yCornerChecked(index, 0, (byte) -5));
		vertexX[1] = (x + RotationBounds.xCornerOf(bounds, index, 1, (short) 24361));
		vertexY[1] = (y + bounds.yCornerChecked(index, 1, (byte) 6));
		vertexX[2] = (x + RotationBounds.xCornerOf(bounds, index, 2, (short) 14685));
		vertexY[2] = (y + bounds.yCornerChecked(index, 2, (byte) 49));
		vertexX[3] = (x + RotationBounds.xCornerOf(bounds, index, 3, (short) 26289));
		vertexY[3] = (y + bounds.yCornerChecked(index, 3, (byte) -26));
	}

	/**
	 * Same steps as loadRotated, with different trailing arguments passed to the RotationBounds
	 * lookups.
	 */
	public void loadModel(RotationBounds bounds, int x, int y, int angle) {
		type = bounds.radiusSquared * -2003361959;
		int shifted = angle;
		shifted += 64;
		int index = (shifted & 0x7ff) / 128;
		originX = ((x + bounds.centerXChecked(index, -224376147)) * -1489418553);
		originY = ((y + bounds.centerYAt(index, (short) 245)) * -1126436433);
		vertexX[0] = (x + RotationBounds.xCornerOf(bounds, index, 0, (short) 3811));
		vertexY[0] = (y + bounds.yCornerChecked(index, 0, (byte) 37));
		vertexX[1] = (x + RotationBounds.xCornerOf(bounds, index, 1, (short) 17272));
		vertexY[1] = (y + bounds.yCornerChecked(index, 1, (byte) 3));
		vertexX[2] = (x + RotationBounds.xCornerOf(bounds, index, 2, (short) 29790));
		vertexY[2] = (y + bounds.yCornerChecked(index, 2, (byte) -20));
		vertexX[3] = (x + RotationBounds.xCornerOf(bounds, index, 3, (short) 3853));
		vertexY[3] = (y + bounds.yCornerChecked(index, 3, (byte) 34));
	}

	/**
	 * Same bucket and corner steps as loadRotated, but type and originX are multiplied by
	 * different constants than in loadRotated.
	 */
	public void loadVariant(RotationBounds bounds, int x, int y, int angle) {
		type = bounds.radiusSquared * 1293826888;
		int shifted = angle;
		shifted += 64;
		int index = (shifted & 0x7ff) / 128;
		originX = ((x + bounds.centerXChecked(index, -203101047)) * 420017555);
		originY = ((y + bounds.centerYAt(index, (short) 245)) * -1126436433);
		vertexX[0] = (x + RotationBounds.xCornerOf(bounds, index, 0, (short) 19118));
		vertexY[0] = (y + bounds.yCornerChecked(index, 0, (byte) 103));
		vertexX[1] = (x + RotationBounds.xCornerOf(bounds, index, 1, (short) 20947));
		vertexY[1] = (y + bounds.yCornerChecked(index, 1, (byte) -22));
		vertexX[2] = (x + RotationBounds.xCornerOf(bounds, index, 2, (short) 31801));
		vertexY[2] = (y + bounds.yCornerChecked(index, 2, (byte) -9));
		vertexX[3] = (x + RotationBounds.xCornerOf(bounds, index, 3, (short) 30259));
		vertexY[3] = (y + bounds.yCornerChecked(index, 3, (byte) -24));
	}

	/**
	 * Static form of getType. A null model throws NullPointerException, which is not wrapped.
	 */
	public static int getTypeOf(Model3 model) {
		return model.type * 2142215893;
	}

	public static void loadInto(Model3 model, RotationBounds bounds, int x, int y, int angle, int extra) {
		if ((model == null)) {
			model.loadPartial(bounds, x, x, x, x);
		}
		try {
			// Performs the same steps as loadPartial on the given model, and any runtime failure
			// is wrapped by FriendsManager.
			model.type = bounds.radiusSquared * -2003361959;
			int shifted = angle;
			shifted += 64;
			int index = (shifted & 0x7ff) / 128;
			model.originX = ((x + bounds.centerXChecked(index, -2091427526)) * -1489418553);
			model.originY = ((y + bounds.centerYAt(index, (short) 245)) * -1126436433);
			model.vertexX[0] = (x + RotationBounds.xCornerOf(bounds, index, 0, (short) 2018));
			model.vertexY[0] = (y + bounds.yCornerChecked(index, 0, (byte) -8));
			model.vertexX[1] = (x + RotationBounds.xCornerOf(bounds, index, 1, (short) 11129));
			model.vertexY[1] = (y + bounds.yCornerChecked(index, 1, (byte) -85));
			model.vertexX[2] = (x + RotationBounds.xCornerOf(bounds, index, 2, (short) 10753));
			model.vertexY[2] = (y + bounds.yCornerChecked(index, 2, (byte) 63));
			model.vertexX[3] = (x + RotationBounds.xCornerOf(bounds, index, 3, (short) 12159));
			model.vertexY[3] = (y + bounds.yCornerChecked(index, 3, (byte) 2));
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.aq(" + ')');
		}
	}

	/**
	 * Same result as loadRotated. The extra argument is not used, and a failure in a bounds lookup
	 * is rethrown wrapped.
	 */
	public void loadPartial(RotationBounds bounds, int x, int y, int angle, int extra) {
		try {
			type = bounds.radiusSquared * -2003361959;
			int shifted = angle;
			shifted += 64;
			int index = (shifted & 0x7ff) / 128;
			originX = ((x + bounds.centerXChecked(index, -2091427526)) * -1489418553);
			originY = ((y + bounds.centerYAt(index, (short) 245)) * -1126436433);
			vertexX[0] = (x + RotationBounds.xCornerOf(bounds, index, 0, (short) 2018));
			vertexY[0] = (y + bounds.yCornerChecked(index, 0, (byte) -8));
			vertexX[1] = (x + RotationBounds.xCornerOf(bounds, index, 1, (short) 11129));
			vertexY[1] = (y + bounds.yCornerChecked(index, 1, (byte) -85));
			vertexX[2] = (x + RotationBounds.xCornerOf(bounds, index, 2, (short) 10753));
			vertexY[2] = (y + bounds.yCornerChecked(index, 2, (byte) 63));
			vertexX[3] = (x + RotationBounds.xCornerOf(bounds, index, 3, (short) 12159));
			vertexY[3] = (y + bounds.yCornerChecked(index, 3, (byte) 2));
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.aq(" + ')');
		}
	}

	int getOriginXValue() {
		return originX * 879976315;
	}

	/**
	 * Multiplies type by the constant that getOriginY applies to originY, not the one used by the
	 * other type getters.
	 */
	int getTypeBoxed(byte tag) {
		try {
			return type * 2081949007;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.ap(" + ')');
		}
	}

	/**
	 * Same behaviour as release, including the throw when the token matches the constant.
	 */
	void releaseSlot(int token) {
		try {
			synchronized (pool) {
				if ((poolCount * 471597415 < poolCapacity * -321220457)) {
					if ((token == 526466190)) {
						throw new IllegalStateException();
					}
					pool[(poolCount -= 1036613033) * 471597415 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.af(" + ')');
		}
	}

	// Runs the widget-setter opcodes 1300-1355 (offset by 1000 when the target widget id is popped
	// from the stack); returns 2 when the opcode is not handled here.
	static int executeScript(int opcode, ClientScript script, boolean isActive, int guard) {
		try {
			// Target widget for every opcode below. fromNamed records whether it came from the
			// current or active widget rather than from a stack-supplied id.
			Widget2 simpleWidget = null;
			boolean fromNamed = true;
			if (opcode < 2000) {
				if (isActive) {
					// Throughout this method, a guard at or below -38573575 makes the guarded
					// branches throw. Callers must pass a larger value for normal execution.
					if (guard <= -38573575) {
						throw new IllegalStateException();
					}
					simpleWidget = ColorPalette.currentModel;
				} else {
					simpleWidget = KeyInputBuffer.activeWidget;
				}
			} else {
				// Maps the id-targeted range onto the same opcode numbers, so for example 2300
				// runs the 1300 branch on the looked-up widget.
				opcode -= 1000;
				simpleWidget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 2096287438);
				fromNamed = false;
			}
			if (opcode == 1300) {
				// Scripts pass 1-based positions. A value of 1 becomes index 0, and only 0 to 31
				// stores text.
				int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] - 1;
				if (((index) >= 0)) {
					if ((guard <= -38573575)) {
						throw new IllegalStateException();
					}
					if ((index < 32)) {
						simpleWidget.setTextAt(index, (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505], 743461025);
						return (byte) 1;
					}
					if ((guard <= -38573575)) {
						throw new IllegalStateException();
					}
				}
				// An out-of-range index still consumes the string operand. This keeps the object
				// stack balanced before returning 1.
				NamedNode.stackPointer -= -1540699919;
				return 1;
			}
			if (opcode == 1301) {
				// Moves the pointer once and reads two adjacent int slots, index at the base and
				// value just above it.
				Stack.intStackPointer -= 1637675630;
				int index = Stack.intStack[-942895993 * Stack.intStackPointer];
				int value = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
				simpleWidget.defaultLayer = GroupCache.getChildWithGuardStatic(FontSpec.cache, index, value, -45967872);
				return 1;
			}
			if (opcode == 1302) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				boolean checked;
				// Only an exact 1 counts as true. Any other integer clears checked.
				if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
					if ((guard <= -38573575)) {
						throw new IllegalStateException();
					}
					checked = true;
				} else {
					checked = false;
				}
				simpleWidget.checked = checked;
				return 1;
			}
			if (1303 == opcode) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				// The popped value is stored after multiplying by a constant, like the other
				// scaled int fields.
				simpleWidget.dragThreshold = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] * 1401984935;
				return 1;
			}
			if (opcode == 1304) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				simpleWidget.dragDeadTime = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] * 1281071359;
				return (byte) 1;
			}
			if (1305 == opcode) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				simpleWidget.textA = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				return 1;
			}
			if (1306 == opcode) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				simpleWidget.textB = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				return (byte) 1;
			}
			if (1307 == opcode) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				// Clears both the option names and the option table.
				simpleWidget.optionNames = null;
				simpleWidget.optionTable = (String[][]) null;
				return (byte) 1;
			}
			if (1308 == opcode) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				boolean locked;
				if (Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1) {
					if ((guard <= -38573575)) {
						throw new IllegalStateException();
					}
					locked = true;
				} else {
					locked = false;
				}
				simpleWidget.locked = locked;
				return 1;
			}
			if (opcode == 1309) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				// Discards one int operand without using it.
				Stack.intStackPointer -= 818837815;
				return 1;
			}
			if (1310 == opcode) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] - 1;
				// Positions 1 to 10 map to rows 0 to 9. Out-of-range values, or a missing table,
				// still return 1 with nothing changed.
				if (index >= 0 && index <= 9) {
					if ((guard <= -38573575)) {
						throw new IllegalStateException();
					}
					if (simpleWidget.optionTable != null) {
						simpleWidget.optionTable[index] = null;
						return 1;
					}
				}
				return 1;
			}
			if (1311 == opcode) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				// pos is popped before opt, so the script pushes the option number first and the
				// position last.
				int pos = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] - 1;
				int opt = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] - 1;
				if (opt >= 0) {
					if (guard <= -38573575) {
						throw new IllegalStateException();
					}
					if (opt <= 9) {
						if (guard <= -38573575) {
							throw new IllegalStateException();
						}
						if (pos >= 0) {
							simpleWidget.setOptionAt(opt, pos, (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505], (byte) -75);
							return (byte) 1;
						}
						if (guard <= -38573575) {
							throw new IllegalStateException();
						}
					}
				}
				// Reached when opt is outside 0 to 9 or pos is negative. The exception is wrapped
				// by the outer catch.
				throw new RuntimeException();
			}
			if (opcode == 1312) {
				int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				// -1 stores a fixed constant. Values 1 to 32 store (index - 1) scaled, so 5 stores
				// 4 times the multiplier, and any other value leaves selectedIndex unchanged.
				if (index == -1) {
					if ((guard <= -38573575)) {
						throw new IllegalStateException();
					}
					simpleWidget.selectedIndex = 1431939116;
				} else if (index >= 1) {
					if (guard <= -38573575) {
						throw new IllegalStateException();
					}
					if (index <= 32) {
						if ((guard <= -38573575)) {
							throw new IllegalStateException();
						}
						simpleWidget.selectedIndex = (index - 1) * -1789498869;
					}
				}
				return 1;
			}
			if (1350 == opcode) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				byte[] spriteDeltaX = null;
				byte[] spriteDeltaY = null;
				if (fromNamed) {
					if ((guard <= -38573575)) {
						throw new IllegalStateException();
					}
					// Reads up to ten ints as x/y pairs and stops at the first negative x. For
					// example, 3, 4, 5, 6, -1 stops with i = 4 and yields two pairs.
					Stack.intStackPointer -= -401556442;
					int i = 0;
					while (i < 10) {
						if ((guard <= -38573575)) {
							throw new IllegalStateException();
						}
						// Only the even, x-position slots are tested, so a negative y value does
						// not end the list.
						if (Stack.intStack[i + Stack.intStackPointer * -942895993] < 0) {
							if ((guard <= -38573575)) {
								throw new IllegalStateException();
							}
							break;
						}
						i += 2;
					}
					if (i > 0) {
						if ((guard <= -38573575)) {
							throw new IllegalStateException();
						}
						spriteDeltaX = new byte[i / 2];
						spriteDeltaY = new byte[i / 2];
						// Steps back to the last complete pair and fills both arrays from the end
						// toward index 0.
						i -= 2;
						while (i >= 0) {
							if ((guard <= -38573575)) {
								throw new IllegalStateException();
							}
							spriteDeltaX[i / 2] = (byte) Stack.intStack[Stack.intStackPointer * -942895993 + i];
							spriteDeltaY[i / 2] = (byte) Stack.intStack[Stack.intStackPointer * -942895993 + i + 1];
							i -= 2;
						}
					}
				} else {
					// With a stack-supplied widget, exactly one pair is read from two adjacent
					// slots.
					Stack.intStackPointer -= 1637675630;
					spriteDeltaX = new byte[] { (byte) Stack.intStack[-942895993 * Stack.intStackPointer] };
					spriteDeltaY = new byte[] { (byte) Stack.intStack[1 + -942895993 * Stack.intStackPointer] };
				}
				int pos = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] - 1;
				if (pos >= 0) {
					if (guard <= -38573575) {
						throw new IllegalStateException();
					}
					// Sprite positions 1 to 10 map to slots 0 to 9. Any other value throws.
					if (pos <= 9) {
						Window.setSpriteData(simpleWidget, pos, spriteDeltaX, spriteDeltaY, -1040856872);
						return 1;
					}
					if (guard <= -38573575) {
						throw new IllegalStateException();
					}
				}
				throw new RuntimeException();
			}
			if (opcode == 1351) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				Stack.intStackPointer -= 1637675630;
				byte[] spriteDeltaX = new byte[] { (byte) Stack.intStack[Stack.intStackPointer * -942895993] };
				byte[] spriteDeltaY = new byte[] { (byte) Stack.intStack[-942895993 * Stack.intStackPointer + 1] };
				// Slot 10 is addressed directly, with a single pair taken from the stack.
				Window.setSpriteData(simpleWidget, 10, spriteDeltaX, spriteDeltaY, -1234393052);
				return 1;
			}
			if (1352 == opcode) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				Stack.intStackPointer -= -1838453851;
				// Three adjacent values are read as offset, x and y. The offset is 1-based and
				// must map to 0 to 9, or the call throws.
				int offset = Stack.intStack[Stack.intStackPointer * -942895993] - 1;
				int x = Stack.intStack[-942895993 * Stack.intStackPointer + 1];
				int y = Stack.intStack[-942895993 * Stack.intStackPointer + 2];
				if (((offset) >= 0)) {
					if ((guard <= -38573575)) {
						throw new IllegalStateException();
					}
					if ((offset <= 9)) {
						ConstantsHolder.setEntry(simpleWidget, offset, x, y, -157251943);
						return (byte) 1;
					}
				}
				throw new RuntimeException();
			}
			if (opcode == 1353) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				// x is popped before y, so the script pushes y first.
				int x = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				int y = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				ConstantsHolder.setEntry(simpleWidget, 10, x, y, 1173486763);
				return 1;
			}
			if (1354 == opcode) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				Stack.intStackPointer -= 818837815;
				int itemId = Stack.intStack[-942895993 * Stack.intStackPointer] - 1;
				if (((itemId) >= 0)) {
					if ((guard <= -38573575)) {
						throw new IllegalStateException();
					}
					if ((itemId <= 9)) {
						// Passing null arrays to setSpriteData for slots 0 to 9. Values outside
						// that range throw.
						Window.setSpriteData(simpleWidget, itemId, null, null, 494);
						return (byte) 1;
					}
					if ((guard <= -38573575)) {
						throw new IllegalStateException();
					}
				}
				throw new RuntimeException();
			}
			if (opcode == 1355) {
				if ((guard <= -38573575)) {
					throw new IllegalStateException();
				}
				// Same null call for the fixed slot 10, with no operand read.
				Window.setSpriteData(simpleWidget, 10, null, null, 494);
				return 1;
			}
			// Opcodes not handled here return 2 without touching either stack, so a caller can try
			// another handler.
			return 2;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vr.az(" + ')');
		}
	}
}
