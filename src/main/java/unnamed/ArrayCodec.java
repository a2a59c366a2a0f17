/*
 * Encodes and decodes TypedArray values for the ValueSink interface. Each read method takes an
 * unsigned 16-bit count capped at 5000, then a one-byte type tag, then that many ints, longs or
 * strings, and builds the matching TypedArray. Ints go through XpTable.wrapArray, longs are filled
 * into a new TypedArray directly, and strings go through MapRegionView.createLabelSet. Each write
 * method casts its object to TypedArray and leaves the byte layout to TypedArray.writeTo. The
 * class holds no instance state, so one instance can serve any number of calls.
 */
package unnamed;

final class ArrayCodec implements ValueSink
{

	static final float SCALE = 3.8349518E-4f;

	// Reads a length-prefixed array tagged as ints (0), longs (1) or strings (2).
	@Override
	public Object readValue(ByteBuffer3 buffer) {
		// The count is checked before anything is allocated, so an oversized length fails here and
		// never creates a huge array; readUShort cannot go below zero, so in practice only values
		// above 5000 are rejected.
		int size = buffer.readUShort(-408880613);
		if(size >= 0 && size <= 5000) {
			// Tag 0 means ints, 1 means longs and 2 means strings; any other tag throws, and by
			// then three header bytes have already been consumed from the buffer.
			int type = buffer.readUByte((byte)-81);
			TypedArray ta;
			if(0 == type) {
				int[] i = new int[size];

				for(int idx = 0; idx < size; ++idx) {
					i[idx] = buffer.readInt(-1310460838);
				}

				ta = XpTable.wrapArray(i, 1225731027);
			} else if(1 == type) {
				long[] l = new long[size];

				for(int idx = 0; idx < size; ++idx) {
					l[idx] = buffer.readLong(-1166331834);
				}

				// The long case sets longs, size and capacity by hand instead of using a factory;
				// size and capacity are both derived from l.length, so an empty array gives zero
				// for both.
				ta = new TypedArray(CacheWriter.LONG, false);
				ta.longs = l;
				ta.size = l.length * 760271497;
				ta.capacity = 286297 * l.length;
			} else {
				if(type != 2) {
					throw new RuntimeException();
				}

				String[] s = new String[size];

				for(int idx = 0; idx < size; ++idx) {
					// Strings are variable-length, so each one is decoded in turn and the buffer
					// position advances by whatever readString3 consumes.
					s[idx] = ByteBuffer3.readString3(buffer, (byte)6);
				}

				ta = MapRegionView.createLabelSet(s, 1015323250);
			}

			return ta;
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Serialization is left entirely to arr.writeTo, and any RuntimeException it throws is
	 * rethrown through FriendsManager.wrapException tagged "yx.ag(".
	 */
	public static void writeArray(ArrayCodec codec, TypedArray arr, ByteBuffer3 buffer, int value) {
		if(codec == null) {
			codec.writeArrayGuarded(arr, buffer, value);
		}

		try {
			arr.writeTo(buffer, (short) 30026);
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "yx.ag(" + ')');
		}
	}

	@Override
	public void writeRaw(Object object, ByteBuffer3 buffer) {
		// The cast happens before writeArray is entered, so a non-TypedArray object fails with a
		// ClassCastException that is not wrapped.
		writeArray(this, (TypedArray) object, buffer, -2144005740);
	}

	@Override
	public Object readObject(ByteBuffer3 buffer) {
		// Uses the same layout and checks as readValue, so data written once can be read back by
		// any of the read variants.
		int size = buffer.readUShort(-1923142335);
		if(size >= 0 && size <= 5000) {
			int type = buffer.readUByte((byte)-51);
			TypedArray ta;
			if(0 == type) {
				int[] i = new int[size];

				for(int idx = 0; idx < size; ++idx) {
					i[idx] = buffer.readInt(-2032780639);
				}

				ta = XpTable.wrapArray(i, -1600846166);
			} else if(1 == type) {
				long[] l = new long[size];

				for(int idx = 0; idx < size; ++idx) {
					l[idx] = buffer.readLong(-1867822801);
				}

				ta = new TypedArray(CacheWriter.LONG, false);
				ta.longs = l;
				ta.size = l.length * 760271497;
				ta.capacity = 286297 * l.length;
			} else {
				if(type != 2) {
					throw new RuntimeException();
				}

				String[] s = new String[size];

				for(int idx = 0; idx < size; ++idx) {
					s[idx] = ByteBuffer3.readString3(buffer, (byte)6);
				}

				ta = MapRegionView.createLabelSet(s, 1230714391);
			}

			return ta;
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	public Object readCompressed(ByteBuffer3 buffer) {
		int size = buffer.readUShort(523476642);
		if(size >= 0 && size <= 5000) {
			int type = buffer.readUByte((byte)-35);
			TypedArray ta;
			if(0 == type) {
				int[] i = new int[size];

				for(int idx = 0; idx < size; ++idx) {
					i[idx] = buffer.readInt(-391936333);
				}

				ta = XpTable.wrapArray(i, -928908002);
			} else if(1 == type) {
				long[] l = new long[size];

				for(int idx = 0; idx < size; ++idx) {
					l[idx] = buffer.readLong(-1796748257);
				}

				ta = new TypedArray(CacheWriter.LONG, false);
				ta.longs = l;
				ta.size = l.length * 760271497;
				ta.capacity = 286297 * l.length;
			} else {
				if(type != 2) {
					throw new RuntimeException();
				}

				String[] s = new String[size];

				for(int idx = 0; idx < size; ++idx) {
					s[idx] = ByteBuffer3.readString3(buffer, (byte)6);
				}

				ta = MapRegionView.createLabelSet(s, -477584086);
			}

			return ta;
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	public void writeObjectWithFlags(Object object, ByteBuffer3 buffer, int flags) {
		try {
			// Here the cast sits inside the try, so a wrong object type is also wrapped and tagged
			// "yx.ae("; flags is not passed on.
			writeArray(this, (TypedArray) object, buffer, -1884667863);
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "yx.ae(" + ')');
		}
	}

	/**
	 * Writes the same bytes as writeArray, but exceptions from writeTo pass through without being
	 * wrapped.
	 */
	public static void writeArrayDirect(ArrayCodec codec, TypedArray arr, ByteBuffer3 buffer) {
		if(codec == null) {
			codec.readObject(buffer);
		}

		arr.writeTo(buffer, (short) -5184);
	}

	@Override
	public Object readRaw(ByteBuffer3 buffer) {
		int size = buffer.readUShort(-1574587691);
		if(size >= 0 && size <= 5000) {
			int type = buffer.readUByte((byte)-44);
			TypedArray arr;
			if(0 == type) {
				int[] i = new int[size];

				for(int idx = 0; idx < size; ++idx) {
					i[idx] = buffer.readInt(-852908236);
				}

				arr = XpTable.wrapArray(i, -647300156);
			} else if(1 == type) {
				long[] l = new long[size];

				for(int idx = 0; idx < size; ++idx) {
					l[idx] = buffer.readLong(-2037620483);
				}

				arr = new TypedArray(CacheWriter.LONG, false);
				arr.longs = l;
				arr.size = l.length * 760271497;
				arr.capacity = 286297 * l.length;
			} else {
				if(type != 2) {
					throw new RuntimeException();
				}

				String[] s = new String[size];

				for(int idx = 0; idx < size; ++idx) {
					s[idx] = ByteBuffer3.readString3(buffer, (byte)6);
				}

				arr = MapRegionView.createLabelSet(s, 361394969);
			}

			return arr;
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	public void writeObject(Object object, ByteBuffer3 buffer) {
		writeArray(this, (TypedArray) object, buffer, -912724222);
	}

	@Override
	public void writeValue(Object object, ByteBuffer3 buffer) {
		writeArray(this, (TypedArray) object, buffer, -1278393241);
	}

	@Override
	public Object readObjectWithFlags(ByteBuffer3 buffer, int flags) {
		int size;
		try {
			// The count is read before flags is checked, so a rejected call still advances the
			// buffer by two bytes.
			size = buffer.readUShort(364055726);
			if(size >= 0) {
				// flags must equal this exact value; any other value throws IllegalStateException,
				// and the catch below wraps it tagged "yx.af(".
				if(flags != -1770422249) {
					throw new IllegalStateException();
				}

				if(size <= 5000) {
					int type = buffer.readUByte((byte)-12);
					TypedArray arr;
					int[] ints;
					if(0 == type) {
						if(flags != -1770422249) {
							throw new IllegalStateException();
						}

						ints = new int[size];

						for(int idx = 0; idx < size; ++idx) {
							ints[idx] = buffer.readInt(-1530537264);
						}

						arr = XpTable.wrapArray(ints, -2104419960);
					} else if(1 == type) {
						if(flags != -1770422249) {
							throw new IllegalStateException();
						}

						long[] longs = new long[size];

						for(int idx = 0; idx < size; ++idx) {
							if(flags != -1770422249) {
								throw new IllegalStateException();
							}

							longs[idx] = buffer.readLong(-1727679094);
						}

						arr = new TypedArray(CacheWriter.LONG, false);
						arr.longs = longs;
						arr.size = longs.length * 760271497;
						arr.capacity = 286297 * longs.length;
					} else {
						if(type != 2) {
							throw new RuntimeException();
						}

						if(flags != -1770422249) {
							throw new IllegalStateException();
						}

						String[] strings = new String[size];

						for(int idx = 0; idx < size; ++idx) {
							if(flags != -1770422249) {
								throw new IllegalStateException();
							}

							strings[idx] = ByteBuffer3.readString3(buffer, (byte)6);
						}

						arr = MapRegionView.createLabelSet(strings, -1493301245);
					}

					return arr;
				}

				if(flags != -1770422249) {
					throw new IllegalStateException();
				}
			}

			// Reached when the count exceeds 5000; the plain RuntimeException is wrapped by the
			// catch just like the flag failures.
			throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "yx.af(" + ')');
		}
	}

	/**
	 * Performs the same guarded write as writeArray's body, with the same wrapping tag.
	 */
	void writeArrayGuarded(TypedArray arr, ByteBuffer3 buffer, int value) {
		try {
			arr.writeTo(buffer, (short) 30026);
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "yx.ag(" + ')');
		}
	}
}
