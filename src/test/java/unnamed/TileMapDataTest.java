package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * A world map region as MapDecoder and MapRegionView read it: its header (marker, planes,
 * position), then 64 by 64 tile records, x outer, each led by a flags byte: zero for an empty
 * tile, odd for the short overlay-and-floor form, even for the full record of a floor id and
 * overlays with their packed shape and rotation.
 */
class TileMapDataTest {

	private static MapRegion2 readHeader(int planes) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(SceneFlag.ZERO.value * 971101139);
		out.writeByte(0);
		out.writeByte(planes);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(40);
		out.writeShort(50);
		MapRegion2 region = new MapRegion2();
		region.readHeader(new ByteBuffer3(bytes.toByteArray()), (byte) 35);
		return region;
	}

	@Test
	void regionReadsItsHeaderAndEveryTileRecord() throws IOException {
		MapRegion2 region = readHeader(2);
		assertEquals(40, region.getFrameCounter());
		assertEquals(50, region.getTickCountChecked((byte) 0));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// (0, 0): short form with an overlay: overlay 77, then floor 12.
		out.writeByte(3);
		out.writeShort(77);
		out.writeShort(12);
		// (0, 1): full record, two planes, overlays: floor 5; level 0 overlay 9 with shape 6 and
		// rotation 3; level 1 overlay 0, which has no packed byte.
		out.writeByte(2 | 8);
		out.writeShort(5);
		out.writeByte(2);
		out.writeShort(9);
		out.writeByte(6 << 2 | 3);
		out.writeShort(0);
		out.write(new byte[62]);
		// (1, 0): full record, one overlay 300 with shape 1 and rotation 1, floor 6.
		out.writeByte(2);
		out.writeShort(6);
		out.writeByte(1);
		out.writeShort(300);
		out.writeByte(1 << 2 | 1);
		out.write(new byte[64 * 64 - 65]);

		assertFalse(TileMapData.isLoaded(region, -800778077));
		TileMapData.applyData(region, new ByteBuffer3(bytes.toByteArray()), 854810748);
		assertTrue(TileMapData.isLoaded(region, -800778077));

		assertEquals(12, region.tileFloorIds[0][0][0]);
		assertEquals(77, region.tileOverlayIds[0][0][0]);
		assertEquals(5, region.tileFloorIds[0][0][1]);
		assertEquals(9, region.tileOverlayIds[0][0][1]);
		assertEquals(6, region.tileOverlayShapes[0][0][1]);
		assertEquals(3, region.tileOverlayRotations[0][0][1]);
		assertEquals(0, region.tileOverlayIds[1][0][1]);
		assertEquals(6, region.tileFloorIds[0][1][0]);
		assertEquals(300, region.tileOverlayIds[0][1][0]);
		assertEquals(1, region.tileOverlayShapes[0][1][0]);
		assertEquals(1, region.tileOverlayRotations[0][1][0]);
		assertEquals(0, region.tileFloorIds[0][63][63]);
		assertNull(region.tileObjects[0][1][0]);
	}

	@Test
	void pieceReadsItsEightByEightBlockIntoItsPlaceInTheRegion() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// marker, two unsigned bytes (the second the planes), two shorts, id, flags, the region's
		// position as two shorts, and the block (2, 5) of the region.
		out.writeByte(SceneFlag.ONE.value * 971101139);
		out.write(new byte[] {0, 1, 0, 0, 0, 0, 0, 0});
		out.writeShort(41);
		out.writeShort(51);
		out.write(new byte[] {2, 5});
		// The records run x outer: record 10 is x 1, y 2 of the block; short form, floor 44 only.
		out.write(new byte[10]);
		out.writeByte(1);
		out.writeShort(44);
		out.write(new byte[53]);
		ByteBuffer3 data = new ByteBuffer3(bytes.toByteArray());

		MapRegion piece = new MapRegion();
		piece.readHeader(data, -2128085498);
		TileMapData.applyData(piece, data, 854810748);
		assertEquals(41, piece.getFrameCounter());
		assertEquals(51, piece.getTickCountChecked((byte) 0));
		assertEquals(44, piece.tileFloorIds[0][17][42]);
		assertEquals(0, piece.tileOverlayIds[0][17][42]);
		assertTrue(TileMapData.isLoaded(piece, -800778077));
	}

	@Test
	void overlayPlanesAreCappedAtFour() throws IOException {
		MapRegion2 region = readHeader(9);
		TileMapData.applyData(region, new ByteBuffer3(new byte[64 * 64]), 854810748);
		assertEquals(4, region.tileOverlayIds.length);
		assertEquals(1, region.tileFloorIds.length);
	}

	@Test
	void aRegionWithTheWrongMarkerIsRefused() {
		ByteBuffer3 data = new ByteBuffer3(new byte[] {(byte) (SceneFlag.ZERO.value * 971101139 + 1), 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0});
		assertThrows(RuntimeException.class, () -> new MapRegion2().readHeader(data, (byte) 35));
	}

	@Test
	void aManagersPlayersArePlacedOnItsTile() {
		WorldViewManager previousViews = client.worldViews;
		try {
			client.worldViews = new WorldViewManager();
			client.worldViews.createWorldView(104, 104, 1, 704994695);
			PlayerManager manager = new PlayerManager(3);
			manager.position = new PackedCoord(0, 50, 60);
			PlayerEntity player = new PlayerEntity(1);
			manager.players.add(player);
			TileMapData.updateEntities(manager, LayerType.NONE);
			assertEquals(50, player.pathX[0]);
			assertEquals(60, player.pathY[0]);
		} finally {
			client.worldViews = previousViews;
		}
	}
}
