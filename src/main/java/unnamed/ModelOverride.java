/*
 * Holds one appearance override sent by the server: its id, replacement models, colours and
 * textures, and a flag. Only the longer constructor sets the optional extra colour list and its
 * archive byte.
 */
package unnamed;

/**
 * A change to how an npc looks, sent by the server: the model ids that replace the definition's
 * models, the colours and textures that replace the ones the definition recolours and
 * retextures (null where the server sends none), and the flag sent with them. id tells one
 * override from another.
 */
public class ModelOverride {

	/**
	 * Stored scaled: writes multiply by -6639206582058808373, reads by -4959556830297964061.
	 */
	final long id;

	final int[] modelIds;

	final short[] recolorTo;

	final short[] retextureTo;

	final boolean flagged;

	/**
	 * The colour list that an appearance update may send after the rest, with the archive byte sent
	 * before it; extendedColors tells whether it was sent (colors stays null when it was not).
	 */
	boolean extendedColors;

	int archive;

	int[] colors;

	ModelOverride(long id, int[] modelIds, short[] recolorTo, short[] retextureTo, boolean flagged) {
		// Scaled once here, so ids must be decoded before they are compared; never compare the raw
		// field.
		this.id = id * -6639206582058808373L;
		this.modelIds = modelIds;
		this.recolorTo = recolorTo;
		this.retextureTo = retextureTo;
		this.flagged = flagged;
	}

	ModelOverride(long id, int[] modelIds, short[] recolorTo, short[] retextureTo, boolean flagged, boolean extendedColors, int archive, int[] colors) {
		// Chains to the short constructor so the id is scaled the same way, then sets the three
		// extra fields.
		this(id, modelIds, recolorTo, retextureTo, flagged);
		this.extendedColors = extendedColors;
		this.archive = archive;
		this.colors = colors;
	}
}
