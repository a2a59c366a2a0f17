/*
 * Moves a point along the circular arc through three given points, or holds it on the last point
 * when the three lie on one line. The constructor works out the centre, radius and start and end
 * angles once. Each coordinate getter puts the progress value t from getValue into startAngle + t
 * * (endAngle - startAngle) and rounds the cosine (x) or sine (y) point on that circle. The other
 * getters blend linearly, with the same t, between terms built from startIndex and steps.
 */
package unnamed;

public class ArcTween extends ProgressBase {

   static String label;
   int startIndex;
   int steps = 0;
   double centerX;
   double centerY;
   double radius;
   double startAngle;
   double endAngle;

   @Override
   public int getIndex() {
      return (int)Math.round((double)(1947808012 * this.startIndex - -208960231 * this.steps) * this.getValue(904338708) + (double)(this.steps * 88290498));
   }

   @Override
   public int getSize() {
      // This is a linear blend. At t = 0 the result is the rounded steps term alone, and as t
      // grows it moves along the bracketed difference. getFlags and getCount repeat this exact
      // expression.
      return (int)Math.round((double)(1277186701 * this.startIndex - -789607431 * this.steps) * this.getValue(-1097862978) + (double)(this.steps * -789607431));
   }

   @Override
   public int getCell(int dummy) {

      try {
         double t = this.getValue(-327003291);
         // Gives the y position on the arc. getTop, getRight, getBottom and getDepth compute the
         // same value.
         return (int)Math.round(this.centerY + this.radius * Math.sin(this.startAngle + t * (this.endAngle - this.startAngle)));
      } catch (RuntimeException e) {
         // Runtime failures are rethrown through FriendsManager.wrapException with a fixed tag
         // string attached.
         throw FriendsManager.wrapException(e, "vi.af(" + ')');
      }

   }

   @Override
   public int getFlags(byte dummy) {

      try {
         return (int)Math.round((double)(1277186701 * this.startIndex - -789607431 * this.steps) * this.getValue(2002069750) + (double)(this.steps * -789607431));
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vi.ae(" + ')');
      }

   }

   public ArcTween(int x0, int y0, int steps, int x2, int y2, int startIndex, int x1, int y1, int width, int height) {
      super(width, height);
      // The geometry starts at zero. The collinear branch therefore keeps radius 0, so every
      // coordinate getter returns the end point.
      this.startIndex = 0;
      this.centerX = 0.0D;
      this.centerY = 0.0D;
      this.radius = 0.0D;
      this.startAngle = 0.0D;
      this.endAngle = 0.0D;
      this.steps = steps * 1669547593;
      this.startIndex = -1964982203 * startIndex;
      // The points are collinear when the cross product of the two chord vectors is zero. For
      // (0,0), (1,1), (2,2) both sides are 1 * 1, so the point simply sits at (2,2).
      boolean isLinear = (x1 - x0) * (y2 - y1) == (x2 - x1) * (y1 - y0);
      if(isLinear) {
         this.centerX = (double)x2;
         this.centerY = (double)y2;
      } else {
         double midX0 = (double)((float)(x1 + x0) / 2.0F);
         double midY0 = (double)((float)(y0 + y1) / 2.0F);
         double midX1 = (double)((float)(x1 + x2) / 2.0F);
         double midY1 = (double)((float)(y2 + y1) / 2.0F);
         // These are the slopes of the perpendicular bisectors, the negative reciprocal of each
         // chord's slope. A horizontal chord makes one of them infinite, and the y1 == y0 and y2
         // == y1 tests below route around that case.
         double slope0 = -1.0D * (double)(x1 - x0) / (double)(y1 - y0);
         double slope1 = -1.0D * (double)(x2 - x1) / (double)(y2 - y1);
         // centre of the circle through the three points: where the perpendicular bisectors meet
         this.centerX = y1 == y0 ? midX0 : (y2 == y1 ? midX1 : (midY1 + (slope0 * midX0 - midX1 * slope1) - midY0) / (slope0 - slope1));
         // Substitutes centerX into a non-vertical bisector's line.
         this.centerY = y1 == y0 ? slope1 * (this.centerX - midX1) + midY1 : slope0 * (this.centerX - midX0) + midY0;
         // For (0,0), (1,1), (2,0) the bisector slopes are -1 and 1, which puts the centre at
         // (1,0) with radius 1. The start, middle and end angles are then pi, pi/2 and 0, and no
         // turn is added.
         this.radius = Math.sqrt(Math.pow(this.centerX - (double)x0, 2.0D) + Math.pow(this.centerY - (double)y0, 2.0D));
         this.startAngle = Math.atan2((double)y0 - this.centerY, (double)x0 - this.centerX);
         double mid = Math.atan2((double)y1 - this.centerY, (double)x1 - this.centerX);
         this.endAngle = Math.atan2((double)y2 - this.centerY, (double)x2 - this.centerX);
         // If the middle angle lies between start and end in neither direction, the direct sweep
         // would miss the middle point. So endAngle moves a full turn: up when start > end, down
         // otherwise. With start 3, mid -3 and end 2, end becomes about 8.28, and the sweep from 3
         // then passes -3 + 2*pi, about 3.28.
         if(!(this.startAngle <= mid && mid <= this.endAngle) && (this.endAngle > mid || mid > this.startAngle)) {
            this.endAngle += 3.141592653589793D * (double)(this.startAngle - this.endAngle > 0.0D?2:-2);
         }
      }

   }

   @Override
   public int getWidth() {
      // Gives the x position on the arc. getY, getLeft, getOffset and getX compute the same value.
      return (int)Math.round(this.centerX + this.radius * Math.cos(this.startAngle + this.getValue(1149633658) * (this.endAngle - this.startAngle)));
   }

   @Override
   public int getY() {
      return (int)Math.round(this.centerX + this.radius * Math.cos(this.startAngle + this.getValue(-1733368250) * (this.endAngle - this.startAngle)));
   }

   @Override
   public int getLeft() {
      return (int)Math.round(this.centerX + this.radius * Math.cos(this.startAngle + this.getValue(820913173) * (this.endAngle - this.startAngle)));
   }

   @Override
   public int getTop() {
      return (int)Math.round(this.centerY + this.radius * Math.sin(this.startAngle + this.getValue(561514487) * (this.endAngle - this.startAngle)));
   }

   @Override
   public int getRight() {
      return (int)Math.round(this.centerY + this.radius * Math.sin(this.startAngle + this.getValue(-1332858861) * (this.endAngle - this.startAngle)));
   }

   @Override
   public int getBottom() {
      return (int)Math.round(this.centerY + this.radius * Math.sin(this.startAngle + this.getValue(-1542400690) * (this.endAngle - this.startAngle)));
   }
   
   static final void playClick(int dummy) {

      try {
         // Copies the renderer's effects and area volumes into the handler in a single call. The
         // argument is not used.
         Slot2.handler.setEffectsAndAreaVolumes(Skeleton.renderer.getEffectsVolume((byte)-73), Skeleton.renderer.getAreaVolume((byte)32), 1333189484);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vi.gp(" + ')');
      }
   }
	
	@Override
	public int getOffset(int dummy) {

		try {
			return (int)Math.round(this.centerX + this.radius * Math.cos(this.startAngle + this.getValue(272016467) * (this.endAngle - this.startAngle)));
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vi.ag(" + ')');
		}
	}
	
	@Override
	public int getDepth() {
		return (int)Math.round(this.centerY + this.radius * Math.sin(this.startAngle + this.getValue(352782370) * (this.endAngle - this.startAngle)));
	}
	
	@Override
	public int getHeight() {
		return (int)Math.round((double)(1277186701 * this.startIndex - 1279889704 * this.steps) * this.getValue(-1563311884) + (double)(this.steps * -1650944865));
	}
	
	@Override
	public int getCount() {
		return (int)Math.round((double)(1277186701 * this.startIndex - -789607431 * this.steps) * this.getValue(1418179754) + (double)(this.steps * -789607431));
	}
	
	@Override
	public int getX() {
		return (int)Math.round(this.centerX + this.radius * Math.cos(this.startAngle + this.getValue(1583315000) * (this.endAngle - this.startAngle)));
	}

}
