package unnamed;

/**
 * A change to how an npc looks, sent by the server: the model ids that replace the definition's
 * models, the colours and textures that replace the ones the definition recolours and
 * retextures (null where the server sends none), and the flag sent with them. id tells one
 * override from another.
 */
public class ModelOverride {

	final long id;

	final int[] modelIds;

	final short[] recolorTo;

	final short[] retextureTo;

	final boolean flagged;

	ModelOverride(long id, int[] modelIds, short[] recolorTo, short[] retextureTo, boolean flagged) {
		this.id = id;
		this.modelIds = modelIds;
		this.recolorTo = recolorTo;
		this.retextureTo = retextureTo;
		this.flagged = flagged;
	}
}
