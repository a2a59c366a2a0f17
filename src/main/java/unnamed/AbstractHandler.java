/*
 * Defines a handler base whose subclasses supply reset, mode, pause and resume, and the value
 * hooks process and measure, while computeDefault routes through process with a fixed flags byte.
 * Static helpers forward calls to other objects and check codes, and some of them wrap runtime
 * failures through FriendsManager.wrapException.
 */
package unnamed;

public abstract class AbstractHandler {

      static final int FLAG_TWO = 2;


      public static void applyLevel(Entity entity, int level) {
            entity.setLevel(level, -1673972113);
      }

      public static boolean isDirty(VarStore store) {
            return store == null?store.hasDirty():store.dirty;
      }

      public abstract void reset();

      public abstract void setMode(byte mode);

      public abstract int process(int value, int type, byte flags);

      AbstractHandler() {
      }

      public abstract void pause();

      public abstract void resume();

      /**
       * Delegates to the subclass's process with the flags byte fixed at 33, so overriding process
       * changes this result too.
       */
      public int computeDefault(int value, int type) {
            return this.process(value, type, (byte)33);
      }

      /**
       * Any throwable raised inside, checked or not, leaves through rethrow unchanged and without
       * being declared.
       */
      public static void invokeSafely(Callback handler, boolean flag) {
            try {
                  if (handler == null) {
                        handler.startHandshake();
                  }
            } catch (Throwable thrown) {
                  throw rethrow(thrown);
            }
      }

      public abstract int measure(int value, int type);

      public static void accumulateTotal(CounterSet counterSet, int index) {
            if(counterSet == null) {
                  counterSet.prepare();
            }

            int delta = counterSet.source.readValue(1468728624);
            counterSet.totals[index] += delta;
      }

      /**
       * Codes of 2000 or more are first reduced by 2000, so both 1007 and 3007 return true; for
       * such codes any guard other than the expected value throws, and that exception leaves
       * wrapped.
       */
      static final boolean isCodeValid(int code, int guard) {
            try {
                  if(code >= 2000) {
                        if(guard != 1157736802) {
                              throw new IllegalStateException();
                        }

                        code -= 2000;
                  }

                  return 1007 == code;
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "mf.eg(" + ')');
            }
      }

      // Rethrows any throwable without declaring it as checked.
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
      }

}
