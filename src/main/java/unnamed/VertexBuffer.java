/*
 * Keeps the arrays it is given as they are, holding references only; the three face arrays share
 * one index per face and the colour arrays one per face corner. The statics are shared by every
 * buffer, so they hold the projection of one buffer at a time.
 */
package unnamed;

import net.runelite.api.SceneTileModel;

/**
 * The vertices and faces of a tile drawn as a model, in fine scene units, with the colour of each
 * face corner and the texture of each face (-1 for none). The statics hold, one slot a vertex, the
 * screen positions, depths and view-space positions that the projection gives the buffer being
 * drawn; they grow to the largest buffer made.
 */
public class VertexBuffer implements SceneTileModel {
	static float[] screenX = new float[0];
	static float[] screenY = new float[0];
	static float[] depths = new float[0];
	static int[] viewX = new int[0];
	static int[] viewY = new int[0];
	static int[] viewZ = new int[0];
	final int[] vertexX;
	final int[] vertexY;
	final int[] vertexZ;
	final int[] faceA;
	final int[] faceB;
	final int[] faceC;
	final int[] colorA;
	final int[] colorB;
	final int[] colorC;
	// Null when no face is textured.
	final int[] textureIds;

	VertexBuffer(int[] vertexX, int[] vertexY, int[] vertexZ, int[] faceA, int[] faceB, int[] faceC, int[] colorA, int[] colorB, int[] colorC, int[] textureIds) {
		this.vertexX = vertexX;
		this.vertexY = vertexY;
		this.vertexZ = vertexZ;
		this.faceA = faceA;
		this.faceB = faceB;
		this.faceC = faceC;
		this.colorA = colorA;
		this.colorB = colorB;
		this.colorC = colorC;
		this.textureIds = textureIds;
		// Only vertexX's length is checked, so the other vertex arrays are taken to match it.
		// Buffers of 4, 9 and 6 vertices leave the statics at 4, 9 and 9 slots, and growing drops
		// their old contents.
		if (vertexX.length > screenX.length) {
			screenX = new float[vertexX.length];
			screenY = new float[vertexX.length];
			depths = new float[vertexX.length];
			viewX = new int[vertexX.length];
			viewY = new int[vertexX.length];
			viewZ = new int[vertexX.length];
		}
	}
}
