/*
 * Node linking a TileObject to its index, type, source id, flags and owning DynamicObject. The
 * static helper finds a file index inside one archive group by name.
 */
package unnamed;

import net.runelite.api.TileObject;

class ObjectLookup extends Node3 {

	  public int index;
	  public int type;
	  public int sourceId;
	  public TileObject tileObject;
	  public int flags;
	  
	  public DynamicObject owner;
	  
	  public ObjectLookup() {
	  }
	  
	  public static int lookupByName(Archive archive, int emptyHash, String name) {
	      if(archive == null) {
	         return archive.getFileCount(emptyHash, 0);
	      } else {
	         // The name is lowercased before hashing, so "Foo" and "foo" find the same entry.
	         name = name.toLowerCase();
	         int nameHash = NamedNode.hashString(name, -230268155);
	         // emptyHash is used as the group index. The lookup searches that group for the name
	         // hash.
	         int index = archive.groups[emptyHash].lookupChecked(nameHash, -2056474347);
	         return index;
	      }
	   }
	}
