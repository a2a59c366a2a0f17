/*
 * Dispatches one stored input condition to an InputFilter listener: the kind picks a key press,
 * key release, typed character or focus change, and the operand supplies the key code, character
 * or focus flag. Kind and operand are stored scaled and scaled back at each use.
 * evaluateWithCleanup brackets the dispatch with beginEvaluation and endEvaluation, which publish
 * the instance's enabled flag through the static active field while the listener runs; the other
 * variants dispatch without touching active. Two static helpers empty an intrusive list and take
 * JointPool objects from a shared pool.
 */
package unnamed;

public class ConditionEvaluator {


	// constants


	static final int KIND_THREE = 3;

	static final int KIND_ONE = 1;

	static final int KIND_TWO = 2;


	// variables


	public static boolean active;

	public boolean enabled;

	public static boolean defaultEnabled;


	// class instances


	int kind;

	int operand;


	// construction


	ConditionEvaluator(int conditionKind, int conditionOperand) {
		int kindCopy = conditionKind;
		int operandCopy = conditionOperand;
		// enabled is copied from the static defaultEnabled when the object is built, so later
		// changes to defaultEnabled don't affect existing evaluators.
		this.enabled = defaultEnabled;
		// The constructor and the dispatch methods that scale these fields back must change
		// together.
		this.kind = -876708777 * conditionKind;
		this.operand = conditionOperand * -173996083;
	}


	// methods


	boolean evaluateWithCleanup(InputFilter listener, int flags) {

		// Runs before the null check so that every return path, including the null-listener one,
		// passes through endEvaluation.
		beginEvaluation(listener);

		try {
			if (null == listener) {
				// A null listener is accepted only when flags equals -448873770; otherwise
				// IllegalStateException is thrown and wrapped.
				if (flags != -448873770) {
					throw new IllegalStateException();
				}

				endEvaluation(listener);
				return false;
            }

			// Kinds 1 to 3 pass the operand as a key code or character; kind 4 turns it into a
			// focus flag that is true only for operand 1; any other kind returns false without
			// calling the listener.
			switch (1773678439 * this.kind) {
				case 1: {
						boolean result = listener.handleKeyPress(this.operand * -335856379, 825241857);
						endEvaluation(listener);
						return result;
					}

				case 2: {
						boolean result = listener.handleKeyUp(-335856379 * this.operand, -707803534);
						endEvaluation(listener);
						return result;
					}

				case 3: {
						boolean result = listener.onCharTyped((char) (this.operand * -335856379), (byte) -125);
						endEvaluation(listener);
						return result;
					}

				case 4: {
						boolean flag;
                        if (-335856379 * this.operand == 1) {
                            // Focus-on for kind 4 carries the same flags requirement as the
                            // null-listener path.
                            if (flags != -448873770) {
                                throw new IllegalStateException();
                            }

                            flag = true;
                        } else {
                            flag = false;
                        }

						boolean result = listener.setFocus(flag, (byte) -86);
						endEvaluation(listener);
						return result;
					}

				default: {
					endEvaluation(listener);
					return false;
                }
			}
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "tn.ag(" + ')');
		}
	}


	public static boolean evaluate(ConditionEvaluator evaluator, InputFilter listener) {

		if (evaluator == null) {
			evaluator.evaluateKindA(listener);
		}

		if (null == listener) {
			return false;
        }

		// Same mapping as the instance variants, applied to the given evaluator's fields and
		// without setting active.
		switch (1773678439 * evaluator.kind) {
			case 1:
				return listener.handleKeyPress(evaluator.operand * -335856379, 825241857);

			case 2:
				return listener.handleKeyUp(-335856379 * evaluator.operand, -235384116);

			case 3:
				return listener.onCharTyped((char) (evaluator.operand * -335856379), (byte) -120);

			case 4:
				return listener.setFocus(-335856379 * evaluator.operand == 1, (byte) -48);

			default:
				return false;
        }
	}


	boolean evaluateKindB(InputFilter listener) {

		// Like the other variants, each case here scales operand with the same multiplier. A
		// change to how operand is stored must update every case.
		if (null == listener) {
			return false;
		}

		switch (1773678439 * this.kind) {
			case 1:
				return listener.handleKeyPress(this.operand * -335856379, 825241857);

			case 2:
				return listener.handleKeyUp(-335856379 * this.operand, 1219804811);

			case 3:
				return listener.onCharTyped((char) (this.operand * -335856379), (byte) -65);

			case 4:
				return listener.setFocus(-335856379 * this.operand == 1, (byte) -83);

			default:
				return false;
		}
	}


	boolean evaluateKindA(InputFilter listener) {

		if (null == listener) {
			return false;
		}

		switch (1773678439 * this.kind) {
			case 1:
				return listener.handleKeyPress(this.operand * -335856379, 825241857);

			case 2:
				return listener.handleKeyUp(-335856379 * this.operand, 1092124737);

			case 3:
				return listener.onCharTyped((char) (this.operand * -335856379), (byte) -30);

			case 4:
				return listener.setFocus(-335856379 * this.operand == 1, (byte) -41);

			default:
				return false;
		}
	}


	boolean evaluateKindC(InputFilter listener) {

		if (null == listener) {
			return false;
		}

		switch (1773678439 * this.kind) {
			case 1:
				return listener.handleKeyPress(this.operand * -335856379, 825241857);

			case 2:
				return listener.handleKeyUp(-335856379 * this.operand, 9505541);

			case 3:
				return listener.onCharTyped((char) (this.operand * -335856379), (byte) -31);

			case 4:
				return listener.setFocus(-335856379 * this.operand == 1, (byte) -63);

			default:
				return false;
		}
	}


	public static void drainQueue(IntrusiveList list) {

		// The list is circular around a sentinel and is empty when the sentinel links to itself;
		// the loop ends only because each unlinkAndNotify takes the first node out, so that method
		// must remove the node before returning.
		while (list.sentinel.next != list.sentinel) {
			list.sentinel.next.unlinkAndNotify();
		}
	}


	boolean evaluateKindD(InputFilter listener) {

		if (null == listener) {
			return false;
		}

		switch (1773678439 * this.kind) {
			case 1:
				return listener.handleKeyPress(this.operand * -335856379, 825241857);

			case 2:
				return listener.handleKeyUp(-335856379 * this.operand, -542287297);

			case 3:
				return listener.onCharTyped((char) (this.operand * -335856379), (byte) -99);

			case 4:
				return listener.setFocus(-335856379 * this.operand == 1, (byte) -85);

			default:
				return false;
		}
	}


	public void beginEvaluation(InputFilter listener) {
		// active is static and shared by all evaluators, so an evaluation that begins while
		// another runs overwrites its value.
		ConditionEvaluator.active = this.enabled;
	}


	public void endEvaluation(InputFilter listener) {
		ConditionEvaluator.active = false;
	}


	static JointPool obtainInstance(JointPool source, int check) {

		try {
			// The pool array is the lock, so the count test, the index change and the read of the
			// reused entry happen as one step for other callers.
			synchronized (JointPool.pool) {
				// With an empty pool a new JointPool is built from source, unless check equals
				// -1429977528, which throws instead.
				if (0 == JointPool.poolCount * -1497207405) {
					if (check == -1429977528) {
						throw new IllegalStateException();
					}

					return new JointPool(source);
				} else {
					// Otherwise the stored count is stepped back first, then the entry at the new
					// index is reset from source and returned.
					JointPool.set(JointPool.pool[(JointPool.poolCount -= -735922021) * -1497207405], source, (byte) -61);
					return JointPool.pool[JointPool.poolCount * -1497207405];
				}
			}
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "tn.af(" + ')');
		}
	}

}
