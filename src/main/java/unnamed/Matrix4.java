/*
 * Matrix4 stores a 4×4 float matrix in sixteen fields, m0 to m15, and offers identity, zero,
 * scale, diagonal, rotation and pose setters, products, sums, inverse, determinant, Euler-angle
 * and scale extraction, and point transforms. Many operations come in near-identical instance,
 * static and "checked" forms; the checked ones catch a RuntimeException and throw whatever
 * FriendsManager.wrapException returns, tagged with a short string. A static pool guarded by its
 * own array lock hands out identity-reset or copied matrices and takes them back, so a caller must
 * stop using a matrix after returning it. Matrices are read from a ByteBuffer3 either as sixteen
 * raw floats or, in compact form, as six shorts built into a Transform3D. A separate sixteen-entry
 * values array backs the array-based add, copy, equality, hash and print methods, and those
 * methods never touch m0 to m15.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

import net.runelite.api.TextureProvider;

public final class Matrix4 {
   final static float EPSILON = 1.0E-4F;

   public static final int SIZE_HINT = 56;
   // pool size kept in scaled form: count * -663597993, read back as 1349082983 * poolSize
   public static int poolSize;
   // pool capacity is poolLimit * -1725679415
   static final int poolLimit;
   /**
    * Stack of idle matrices: slots 0 to count-1 hold reusable instances and the top is at count-1.
    * Every pool method synchronizes on this array, so the scaled poolSize is read and updated
    * under that lock.
    */
   public static final Matrix4[] pool;

   /**
    * A point (x, y, z) maps to x·(m0,m1,m2) + y·(m4,m5,m6) + z·(m8,m9,m10) + (m12,m13,m14). Its
    * homogeneous w is x·m3 + y·m7 + z·m11 + m15. m12 to m14 hold translation, and m3, m7 and m11
    * are zero for an affine matrix.
    */
   public float m0, m1, m2, m3;
   public float m4, m5, m6, m7;
   public float m8, m9, m10, m11;
   public float m12, m13, m14, m15;
   /**
    * Storage kept apart from m0 to m15. Field setters such as setIdentity or multiplyInPlace leave
    * it alone, and array methods such as addValues, copyValues or valuesEqual ignore the fields.
    */
   public float[] values = new float[16];

   public static Matrix4 sharedInstance;

   static {
      new Matrix4();
      // A scaled value of zero means a count of zero, because zero times the read-back multiplier
      // is still zero.
      poolSize = 0;
      poolLimit = -816441456;
      pool = new Matrix4[poolLimit * -1725679415];
      sharedInstance = new Matrix4();
   }

   /**
    * Java starts float fields at 0, so setting only the diagonal to 1 gives the identity. The
    * values array starts as sixteen zeros whatever the fields hold.
    */
   public Matrix4() {
      m0 = m5 = m10 = m15 = 1;
   }

   /**
    * Only m0 to m15 are copied from other, through setFrom; this instance's values array stays all
    * zeros.
    */
   public Matrix4(Matrix4 other) {
      copyFrom(other);
   }

   /**
    * Fills the fields through readFromSource, using the compact six-short pose encoding or sixteen
    * raw floats depending on isCompact.
    */
   public Matrix4(ByteBuffer3 buffer, boolean isCompact) {
      readFromBuffer(buffer, isCompact);
   }

   /**
    * Pops the top pooled matrix and resets it to identity, or builds a new identity matrix when
    * the pool is empty. Trace with count 3: the count drops to 2 and pool[2] is reset and
    * returned. The caller then owns it until it is handed back through release or recycle.
    */
   public static Matrix4 acquire() {
      synchronized (pool) {
         // An empty pool is never waited on; the new matrix is not recorded in the pool until a
         // release pushes it.
         if (0 == 1349082983 * poolSize) {
            return new Matrix4();
         }
         // The count is decremented first, so the new count is also the index of the popped slot.
         // That slot keeps its reference until a later release overwrites it, so the same object
         // must not be handed back twice.
         setIdentityOf(pool[(poolSize -= -663597993) * 1349082983], (byte) 85);
         return pool[1349082983 * poolSize];
      }
   }

   /**
    * Pushes this matrix onto the pool when there is room; when the pool is full the matrix is
    * simply not kept. A flags value other than 1334220819 makes the push throw
    * IllegalStateException, which reaches the caller through FriendsManager.wrapException.
    * releaseToPool passes the expected value.
    */
   public void release(int flags) {
      try {
         synchronized (pool) {
            // The flag is checked only inside this branch, so with a full pool any flags value
            // returns quietly.
            if (1349082983 * poolSize < -1725679415 * poolLimit) {
               if (flags != 1334220819) {
                  throw new IllegalStateException();
               }
               // Adding 663597993 moves the scaled size up by one count, and the slot written is
               // the old count. Example: with count 2, the count becomes 3 and this is stored in
               // pool[2], where the next acquire will find it.
               pool[(poolSize -= 663597993) * 1349082983 - 1] = this;
            }
         }
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.af(" + ')');
      }
   }

   /**
    * Returns three angles in radians. Element 1 comes from m2, element 0 from the (m6, m10) pair
    * and element 2 from the (m1, m0) pair. Identity gives {0, 0, 0}: m2 = 0, so result[1] = 0, the
    * cosine is 1, and both atan2 calls see (0, 1).
    */
   float[] extractEulerAngles() {
      float[] result = new float[3];
      // With |m2| below 0.999 the middle angle lies strictly inside ±π/2, so its cosine is
      // positive and well away from zero.
      if (m2 < .999 && m2 > -.999) {
         result[1] = (float) -Math.asin(m2);
         double tmpC = Math.cos(result[1]);
         // Both atan2 arguments are divided by the same positive cosine, so the returned angle is
         // the same as without the division.
         result[0] = (float) Math.atan2(m6 / tmpC, m10 / tmpC);
         result[2] = (float) Math.atan2(m1 / tmpC, m0 / tmpC);
      } else {
         // Near |m2| = 1 the first and third angles cannot be told apart. The first is pinned to 0
         // and the third takes the whole rotation from m9 and m5. The middle angle becomes
         // atan2(m2, 0), which is +π/2 for positive m2 and −π/2 for negative m2.
         result[0] = 0;
         result[1] = (float) Math.atan2(m2, 0);
         result[2] = (float) Math.atan2(-m9, m5);
      }
      return result;
   }

   /**
    * Same decomposition as getEulerAngles, but element 0 comes from m6, element 1 from (m2, m10)
    * and element 2 from (m4, m5). It adds a parameter check in the m6 < 0 degenerate case, and any
    * RuntimeException is rethrown through FriendsManager.wrapException.
    */
   public float[] eulerAnglesChecked(int i) {
      try {
         float[] angles = new float[3];
         // If rounding pushes |m6| above 1, asin returns NaN. Then abs(cos(NaN)) > 0.005 is false,
         // so the degenerate branch runs while angles[0] stays NaN.
         angles[0] = (float) (-Math.asin((double) this.m6));
         // A cosine at or below 0.005 means |m6| is above about 0.9999875, since sqrt(1 −
         // 0.9999875²) ≈ 0.005. There the (m2, m10) and (m4, m5) pairs are too small to give a
         // stable angle.
         if (Math.abs(Math.cos((double) angles[0])) > 0.005) {
            angles[1] = (float) Math.atan2((double) this.m2, (double) this.m10);
            angles[2] = (float) Math.atan2((double) this.m4, (double) this.m5);
         } else {
            if (this.m6 < 0.0F) {
               // Only reached when m6 is negative in the degenerate case. Any i at or above
               // -2088184237 throws here, so callers in this document pass a value below it.
               if (i >= -2088184237) {
                  throw new IllegalStateException();
               }
               angles[1] = (float) Math.atan2((double) this.m1, (double) this.m0);
            } else {
               angles[1] = (float) (-Math.atan2((double) this.m1, (double) this.m0));
            }
            angles[2] = 0.0F;
         }

         return angles;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, new StringBuilder().append("ud.as(").append(')').toString());
      }
   }

   /**
    * Copies m0 to m15 into target slots 0 to 15 in order. An array shorter than 16 gets its
    * leading slots written before ArrayIndexOutOfBoundsException is thrown.
    */
   public void writeTo(float[] values) {
      values[0] = m0;
      values[1] = m1;
      values[2] = m2;
      values[3] = m3;
      values[4] = m4;
      values[5] = m5;
      values[6] = m6;
      values[7] = m7;
      values[8] = m8;
      values[9] = m9;
      values[10] = m10;
      values[11] = m11;
      values[12] = m12;
      values[13] = m13;
      values[14] = m14;
      values[15] = m15;
   }

   /**
    * Produces the all-zero matrix, not the identity, so m15 also becomes 0 and a later project
    * call would divide by zero.
    */
   public void clearAll(short m) {
      try {
         m0 = 0f;
         m1 = 0f;
         m2 = 0f;
         m3 = 0f;
         m4 = 0f;
         m5 = 0f;
         m6 = 0f;
         m7 = 0f;
         m8 = 0f;
         m9 = 0f;
         m10 = 0f;
         m11 = 0f;
         m12 = 0f;
         m13 = 0f;
         m14 = 0f;
         m15 = 0f;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ap(" + ')');
      }
   }

   /**
    * Overwrites everything with a pure scale: identity first, then x, y and z on the diagonal. Any
    * earlier rotation or translation is lost and m15 stays 1. Example: (2, 3, 4) maps the point
    * (1, 1, 1) to (2, 3, 4).
    */
   public void setScale(float x, float y, float z, byte i) {
      try {
         setIdentityOf(this, (byte) 19);
         this.m0 = x;
         this.m5 = y;
         this.m10 = z;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ao(" + ')');
      }
   }

   /**
    * Replaces this with the row-major product this × mat. Under the point mapping above, the
    * result applies the old this first and then mat. Example: a scale by 2 followed by mat
    * translating m12 = 5 maps x = 1 to 7.
    */
   public void multiplyInPlace(final Matrix4 mat) {
      // All sixteen results are computed before any field is written, because each output reads
      // four fields of this. Passing this itself as mat therefore squares the matrix correctly.
      float v_m0 = this.m0 * mat.m0 + this.m1 * mat.m4 + this.m2 * mat.m8 + this.m3 * mat.m12;
      float v_m1 = this.m0 * mat.m1 + this.m1 * mat.m5 + this.m2 * mat.m9 + this.m3 * mat.m13;
      float v_m2 = this.m0 * mat.m2 + this.m1 * mat.m6 + this.m2 * mat.m10 + this.m3 * mat.m14;
      float v_m3 = this.m0 * mat.m3 + this.m1 * mat.m7 + this.m2 * mat.m11 + this.m3 * mat.m15;
      float v_m4 = this.m4 * mat.m0 + this.m5 * mat.m4 + this.m6 * mat.m8 + this.m7 * mat.m12;
      float v_m5 = this.m4 * mat.m1 + this.m5 * mat.m5 + this.m6 * mat.m9 + this.m7 * mat.m13;
      float v_m6 = this.m4 * mat.m2 + this.m5 * mat.m6 + this.m6 * mat.m10 + this.m7 * mat.m14;
      float v_m7 = this.m4 * mat.m3 + this.m5 * mat.m7 + this.m6 * mat.m11 + this.m7 * mat.m15;
      float v_m8 = this.m8 * mat.m0 + this.m9 * mat.m4 + this.m10 * mat.m8 + this.m11 * mat.m12;
      float v_m9 = this.m8 * mat.m1 + this.m9 * mat.m5 + this.m10 * mat.m9 + this.m11 * mat.m13;
      float v_m10 = this.m8 * mat.m2 + this.m9 * mat.m6 + this.m10 * mat.m10 + this.m11 * mat.m14;
      float v_m11 = this.m8 * mat.m3 + this.m9 * mat.m7 + this.m10 * mat.m11 + this.m11 * mat.m15;
      float v_m12 = this.m12 * mat.m0 + this.m13 * mat.m4 + this.m14 * mat.m8 + this.m15 * mat.m12;
      float v_m13 = this.m12 * mat.m1 + this.m13 * mat.m5 + this.m14 * mat.m9 + this.m15 * mat.m13;
      float v_m14 = this.m12 * mat.m2 + this.m13 * mat.m6 + this.m14 * mat.m10 + this.m15 * mat.m14;
      float v_m15 = this.m12 * mat.m3 + this.m13 * mat.m7 + this.m14 * mat.m11 + this.m15 * mat.m15;
      m0 = v_m0;
      m1 = v_m1;
      m2 = v_m2;
      m3 = v_m3;
      m4 = v_m4;
      m5 = v_m5;
      m6 = v_m6;
      m7 = v_m7;
      m8 = v_m8;
      m9 = v_m9;
      m10 = v_m10;
      m11 = v_m11;
      m12 = v_m12;
      m13 = v_m13;
      m14 = v_m14;
      m15 = v_m15;
   }

   /**
    * Same pop-and-reset behaviour as acquire; only the unused byte passed to setIdentityOf
    * differs.
    */
   public static Matrix4 obtain() {
      synchronized (pool) {
         if (0 == 1349082983 * poolSize) {
            return new Matrix4();
         }
         setIdentityOf(pool[(poolSize -= -663597993) * 1349082983], (byte) 2);
         return pool[1349082983 * poolSize];
      }
   }

   /**
    * Builds an affine matrix from a quaternion read from transform.position (x, y, z, w) and a
    * translation read from transform.rotation. The products are combined in the ww + xx − yy − zz
    * form instead of 1 − 2(yy + zz). A quaternion of length L therefore yields a rotation scaled
    * by L², so only unit quaternions give a pure rotation.
    */
   public void setFromTransform(Transform transform, int flags) {
      float ww = transform.position.w * transform.position.w;
      float wx = transform.position.w * transform.position.x;
      float wy = transform.position.y * transform.position.w;
      float wz = transform.position.z * transform.position.w;
      float xx = transform.position.x * transform.position.x;
      float xy = transform.position.y * transform.position.x;
      float xz = transform.position.z * transform.position.x;
      float yy = transform.position.y * transform.position.y;
      float yz = transform.position.z * transform.position.y;
      float zz = transform.position.z * transform.position.z;

      // Example: q = (0, 0, 0.7071, 0.7071) gives ww = zz = wz = 0.5. So m0 = 0, m1 = 1, m4 = −1
      // and m5 = 0, which sends the x axis to (0, 1, 0), a quarter turn about z.
      m0 = ww + xx - zz - yy;
      m1 = wz + xy + wz + xy;
      m2 = xz - wy - wy + xz;

      m4 = xy - wz - wz + xy;
      m5 = ww + yy - xx - zz;
      m6 = yz + yz + wx + wx;

      m8 = xz + xz + wy + wy;
      m9 = yz - wx - wx + yz;
      m10 = ww + zz - yy - xx;

      // Clearing the w column and setting m15 = 1 below keeps every point's homogeneous w at 1, so
      // project returns the same coordinates as transformX, transformY and transformZ.
      m11 = 0;
      m7 = 0;
      m3 = 0;

      m12 = transform.rotation.x;
      m13 = transform.rotation.y;
      m14 = transform.rotation.z;
      m15 = 1;
   }

   /**
    * Stores d as the renderer's brightness before calling apply, so apply runs with the new value.
    */
   public static void applyDouble(TextureLibrary renderer, double d) {
      if (renderer == null) {
         ((TextureProvider) renderer).getTextures();
      }
      renderer.brightness = d;
      renderer.apply(1316889411);
   }

   /**
    * Returns angles in the m6-based order used by eulerAnglesChecked. In the degenerate case, the
    * sign of m6 decides whether element 1 is +atan2(m1, m0) or its negation, and element 2 is set
    * to 0.
    */
   public float[] getEulerAngles() {
      float[] angles = new float[3];
      angles[0] = (float) -Math.asin(m6);
      if (Math.abs(Math.cos(angles[0])) > 0.005) {
         angles[1] = (float) Math.atan2(m2, m10);
         angles[2] = (float) Math.atan2(m4, m5);
      } else {
         if (m6 < 0.0F) {
            angles[1] = (float) Math.atan2(m1, m0);
         } else {
            angles[1] = (float) -Math.atan2(m1, m0);
         }
         angles[2] = 0.0F;
      }
      return angles;
   }

   /**
    * Copies the pose transposed: pose column j (m0j, m1j, m2j) becomes field row j, and tx, ty, tz
    * go into m12 to m14. Under the point mapping above, the pose's row i then produces output
    * coordinate i. The w column is zero and m15 is 1.
    */
   public void setFromPose(Transform3D pose, int i) {
      try {
         this.m0 = pose.m00;
         this.m1 = pose.m10;
         this.m2 = pose.m20;
         this.m3 = 0.0F;
         this.m4 = pose.m01;
         this.m5 = pose.m11;
         this.m6 = pose.m21;
         this.m7 = 0.0F;
         this.m8 = pose.m02;
         this.m9 = pose.m12;
         this.m10 = pose.m22;
         this.m11 = 0.0F;
         this.m12 = pose.tx;
         this.m13 = pose.ty;
         this.m14 = pose.tz;
         this.m15 = 1.0F;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, new StringBuilder().append("ud.az(").append(')').toString());
      }
   }

   /**
    * Returns the full 4×4 determinant, written out as signed products of four entries each.
    * Example: after setScale(2, 3, 4) only the m0·m5·m10·m15 term is non-zero, giving 24.
    */
   float determinant(int i) {
      try {
         return m8 * (m3 * m5) * m14 + (m8 * (m7 * m2) * m13 + (m12 * (m11 * (m5 * m2)) + (m2 * m4 * m9 * m15 + (m13
                 * (m11 * (m0 * m6)) + (m10 * (m0 * m5) * m15 - m5 * m0 * m11 * m14 - m6 * m0 * m9 * m15)
                 + m14 * (m9 * (m0 * m7)) - m13 * (m10 * (m0 * m7)) - m1 * m4 * m10 * m15 + m14 * (m4 * m1 * m11)
                 + m15 * (m8 * (m1 * m6)) - m12 * (m1 * m6 * m11) - m8 * (m1 * m7) * m14 + m1 * m7 * m10 * m12)
                 - m2 * m4 * m11 * m13 - m5 * m2 * m8 * m15)) - m9 * (m7 * m2) * m12 - m14 * (m3 * m4 * m9)
                 + m13 * (m4 * m3 * m10)) - m12 * (m3 * m5 * m10) - m8 * (m6 * m3) * m13 + m12 * (m9 * (m6 * m3));
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, new StringBuilder().append("ud.am(").append(')').toString());
      }
   }

   /**
    * Adds mat entry by entry into m0 to m15; values arrays are not involved.
    */
   public void addInPlace(final Matrix4 mat, byte i) {
      this.m0 += mat.m0;
      this.m1 += mat.m1;
      this.m2 += mat.m2;
      this.m3 += mat.m3;
      this.m4 += mat.m4;
      this.m5 += mat.m5;
      this.m6 += mat.m6;
      this.m7 += mat.m7;
      this.m8 += mat.m8;
      this.m9 += mat.m9;
      this.m10 += mat.m10;
      this.m11 += mat.m11;
      this.m12 += mat.m12;
      this.m13 += mat.m13;
      this.m14 += mat.m14;
      this.m15 += mat.m15;
   }

   /**
    * Same pop-and-reset behaviour as acquire.
    */
   public static Matrix4 borrow() {
      synchronized (pool) {
         if (0 == 1349082983 * poolSize) {
            return new Matrix4();
         }
         setIdentityOf(pool[(poolSize -= -663597993) * 1349082983], (byte) 7);
         return pool[1349082983 * poolSize];
      }
   }

   /**
    * Returns only the x coordinate of the mapped point, with no division by w. Example: identity
    * with m12 = 5 gives 5 + 1·1 = 6 for (1, 2, 3).
    */
   public float transformX(float x, float y, float z) {
      return m12 + (m4 * y + x * m0 + m8 * z);
   }

   /**
    * Reads either a compact pose or sixteen raw floats from bytes into matrix. The number and
    * order of reads must match the stream layout, or every later read from the same buffer is
    * shifted.
    */
   public static void readFromSource(Matrix4 matrix, ByteBuffer3 bytes, boolean compact, byte flag) {
      if (matrix == null) {
         matrix.readValues(bytes, compact, flag);
      }
      // In the compact case the buffer holds six signed shorts in this order: an X angle, a Y
      // angle, a Z angle, then x, y and z translation.
      if (compact) {
         boolean bool = compact;
         ByteBuffer3 buffer = bytes;
         Matrix4 matrix1 = matrix;
         int i = -41;
         try {
            if (bool) {
               // The X short is masked to its low 14 bits (0 to 16383) before scaling, so its sign
               // and top bits are dropped. The Y and Z shorts go through
               // FriendsManager.angleToRadians unmasked. The rotations are applied in X, Y, Z
               // order before the translation.
               Transform3D transform = new Transform3D();
               // 14-bit angle units to radians
               transform.rotateXChecked((float) (0.0003834951969714103 * (float) (buffer.readSignedShortChecked(1798499303) & 0x3fff)), -1085494967);
               transform.rotateY(FriendsManager.angleToRadians(buffer.readSignedShortChecked(1990447137), -948629526), 1361208399);
               Transform3D.rotateZStatic(transform, FriendsManager.angleToRadians(buffer.readSignedShortChecked(22309751), 395107624), -1809934271);
               transform.translateChecked(buffer.readSignedShortChecked(512747169), buffer.readSignedShortChecked(946304528), buffer.readSignedShortChecked(-492663651), (byte) -74);
               // setFromPose overwrites all sixteen fields, so nothing read earlier into this
               // matrix survives.
               matrix1.setFromPose(transform, 1956957910);
            } else {
               for (int m = 0; m < 16; m++) {
                  matrix1.values[m] = ByteBuffer3.readFloatFrom(buffer, -1754770224);
               }
            }
         } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "ud.ae(" + ')');
         }
      } else {
         // Raw form: sixteen floats go straight into m0 to m15, in field order.
         matrix.m0 = bytes.readFloat();
         matrix.m1 = bytes.readFloat();
         matrix.m2 = bytes.readFloat();
         matrix.m3 = bytes.readFloat();
         matrix.m4 = bytes.readFloat();
         matrix.m5 = bytes.readFloat();
         matrix.m6 = bytes.readFloat();
         matrix.m7 = bytes.readFloat();
         matrix.m8 = bytes.readFloat();
         matrix.m9 = bytes.readFloat();
         matrix.m10 = bytes.readFloat();
         matrix.m11 = bytes.readFloat();
         matrix.m12 = bytes.readFloat();
         matrix.m13 = bytes.readFloat();
         matrix.m14 = bytes.readFloat();
         matrix.m15 = bytes.readFloat();
      }
   }

   /**
    * Same x formula as transformX, with RuntimeException wrapping through FriendsManager.
    */
   public float transformXChecked(float x, float y, float z, byte b) {
      try {
         return m12 + (m4 * y + x * m0 + m8 * z);
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ay(" + ')');
      }
   }

   /**
    * Static form of the z coordinate: m2·x + m6·y + m10·z + m14, without dividing by w.
    */
   public static float transformZOf(Matrix4 matrix, float x, float y, float z) {
      return matrix.m14 + (matrix.m10 * z + (y * matrix.m6 + matrix.m2 * x));
   }

   /**
    * Delegates to setFromTransform, so the same length-squared scaling applies to non-unit
    * quaternions.
    */
   public void setTransform(Transform transform) {
      setFromTransform(transform, -942895993);
   }

   /**
    * Returns the y coordinate m1·x + m5·y + m9·z + m13, without dividing by w.
    */
   public float transformYChecked(float x, float y, float z, byte b) {
      try {
         return m13 + (m9 * z + (y * m5 + x * m1));
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.at(" + ')');
      }
   }

   /**
    * Writes only the 3×3 rotation part from the quaternion's w, x, y and z, using the same formula
    * as setFromTransform. m3, m7, m11 and m12 to m15 keep their old values, so an existing
    * translation survives.
    */
   public void setRotation(JointPool rotation, byte b) {
      try {
         float ww = rotation.w * rotation.w;
         float wx = rotation.w * rotation.x;
         float wy = rotation.w * rotation.y;
         float wz = rotation.w * rotation.z;
         float xx = rotation.x * rotation.x;
         float xy = rotation.y * rotation.x;
         float xz = rotation.x * rotation.z;
         float yy = rotation.y * rotation.y;
         float yz = rotation.y * rotation.z;
         float zz = rotation.z * rotation.z;
         m0 = ww + xx - zz - yy;
         m1 = wz + (xy + wz + xy);
         m2 = xz + (xz - wy - wy);
         m4 = xy + (xy - wz - wz);
         m5 = yy + ww - xx - zz;
         m6 = yz + (wx + yz) + wx;
         m8 = wy + xz + xz + wy;
         m9 = yz - wx - wx + yz;
         m10 = zz + ww - yy - xx;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ac(" + ')');
      }
   }

   /**
    * Prints m0 to m15 in field order; the values array is not shown.
    */
   @Override
   public String toString() {
      return "Mat4{m0=" + m0 + ", m1=" + m1 + ", m2=" + m2 + ", m3=" + m3 + ", m4=" + m4 + ", m5=" + m5 + ", m6=" + m6
              + ", m7=" + m7 + ", m8=" + m8 + ", m9=" + m9 + ", m10=" + m10 + ", m11=" + m11 + ", m12=" + m12 + ", m13="
              + m13 + ", m14=" + m14 + ", m15=" + m15 + "}";
   }

   /**
    * Static form of transformX; matrix must not be null.
    */
   public static float transformXOf(Matrix4 matrix, float x, float y, float z) {
      return matrix.m12 + (matrix.m4 * y + x * matrix.m0 + matrix.m8 * z);
   }

   /**
    * Sets all sixteen fields to zero through clearAll, not to the identity.
    */
   public void clear() {
      clearAll((short) 353);
   }

   /**
    * Delegates to transformYChecked.
    */
   public float transformY(float x, float y, float z) {
      return transformYChecked(x, y, z, (byte) -87);
   }

   /**
    * Maps the point and divides each coordinate by its homogeneous w, then returns the point from
    * GeometryUtil.obtainPoint.
    */
   public static Vector3 projectOf(Matrix4 matrix, float x, float y, float z, int i) {
      if (matrix == null) {
         return matrix.project(x, x, x, i);
      }
      try {
         // w is 1 / (m3·x + m7·y + m11·z + m15). A zero denominator gives Infinity, and the
         // coordinates become infinite or NaN rather than an exception. Example: identity with m11
         // = 1 and point (2, 4, 1) gives w = 0.5, so the result is (1, 2, 0.5).
         float w = 1.0F / (matrix.m15 + (matrix.m7 * y + x * matrix.m3 + matrix.m11 * z));
         return GeometryUtil.obtainPoint((matrix.m12 + (matrix.m8 * z + (y * matrix.m4 + x * matrix.m0))) * w,
                 w * (matrix.m13 + (z * matrix.m9 + (matrix.m5 * y + x * matrix.m1))),
                 (matrix.m14 + (matrix.m6 * y + x * matrix.m2 + matrix.m10 * z)) * w, 915023660);
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ai(" + ')');
      }
   }

   /**
    * Hashes the boxed fields, which matches equals. Both treat NaN as equal to NaN and 0.0 as
    * different from −0.0.
    */
   @Override
   public int hashCode() {
      return Objects.hash(m0, m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15);
   }

   /**
    * Static form of setScale: identity first, then the diagonal, so earlier rotation and
    * translation are discarded.
    */
   public static void setScaleOf(Matrix4 matrix, float x, float y, float z) {
      if (matrix == null) {
         matrix.loadIdentity();
         return;
      }
      setIdentityOf(matrix, (byte) 19);
      matrix.m0 = x;
      matrix.m5 = y;
      matrix.m10 = z;
   }

   /**
    * Produces the all-zero matrix, including m15.
    */
   public void setZero() {
      m0 = 0.0F;
      m1 = 0.0F;
      m2 = 0.0F;
      m3 = 0.0F;
      m4 = 0.0F;
      m5 = 0.0F;
      m6 = 0.0F;
      m7 = 0.0F;
      m8 = 0.0F;
      m9 = 0.0F;
      m10 = 0.0F;
      m11 = 0.0F;
      m12 = 0.0F;
      m13 = 0.0F;
      m14 = 0.0F;
      m15 = 0.0F;
   }

   /**
    * Static form of getEulerAngles, with the same m6-based order and degenerate handling.
    */
   public static float[] eulerAnglesFrom(Matrix4 matrix) {
      if (matrix == null) {
         matrix.recycle();
      }
      float[] angles = new float[3];
      angles[0] = (float) -Math.asin(matrix.m6);
      if (Math.abs(Math.cos(angles[0])) > 0.005) {
         angles[1] = (float) Math.atan2(matrix.m2, matrix.m10);
         angles[2] = (float) Math.atan2(matrix.m4, matrix.m5);
      } else {
         if (matrix.m6 < 0.0F) {
            angles[1] = (float) Math.atan2(matrix.m1, matrix.m0);
         } else {
            angles[1] = (float) -Math.atan2(matrix.m1, matrix.m0);
         }
         angles[2] = 0.0F;
      }
      return angles;
   }

   /**
    * Prints the values array, not the fields, as four tab-separated rows with a newline after
    * each. A matrix set only through m0 to m15 therefore prints whatever values holds.
    */
   public String toMatrixString() {
      StringBuilder builder = new StringBuilder();
      eulerAnglesChecked(-2096804682);
      eulerAnglesOf(this, (byte) 1);
      for (int row = 0; row < 4; row++) {
         for (int col = 0; col < 4; col++) {
            if (col > 0) {
               builder.append("\t");
            }
            // Row-major read: row 1, column 2 is values[6].
            float value = values[row * 4 + col];
            // sqrt(value²) is |value|, so entries smaller in magnitude than about 0.0001 print as
            // 0.0. This includes −0.0 and, for example, 0.00005.
            if (Math.sqrt(value * value) < 9.999999747378752e-05) {
               value = 0.0F;
            }
            builder.append(value);
         }
         builder.append("\n");
      }
      return builder.toString();
   }

   /**
    * Sets the fields to identity through setIdentityOf.
    */
   public void resetToIdentity() {
      setIdentityOf(this, (byte) 49);
   }

   /**
    * Same y coordinate as transformYChecked, without wrapping.
    */
   public float computeY(float x, float y, float z) {
      return m13 + (m9 * z + (y * m5 + x * m1));
   }

   /**
    * Adds other's values entry by entry. other.values must be at least as long as this one's, or
    * ArrayIndexOutOfBoundsException is thrown after the earlier entries are already changed.
    */
   public void addValues(Matrix4 other) {
      for (int i = 0; i < values.length; i++) {
         values[i] += other.values[i];
      }
   }

   /**
    * Same row-major product this × mat as multiplyInPlace, with every result computed before any
    * write, plus RuntimeException wrapping.
    */
   public void multiply(Matrix4 mat, int i) {
      try {
         float v_m0 = this.m0 * mat.m0 + this.m1 * mat.m4 + this.m2 * mat.m8 + this.m3 * mat.m12;
         float v_m1 = this.m0 * mat.m1 + this.m1 * mat.m5 + this.m2 * mat.m9 + this.m3 * mat.m13;
         float v_m2 = this.m0 * mat.m2 + this.m1 * mat.m6 + this.m2 * mat.m10 + this.m3 * mat.m14;
         float v_m3 = this.m0 * mat.m3 + this.m1 * mat.m7 + this.m2 * mat.m11 + this.m3 * mat.m15;
         float v_m4 = this.m4 * mat.m0 + this.m5 * mat.m4 + this.m6 * mat.m8 + this.m7 * mat.m12;
         float v_m5 = this.m4 * mat.m1 + this.m5 * mat.m5 + this.m6 * mat.m9 + this.m7 * mat.m13;
         float v_m6 = this.m4 * mat.m2 + this.m5 * mat.m6 + this.m6 * mat.m10 + this.m7 * mat.m14;
         float v_m7 = this.m4 * mat.m3 + this.m5 * mat.m7 + this.m6 * mat.m11 + this.m7 * mat.m15;
         float v_m8 = this.m8 * mat.m0 + this.m9 * mat.m4 + this.m10 * mat.m8 + this.m11 * mat.m12;
         float v_m9 = this.m8 * mat.m1 + this.m9 * mat.m5 + this.m10 * mat.m9 + this.m11 * mat.m13;
         float v_m10 = this.m8 * mat.m2 + this.m9 * mat.m6 + this.m10 * mat.m10 + this.m11 * mat.m14;
         float v_m11 = this.m8 * mat.m3 + this.m9 * mat.m7 + this.m10 * mat.m11 + this.m11 * mat.m15;
         float v_m12 = this.m12 * mat.m0 + this.m13 * mat.m4 + this.m14 * mat.m8 + this.m15 * mat.m12;
         float v_m13 = this.m12 * mat.m1 + this.m13 * mat.m5 + this.m14 * mat.m9 + this.m15 * mat.m13;
         float v_m14 = this.m12 * mat.m2 + this.m13 * mat.m6 + this.m14 * mat.m10 + this.m15 * mat.m14;
         float v_m15 = this.m12 * mat.m3 + this.m13 * mat.m7 + this.m14 * mat.m11 + this.m15 * mat.m15;
         m0 = v_m0;
         m1 = v_m1;
         m2 = v_m2;
         m3 = v_m3;
         m4 = v_m4;
         m5 = v_m5;
         m6 = v_m6;
         m7 = v_m7;
         m8 = v_m8;
         m9 = v_m9;
         m10 = v_m10;
         m11 = v_m11;
         m12 = v_m12;
         m13 = v_m13;
         m14 = v_m14;
         m15 = v_m15;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ak(" + ')');
      }
   }

   /**
    * Produces the all-zero matrix, including m15.
    */
   public void zero() {
      m0 = 0.0F;
      m1 = 0.0F;
      m2 = 0.0F;
      m3 = 0.0F;
      m4 = 0.0F;
      m5 = 0.0F;
      m6 = 0.0F;
      m7 = 0.0F;
      m8 = 0.0F;
      m9 = 0.0F;
      m10 = 0.0F;
      m11 = 0.0F;
      m12 = 0.0F;
      m13 = 0.0F;
      m14 = 0.0F;
      m15 = 0.0F;
   }

   // lengths of the three basis rows
   public static float[] scaleOf(Matrix4 matrix) {
      if (matrix == null) {
         matrix.toMatrixString();
      }
      float[] scale = new float[3];
      // Example: after setScale(2, 3, 4) the three rows are (2, 0, 0), (0, 3, 0) and (0, 0, 4).
      Vector3 xAxis = new Vector3(matrix.m0, matrix.m1, matrix.m2);
      Vector3 yAxis = new Vector3(matrix.m4, matrix.m5, matrix.m6);
      Vector3 zAxis = new Vector3(matrix.m8, matrix.m9, matrix.m10);
      scale[0] = xAxis.length(769523041);
      scale[1] = yAxis.length(769523041);
      scale[2] = zAxis.length(769523041);
      return scale;
   }

   /**
    * Copies m0 to m15 from other through setFrom; the values array is not copied.
    */
   public void copyFrom(Matrix4 other) {
      setFrom(this, other, -1753448923);
   }

   /**
    * Static form of setFromPose, with the same transposed copy and m15 = 1.
    */
   public static void setFromPoseOf(Matrix4 matrix, Transform3D pose) {
      if (matrix == null) {
         matrix.resetToIdentity();
         return;
      }
      matrix.m0 = pose.m00;
      matrix.m1 = pose.m10;
      matrix.m2 = pose.m20;
      matrix.m3 = 0.0F;
      matrix.m4 = pose.m01;
      matrix.m5 = pose.m11;
      matrix.m6 = pose.m21;
      matrix.m7 = 0.0F;
      matrix.m8 = pose.m02;
      matrix.m9 = pose.m12;
      matrix.m10 = pose.m22;
      matrix.m11 = 0.0F;
      matrix.m12 = pose.tx;
      matrix.m13 = pose.ty;
      matrix.m14 = pose.tz;
      matrix.m15 = 1.0F;
   }

   /**
    * Same pop-and-reset behaviour as acquire.
    */
   public static Matrix4 take() {
      synchronized (pool) {
         if (0 == 1349082983 * poolSize) {
            return new Matrix4();
         }
         setIdentityOf(pool[(poolSize -= -663597993) * 1349082983], (byte) 106);
         return pool[1349082983 * poolSize];
      }
   }

   /**
    * Replaces this with its inverse by multiplying the adjugate entries by 1 / determinant. A
    * singular matrix does not throw: 1/0 gives Infinity, and the entries become infinite or NaN.
    */
   public void invert(int i) {
      try {
         float inv = 1.0F / determinant(946653584);
         // Example: after setScale(2, 4, 8) the determinant is 64, so v_m0 = m5·m10·m15 / 64 = 0.5
         // and v_m5 = 16 / 64 = 0.25.
         float v_m0 = (m5 * m10 * m15 - m14 * (m5 * m11) - m6 * m9 * m15 + m11 * m6 * m13 + m7 * m9 * m14 - m7 * m10 * m13) * inv;
         float v_m1 = (m15 * (m2 * m9) + (m14 * (m11 * m1) + -m1 * m10 * m15) - m13 * (m11 * m2) - m14 * (m3 * m9)
                 + m10 * m3 * m13) * inv;
         float v_m2 = inv
                 * (m15 * (m6 * m1) - m7 * m1 * m14 - m15 * (m5 * m2) + m2 * m7 * m13 + m3 * m5 * m14 - m13 * (m6 * m3));
         float v_m3 = (m11 * (m2 * m5) + (m11 * (m6 * -m1) + m10 * (m1 * m7)) - m9 * (m2 * m7) - m5 * m3 * m10
                 + m9 * (m6 * m3)) * inv;
         float v_m4 = inv * (m12 * (m10 * m7)
                 + (m15 * (m10 * -m4) + m11 * m4 * m14 + m15 * (m6 * m8) - m12 * (m6 * m11) - m8 * m7 * m14));
         float v_m5 = inv * (m14 * (m8 * m3) + (m15 * (m10 * m0) - m0 * m11 * m14 - m15 * (m2 * m8) + m2 * m11 * m12)
                 - m12 * (m3 * m10));
         float v_m6 = inv * (m12 * (m6 * m3)
                 + (m15 * (m4 * m2) + (m6 * -m0 * m15 + m7 * m0 * m14) - m2 * m7 * m12 - m14 * (m3 * m4)));
         float v_m7 = (m0 * m6 * m11 - m10 * (m7 * m0) - m2 * m4 * m11 + m8 * (m2 * m7) + m3 * m4 * m10 - m6 * m3 * m8) * inv;
         float v_m8 = inv * (m13 * (m7 * m8) + (m15 * (m9 * m4) - m13 * (m11 * m4) - m5 * m8 * m15 + m5 * m11 * m12)
                 - m12 * (m9 * m7));
         float v_m9 = inv
                 * (m9 * m3 * m12 + (m11 * m0 * m13 + m15 * (-m0 * m9) + m1 * m8 * m15 - m1 * m11 * m12 - m3 * m8 * m13));
         float v_m10 = (m13 * (m4 * m3) + (m12 * (m1 * m7) + (m15 * (m5 * m0) - m7 * m0 * m13 - m15 * (m4 * m1)))
                 - m3 * m5 * m12) * inv;
         float v_m11 = inv
                 * (m7 * m0 * m9 + m5 * -m0 * m11 + m1 * m4 * m11 - m8 * (m1 * m7) - m3 * m4 * m9 + m8 * (m3 * m5));
         float v_m12 = inv
                 * (m8 * m5 * m14 + (m14 * (-m4 * m9) + m13 * (m4 * m10)) - m10 * m5 * m12 - m13 * (m8 * m6) + m6 * m9 * m12);
         float v_m13 = inv
                 * (m8 * m2 * m13 + (m14 * (m9 * m0) - m0 * m10 * m13 - m8 * m1 * m14 + m1 * m10 * m12) - m9 * m2 * m12);
         float v_m14 = inv
                 * (m4 * m1 * m14 + (m14 * (-m0 * m5) + m0 * m6 * m13) - m1 * m6 * m12 - m2 * m4 * m13 + m12 * (m5 * m2));
         float v_m15 = (m4 * m2 * m9 + (m5 * m0 * m10 - m9 * (m6 * m0) - m4 * m1 * m10 + m1 * m6 * m8) - m8 * (m5 * m2))
                 * inv;
         // Writes start only after every v_ value is computed, because each formula reads almost
         // all the original fields.
         m0 = v_m0;
         m1 = v_m1;
         m2 = v_m2;
         m3 = v_m3;
         m4 = v_m4;
         m5 = v_m5;
         m6 = v_m6;
         m7 = v_m7;
         m8 = v_m8;
         m9 = v_m9;
         m10 = v_m10;
         m11 = v_m11;
         m12 = v_m12;
         m13 = v_m13;
         m14 = v_m14;
         m15 = v_m15;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ar(" + ')');
      }
   }

   /**
    * Same pop-and-reset behaviour as acquire.
    */
   public static Matrix4 fetch() {
      synchronized (pool) {
         if (0 == 1349082983 * poolSize) {
            return new Matrix4();
         }
         setIdentityOf(pool[(poolSize -= -663597993) * 1349082983], (byte) 6);
         return pool[1349082983 * poolSize];
      }
   }

   /**
    * Hashes the values array only, so it is unrelated to hashCode, which reads the fields.
    */
   public int valuesHashCode() {
      int i = 507750907;
      return 1 * 31 + Arrays.hashCode(values);
   }

   /**
    * Same push as release but without the flag check. A full pool leaves the matrix unreferenced
    * by the pool, and the caller must not use it afterwards.
    */
   public void recycle() {
      synchronized (pool) {
         if (1349082983 * poolSize < -1725679415 * poolLimit) {
            pool[(poolSize -= 663597993) * 1349082983 - 1] = this;
         }
      }
   }

   /**
    * Compact input is built into a Transform3D and copied into the fields by setFromPose, reading
    * the same six shorts in the same order as readFromSource.
    */
   void decode(ByteBuffer3 buffer, boolean compact) {
      if (compact) {
         Transform3D transform = new Transform3D();
         transform.rotateXChecked((float) (0.0003834951969714103 * (float) (buffer.readSignedShortChecked(-193200492) & 0x3fff)), -1085494967);
         transform.rotateY(FriendsManager.angleToRadians(buffer.readSignedShortChecked(329318675), -1036475983), 1361208399);
         Transform3D.rotateZStatic(transform, FriendsManager.angleToRadians(buffer.readSignedShortChecked(1169854863), -1529111849), -1809934271);
         transform.translateChecked(buffer.readSignedShortChecked(840384239), buffer.readSignedShortChecked(2090763718), buffer.readSignedShortChecked(1862399753), (byte) -55);
         setFromPose(transform, 1919276329);
      } else {
         // Raw input here fills the values array, not m0 to m15. Field-based methods such as
         // transformX therefore do not see these floats.
         for (int i = 0; i < 16; i++) {
            values[i] = ByteBuffer3.readFloatFrom(buffer, -1624322445);
         }
      }
   }

   /**
    * Same quaternion-plus-translation build as setFromTransform, including the length-squared
    * scaling.
    */
   public void setTransformValues(Transform transform) {
      float ww = transform.position.w * transform.position.w;
      float wx = transform.position.w * transform.position.x;
      float wy = transform.position.y * transform.position.w;
      float wz = transform.position.w * transform.position.z;
      float xx = transform.position.x * transform.position.x;
      float xy = transform.position.x * transform.position.y;
      float xz = transform.position.z * transform.position.x;
      float yy = transform.position.y * transform.position.y;
      float yz = transform.position.y * transform.position.z;
      float zz = transform.position.z * transform.position.z;
      m0 = xx + ww - zz - yy;
      m1 = wz + (xy + (wz + xy));
      m2 = xz + (xz - wy - wy);
      m4 = xy + (xy - wz - wz);
      m5 = ww + yy - xx - zz;
      m6 = wx + yz + yz + wx;
      m8 = wy + xz + xz + wy;
      m9 = yz + (yz - wx - wx);
      m10 = zz + ww - yy - xx;
      m11 = 0.0F;
      m7 = 0.0F;
      m3 = 0.0F;
      m12 = transform.rotation.x;
      m13 = transform.rotation.y;
      m14 = transform.rotation.z;
      m15 = 1.0F;
   }

   /**
    * Same m2-based decomposition as extractEulerAngles, with the 0.999 threshold and the
    * degenerate branch pinning element 0 to zero.
    */
   float[] computeEulerAngles() {
      float[] result = new float[3];
      if (m2 < 0.999 && m2 > -0.999) {
         result[1] = (float) -Math.asin(m2);
         double cos = Math.cos(result[1]);
         result[0] = (float) Math.atan2(m6 / cos, m10 / cos);
         result[2] = (float) Math.atan2(m1 / cos, m0 / cos);
      } else {
         result[0] = 0.0F;
         result[1] = (float) Math.atan2(m2, 0.0);
         result[2] = (float) Math.atan2(-m9, m5);
      }
      return result;
   }

   /**
    * Zeros every off-diagonal entry and places x, y, z and w on the diagonal. setDiagonal(1, 1, 1,
    * 1) gives the identity. Unlike setScale, m15 takes w, so project divides by w.
    */
   public void setDiagonal(float x, float y, float z, float w, byte b) {
      try {
         this.m0 = x;
         m1 = 0.0F;
         m2 = 0.0F;
         m3 = 0.0F;
         m4 = 0.0F;
         this.m5 = y;
         m6 = 0.0F;
         m7 = 0.0F;
         m8 = 0.0F;
         m9 = 0.0F;
         this.m10 = z;
         m11 = 0.0F;
         m12 = 0.0F;
         m13 = 0.0F;
         m14 = 0.0F;
         this.m15 = w;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ad(" + ')');
      }
   }

   /**
    * Adds other into m0 to m15 through addInPlace.
    */
   public void add(Matrix4 other) {
      addInPlace(other, (byte) 52);
   }

   /**
    * Compares the sixteen fields only, and only with another Matrix4 of exactly this class. The
    * values arrays are ignored.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o != null && getClass() == o.getClass()) {
         Matrix4 other = (Matrix4) o;
         // Float.compare treats NaN as equal to NaN and keeps 0.0 and −0.0 apart, which matches
         // the boxed hashes in hashCode.
         return Float.compare(other.m0, m0) == 0 && Float.compare(other.m1, m1) == 0 && Float.compare(other.m2, m2) == 0
                 && Float.compare(other.m3, m3) == 0 && Float.compare(other.m4, m4) == 0
                 && Float.compare(other.m5, m5) == 0 && Float.compare(other.m6, m6) == 0
                 && Float.compare(other.m7, m7) == 0 && Float.compare(other.m8, m8) == 0
                 && Float.compare(other.m9, m9) == 0 && Float.compare(other.m10, m10) == 0
                 && Float.compare(other.m11, m11) == 0 && Float.compare(other.m12, m12) == 0
                 && Float.compare(other.m13, m13) == 0 && Float.compare(other.m14, m14) == 0
                 && Float.compare(other.m15, m15) == 0;
      }
      return false;
   }

   /**
    * Same output as toMatrixString: four tab-separated rows from the values array, with tiny
    * entries shown as 0.0.
    */
   public String toDebugString() {
      StringBuilder builder = new StringBuilder();
      eulerAnglesChecked(-2126579879);
      eulerAnglesOf(this, (byte) 1);
      for (int row = 0; row < 4; row++) {
         for (int col = 0; col < 4; col++) {
            if (col > 0) {
               builder.append("\t");
            }
            float value = values[row * 4 + col];
            if (Math.sqrt(value * value) < 9.999999747378752e-05) {
               value = 0.0F;
            }
            builder.append(value);
         }
         builder.append("\n");
      }
      return builder.toString();
   }

   /**
    * Same m6-based decomposition as getEulerAngles.
    */
   public float[] toEulerAngles() {
      float[] angles = new float[3];
      angles[0] = (float) -Math.asin(m6);
      if (Math.abs(Math.cos(angles[0])) > 0.005) {
         angles[1] = (float) Math.atan2(m2, m10);
         angles[2] = (float) Math.atan2(m4, m5);
      } else {
         if (m6 < 0.0F) {
            angles[1] = (float) Math.atan2(m1, m0);
         } else {
            angles[1] = (float) -Math.atan2(m1, m0);
         }
         angles[2] = 0.0F;
      }
      return angles;
   }

   /**
    * Writes the identity into all sixteen fields.
    */
   public void setIdentity() {
      m0 = 1.0F;
      m1 = 0.0F;
      m2 = 0.0F;
      m3 = 0.0F;
      m4 = 0.0F;
      m5 = 1.0F;
      m6 = 0.0F;
      m7 = 0.0F;
      m8 = 0.0F;
      m9 = 0.0F;
      m10 = 1.0F;
      m11 = 0.0F;
      m12 = 0.0F;
      m13 = 0.0F;
      m14 = 0.0F;
      m15 = 1.0F;
   }

   /**
    * Static form of computeEulerAngles; matrix must not be null.
    */
   public static float[] extractEulerAnglesOf(Matrix4 matrix) {
      if (matrix == null) {
         return matrix.computeEulerAngles();
      }
      float[] result = new float[3];
      if (matrix.m2 < 0.999 && matrix.m2 > -0.999) {
         result[1] = (float) -Math.asin(matrix.m2);
         double cos = Math.cos(result[1]);
         result[0] = (float) Math.atan2(matrix.m6 / cos, matrix.m10 / cos);
         result[2] = (float) Math.atan2(matrix.m1 / cos, matrix.m0 / cos);
      } else {
         result[0] = 0.0F;
         result[1] = (float) Math.atan2(matrix.m2, 0.0);
         result[2] = (float) Math.atan2(-matrix.m9, matrix.m5);
      }
      return result;
   }

   /**
    * Writes the identity into all sixteen fields.
    */
   public void loadIdentity() {
      m0 = 1.0F;
      m1 = 0.0F;
      m2 = 0.0F;
      m3 = 0.0F;
      m4 = 0.0F;
      m5 = 1.0F;
      m6 = 0.0F;
      m7 = 0.0F;
      m8 = 0.0F;
      m9 = 0.0F;
      m10 = 1.0F;
      m11 = 0.0F;
      m12 = 0.0F;
      m13 = 0.0F;
      m14 = 0.0F;
      m15 = 1.0F;
   }

   /**
    * Writes the identity into all sixteen fields.
    */
   public void makeIdentity() {
      m0 = 1.0F;
      m1 = 0.0F;
      m2 = 0.0F;
      m3 = 0.0F;
      m4 = 0.0F;
      m5 = 1.0F;
      m6 = 0.0F;
      m7 = 0.0F;
      m8 = 0.0F;
      m9 = 0.0F;
      m10 = 1.0F;
      m11 = 0.0F;
      m12 = 0.0F;
      m13 = 0.0F;
      m14 = 0.0F;
      m15 = 1.0F;
   }

   /**
    * Despite the name, this replaces the matrix with a pure scale through setScale instead of
    * multiplying the current one.
    */
   public void scale(float x, float y, float z) {
      setScale(x, y, z, (byte) -39);
   }

   /**
    * Produces the all-zero matrix in the fields; the values array is untouched.
    */
   public void clearValues() {
      m0 = 0.0F;
      m1 = 0.0F;
      m2 = 0.0F;
      m3 = 0.0F;
      m4 = 0.0F;
      m5 = 0.0F;
      m6 = 0.0F;
      m7 = 0.0F;
      m8 = 0.0F;
      m9 = 0.0F;
      m10 = 0.0F;
      m11 = 0.0F;
      m12 = 0.0F;
      m13 = 0.0F;
      m14 = 0.0F;
      m15 = 0.0F;
   }

   /**
    * Same result as setScale: identity, then x, y and z on the diagonal.
    */
   public void setScaling(float x, float y, float z) {
      setIdentityOf(this, (byte) 118);
      this.m0 = x;
      this.m5 = y;
      this.m10 = z;
   }

   /**
    * Same pop-and-reset as acquire, with the steps spelled out. The index is count − 1, and
    * storing index times the multiplier makes the scaled count equal that index.
    */
   public static Matrix4 poll() {
      synchronized (Matrix4.pool) {
         if (poolSize * 1349082983 == 0) {
            return new Matrix4();
         }
         Matrix4[] entries = Matrix4.pool;
         int index = poolSize * 1349082983 - 1;
         poolSize = index * -663597993;
         Matrix4 matrix = entries[index];
         matrix.resetToIdentity();
         return matrix;
      }
   }

   /**
    * Copies exactly sixteen entries from other.values. Both arrays need at least sixteen slots, or
    * System.arraycopy throws before copying anything.
    */
   public void copyValues(Matrix4 other) {
      System.arraycopy(other.values, 0, values, 0, 16);
   }

   /**
    * Compares the values arrays with !=, so a NaN entry makes a matrix unequal even to itself, and
    * 0.0 equals −0.0. This differs from equals.
    */
   public boolean valuesEqual(Object o) {
      if (!(o instanceof Matrix4)) {
         return false;
      }
      Matrix4 other = (Matrix4) o;
      for (int i = 0; i < 16; i++) {
         if (values[i] != other.values[i]) {
            return false;
         }
      }
      return true;
   }

   /**
    * Sets a uniform scale s on all three axes through setScale, discarding rotation and
    * translation.
    */
   public void setUniformScale(float s) {
      setScale(s, s, s, (byte) 48);
   }

   /**
    * Static form of setDiagonal: off-diagonal entries become zero and m15 takes w.
    */
   public static void setDiagonalOf(Matrix4 matrix, float x, float y, float z, float w) {
      if (matrix == null) {
         matrix.zero();
      }
      matrix.m0 = x;
      matrix.m1 = 0.0F;
      matrix.m2 = 0.0F;
      matrix.m3 = 0.0F;
      matrix.m4 = 0.0F;
      matrix.m5 = y;
      matrix.m6 = 0.0F;
      matrix.m7 = 0.0F;
      matrix.m8 = 0.0F;
      matrix.m9 = 0.0F;
      matrix.m10 = z;
      matrix.m11 = 0.0F;
      matrix.m12 = 0.0F;
      matrix.m13 = 0.0F;
      matrix.m14 = 0.0F;
      matrix.m15 = w;
   }

   /**
    * Reads from buffer into this matrix through readFromSource.
    */
   public void readFromBuffer(ByteBuffer3 buffer, boolean isCompact) {
      readFromSource(this, buffer, isCompact, (byte) -41);
   }

   /**
    * Same row-major product this × mat as multiplyInPlace.
    */
   public void multiplyWith(Matrix4 mat) {
      float v_m0 = this.m0 * mat.m0 + this.m1 * mat.m4 + this.m2 * mat.m8 + this.m3 * mat.m12;
      float v_m1 = this.m0 * mat.m1 + this.m1 * mat.m5 + this.m2 * mat.m9 + this.m3 * mat.m13;
      float v_m2 = this.m0 * mat.m2 + this.m1 * mat.m6 + this.m2 * mat.m10 + this.m3 * mat.m14;
      float v_m3 = this.m0 * mat.m3 + this.m1 * mat.m7 + this.m2 * mat.m11 + this.m3 * mat.m15;
      float v_m4 = this.m4 * mat.m0 + this.m5 * mat.m4 + this.m6 * mat.m8 + this.m7 * mat.m12;
      float v_m5 = this.m4 * mat.m1 + this.m5 * mat.m5 + this.m6 * mat.m9 + this.m7 * mat.m13;
      float v_m6 = this.m4 * mat.m2 + this.m5 * mat.m6 + this.m6 * mat.m10 + this.m7 * mat.m14;
      float v_m7 = this.m4 * mat.m3 + this.m5 * mat.m7 + this.m6 * mat.m11 + this.m7 * mat.m15;
      float v_m8 = this.m8 * mat.m0 + this.m9 * mat.m4 + this.m10 * mat.m8 + this.m11 * mat.m12;
      float v_m9 = this.m8 * mat.m1 + this.m9 * mat.m5 + this.m10 * mat.m9 + this.m11 * mat.m13;
      float v_m10 = this.m8 * mat.m2 + this.m9 * mat.m6 + this.m10 * mat.m10 + this.m11 * mat.m14;
      float v_m11 = this.m8 * mat.m3 + this.m9 * mat.m7 + this.m10 * mat.m11 + this.m11 * mat.m15;
      float v_m12 = this.m12 * mat.m0 + this.m13 * mat.m4 + this.m14 * mat.m8 + this.m15 * mat.m12;
      float v_m13 = this.m12 * mat.m1 + this.m13 * mat.m5 + this.m14 * mat.m9 + this.m15 * mat.m13;
      float v_m14 = this.m12 * mat.m2 + this.m13 * mat.m6 + this.m14 * mat.m10 + this.m15 * mat.m14;
      float v_m15 = this.m12 * mat.m3 + this.m13 * mat.m7 + this.m14 * mat.m11 + this.m15 * mat.m15;
      m0 = v_m0;
      m1 = v_m1;
      m2 = v_m2;
      m3 = v_m3;
      m4 = v_m4;
      m5 = v_m5;
      m6 = v_m6;
      m7 = v_m7;
      m8 = v_m8;
      m9 = v_m9;
      m10 = v_m10;
      m11 = v_m11;
      m12 = v_m12;
      m13 = v_m13;
      m14 = v_m14;
      m15 = v_m15;
   }

   /**
    * Adds other.values entry by entry, like addValues.
    */
   public void addAll(Matrix4 other) {
      for (int i = 0; i < values.length; i++) {
         values[i] += other.values[i];
      }
   }

   /**
    * Adds other.values entry by entry, like addValues.
    */
   public void accumulate(Matrix4 other) {
      for (int i = 0; i < values.length; i++) {
         values[i] += other.values[i];
      }
   }

   /**
    * Multiplies through multiply, so this becomes this × other.
    */
   public void multiplyBy(Matrix4 other) {
      multiply(other, 291573444);
   }

   /**
    * Adds other.values entry by entry, like addValues.
    */
   public void sumWith(Matrix4 other) {
      for (int i = 0; i < values.length; i++) {
         values[i] += other.values[i];
      }
   }

   /**
    * Same row lengths as extractScale, with RuntimeException wrapping.
    */
   public float[] getScale(int i) {
      try {
         float[] scale = new float[3];
         Vector3 xAxis = new Vector3(m0, m1, m2);
         Vector3 yAxis = new Vector3(m4, m5, m6);
         Vector3 zAxis = new Vector3(m8, m9, m10);
         scale[0] = xAxis.length(769523041);
         scale[1] = yAxis.length(769523041);
         scale[2] = zAxis.length(769523041);
         return scale;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, new StringBuilder().append("ud.aj(").append(')').toString());
      }
   }

   /**
    * 31 plus the hash of the values array, matching valuesHashCode. A null matrix throws
    * NullPointerException.
    */
   public static int hashOf(Matrix4 matrix) {
      int i = 31;
      return 1 * 31 + Arrays.hashCode(matrix.values);
   }

   /**
    * Same row-major product this × mat as multiplyInPlace.
    */
   public void combine(Matrix4 mat) {
      float v_m0 = this.m0 * mat.m0 + this.m1 * mat.m4 + this.m2 * mat.m8 + this.m3 * mat.m12;
      float v_m1 = this.m0 * mat.m1 + this.m1 * mat.m5 + this.m2 * mat.m9 + this.m3 * mat.m13;
      float v_m2 = this.m0 * mat.m2 + this.m1 * mat.m6 + this.m2 * mat.m10 + this.m3 * mat.m14;
      float v_m3 = this.m0 * mat.m3 + this.m1 * mat.m7 + this.m2 * mat.m11 + this.m3 * mat.m15;
      float v_m4 = this.m4 * mat.m0 + this.m5 * mat.m4 + this.m6 * mat.m8 + this.m7 * mat.m12;
      float v_m5 = this.m4 * mat.m1 + this.m5 * mat.m5 + this.m6 * mat.m9 + this.m7 * mat.m13;
      float v_m6 = this.m4 * mat.m2 + this.m5 * mat.m6 + this.m6 * mat.m10 + this.m7 * mat.m14;
      float v_m7 = this.m4 * mat.m3 + this.m5 * mat.m7 + this.m6 * mat.m11 + this.m7 * mat.m15;
      float v_m8 = this.m8 * mat.m0 + this.m9 * mat.m4 + this.m10 * mat.m8 + this.m11 * mat.m12;
      float v_m9 = this.m8 * mat.m1 + this.m9 * mat.m5 + this.m10 * mat.m9 + this.m11 * mat.m13;
      float v_m10 = this.m8 * mat.m2 + this.m9 * mat.m6 + this.m10 * mat.m10 + this.m11 * mat.m14;
      float v_m11 = this.m8 * mat.m3 + this.m9 * mat.m7 + this.m10 * mat.m11 + this.m11 * mat.m15;
      float v_m12 = this.m12 * mat.m0 + this.m13 * mat.m4 + this.m14 * mat.m8 + this.m15 * mat.m12;
      float v_m13 = this.m12 * mat.m1 + this.m13 * mat.m5 + this.m14 * mat.m9 + this.m15 * mat.m13;
      float v_m14 = this.m12 * mat.m2 + this.m13 * mat.m6 + this.m14 * mat.m10 + this.m15 * mat.m14;
      float v_m15 = this.m12 * mat.m3 + this.m13 * mat.m7 + this.m14 * mat.m11 + this.m15 * mat.m15;
      m0 = v_m0;
      m1 = v_m1;
      m2 = v_m2;
      m3 = v_m3;
      m4 = v_m4;
      m5 = v_m5;
      m6 = v_m6;
      m7 = v_m7;
      m8 = v_m8;
      m9 = v_m9;
      m10 = v_m10;
      m11 = v_m11;
      m12 = v_m12;
      m13 = v_m13;
      m14 = v_m14;
      m15 = v_m15;
   }

   /**
    * Pops a pooled matrix and overwrites its fields with source, or builds a new copy when the
    * pool is empty. Either way only m0 to m15 are copied. A pooled instance keeps its old values
    * array contents.
    */
   public static Matrix4 obtainCopy(Matrix4 source) {
      synchronized (Matrix4.pool) {
         if (poolSize * 1349082983 == 0) {
            return new Matrix4(source);
         }
         Matrix4[] entries = Matrix4.pool;
         int index = poolSize * 1349082983 - 1;
         poolSize = index * -663597993;
         Matrix4 matrix = entries[index];
         matrix.copyFrom(source);
         return matrix;
      }
   }

   /**
    * Delegates to setDiagonal, so m15 takes w.
    */
   public void diagonal(float x, float y, float z, float w) {
      setDiagonal(x, y, z, w, (byte) -79);
   }

   /**
    * Copies each of the sixteen fields from source into target; the values arrays are left alone.
    */
   public static void setFrom(Matrix4 target, Matrix4 source, int i) {
      if (target == null) {
         target.copyFields(target, i);
         return;
      }
      target.m0 = source.m0;
      target.m1 = source.m1;
      target.m2 = source.m2;
      target.m3 = source.m3;
      target.m4 = source.m4;
      target.m5 = source.m5;
      target.m6 = source.m6;
      target.m7 = source.m7;
      target.m8 = source.m8;
      target.m9 = source.m9;
      target.m10 = source.m10;
      target.m11 = source.m11;
      target.m12 = source.m12;
      target.m13 = source.m13;
      target.m14 = source.m14;
      target.m15 = source.m15;
   }

   /**
    * Same two encodings as decode: compact goes into the fields through setFromPose, and raw
    * floats go into the values array.
    */
   void decodeFrom(ByteBuffer3 buffer, boolean compact) {
      if (compact) {
         Transform3D transform = new Transform3D();
         transform.rotateXChecked((float) (0.0003834951969714103 * (float) (buffer.readSignedShortChecked(377794359) & 0x3fff)), -1085494967);
         transform.rotateY(FriendsManager.angleToRadians(buffer.readSignedShortChecked(239162352), -804517041), 1361208399);
         Transform3D.rotateZStatic(transform, FriendsManager.angleToRadians(buffer.readSignedShortChecked(1320514470), 52475827), -1809934271);
         transform.translateChecked(buffer.readSignedShortChecked(1237370086), buffer.readSignedShortChecked(-598913516), buffer.readSignedShortChecked(2137445365), (byte) -12);
         setFromPose(transform, 1866480599);
      } else {
         for (int i = 0; i < 16; i++) {
            values[i] = ByteBuffer3.readFloatFrom(buffer, -1605197537);
         }
      }
   }

   /**
    * Delegates to transformZChecked.
    */
   public float transformZ(float x, float y, float z) {
      return transformZChecked(x, y, z, (byte) -81);
   }

   /**
    * Sets a uniform scale s through setScale, with RuntimeException wrapping.
    */
   public void setScaleUniform(float s, byte b) {
      try {
         setScale(s, s, s, (byte) -39);
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.aq(" + ')');
      }
   }

   /**
    * Writes the mapped point into out through transformPointOf. Its byte argument differs from 6,
    * so a four-slot out also receives w.
    */
   public void transformPoint(float x, float y, float z, float[] out) {
      transformPointOf(this, x, y, z, out, (byte) -56);
   }

   /**
    * Inverts in place through invert, with the same Infinity or NaN results for a singular matrix.
    */
   public void invertMatrix() {
      invert(902612838);
   }

   /**
    * Static m2-based decomposition like decomposeAngles. Any b other than 1 throws once m2 <
    * 0.999, and the exception is rethrown through FriendsManager.wrapException.
    */
   public static float[] eulerAnglesOf(Matrix4 matrix, byte b) {
      if (matrix == null) {
         matrix.decomposeAngles(b);
      }
      try {
         float[] result = new float[3];
         // With m2 ≥ 0.999 the code skips straight to the degenerate branch. With m2 ≤ −0.999 it
         // passes the b check first and then falls through to the degenerate branch.
         if (matrix.m2 < 0.999) {
            if (b != 1) {
               throw new IllegalStateException();
            }
            if (matrix.m2 > -0.999) {
               result[1] = (float) -Math.asin(matrix.m2);
               double cos = Math.cos(result[1]);
               result[0] = (float) Math.atan2(matrix.m6 / cos, matrix.m10 / cos);
               result[2] = (float) Math.atan2(matrix.m1 / cos, matrix.m0 / cos);
               return result;
            }
         }
         result[0] = 0.0F;
         result[1] = (float) Math.atan2(matrix.m2, 0.0);
         result[2] = (float) Math.atan2(-matrix.m9, matrix.m5);
         return result;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.aa(" + ')');
      }
   }

   /**
    * Same quaternion-plus-translation build as setFromTransform: the quaternion comes from
    * transform.position, the translation from transform.rotation, and m15 is set to 1.
    */
   public void applyTransform(Transform transform) {
      float ww = transform.position.w * transform.position.w;
      float wx = transform.position.w * transform.position.x;
      float wy = transform.position.y * transform.position.w;
      float wz = transform.position.w * transform.position.z;
      float xx = transform.position.x * transform.position.x;
      float xy = transform.position.x * transform.position.y;
      float xz = transform.position.z * transform.position.x;
      float yy = transform.position.y * transform.position.y;
      float yz = transform.position.y * transform.position.z;
      float zz = transform.position.z * transform.position.z;
      m0 = xx + ww - zz - yy;
      m1 = wz + (xy + (wz + xy));
      m2 = xz + (xz - wy - wy);
      m4 = xy + (xy - wz - wz);
      m5 = ww + yy - xx - zz;
      m6 = wx + yz + yz + wx;
      m8 = wy + xz + xz + wy;
      m9 = yz + (yz - wx - wx);
      m10 = zz + ww - yy - xx;
      m11 = 0.0F;
      m7 = 0.0F;
      m3 = 0.0F;
      m12 = transform.rotation.x;
      m13 = transform.rotation.y;
      m14 = transform.rotation.z;
      m15 = 1.0F;
   }

   /**
    * Writes only the 3×3 rotation part from the quaternion, like setRotation, leaving translation
    * and the w column as they were.
    */
   public void setRotationFrom(JointPool rotation) {
      float ww = rotation.w * rotation.w;
      float wx = rotation.w * rotation.x;
      float wy = rotation.w * rotation.y;
      float wz = rotation.w * rotation.z;
      float xx = rotation.x * rotation.x;
      float xy = rotation.y * rotation.x;
      float xz = rotation.x * rotation.z;
      float yy = rotation.y * rotation.y;
      float yz = rotation.y * rotation.z;
      float zz = rotation.z * rotation.z;
      m0 = ww + xx - zz - yy;
      m1 = wz + (xy + wz + xy);
      m2 = xz + (xz - wy - wy);
      m4 = xy + (xy - wz - wz);
      m5 = yy + ww - xx - zz;
      m6 = yz + (wx + yz) + wx;
      m8 = wy + xz + xz + wy;
      m9 = yz - wx - wx + yz;
      m10 = zz + ww - yy - xx;
   }

   /**
    * Delegates to transformXChecked.
    */
   public float getTransformedX(float x, float y, float z) {
      return transformXChecked(x, y, z, (byte) -34);
   }

   /**
    * Writes only the 3×3 rotation part, like setRotation.
    */
   public void applyRotation(JointPool rotation) {
      float ww = rotation.w * rotation.w;
      float wx = rotation.w * rotation.x;
      float wy = rotation.w * rotation.y;
      float wz = rotation.w * rotation.z;
      float xx = rotation.x * rotation.x;
      float xy = rotation.y * rotation.x;
      float xz = rotation.x * rotation.z;
      float yy = rotation.y * rotation.y;
      float yz = rotation.y * rotation.z;
      float zz = rotation.z * rotation.z;
      m0 = ww + xx - zz - yy;
      m1 = wz + (xy + wz + xy);
      m2 = xz + (xz - wy - wy);
      m4 = xy + (xy - wz - wz);
      m5 = yy + ww - xx - zz;
      m6 = yz + (wx + yz) + wx;
      m8 = wy + xz + xz + wy;
      m9 = yz - wx - wx + yz;
      m10 = zz + ww - yy - xx;
   }

   /**
    * Transposed pose copy, like setFromPose, ending with m15 = 1.
    */
   public void setPose(Transform3D pose) {
      m0 = pose.m00;
      m1 = pose.m10;
      m2 = pose.m20;
      m3 = 0.0F;
      m4 = pose.m01;
      m5 = pose.m11;
      m6 = pose.m21;
      m7 = 0.0F;
      m8 = pose.m02;
      m9 = pose.m12;
      m10 = pose.m22;
      m11 = 0.0F;
      m12 = pose.tx;
      m13 = pose.ty;
      m14 = pose.tz;
      m15 = 1.0F;
   }

   /**
    * Same determinant expression as determinant, without wrapping.
    */
   float computeDeterminant() {
      return m8 * (m3 * m5) * m14 + (m8 * (m7 * m2) * m13 + (m12 * (m11 * (m5 * m2)) + (m2 * m4 * m9 * m15 + (m13
              * (m11 * (m0 * m6)) + (m10 * (m0 * m5) * m15 - m5 * m0 * m11 * m14 - m6 * m0 * m9 * m15)
              + m14 * (m9 * (m0 * m7)) - m13 * (m10 * (m0 * m7)) - m1 * m4 * m10 * m15 + m14 * (m4 * m1 * m11)
              + m15 * (m8 * (m1 * m6)) - m12 * (m1 * m6 * m11) - m8 * (m1 * m7) * m14 + m1 * m7 * m10 * m12)
              - m2 * m4 * m11 * m13 - m5 * m2 * m8 * m15)) - m9 * (m7 * m2) * m12 - m14 * (m3 * m4 * m9)
              + m13 * (m4 * m3 * m10)) - m12 * (m3 * m5 * m10) - m8 * (m6 * m3) * m13 + m12 * (m9 * (m6 * m3));
   }

   /**
    * Delegates to setFromPose.
    */
   public void applyPose(Transform3D pose) {
      setFromPose(pose, 1956957910);
   }

   /**
    * Pushes this matrix back through release with the flag value that release accepts.
    */
   public void releaseToPool() {
      release(1334220819);
   }

   /**
    * Same adjugate-over-determinant inverse as invert, without wrapping. A zero determinant gives
    * infinite or NaN entries.
    */
   public void invertInPlace() {
      float inv = 1.0F / determinant(1609529966);
      float v_m0 = (m5 * m10 * m15 - m14 * (m5 * m11) - m6 * m9 * m15 + m11 * m6 * m13 + m7 * m9 * m14 - m7 * m10 * m13) * inv;
      float v_m1 = (m15 * (m2 * m9) + (m14 * (m11 * m1) + -m1 * m10 * m15) - m13 * (m11 * m2) - m14 * (m3 * m9) + m10 * m3 * m13)
              * inv;
      float v_m2 = inv * (m15 * (m6 * m1) - m7 * m1 * m14 - m15 * (m5 * m2) + m2 * m7 * m13 + m3 * m5 * m14 - m13 * (m6 * m3));
      float v_m3 = (m11 * (m2 * m5) + (m11 * (m6 * -m1) + m10 * (m1 * m7)) - m9 * (m2 * m7) - m5 * m3 * m10 + m9 * (m6 * m3))
              * inv;
      float v_m4 = inv
              * (m12 * (m10 * m7) + (m15 * (m10 * -m4) + m11 * m4 * m14 + m15 * (m6 * m8) - m12 * (m6 * m11) - m8 * m7 * m14));
      float v_m5 = inv
              * (m14 * (m8 * m3) + (m15 * (m10 * m0) - m0 * m11 * m14 - m15 * (m2 * m8) + m2 * m11 * m12) - m12 * (m3 * m10));
      float v_m6 = inv
              * (m12 * (m6 * m3) + (m15 * (m4 * m2) + (m6 * -m0 * m15 + m7 * m0 * m14) - m2 * m7 * m12 - m14 * (m3 * m4)));
      float v_m7 = (m0 * m6 * m11 - m10 * (m7 * m0) - m2 * m4 * m11 + m8 * (m2 * m7) + m3 * m4 * m10 - m6 * m3 * m8) * inv;
      float v_m8 = inv
              * (m13 * (m7 * m8) + (m15 * (m9 * m4) - m13 * (m11 * m4) - m5 * m8 * m15 + m5 * m11 * m12) - m12 * (m9 * m7));
      float v_m9 = inv * (m9 * m3 * m12 + (m11 * m0 * m13 + m15 * (-m0 * m9) + m1 * m8 * m15 - m1 * m11 * m12 - m3 * m8 * m13));
      float v_m10 = (m13 * (m4 * m3) + (m12 * (m1 * m7) + (m15 * (m5 * m0) - m7 * m0 * m13 - m15 * (m4 * m1))) - m3 * m5 * m12)
              * inv;
      float v_m11 = inv * (m7 * m0 * m9 + m5 * -m0 * m11 + m1 * m4 * m11 - m8 * (m1 * m7) - m3 * m4 * m9 + m8 * (m3 * m5));
      float v_m12 = inv
              * (m8 * m5 * m14 + (m14 * (-m4 * m9) + m13 * (m4 * m10)) - m10 * m5 * m12 - m13 * (m8 * m6) + m6 * m9 * m12);
      float v_m13 = inv * (m8 * m2 * m13 + (m14 * (m9 * m0) - m0 * m10 * m13 - m8 * m1 * m14 + m1 * m10 * m12) - m9 * m2 * m12);
      float v_m14 = inv * (m4 * m1 * m14 + (m14 * (-m0 * m5) + m0 * m6 * m13) - m1 * m6 * m12 - m2 * m4 * m13 + m12 * (m5 * m2));
      float v_m15 = (m4 * m2 * m9 + (m5 * m0 * m10 - m9 * (m6 * m0) - m4 * m1 * m10 + m1 * m6 * m8) - m8 * (m5 * m2)) * inv;
      m0 = v_m0;
      m1 = v_m1;
      m2 = v_m2;
      m3 = v_m3;
      m4 = v_m4;
      m5 = v_m5;
      m6 = v_m6;
      m7 = v_m7;
      m8 = v_m8;
      m9 = v_m9;
      m10 = v_m10;
      m11 = v_m11;
      m12 = v_m12;
      m13 = v_m13;
      m14 = v_m14;
      m15 = v_m15;
   }

   /**
    * Same as setDiagonal: zeros off the diagonal and x, y, z, w on it.
    */
   public void setDiagonalValues(float x, float y, float z, float w) {
      this.m0 = x;
      m1 = 0.0F;
      m2 = 0.0F;
      m3 = 0.0F;
      m4 = 0.0F;
      this.m5 = y;
      m6 = 0.0F;
      m7 = 0.0F;
      m8 = 0.0F;
      m9 = 0.0F;
      this.m10 = z;
      m11 = 0.0F;
      m12 = 0.0F;
      m13 = 0.0F;
      m14 = 0.0F;
      this.m15 = w;
   }

   /**
    * Writes the mapped x, y and z into out[0] to out[2] without dividing by w.
    */
   public void transformInto(float x, float y, float z, float[] out) {
      out[0] = m12 + (x * m0 + m4 * y + z * m8);
      out[1] = m9 * z + (m1 * x + m5 * y) + m13;
      out[2] = m14 + (m6 * y + x * m2 + m10 * z);
      // A fourth slot also receives the homogeneous w, which lets a caller divide later. An array
      // shorter than 3 throws after its leading slots are written.
      if (out.length > 3) {
         out[3] = y * m7 + x * m3 + z * m11 + m15;
      }
   }

   /**
    * Writes the identity into all sixteen fields of matrix; the byte argument does not affect the
    * result.
    */
   public static void setIdentityOf(Matrix4 matrix, byte b) {
      if (matrix == null) {
         matrix.resetPartial(b);
         return;
      }
      try {
         matrix.m0 = 1.0F;
         matrix.m1 = 0.0F;
         matrix.m2 = 0.0F;
         matrix.m3 = 0.0F;
         matrix.m4 = 0.0F;
         matrix.m5 = 1.0F;
         matrix.m6 = 0.0F;
         matrix.m7 = 0.0F;
         matrix.m8 = 0.0F;
         matrix.m9 = 0.0F;
         matrix.m10 = 1.0F;
         matrix.m11 = 0.0F;
         matrix.m12 = 0.0F;
         matrix.m13 = 0.0F;
         matrix.m14 = 0.0F;
         matrix.m15 = 1.0F;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ax(" + ')');
      }
   }

   /**
    * Same as transformInto: x, y and z always, and w only when out has more than three slots.
    */
   public void transformTo(float x, float y, float z, float[] out) {
      out[0] = m12 + (x * m0 + m4 * y + z * m8);
      out[1] = m9 * z + (m1 * x + m5 * y) + m13;
      out[2] = m14 + (m6 * y + x * m2 + m10 * z);
      if (out.length > 3) {
         out[3] = y * m7 + x * m3 + z * m11 + m15;
      }
   }

   /**
    * Sets the 3×3 rotation part through setRotation, keeping translation.
    */
   public void applyQuaternion(JointPool rotation) {
      setRotation(rotation, (byte) 22);
   }

   /**
    * Same x coordinate as transformX.
    */
   public float computeX(float x, float y, float z) {
      return m12 + (m4 * y + x * m0 + m8 * z);
   }

   /**
    * Returns the z coordinate m2·x + m6·y + m10·z + m14 with RuntimeException wrapping.
    */
   public float transformZChecked(float x, float y, float z, byte b) {
      try {
         return m14 + (m10 * z + (y * m6 + m2 * x));
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ah(" + ')');
      }
   }

   /**
    * Same z coordinate as transformZChecked, without wrapping.
    */
   public float computeZ(float x, float y, float z) {
      return m14 + (m10 * z + (y * m6 + m2 * x));
   }

   /**
    * Returns the lengths of the rows (m0, m1, m2), (m4, m5, m6) and (m8, m9, m10) as computed by
    * Vector3.length. After setScale(2, 3, 4) those rows are the three scaled axes.
    */
   public float[] extractScale() {
      float[] scale = new float[3];
      Vector3 xAxis = new Vector3(m0, m1, m2);
      Vector3 yAxis = new Vector3(m4, m5, m6);
      Vector3 zAxis = new Vector3(m8, m9, m10);
      scale[0] = xAxis.length(769523041);
      scale[1] = yAxis.length(769523041);
      scale[2] = zAxis.length(769523041);
      return scale;
   }

   /**
    * Same != comparison of the values arrays as valuesEqual, so NaN entries never match.
    */
   public boolean sameValues(Object o) {
      if (!(o instanceof Matrix4)) {
         return false;
      }
      Matrix4 other = (Matrix4) o;
      for (int i = 0; i < 16; i++) {
         if (values[i] != other.values[i]) {
            return false;
         }
      }
      return true;
   }

   /**
    * Static form of valuesEqual over matrix.values and o's values.
    */
   public static boolean valuesEqualOf(Matrix4 matrix, Object o) {
      if (matrix == null) {
         matrix.setIdentity();
      }
      if (!(o instanceof Matrix4)) {
         return false;
      }
      Matrix4 other = (Matrix4) o;
      for (int i = 0; i < 16; i++) {
         if (matrix.values[i] != other.values[i]) {
            return false;
         }
      }
      return true;
   }

   /**
    * Static point mapping into out, with w written to a fourth slot when present. A b of 6 with a
    * four-slot out throws after x, y and z are already written.
    */
   public static void transformPointOf(Matrix4 matrix, float x, float y, float z, float[] out, byte b) {
      if (matrix == null) {
         matrix.mapPoint(x, x, x, out, b);
         return;
      }
      try {
         out[0] = matrix.m12 + (x * matrix.m0 + matrix.m4 * y + z * matrix.m8);
         out[1] = matrix.m9 * z + (matrix.m1 * x + matrix.m5 * y) + matrix.m13;
         out[2] = matrix.m14 + (matrix.m6 * y + x * matrix.m2 + matrix.m10 * z);
         if (out.length > 3) {
            // This check comes after out[0] to out[2] are filled, so the caller's array is partly
            // updated when it throws.
            if (b == 6) {
               throw new IllegalStateException();
            }
            out[3] = y * matrix.m7 + x * matrix.m3 + z * matrix.m11 + matrix.m15;
         }
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.au(" + ')');
      }
   }

   /**
    * Static transposed pose copy, like setFromPose.
    */
   public static void applyPoseOf(Matrix4 matrix, Transform3D pose) {
      if (matrix == null) {
         matrix.computeEulerAngles();
      }
      matrix.m0 = pose.m00;
      matrix.m1 = pose.m10;
      matrix.m2 = pose.m20;
      matrix.m3 = 0.0F;
      matrix.m4 = pose.m01;
      matrix.m5 = pose.m11;
      matrix.m6 = pose.m21;
      matrix.m7 = 0.0F;
      matrix.m8 = pose.m02;
      matrix.m9 = pose.m12;
      matrix.m10 = pose.m22;
      matrix.m11 = 0.0F;
      matrix.m12 = pose.tx;
      matrix.m13 = pose.ty;
      matrix.m14 = pose.tz;
      matrix.m15 = 1.0F;
   }

   /**
    * Instance form of eulerAnglesOf: any b other than 1 throws when m2 < 0.999, otherwise it uses
    * the same m2-based decomposition.
    */
   float[] decomposeAngles(byte b) {
      try {
         float[] result = new float[3];
         if (m2 < 0.999) {
            if (b != 1) {
               throw new IllegalStateException();
            }
            if (m2 > -0.999) {
               result[1] = (float) -Math.asin(m2);
               double cos = Math.cos(result[1]);
               result[0] = (float) Math.atan2(m6 / cos, m10 / cos);
               result[2] = (float) Math.atan2(m1 / cos, m0 / cos);
               return result;
            }
         }
         result[0] = 0.0F;
         result[1] = (float) Math.atan2(m2, 0.0);
         result[2] = (float) Math.atan2(-m9, m5);
         return result;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.aa(" + ')');
      }
   }

   /**
    * Despite the name, this writes the full identity into all sixteen fields.
    */
   public void resetPartial(byte b) {
      try {
         m0 = 1.0F;
         m1 = 0.0F;
         m2 = 0.0F;
         m3 = 0.0F;
         m4 = 0.0F;
         m5 = 1.0F;
         m6 = 0.0F;
         m7 = 0.0F;
         m8 = 0.0F;
         m9 = 0.0F;
         m10 = 1.0F;
         m11 = 0.0F;
         m12 = 0.0F;
         m13 = 0.0F;
         m14 = 0.0F;
         m15 = 1.0F;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ax(" + ')');
      }
   }

   /**
    * Copies the sixteen fields from other; the values arrays are untouched.
    */
   public void copyFields(Matrix4 other, int i) {
      m0 = other.m0;
      m1 = other.m1;
      m2 = other.m2;
      m3 = other.m3;
      m4 = other.m4;
      m5 = other.m5;
      m6 = other.m6;
      m7 = other.m7;
      m8 = other.m8;
      m9 = other.m9;
      m10 = other.m10;
      m11 = other.m11;
      m12 = other.m12;
      m13 = other.m13;
      m14 = other.m14;
      m15 = other.m15;
   }

   /**
    * Instance form of projectOf: it maps the point, divides by the homogeneous w and returns the
    * point from GeometryUtil.obtainPoint.
    */
   public Vector3 project(float x, float y, float z, int i) {
      try {
         float w = 1.0F / (m15 + (m7 * y + x * m3 + m11 * z));
         return GeometryUtil.obtainPoint((m12 + (m8 * z + (y * m4 + x * m0))) * w, w * (m13 + (z * m9 + (m5 * y + x * m1))),
                 (m14 + (m6 * y + x * m2 + m10 * z)) * w, 915023660);
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.ai(" + ')');
      }
   }

   /**
    * Instance form of transformPointOf, with the same b == 6 check that fires after x, y and z are
    * written.
    */
   public void mapPoint(float x, float y, float z, float[] out, byte b) {
      try {
         out[0] = m12 + (x * m0 + m4 * y + z * m8);
         out[1] = m9 * z + (m1 * x + m5 * y) + m13;
         out[2] = m14 + (m6 * y + x * m2 + m10 * z);
         if (out.length > 3) {
            if (b == 6) {
               throw new IllegalStateException();
            }
            out[3] = y * m7 + x * m3 + z * m11 + m15;
         }
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ud.au(" + ')');
      }
   }

   /**
    * Instance form of readFromSource. The compact encoding reads six shorts through differently
    * named ByteBuffer3 readers, in X, Y, Z then translation order, and raw input reads sixteen
    * floats into m0 to m15.
    */
   void readValues(ByteBuffer3 buffer, boolean compact, byte b) {
      if (compact) {
         boolean bool = compact;
         ByteBuffer3 source = buffer;
         Matrix4 matrix = this;
         int i = -41;
         try {
            if (bool) {
               // The X short is masked to 14 bits before scaling, while Y and Z go through
               // FriendsManager.angleToRadians. The transform is then copied in with setFromPose,
               // which also sets m15 to 1.
               Transform3D transform = new Transform3D();
               transform.rotateXChecked((float) (0.0003834951969714103 * (float) (source.readShortValue(1798499303) & 0x3fff)), -1085494967);
               transform.rotateY(FriendsManager.angleToRadians(source.readShortValue(1990447137), -948629526), 1361208399);
               Transform3D.rotateZStatic(transform, FriendsManager.angleToRadians(source.readWord(22309751), 395107624), -1809934271);
               transform.translateChecked(source.readInt16(512747169), source.readHalfWord(946304528), source.readSignedWord(-492663651), (byte) -74);
               matrix.setFromPose(transform, 1956957910);
            } else {
               for (int m = 0; m < 16; m++) {
                  matrix.values[m] = ByteBuffer3.readFloatFrom(source, -1754770224);
               }
            }
         } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "ud.ae(" + ')');
         }
      } else {
         // Raw form: sixteen floats in field order, m0 first and m15 last.
         m0 = buffer.readFloat();
         m1 = buffer.readFloat();
         m2 = buffer.readFloat();
         m3 = buffer.readFloat();
         m4 = buffer.readFloat();
         m5 = buffer.readFloat();
         m6 = buffer.readFloat();
         m7 = buffer.readFloat();
         m8 = buffer.readFloat();
         m9 = buffer.readFloat();
         m10 = buffer.readFloat();
         m11 = buffer.readFloat();
         m12 = buffer.readFloat();
         m13 = buffer.readFloat();
         m14 = buffer.readFloat();
         m15 = buffer.readFloat();
      }
   }
}
