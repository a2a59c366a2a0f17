/*
 * Holds an immutable key and value and compares pairs by both parts, with two null parts counting
 * as equal. equals, equalsPair, matchesPair and the static pairEquals all apply the same test.
 * toString, describe and toText build the same "key, value" text. hashCode agrees with equals,
 * while computeHash and hashCodeFactor add the value's hash under other multipliers. applyFilter
 * is a static helper that forwards to Filter.
 */
package unnamed;

public class Pair {

   public Pair(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   public final Object key;
   public final Object value;
   static int sequence;

   @Override
   public String toString() {
      try {
         // String concatenation prints a null part as "null", so a pair of two nulls gives "null,
         // null".
         return this.key + ", " + this.value;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vj.toString(" + ')');
      }
   }

   public int computeHash() {
      int hashCode = 0;
      if(null != this.key) {
         hashCode += this.key.hashCode();
      }

      if(null != this.value) {
         hashCode += -904756327 * this.value.hashCode();
      }

      return hashCode;
   }

   public boolean equalsPair(Object object) {
      if(null != object && object instanceof Pair) {
         Pair other = (Pair)object;
         // A null key matches only a null key. Otherwise the key's own equals decides, so the
         // comparison follows the key's type.
         if(null == this.key) {
            if(other.key != null) {
               return false;
            }
         } else if(!this.key.equals(other.key)) {
            return false;
         }

         if(null == this.value) {
            if(other.value != null) {
               return false;
            }
         } else if(!this.value.equals(other.value)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      try {
         int hashCode = 0;
         if(null != this.key) {
            hashCode += this.key.hashCode();
         }

         if(null != this.value) {
            // Null parts add 0, so pairs that are equal by equals get equal hashes. Key "a" (hash
            // 97) with a null value gives 97. With value "b" (hash 98) it gives 97 + 31 * 98 =
            // 3135.
            hashCode += 31 * this.value.hashCode();
         }

         return hashCode;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vj.hashCode(" + ')');
      }
   }

   public String describe() {
      return this.key + ", " + this.value;
   }

   public String toText() {
      return this.key + ", " + this.value;
   }
   
   public static boolean pairEquals(Pair pair, Object object) {
		if(pair == null) pair.describe();

		if(null != object && object instanceof Pair) {
			Pair other = (Pair)object;
			if(null == pair.key) {
				if(other.key != null) {
					return false;
				}
			} else if(!pair.key.equals(other.key)) {
				return false;
			}

			if(null == pair.value) {
				if(other.value != null) {
					return false;
				}
			} else if(!pair.value.equals(other.value)) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

   public int hashCodeFactor() {
      int hashCode = 0;
      if(null != this.key) {
         hashCode += this.key.hashCode();
      }

      if(null != this.value) {
         hashCode += -2022909535 * this.value.hashCode();
      }

      return hashCode;
   }
   
   public static void applyFilter(Filter filter, int[] values, float[] floats, int from, int to, float factor) {
		if(filter == null) filter.fill(values, floats, from, from, factor);

		// The coefficient is computed from floats[from] and factor, then passed to Filter.apply
		// together with the same arrays and range.
		filter.apply(values, floats, from, to, factor, Filter.coefficient(floats[from], factor));
	}
   
   public boolean matchesPair(Object object) {
		if(null != object && object instanceof Pair) {
			Pair other = (Pair)object;
			if(null == this.key) {
				if(other.key != null) {
					return false;
				}
			} else if(!this.key.equals(other.key)) {
				return false;
			}

			if(null == this.value) {
				if(other.value != null) {
					return false;
				}
			} else if(!this.value.equals(other.value)) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean equals(Object object) {

		try {
			// Any Pair subclass also passes the instanceof test. Both the key and the value must
			// then match by their own equals.
			if(null != object && object instanceof Pair) {
				Pair other = (Pair)object;
				if(null == this.key) {
					if(other.key != null) {
						return false;
					}
				} else if(!this.key.equals(other.key)) {
					return false;
				}

				if(null == this.value) {
					if(other.value != null) {
						return false;
					}
				} else if(!this.value.equals(other.value)) {
					return false;
				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vj.equals(" + ')');
		}
	}

}
