/*
 * Keeps a list of op slots, each either empty or a group holding a default label, an optional list
 * of range entries and an optional nested table of sub-ops. The read methods decode one record
 * from a ByteBuffer3 into the slots: an id inside the given span sets a top-level label, and three
 * other codes set a nested label, add a range entry, or add a range entry to a nested table.
 * Lookups resolve a slot's label against an int array: the first range entry whose computed value
 * falls inside its inclusive bounds supplies its own label, otherwise the group's default is used.
 * The has-content checks and the EntityOps getters build on that lookup, with sub 0 meaning this
 * table and a higher sub delegating to the slot's nested table.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.runelite.api.EntityOps;

public class OpTable implements Codec, EntityOps
{

	static final int MAX_SLOT = 2340;
	static final int RESERVED_SLOT = 66;

	/**
	 * Each element is an ElementGroup or null, and its position is the op slot index; the setters
	 * pad with nulls so that any index up to size minus one can be read.
	 */
	final List ops = new ArrayList<>();

	/**
	 * True when the controller's routeGraph reports empty; the table itself is not consulted.
	 */
	public static boolean checkOps(GameState controller)
	{
		return controller.routeGraph.isEmpty(1584918048);
	}

	public static void syncSize(IntStack2 stack){
		if(stack == null){
			stack.getArScaled();
		}
		// Sets asTop from counter scaled by a fixed multiplier; no other field of the stack
		// changes.
		stack.asTop = -881273529 * stack.counter;
	}

	public static int findRangeIndexIn(OpTable table, int index, int[] values){
		if(table == null){
			table.getOp(index);
		}
		// Only the upper bound of index is checked here, so index must not be negative; a null
		// array or an index past the end gives -1.
		if (values == null || index >= table.ops.size()){
			return -1;
		}

		ElementGroup group = (ElementGroup) table.ops.get(index);

		if (group != null && null != group.entries){
			// Entries are tried in insertion order and the first match wins, so with overlapping
			// ranges the entry added earlier is returned.
			for (int j = 0; j < group.entries.size(); ++j){
				ConstantsHolder range = (ConstantsHolder) group.entries.get(j);
				int value;

				// 65535 means no operator: the value is read straight from the array
				if (65535 != range.top * 1072229873){
					// An operator entry is evaluated through evalOp, which reads its input from
					// the operator's own slot in values rather than from the entry's left field.
					value = table.evalOp(range.top * 1072229873, values, -1739370562);
				}
				else{
					value = values[range.left * 1686679193];
				}

				// Both bounds are inclusive. Example: decoded left 3, values[3] = 15, decoded
				// bounds 10 and 20: 15 lies inside, so j is returned.
				if (value >= range.right * 1156747307 && value <= range.bottom * 305196509){
					return j;
				}
			}
		}

		return -1;
	}

	/**
	 * Static form of setOp: a negative index is ignored, and any group already at index is
	 * replaced by a fresh one holding only name, so its range entries and nested table are
	 * dropped.
	 */
	public static void putOp(OpTable table, int index, String name){
		if(table == null){
			table.setNestedNameAt(index, index, name);
			return;
		}
		if (index < 0){
			return;
		}

		// Pads with null slots so that index becomes valid; e.g. size 2 and index 4 appends three
		// nulls, then slot 4 is replaced.
		for (int j = table.ops.size(); j <= index; ++j){
			table.ops.add(null);
		}

		table.ops.set(index, new ElementGroup(name));

	}

	/**
	 * Returns a new empty table; the argument does not feed the result.
	 */
	public static OpTable createOps(OpTable table){
		if(table == null){
			table.isEnabled();
		}
		return new OpTable();
	}

	/**
	 * Static form of hasContent: sub 0 asks whether the slot resolves to a non-empty label for
	 * values, and a positive sub asks the slot's nested table about its slot sub, which needs that
	 * nested table to exist.
	 */
	public static boolean hasOp(OpTable table, int index, int sub, int[] values){
		if(table == null){
			table.getOpWithArgs(index, values);
		}
		if (index >= 0 && table.ops.size() > index && null != table.ops.get(index) && sub >= 0){
			if (0 == sub){
				String s = table.formatRange(index, values, -942229533);
				return null != s && !s.isEmpty();
			}
			else{
				return ((ElementGroup) table.ops.get(index)).owner.hasContent(sub, 0, values, 743581845);
			}
		}
		return false;
	}

	public static void addRange(OpTable table, int index, int top, int left, int right, int bottom, String label){
		// The slot must already hold a group; the entry list is made on first use and the new
		// entry goes last, so it is matched after earlier ones.
		ElementGroup set = (ElementGroup) table.ops.get(index);
		if (set.entries == null){
			set.entries = new ArrayList();
		}
		set.entries.add(new ConstantsHolder(label, top, left, right, bottom));
	}

	/**
	 * Creates an empty table for use as a nested sub-op table; any runtime failure is rethrown
	 * wrapped with a location tag.
	 */
	OpTable newOps(byte guard) {
		try {
			return new OpTable();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("pl.aj(").append(')').toString());
		}
	}

	OpTable()
	{}

	void setOp(int index, String name){
		if (index < 0){
			return;
		}
		for (int j = ops.size(); j <= index; ++j){
			ops.add(null);
		}

		ops.set(index, new ElementGroup(name));
	}

	OpTable createEmpty(){
		return new OpTable();
	}

	/**
	 * Gives the same answer as hasOp; guard must not be -1521185225, which throws once index is
	 * non-negative. Returns false for a negative index or sub, an index past the end, or an empty
	 * slot.
	 */
	boolean hasContent(int index, int sub, int[] values, int guard) {
		try {
			if (index >= 0) {
				if (guard == -1521185225) {
					throw new IllegalStateException();
				}
				if (ops.size() > index) {
					if (guard == -1521185225) {
						throw new IllegalStateException();
					}
					if (null != ops.get(index)) {
						if (sub >= 0) {
							if (0 == sub) {
								if (guard == -1521185225) {
									throw new IllegalStateException();
								}
								String s = formatRange(index, values, -1361816053);
								return null != s && !s.isEmpty();
							}
							return ((ElementGroup) ops.get(index)).owner.hasContent(sub, 0, values, -1404113321);
						}
						if (guard == -1521185225) {
							throw new IllegalStateException();
						}
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("pl.at(").append(')').toString());
		}
	}

	/**
	 * Writes name into slot sub of the slot's nested table, creating that table on first use; the
	 * slot itself must already hold a group.
	 */
	void setNestedName(int index, int sub, String name)
	{
		ElementGroup set = (ElementGroup) ops.get(index);
		if (set.owner == null)
		{
			set.owner = newOps((byte) 85);
		}
		set.owner.setOpAt(sub, name, -1820707587);
	}

	/**
	 * Same nested write as setNestedName; the readers use this one.
	 */
	void setSubOp(int index, int sub, String name, int guard)
	{
		try {
			ElementGroup set = (ElementGroup) ops.get(index);
			if (set.owner == null) {
				set.owner = newOps((byte) 123);
			}
			set.owner.setOpAt(sub, name, -48127550);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					new StringBuilder().append("pl.ad(").append(')').toString());
		}
	}

	/**
	 * Same nested write as setNestedName.
	 */
	void setNestedNameAt(int index, int sub, String name)
	{
		ElementGroup set = (ElementGroup) ops.get(index);
		if (set.owner == null)
		{
			set.owner = newOps((byte) 108);
		}
		set.owner.setOpAt(sub, name, -1799331604);
	}

	/**
	 * Same nested write as setNestedName.
	 */
	void setSubOpName(int index, int sub, String name)
	{
		ElementGroup set = (ElementGroup) ops.get(index);
		if (set.owner == null)
		{
			set.owner = newOps((byte) 73);
		}
		set.owner.setOpAt(sub, name, 2030905479);
	}

	void setOpAt(int index, String name, int guard) {
		try {
			// A negative index leaves the table unchanged; guard must stay above -2072993227 or
			// the call throws, and every caller here passes a larger value.
			if (index < 0) {
				if (guard <= -2072993227) {
					throw new IllegalStateException();
				}
			} else {
				// grow the list with empty slots up to the index
				for (int j = ops.size(); j <= index; ++j) {
					if (guard <= -2072993227) {
						throw new IllegalStateException();
					}
					ops.add(null);
				}

				ops.set(index, new ElementGroup(name));
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("pl.ar(").append(')').toString());
		}
	}

	/**
	 * Appends a range entry to the slot's group in the order top, left, right, bottom; the slot
	 * must hold a group, and seed plays no part.
	 */
	void addRangeTo(int index, int top, int left, int right, int bottom, String label, int seed) {
		try {
			ElementGroup set = (ElementGroup) ops.get(index);
			if (set.entries == null) {
				set.entries = new ArrayList();
			}
			set.entries.add(new ConstantsHolder(label, top, left, right, bottom));
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("pl.au(").append(')').toString());
		}
	}

	/**
	 * Adds a range entry at slot v1 of the nested table under slot index, with v2 to v5 as top,
	 * left, right and bottom; creating a missing nested table requires guard 121411493, which
	 * every reader passes.
	 */
	void addSubRange(int index, int v1, int v2, int v3, int v4, int v5, String name, int guard) {
		try {
			ElementGroup set = (ElementGroup) ops.get(index);
			if (set.owner == null) {
				if (guard != 121411493) {
					throw new IllegalStateException();
				}

				set.owner = newOps((byte) 83);
			}

			set.owner.addRangeTo(v1, v2, v3, v4, v5, name, -745385495);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("pl.ai(").append(')').toString());
		}
	}

	void addSubRangeAt(int index, int v1, int v2, int v3, int v4, int v5, String name)
	{
		ElementGroup set = (ElementGroup) ops.get(index);
		if (set.owner == null)
		{
			set.owner = newOps((byte) 118);
		}
		set.owner.addRangeTo(v1, v2, v3, v4, v5, name, 354039737);
	}

	void addSubRangeNext(int index, int v1, int v2, int v3, int v4, int v5, String name)
	{
		ElementGroup set = (ElementGroup) ops.get(index);
		if (set.owner == null)
		{
			set.owner = newOps((byte) 77);
		}
		set.owner.addRangeTo(v1, v2, v3, v4, v5, name, -1188526299);
	}

	// Returns the index of the first entry whose value lies within its range, or -1
	int findRangeIndex(int index, int[] values, byte guard)
	{
		// guard must be below 15 or the call throws once a group is found; formatRange passes -40,
		// describeFirst 14 and describeLast -99.
		try {
			if (values != null && index < ops.size()){
				ElementGroup group = (ElementGroup) ops.get(index);

				if (group != null) {
					if (guard >= 15) {
						throw new IllegalStateException();
					}

					if (null != group.entries) {
						if (guard >= 15) {
							throw new IllegalStateException();
						}

						for (int j = 0; j < group.entries.size(); ++j) {
							ConstantsHolder range = (ConstantsHolder) group.entries.get(j);
							int value;

							if (65535 != range.top * 1072229873) {
								if (guard >= 15) {
									throw new IllegalStateException();
								}

								value = evalOp(range.top * 1072229873, values, -1739370562);
							} else {
								value = values[range.left * 1686679193];
							}

							if (value >= range.right * 1156747307) {
								if (guard >= 15) {
									throw new IllegalStateException();
								}

								if (value <= range.bottom * 305196509) {
									if (guard >= 15) {
										throw new IllegalStateException();
									}

									return j;
								}
							}
						}
					}
				}

				return -1;
			}
			return -1;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					new StringBuilder().append("pl.ah(").append(')').toString());
		}
	}

	/**
	 * Same search as findRangeIndex without the guard argument; findRangeIndexC and
	 * findRangeIndexD repeat it.
	 */
	int findRangeIndexB(int index, int[] values)
	{
		if (values == null || index >= ops.size()){
			return -1;
		}

		ElementGroup group = (ElementGroup) ops.get(index);

		if (group != null && null != group.entries){
			for (int j = 0; j < group.entries.size(); ++j){
				ConstantsHolder range = (ConstantsHolder) group.entries.get(j);
				int value;

				if (65535 != range.top * 1072229873){
					value = evalOp(range.top * 1072229873, values, -1739370562);
				}
				else{
					value = values[range.left * 1686679193];
				}

				if (value >= range.right * 1156747307 && value <= range.bottom * 305196509){
					return j;
				}
			}
		}

		return -1;
	}

	int findRangeIndexC(int index, int[] values)
	{
		if (values == null || index >= ops.size()){
			return -1;
		}

		ElementGroup group = (ElementGroup) ops.get(index);

		if (group != null && null != group.entries){
			for (int j = 0; j < group.entries.size(); ++j){
				ConstantsHolder range = (ConstantsHolder) group.entries.get(j);
				int value;

				if (65535 != range.top * 1072229873){
					value = evalOp(range.top * 1072229873, values, -1739370562);
				}
				else{
					value = values[range.left * 1686679193];
				}

				if (value >= range.right * 1156747307 && value <= range.bottom * 305196509){
					return j;
				}
			}
		}

		return -1;
	}

	int findRangeIndexD(int index, int[] values)
	{
		if (values == null || index >= ops.size()){
			return -1;
		}

		ElementGroup group = (ElementGroup) ops.get(index);

		if (group != null && null != group.entries){
			for (int j = 0; j < group.entries.size(); ++j){
				ConstantsHolder range = (ConstantsHolder) group.entries.get(j);
				int value;

				if (65535 != range.top * 1072229873){
					value = evalOp(range.top * 1072229873, values, -1739370562);
				}
				else{
					value = values[range.left * 1686679193];
				}

				if (value >= range.right * 1156747307 && value <= range.bottom * 305196509){
					return j;
				}
			}
		}

		return -1;
	}

	/**
	 * Drops every slot, and with them their range entries and nested tables; guard is not used.
	 */
	void clearOps(int guard) {
		try {
			ops.clear();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("pl.ay(").append(')').toString());
		}
	}

	/**
	 * Same check as hasContent without the guard; hasOpValueAt and hasOpValueAlt repeat it.
	 */
	boolean hasOpValue(int index, int sub, int[] values){
		if (index >= 0 && ops.size() > index && null != ops.get(index) && sub >= 0){
			if (0 == sub){
				String s = formatRange(index, values, -319171086);
				return null != s && !s.isEmpty();
			}
			else{
				return ((ElementGroup) ops.get(index)).owner.hasContent(sub, 0, values, -1947661983);
			}
		}

		return false;
	}

	boolean hasOpValueAt(int index, int sub, int[] values){
		if (index >= 0 && ops.size() > index && null != ops.get(index) && sub >= 0){
			if (0 == sub){
				String s = formatRange(index, values, -1556004089);
				return null != s && !s.isEmpty();
			}
			else{
				return ((ElementGroup) ops.get(index)).owner.hasContent(sub, 0, values, -946164205);
			}
		}

		return false;
	}

	boolean hasOpValueAlt(int index, int sub, int[] values){
		if (index >= 0 && ops.size() > index && null != ops.get(index) && sub >= 0){
			if (0 == sub){
				String s = formatRange(index, values, -136149434);
				return null != s && !s.isEmpty();
			}
			else{
				return ((ElementGroup) ops.get(index)).owner.hasContent(sub, 0, values, -74202319);
			}
		}

		return false;
	}

	/**
	 * Looks up the operator by id, feeds it the values element at the operator's own baseVar slot
	 * and returns the result, so values must be long enough to hold that slot.
	 */
	int evalOp(int operatorId, int[] values, int guard)
	{
		try {
			Operator operator = Bounds.getOperator(operatorId, 423160970);
			return operator.evaluate(values[operator.baseVar * 1221438197], -55177191);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					new StringBuilder().append("pl.aw(").append(')').toString());
		}
	}

	/**
	 * Highest slot index, which is size minus one: five slots give 4 and an empty table gives -1;
	 * getHeight, getDepth and getWidth return the same.
	 */
	@Override
	public int getCount()
	{
		return ops.size() - 1;
	}

	@Override
	public int getHeight(){
		return ops.size() - 1;
	}

	@Override
	public int getDepth(){
		return ops.size() - 1;
	}

	/**
	 * The slot must hold a group; returns its nested table, which is null until a sub-op or nested
	 * range is set for that slot.
	 */
	@Override
	public OpTable getSubOps(int index){
		return ((ElementGroup) ops.get(index)).owner;
	}

	/**
	 * Delegates to getWidth, which ignores its argument.
	 */
	@Override
	public int getNumOps(){
		return getWidth(-1576567814);
	}

	/**
	 * True when any slot holds a group with a non-null default label; range entries and nested
	 * tables are not inspected.
	 */
	@Override
	public boolean isEnabled()
	{
		for (int i = 0; i < ops.size(); ++i)
		{
			if (ops.get(i) != null && ((ElementGroup) ops.get(i)).tag != null)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Same scan as isEnabled; flag must be below 157 or the call throws on the first slot.
	 */
	@Override
	public boolean isFlagged(short flag){
		try {
			for (int i = 0; i < ops.size(); ++i) {
				if (flag >= 157) {
					throw new IllegalStateException();
				}

				if (ops.get(i) != null) {
					if (flag >= 157) {
						throw new IllegalStateException();
					}

					if (((ElementGroup) ops.get(i)).tag != null) {
						if (flag >= 157) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					new StringBuilder().append("pl.ag(").append(')').toString());
		}

		return false;
	}

	/**
	 * With values null no range entry is consulted, so this asks only whether the slot's default
	 * label is non-empty; isInRange, isSet and isVisible ask the same, and isInRange ignores sub.
	 */
	@Override
	public boolean isLocked(int index){
		return hasContent(index, 0, null, 519552008);
	}

	@Override
	public boolean isInRange(int index, int sub){
		try {
			return hasContent(index, 0, null, 2129623485);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					new StringBuilder().append("pl.ae(").append(')').toString());
		}
	}

	@Override
	public boolean isSet(int index){
		return hasContent(index, 0, null, 993173953);
	}

	@Override
	public boolean isVisible(int index){
		return hasContent(index, 0, null, 1564908483);
	}

	/**
	 * Returns the slot's nested table, or null for a negative or out-of-range index or an empty
	 * slot; guard must be 1826794553 on the out-of-range and empty-slot paths or the call throws.
	 */
	@Override
	public Codec withOffset(int index, int guard) {
		try {
			if (index >= 0) {
				if (index < ops.size()) {
					ElementGroup set = (ElementGroup) ops.get(index);
					if (set == null) {
						if (guard != 1826794553) {
							throw new IllegalStateException();
						}
						return null;
					}
					return set.owner;
				}
				if (guard != 1826794553) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					new StringBuilder().append("pl.as(").append(')').toString());
		}
	}

	/**
	 * Same as withOffset without the guard.
	 */
	@Override
	public Codec withScale(int index)
	{
		if (index >= 0 && index < ops.size())
		{
			ElementGroup set = (ElementGroup) ops.get(index);
			if (set == null)
			{
				return null;
			}
			return set.owner;
		}
		return null;
	}

	@Override
	@Nullable
	public String getOp(int index) {
		// Resolves against IntStack.varps, so range entries are matched on those values.
		return getOpWithArgs(index, IntStack.varps);
	}

	/**
	 * The op of slot index as a menu shows it. The ops are read in the client's language, so the
	 * language given takes no part.
	 */
	@Nullable
	String getAction(int index, MathUtil2 language, int guard) {
		return getOp(index);
	}

	/**
	 * Resolves the slot's label against values; with values null only the default label can come
	 * back.
	 */
	@Nullable
	public String getOpWithArgs(int index, int[] values){
		return formatRange(index, values, -1558174380);
	}

	/**
	 * Returns null for a negative or out-of-range index or an empty slot; guard must be below
	 * 224304652. Example: a slot with default label A and entries B then C, where only C's range
	 * holds for values, returns C; with values null or no match it returns A.
	 */
	@Override
	public String formatRange(int index, int[] values, int guard) {
		try {
			if (index >= 0) {
				if (guard >= 224304652) {
					throw new IllegalStateException();
				}

				if (index < ops.size()) {
					ElementGroup set = (ElementGroup) ops.get(index);
					if (null == set) {
						if (guard >= 224304652) {
							throw new IllegalStateException();
						} else {
							return null;
						}
					} else if (null != values) {
						if (guard >= 224304652) {
							throw new IllegalStateException();
						}

						// a matching range entry overrides the default label
						int r = findRangeIndex(index, values, (byte) -40);
						if (r >= 0) {
							if (guard >= 224304652) {
								throw new IllegalStateException();
							}

							// r is non-negative only when the group has entries, so the list
							// exists here.
							return ((ConstantsHolder) set.entries.get(r)).tag;
						}
					}

					return set.tag;
				}

				if (guard >= 224304652) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("pl.aa(").append(')').toString());
		}
	}

	/**
	 * Same resolution as formatRange, without the guard.
	 */
	@Override
	public String describeFirst(int index, int[] values)
	{
		if (index >= 0 && index < ops.size())
		{
			ElementGroup set = (ElementGroup) ops.get(index);
			if (null == set)
			{
				return null;
			}
			else if (null != values)
			{
				int r = findRangeIndex(index, values, (byte) 14);
				if (r >= 0)
				{
					return ((ConstantsHolder) set.entries.get(r)).tag;
				}
			}
			return set.tag;
		}
		return null;
	}

	/**
	 * Same resolution as formatRange, without the guard.
	 */
	@Override
	public String describeLast(int index, int[] values)
	{
		if (index >= 0 && index < ops.size())
		{
			ElementGroup set = (ElementGroup) ops.get(index);
			if (null == set)
			{
				return null;
			}
			else if (null != values)
			{
				int r = findRangeIndex(index, values, (byte) -99);
				if (r >= 0)
				{
					return ((ConstantsHolder) set.entries.get(r)).tag;
				}
			}
			return set.tag;
		}
		return null;
	}

	@Override
	public int getWidth(int index) {
		try {
			return ops.size() - 1;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					new StringBuilder().append("pl.af(").append(')').toString());
		}
	}

	// Ids in [startIndex, endIndex] set a top-level op; the three codes add nested ops and ranges
	boolean readOpCode(ByteBuffer3 buffer, int op, int startIndex, int endIndex, int opcode, int commandCode,
			int labelCode)
	{
		// The span check comes first, so a code that also lies inside the span is taken as a
		// top-level id. Example: startIndex 30 and op 32 set slot 2.
		if (op >= startIndex && op <= endIndex)
		{
			int index = op - startIndex;
			String label = ByteBuffer3.readString3(buffer, (byte) 6);

			// The label is read even when it matches the placeholder, keeping the buffer aligned;
			// a case-insensitive match leaves the slot as it was.
			if (!label.equalsIgnoreCase(Constants2.placeholder))
			{
				setOpAt(index, label, 1260732413);
			}
			return true;
		}
		else if (op == opcode)
		{
			// Java evaluates arguments left to right, so the buffer is read as slot byte, sub-slot
			// byte, then label.
			setSubOp(buffer.readUByte((byte) -35), buffer.readUByte((byte) -73),
					ByteBuffer3.readString3(buffer, (byte) 6), 321589960);
			return true;
		}
		else if (op == commandCode)
		{
			// Read order: slot byte, two unsigned shorts for top and left, two ints for the lower
			// and upper bound, then the label.
			addRangeTo(buffer.readUByte((byte) -68), buffer.readUShort(570354399), buffer.readUShort(1188920371),
					buffer.readInt(-289290814), buffer.readInt(-1956554680), ByteBuffer3.readString3(buffer, (byte) 6), -1159718402);
			return true;
		}
		else if (op == labelCode)
		{
			// Read order: slot byte, nested slot short, top and left shorts, two bound ints, then
			// the label, all applied to the nested table.
			addSubRange(buffer.readUByte((byte) -124), buffer.readUShort(1907601634),
					buffer.readUShort(393556658), buffer.readUShort(-1098444887), buffer.readInt(-585080068),
					buffer.readInt(-27817659), ByteBuffer3.readString3(buffer, (byte) 6), 121411493);
			return true;
		}
		else
		{
			// An unmatched code reads nothing from the buffer and returns false, so the caller can
			// try another decoder.
			return false;
		}
	}

	/**
	 * Same decoding as readOpCode; guard must be below -1339349681 or the span, range and
	 * nested-range branches throw. An op past endIndex falls through to the code checks.
	 */
	boolean readOpAt(ByteBuffer3 buffer, int op, int startIndex, int endIndex, int opcode, int commandCode,
			int labelCode, int guard)
	{
		try {
			if (op >= startIndex) {
				if (guard >= -1339349681) {
					throw new IllegalStateException();
				}

				if (op <= endIndex) {
					if (guard >= -1339349681) {
						throw new IllegalStateException();
					}

					int index = op - startIndex;
					String label = ByteBuffer3.readString3(buffer, (byte) 6);
					if (!label.equalsIgnoreCase(Constants2.placeholder)) {
						if (guard >= -1339349681) {
							throw new IllegalStateException();
						}

						setOpAt(index, label, -1389589939);
					}

					return true;
				}
			}
			if (op == opcode) {
				setSubOp(buffer.readUByte((byte) -120), buffer.readUByte((byte) -32), ByteBuffer3.readString3(buffer, (byte) 6), 321589960);
				return true;
			} else if (op == commandCode) {
				if (guard >= -1339349681) {
					throw new IllegalStateException();
				}

				addRangeTo(buffer.readUByte((byte) -53), buffer.readUShort(-1541048375), buffer.readUShort(-444945203), buffer.readInt(-2007011681), buffer.readInt(-2057942188), ByteBuffer3.readString3(buffer, (byte) 6), 747009378);
				return true;
			} else if (op == labelCode) {
				if (guard >= -1339349681) {
					throw new IllegalStateException();
				} else {
					addSubRange(buffer.readUByte((byte) -94), buffer.readUShort(826342413), buffer.readUShort(-1528847885), buffer.readUShort(-218022479), buffer.readInt(-67734987), buffer.readInt(-1265846715), ByteBuffer3.readString3(buffer, (byte) 6), 121411493);
					return true;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("pl.am(").append(')').toString());
		}
	}

	/**
	 * Same decoding as readOpCode.
	 */
	boolean readOpNext(ByteBuffer3 buffer, int op, int startIndex, int endIndex, int opcode, int commandCode,
			int labelCode)
	{
		if (op >= startIndex && op <= endIndex)
		{
			int index = op - startIndex;
			String label = ByteBuffer3.readString3(buffer, (byte) 6);

			if (!label.equalsIgnoreCase(Constants2.placeholder))
			{
				setOpAt(index, label, -667006999);
			}
			return true;
		}
		else if (op == opcode)
		{
			setSubOp(buffer.readUByte((byte) -3), buffer.readUByte((byte) -11),
					ByteBuffer3.readString3(buffer, (byte) 6), 321589960);
			return true;
		}
		else if (op == commandCode)
		{
			addRangeTo(buffer.readUByte((byte) -112), buffer.readUShort(1083035690), buffer.readUShort(-1671864752),
					buffer.readInt(-2001159921), buffer.readInt(-1037497839), ByteBuffer3.readString3(buffer, (byte) 6), 2055262299);
			return true;
		}
		else if (op == labelCode)
		{
			addSubRange(buffer.readUByte((byte) -80), buffer.readUShort(-724818411),
					buffer.readUShort(-1608402419), buffer.readUShort(-1659910936), buffer.readInt(-741585579),
					buffer.readInt(-1968980431), ByteBuffer3.readString3(buffer, (byte) 6), 121411493);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Same decoding as readOpCode.
	 */
	boolean readOpFrom(ByteBuffer3 buffer, int op, int startIndex, int endIndex, int opcode, int commandCode,
			int labelCode)
	{
		if (op >= startIndex && op <= endIndex)
		{
			int index = op - startIndex;
			String label = ByteBuffer3.readString3(buffer, (byte) 6);

			if (!label.equalsIgnoreCase(Constants2.placeholder))
			{
				setOpAt(index, label, 1412336015);
			}
			return true;
		}
		else if (op == opcode)
		{
			setSubOp(buffer.readUByte((byte) -90), buffer.readUByte((byte) -28),
					ByteBuffer3.readString3(buffer, (byte) 6), 321589960);
			return true;
		}
		else if (op == commandCode)
		{
			addRangeTo(buffer.readUByte((byte) -87), buffer.readUShort(-1143403489), buffer.readUShort(531427464),
					buffer.readInt(-78659656), buffer.readInt(-1574288587), ByteBuffer3.readString3(buffer, (byte) 6), 1318981545);
			return true;
		}
		else if (op == labelCode)
		{
			addSubRange(buffer.readUByte((byte) -4), buffer.readUShort(-267445246),
					buffer.readUShort(221551083), buffer.readUShort(1738110333), buffer.readInt(-1645519438),
					buffer.readInt(-2069343653), ByteBuffer3.readString3(buffer, (byte) 6), 121411493);
			return true;
		}
		else
		{
			return false;
		}
	}

}
