package unnamed;

/**
 * Reads and writes objects through a ByteBuffer3; the flag variants pass an extra int to the
 * implementation.
 */
public interface ValueSink {

    public void writeObject(Object value, ByteBuffer3 buffer);

    public void writeObjectWithFlags(Object value, ByteBuffer3 buffer, int flags);

    public Object readObject(ByteBuffer3 buffer);

    public Object readObjectWithFlags(ByteBuffer3 buffer, int flags);

    public Object readValue(ByteBuffer3 buffer);

    public Object readRaw(ByteBuffer3 buffer);

    public Object readCompressed(ByteBuffer3 buffer);

    public void writeValue(Object value, ByteBuffer3 buffer);

    public void writeRaw(Object value, ByteBuffer3 buffer);

}
