/*
 * Walks the values in an IndexedHeapQueue's heap array in index order from slot 0, without
 * removing anything. The constructor records the queue's modification counter. next and
 * nextElement compare that record with the live counter and throw ConcurrentModificationException
 * when they differ; otherwise they read the slot at the cursor and advance it. The cursor, count
 * and counters are stored scaled and multiplied by fixed constants before each comparison or array
 * access. remove is unsupported, and runtime failures in the Iterator methods are rethrown through
 * FriendsManager.wrapException with a method label.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class EntityIterator implements Iterator {

	int expectedModCount;
	int cursor = 0;
	IndexedHeapQueue list;
	
	static final int MIN_SIZE = 22;
	
	@Override
	public boolean hasNext() {
		try {
		       // True while the unscaled cursor is below the queue's unscaled count; hasMore runs
		       // the same test without exception wrapping.
		       return this.cursor * 772268715 < this.list.count *-1497760399;
		} catch (RuntimeException e) {
		    throw FriendsManager.wrapException(e, "pe.hasNext(" + ')');
		}
	}
	
	/**
	 * A non-null iterator is rejected with UnsupportedOperationException; hasNextOrFail,
	 * removeStatic and nextOrFail follow the same pattern.
	 */
	public static void removeOrFail(EntityIterator it){
		if(null == it){
			it.remove();
		} else {
		    throw new UnsupportedOperationException();
		}
	}
	
	public static void hasNextOrFail(EntityIterator it){
		if(null == it){
			it.hasNext();
		} else {
		    throw new UnsupportedOperationException();
		}
	}
	
	public static void removeStatic(EntityIterator it){
		if(null == it){
			it.remove();
		} else {
		       throw new UnsupportedOperationException();
		}
	}
	
	@Override
	public Object next() {
		try {
		       if(this.expectedModCount * 866222517 != -779131001 * this.list.modCount) {
		           throw new ConcurrentModificationException();
		       } else if(this.cursor * 772268715 < this.list.count * -1497760399) {
		           // The slot index uses the same cursor constant as hasNext, so the bound check
		           // and the array read must change together.
		           Object value = this.list.heap[this.cursor * 772268715].value;
		           this.cursor += 1014564867;
		           return value;
		       } else {
		           throw new NoSuchElementException();
		       }
		   } catch (RuntimeException e) {
		       throw FriendsManager.wrapException(e, "pe.next(" + ')');
		   }
	}
	
	@Override
	public void remove() {
		try {
		       throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
	           throw FriendsManager.wrapException(e, "pe.remove(" + ')');
	    }
	}
	
	/**
	 * Shuts down the loader's executor and nulls the field, so later readers of rl.executor see
	 * null.
	 */
	public static void shutdownExecutor(ResourceLoader rl){
		rl.executor.shutdown();
		rl.executor = null;
	}
	
	public Object nextElement() {
		if(this.expectedModCount * 866222517 != -779131001 * this.list.modCount) {
			throw new ConcurrentModificationException();
		} else if(this.cursor * 772268715 < this.list.count * -1497760399) {
			Object value = this.list.heap[this.cursor * 772268715].value;
			this.cursor += 1014564867;
			return value;
		} else {
		throw new NoSuchElementException();
		}
	}
	
	public static void nextOrFail(EntityIterator it){
		if(null == it){
			it.nextElement();
		} else {
			 throw new UnsupportedOperationException();
		}
	}
	
	EntityIterator(IndexedHeapQueue list) {
		// The count is recorded once here; any later change to list.modCount makes next and
		// nextElement fail for this iterator.
		this.expectedModCount = 1523808715 * list.modCount;
		this.list = list;
	}
	
	public boolean hasMore() {
		      return this.cursor * 772268715 < this.list.count * -1497760399;
	}

	public boolean hasMoreFromEnd() {
		       return this.cursor * -1559042684 < this.list.count * 1510801895;
	}
}
