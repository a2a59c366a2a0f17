/*
 * Loads decoded models through a cache keyed by model id and shows a status message built around a
 * given option. On a cache miss, loadModel reads the raw bytes from SceneGraph.archive, decodes
 * them into a SceneGraph and stores the result in SceneGraph.cache, so later calls with the same
 * id return that object.
 */
package unnamed;

public class ResourceArchive {
	ResourceArchive() {
	}

	/**
	 * Cache lookup comes first; only a miss reads group 33 of the archive and decodes the bytes,
	 * and the new model is inserted before returning so the next request for modelId skips
	 * decoding.
	 */
	public static SceneGraph loadModel(int modelId, int flag) {
		try {
			SceneGraph cached = (SceneGraph) SceneGraph.cache.get(modelId);
			if (cached != null) {
				if (flag != 615477113) throw new IllegalStateException();
				return cached;
			}
			byte[] data = Archive.getFile(SceneGraph.archive, 33, modelId, 1846727843);
			SceneGraph model = new SceneGraph(new ByteBuffer3(data), modelId);
			CacheWriter.insertNode(SceneGraph.cache, model, modelId);
			return model;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("nz.af(").append(')').toString());
		}
	}

	static final void showNameMessage(String option, int flag) {
		try {
			// The option text sits between the shared message prefix and suffix from Constants2.
			ActionHandler.showMessage(new StringBuilder().append(Constants2.messagePrefix).append(option).append(Constants2.messageSuffix).toString(), (byte) 120);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("nz.af(").append(')').toString());
		}
	}

	int sizeX;

	int countA;

	int countB;

	int sizeZ;

	int stride;

	int offsetX;

	int offsetY;

	byte[] rawBytes;

	byte[] dataBuffer;

	static final int FLAG_ONE = 1;

	static final int FLAG_THIRTY_TWO = 32;
}
