/*
 * Static holders for the archives of this definition type; init stores the given archive as
 * configs.
 */
package unnamed;

/**
 * The archives that this definition type is read from: its configs and its models.
 */
public class Interpolator2 {
	static GroupLoader configs;
	static GroupLoader models;

	static void init(GroupLoader archive, byte dummy) {
		configs = archive;
	}
}
