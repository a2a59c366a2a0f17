package unnamed;

/**
 * A key made of two ints and a name.
 */
public class ResourceKey {

	 final int major;
	 final int minor;
	 final String name;
	 
	 /*
	  * Returns the minor key.
	  */
	  int getMinor() {
			return this.minor;
		}
	  
	  /*
	   * Returns the minor key.
	   */
	  int getMinorAlt() {
			return this.minor;
		}
	  
	  /*
	   * Returns the minor key.
	   */
	  int getMinorFallback() {
			return this.minor;
		}
	  
	  /*
	   * Returns the string key.
	   */
	  String toKeyString() {
		  // The parts are joined in hex with no separator, so different pairs can match. For
		  // example, major 0x1 with minor 0x23 and major 0x12 with minor 0x3 both give "123".
		  StringBuilder str = new StringBuilder();
		  str.append(Integer.toHexString(this.major));
		  str.append(Integer.toHexString(this.minor));
		  str.append(this.name);
		  return str.toString();
	  }
	  
	  ResourceKey(int major, int minor, String name) {
			this.major = major;
			this.minor = minor;
			this.name = name;
		}
	  
	  /*
	   * Returns the minor key.
	   */
	  int getMinorLast() {
			return this.minor;
		}
	  
	  /*
	   * Returns the string key.
	   */
	  String toKeyStringAlt() {
		  StringBuilder str = new StringBuilder();
		  str.append(Integer.toHexString(this.major));
		  str.append(Integer.toHexString(this.minor));
		  str.append(this.name);
		  return str.toString();
	  }
		  
	  ResourceKey(ByteBuffer3 buffer) {
		  // Java evaluates arguments from left to right, so the buffer is read as major, then
		  // minor, then name.
		  this(buffer.readUByte((byte) -31), buffer.readUByte((byte) 2), ByteBuffer3.readString3(buffer, (byte)6));
	  }
}
