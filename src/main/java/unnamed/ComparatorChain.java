/*
 * Holds a single delegate Comparator; its compare helpers return 0 while no delegate is set and
 * otherwise pass both NamedEntity arguments to it. The first comparator attached becomes the
 * delegate. Later ones are passed further down only when the delegate is itself a ComparatorChain,
 * and are ignored otherwise. The equality methods all use Object identity, and a static helper
 * reads a value from a Widget2's parallel key and value arrays.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparatorChain implements Comparator {

	/**
	 * Head of the chain; while it is null, each compare helper here returns 0.
	 */
	Comparator comparator;
	static FlagSprite sharedCache;

	/**
	 * Recurses through nested ComparatorChain delegates until one has no delegate, and stores the
	 * new comparator there, so such a chain grows at its tail.
	 */
	final void appendComparator(Comparator comparator, int dummy) {
		try {
			if (null == this.comparator) {
				this.comparator = comparator;
			} else {
				if (this.comparator instanceof ComparatorChain) {
					// The recursive call below passes a different value, so this throw fires only
					// for a caller that supplies exactly this one.
					if (dummy == -696778148) {
						throw new IllegalStateException();
					}
					((ComparatorChain)this.comparator).appendComparator(comparator, 172357871);
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown wrapped, with a tag that names this method.
			throw FriendsManager.wrapException(runtimeexception, "rg.as(" + ')');
		}
	}

	protected ComparatorChain() {
	}

	static final int DEFAULT_CAPACITY = 123;

	protected final int compareItems(NamedEntity namedentity, NamedEntity other) {
		if (null == comparator) {
			return 0;
		}
		return comparator.compare(namedentity, other);
	}

	protected final int compareItemsChecked(NamedEntity namedentity, NamedEntity other, int dummy) {
		try {
			if (null == comparator) {
				return 0;
			}
			return comparator.compare(namedentity, other);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "rg.aq(" + ')');
		}
	}

	public boolean equals(Object object) {
		try {
			return super.equals(object);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "rg.equals(" + ')');
		}
	}

	// Returns the value stored under key, or defaultValue when the key is absent.
	public static Object lookup(Widget2 widget, int key, Object defaultValue) {
		if (widget == null) {
			widget.getId();
		}
		// Entries are scanned in index order and the method returns on the first match, so with
		// duplicate keys the lowest index wins.
		for (int i = 0; i < 586210583 * widget.entryCount; i++) {
			if (widget.entryKeys[i] == key) {
				return widget.entryValues[i];
			}
		}
		return defaultValue;
	}

	/**
	 * Like the other equality methods here, this is the identity comparison inherited from Object.
	 */
	public boolean identityEquals(Object object) {
		return super.equals(object);

	}

	public boolean referenceEquals(Object object) {
		return super.equals(object);
	}

	protected final int compareBy(NamedEntity entity, NamedEntity entity2) {
		if (null == comparator) {
			return 0;
		}
		return comparator.compare(entity, entity2);
	}

	/**
	 * Same attach rule as appendComparator, without the exception wrapping.
	 */
	final void attachComparator(Comparator comparator) {
		if (null == this.comparator) {
			this.comparator = comparator;
		} else {
			if (this.comparator instanceof ComparatorChain) {
				((ComparatorChain)this.comparator).appendComparator(comparator, -1066269785);
			}
		}
	}

	final void linkComparator(Comparator comparator) {
		if (null == this.comparator) {
			this.comparator = comparator;
		} else {
			if (this.comparator instanceof ComparatorChain) {
				((ComparatorChain)this.comparator).appendComparator(comparator, -287751096);
			}
		}
	}

	public static int compareWithChain(ComparatorChain chain, NamedEntity first, NamedEntity second) {
		if (null == chain.comparator) {
			return 0;
		}
		return chain.comparator.compare(first, second);
	}

	public boolean equalsReference(Object object) {
		return super.equals(object);

	}

	protected final int compareElements(NamedEntity namedentity, NamedEntity other) {
		if (null == comparator) {
			return 0;
		}
		return comparator.compare(namedentity, other);
	}
}
