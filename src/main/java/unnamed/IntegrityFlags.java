/*
 * Records once, when the class initializes, whether the JVM runs this class with assertions
 * disabled.
 */
package unnamed;

/**
 * Whether assertions are off for this class, which goes into the integrity hash.
 */
public class IntegrityFlags {
	static final boolean $assertionsOff = !IntegrityFlags.class.desiredAssertionStatus();
}
