/*
 * Keeps a per-node index and a 128-bit BitSet of flags, alongside three static helpers: one sets a
 * client flag, one gives a ModelData the per-face arrays that a second model has, and one resolves
 * a tile level from tile flags. The two static helpers with try blocks rethrow any
 * RuntimeException through FriendsManager.wrapException with a short tag.
 */
package unnamed;

import java.util.Arrays;
import java.util.BitSet;

/**
 * Represents a state tracked with flags, using a {@link BitSet}.
 */
public class BitSetNode extends Node3
{
	static String tag;
	int index;

	static final int DEFAULT_FLAG = 1;
	public static final int FLAG_COUNT = 5;

	/**
	 * Bit vector of flags indicating state.
	 */
	BitSet flags;

	/**
	 * Constructs a new flag node with the given identifier.
	 *
	 * @param identifier Identifier of the node.
	 */
	BitSetNode(int identifier)
	{
		// The identifier is stored multiplied by a constant, with int overflow wrapping, so index
		// is not the raw identifier.
		this.index = 1514208405 * identifier;
		// 128 is only an initial size; a BitSet grows when a higher bit is set.
		this.flags = new BitSet(128);
	}

	static void setFlag(boolean enabled, int dummy)
	{
		try
		{
			client.flag = enabled;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "ns.fz(" + ')');
		}
	}

	/**
	 * Only allocates arrays on modelA, sized to modelA's face count; no values are copied from
	 * modelB. Example: modelA has 10 faces and no faceTextures while modelB has them, so modelA
	 * gets 10 shorts that are all -1.
	 */
	public static void mergeArrays(ModelData modelA, ModelData modelB)
	{
		int faces = modelA.faceVertexA.length;

		// Also created when the default alphas differ, filled with modelA's own default, so each
		// face keeps modelA's single value explicitly.
		if (modelA.facePriorities == null && (modelB.facePriorities != null || modelA.defaultFaceAlpha != modelB.defaultFaceAlpha))
		{
			modelA.facePriorities = new byte[faces];
			Arrays.fill(modelA.facePriorities, modelA.defaultFaceAlpha);
		}

		if (modelA.faceAlpha == null && modelB.faceAlpha != null)
		{
			modelA.faceAlpha = new byte[faces];
			Arrays.fill(modelA.faceAlpha, (byte) 0);
		}

		if (modelA.faceTextures == null && modelB.faceTextures != null)
		{
			modelA.faceTextures = new short[faces];
			Arrays.fill(modelA.faceTextures, (short) -1);
		}

		if (modelA.faceLabels2 == null && modelB.faceLabels2 != null)
		{
			modelA.faceLabels2 = new byte[faces];
			Arrays.fill(modelA.faceLabels2, (byte) -1);
		}

		if (modelA.faceBias == null && modelB.faceBias != null)
		{
			modelA.faceBias = new byte[faces];
			Arrays.fill(modelA.faceBias, (byte) 0);
		}
	}

	/**
	 * Returns 0 when bit 8 is set at this level, otherwise level-1 when level > 0 and bit 2 is set
	 * on level 1, otherwise level. Example: level 2, flags[2][x][y] = 0, flags[1][x][y] = 2, so it
	 * returns 1.
	 */
	static int adjustLevel(WorldView2 entry, int level, int x, int y, int dummy)
	{
		try
		{
			if ((entry.tileFlags[level][x][y] & 8) != 0)
			{
				if (dummy <= 920834474)
				{
					throw new IllegalStateException();
				}
				return 0;
			}
			else if (level > 0)
			{
				if (dummy <= 920834474)
				{
					throw new IllegalStateException();
				}

				if (0 != (entry.tileFlags[1][x][y] & 2))
				{
					if (dummy <= 920834474)
					{
						throw new IllegalStateException();
					}

					return level - 1;
				}
			}

			return level;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "ns.az(" + ')');
		}
	}
}
