/*
 * A Callable that drains the PriorityQueue held by a Counted object. It removes one SeedState at a
 * time under the queue's lock and passes its owner to LazyRef.tryGetStatic outside the lock,
 * stopping once the queue is empty or the shared cancel flag is set. call and drainA through
 * drainE run the same loop and differ only in the constant they pass. Static helpers are added: a
 * case-insensitive archive lookup, a version comparison, a 16-bit mask, and an overlap test
 * against the entities of the current zone.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

class DrainTask implements Callable
{
	/**
	 * Supplies the queue; the same queue object is also the lock for every drain loop.
	 */
	final Counted counted;
	/**
	 * Shared flag that other code can set to stop the drain between items.
	 */
	final AtomicBoolean cancelled;

	DrainTask(Counted counted, AtomicBoolean cancelled)
	{
		this.counted = counted;
		this.cancelled = cancelled;
	}

	@Override
	public Object call()
	{
		try
		{
			PriorityQueue queue = this.counted.queue;

			while (true)
			{
				SeedState seed;
				// The lock covers only the empty check, the cancel check and the removal. Each
				// owner is then processed without holding the lock. A cancel set while an item is
				// being processed takes effect before the next removal, not in the middle of that
				// item.
				synchronized (queue)
				{
					if (queue.isEmpty() || this.cancelled.get())
					{
						// Every drain returns null; the work lies in its side effects, not in the
						// result.
						return null;
					}

					seed = (SeedState) queue.remove();
				}

				LazyRef.tryGetStatic(seed.owner, -1255372990);
			}
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "nq.call(" + ')');
		}
	}

	public Object drainA()
	{
		PriorityQueue queue = this.counted.queue;

		while (true)
		{
			SeedState seed;
			synchronized (queue)
			{
				if (queue.isEmpty() || this.cancelled.get())
				{
					return null;
				}

				seed = (SeedState) queue.remove();
			}

			LazyRef.tryGetStatic(seed.owner, -13422516);
		}
	}

	public Object drainB()
	{
		PriorityQueue queue = this.counted.queue;

		while (true)
		{
			SeedState seed;
			synchronized (queue)
			{
				if (queue.isEmpty() || this.cancelled.get())
				{
					return null;
				}

				seed = (SeedState) queue.remove();
			}

			LazyRef.tryGetStatic(seed.owner, 1566479119);
		}
	}

	public Object drainC()
	{
		PriorityQueue queue = this.counted.queue;

		while (true)
		{
			SeedState seed;
			synchronized (queue)
			{
				if (queue.isEmpty() || this.cancelled.get())
				{
					return null;
				}

				seed = (SeedState) queue.remove();
			}

			LazyRef.tryGetStatic(seed.owner, -315805469);
		}
	}

	public Object drainD()
	{
		PriorityQueue queue = this.counted.queue;

		while (true)
		{
			SeedState seed;
			synchronized (queue)
			{
				if (queue.isEmpty() || this.cancelled.get())
				{
					return null;
				}

				seed = (SeedState) queue.remove();
			}

			LazyRef.tryGetStatic(seed.owner, 208896042);
		}
	}

	/**
	 * The name is lowercased before hashing, so the lookup ignores case. groupId must index
	 * archive.groups. A null archive throws NullPointerException through the explicit call.
	 */
	public static int lookupByLowercase(Archive archive, int groupId, String s)
	{
		if (archive == null)
		{
			// throws NullPointerException when null
			archive.isGroupReady(groupId, 0);
		}

		String lower = s.toLowerCase();
		return archive.groups[groupId].lookupChecked(NamedNode.hashString(lower, 1116251677), -2063739455);
	}

	/**
	 * A null resource throws NullPointerException through the explicit call.
	 */
	public static boolean isChanged(UrlResource resource)
	{
		if (resource == null)
		{
			// throws NullPointerException when null
			return resource.isDirty();
		}
		else
		{
			// Both sides are scaled by constants with wrapping int multiplication before the
			// comparison, so the raw fields are never compared directly.
			return resource.version * -1021440897 != -1259408647 * UrlResource.hashSeed;
		}
	}

	public static int toUnsignedShort(int value, int dummy)
	{
		try
		{
			// Keeps only the low 16 bits: -1 becomes 65535, and 70000 becomes 4464.
			return value & '\uffff';
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "nq.aa(" + ')');
		}
	}

	public Object drainE()
	{
		PriorityQueue queue = this.counted.queue;

		while (true)
		{
			SeedState seed;
			synchronized (queue)
			{
				if (queue.isEmpty() || this.cancelled.get())
				{
					return null;
				}

				seed = (SeedState) queue.remove();
			}

			LazyRef.tryGetStatic(seed.owner, -1539355857);
		}
	}

	/**
	 * Returns true when the actor's info passes the check and some entity in the current zone,
	 * drawn in this cycle and not hidden, overlaps the actor. dummy must be below -287515932, or the
	 * first loop pass throws IllegalStateException.
	 */
	static boolean isEligible(ActorState actor, int dummy)
	{
		try
		{
			if (!ByteStream.check(actor.definition, 28403409))
			{
				return false;
			}
			else
			{
				// The count is read again on every pass, so the bound follows the current size of
				// the list.
				for (int i = 0; i < DayTime.currentEntry.worldEntityIds.getCount((byte) 0); ++i)
				{
					if (dummy >= -287515932)
					{
						throw new IllegalStateException();
					}

					// An id with no matching node gives null, and that entry is skipped by the
					// check below.
					WorldEntity entity = (WorldEntity) NodeHashTable2.findNode(DayTime.currentEntry.worldEntities, AnimationHelper.valueAt(DayTime.currentEntry.worldEntityIds, i, -697942872));
					if (entity != null && entity.worldView.scene.cycle == client.cycle * -697530639)
					{
						if (dummy >= -287515932)
						{
							throw new IllegalStateException();
						}

						if (!entity.isHidden((byte) 0))
						{
							if (dummy >= -287515932)
							{
								throw new IllegalStateException();
							}

							if (SceneFlag.hasOverlap(entity, actor, (byte) 24))
							{
								if (dummy >= -287515932)
								{
									throw new IllegalStateException();
								}

								return true;
							}
						}
					}
				}

				return false;
			}
		}
		catch (RuntimeException e)
		{
			throw FriendsManager.wrapException(e, "nq.ct(" + ')');
		}
	}

	static final String DISPLAY_NAME_KEY = "JX_DISPLAY_NAME";
	public static final int MAX_PRIORITY = 47;
	static final int MIN_LEVEL = 6;
	public static final int DEFAULT_PRIORITY = 100;
}
