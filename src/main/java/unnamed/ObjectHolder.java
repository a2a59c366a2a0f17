/*
 * Immutable holder node that wraps one Object reference set at construction.
 */
package unnamed;

public class ObjectHolder extends Node3 {
	
	public final Object value;
	
	public Object getValue() {
		return value;
		}
	
	public ObjectHolder(Object value) {
		this.value = value;
		}
	}
