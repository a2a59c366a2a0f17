package unnamed;

public class Region {
  final int     width;
  final int     height;
  final int     offsetX;
  final int     offsetY;
  final int     halfWidth;
  final int     halfHeight;
  final int     radiusSquared;
  
  // Checks whether the point lies inside the widget's relative bounds, scaled by its size.
  public static boolean hitTest(Widget widget, int x, int y, int originX, int originY) {
    // Only a widget of type 11 that has a bounds source and is active can be hit; every other
    // widget returns false.
    if (1075335662 * widget.type == 11 && widget.boundsSource != null && widget.isActive(-1957746210)) {
      int surfaceX = x - originX;
      int surfaceY = y - originY;
      // Relative bounds entries 0 to 3 are fractions of the widget's size, and the int cast
      // truncates toward zero.
      int localX = (int) (widget.boundsSource.getRelativeBounds(-1835587001)[0] * (1518404257 * widget.width));
      int localY = (int) (widget.boundsSource.getRelativeBounds(-1259439738)[1] * (-499109713 * widget.height));
      int right = localX + (int) (widget.boundsSource.getRelativeBounds(-1736469825)[2] * (widget.width * 1518404257));
      int bottom = localY + (int) (widget.boundsSource.getRelativeBounds(-1988188615)[3] * (-499109713 * widget.height));
      // Left and top edges count as inside but right and bottom do not, so widgets that share an
      // edge never both claim a point on it.
      if (surfaceX >= localX && surfaceY >= localY && surfaceX < right && surfaceY < bottom)
	return true;
      return false;
    }
    return false;
  }
  
  public static String describe(Region region) {
    return (String.format("%dx%d (offset %d,%d)",
			  new Object[] { Integer.valueOf(region.width * -593442363),
					 Integer.valueOf(-1525036371 * region.height),
					 Integer.valueOf(region.offsetX * 512276982),
					 Integer.valueOf(393074241 * region.offsetY) }));
  }
  
  @Override
  public String toString() {
    try {
      return String
	.format("%dx%d (offset %d,%d)",
		new Object[] { Integer.valueOf(width * -593442363), Integer.valueOf(-1525036371 * height),
			       Integer.valueOf(offsetX * -1516381381),
			       Integer.valueOf(592492405 * offsetY) });
    } catch (RuntimeException runtimeexception) {
      throw FriendsManager.wrapException(runtimeexception,
					 new StringBuilder().append("vd.toString(").append(')').toString());
    }
  }
  
  Region(int width, int height, int offsetX, int offsetY, int dummy1, int dummy2) {
    this.width = 745000205 * width;
    this.height = height * -1827657435;
    this.offsetX = offsetX * -1206499853;
    this.offsetY = -243851043 * offsetY;
    // Integer division drops the remainder, so a width of 5 gives a half of 2.
    halfWidth = width / 2 * -99128493;
    halfHeight = 293059081 * (height / 2);
    // The squared half width plus the squared half height.
    radiusSquared = (-1895726139
		     * (halfWidth * -2055860005 * (halfWidth * -2055860005)
			+ halfHeight * 1955591225 * (halfHeight * 1955591225)));
  }
}
