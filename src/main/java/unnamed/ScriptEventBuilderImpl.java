/*
 * Collects the fields of a script event through chained setters that each return the same builder,
 * then passes the builder to a new ArgList from any of several build methods. Widgets arriving
 * through the ScriptEventBuilder interface are cast to Widget2, so any other Widget implementation
 * fails with ClassCastException. No int field holds the value as given: every int setter
 * multiplies the value by a constant, and the int product wraps on overflow. Many methods only
 * forward to another setter, and several of them write a field other than the one their name
 * points to.
 */
package unnamed;

import net.runelite.api.ScriptEventBuilder;
import net.runelite.api.widgets.Widget;

public final class ScriptEventBuilderImpl implements ScriptEventBuilder {

	/**
	 * Setters store the caller's array reference as is, and getArguments returns that same
	 * reference.
	 */
	Object[] arguments;
	/**
	 * Set through setSource, ofSource or ofSourceAlt; the constructor leaves it null.
	 */
	Widget2 source;
	/**
	 * Every writer stores value times 605017651; withMouseX also writes here through withDuration.
	 */
	int duration;
	/**
	 * Every writer stores value times 757952901; withMouseY and withIntArg land here through
	 * withPriority.
	 */
	int priority;
	/**
	 * Writers store value times -976705413, and getOp multiplies by a different constant on the
	 * way out, so read op through getOp rather than from the field.
	 */
	int op;
	int depth;
	Widget2 target;
	/**
	 * withCount and withCountAlt store value times -1509114651, and the non-null path of
	 * withCountStatic stores value times -2093476283.
	 */
	int count;
	/**
	 * withTimeout and withTimeoutAlt store value times -1844993115; withKeyChar and withValue
	 * reach it through withTimeout.
	 */
	int timeout;
	String text;
	/**
	 * withKeyCode and withIndex multiply by -570028471, withIndexAlt by 757952901 and
	 * withIndexOther by -1509114651, so the same value can leave different stored indices.
	 */
	int index;
	/**
	 * The constructor does not assign this field, so a new builder relies on this initializer for
	 * false.
	 */
	boolean enabled = false;
	/**
	 * withOffsetX multiplies by -976705413 and withOffsetXAlt by -2093476283.
	 */
	int offsetX;
    static int rayCenterZ;
	
	@Override
	public ScriptEventBuilderImpl setSource(Widget widget) {
		// A null widget passes the cast and clears the source.
		this.source = (Widget2) widget;
		return this;
	}

	/**
	 * Only source is set; every other field keeps the constructor defaults of null, zero and
	 * false.
	 */
	static ScriptEventBuilderImpl ofSource(Widget2 source) {
		ScriptEventBuilderImpl builder = new ScriptEventBuilderImpl();
		builder.source = source;
		return builder;
	}

	public ScriptEventBuilderImpl withArguments(Object[] arguments, byte flag) {
		try {
			this.arguments = arguments;
			return this;
		} catch (RuntimeException e) {
			// A RuntimeException from the body is rethrown as whatever
			// FriendsManager.wrapException returns for it, together with a label string; the other
			// wrapped setters follow the same pattern.
			throw FriendsManager.wrapException(e, "yp.ae(" + ')');
		}
	}

	public static ScriptEventBuilderImpl withTimeoutStatic(ScriptEventBuilderImpl builder, int value) {
		// For a non-null builder the timeout is written through withTimeoutAlt.
		return builder == null ? builder.withDuration(value) : builder.withTimeoutAlt(value);
	}

	/**
	 * For a non-null builder, op is written directly rather than through setOp.
	 */
	public static ScriptEventBuilderImpl withOpcodeStatic(ScriptEventBuilderImpl builder, int value) {
		if (builder == null) {
			return builder.withOffsetX(value, value);
		}
		// Value 1 stores -976705413, the same as setOp(1).
		builder.op = value * -976705413;
		return builder;
	}

	@Override
	public Widget2 getSource() {
		return this.source;
	}

	public ScriptEventBuilderImpl withPriority(int value, byte flag) {
		try {
			this.priority = 757952901 * value;
			return this;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.as(" + ')');
		}
	}

	public ScriptEventBuilderImpl withTextValue(String text) {
		this.text = text;
		return this;
	}

	@Override
	public int getOp() {
		// The result comes from the stored product times a second constant, not from the raw
		// field.
		return -1666910541 * this.op;
	}

	public ScriptEventBuilderImpl withText(String text, int value) {
		try {
			this.text = text;
			return this;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.al(" + ')');
		}
	}

	@Override
	public ScriptEventBuilderImpl setArguments(Object[] arguments) {
		this.arguments = arguments;
		return this;
	}

	public ScriptEventBuilderImpl withTextOther(String text) {
		this.text = text;
		return this;
	}

	public static ScriptEventBuilderImpl withCountStatic(ScriptEventBuilderImpl builder, int value) {
		if (builder == null) {
			return builder.withOffsetXAlt(value);
		}
		// Value 1 stores -2093476283.
		builder.count = -2093476283 * value;
		return builder;
	}

	public ScriptEventBuilderImpl withEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public ScriptEventBuilderImpl withEnabledAlt(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public ScriptEventBuilderImpl withTextAlt(String text) {
		this.text = text;
		return this;
	}

	@Override
	public Object[] getArguments() {
		return this.arguments;
	}

	// barycentric interpolation of three weights at a point inside a triangle
	public static float interpolate(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, float weightA, float weightB, float weightC, int unused) {
		try {
			// The products are computed in int and can wrap before conversion; dividing by a det
			// of 0 gives an infinite or NaN weight rather than an exception.
			float det = (y2 - y3) * (x2 - y1) + (x3 - y3) * (x1 - x2);
			float l1 = ((x2 - y1) * (y0 - y3) + (x3 - y3) * (x0 - x2)) / det;
			float l2 = ((x0 - x2) * (y3 - y2) + (x1 - x2) * (y0 - y3)) / det;
			float l3 = 1.0F - l1 - l2;
			// Because the third weight is 1 minus the other two, giving weightA, weightB and
			// weightC the same value w returns w, up to float rounding, whenever det is not zero.
			return weightB * l2 + weightA * l1 + l3 * weightC;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "yp.ab(" + ')');
		}
	}

	public ScriptEventBuilderImpl withOpAlt(int value) {
		this.op = value * -976705413;
		return this;
	}

	public ScriptEventBuilderImpl withDepth(int value) {
		// The trailing multiply by 1 leaves the product unchanged; value 2 stores 1057158202.
		this.depth = value * 528579101 * 1;
		return this;
	}

	public ScriptEventBuilderImpl withTimeoutAlt(int value) {
		// Value 2 wraps: 2 × -1844993115 = -3689986230, which as an int is 604981066.
		this.timeout = -1844993115 * value;
		return this;
	}

	public ScriptEventBuilderImpl withTimeout(int value, byte flag) {
		try {
			this.timeout = -1844993115 * value;
			return this;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.av(" + ')');
		}
	}

	@Override
	public ScriptEventBuilderImpl setOp(int value) {
		this.op = -976705413 * value;
		return this;
	}

	public ScriptEventBuilderImpl withFlag(boolean enabled, int value) {
		try {
			this.enabled = enabled;
			return this;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.af(" + ')');
		}
	}

	@Override
	public ScriptEventBuilderImpl setTarget(Widget widget) {
		this.target = (Widget2) widget;
		return this;
	}

	public static ScriptEventBuilderImpl withDurationStatic(ScriptEventBuilderImpl builder, int value, int size) {
		if (builder == null) {
			builder.withOffsetX(value, value);
		}
		try {
			// Uses the same multiplier as withDuration, so both paths store equal values.
			builder.duration = 605017651 * value;
			return builder;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.aa(" + ')');
		}
	}

	public static ScriptEventBuilderImpl withEnabledStatic(ScriptEventBuilderImpl builder, boolean enabled, int value) {
		// For a non-null builder this sets only enabled.
		return builder == null ? builder.withFlag(enabled, value) : builder.withEnabled(enabled);
	}

	public static ScriptEventBuilderImpl withOpStatic2(ScriptEventBuilderImpl builder, int value) {
		if (builder == null) {
			builder.build();
		}
		// Uses the multiplier that setOp uses.
		builder.op = value * -976705413;
		return builder;
	}

	public static ScriptEventBuilderImpl withDepthStatic(ScriptEventBuilderImpl builder, int value, byte flag) {
		// For a non-null builder depth is set through withDepthAlt.
		return builder == null ? builder.withIndexAlt(value, flag) : builder.withDepthAlt(value);
	}

	public ScriptEventBuilderImpl withCount(int value, int size) {
		try {
			this.count = -1509114651 * value * 1;
			return this;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.ao(" + ')');
		}
	}

	public ScriptEventBuilderImpl withTextFinal(String text) {
		this.text = text;
		return this;
	}

	public ArgList buildWithFlag(byte flag) {
		try {
			// build, build(byte), toPacket, finish, buildFinal and buildAlt all end in new
			// ArgList(this), the byte-taking ones by way of this method.
			return new ArgList(this);
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "yp.ab(" + ')');
		}
	}

	@Override
	public ArgList build() {
		return new ArgList(this);
	}

	public ArgList build(byte flag) {
		return buildWithFlag(flag);
	}

	public ArgList toPacket(byte flag) {
		return buildWithFlag(flag);
	}

	public ScriptEventBuilderImpl withArgs(Object[] arguments, byte flag) {
		// withArgs, withSource, bind, select, withKey and withTarget with an Object[] all set
		// arguments only; the Object[] overloads of withSource and withTarget leave source and
		// target untouched.
		return withArguments(arguments, flag);
	}

	public ScriptEventBuilderImpl withSource(Object[] arguments, byte flag) {
		return withArguments(arguments, flag);
	}

	public ScriptEventBuilderImpl bind(Object[] arguments, byte flag) {
		return withArguments(arguments, flag);
	}

	public ScriptEventBuilderImpl select(Object[] arguments, byte flag) {
		return withArguments(arguments, flag);
	}

	public ScriptEventBuilderImpl withKey(Object[] arguments, byte flag) {
		return withArguments(arguments, flag);
	}

	public ScriptEventBuilderImpl withTarget(Object[] arguments, byte flag) {
		return withArguments(arguments, flag);
	}

	/**
	 * Marks the event as coming from the mouse.
	 */
	public static ScriptEventBuilderImpl markMouseEvent(ScriptEventBuilderImpl builder, boolean enabled, int value) {
		// Only enabled is written.
		return builder.withEnabled(enabled);
	}

	public static ScriptEventBuilderImpl setMouseEvent(ScriptEventBuilderImpl builder, boolean enabled, int value) {
		return builder.withEnabled(enabled);
	}

	/**
	 * The mouse x, read back by ArgList.getMouseX.
	 */
	public static ScriptEventBuilderImpl withMouseX(ScriptEventBuilderImpl builder, int value, int size) {
		// Goes into duration through withDuration, so a mouse x and a duration share one field.
		return builder.withDuration(value);
	}

	/**
	 * The mouse y, or the scroll amount of a wheel event; read back by ArgList.getMouseY.
	 */
	public ScriptEventBuilderImpl withMouseY(int value, byte flag) {
		// Goes into priority through withPriority.
		return withPriority(value, flag);
	}

	public ScriptEventBuilderImpl withIntArg(int value, byte flag) {
		return withPriority(value, flag);
	}

	/**
	 * The key code of a key event, read back by ArgList.getKeyCode.
	 */
	public ScriptEventBuilderImpl withKeyCode(int value, int size) {
		// Same multiplier and field as withIndex.
		this.index = -570028471 * value;
		return this;
	}

	public ScriptEventBuilderImpl withKey(int value, int size) {
		return withKeyCode(value, size);
	}

	/**
	 * The typed character of a key event, read back by ArgList.getKeyChar.
	 */
	public ScriptEventBuilderImpl withKeyChar(int value, byte flag) {
		// Goes into timeout through withTimeout, the same field withValue writes.
		return withTimeout(value, flag);
	}

	public ScriptEventBuilderImpl withValue(int value, byte flag) {
		return withTimeout(value, flag);
	}

	public ScriptEventBuilderImpl withArgumentsAlt(Object[] arguments) {
		this.arguments = arguments;
		return this;
	}

	public ScriptEventBuilderImpl withArgumentsOther(Object[] arguments) {
		this.arguments = arguments;
		return this;
	}

	public ScriptEventBuilderImpl withOffsetX(int value, int size) {
		try {
			// Value 1 stores -976705413, the same number setOp(1) puts in op.
			this.offsetX = -976705413 * value * 1;
			return this;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.ax(" + ')');
		}
	}

	public ScriptEventBuilderImpl withTargetOther(Widget2 target) {
		this.target = target;
		return this;
	}

	public ScriptEventBuilderImpl withIndex(int value, byte flag) {
		try {
			this.index = -570028471 * value * 1;
			return this;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.ak(" + ')');
		}
	}

    @Override
    public Widget2 getTarget() {
        return target;
    }

	public ScriptEventBuilderImpl withDuration(int value) {
		this.duration = 605017651 * value;
		return this;
	}

	public ScriptEventBuilderImpl withPriorityAlt(int value) {
		this.priority = value * 757952901;
		return this;
	}

	public ScriptEventBuilderImpl withPriorityOther(int value) {
		this.priority = 757952901 * value;
		return this;
	}

	public ArgList finish() {
		return new ArgList(this);
	}

	public ScriptEventBuilderImpl withIndexAlt(int value, byte flag) {
		try {
			// Value 1 stores 757952901, while withIndex(1) stores -570028471.
			this.index = 757952901 * value;
			return this;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.as(" + ')');
		}
	}

	public ScriptEventBuilderImpl withIndexOther(int value, int size) {
		try {
			// Value 1 stores -1509114651.
			this.index = -1509114651 * value;
			return this;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.ao(" + ')');
		}
	}

	public ArgList buildFinal() {
		return new ArgList(this);
	}

	public ArgList buildAlt() {
		return new ArgList(this);
	}

	/**
	 * Every instance field except enabled is reset here; enabled is set by its initializer.
	 */
	ScriptEventBuilderImpl() {
		this.arguments = null;
		this.source = null;
		this.duration = 0;
		this.priority = 0;
		this.op = 0;
		this.depth = 0;
		this.target = null;
		this.count = 0;
		this.timeout = 0;
		this.text = null;
		this.index = 0;
		this.offsetX = 0;
	}

	public ScriptEventBuilderImpl withDepthAlt(int value) {
		// Same multiplier as withDepth.
		this.depth = value * 528579101;
		return this;
	}

	public ScriptEventBuilderImpl withTarget(Widget2 target, int value) {
		try {
			this.target = target;
			return this;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "yp.aq(" + ')');
		}
	}

	public static ScriptEventBuilderImpl withOpStatic(ScriptEventBuilderImpl builder, int value, int size) {
		// For a non-null builder op is set through withOpAlt.
		return builder == null ? builder.withIndexOther(value, value) : builder.withOpAlt(value);
	}

	public ScriptEventBuilderImpl withTargetAlt(Widget2 target) {
		this.target = target;
		return this;
	}

	public ScriptEventBuilderImpl withCountAlt(int value) {
		// Same multiplier as withCount.
		this.count = -1509114651 * value;
		return this;
	}

    static ScriptEventBuilderImpl ofSourceAlt(Widget2 source) {
        ScriptEventBuilderImpl builder = new ScriptEventBuilderImpl();
        // Same steps as ofSource.
        builder.source = source;
        return builder;
    }

	public ScriptEventBuilderImpl withDurationAlt(int value) {
		this.duration = 605017651 * value;
		return this;
	}

	public ScriptEventBuilderImpl withOffsetXAlt(int value) {
		// Value 1 stores -2093476283.
		this.offsetX = -2093476283 * value;
		return this;
	}

}
