package unnamed;

/**
 * Supplies ScaleLevel values, either chosen by a flag or as a default.
 */
public interface Provider {

	  ScaleLevel obtain(byte flag);

	  ScaleLevel obtainDefault();

	}
