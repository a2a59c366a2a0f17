/*
 * Declares the projection's drawing calls as abstract methods and supplies the shared fill code
 * for tiles and vertices. For a tile paint, drawQuadFloats or drawQuadCulled pack the four corners
 * into arrays, and fillQuad finds the paint's slot, divides by depth around Camera's centre and
 * zoom, and fills two triangles. projectTerrainVertices instead reads the screen positions that
 * the projection left in VertexBuffer's static arrays. Both fill through Camera, textured or
 * shaded, so the projection must write its output before they run.
 */
package unnamed;

/**
 * The projection of one frame of the scene: a camera's position and angles, through which the
 * scene's renderer draws each model and each tile. CameraProjection is the projection in use; the
 * tiles that it has turned into view space come back here to be divided by their depth and filled.
 */
public abstract class SceneEntity {
	// The projection of the frame being drawn; none between frames.
	static SceneEntity scene;

	/**
	 * The screen x and y and the depth of the scene point (x, y, z).
	 */
	public abstract float[] project(float x, float y, float z);

	abstract void drawModel(Renderable renderable, int orientation, int x, int y, int z, long hash);

	abstract void drawSprite(Renderable renderable, int orientation, int x, int y, int z, long hash);

	abstract void drawSpriteAt(Renderable renderable, int orientation, int x, int y, int z, long hash);

	abstract void drawTerrainTile(ChunkMap map, LayoutState layout, int plane, int tileX, int tileY);

	abstract void drawTileClipped(ChunkMap map, LayoutState layout, int plane, int tileX, int tileY, int guard);

	abstract void drawTileQuad(ChunkMap map, LayoutState layout, int plane, int tileX, int tileY);

	public abstract void drawTerrainTileAlt(ChunkMap map, LayoutState layout, int plane, int tileX, int tileY);

	abstract void projectVertices(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY);

	abstract void projectVerticesShifted(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY);

	abstract void projectVerticesOffset(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY);

	abstract void projectVerticesClipped(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY, int guard);

	public abstract void drawVertices(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY);

	/**
	 * Fills the tile paint whose corners (tileX, tileY), (tileX + 1, tileY), (tileX + 1, tileY + 1)
	 * and (tileX, tileY + 1) lie at the given view-space x, y and depth, with the colours that the
	 * scene keeps for it.
	 */
	void drawQuadFloats(ChunkMap map, LayoutState layout, int tileX, int tileY, float x0, float x1, float x2, float x3, float y0, float y1, float y2, float y3, float depth0, float depth1, float depth2, float depth3, int dummy) {
		// Culling is off, so both triangles are filled whatever their winding.
		this.fillQuad(map, layout, tileX, tileY, new float[] {x0, x1, x2, x3}, new float[] {y0, y1, y2, y3}, new float[] {depth0, depth1, depth2, depth3}, false);
	}

	/**
	 * Same as drawQuadFloats, but each of the two triangles is filled only when it faces the camera.
	 */
	void drawQuadCulled(ChunkMap map, LayoutState layout, int tileX, int tileY, float x0, float x1, float x2, float x3, float y0, float y1, float y2, float y3, float depth0, float depth1, float depth2, float depth3) {
		this.fillQuad(map, layout, tileX, tileY, new float[] {x0, x1, x2, x3}, new float[] {y0, y1, y2, y3}, new float[] {depth0, depth1, depth2, depth3}, true);
	}

	private void fillQuad(ChunkMap map, LayoutState layout, int tileX, int tileY, float[] viewX, float[] viewY, float[] depth, boolean culled) {
		// Searches the planes for the tile whose paint is this very object, compared by reference;
		// -1 means it was not found.
		int index = -1;
		// Stops at the first plane that matches; adding the map's tile offset turns tile
		// coordinates into the map's own indices.
		for (int plane = 0; plane < map.tileHeights.length && index < 0; ++plane) {
			int candidate = map.indexOf(plane, tileX + map.tileOffset, tileY + map.tileOffset);
			if (map.tilePaints[candidate] == layout) {
				index = candidate;
			}
		}
		// A paint that the map does not hold at this tile draws nothing.
		if (index < 0) {
			return;
		}
		float[] screenX = new float[4];
		float[] screenY = new float[4];
		for (int corner = 0; corner < 4; ++corner) {
			// Perspective divide: view x 256 at depth 512 with zoom 512 lands 256 pixels right of
			// the centre.
			screenX[corner] = Camera.getCenterX() + viewX[corner] * Camera.getZoom() / depth[corner];
			screenY[corner] = Camera.getCenterY() + viewY[corner] * Camera.getZoom() / depth[corner];
		}
		// Each tile has 8 ground colour slots; shape 1 reads the upper four and other shapes the
		// lower four, so tile 10 with shape 1 reads slots 84 to 87.
		int colors = index * 8 + (map.groundShapes[index] == 1 ? 4 : 0);
		// Only shape 1 takes a texture; -1 selects the shaded fill.
		int texture = map.groundShapes[index] == 1 ? map.groundTextures[index] : -1;
		// The quad is split along the 0-2 diagonal, so corners 0,1,2 and 0,2,3 cover it.
		int[][] triangles = {{0, 1, 2}, {0, 2, 3}};
		for (int[] triangle : triangles) {
			int a = triangle[0];
			int b = triangle[1];
			int c = triangle[2];
			// Cross product of edges a-b and a-c in screen space; a positive value means the
			// triangle winds the other way and faces away, so it is skipped.
			if (culled && (screenX[b] - screenX[a]) * (screenY[c] - screenY[a]) - (screenX[c] - screenX[a]) * (screenY[b] - screenY[a]) > 0.0F) {
				continue;
			}
			int[] ground = map.groundColors;
			if (texture >= 0) {
				// Texture coordinates come from the corner number, a & 1 as u and a >> 1 as v, so
				// corners 0 to 3 get (0,0), (1,0), (0,1) and (1,1).
				Camera.fillTexturedTriangle(screenX[a], screenY[a], depth[a], screenX[b], screenY[b], depth[b], screenX[c], screenY[c], depth[c], ground[colors + a], ground[colors + b], ground[colors + c], a & 1, a >> 1, 0, b & 1, b >> 1, 0, c & 1, c >> 1, 0, texture);
			} else {
				Camera.fillShadedTriangle(screenX[a], screenY[a], depth[a], screenX[b], screenY[b], depth[b], screenX[c], screenY[c], depth[c], ground[colors + a], ground[colors + b], ground[colors + c]);
			}
		}
	}

	/**
	 * Fills the faces of the buffer from the screen positions and depths that the projection has
	 * just written for its vertices.
	 */
	void projectTerrainVertices(ChunkMap map, VertexBuffer buffer, int sceneX, int sceneY, int dummy) {
		// Faces come from the parallel arrays faceA, faceB and faceC, and each names three
		// vertices whose screen and view values the projection must already have stored.
		for (int face = 0; face < buffer.faceA.length; ++face) {
			int a = buffer.faceA[face];
			int b = buffer.faceB[face];
			int c = buffer.faceC[face];
			// The stored depths are curved, so rawDepth turns each back into view depth before
			// filling.
			float depthA = rawDepth(VertexBuffer.depths[a]);
			float depthB = rawDepth(VertexBuffer.depths[b]);
			float depthC = rawDepth(VertexBuffer.depths[c]);
			// A face with no texture table, or with a negative texture id, is shaded from its
			// three colours.
			if (buffer.textureIds != null && buffer.textureIds[face] >= 0) {
				Camera.fillTexturedTriangle(VertexBuffer.screenX[a], VertexBuffer.screenY[a], depthA, VertexBuffer.screenX[b], VertexBuffer.screenY[b], depthB, VertexBuffer.screenX[c], VertexBuffer.screenY[c], depthC, buffer.colorA[face], buffer.colorB[face], buffer.colorC[face], VertexBuffer.viewX[a], VertexBuffer.viewY[a], VertexBuffer.viewZ[a], VertexBuffer.viewX[b], VertexBuffer.viewY[b], VertexBuffer.viewZ[b], VertexBuffer.viewX[c], VertexBuffer.viewY[c], VertexBuffer.viewZ[c], buffer.textureIds[face]);
			} else {
				Camera.fillShadedTriangle(VertexBuffer.screenX[a], VertexBuffer.screenY[a], depthA, VertexBuffer.screenX[b], VertexBuffer.screenY[b], depthB, VertexBuffer.screenX[c], VertexBuffer.screenY[c], depthC, buffer.colorA[face], buffer.colorB[face], buffer.colorC[face]);
			}
		}
	}

	/**
	 * The view-space depth back from the value that AbstractRenderer.computeDepthCurve gave for it.
	 */
	private static float rawDepth(float curve) {
		// Undoes the curve: a curve value of 2.0201006, twice 1.0100503, gives 75 + 150.75377 /
		// (1.0100503 * 1.0100503), about 222.8.
		return 75.0F + 150.75377F / ((curve - 1.0100503F) * 1.0100503F);
	}

	/**
	 * The share of the top-level scene's tiles that the last frame drew, in percent.
	 */
	static int currentValue(int dummy) {
		// A visibility of 0.375 gives 37.5, which the cast truncates to 37.
		return (int) (WorldState.topLevelWorldView.scene.visibility * 100.0F);
	}
}
