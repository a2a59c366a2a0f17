/*
 * A static map from id to engine, with a lookup that gives null for an unknown id. Nothing shown
 * here adds entries.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The engines that scripts can name by id (script opcode 3339 pushes an engine's name).
 */
public class EngineLookup {
	/** The engines known so far, by id. */
	static final Map<Integer, Engine> engines = new HashMap<>();

	/**
	 * The engine with this id, or null when none has it.
	 */
	static Engine find(int id, byte dummy) {
		return engines.get(id);
	}
}
