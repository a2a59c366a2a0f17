/*
 * Seven fixed size constants, each built from a level and two equal side lengths, are gathered
 * into VALUES and sorted by MapSizeComparator when the class initializes. The area methods
 * multiply the two stored sides together with constants. sendRefresh queues a packet carrying a
 * selected mode and the canvas width and height.
 */
package unnamed;

import java.util.Arrays;

public class MapSize {

	/**
	 * Class initialization runs in textual order, so these constants must stay above the static
	 * block or VALUES would capture nulls.
	 */
	static final MapSize	TINY = new MapSize(0, 64, 64);
	final int sideA;
	static final MapSize	SMALL= new MapSize(1, 16, 16);
	static final MapSize	MEDIUM= new MapSize(2, 32, 32);
	static final MapSize	GIANT= new MapSize(3, 128, 128);
	static final MapSize	DEFAULT= new MapSize(4, 8, 8);
	static final MapSize	HUGE= new MapSize(5, 96, 96);
	static final MapSize	LARGE= new MapSize(6, 48, 48);

	MapSize(int level, int sideA, int sideB) {
		// Each argument is stored multiplied by a constant, so the fields hold products rather
		// than the raw level or sides.
		this.level = 1046806239 * level;
		this.sideA = -1025145299 * sideA;
		this.sideB = -1370703329 * sideB;
	}

	int area() {
		return -289228379 * this.sideA * (this.sideB * 67112166);
	}

	int area2() {
		return 277755365 * this.sideA * (this.sideB * 1203286857);
	}

	public static int getLimit(RenderMode backend) {
		return backend.backend.lookup(1918221568).limit * -268537565;
	}

	int area3() {
		return -289228379 * this.sideA * (this.sideB * -641052775);
	}

	int area4() {
		return -205240334 * this.sideA * (this.sideB * 588792287);
	}

	final int		level;
	final int sideB;

	int area(byte instance) {
		try {
			return -289228379 * this.sideA * (this.sideB * 588792287);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gt.ag(" + ')');
		}
	}

	static final MapSize[]	VALUES;

	static {
		VALUES = new MapSize[] { TINY, SMALL, MEDIUM, GIANT, DEFAULT, HUGE, LARGE };
		// Order after sorting comes from MapSizeComparator, not from the listing order above.
		Arrays.sort(VALUES, new MapSizeComparator());
	}

	static void sendRefresh(byte messageType) {
		try {
			if (client.packetWriter != null) {
				// With no packet writer nothing is sent; a messageType of 16 or less throws and is
				// rewrapped, and without a cipher the call returns quietly.
				if (messageType <= 16) {
					throw new IllegalStateException();
				}

				if (null != client.packetWriter.cipher) {
					PoolableBuffer buf = PacketFactory.create(CacheKind.REFRESH, client.packetWriter.cipher, -2111588182);
					buf.buffer.writeValue(EntryValueComparator.selectMode((byte) -65), 1470752020);
					buf.buffer.writeInt(926144533 * UrlResource.canvasWidth, -422864746);
					buf.buffer.writeInt(-2046872825 * ChunkSet.canvasHeight, 63413675);
					client.packetWriter.addPacket(buf, 2034800314);
				}

				return;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gt.ci(" + ')');
		}
	}
}
