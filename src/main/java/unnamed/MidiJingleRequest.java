/*
 * Holds one MIDI playback request: the archive, group and file ids, priority and playback flags
 * such as paused, ready and fading. Both constructors reset the playback state and then call
 * initialize, which first sets the jingle flag from the archive's group id and then stores the
 * archive, ids, priority and loaded flag. Ids and priority are stored multiplied by fixed
 * constants, and reads multiply them again, as getArchiveId does, so a raw value written straight
 * into these fields would not read back as written.
 */
package unnamed;

import net.runelite.api.MidiRequest;

public class MidiJingleRequest implements MidiRequest
{
	public int archiveId = -999858779;

	public int sequence = -1260963489;

	public Counted instrument;

	public float volume;

	public int priority;

	public boolean looping;

	public Archive archive;

	public ModelDecoder2 player;

	public ModelLoader track;

	public boolean paused;

	public boolean loaded;

	boolean ended;

	/**
	 * Set while FadeOutTask lowers the volume, and cleared when it reaches zero or the player stops.
	 */
	boolean fading;

	public boolean ready;

	public boolean jingle;

	void initialize(Archive archive, int archiveId, int sequence, int priority, boolean loaded, int unused)
	{
		// This call runs before the try block, so a failure here, such as an archive that is not a
		// GroupLoader, propagates without being wrapped.
		this.updateJingleFlag(archive, archiveId, sequence, priority, loaded);
		try
		{
			this.archive = archive;
			this.archiveId = archiveId * 999858779;
			this.sequence = sequence * 1260963489;
			this.priority = priority * 740544641;
			this.loaded = loaded;
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, new StringBuilder().append("").append(')').toString());
		}
	}

	void copyFields(Archive archive, int archiveId, int sequence, int priority, boolean loaded)
	{
		this.archive = archive;
		this.archiveId = archiveId * 999858779;
		this.sequence = sequence * 1260963489;
		this.priority = priority * 740544641;
		this.loaded = loaded;
	}

	void assignFields(Archive archive, int archiveId, int sequence, int priority, boolean loaded)
	{
		this.archive = archive;
		this.archiveId = archiveId * 133083320;
		this.sequence = sequence * 1260963489;
		this.priority = priority * 740544641;
		this.loaded = loaded;
	}

	/**
	 * Casts archive to GroupLoader, so any other Archive throws ClassCastException; only archive
	 * is used and the other arguments are ignored.
	 */
	public void updateJingleFlag(Archive archive, int archiveId, int sequence, int priority, boolean loaded)
	{
		// group id 11 marks a jingle
		this.jingle = ((GroupLoader) archive).getGroupId() == 11;
	}

	public MidiJingleRequest(Archive archive, String groupName, String fileName, int priority, boolean loaded)
	{
		this.priority = 0;
		this.volume = 0.0F;
		this.loaded = false;
		this.ready = false;
		this.ended = false;
		// The group id is resolved by name first, because the file lookup on the next line needs
		// it, read back through the same 1779416531 factor that getArchiveId uses.
		this.archiveId = Archive.getGroupId(archive, groupName, (byte) 0) * 999858779;
		this.sequence = Archive.getFileId(archive, this.archiveId * 1779416531, fileName, 1149952460) * 1260963489;
		// Both ids are read back through their read factors here, and initialize multiplies them
		// again when it stores them.
		this.initialize(archive, this.archiveId * 1779416531, 909942113 * this.sequence, priority, loaded, 844769101);
	}

	public static final int LIMIT = 15;

	@Override
	public int getArchiveId()
	{
		return this.archiveId * 1779416531;
	}

	@Override
	public boolean isJingle()
	{
		return this.jingle;
	}

	/**
	 * Takes plain ids, which initialize encodes; the priority and loaded values reset here are
	 * then overwritten by initialize.
	 */
	public MidiJingleRequest(Archive archive, int archiveId, int sequence, int priority, boolean loaded)
	{
		this.priority = 0;
		this.volume = 0.0F;
		this.loaded = false;
		this.ready = false;
		this.ended = false;
		this.initialize(archive, archiveId, sequence, priority, loaded, 480251588);
	}
}
