package unnamed;

/**
 * Holds a pending and a current Target plus a counter that is always read as counter *
 * -1785436491. Every bound and equality test uses that product, and Java int arithmetic wraps on
 * overflow.
 */
public class SequenceState2 {

  /**
   * Steps the counter up while a target is set and down while none is. Stepping stops at MAX_COUNT
   * above and at 0 below, so a call at either bound leaves the counter unchanged.
   */
  public void advance() {
    if (target != null) {
      // target != null -> step in positive direction

      if (counter * -1785436491 < MAX_COUNT) {
        counter += 1018156957;
      }
    } else {
      // target == null -> step in negative direction

      if (counter * -1785436491 > 0) {
        counter -= 1018156957;
      }
    }
  }

  /**
   * Steps like advance, but par1 == 2131229141 throws when stepping up and skips the step when
   * stepping down. Any RuntimeException is rethrown through ErrorWrapper with this method's tag.
   */
  public void advanceGuarded(int par1) {
    try {
      if (target != null) {
        // target != null -> step in positive direction

        if (counter * -1785436491 < MAX_COUNT) {
          if (par1 == 2131229141) {
            throw new IllegalStateException();
          }

          counter += 1018156957;
        }
      } else {
        // target == null -> step in negative direction

        if (counter * -1785436491 > 0) {
          if (par1 == 2131229141) {
            return;
          }

          counter -= 1018156957;
        }
      }
    } catch (RuntimeException var2) {
      throw FriendsManager.wrapException(var2, "uj.ag(" + ')');
    }
  }

  // par1 = target
  public void setTarget(Target par1) {
    target = par1;
  }

  // par1 = instance
  // par2 = target
  public static void assignTarget(SequenceState2 par1, Target par2) {
    if (par1 == null) {
      par1.stepForward();

      return;
    }

    par1.target = par2;
  }

  // par1 = target instance
  public boolean matchesTarget(Target par1) {
    // This is reference equality, so an equal but distinct Target never matches.
    return par1 == target && -1845548531 == -1785436491 * counter;
  }

  public boolean matchesTargetAlt(Target par1) {
    return par1 == target && -419121134 == -1785436491 * counter;
  }

  SequenceState2() {}

  public void stepForward() {
    if (target != null) {
      // target != null -> step in positive direction

      if (counter * -1785436491 < MAX_COUNT) {
        counter += 1018156957;
      }
    } else {
      // target == null -> step in negative direction

      if (counter * -1785436491 > 0) {
        counter -= 1018156957;
      }
    }
  }

  public void stepOnce() {
    if (target != null) {
      // target != null -> step in positive direction

      if (counter * -1785436491 < MAX_COUNT) {
        counter += 1018156957;
      }
    } else {
      // target == null -> step in negative direction

      if (counter * -1785436491 > 0) {
        counter -= 1018156957;
      }
    }
  }

  // par1 = target instance
  // par2 = guard (-1400317396)
  public boolean isPending(Target par1, int par2) {
    try {
      boolean var3;

      // A matching pending target requires par2 == -1400317396, or the IllegalStateException is
      // wrapped and rethrown. A non-matching one returns false whatever par2 is.
      if (pending == par1) {
        if (par2 != -1400317396) {
          throw new IllegalStateException();
        }

        var3 = true;
      } else {
        var3 = false;
      }

      return var3;
    } catch (RuntimeException var4) {
      throw FriendsManager.wrapException(var4, "uj.af(" + ')');
    }
  }

  // par1 = target instance
  public boolean isActiveTarget(Target par1) {
    return par1 == target && 904029469 == -1785436491 * counter;
  }

  // par1 = instance
  // par2 = target instance
  public static boolean isPendingOf(SequenceState2 par1, Target par2) {
    // par1 must be non-null.
    return par1.pending == par2;
  }

  // par1 = target instance
  public boolean isNext(Target par1) {
    return pending == par1;
  }

  public boolean isQueued(Target par1) {
    return pending == par1;
  }

  // par1 = instance
  // par2 = target
  // par3 = guard
  public static void assignTargetChecked(SequenceState2 par1, Target par2, int par3) {
    if (par1 == null) {
      par1.setPendingChecked(par2, par3);
    }

    try {
      par1.target = par2;
    } catch (RuntimeException var4) {
      throw FriendsManager.wrapException(var4, "uj.as(" + ')');
    }
  }

  // par1 = target
  public void setPendingAlt(Target par1) {
    pending = par1;
  }

  // par1 = target instance
  public boolean matchesTargetStrict(Target par1) {
    return par1 == target && 822452563 == -1785436491 * counter;
  }

  // par1 = target
  public void setPendingShort(Target par1, short par2) {
    try {
      pending = par1;
    } catch (RuntimeException var4) {
      throw FriendsManager.wrapException(var4, "uj.ae(" + ')');
    }
  }

  // par1 = target instance
  // par2 = guard
  public boolean isTargetComplete(Target par1, byte par2) {
    try {
      // Once par1 is the current target, par2 == 0 always throws, so callers must pass a nonzero
      // guard.
      if (par1 == target) {
        if (par2 == 0) {
          throw new IllegalStateException();
        }

        // 50 equals MAX_COUNT, the bound at which upward stepping stops.
        if (50 == -1785436491 * counter) {
          if (par2 == 0) {
            throw new IllegalStateException();
          }

          return true;
        }
      }

      return false;
    } catch (RuntimeException var4) {
      throw FriendsManager.wrapException(var4, "uj.aa(" + ')');
    }
  }

  public void setTargetCopy(Target par1) {
    target = par1;
  }

  public static void writeIdBits(int id, int value, int caller) {
    // Writes value into the bit field of IntStack.varps that the Operator for id describes. Other
    // bits of that word are left unchanged, and the word is then marked dirty.
    try {
      Operator operator = Bounds.getOperator(id, 423160970);
      int varIndex = 1221438197 * operator.baseVar;
      int startBit = operator.startBit * -3335571;
      int endBit = 87173041 * operator.endBit;
      // maxValue bounds the value and, shifted by the start bit, forms the mask. Example: maxValue = 7 and
      // startBit = 2 give mask = 28, covering bits 2 to 4.
      int maxValue = CharRange.bitMasks[endBit - startBit];

      // Negative values become 0. Values above maxValue also become 0, while maxValue itself is kept. With
      // caller <= 878748208, a non-negative value writes nothing.
      if (value < 0) {
        value = 0;
      } else if (caller <= 878748208) {
        return;
      } else if (value > maxValue) {
        if (caller <= 878748208) {
          throw new IllegalStateException();
        }

        value = 0;
      }

      int mask = maxValue << startBit;
      // Masking the shifted value stops it spilling into neighbouring bits. Writing 5 with the
      // mask above clears bits 2 to 4 and stores 20.
      IntStack.varps[varIndex] = IntStack.varps[varIndex] & ~mask | value << startBit & mask;
      // This runs after the write, so the marked word already holds the new value.
      client.markDirty(varIndex);
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, "uj.ae(" + ')');
    }
  }

  // par1 = target
  public void setPendingChecked(Target par1, int par2) {
    try {
      pending = par1;
    } catch (RuntimeException var4) {
      throw FriendsManager.wrapException(var4, "uj.as(" + ')');
    }
  }

  int counter = 0;
  static final int MAX_COUNT = 50;
  Target pending;
  Target target;

}
