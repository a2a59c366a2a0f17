/*
 * Static helpers sit on an abstract handler whose subclasses read and apply packet data. They post
 * a chat message, step a path loader through two file requests, parse a four-float JSON array with
 * defaults, clear shared composition state and store the client slot. Each helper that catches
 * RuntimeException rethrows it through FriendsManager.wrapException with a short tag.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActionHandler extends Node3 {
	static final void showMessage(String message, byte s) {
		try {
			CharRange.addMessage(30, "", message, 903221);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hh.ag(" + ')');
		}
	}

	abstract void read(ByteBuffer3 buffer, int arg1);

	abstract void apply(PacketWriter writer, short code);

	abstract void readBody(ByteBuffer3 buffer);

	/**
	 * Stages run in order: below 33 the first group file for the target's id is requested, at 33
	 * the second, and at 66 the loader is marked finished. A false request returns the current
	 * step unchanged, so the next call retries the same stage; a null target finishes at once.
	 */
	public static int advanceState(PathFollower pathFollower) {
		if (pathFollower == null)
			pathFollower.stepOnce();
		if (pathFollower.target == null) {
			pathFollower.step = 262521420;
			pathFollower.finished = true;
		} else {
			if (pathFollower.step * -1300138973 < 33) {
				if (!pathFollower.pathing.requestFile(489786535 * MapConfig.regionFileA.groupId, pathFollower.target.getId(1753107920), -1339616940))
					return pathFollower.step * -1300138973;
				pathFollower.step = -1416606485;
			}
			if (pathFollower.step * -1300138973 == 33) {
				if (!pathFollower.pathing.requestFile(MapConfig.regionFileB.groupId * 489786535, pathFollower.target.getId(1563784112), -1161005120))
					return -1300138973 * pathFollower.step;
				pathFollower.step = 1461754326;
			}
			if (pathFollower.step * -1300138973 == 66) {
				pathFollower.step = 262521420;
				pathFollower.finished = true;
			}
		}
		return -1300138973 * pathFollower.step;
	}

	abstract void applyState(PacketWriter writer);

	abstract void applyStateAlt(PacketWriter writer);

	ActionHandler() {
	}

	/**
	 * Always returns four floats, with missing entries defaulting to 0, 0, 1, 1; a missing key or
	 * non-array value gives those same defaults, and [0.5, 2] yields {0.5, 2, 1, 1}.
	 */
	static float[] getFloatArray(JSONObject json, String key, int s) throws JSONException {
		try {
			float[] values = new float[4];
			try {
				JSONArray jsonArray = json.getJSONArray(key);
				values[0] = (float) jsonArray.optDouble(0, 0.0);
				values[1] = (float) jsonArray.optDouble(1, 0.0);
				values[2] = (float) jsonArray.optDouble(2, 1.0);
				values[3] = (float) jsonArray.optDouble(3, 1.0);
			} catch (JSONException e) {
				values[0] = 0.0F;
				values[1] = 0.0F;
				values[2] = 1.0F;
				values[3] = 1.0F;
			}
			return values;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hh.ag(" + ')');
		}
	}

	public static void resetUi(int s) {
		try {
			// Entries, queue and count are cleared together so the count never disagrees with an
			// emptied list.
			PlayerEntityComposition.entries.clear();
			PlayerEntityComposition.queue.reset((byte) 31);
			PlayerEntityComposition.count = 0;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hh.ag(" + ')');
		}
	}

	static void setClientSlot(int slot, int v) {
		try {
			client.slot = slot * -1188628243;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hh.ha(" + ')');
		}
	}
}
