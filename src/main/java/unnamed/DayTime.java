/*
 * Keeps the current and scene world views and a cache of time zones. Loading the class looks up
 * Europe/London once, stores it in timeZones under lock, and creates a Calendar in that zone,
 * which is not kept.
 */
package unnamed;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

@Preview
public final class DayTime {
   public static final int VALUE_11745 = 11745;
   public static final long MILLIS_PER_DAY = 86400000L;
   static final HashMap timeZones = new HashMap();
   public static final int VALUE_1009 = 1009;
   static int scratchValue;
   public static final int VALUE_43 = 43;
   public static final int VALUE_99 = 99;
   public static WorldView2 currentEntry;
   /** The scene built for the 104 by 104 tile map. */
   static WorldView2 sceneData;

   static {
      TimeZone timeZone;
      synchronized (timeZones) {
         TimeZone zone = (TimeZone)timeZones.get("Europe/London");
         if(null == zone) {
            zone = TimeZone.getTimeZone("Europe/London");
            timeZones.put("Europe/London", zone);
         }
         timeZone = zone;
      }
      Calendar.getInstance(timeZone);
   }

   public static int getCell(Layouter layouter, int column, int row) {
      // Cells are stored row by row with 64 per row, so column 5 of row 2 reads index 133. A
      // column of 64 or more reads into the next row.
      return layouter.cells[64 * row + column];
   }

   DayTime() throws Throwable {
      throw new Error();
   }

}
