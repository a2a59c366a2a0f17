/*
 * Creates threads for a ThreadFactory user, each running the task it is handed under one fixed
 * name, and passes runtime failures through FriendsManager.wrapException. The same class also
 * holds a static helper that builds a walk request from a tile, the held modifier keys, the camera
 * yaw and the local player's position and queues it on client.packetWriter, plus a helper that
 * returns a constant.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

class WavThreadFactory implements ThreadFactory {
   final Counted counted;

   public Thread newWavThread(Runnable runnable) {
      return new Thread(runnable, "OSRS WAV Load");
   }

   WavThreadFactory(Counted owner) {
      this.counted = owner;
   }

   /**
    * Returns 16384 for every argument; value is not read.
    */
   public static int angleTableSize(int value) {
      try {
         return 16384;
      } catch (RuntimeException runtimeException) {
         throw FriendsManager.wrapException(runtimeException, "nw.af(" + ')');
      }
   }

   /**
    * Each call creates a new, unstarted Thread for the runnable, and the caller starts it. A
    * RuntimeException from the Thread constructor is passed to FriendsManager.wrapException with a
    * label naming this method.
    */
   @Override
   public Thread newThread(Runnable runnable) {
      try {
         return new Thread(runnable, "OSRS WAV Load");
      } catch (RuntimeException runtimeException) {
         throw FriendsManager.wrapException(runtimeException, "nw.newThread(" + ')');
      }
   }

    /**
     * Same thread as newThread, without the exception wrapping.
     */
    public Thread newWavThreadB(Runnable task) {
        return new Thread(task, "OSRS WAV Load");
    }

    public Thread newWavThreadC(Runnable task) {
        return new Thread(task, "OSRS WAV Load");
    }

    public Thread newWavThreadD(Runnable task) {
        return new Thread(task, "OSRS WAV Load");
    }

    /**
     * Builds the walk request to a tile and queues it. The bytes are written in a fixed order that the
     * reader must match, so fields must not be reordered. Whenever a checked branch is taken,
     * guard must be 1 or IllegalStateException is thrown.
     */
    static void sendWalk(int worldX, int worldY, int offsetX, int offsetY, byte guard) {
        try {
            // May be null; the two position fields below then fall back to 0.
            PlayerEntity centerPlayer = MoveState.findLocalPlayer(667425788);
            // Fresh packet of kind CacheKind.loadRequest, made with the packet writer's cipher.
            PoolableBuffer loadPacket = PacketFactory.create(CacheKind.loadRequest, client.packetWriter.cipher, -2111588182);
            loadPacket.buffer.putByte(18, 1081495475);
            // Each tile coordinate is sent plus the product of a fixed constant and
            // DayTime.currentEntry.baseX, or baseY for the second one.
            loadPacket.buffer.putShortLe(worldX + -906921163 * DayTime.currentEntry.baseX, 1280368462);
            loadPacket.buffer.putShortLe(DayTime.currentEntry.baseY * -1830691473 + worldY, 2037268295);
            BitPacketBuffer keyBuffer = loadPacket.buffer;
            int modifierKeys;
            // Modifier value: 0 when key 82 is not held, 1 when 82 is held alone, 2 when 81 is
            // held as well. Key 81 is only checked inside the 82 branch, so holding 81 alone gives
            // 0.
            if (client.keyboard.isHeld(82, -2095720494)) {
                if (guard != 1)
                    throw new IllegalStateException();
                if (client.keyboard.isHeld(81, -2074763098)) {
                    if (guard != 1)
                        throw new IllegalStateException();
                    modifierKeys = 2;
                } else {
                    modifierKeys = 1;
                }
            } else {
                modifierKeys = 0;
            }

            keyBuffer.putOffsetByte(modifierKeys, 2082823000);
            loadPacket.buffer.putByte(offsetX, 564318322);
            loadPacket.buffer.putByte(offsetY, 1888997162);
            // The current camera yaw follows the two offset bytes.
            loadPacket.buffer.putShort(client.cameraYaw.getYaw((byte) 10), 312665661);
            loadPacket.buffer.putByte(57, 848009150);
            loadPacket.buffer.putByte(0, 388934812);
            loadPacket.buffer.putByte(0, 498042204);
            loadPacket.buffer.putByte(89, 1558382871);
            BitPacketBuffer positionBuffer = loadPacket.buffer;
            int position;
            // Without a local player both coordinates are sent as 0; otherwise localX and localY
            // are each multiplied by a fixed constant before writing.
            if (null == centerPlayer) {
                if (guard != 1)
                    throw new IllegalStateException();
                position = 0;
            } else
                position = -1531135713 * centerPlayer.localX;

            positionBuffer.putShort(position, -1821338566);
            positionBuffer = loadPacket.buffer;
            if (centerPlayer == null) {
                if (guard != 1)
                    throw new IllegalStateException();
                position = 0;
            } else
                position = centerPlayer.localY * -1769018723;

            positionBuffer.putShort(position, -1223707937);
            loadPacket.buffer.putByte(63, 1136773518);
            // The destination fields are set only after the packet is queued, each from the
            // requested tile times a fixed constant.
            client.packetWriter.addPacket(loadPacket, 2034800314);
            client.destinationX = worldX * -21292293;
            client.destinationY = worldY * 1896745179;
        } catch (RuntimeException runtimeException) {
            // An IllegalStateException from a guard check is a RuntimeException too, so callers
            // receive whatever wrapException returns for it, thrown here.
            throw FriendsManager.wrapException(runtimeException, "nw.bi(" + ')');
        }

    }
}
