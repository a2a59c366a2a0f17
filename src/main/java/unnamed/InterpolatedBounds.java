package unnamed;

/**
 * Class implementing animated (anim-controlled) positions and sizes.
 */
public class InterpolatedBounds extends ProgressBase {

   /**
    * Instantiates a new animated offset.
    *
    * @param startA the first start value
    * @param startB the second start value
    * @param startC the third start value
    * @param endA   the first end value
    * @param endB   the second end value
    * @param endC   the third end value
    * @param width  passed to the superclass
    * @param height passed to the superclass
    */
   public InterpolatedBounds(int startA, int startB, int startC, int endA, int endB, int endC, int width, int height) {
      // Each value is stored only in this scaled form; the getters read every field through a
      // further multiplier before interpolating.
      super(width, height);
      this.startA = 86706015 * startA;
      this.startB = startB * -2038552725;
      this.startC = startC * -537897623;
      this.endA = endA * -568801657;
      this.endB = endB * -1242417353;
      this.endC = endC * 1337707293;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getOffset(int)
    */
   @Override
   public int getOffset(int arg) {
      try {
         // Linear interpolation, start + (end - start) * fraction, e.g. start 10, end 30, fraction
         // 0.25 gives 15. Math.round rounds halves upward to a long, and the int cast drops high
         // bits for results outside int range.
         double fraction = getValue(-870099031);
         double v2 = 506270879 * startA + (1476730679 * endA - 506270879 * startA) * fraction;
         long lg = Math.round(v2);
         return (int) lg;
      }
      catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vp.ag(" + ')');
      }
   }

   /* (non-Javadoc)
    * @see ProgressBase#getCell(int)
    */
   @Override
   public int getCell(int arg) {
      try {
         double fraction = getValue(1321259808);
         // Same interpolation over the second pair; getTop, getBottom, getRight and getDepth
         // compute the identical value.
         double v2 = -536752829 * startB + (1575956103 * endB - -536752829 * startB) * fraction;
         long lg = Math.round(v2);
         return (int) lg;
      }
      catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vp.af(" + ')');
      }
   }

   /* (non-Javadoc)
    * @see ProgressBase#getFlags(byte)
    */
   @Override
   public int getFlags(byte arg) {
      try {
         double fraction = getValue(-687671945);
         // Interpolation over the third pair; getCount, getIndex and getSize compute the identical
         // value.
         double v2 = -592082215 * startC + (-2006626507 * endC - -592082215 * startC) * fraction;
         long lg = Math.round(v2);
         return (int) lg;
      }
      catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vp.ae(" + ')');
      }
   }

   /**
    * Returns true when the value is present or nothing was requested.
    */
   public static boolean isSettled(PendingValue pending) {
      // pending must be non-null; a request whose result is still null is the only unsettled case.
      return pending.result != null || null == pending.request;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getTop()
    */
   @Override
   public int getTop() {
      double fraction = getValue(-1522582096);
      double v2 = -536752829 * startB + (1575956103 * endB - -536752829 * startB) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getBottom()
    */
   @Override
   public int getBottom() {
      double fraction = getValue(548436578);
      double v2 = -536752829 * startB + (1575956103 * endB - -536752829 * startB) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getLeft()
    */
   @Override
   public int getLeft() {
      double fraction = getValue(-698805013);
      double v2 = 506270879 * startA + (1476730679 * endA - 506270879 * startA) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getRight()
    */
   @Override
   public int getRight() {
      double fraction = getValue(-815747823);
      double v2 = -536752829 * startB + (1575956103 * endB - -536752829 * startB) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getCount()
    */
   @Override
   public int getCount() {
      double fraction = getValue(-37561960);
      double v2 = -592082215 * startC + (-2006626507 * endC - -592082215 * startC) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getIndex()
    */
   @Override
   public int getIndex() {
      double fraction = getValue(1086973044);
      double v2 = -592082215 * startC + (-2006626507 * endC - -592082215 * startC) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getDepth()
    */
   @Override
   public int getDepth() {
      double fraction = getValue(133366066);
      double v2 = -536752829 * startB + (1575956103 * endB - -536752829 * startB) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getHeight()
    */
   @Override
   public int getHeight() {
      double fraction = getValue(707900951);
      double v2 = -592082215 * startC + (-2006626507 * endC - -592082215 * startC) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getY()
    */
   @Override
   public int getY() {
      double fraction = getValue(-1287480926);
      double v2 = 506270879 * startA + (1476730679 * endA - 506270879 * startA) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getX()
    */
   @Override
   public int getX() {
      double fraction = getValue(-1651311966);
      // getOffset, getX and getWidth share this expression over the first pair.
      double v2 = 506270879 * startA + (1476730679 * endA - 506270879 * startA) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getWidth()
    */
   @Override
   public int getWidth() {
      double fraction = getValue(-1265548495);
      double v2 = 506270879 * startA + (1476730679 * endA - 506270879 * startA) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /* (non-Javadoc)
    * @see ProgressBase#getSize()
    */
   @Override
   public int getSize() {
      double fraction = getValue(945030654);
      double v2 = -592082215 * startC + (-2006626507 * endC - -592082215 * startC) * fraction;
      long lg = Math.round(v2);
      return (int) lg;
   }

   /**
    * The first start value.
    */
   int startA = 0;

   /**
    * The second start value.
    */
   int startB = 0;

   /**
    * The third start value.
    */
   int startC = 0;

   /**
    * The first end value.
    */
   int endA = 0;

   /**
    * The second end value.
    */
   int endB = 0;

   /**
    * The third end value.
    */
   int endC = 0;

}
