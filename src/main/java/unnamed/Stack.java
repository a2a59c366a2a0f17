/*
 * Static state shared by the script interpreter. It is never instantiated, because its constructor
 * always throws. The stacks, frames and widget list are created once at class load, and the
 * handlers reach them through the static pointer fields.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Shared state of the script interpreter: the int, long and object stacks that every opcode
 * handler pushes to and pops from, the saved caller frames, and the counters of the running
 * script. The object stack's pointer is NamedNode.stackPointer. The pointers are kept encoded like
 * the other int fields.
 */
public class Stack {
	/**
	 * Each of the three stacks is fixed at 1000 entries.
	 */
	static int[] intStack = new int[1000];
	static int intStackPointer;
	static long[] longStack = new long[1000];
	static int longStackPointer;
	static Object[] objectStack = new Object[1000];
	/**
	 * Caller frames saved by a call (opcode 40) and restored by a return (opcode 21); at most 50.
	 */
	static ScriptInterpreter[] frames = new ScriptInterpreter[50];
	static int frameSp;
	/**
	 * Depth of nested script events; a script event is not started past 10.
	 */
	static int actionCount;
	static int opsExecuted;
	static boolean pendingFlush;
	/**
	 * Positions queued while a script runs; they are sent once it ends.
	 */
	static ArrayList pendingPositions = new ArrayList();
	static boolean closeBlocked;
	static boolean closeRequested;
	static boolean flushing;
	/**
	 * Widget list that the list opcodes build, filter and read back.
	 */
	static IntStack stackOps = new IntStack();
	/**
	 * A calendar in GMT, so date fields come out in GMT rather than in the machine's zone.
	 */
	static Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	/**
	 * Three-letter English month names, with index 0 for January, as Calendar.MONTH counts.
	 */
	static final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	/**
	 * Natural log of 2, so that dividing a natural log by it gives a base-2 log.
	 */
	static final double logDivisor = Math.log(2.0);

	/**
	 * A new SecureRandom, already seeded by one draw so that later draws do not block.
	 */
	static SecureRandom newRandom(byte unused) {
		SecureRandom random = new SecureRandom();
		random.nextInt();
		return random;
	}

	Stack() throws Throwable {
		throw new Error();
	}
}
