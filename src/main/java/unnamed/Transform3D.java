/*
 * Holds a 3x4 affine transform as three rows, each made of three linear entries plus one
 * translation entry, and changes it in place. A rotation about X, Y or Z rewrites two of the rows
 * as cosine and sine mixes of their old values. That multiplies the rotation onto the left of the
 * current transform, so it acts after everything already applied, translation included. The
 * translate methods add to the translation column, which also acts last. Several reset methods
 * restore the identity, and the constructor starts from it through resetIdentity. A static packet
 * reader here reads two map values from a buffer and hands them to region loaders.
 */
package unnamed;

public class Transform3D {

  /**
   * Mixes row 0 (m00, m01, m02, tx) with row 1 using c = cos(angle) and s = sin(angle), angle in
   * radians: new row 0 = c*row0 - s*row1 and new row 1 = s*row0 + c*row1, while row 2 and tz stay
   * unchanged. Example: on the identity with angle pi/2, m01 becomes -1 and m10 becomes 1, so the
   * x axis maps to y.
   */
  void rotateZ(float par1) {
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    // Row 0 is copied first because each row 0 field is overwritten before the matching row 1
    // field is computed; without the copies, row 1 would mix in the new values instead of the old
    // ones.
    float var5 = m00;
    float var6 = m01;
    float var7 = m02;
    float var8 = tx;

    m00 = var3 * var5 - var4 * m10;
    m10 = var4 * var5 + var3 * m10;

    m01 = var3 * var6 - var4 * m11;
    m11 = var4 * var6 + var3 * m11;

    m02 = var3 * var7 - var4 * m12;
    m12 = var4 * var7 + var3 * m12;


    tx = var3 * var8 - var4 * ty;
    ty = var3 * ty + var4 * var8;
  }

  /**
   * Same scheme as rotateZ on rows 1 and 2: new row 1 = c*row1 - s*row2 and new row 2 = s*row1 +
   * c*row2, while row 0 and tx are untouched. Example: on the identity with angle pi/2, m12
   * becomes -1 and m21 becomes 1, so the y axis maps to z.
   */
  public void rotateX(float par1) {
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m10;
    float var6 = m11;
    float var7 = m12;
    float var8 = ty;

    m10 = var3 * var5 - var4 * m20;
    m20 = var3 * m20 + var4 * var5;

    m11 = var3 * var6 - var4 * m21;
    m21 = var4 * var6 + var3 * m21;

    m12 = var3 * var7 - var4 * m22;
    m22 = var4 * var7 + var3 * m22;

    ty = var3 * var8 - var4 * tz;
    tz = var4 * var8 + var3 * tz;
  }

  // par1 = instance
  public static String toText(Transform3D par1) {
    return par1 == null ? par1.toString() : par1.m00 + "," + par1.m01 + "," + par1.m02 + "," + par1.tx + "\n" + par1.m10 + "," + par1.m11 + "," + par1.m12 + "," + par1.ty + "\n" + par1.m20 + "," + par1.m21 + "," + par1.m22 + "," + par1.tz;
  }

  // par1 = rotation in radians
  // par2 = guard
  public void rotateXChecked(float par1, int par2) {
    try {
      // Performs the same row 1 and row 2 rotation as rotateX. Any RuntimeException raised inside
      // is passed to FriendsManager.wrapException with a tag, and the exception it returns is
      // thrown.
      float var3 = (float) Math.cos(par1);
      float var4 = (float) Math.sin(par1);
      float var5 = m10;
      float var6 = m11;
      float var7 = m12;
      float var8 = ty;

      m10 = var3 * var5 - var4 * m20;
      m20 = var3 * m20 + var4 * var5;

      m11 = var3 * var6 - var4 * m21;
      m21 = var4 * var6 + var3 * m21;

      m12 = var3 * var7 - var4 * m22;
      m22 = var4 * var7 + var3 * m22;

      ty = var3 * var8 - var4 * tz;
      tz = var4 * var8 + var3 * tz;
    } catch (RuntimeException var9) {
      throw FriendsManager.wrapException(var9, "uk.af(" + ')');
    }
  }

  public void translate(float par1, float par2, float par3) {
    // Only the translation column changes, so the shift applies after any earlier rotation.
    // Example: translating the identity by (1,2,3) and then calling rotateZ with pi/2 gives tx =
    // 0*1 - 1*2 = -2 and ty = 0*2 + 1*1 = 1, so the translation becomes about (-2,1,3).
    tx += par1;
    ty += par2;
    tz += par3;
  }

  public void rotateXQuiet(float par1) {
    // Delegates to rotateXChecked with a fixed int, so the result matches rotateX, with exceptions
    // wrapped.
    rotateXChecked(par1, -1085494967);
  }

  // par1 = dx
  // par2 = dy
  // par3 = dz
  // par4 = guard (-74)
  public void translateChecked(float par1, float par2, float par3, byte par4) {
    try {
      tx += par1;
      ty += par2;
      tz += par3;
    } catch (RuntimeException var6) {
      throw FriendsManager.wrapException(var6, "uk.as(" + ')');
    }
  }

  @Override
  public String toString() {
    try {
      // Prints the three rows, one per line, each as its three linear entries followed by its
      // translation entry; the identity prints as 1.0,0.0,0.0,0.0 then 0.0,1.0,0.0,0.0 then
      // 0.0,0.0,1.0,0.0.
      return m00 + "," + m01 + "," + m02 + "," + tx + "\n" + m10 + "," + m11 + "," + m12 + "," + ty + "\n" + m20 + "," + m21 + "," + m22 + "," + tz;
    } catch (RuntimeException var2) {
      throw FriendsManager.wrapException(var2, "uk.toString(" + ')');
    }
  }

  public void rotateYQuiet(float par1) {
    // Delegates to rotateY with a fixed int argument.
    rotateY(par1, 1361208399);
  }

  // par1 = guard (-16711936)
  void resetIdentity(int par1) {
    try {
      // Sets the linear part to the identity and the translation to zero, which discards every
      // earlier rotation and shift. clearMatrix, zeroMatrix and resetMatrix write the same twelve
      // values.
      m00 = 1.0F;
      m01 = 0.0F;
      m02 = 0.0F;
      tx = 0.0F;

      m10 = 0.0F;
      m11 = 1.0F;
      m12 = 0.0F;
      ty = 0.0F;

      m20 = 0.0F;
      m21 = 0.0F;
      m22 = 1.0F;
      tz = 0.0F;
    } catch (RuntimeException var3) {
      throw FriendsManager.wrapException(var3, "uk.ag(" + ')');
    }
  }

  public String toFormattedString() {
    // Builds the same three-line text as toString, without the exception wrapping.
    return m00 + "," + m01 + "," + m02 + "," + tx + "\n" + m10 + "," + m11 + "," + m12 + "," + ty + "\n" + m20 + "," + m21 + "," + m22 + "," + tz;
  }

  // par1 = rotation angle in radians
  // par2 = guard
  public void rotateY(float par1, int par2) {
    try {
      // Mixes rows 0 and 2 with the opposite sign pattern to rotateX and rotateZ: new row 0 =
      // c*row0 + s*row2 and new row 2 = c*row2 - s*row0, while row 1 and ty stay unchanged.
      // Example: on the identity with angle pi/2, m02 becomes 1 and m20 becomes -1, so the z axis
      // maps to x and the x axis maps to -z.
      float var3 = (float) Math.cos(par1);
      float var4 = (float) Math.sin(par1);
      float var5 = m00;
      float var6 = m01;
      float var7 = m02;
      float var8 = tx;

      m00 = var3 * var5 + var4 * m20;
      m20 = var3 * m20 - var4 * var5;

      m01 = var3 * var6 + var4 * m21;
      m21 = var3 * m21 - var4 * var6;

      m02 = var4 * m22 + var3 * var7;
      m22 = var3 * m22 - var4 * var7;

      tx = var3 * var8 + var4 * tz;
      tz = var3 * tz - var4 * var8;
    } catch (RuntimeException var9) {
      throw FriendsManager.wrapException(var9, "uk.ae(" + ')');
    }
  }

  void clearMatrix() {
    m00 = 1.0F;
    m01 = 0.0F;
    m02 = 0.0F;
    tx = 0.0F;

    m10 = 0.0F;
    m11 = 1.0F;
    m12 = 0.0F;
    ty = 0.0F;

    m20 = 0.0F;
    m21 = 0.0F;
    m22 = 1.0F;
    tz = 0.0F;
  }

  void zeroMatrix() {
    m00 = 1.0F;
    m01 = 0.0F;
    m02 = 0.0F;
    tx = 0.0F;

    m10 = 0.0F;
    m11 = 1.0F;
    m12 = 0.0F;
    ty = 0.0F;

    m20 = 0.0F;
    m21 = 0.0F;
    m22 = 1.0F;
    tz = 0.0F;
  }

  public void translateAll(float par1, float par2, float par3) {
    // Goes through translateChecked with the byte -74, so the offsets add to tx, ty and tz as they
    // do in translate.
    translateChecked(par1, par2, par3, (byte) -74);
  }

  public void reset() {
    // Matches resetIdentity and passes the same int the constructor uses.
    resetIdentity(-16711936);
  }

  // par1 = rotation angle in radians
  public void rotateXAlt(float par1) {
    // Same arithmetic as rotateX, working on rows 1 and 2.
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m10;
    float var6 = m11;
    float var7 = m12;
    float var8 = ty;

    m10 = var3 * var5 - var4 * m20;
    m20 = var3 * m20 + var4 * var5;

    m11 = var3 * var6 - var4 * m21;
    m21 = var4 * var6 + var3 * m21;

    m12 = var3 * var7 - var4 * m22;
    m22 = var4 * var7 + var3 * m22;

    ty = var3 * var8 - var4 * tz;
    tz = var4 * var8 + var3 * tz;
  }

  // par1 = rotation in radians
  public void rotateXTurn(float par1) {
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m10;
    float var6 = m11;
    float var7 = m12;
    float var8 = ty;

    m10 = var3 * var5 - var4 * m20;
    m20 = var3 * m20 + var4 * var5;

    m11 = var3 * var6 - var4 * m21;
    m21 = var4 * var6 + var3 * m21;

    m12 = var3 * var7 - var4 * m22;
    m22 = var4 * var7 + var3 * m22;

    ty = var3 * var8 - var4 * tz;
    tz = var4 * var8 + var3 * tz;
  }

  // par1 = rotation in radians
  void rotateZAlt(float par1) {
    // Same arithmetic as rotateZ, working on rows 0 and 1.
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m00;
    float var6 = m01;
    float var7 = m02;
    float var8 = tx;

    m00 = var3 * var5 - var4 * m10;
    m10 = var4 * var5 + var3 * m10;

    m01 = var3 * var6 - var4 * m11;
    m11 = var4 * var6 + var3 * m11;

    m02 = var3 * var7 - var4 * m12;
    m12 = var4 * var7 + var3 * m12;


    tx = var3 * var8 - var4 * ty;
    ty = var3 * ty + var4 * var8;
  }

  // par1 = rotation angle
  public void rotateXFast(float par1) {
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m10;
    float var6 = m11;
    float var7 = m12;
    float var8 = ty;

    m10 = var3 * var5 - var4 * m20;
    m20 = var3 * m20 + var4 * var5;

    m11 = var3 * var6 - var4 * m21;
    m21 = var4 * var6 + var3 * m21;

    m12 = var3 * var7 - var4 * m22;
    m22 = var4 * var7 + var3 * m22;

    ty = var3 * var8 - var4 * tz;
    tz = var4 * var8 + var3 * tz;
  }

  // par1 = rotation in radians
  public void rotateYAlt(float par1) {
    // Same arithmetic as rotateY, working on rows 0 and 2.
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m00;
    float var6 = m01;
    float var7 = m02;
    float var8 = tx;

    m00 = var3 * var5 + var4 * m20;
    m20 = var3 * m20 - var4 * var5;

    m01 = var3 * var6 + var4 * m21;
    m21 = var3 * m21 - var4 * var6;

    m02 = var4 * m22 + var3 * var7;
    m22 = var3 * m22 - var4 * var7;

    tx = var3 * var8 + var4 * tz;
    tz = var3 * tz - var4 * var8;
  }

  // par1 = instance
  // par2 = rotation in radians
  // par3 = guard
  public static void rotateZStatic(Transform3D par1, float par2, int par3) {
    if (par1 == null) {
      par1.rotateYSpin(par2, par3);

      return;
    }

    // For a non-null instance, applies the row 0 and row 1 rotation of rotateZ to that instance's
    // fields and wraps any RuntimeException.
    try {
      float var4 = (float) Math.cos(par2);
      float var5 = (float) Math.sin(par2);
      float var6 = par1.m00;
      float var7 = par1.m01;
      float var8 = par1.m02;
      float var9 = par1.tx;

      par1.m00 = var4 * var6 - var5 * par1.m10;
      par1.m10 = var5 * var6 + var4 * par1.m10;

      par1.m01 = var4 * var7 - var5 * par1.m11;
      par1.m11 = var5 * var7 + var4 * par1.m11;

      par1.m02 = var4 * var8 - var5 * par1.m12;
      par1.m12 = var5 * var8 + var4 * par1.m12;


      par1.tx = var4 * var9 - var5 * par1.ty;
      par1.ty = var4 * par1.ty + var5 * var9;
    } catch (RuntimeException var10) {
      throw FriendsManager.wrapException(var10, "uk.aa(" + ')');
    }
  }

  // par1 = rotation angle
  public void rotateYFast(float par1) {
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m00;
    float var6 = m01;
    float var7 = m02;
    float var8 = tx;

    m00 = var3 * var5 + var4 * m20;
    m20 = var3 * m20 - var4 * var5;

    m01 = var3 * var6 + var4 * m21;
    m21 = var3 * m21 - var4 * var6;

    m02 = var4 * m22 + var3 * var7;
    m22 = var3 * m22 - var4 * var7;

    tx = var3 * var8 + var4 * tz;
    tz = var3 * tz - var4 * var8;
  }

  // par1 = rotation angle
  public void rotateYTurn(float par1) {
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m00;
    float var6 = m01;
    float var7 = m02;
    float var8 = tx;

    m00 = var3 * var5 + var4 * m20;
    m20 = var3 * m20 - var4 * var5;

    m01 = var3 * var6 + var4 * m21;
    m21 = var3 * m21 - var4 * var6;

    m02 = var4 * m22 + var3 * var7;
    m22 = var3 * m22 - var4 * var7;

    tx = var3 * var8 + var4 * tz;
    tz = var3 * tz - var4 * var8;
  }

  void resetMatrix() {
    m00 = 1.0F;
    m01 = 0.0F;
    m02 = 0.0F;
    tx = 0.0F;

    m10 = 0.0F;
    m11 = 1.0F;
    m12 = 0.0F;
    ty = 0.0F;

    m20 = 0.0F;
    m21 = 0.0F;
    m22 = 1.0F;
    tz = 0.0F;
  }

  public void rotateZQuiet(float par1) {
    // Applies rotateZStatic to this instance; because this is never null, the rotation branch
    // there is the one that runs.
    rotateZStatic(this, par1, -1809934271);
  }

  // par1 = rotation angle
  void rotateZFast(float par1) {
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m00;
    float var6 = m01;
    float var7 = m02;
    float var8 = tx;

    m00 = var3 * var5 - var4 * m10;
    m10 = var4 * var5 + var3 * m10;

    m01 = var3 * var6 - var4 * m11;
    m11 = var4 * var6 + var3 * m11;

    m02 = var3 * var7 - var4 * m12;
    m12 = var4 * var7 + var3 * m12;


    tx = var3 * var8 - var4 * ty;
    ty = var3 * ty + var4 * var8;
  }

  // par1 = rotation angle in radians
  void rotateZTurn(float par1) {
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m00;
    float var6 = m01;
    float var7 = m02;
    float var8 = tx;

    m00 = var3 * var5 - var4 * m10;
    m10 = var4 * var5 + var3 * m10;

    m01 = var3 * var6 - var4 * m11;
    m11 = var4 * var6 + var3 * m11;

    m02 = var3 * var7 - var4 * m12;
    m12 = var4 * var7 + var3 * m12;


    tx = var3 * var8 - var4 * ty;
    ty = var3 * ty + var4 * var8;
  }

  // par1 = rotation angle
  void rotateZSpin(float par1) {
    float var3 = (float) Math.cos(par1);
    float var4 = (float) Math.sin(par1);
    float var5 = m00;
    float var6 = m01;
    float var7 = m02;
    float var8 = tx;

    m00 = var3 * var5 - var4 * m10;
    m10 = var4 * var5 + var3 * m10;

    m01 = var3 * var6 - var4 * m11;
    m11 = var4 * var6 + var3 * m11;

    m02 = var3 * var7 - var4 * m12;
    m12 = var4 * var7 + var3 * m12;


    tx = var3 * var8 - var4 * ty;
    ty = var3 * ty + var4 * var8;
  }

  public Transform3D() {
    // Starts each new instance as the identity. Without this call all twelve floats would keep
    // their default of 0, and every point would collapse to the origin.
    resetIdentity(-16711936);
  }

  public void shiftBy(float par1, float par2, float par3) {
    // Same effect as translate.
    tx += par1;
    ty += par2;
    tz += par3;
  }

  public void offsetBy(float par1, float par2, float par3) {
    tx += par1;
    ty += par2;
    tz += par3;
  }

  // par1 = buffer
  static final void readUpdate(ByteBuffer3 par1, int par2) {
    // Opens the packet on the buffer before any read. The matching endPacket sits inside the try
    // after both region calls, so if a read or a call throws, the exception is wrapped and
    // endPacket is not reached.
    client.beginPacket(par1);

    try {
      // The value read here is not kept.
      par1.readSignedShortLe((byte) 54);

      int var2 = par1.readShortOffsetLe(-551820439);
      int var3 = par1.readShortOffsetLe(-1982052835);

      // Both calls get the same map archive, and each passes the second value read before the
      // first one.
      Request.buildAreaIds(client.mapArchive, var3, var2, (byte) 61);
      Collision.updateRegion(client.mapArchive, var3, var2, false, (byte) 90);
      client.endPacket(par1);
    } catch (RuntimeException var5) {
      throw FriendsManager.wrapException(var5, "uk.df(" + ')');
    }
  }

  // par1 = rotation angle
  void rotateYSpin(float par1, int par2) {
    try {
      float var3 = (float) Math.cos(par1);
      float var4 = (float) Math.sin(par1);
      float var5 = m22;
      float var6 = m12;
      float var7 = m00;
      float var8 = ty;

      m20 = ty * var4 + var5 * var3;
      m10 = var3 * m22 - var5 * var4;

      m21 = var3 * var6 + tz * var4;
      m01 = var3 * m02 - var4 * var6;

      m22 = var4 * m01 + var7 * var3;
      ty = var3 * tx - var4 * var7;

      m02 = var8 * var3 + var4 * m00;
      tx = var3 * tz - var4 * var8;
    } catch (RuntimeException var9) {
      throw FriendsManager.wrapException(var9, "uk.ae(" + ')');
    }
  }

  /**
   * Row 0 of the linear part. Together with tx it gives the new x coordinate of a point as m00*x +
   * m01*y + m02*z + tx, and rows 1 and 2 give y and z the same way.
   */
  float m00;
  float m01;
  float m02;
  float m10;
  float m11;
  float m12;
  float m20;
  float m21;
  float m22;
  /**
   * Translation column: tx, ty and tz are the last entries of rows 0, 1 and 2. Rotations mix them
   * along with their rows, and the translate methods add to them.
   */
  float tx;
  float ty;
  float tz;

  static {
    new Transform3D();
  }

  /**
   * Built by the constructor, so it starts as the identity. The rotate, translate and reset
   * methods change their own instance in place, so calling any of them on this shared static
   * object changes what every other reader of it sees.
   */
  public static Transform3D IDENTITY = new Transform3D();

}
