package unnamed;

/**
 * Reads and writes objects through a PacketBuffer2; the flag variants pass an extra int to the
 * implementation.
 */
public interface ValueSink {

    public void writeObject(Object value, PacketBuffer2 buffer);

    public void writeObjectWithFlags(Object value, PacketBuffer2 buffer, int flags);

    public Object readObject(PacketBuffer2 buffer);

    public Object readObjectWithFlags(PacketBuffer2 buffer, int flags);

    public Object readValue(PacketBuffer2 buffer);

    public Object readRaw(PacketBuffer2 buffer);

    public Object readCompressed(PacketBuffer2 buffer);

    public void writeValue(Object value, PacketBuffer2 buffer);

    public void writeRaw(Object value, PacketBuffer2 buffer);

}
