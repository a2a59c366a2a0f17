/*
 * createSprite fills the seven bytes, prepare points the reused buffer at their start, and the
 * TextureSprite constructor reads them. Each call overwrites the record that the last call left.
 */
package unnamed;

/**
 * Makes textures from their fields rather than from the texture archive: it lays the fields out
 * as the record that TextureSprite(ByteBuffer3) reads, two unsigned shorts (the sprite file id and
 * the sprite index) and then three unsigned bytes (1 for transparent, the animation direction and
 * the animation speed), and decodes that record. One record buffer is used again for each texture.
 */
public class ContextTextureLoader {
   static final int RECORD_SIZE = 7;
   final byte[] record = new byte[RECORD_SIZE];
   ByteBuffer3 buffer;

   /**
    * Sets the buffer over the record up on first use, and rewinds it to the record's start.
    */
   void prepare() {
      if(this.buffer == null) {
         this.buffer = new ByteBuffer3(this.record);
      }

      // Without this rewind, the next sprite would be read from where the last one stopped.
      this.buffer.position = 0;
   }

   TextureSprite createSprite(int fileId, int spriteIndex, int transparent, int animationDirection, int animationSpeed) {
      // Shorts go high byte first and keep only their low 16 bits; fileId 300 gives the bytes 1
      // and 44.
      this.record[0] = (byte)(fileId >> 8);
      this.record[1] = (byte)fileId;
      this.record[2] = (byte)(spriteIndex >> 8);
      this.record[3] = (byte)spriteIndex;
      // Only the low 8 bits of each of these values are kept.
      this.record[4] = (byte)transparent;
      this.record[5] = (byte)animationDirection;
      this.record[6] = (byte)animationSpeed;
      this.prepare();
      return new TextureSprite(this.buffer);
   }
}
