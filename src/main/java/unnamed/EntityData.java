/*
 * A plain record of placement and movement fields with no behaviour of its own. Every int is kept
 * encoded, so each write and read must use the multiplier pair that its readers use, or the values
 * will be wrong.
 */
package unnamed;

/**
 * What an Actor2 is placed and moved from: the actor it is anchored to, its level, tile and
 * offsets, the ones it moves to, when the move starts and ends, and the curves and heights of its
 * path. The int fields are stored encoded like the other entity fields, each with the pair its
 * readers use.
 */
public class EntityData {

	int typeId;
	int timestamp;
	int anchor;
	int level;
	int tileX;
	int tileZ;
	int offsetX;
	int offsetY;
	int offsetZ;
	int targetAnchor;
	int targetLevel;
	int targetTileX;
	int targetTileZ;
	int targetOffsetX;
	int targetOffsetY;
	int targetOffsetZ;
	int startTime;
	int endTime;
	int elapsed;
	int remaining;
	int baseLevel;
	int baseX;
	int baseY;
	int baseZ;
	int heightA;
	int heightB;
	int heightC;
	int lateralCurve;
	int verticalCurve;
	int forwardCurve;
}
