/*
 * Only the field is held here, and no code in this class reads or changes it.
 */
package unnamed;

/**
 * The render detail that a scene load runs with, stored encoded.
 */
public class RenderSettings {
	static int detail;
}
