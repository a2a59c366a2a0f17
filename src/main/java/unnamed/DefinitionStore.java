/*
 * Decodes sequence definitions and poses models with them. The constructor runs decode once per
 * opcode, then derives period from the frame lengths of the loop. isComplete and hasFrame report
 * whether the frame files or the skeletal animation are loaded. animate and animateWith copy a
 * model and call pose, which either runs the skeletal animation joint by joint into the shared
 * static pose, or applies one frame file through applyFrame. Because pose is one shared object,
 * each skeletal posing overwrites the joint data of the one before it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A sequence (animation) definition, decoded from file 'id' of group 12 of the config archive.
 * A sequence either steps through frames, each shown for its length in client ticks, or plays a
 * skeletal animation (MayaAnim) over frameCount ticks. Int fields are kept encoded: id (-1 until
 * BlendMode.getAnimation gives it the file's id) is stored times -203025035, loopFrames (the number
 * of frames that a loop steps back, -1 for none) times -849656455, maxLoops (the most loops) times
 * 532496617, period (the ticks of one loop) times 1850778167, priority times 1876971849,
 * replayMode (what a restart of the same sequence does: 1 restarts it, 2 resets its loop count)
 * times 1539551065, animStart and animEnd (1 when the sequence plays while its actor moves
 * forward, or backward) times -216812937 and -202495419.
 *
 * The file is a run of opcodes ended by 0: 1, a frame count (unsigned short), then each frame's
 * length (unsigned short) and id (int); 2, loopFrames (unsigned short, 65535 for none); 5, priority
 * (unsigned byte); 9 and 10, animStart and animEnd (unsigned byte); 11, maxLoops (unsigned byte); 12,
 * replayMode (unsigned byte); 13, a count (unsigned byte) of sounds, each a frame, a sound id (both
 * unsigned short), then a loop count, a slot and a range (unsigned byte); 14, the skeletal
 * animation id (int) and its frame count (unsigned short); 15, audibleAcrossEntities (unsigned byte, 1 for true); 16, sets
 * enabled.
 *
 * A frame file (group id >> 16, file id & 65535 of the frame archive) holds a count of steps
 * (unsigned byte); each step is a kind (unsigned byte: 0 sets the origin to the centre of its
 * labels, 1 moves them, 2 turns them about the origin by x, y and z in 2048ths of a turn, 3 scales
 * them about the origin by 128ths), a count of labels with a byte each, and x, y, z (signed
 * shorts).
 */
public class DefinitionStore extends LinkedNode implements net.runelite.api.Animation {

	/**
	 * The sequence definitions that BlendMode.getAnimation has loaded, by id.
	 */
	static LruCache2 sequenceCache = new LruCache2(64);

	/**
	 * The config tables that FireEffect.loadFire builds, by id; kept apart from the sequences,
	 * which use the same ids.
	 */
	static LruCache2 configTableCache = new LruCache2(64);

	/**
	 * The pose that skeletal sequences fill, joint by joint, before the model takes it.
	 */
	static final SceneModel pose = new SceneModel();

	int id = -1 * -203025035;

	/**
	 * Each frame id packs a frame archive group in its high 16 bits and a file in its low 16 bits,
	 * as frameData unpacks it.
	 */
	int[] frames;

	/**
	 * Runs parallel to frames: frameLengths[i] is the number of client ticks that frames[i] is
	 * shown for.
	 */
	int[] frameLengths;

	/**
	 * Defaults to -1, stored encoded, meaning the sequence does not loop back.
	 */
	int loopFrames = -1 * -849656455;

	int maxLoops;

	/**
	 * Set only by the constructor, and left 0 when there are no frames or no loop length.
	 */
	int period;

	int priority;

	int replayMode;

	int animStart;

	int animEnd;

	boolean audibleAcrossEntities;

	/**
	 * True for a sequence that holds its actor in place while it plays.
	 */
	boolean enabled;

	/**
	 * The sounds that each frame starts, by frame.
	 */
	Map<Integer, ArrayList<ObjectBuffer>> channels;

	/**
	 * -1 marks a frame-based sequence; any other value sends every method down the skeletal path.
	 */
	int skeletalId = -1;

	/**
	 * Set only by opcode 14, and used as the wrap count of a skeletal sequence.
	 */
	int frameCount;

	DefinitionStore(ByteBuffer3 buffer, int id) {
		// A file that the cache does not hold gives a sequence of defaults, as the other
		// definitions' readers do.
		if (buffer.data == null) {
			return;
		}
		// Reads opcodes until 0; each call to decode consumes that opcode's values.
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			this.decode(buffer, opcode);
		}
		// period is the sum of the last loopFrames frame lengths. For example, lengths {4, 5, 6}
		// with loopFrames 2 give 5 + 6 = 11. Math.max keeps the start at 0 when loopFrames is
		// larger than the frame count.
		if (this.frames != null && this.loopFrames * 1408308425 > 0) {
			int loop = 0;
			for (int i = Math.max(0, this.frames.length - this.loopFrames * 1408308425); i < this.frames.length; ++i) {
				loop += this.frameLengths[i];
			}
			this.period = loop * 1850778167;
		}
	}

	/**
	 * Reads the values of one opcode; an opcode it does not list reads nothing.
	 */
	void decode(ByteBuffer3 buffer, int opcode) {
		if (opcode == 1) {
			// A repeated opcode 1 replaces both arrays, so they always have the same length.
			int count = buffer.readUShort(0);
			this.frames = new int[count];
			this.frameLengths = new int[count];
			for (int i = 0; i < count; ++i) {
				this.frameLengths[i] = buffer.readUShort(0);
				// Two unsigned shorts make the frame id: the group goes in the high half and the
				// file in the low half.
				this.frames[i] = buffer.readUShort(0) << 16 | buffer.readUShort(0);
			}
		} else if (opcode == 2) {
			int loop = buffer.readUShort(0);
			// 65535 is the file's marker for no loop and becomes -1.
			this.loopFrames = (loop == 65535 ? -1 : loop) * -849656455;
		} else if (opcode == 5) {
			this.priority = buffer.readUByte((byte) 0) * 1876971849;
		} else if (opcode == 9) {
			this.animStart = buffer.readUByte((byte) 0) * -216812937;
		} else if (opcode == 10) {
			this.animEnd = buffer.readUByte((byte) 0) * -202495419;
		} else if (opcode == 11) {
			this.maxLoops = buffer.readUByte((byte) 0) * 532496617;
		} else if (opcode == 12) {
			this.replayMode = buffer.readUByte((byte) 0) * 1539551065;
		} else if (opcode == 13) {
			int count = buffer.readUByte((byte) 0);
			// A repeated opcode 13 replaces the whole map instead of adding to it.
			this.channels = new HashMap<>();
			for (int i = 0; i < count; ++i) {
				int frame = buffer.readUShort(0);
				int sound = buffer.readUShort(0);
				int loops = buffer.readUByte((byte) 0);
				int slot = buffer.readUByte((byte) 0);
				int range = buffer.readUByte((byte) 0);
				// Several sounds can start on one frame, so each frame keeps a list. ObjectBuffer
				// receives the sound, 0, range, loops and slot, in that order.
				this.channels.computeIfAbsent(Integer.valueOf(frame), key -> new ArrayList<>()).add(new ObjectBuffer(sound, 0, range, loops, slot));
			}
		} else if (opcode == 14) {
			// Packed the same way as frame ids, from two unsigned shorts.
			this.skeletalId = buffer.readUShort(0) << 16 | buffer.readUShort(0);
			this.frameCount = buffer.readUShort(0);
		} else if (opcode == 15) {
			this.audibleAcrossEntities = buffer.readUByte((byte) 0) == 1;
		} else if (opcode == 16) {
			this.enabled = true;
		}
	}

	/**
	 * True for a skeletal sequence, which counts frames rather than stepping through frame files,
	 * and for one with no frame files (a file that the cache does not hold), whose count of no
	 * frames ends it at once.
	 */
	boolean usesFrameCount(byte dummy) {
		return this.skeletalId != -1 || this.frames == null;
	}

	/**
	 * Returns the field unencoded. Only opcode 14 sets it, so a frame-based sequence gives 0.
	 */
	static int getFrameCount(DefinitionStore sequence, int dummy) {
		return sequence.frameCount;
	}

	/**
	 * True once everything that the sequence draws is loaded: its skeletal animation, or every
	 * frame file.
	 */
	boolean isComplete(int dummy) {
		if (this.skeletalId != -1) {
			// A null animation, or one whose tryFinish fails, counts as not loaded yet.
			MayaAnim animation = MayaAnim.getOrLoad(this.skeletalId);
			return animation != null && animation.tryFinish(0);
		}
		// A sequence with no frames has nothing to wait for, so it counts as complete.
		for (int frame = 0; this.frames != null && frame < this.frames.length; ++frame) {
			if (!this.hasFrame(frame, (byte) 0)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when the given frame can be drawn now.
	 */
	boolean hasFrame(int frame, byte dummy) {
		if (this.skeletalId != -1) {
			// A skeletal sequence has no per-frame files, so any frame can be drawn exactly when
			// the whole animation can.
			return this.isComplete(0);
		}
		// An index out of range gives false instead of throwing.
		return this.frames != null && frame >= 0 && frame < this.frames.length && frameData(this.frames[frame]) != null;
	}

	static byte[] frameData(int frameId) {
		// For example, frame id (5 << 16) | 3 reads file 3 of group 5 from archive 0.
		return Archive.getFile(client.archives[0], frameId >> 16 & 65535, frameId & 65535, 0);
	}

	/**
	 * A copy of the model posed at the given frame (a frame index, or a tick of a skeletal
	 * sequence); the model itself is left as it is. A frame that is not loaded yet leaves the
	 * copy in its rest pose.
	 */
	public Model animate(ModelData model, int frame, int dummy) {
		// All the changes go into the copy, so the ModelData passed in stays as it was for other
		// callers.
		Model posed = new Model(model);
		this.pose(posed, frame);
		return posed;
	}

	/**
	 * A copy of the model posed by this sequence at frame, then by the second sequence at frame2.
	 */
	public Model animateWith(ModelData model, int frame, DefinitionStore second, int frame2, int dummy) {
		Model posed = new Model(model);
		// The order matters: the second sequence moves vertices that the first one has already
		// moved.
		this.pose(posed, frame);
		second.pose(posed, frame2);
		return posed;
	}

	void pose(ModelData model, int frame) {
		if (this.skeletalId != -1) {
			MayaAnim animation = MayaAnim.getOrLoad(this.skeletalId);
			if (animation != null && animation.tryFinish(0)) {
				// Every joint is written into the shared static pose first; renderGroups then
				// applies the whole pose to the model.
				NodeArray skeleton = animation.model.extra;
				for (int joint = 0; joint < skeleton.getNodeCount(); ++joint) {
					animation.renderFrame(pose, frame, NodeArray.getNode(skeleton, joint), joint, 0);
				}
				model.renderGroups(pose, skeleton, frame);
			}
		} else if (this.frames != null && frame >= 0 && frame < this.frames.length) {
			byte[] data = frameData(this.frames[frame]);
			if (data != null) {
				applyFrame(model, new ByteBuffer3(data));
			}
		}
	}

	/**
	 * Runs the steps of one frame file on the model's labelled vertices.
	 */
	static void applyFrame(ModelData model, ByteBuffer3 buffer) {
		// The origin carries over from step to step, so a kind 0 step sets the pivot that later
		// kind 2 and kind 3 steps use. Until then it is 0, 0, 0.
		int originX = 0;
		int originY = 0;
		int originZ = 0;
		int steps = buffer.readUByte((byte) 0);
		for (int step = 0; step < steps; ++step) {
			int kind = buffer.readUByte((byte) 0);
			int[] labels = new int[buffer.readUByte((byte) 0)];
			for (int i = 0; i < labels.length; ++i) {
				labels[i] = buffer.readUByte((byte) 0);
			}
			int x = buffer.readSignedShort();
			int y = buffer.readSignedShort();
			int z = buffer.readSignedShort();
			// This check comes after all of the step's values are read, so the buffer stays in
			// step for the next step.
			if (model.labels == null) {
				continue;
			}
			if (kind == 0) {
				int count = 0;
				originX = 0;
				originY = 0;
				originZ = 0;
				// Labels past the end of the model's label table are ignored.
				for (int label : labels) {
					if (label < model.labels.length) {
						for (int vertex : model.labels[label]) {
							originX += model.verticesX[vertex];
							originY += model.verticesY[vertex];
							originZ += model.verticesZ[vertex];
							++count;
						}
					}
				}
				// For example, two vertices at x 10 and 20 with a step x of 4 give originX 15 + 4
				// = 19. With no vertices the origin stays 0, 0, 0 and the offset is not added.
				if (count > 0) {
					originX = originX / count + x;
					originY = originY / count + y;
					originZ = originZ / count + z;
				}
				continue;
			}
			for (int label : labels) {
				if (label >= model.labels.length) {
					continue;
				}
				for (int vertex : model.labels[label]) {
					int vx = model.verticesX[vertex];
					int vy = model.verticesY[vertex];
					int vz = model.verticesZ[vertex];
					if (kind == 1) {
						vx += x;
						vy += y;
						vz += z;
					} else if (kind == 2) {
						vx -= originX;
						vy -= originY;
						vz -= originZ;
						// Turns about z first (the x-y plane), then about x (y-z), then about y
						// (x-z). Each angle is masked to 0..2047, and each product is shifted
						// right 16 to scale it back down from the tables' values.
						int sin = Camera.sinTable[z & 2047];
						int cos = Camera.cosTable[z & 2047];
						int turned = vx * cos + vy * sin >> 16;
						vy = vy * cos - vx * sin >> 16;
						// turned holds the new x until the new vy has been computed from the old
						// x.
						vx = turned;
						sin = Camera.sinTable[x & 2047];
						cos = Camera.cosTable[x & 2047];
						turned = vy * cos - vz * sin >> 16;
						vz = vy * sin + vz * cos >> 16;
						vy = turned;
						sin = Camera.sinTable[y & 2047];
						cos = Camera.cosTable[y & 2047];
						turned = vx * cos + vz * sin >> 16;
						vz = vz * cos - vx * sin >> 16;
						vx = turned + originX;
						vy += originY;
						vz += originZ;
					} else if (kind == 3) {
						// 128 leaves the size unchanged: a value of 256 doubles the distance from
						// the origin on that axis, and 64 halves it.
						vx = (vx - originX) * x / 128 + originX;
						vy = (vy - originY) * y / 128 + originY;
						vz = (vz - originZ) * z / 128 + originZ;
					}
					model.verticesX[vertex] = vx;
					model.verticesY[vertex] = vy;
					model.verticesZ[vertex] = vz;
				}
			}
		}
		// The bounds are recomputed once, after every step has moved its vertices.
		model.updateBounds();
	}

	/**
	 * The Recover button (or Enter) of the account recovery screen: opens the password recovery
	 * page, as the login screen's appeal screen does, and shows that the page has been opened.
	 */
	static void openPanel(byte dummy) {
		// After opening the page, the method sets three response lines and switches the login
		// screen to index 6.
		MiscUtil.openUrl(Base64.buildServerUrl("secure", true, -1262820520) + "m=accountappeal/passwordrecovery", -1630431389);
		LocalWriter.setResponseLines(Constants2.pageOpenedLine1, Constants2.pageOpenedLine2, Constants2.pageOpenedLine3, (byte) 1);
		Geometry2.setLoginScreen(6, 2049158418);
	}
}
