/*
 * Decodes a model file into parallel vertex and face arrays and keeps them as the working geometry
 * that every later step edits in place. Copies share face data by reference but own their vertex
 * positions, so a transform on a copy leaves the source's shape alone, while a recolour reaches
 * every model that shares the arrays. Each transform ends with updateBounds; ensureBounds then
 * finds radius and height lazily, and findLabel caches one box per label until the next move.
 * light() builds a Model with a shaded colour per face, and draw projects and fills the faces,
 * recording a pick when the cursor lies inside one.
 */
package unnamed;

import java.awt.Shape;

/**
 * A model's geometry as decoded from the model archive, and the model that is drawn. Vertices are
 * in local units with y the height, negative upwards; each face joins three vertices and has a
 * 16-bit HSL colour (6 bits hue, 3 saturation, 7 lightness). light() gives the drawable copy,
 * whose renderData holds the lit colour of each face.
 *
 * The archive file holds, big-endian: vertex count and face count (unsigned shorts), a flags
 * byte, then x, y and z of each vertex (signed shorts), the three vertex indices and the colour of
 * each face (unsigned shorts), and then, each only when its flag bit is set: 1, a priority byte
 * per face; 2, an alpha byte per face; 4, a texture id per face (signed short, -1 for none); 8, a
 * label byte per vertex, which groups the vertices that animation moves together.
 */
public class ModelData extends Renderable implements net.runelite.api.Model {

	/**
	 * The shared instance that copyToSharedA fills, with the scratch buffers that SceneModel.EMPTY
	 * shares.
	 */
	static ModelData cachedModel = new ModelData();

	static byte[] byteScratch = new byte[1];

	static Matrix4 cacheSlotA = new Matrix4();

	static Matrix4 cacheSlotB = new Matrix4();

	static Matrix4 cacheSlotC = new Matrix4();

	/**
	 * After copyFrom reuses larger arrays, this can be less than the vertex arrays' length, so
	 * loops are bounded by vertexCount, never by the array length.
	 */
	int vertexCount;

	int[] verticesX;

	int[] verticesY;

	int[] verticesZ;

	int faceCount;

	/**
	 * Indices into the vertex arrays; the three face-vertex arrays and faceColors line up by face
	 * index.
	 */
	int[] faceVertexA;

	int[] faceVertexB;

	int[] faceVertexC;

	/**
	 * Each colour is read as an unsigned short and then cast, so values above 32767 are stored
	 * negative; readers mask with 65535 to get the unsigned colour back.
	 */
	short[] faceColors;

	byte[] facePriorities;

	/**
	 * The priority of every face when facePriorities is null.
	 */
	byte defaultFaceAlpha;

	/**
	 * Present only when flag bit 2 was set, otherwise null.
	 */
	byte[] faceAlpha;

	/**
	 * -1 marks a face with no texture; the array is null when flag bit 4 was clear.
	 */
	short[] faceTextures;

	byte[] faceLabels2;

	byte[] faceBias;

	/**
	 * The label of each vertex, and per label the indices of its vertices.
	 */
	int[] vertexLabels;

	/**
	 * labels[l] holds the indices of the vertices with label l. groupLabels builds it, so it can
	 * always be rebuilt from vertexLabels.
	 */
	int[][] labels;

	/**
	 * The lit colour of each face, set by light(); null until the model is lit.
	 */
	int[] renderData;

	/**
	 * The bounds that ensureBounds finds: the largest distance from the y axis, and the extent
	 * above the origin. scale is the height, stored times -2047406421 (read times 1224768515).
	 */
	public int radius;

	int scale;

	/**
	 * Cleared by updateBounds whenever a vertex moves; ensureBounds recomputes only while this is
	 * false.
	 */
	boolean boundsValid;

	/**
	 * Boxes per label cached by findLabel, dropped to null whenever the bounds are marked stale.
	 */
	Region[] labelBounds;

	/**
	 * Empty arrays rather than null, so loops over a blank model run zero times and the getters
	 * never return null.
	 */
	public ModelData() {
		this.verticesX = new int[0];
		this.verticesY = new int[0];
		this.verticesZ = new int[0];
		this.faceVertexA = new int[0];
		this.faceVertexB = new int[0];
		this.faceVertexC = new int[0];
		this.faceColors = new short[0];
	}

	ModelData(ByteBuffer3 buffer) {
		// The reads must follow the file's order exactly: counts and flags, then vertices, then
		// faces, then each optional block in flag-bit order 1, 2, 4, 8. Missing a block that is
		// present would shift every later read.
		this.vertexCount = buffer.readUShort(0);
		this.faceCount = buffer.readUShort(0);
		int flags = buffer.readUByte((byte) 0);
		this.verticesX = new int[this.vertexCount];
		this.verticesY = new int[this.vertexCount];
		this.verticesZ = new int[this.vertexCount];
		for (int i = 0; i < this.vertexCount; ++i) {
			this.verticesX[i] = buffer.readSignedShort();
			this.verticesY[i] = buffer.readSignedShort();
			this.verticesZ[i] = buffer.readSignedShort();
		}
		this.faceVertexA = new int[this.faceCount];
		this.faceVertexB = new int[this.faceCount];
		this.faceVertexC = new int[this.faceCount];
		this.faceColors = new short[this.faceCount];
		for (int i = 0; i < this.faceCount; ++i) {
			this.faceVertexA[i] = buffer.readUShort(0);
			this.faceVertexB[i] = buffer.readUShort(0);
			this.faceVertexC[i] = buffer.readUShort(0);
			// readUShort gives 0 to 65535, and the cast keeps the bits, so 65535 is stored as -1.
			this.faceColors[i] = (short) buffer.readUShort(0);
		}
		if ((flags & 1) != 0) {
			this.facePriorities = this.readBytes(buffer, this.faceCount);
		}
		if ((flags & 2) != 0) {
			this.faceAlpha = this.readBytes(buffer, this.faceCount);
		}
		if ((flags & 4) != 0) {
			this.faceTextures = new short[this.faceCount];
			for (int i = 0; i < this.faceCount; ++i) {
				// Read signed, so the no-texture marker -1 comes back as -1.
				this.faceTextures[i] = (short) buffer.readSignedShort();
			}
		}
		if ((flags & 8) != 0) {
			this.vertexLabels = new int[this.vertexCount];
			for (int i = 0; i < this.vertexCount; ++i) {
				// Each label is an unsigned byte from 0 to 255, which keeps groupLabels' 256-entry
				// count table in range.
				this.vertexLabels[i] = buffer.readUByte((byte) 0);
			}
			// Called only after every label has been read, because groupLabels counts them all
			// first.
			this.groupLabels();
		}
	}

	byte[] readBytes(ByteBuffer3 buffer, int count) {
		byte[] values = new byte[count];
		for (int i = 0; i < count; ++i) {
			// Bytes are kept signed, as readByte gives them.
			values[i] = buffer.readByte(0);
		}
		return values;
	}

	/**
	 * Builds labels from vertexLabels: labels[l] lists the vertices with label l.
	 */
	void groupLabels() {
		// The first pass counts vertices per label and finds the highest label. For example,
		// labels 0, 2, 2 give counts 1, 0, 2 and top 2.
		int[] counts = new int[256];
		int top = -1;
		for (int i = 0; i < this.vertexCount; ++i) {
			int label = this.vertexLabels[i];
			++counts[label];
			top = Math.max(top, label);
		}
		// Every label up to top gets an array, so an unused label such as 1 above gets one of
		// length 0. With no vertices top stays -1 and labels is empty.
		this.labels = new int[top + 1][];
		for (int label = 0; label <= top; ++label) {
			this.labels[label] = new int[counts[label]];
			// The counts are reset so the second pass can reuse them as fill positions.
			counts[label] = 0;
		}
		for (int i = 0; i < this.vertexCount; ++i) {
			int label = this.vertexLabels[i];
			// Vertices land in index order within each label; label 2 above holds [1, 2].
			this.labels[label][counts[label]++] = i;
		}
	}

	/**
	 * The model in file 'file' of group 'group', or null when the archive does not hold it yet.
	 */
	public static ModelData load(Archive archive, int group, int file) {
		byte[] data = Archive.getFile(archive, group, file, 0);
		return data == null ? null : new ModelData(new ByteBuffer3(data));
	}

	/**
	 * A copy with its own vertex positions; faces, colours and labels are shared.
	 */
	ModelData(ModelData source) {
		this.copyFrom(source);
	}

	void copyFrom(ModelData source) {
		this.vertexCount = source.vertexCount;
		// The existing arrays are reused when they are large enough, so the shared instances stop
		// allocating once they have held their largest model; the arrays can then be longer than
		// vertexCount.
		if (this.verticesX == null || this.verticesX.length < source.vertexCount) {
			this.verticesX = new int[source.vertexCount];
			this.verticesY = new int[source.vertexCount];
			this.verticesZ = new int[source.vertexCount];
		}
		// Only the first vertexCount entries are copied. Entries beyond them in a reused array
		// keep old values, which no loop reads.
		System.arraycopy(source.verticesX, 0, this.verticesX, 0, source.vertexCount);
		System.arraycopy(source.verticesY, 0, this.verticesY, 0, source.vertexCount);
		System.arraycopy(source.verticesZ, 0, this.verticesZ, 0, source.vertexCount);
		this.faceCount = source.faceCount;
		// Face arrays are taken by reference, so recolor or retexture on a copy also changes the
		// source and every other model that shares them.
		this.faceVertexA = source.faceVertexA;
		this.faceVertexB = source.faceVertexB;
		this.faceVertexC = source.faceVertexC;
		this.faceColors = source.faceColors;
		this.facePriorities = source.facePriorities;
		this.defaultFaceAlpha = source.defaultFaceAlpha;
		this.faceAlpha = source.faceAlpha;
		this.faceTextures = source.faceTextures;
		this.faceLabels2 = source.faceLabels2;
		this.faceBias = source.faceBias;
		this.vertexLabels = source.vertexLabels;
		this.labels = source.labels;
		this.renderData = source.renderData;
		this.height = source.height;
		// Bounds and label boxes are dropped rather than copied, so they are found again from this
		// model's own vertices.
		this.boundsValid = false;
		this.labelBounds = null;
	}

	/**
	 * One model made of the first count parts: their vertices and faces in order, each part's
	 * faces pointing at its own vertices. An optional per-face array that only some parts have
	 * takes its default for the others (BitSetNode.mergeArrays gives the defaults), and vertex
	 * labels default to 0.
	 */
	ModelData(ModelData[] parts, int count) {
		// The first pass only sums the sizes, so each merged array can be allocated once at its
		// final length.
		for (int p = 0; p < count; ++p) {
			this.vertexCount += parts[p].vertexCount;
			this.faceCount += parts[p].faceCount;
		}
		this.verticesX = new int[this.vertexCount];
		this.verticesY = new int[this.vertexCount];
		this.verticesZ = new int[this.vertexCount];
		this.faceVertexA = new int[this.faceCount];
		this.faceVertexB = new int[this.faceCount];
		this.faceVertexC = new int[this.faceCount];
		this.faceColors = new short[this.faceCount];
		// The merged model takes the first part's default, but each part's faces still get their
		// own part's default when priorities are filled in below.
		this.defaultFaceAlpha = count > 0 ? parts[0].defaultFaceAlpha : 0;
		for (int p = 0; p < count; ++p) {
			// Runs over every part before any copying, because the copy loop writes into any
			// optional array that a part has.
			BitSetNode.mergeArrays(this, parts[p]);
			// Allocated on the first part that has labels; vertices of parts without labels keep
			// 0.
			if (parts[p].vertexLabels != null && this.vertexLabels == null) {
				this.vertexLabels = new int[this.vertexCount];
			}
		}
		// vertices counts the vertices of the parts already copied; it is the offset added to the
		// current part's face indices.
		int vertices = 0;
		int faces = 0;
		for (int p = 0; p < count; ++p) {
			ModelData part = parts[p];
			// Faces are copied before the part's own vertices, so vertices still holds the earlier
			// parts' total during the offsetting. For example, with 10 earlier vertices, a face on
			// vertex 2 points at 12.
			for (int i = 0; i < part.faceCount; ++i, ++faces) {
				this.faceVertexA[faces] = part.faceVertexA[i] + vertices;
				this.faceVertexB[faces] = part.faceVertexB[i] + vertices;
				this.faceVertexC[faces] = part.faceVertexC[i] + vertices;
				this.faceColors[faces] = part.faceColors[i];
				if (this.facePriorities != null) {
					// A part without priorities fills its faces with its own default, so every
					// merged face gets a value.
					this.facePriorities[faces] = part.facePriorities != null ? part.facePriorities[i] : part.defaultFaceAlpha;
				}
				if (part.faceAlpha != null) {
					this.faceAlpha[faces] = part.faceAlpha[i];
				}
				if (part.faceTextures != null) {
					this.faceTextures[faces] = part.faceTextures[i];
				}
				if (part.faceLabels2 != null) {
					this.faceLabels2[faces] = part.faceLabels2[i];
				}
				if (part.faceBias != null) {
					this.faceBias[faces] = part.faceBias[i];
				}
			}
			for (int i = 0; i < part.vertexCount; ++i, ++vertices) {
				this.verticesX[vertices] = part.verticesX[i];
				this.verticesY[vertices] = part.verticesY[i];
				this.verticesZ[vertices] = part.verticesZ[i];
				if (part.vertexLabels != null) {
					this.vertexLabels[vertices] = part.vertexLabels[i];
				}
			}
		}
		if (this.vertexLabels != null) {
			// Labels are regrouped over the merged vertex indices, so a label that occurs in
			// several parts collects vertices from all of them.
			this.groupLabels();
		}
	}

	public ModelData copy(boolean dummy) {
		return new ModelData(this);
	}

	/**
	 * Copies the model into the one shared instance and returns it; the next call overwrites it.
	 */
	public ModelData copyToSharedA(boolean dummy) {
		// Callers must be done with the returned model before the next call, because the instance
		// is reused.
		cachedModel.copyFrom(this);
		return cachedModel;
	}

	public void recolor(short from, short to) {
		for (int i = 0; i < this.faceCount; ++i) {
			// Colours are compared as signed shorts, the form they are stored in. Every model
			// sharing this array sees the change.
			if (this.faceColors[i] == from) {
				this.faceColors[i] = to;
			}
		}
	}

	public static void retexture(ModelData model, short from, short to) {
		// A model with no texture block is left unchanged.
		if (model.faceTextures != null) {
			for (int i = 0; i < model.faceCount; ++i) {
				if (model.faceTextures[i] == from) {
					model.faceTextures[i] = to;
				}
			}
		}
	}

	/**
	 * The lit copy: each face's lightness is scaled by ambient plus contrast times the cosine
	 * between its normal and the light direction (lightX, lightY, lightZ), over 128.
	 */
	public Model light(int ambient, int contrast, int lightX, int lightY, int lightZ) {
		// The copy owns its vertices, while its face arrays stay shared with this model; only
		// renderData is new.
		Model model = new Model(this);
		// Computed once, because the light direction is the same for every face.
		double lightLength = Math.sqrt((double) (lightX * lightX + lightY * lightY + lightZ * lightZ));
		model.renderData = new int[this.faceCount];
		for (int i = 0; i < this.faceCount; ++i) {
			int a = this.faceVertexA[i];
			int b = this.faceVertexB[i];
			int c = this.faceVertexC[i];
			int ux = this.verticesX[b] - this.verticesX[a];
			int uy = this.verticesY[b] - this.verticesY[a];
			int uz = this.verticesZ[b] - this.verticesZ[a];
			int vx = this.verticesX[c] - this.verticesX[a];
			int vy = this.verticesY[c] - this.verticesY[a];
			int vz = this.verticesZ[c] - this.verticesZ[a];
			// The cross product of edges a to b and a to c gives the face normal; its sign follows
			// the winding of a, b, c.
			double nx = (double) (uy * vz - uz * vy);
			double ny = (double) (uz * vx - ux * vz);
			double nz = (double) (ux * vy - uy * vx);
			double normalLength = Math.sqrt(nx * nx + ny * ny + nz * nz);
			// A degenerate face, whose normal is zero, or a zero light vector takes cosine 0 and
			// gets only the ambient level.
			double cosine = normalLength == 0.0D || lightLength == 0.0D ? 0.0D : (nx * lightX + ny * lightY + nz * lightZ) / (normalLength * lightLength);
			// Only the contrast term is divided by 16. For example, ambient 64, contrast 768 and
			// cosine 0.5 give 64 + 384 / 16 = 88; a face turned away has a negative cosine and
			// ends below ambient.
			int intensity = ambient + (int) ((double) contrast * cosine) / 16;
			// The colour is masked back to its unsigned 16-bit value before shading.
			model.renderData[i] = AbstractRenderer.scaleShade(this.faceColors[i] & 65535, intensity);
		}
		// The lit copy gets fresh bounds straight away.
		model.computeBounds();
		return model;
	}

	public void scale(int scaleX, int scaleY, int scaleZ) {
		for (int i = 0; i < this.vertexCount; ++i) {
			// 128 stands for unchanged size: 256 doubles a coordinate and 64 halves it, and the
			// integer division truncates toward zero.
			this.verticesX[i] = this.verticesX[i] * scaleX / 128;
			this.verticesY[i] = this.verticesY[i] * scaleY / 128;
			this.verticesZ[i] = this.verticesZ[i] * scaleZ / 128;
		}
		this.updateBounds();
	}

	/**
	 * Moves every vertex by (dx, dy, dz).
	 */
	public void translate(int dx, int dy, int dz) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.verticesX[i] += dx;
			this.verticesY[i] += dy;
			this.verticesZ[i] += dz;
		}
		this.updateBounds();
	}

	/**
	 * A copy that follows the ground: the model stands at (x, height, y) on a map whose corner
	 * heights (128 units a tile) are heights[tileX][tileY], and each vertex is raised or lowered
	 * by the ground height under it, found between the four corners of its tile, less height.
	 * A vertex off the map keeps its place.
	 */
	public ModelData contourGround(int[][] heights, int x, int height, int y) {
		// Works on a copy, so this model stays usable for other placements.
		ModelData model = new ModelData(this);
		for (int i = 0; i < model.vertexCount; ++i) {
			int worldX = x + model.verticesX[i];
			int worldY = y + model.verticesZ[i];
			// A tile is 128 units, so the shift gives the tile and the mask gives the offset
			// within it.
			int tileX = worldX >> 7;
			int tileY = worldY >> 7;
			// The tile and its east and north neighbours must all lie inside the map, because the
			// interpolation reads all four corners.
			if (tileX >= 0 && tileY >= 0 && tileX + 1 < heights.length && tileY + 1 < heights[tileX].length) {
				int fractionX = worldX & 127;
				int fractionY = worldY & 127;
				// Blends the two corners of each edge along x; for example, corners 0 and 128 at
				// fractionX 64 give 64.
				int south = heights[tileX][tileY] * (128 - fractionX) + heights[tileX + 1][tileY] * fractionX >> 7;
				int north = heights[tileX][tileY + 1] * (128 - fractionX) + heights[tileX + 1][tileY + 1] * fractionX >> 7;
				// Then blends the south and north results along y, which gives a bilinear ground
				// height.
				int ground = south * (128 - fractionY) + north * fractionY >> 7;
				// The placement height is subtracted, so a vertex moves only by how far the ground
				// under it differs from that height.
				model.verticesY[i] += ground - height;
			}
		}
		model.updateBounds();
		return model;
	}

	/**
	 * Turns the model about the y axis by angle, in 2048ths of a turn.
	 */
	public void rotate(int angle) {
		// Masking wraps any angle into the table, so 2560 acts as 512, and negative angles wrap
		// too.
		int sin = Camera.sinTable[angle & 2047];
		int cos = Camera.cosTable[angle & 2047];
		for (int i = 0; i < this.vertexCount; ++i) {
			int x = this.verticesX[i];
			int z = this.verticesZ[i];
			// The shift by 16 removes the table's scale from the products, and it rounds toward
			// negative infinity.
			this.verticesX[i] = x * cos + z * sin >> 16;
			this.verticesZ[i] = z * cos - x * sin >> 16;
		}
		this.updateBounds();
	}

	/**
	 * Tilts the model about the x axis by angle, in 2048ths of a turn.
	 */
	public void rotatePitch(int angle) {
		int sin = Camera.sinTable[angle & 2047];
		int cos = Camera.cosTable[angle & 2047];
		for (int i = 0; i < this.vertexCount; ++i) {
			int y = this.verticesY[i];
			int z = this.verticesZ[i];
			// The same as rotate, but it mixes y and z and leaves x alone.
			this.verticesY[i] = y * cos - z * sin >> 16;
			this.verticesZ[i] = y * sin + z * cos >> 16;
		}
		this.updateBounds();
	}

	/**
	 * Turns every vertex by the rotation quaternion.
	 */
	public void transformByMatrix(JointPool rotation) {
		// One vector is reused for every vertex, and transformBySelf changes it in place.
		Vector3 point = new Vector3();
		for (int i = 0; i < this.vertexCount; ++i) {
			point.x = (float) this.verticesX[i];
			point.y = (float) this.verticesY[i];
			point.z = (float) this.verticesZ[i];
			point.transformBySelf(rotation);
			// The casts truncate toward zero, so repeated transforms can drift by a unit.
			this.verticesX[i] = (int) point.x;
			this.verticesY[i] = (int) point.y;
			this.verticesZ[i] = (int) point.z;
		}
		this.updateBounds();
	}

	/**
	 * Moves each label's vertices by the matrix of the skeleton joint with the same index.
	 */
	public void drawModel(NodeArray skeleton, int frame) {
		if (this.labels != null) {
			// Stops at the shorter of the label list and the skeleton's joint count, so extra
			// joints or labels are skipped.
			for (int joint = 0; joint < this.labels.length && joint < skeleton.getNodeCount(); ++joint) {
				Skeleton node = NodeArray.getNode(skeleton, joint);
				// A missing joint, or one with no current frame, leaves its label's vertices where
				// they are.
				if (node != null && node.currentFrame != null) {
					this.transformLabel(joint, node.currentFrame);
				}
			}
		}
	}

	/**
	 * Same as drawModel, with the joint matrices that the pose holds in its enabled slots.
	 */
	public void renderGroups(SceneModel pose, NodeArray skeleton, int frame) {
		if (this.labels != null) {
			// Also bounded by the number of slots in the pose.
			for (int joint = 0; joint < this.labels.length && joint < skeleton.getNodeCount() && joint < pose.slots.length; ++joint) {
				ModelSlot slot = pose.slots[joint];
				// A disabled slot leaves its label unmoved.
				if (slot != null && slot.enabled) {
					this.transformLabel(joint, slot.primary);
				}
			}
		}
	}

	void transformLabel(int label, Matrix4 matrix) {
		// Each vertex's old x, y and z are read into locals before any is written, so all three
		// outputs come from the old position.
		for (int vertex : this.labels[label]) {
			float x = (float) this.verticesX[vertex];
			float y = (float) this.verticesY[vertex];
			float z = (float) this.verticesZ[vertex];
			this.verticesX[vertex] = (int) matrix.transformX(x, y, z);
			this.verticesY[vertex] = (int) matrix.transformY(x, y, z);
			this.verticesZ[vertex] = (int) matrix.transformZ(x, y, z);
		}
		// Marks bounds stale once per label, not once per vertex.
		this.updateBounds();
	}

	/**
	 * Marks the bounds stale, so the next ensureBounds finds them again.
	 */
	public void updateBounds() {
		this.boundsValid = false;
		this.labelBounds = null;
	}

	/**
	 * Finds the radius and height of the model.
	 */
	public void ensureBounds() {
		// Does nothing while the bounds are valid, so repeated calls cost nothing until a vertex
		// moves.
		if (!this.boundsValid) {
			int radius = 0;
			int height = 0;
			for (int i = 0; i < this.vertexCount; ++i) {
				int x = this.verticesX[i];
				int z = this.verticesZ[i];
				// The +1 keeps the truncated square root from falling short of the true distance;
				// for example, x 3 and z 4 give 5 + 1 = 6.
				radius = Math.max(radius, (int) Math.sqrt((double) (x * x + z * z)) + 1);
				// y grows downwards, so -y is the height above the origin; a model lying wholly at
				// or below the origin gets 0.
				height = Math.max(height, -this.verticesY[i]);
			}
			this.radius = radius;
			this.height = height;
			// scale holds the same height in its stored form, kept in step with height.
			this.scale = height * -2047406421;
			this.boundsValid = true;
		}
	}

	public void computeBounds() {
		// Forces a recompute even when the bounds are marked valid.
		this.updateBounds();
		this.ensureBounds();
	}

	public int getFaceCount() {
		return this.faceCount;
	}

	public int getVertexCount() {
		return this.vertexCount;
	}

	/**
	 * The box round the vertices with the given label, found once and kept until the vertices
	 * move; an empty label gives an empty box at the origin.
	 */
	public Region findLabel(int label) {
		if (this.labelBounds == null) {
			// Sized to the label count once after each staleness.
			this.labelBounds = new Region[this.labels == null ? 0 : this.labels.length];
		}
		// An out-of-range label gets a new empty box on every call; it is never cached.
		if (label < 0 || label >= this.labelBounds.length) {
			return new Region(label, 0, 0, 0, 0, 0, 0);
		}
		if (this.labelBounds[label] == null) {
			int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
			for (int vertex : this.labels[label]) {
				minX = Math.min(minX, this.verticesX[vertex]);
				maxX = Math.max(maxX, this.verticesX[vertex]);
				minY = Math.min(minY, this.verticesY[vertex]);
				maxY = Math.max(maxY, this.verticesY[vertex]);
				minZ = Math.min(minZ, this.verticesZ[vertex]);
				maxZ = Math.max(maxZ, this.verticesZ[vertex]);
			}
			// The centre is the midpoint, and the half-size rounds over the inclusive span; for
			// example, x from -10 to 10 gives centre 0 and half-size 21 / 2 = 10.
			this.labelBounds[label] = this.labels[label].length == 0 ? new Region(label, 0, 0, 0, 0, 0, 0)
					: new Region(label, (minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2, (maxX - minX + 1) / 2, (maxY - minY + 1) / 2, (maxZ - minZ + 1) / 2);
		}
		return this.labelBounds[label];
	}

	/**
	 * The outline on the canvas of the model standing at x, y, lifted by heightOffset above the
	 * height z.
	 */
	public Shape getOutline(WorldView2 worldView, int x, int y, byte heightOffset, int z) {
		// Passes this model to the RuneLite clickbox helper with orientation 0 and the lifted
		// height.
		return net.runelite.api.Perspective.getClickbox(ClientHost.clientInstance, worldView, this, 0, x, y, z - heightOffset);
	}

	/**
	 * Draws the model turned by orientation (16384ths of a turn) and placed at x, y, z in the
	 * scene, seen from the camera at cameraX, cameraY, cameraZ turned by pitch and yaw.
	 */
	void render(int orientation, AngleTable pitch, AngleTable yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long hash, int width, int depth, boolean picked) {
		// The placement tables have 16384 entries, so the orientation is masked to that range.
		int sin = AngleTable.SINE[orientation & 16383];
		int cos = AngleTable.COSINE[orientation & 16383];
		// Roll is passed as sin 0 and cos 65536, so there is no turn about z, and the position is
		// made relative to the camera.
		this.draw(sin, cos, 0, 65536, pitch.sineIntAtCurrent(), pitch.cosineIntCurrent(), yaw.sineIntAtCurrent(), yaw.cosineIntCurrent(),
				x - cameraX, y - cameraY, z - cameraZ, hash);
	}

	void renderAt(int orientation, AngleTable pitch, AngleTable yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long hash, int width, int depth, boolean picked) {
		// Follows exactly the same drawing path as render.
		this.render(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, hash, width, depth, picked);
	}

	/**
	 * Draws the model as an icon: turned by orientation and yaw about y, roll about z and pitch
	 * about x (2048ths of a turn each), then moved by x, y, z from the camera.
	 */
	public void placeModel(int orientation, int yaw, int roll, int pitch, int x, int y, int z) {
		int sinOrientation = Camera.sinTable[orientation & 2047];
		int cosOrientation = Camera.cosTable[orientation & 2047];
		int sinRoll = Camera.sinTable[roll & 2047];
		int cosRoll = Camera.cosTable[roll & 2047];
		// The hash is -1, so an icon is never picked.
		this.draw(sinOrientation, cosOrientation, sinRoll, cosRoll, Camera.sinTable[pitch & 2047], Camera.cosTable[pitch & 2047],
				Camera.sinTable[yaw & 2047], Camera.cosTable[yaw & 2047], x, y, z, -1L);
	}

	/**
	 * Turns each vertex about y (orientation), about z (roll), moves it by (x, y, z), turns it by
	 * yaw about y and pitch about x, projects it with the camera's centre and zoom, and fills the
	 * faces that lie in front of the camera with their lit colour. The tables give sines and
	 * cosines scaled by 65536. While picking is on, a model with a hash other than -1 that has a
	 * face under the cursor is added to the picks, nearer models with a higher priority.
	 */
	void draw(int sinOrientation, int cosOrientation, int sinRoll, int cosRoll, int sinPitch, int cosPitch, int sinYaw, int cosYaw, int x, int y, int z, long hash) {
		// Picking needs a real hash and a free slot; the bound keeps one entry spare below the
		// array's length.
		boolean picking = CameraBasis.pickActive && hash != -1L && CameraBasis.pickCount * 962180583 < CameraBasis.pickKeys.length - 1;
		// The cursor coordinates are stored scaled and are read back here through the constants.
		float cursorX = (float) (CameraBasis.cursorX * 1432506795);
		float cursorY = (float) (CameraBasis.cursorY * -543172471);
		float[] screenX = new float[this.vertexCount];
		float[] screenY = new float[this.vertexCount];
		float[] depth = new float[this.vertexCount];
		for (int i = 0; i < this.vertexCount; ++i) {
			int vx = this.verticesX[i];
			int vy = this.verticesY[i];
			int vz = this.verticesZ[i];
			// First turns the vertex about y by orientation.
			int turned = vx * cosOrientation + vz * sinOrientation >> 16;
			vz = vz * cosOrientation - vx * sinOrientation >> 16;
			vx = turned;
			// Then turns it about z by roll, before the offset moves it.
			turned = vx * cosRoll - vy * sinRoll >> 16;
			vy = vx * sinRoll + vy * cosRoll >> 16;
			vx = turned + x;
			vy += y;
			vz += z;
			// Yaw and pitch are applied after the offset, turning the placed vertex into the
			// camera's view.
			turned = vx * cosYaw + vz * sinYaw >> 16;
			vz = vz * cosYaw - vx * sinYaw >> 16;
			vx = turned;
			turned = vy * cosPitch - vz * sinPitch >> 16;
			vz = vy * sinPitch + vz * cosPitch >> 16;
			vy = turned;
			depth[i] = (float) vz;
			// Vertices at or behind the camera plane are not projected. Their screen positions
			// stay 0 but are never used, because a face needs all three depths above 0.
			if (vz > 0) {
				// For example, vx 100, zoom 512 and vz 1024 put the point 50 pixels right of
				// centre; the integer division truncates.
				screenX[i] = (float) (Camera.getCenterX() + vx * Camera.getZoom() / vz);
				screenY[i] = (float) (Camera.getCenterY() + vy * Camera.getZoom() / vz);
			}
		}
		for (int i = 0; i < this.faceCount; ++i) {
			int a = this.faceVertexA[i];
			int b = this.faceVertexB[i];
			int c = this.faceVertexC[i];
			// A face with any vertex at or behind the camera is skipped whole, not clipped.
			if (depth[a] > 0.0F && depth[b] > 0.0F && depth[c] > 0.0F) {
				// An unlit model draws its raw colour, masked to 16 bits.
				int color = this.renderData != null ? this.renderData[i] : this.faceColors[i] & 65535;
				AbstractRenderer.drawTriangle(screenX[a], screenY[a], depth[a], screenX[b], screenY[b], depth[b], screenX[c], screenY[c], depth[c], color);
				if (picking && contains(screenX[a], screenY[a], screenX[b], screenY[b], screenX[c], screenY[c], cursorX, cursorY)) {
					CameraBasis.pickKeys[CameraBasis.pickCount * 962180583] = hash;
					// Stores the negated nearest depth, so a face at depth 300 gives -300, which
					// ranks above the -500 of a farther model.
					CameraBasis.pickIds[CameraBasis.pickCount * 962180583] = -(int) Math.min(depth[a], Math.min(depth[b], depth[c]));
					CameraBasis.pickCount += 818449879;
					// One pick per model per draw: after the first hit no further faces are
					// tested.
					picking = false;
				}
			}
		}
	}

	/**
	 * True when (px, py) lies inside the triangle, on either winding.
	 */
	static boolean contains(float ax, float ay, float bx, float by, float cx, float cy, float px, float py) {
		// Each value is the cross product of an edge with the vector to the point; its sign tells
		// which side of that edge the point lies on.
		float ab = (bx - ax) * (py - ay) - (by - ay) * (px - ax);
		float bc = (cx - bx) * (py - by) - (cy - by) * (px - bx);
		float ca = (ax - cx) * (py - cy) - (ay - cy) * (px - cx);
		// Points on an edge count as inside, since zero passes either test. For example, triangle
		// (0,0), (4,0), (0,4) with point (1,1) gives 4, 8 and 4, all non-negative.
		return ab >= 0.0F && bc >= 0.0F && ca >= 0.0F || ab <= 0.0F && bc <= 0.0F && ca <= 0.0F;
	}

	@Override
	protected ModelData getModel() {
		return this;
	}

	@Override
	public int getVerticesCount() {
		return this.vertexCount;
	}

	@Override
	public int[] getVerticesX() {
		// Returns the live array, which can be longer than the vertex count.
		return this.verticesX;
	}

	@Override
	public int[] getVerticesY() {
		return this.verticesY;
	}

	@Override
	public int[] getVerticesZ() {
		return this.verticesZ;
	}
}
