/*
 * Serves two jobs: a static handle on the sprite archive, and per-instance request data made of a
 * name plus a group id and a file id. configure fills the instance, the getters hand the two ids
 * back under several names, and requestLoad asks the archive for a file.
 */
package unnamed;

/**
 * Holds the sprite archive once the client has opened it; the title screen, the interfaces and
 * the world list read their sprites from it.
 *
 * An instance is also the resource request of a type 11 widget's manifest: the loader configures
 * it with its name and the group and file that the descriptor names, and the renderer reads those
 * ids back when the widget is rebuilt.
 */
public class RegionType {
	static GroupLoader spriteArchive;

	/**
	 * The request that Location.regionTypeOf hands to every manifest loader.
	 */
	static final RegionType DEFAULT = new RegionType();

	String name;
	int groupId;
	int fileId;

	/**
	 * Sets the request: the resource's name, then its group and file ids, written as decimal text.
	 */
	void configure(String name, String group, String file, int depth) {
		this.name = name;
		// Integer.parseInt throws NumberFormatException for text that is not a decimal int, and by
		// then name has already been set.
		this.groupId = Integer.parseInt(group);
		this.fileId = Integer.parseInt(file);
	}

	/**
	 * The archive, group and model getters all return groupId; getFileId and getModelType both
	 * return fileId.
	 */
	int getArchiveId(byte guard) {
		return this.groupId;
	}

	int getGroupId(byte guard) {
		return this.groupId;
	}

	int getModelId(byte guard) {
		return this.groupId;
	}

	int getFileId(int guard) {
		return this.fileId;
	}

	int getModelType(int guard) {
		return this.fileId;
	}

	/**
	 * Asks the sprite archive for the group and file that a rebuilt manifest widget names, so that
	 * its image is held when it is drawn: up to attempts times, stopping once the archive holds
	 * it. The renderer asks again on its next rebuild.
	 */
	static void requestLoad(int group, int attempts, int file, int check) {
		// With attempts of 0 or less no request is made, and spriteArchive must be set before this
		// runs.
		for (int attempt = 0; attempt < attempts; ++attempt) {
			if (spriteArchive.requestFile(group, file, check)) {
				return;
			}
		}
	}
}
