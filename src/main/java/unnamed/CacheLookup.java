/*
 * Fetches an Entry2 from client.recordSetCache, building and caching it on a miss, reports the id
 * held by the node before a given chat entry, and pops a typed key off the script stacks. The two
 * methods with try blocks rethrow runtime failures through FriendsManager.wrapException with a tag
 * naming the method.
 */
package unnamed;

public class CacheLookup
{
	public static BaseBuffer frameBuffer;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_IDLE = 0;

	static Entry2 getOrCreateEntry(int id, int check)
	{
		try
		{
			Entry2 entry = (Entry2) client.recordSetCache.get(id);
			if (entry == null)
			{
				// A hit returns before check is read; on a miss any check other than -1827648067
				// throws IllegalStateException.
				if (check != -1827648067)
				{
					throw new IllegalStateException();
				}

				entry = new Entry2(
						ResourceProvider.extraConfigArchive,
						IdUnpacker.unpackId(id, 324442523),
						IntBits.extractBits(id, -286684772)
				);

				// An entry that is not loaded is returned as null and is not inserted into the
				// cache, so a later call for the same id builds it again.
				if (Entry2.isLoadedOf(entry, (byte) 91) == false)
				{
					if (check != -1827648067)
					{
						throw new IllegalStateException();
					}
					return null;
				}

				CacheWriter.insertNode(client.recordSetCache, entry, id);
			}
			return entry;
		}
		catch (RuntimeException runtimeexception)
		{
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ly.hb(").append(')').toString());
		}
	}

	/**
	 * Pops a lookup key of the given type from the script stacks: a string from the object stack,
	 * a long from the long stack, anything else as an Integer from the int stack.
	 */
	static Object lookupEntry(int typeId, int dummy)
	{
		CacheWriter type = CacheWriter.fromId(typeId);
		if (type == CacheWriter.STRING)
		{
			return Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
		}
		if (type == CacheWriter.LONG)
		{
			return Stack.longStack[(Stack.longStackPointer -= 1907375409) * 1364196305];
		}
		return Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
	}

	static int lookupIndex(int id, int check)
	{
		try
		{
			ChatMessage2 chat = (ChatMessage2) NodeHashTable2.findNode(ChatHistory.chatList, id);
			if (chat == null)
			{
				if (check <= -1051373757)
				{
					throw new IllegalStateException();
				}
				return -1;
			}

			// A chat whose previous2 link is chatIndex.head is reported as -1, the same as an id
			// that is not found; otherwise the id field of the previous2 node is scaled and
			// returned.
			if (chat.previous2 == ChatHistory.chatIndex.head)
			{
				if (check <= -1051373757)
				{
					throw new IllegalStateException();
				}
				return -1;
			}

			return ((ChatMessage2) chat.previous2).id * -657608167;
		}
		catch (RuntimeException runtimeexception)
		{
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ly.al(").append(')').toString());
		}
	}

	CacheLookup() throws Throwable
	{
		throw new Error();
	}
}
