/*
 * Presents one WorldView2's world entities as an IndexedObjectSet of their world views. Lookup by
 * index uses the node hash table, and iteration maps each entity lazily.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

class ObjectSetAdapter implements IndexedObjectSet {
   public final WorldView2 owner;

   public ObjectSetAdapter(WorldView2 entry) {
      this.owner = entry;
   }

   public WorldView2 byIndex(int i) {
      // Gives null when no entity is stored under index i.
      WorldEntity entity = (WorldEntity)NodeHashTable2.findNode(this.owner.worldEntities, i);
      return entity == null ? null : entity.worldView;
   }

   public Iterator iterator() {
      // The transformed iterator maps each entity on demand, so the set reflects the current
      // table.
      return Iterators.transform(this.owner.worldEntities.iterator(), (entity) -> {
         return ((WorldEntity) entity).worldView;
      });
   }
}
