/*
 * A plain holder of seven encoded ints with no behaviour of its own, so each reader has to decode
 * a field with that field's own constant.
 */
package unnamed;

/**
 * One move for an actor: the target tile, level, sub-tile offsets and anchor. Actor2 keeps the
 * pending one and copies it into the entity's target fields when the move begins. Each field is
 * stored encoded and read through the constant at its use.
 */
public class MoveRequest {

	int tileX;
	int tileZ;
	int level;
	int offsetX;
	int offsetY;
	int offsetZ;
	int anchor;
}
