/*
 * Keeps four IntrusiveList queues: active entities, deferred entities, staged entities and
 * ObjectSpawn tasks. Add methods append with addLast, and most take methods remove the head with
 * takeFirst. Sweep methods walk the active list with nextNode and nextCursor and unlink each
 * entity whose isMouseEvent check passes. Some sweeps unlink only when the entity's computed key
 * also equals its owner state's owner. Others clear the owner state's flagged field and then
 * unlink every task through destroyTasks. Where a mode or byte argument is checked, a mismatch
 * throws IllegalStateException, and the surrounding try rethrows it through
 * FriendsManager.wrapException.
 */
package unnamed;

public class EntityWorld {

	/**
	 * Active entities, and the only entity list that any sweep method walks.
	 */
	IntrusiveList entities = new IntrusiveList();
	/**
	 * Filled by addDeferred, queueDeferred, queueEntity and addWaiting; emptied from the head by
	 * pollDeferred and firstDeferred.
	 */
	IntrusiveList deferredEntities = new IntrusiveList();
	/**
	 * Filled by addStaged and stageEntity; read from the head by stagedEntity, pollStaged and
	 * pollStagedShort.
	 */
	IntrusiveList stagedEntities = new IntrusiveList();
	/**
	 * Every reset sweep ends by unlinking all of these through destroyTasks(0).
	 */
	IntrusiveList tasks = new IntrusiveList();
	public static final int NO_INDEX = -1;
	static final int DEFAULT_CAPACITY = 60;
	
	/**
	 * For a non-null world this runs the same pass as destroyAndReset and wraps failures under the
	 * same label.
	 */
	public static void refreshEntities(EntityWorld world, int mode){
		if(null == world){
			world.destroyAndReset( mode );
		} else {
			try {
				for(ArgList entity = (ArgList) world.entities.nextNode(); null != entity ; entity = (ArgList) world.entities.nextCursor()) {
				       // Checked once for each visited entity, so an empty list passes with any
				       // mode; a mismatch is wrapped by the catch below.
				       if (mode != 1527330154) {
				    	   throw new IllegalStateException();
				       }
				
				       if(entity.isMouseEvent(2017908986)) {
				    	   if (mode != 1527330154) {
				    		   throw new IllegalStateException();
				    	   }
				
				    	   entity.unlinkAndNotify();
				    	   // Cleared after unlinking, so getOwnerState must still work on an
				    	   // entity that has left the list.
				    	   entity.getOwnerState((byte) 6).flagged = false;
				       }
				}
				
				// Reached only if the entity pass finished, so a mode failure leaves every task
				// linked.
				world.destroyTasks((byte)0);
			} catch (RuntimeException e) {
			    throw FriendsManager.wrapException(e, "pb.aq(" + ')');
		    }
		}
	}

	ArgList pollDeferred(byte b) {
		try {
		       return (ArgList) this.deferredEntities.takeFirst();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pb.ax(" + ')');
		}
	}

	public void addEntity(ArgList entity, int mode){
		try {
		       this.entities.addLast(entity);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pb.ag(" + ')');
		}
	}

	void addDeferred(ArgList entity, byte b){
		try {
		       this.deferredEntities.addLast(entity);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pb.af(" + ')');
		}
	}

	public static void destroyMarked(EntityWorld world){
		if(null == world){
			world.destroyStaged();
		} else {
			// Unlinks matching active entities but leaves flagged unchanged and keeps all tasks.
			for(ArgList entity = (ArgList) world.entities.nextNode(); null != entity ; entity = (ArgList) world.entities.nextCursor()) {
				if(entity.isMouseEvent(1622103029) && ArgList.computeKey(entity, (byte)37) == entity.getOwnerState((byte)27).owner) {
				      entity.unlinkAndNotify();
				}
			}
		}
	}

	void addStaged(ArgList entity, int mode){
		try {
		       this.stagedEntities.addLast(entity);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pb.ae(" + ')');
		}
	}

	public static void addTask(EntityWorld world, ObjectSpawn task, int mode){
		if(null == world){
			world.addTaskStaged( task, mode);
		} else {
			try {
			       world.tasks.addLast(task);
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "pb.aa(" + ')');
			}
		}
	}

	void stageEntity(ArgList entity){
		this.stagedEntities.addLast(entity);
	}

	ArgList nextEntity(int mode){
		try {
		       return (ArgList) this.entities.takeFirst();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pb.as(" + ')');
		}
	}

	ObjectSpawn nextTask(){
		return (ObjectSpawn) this.tasks.takeFirst();
	}

	void destroyTasks(byte b){
		try {
		       for(ObjectSpawn task = (ObjectSpawn) this.tasks.nextNode(); null != task; task = (ObjectSpawn) this.tasks.nextCursor()) {
		    	   // An empty task list passes with any b; otherwise b must be 0, and every caller
		    	   // in this class passes 0.
		    	   if (b != 0) {
		    		   throw new IllegalStateException();
		    	   }
		
		           task.unlinkAndNotify();
		       }
		} catch (RuntimeException e) {
		    throw FriendsManager.wrapException(e, "pb.ao(" + ')');
	    }
	}
	void queueDeferred(ArgList entity){
		this.deferredEntities.addLast(entity);
	}
	void queueEntity(ArgList entity){
		this.deferredEntities.addLast(entity);
	}
	public static void refreshAll(EntityWorld world){
		// Same pass as destroyAndReset, with no mode check, no exception wrapping and a different
		// isMouseEvent argument.
		for(ArgList entity = (ArgList) world.entities.nextNode(); null != entity ; entity = (ArgList) world.entities.nextCursor()) {
			if(entity.isMouseEvent(1544336821)) {
				entity.unlinkAndNotify();
				entity.getOwnerState((byte) 120).flagged = false;
			}
		}
		world.destroyTasks( (byte)0 );
	}
	
	public void addActive(ArgList entity){
		this.entities.addLast(entity);
	}
	void destroyByFlag(int mode){
		try {
			for(ArgList entity = (ArgList) this.entities.nextNode(); null != entity ; entity = (ArgList) this.entities.nextCursor()) {
				if(entity.isMouseEvent(1794994166)){
					// Checked only for entities that pass isMouseEvent, so mode is ignored when
					// none do; any value at or below -311046798 fails.
					if (mode <= -311046798) {
					       throw new IllegalStateException();
					}
		           
		           // Only entities whose computed key matches their owner state's owner are
		           // unlinked; flagged stays as it is.
		           if(ArgList.computeKey(entity,(byte) -28) == entity.getOwnerState((byte)63).owner){
		        	   if (mode <= -311046798) {
		                   throw new IllegalStateException();
		                }
		
		                entity.unlinkAndNotify();
		           }
				}
		    }
		} catch (RuntimeException e) {
		       throw FriendsManager.wrapException(e, "pb.av(" + ')');
		}
	}
	public static void destroyFlagged(EntityWorld world){
		// Same selection as destroyByFlag, but with no mode argument and no exception wrapping.
		for(ArgList entity = (ArgList) world.entities.nextNode(); null != entity ; entity = (ArgList) world.entities.nextCursor()) {
			if(entity.isMouseEvent(2035348043)){
				if(ArgList.computeKey(entity,(byte) -11) == entity.getOwnerState((byte)79).owner){
					entity.unlinkAndNotify();
				}
			}
				
			}
	}
	ArgList activeEntity(){
		return (ArgList) this.entities.takeFirst();
	}
	ArgList entityAtCursor(){
		return (ArgList) this.entities.takeFirst();
	}
	ArgList stagedEntity(){
		return (ArgList) this.stagedEntities.takeFirst();
	}
	ObjectSpawn currentTask(){
		return (ObjectSpawn)this.tasks.takeFirst();
	}
	/**
	 * For a non-null world this takes the staged head with takeFirst, while pollStagedShort uses
	 * pollNext instead.
	 */
	public static ArgList pollStaged(EntityWorld world, short s){
		if(null == world){
			return world.pollStagedShort( s );
		} else {
			try {
				return (ArgList) world.stagedEntities.takeFirst();
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "pb.ap(" + ')');
			}
		}
	}
	ObjectSpawn taskAtCursor(){
		return (ObjectSpawn) this.tasks.takeFirst();
	}
	void refreshActive(){
		for(ArgList entity = (ArgList) this.entities.nextNode(); null != entity ; entity = (ArgList) this.entities.nextCursor()) {
			   if(entity.isMouseEvent(1646250467)) {
			        entity.unlinkAndNotify();
			        entity.getOwnerState((byte) 72).flagged = false;
			   }
		}
		this.destroyTasks( (byte)0 );
	}
	/**
	 * disposeTasks and cleanupTasks unlink every task like destroyTasks(0), but without the
	 * argument check or wrapping.
	 */
	void disposeTasks(){
		for(ObjectSpawn task = (ObjectSpawn)this.tasks.nextNode(); null != task; task = (ObjectSpawn)this.tasks.nextCursor()){
			task.unlinkAndNotify();
		}
	}
	void cleanupTasks(){
		for(ObjectSpawn task = (ObjectSpawn)this.tasks.nextNode(); null != task; task = (ObjectSpawn)this.tasks.nextCursor()){
			task.unlinkAndNotify();
		}
	}
	/**
	 * Resets the actor's slotData: the flag is cleared and extraValue is set to a fixed constant.
	 */
	public static void resetCounters(Actor4 a4){
		a4.slotData.flagged = false;
		a4.slotData.extraValue = -2073032039;
	}
	void addWaiting(ArgList entity){
		this.deferredEntities.addLast(entity);
	}
	void addTaskStaged(ObjectSpawn task, int mode){
		try {
		       this.tasks.addLast(task);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pb.aa(" + ')');
		}
	}
	public static ObjectSpawn firstTask(EntityWorld world, byte b){
		if(null == world){
			world.nextTaskByte( b );
		} else {
			try {
				// For a non-null world this returns the task head, wrapping failures under the
				// same label as nextTaskByte.
				return (ObjectSpawn) world.tasks.takeFirst();
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "pb.al(" + ')');
			}
		}
		return null;
	}
	ObjectSpawn nextTaskByte(byte b){
		try {
		       return (ObjectSpawn) this.tasks.takeFirst();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pb.al(" + ')');
		}
	}
	public static ArgList firstDeferred(EntityWorld world){
		if(null == world){
			world.currentTask();
		}
		// Removes and returns the head of the deferred list via takeFirst.
		return (ArgList) world.deferredEntities.takeFirst();
	}
	
	/**
	 * The mode must equal 1527330154 once any entity is visited. Ready entities have their
	 * widget's flagged cleared. Tasks are unlinked after the pass.
	 */
	void destroyAndReset(int mode){
		try {
		       for(ArgList entity = (ArgList) this.entities.nextNode(); null != entity ; entity = (ArgList) this.entities.nextCursor()) {
		           if (mode != 1527330154) {
		               throw new IllegalStateException();
		           }
		
		           if(entity.isMouseEvent(2017908986)) {
		               if (mode != 1527330154) {
		                   throw new IllegalStateException();
		               }
		
		               entity.unlinkAndNotify();
		               entity.getOwnerState((byte) 6).flagged = false;
		           }
		       }
		
		       this.destroyTasks( (byte)0 );
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pb.aq(" + ')');
		}
	}

	ArgList pollStagedShort(short s){
		try {
		       return (ArgList) this.stagedEntities.pollNext();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pb.ap(" + ')');
		}
	}
	void destroyStaged(){
		for(ArgList entity = (ArgList) this.entities.nextNode(); null != entity; entity = (ArgList) this.entities.nextCursor()) {
			// Same condition as destroyMarked: flagged is not cleared and tasks are not unlinked.
			if(entity.isMouseEvent(1622103029) && ArgList.computeKey(entity, (byte)37) == entity.getOwnerState((byte)27).owner) {
				entity.unlinkAndNotify();
			}
		}
	}
}
