/*
 * Path-search node holding cost, direction and tile fields, along with its own open and closed
 * lists. tileX and tileY are the values NodeDistanceComparator measures.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class PathNode2
{
  public boolean  blocked;
  public int      depth;
  public int      heuristic;
  public int      parentDir;
  public int      gCost;
//
//Coordinates compared against the camera position in NodeDistanceComparator.
//
  public int      tileX;
  public int      tileY; 
  /**
   * Both default to 1024 and are not read in this class.
   */
  public int      gridSize = 1024; 
  public int capacity = 1024;
  /**
   * Each node gets its own new raw lists, which take elements of any type.
   */
  public List closedList = new ArrayList<>();
  public List openList = new ArrayList<>();
  
  public PathNode2() {
  }
  
  public static String nameOf(ArgList info) {
	    return info.name;
	  }
}
