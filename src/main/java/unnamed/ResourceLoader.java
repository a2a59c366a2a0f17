/*
 * Starts one CallableTask over source and sink on a private single-thread executor as soon as it
 * is built. Callers poll with isDone or block in one of the get-style methods, which turn any
 * failure into null. The shutdown methods stop the executor and drop it. The class also holds
 * unrelated statics: a scene queue flush, a preferences-file opener and a packer of hue,
 * saturation and lightness.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ResourceLoader {
	/** The archive of animation keyframes. */
	static GroupLoader keyframeArchive;

	  final ByteBuffer3 source;
	  final Encoder sink;
	  
	  /**
	   * Future from submitTask; get on it blocks until the task finishes.
	   */
	  Future pending;
	  /**
	   * A single thread, so submitted tasks run one at a time in order.
	   */
	  ExecutorService executor = Executors.newSingleThreadExecutor();
	  static GroupLoader sharedUi;
	  static final int DEFAULT_LEVEL = 17;
	  static final int MAX_SIZE = 8;
	  
	  final static void flushAll(int guard) {
	    try {
	      // Passes every entry of client.dv to SceneDecoder.processQueue in iteration order.
	      Iterator iterator = client.dv.iterator();

	      while(iterator.hasNext()) {
	        if(guard <= -40252306) {
	          throw new IllegalStateException();
	        }

	        WorldView2 entry = (WorldView2)iterator.next();
	        SceneDecoder.processQueue(entry, (byte)0);
	      }

	    } catch (RuntimeException e) {
	      throw FriendsManager.wrapException(e, "al.ex(" + ')');
	    }
	  }
	  
	  void submitTask(byte flag) {
	    try {
	      // Replaces pending with the future of a fresh CallableTask.
	      this.pending = this.executor.submit(new CallableTask(this, this.source, this.sink));
	    } catch (RuntimeException e) {
	    	  throw FriendsManager.wrapException(e, "al.aa(" + ')');
	    }
	  }
	  
	  public ByteBuffer3 getResult(int flag) {
	    try {
	      try {
	        // Any exception from get, including interruption or a failed task, yields null rather
	        // than propagating.
	        return (ByteBuffer3)this.pending.get();
	      } catch (Exception e) {
	        return null;
	      }
	    } catch (RuntimeException e) {
	      throw FriendsManager.wrapException(e, "al.ae(" + ')');
	    }
	  }
	  
	  public ResourceLoader(ByteBuffer3 source, Encoder sink) {
	    this.source = source;
	    this.sink = sink;
	    // Work starts here, so pending is set before any caller can read it.
	    this.submitTask((byte)-12);
	  }
	  
	  public static ByteBuffer3 peekResult(ResourceLoader loader) {
	    try {
	      return (ByteBuffer3)loader.pending.get();
	    } catch (Exception e) {
	      return null;
	    }
	  }
	  
	  public static ByteBuffer3 awaitResult(ResourceLoader loader) {
	    if(null == loader) {
	      loader.stopExecutor();
	    }

	    try {
	      return (ByteBuffer3)loader.pending.get();
	    } catch (Exception e) {
	      return null;
	    }
	  }

	  public ByteBuffer3 fetchResult() {
	    try {
	      return (ByteBuffer3)this.pending.get();
	    } catch (Exception e) {
	      return null;
	    }
	  }
	  
	  public static void shutdownStatic(ResourceLoader loader) {
		    // shutdown accepts no new tasks, and nulling executor means submitTask must not be
		    // called afterwards.
		    loader.executor.shutdown();
		    loader.executor = null;
		  }

		  public void stopExecutor() {
		    this.executor.shutdown();
		    this.executor = null;
		  }

		  public void shutdown() {
		    this.executor.shutdown();
		    this.executor = null;
		  }

		  public void shutdownQuietly(int flag) {
		    try {
		      this.executor.shutdown();
		      this.executor = null;
		    } catch (RuntimeException e) {
		      throw FriendsManager.wrapException(e, "al.af(" + ')');
		    }
		  }

		  public boolean isDone(int flag) {
		    try {
		      // Non-blocking, so callers can poll this before calling a get method.
		      return this.pending.isDone();
		    } catch (RuntimeException e) {
		      throw FriendsManager.wrapException(e, "al.ag(" + ')');
		    }
		  }
		  
		  public static int scaleByMode(Entity4 entity, int value) {
			    // Alignment 0 gives 0, 1 gives half (15 gives 7 by integer division), 2 gives the
			    // value unchanged, and anything else gives 0.
			    switch(entity.alignment * -1042239809) {
			    case 0:
			      return 0;
			    case 1:
			      return value / 2;
			    case 2:
			      return value;
			    default:
			      return 0;
			    }
			  }

	  public static FixedSizeFileStore openPreferences(String suffix, String gameName, boolean skipLegacy, byte guard) {
	    try {
	      // The preferred file lives in the cache directory; if it exists and opens, it is
	      // returned at once.
	      File file = new File(ResourceIndex.cacheFile, "preferences" + suffix + ".dat");
	      if(file.exists()) {
	        try {
	          return new FixedSizeFileStore(file, "rw", 10000L);
	        } catch (IOException e) {
	          // An open failure is ignored, so the legacy lookup below is tried next.
	          ;
	        }
	      }

	      String buildSuffix = "";
	      // Chooses a build suffix: "_rc" when the product is 33, "_wip" when it is 34, otherwise
	      // empty.
	      if(33 == 195365197 * ScaleLevel.activeCount) {
	        if(guard != -1) {
	          throw new IllegalStateException();
	        }

	        buildSuffix = "_rc";
	      } else if(34 == ScaleLevel.activeCount * 195365197) {
	        if(guard != -1) {
	          throw new IllegalStateException();
	        }

	        buildSuffix = "_wip";
	      }

	      // The legacy file is only tried when skipLegacy is false and the file exists.
	      File legacyFile = new File(TerrainProjector.menuText, "jagex_" + gameName + "_preferences" + suffix + buildSuffix + ".dat");
	      if(!skipLegacy) {
	        if(guard != -1) {
	          throw new IllegalStateException();
	        }

	        if(legacyFile.exists()) {
	          if(guard != -1) {
	            throw new IllegalStateException();
	          }

	          try {
	            return new FixedSizeFileStore(legacyFile, "rw", 10000L);
	          } catch (IOException e) {
	            ;
	          }
	        }
	      }

	      try {
	        // Last resort: opens the cache-directory file, and a failure here becomes a
	        // RuntimeException.
	        return new FixedSizeFileStore(file, "rw", 10000L);
	      } catch (IOException e) {
	        throw new RuntimeException();
	      }
	    } catch (RuntimeException e) {
	      throw FriendsManager.wrapException(e, "al.as(" + ')');
	    }
	  }
	  
	  final static int packKey(int hue, int saturation, int lightness, int guard) {
	    try {
	      // Saturation is halved once for each threshold lightness exceeds, up to four times.
	      // Example: hue 128, saturation 200, lightness 200 halves twice to 50, giving
	      // (32<<10)+(1<<7)+100 = 32996.
	      if(lightness > 179) {
	        if(guard == 1910514078) {
	          throw new IllegalStateException();
	        }

	        saturation /= 2;
	      }

	      if(lightness > 192) {
	        if(guard == 1910514078) {
	          throw new IllegalStateException();
	        }

	        saturation /= 2;
	      }

	      if(lightness > 217) {
	        if(guard == 1910514078) {
	          throw new IllegalStateException();
	        }

	        saturation /= 2;
	      }

	      if(lightness > 243) {
	        saturation /= 2;
	      }

	      // Packs hue/4 from bit 10 upward, saturation/32 at bit 7 and lightness/2 in the low
	      // bits.
	      return (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
	    } catch (RuntimeException e) {
	      throw FriendsManager.wrapException(e, "al.ay(" + ')');
	    }
	  }

}
