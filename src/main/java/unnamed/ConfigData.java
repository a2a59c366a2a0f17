/*
 * Loads eleven sprite ids, two model ids and a grid of ints from the CONFIG flat file of an
 * Archive. load, loadChecked and parse each wrap the file in a ByteBuffer3 and read one unsigned
 * opcode byte at a time until a zero. Opcode 1 reads and drops a medium value, 2 reads the sprite
 * ids, 3 fills the grid and 5 reads the model ids. Each id is stored as the read value times a
 * fixed constant.
 */
package unnamed;

public class ConfigData {

	final int minLevel = 2;

	/**
	 * Initial id values stay in place unless opcode 2 or 5 overwrites them, so a file without
	 * those opcodes leaves them as written here.
	 */
	public int iconSpriteId = -374098671;

	public final int[][] grid;

	public int backgroundSpriteId = -1644494921;

	public int tintedSpritesId = 513484401;

	public int crossSpritesId = -1846679495;

	public int markerSpritesId = 1806464753;

	public int primaryModelId = 1545082649;

	public int headIconSpritesId = -1510371733;

	public int hintSpritesId = -1257271835;

	public int secondaryModelId = 2005561327;

	/**
	 * rows and columns set the grid size in the constructor: 3 rows of 5, so opcode 3 consumes 15
	 * medium values.
	 */
	final int rows = 3;

	public int dotSpritesId = -1024748603;

	public int scrollbarSpritesId = 2004155163;

	final int columns = 5;

	public int badgeSpritesId = 404447333;

	final int maxCount = 5;

	final int depth = 3;

	public int shadowSpritesId = -436605297;

	final int version = 1;

	public void load(Archive archive) {
		// The file id passed is ArchiveIndex.CONFIG.fileId multiplied by a constant, not the raw
		// field.
		byte[] bs = Archive.getFlatFile(archive, ArchiveIndex.CONFIG.fileId * -1250575513, 1370645308);

		ByteBuffer3 object = new ByteBuffer3(bs);
		while (true) {
			int i = object.readUByte((byte) -81);
			// A zero opcode is the only way out of the loop; values read before it stay assigned.
			if (i == 0) {
				break;
			}

			switch (i) {
			// Unknown opcodes carry no payload here, so the very next byte is read as another
			// opcode.
			default:
				break;
			case 1:
				// The value is read only to move past it; nothing keeps it.
				object.readMediumBe((byte) -103);
				break;
			case 2:
				// These eleven reads must stay in this order because they follow the file layout;
				// moving one shifts every later value. The two model ids are set only by opcode
				// 5.
				this.iconSpriteId = object.readSmartOrNegative(438697984) * 374098671;
				this.backgroundSpriteId = object.readSmartOrNegative(1406616048) * 1644494921;
				this.tintedSpritesId = object.readSmartOrNegative(98043917) * -513484401;
				this.crossSpritesId = object.readSmartOrNegative(-1011333006) * 1846679495;
				this.markerSpritesId = object.readSmartOrNegative(-1158648329) * -1806464753;
				this.headIconSpritesId = object.readSmartOrNegative(-297755055) * 1510371733;
				this.hintSpritesId = object.readSmartOrNegative(857023354) * 1257271835;
				this.dotSpritesId = object.readSmartOrNegative(1572419481) * 1024748603;
				this.scrollbarSpritesId = object.readSmartOrNegative(-1818182559) * -2004155163;
				this.badgeSpritesId = object.readSmartOrNegative(-1004504347) * -404447333;
				this.shadowSpritesId = object.readSmartOrNegative(-2055160696) * 436605297;
				break;
			case 3:
				// Filled row by row: grid[0][0..4], then grid[1][0..4], then grid[2][0..4].
				for (int n = 0; n < this.grid.length; ++n) {
					for (int n2 = 0; n2 < this.grid[n].length; ++n2) {
						this.grid[n][n2] = object.readMediumBe((byte) -126);
					}
				}
				break;
			// A repeated opcode overwrites the earlier values, so the last occurrence in the file
			// wins.
			case 5:
				this.primaryModelId = object.readByType(Registry.NORMAL.backend, 889030445) * -1545082649;
				this.secondaryModelId = object.readByType(Registry.NORMAL.backend, 1558196900) * -2005561327;
			}
		}
	}

	/**
	 * Same opcode walk as load, with two differences: opcode 3 returns at once when n equals
	 * 915815279, leaving the grid and the rest of the file unread, and any RuntimeException is
	 * rethrown through FriendsManager.wrapException with a method label.
	 */
	public void loadChecked(Archive archive, int n) {
		try {
			byte[] bs = Archive.getFlatFile(archive, ArchiveIndex.CONFIG.fileId * -1250575513, -970005977);

			ByteBuffer3 object = new ByteBuffer3(bs);
			while (true) {
				int i = object.readUByte((byte) -47);
				if (i == 0) {
					break;
				}

				switch (i) {
				default:
					break;
				case 1:
					object.readMediumBe((byte) -111);
					break;
				case 2:
					this.iconSpriteId = object.readSmartOrNegative(1496239772) * 374098671;
					this.backgroundSpriteId = object.readSmartOrNegative(-333178120) * 1644494921;
					this.tintedSpritesId = object.readSmartOrNegative(-1881552939) * -513484401;
					this.crossSpritesId = object.readSmartOrNegative(-1685351553) * 1846679495;
					this.markerSpritesId = object.readSmartOrNegative(-2012833124) * -1806464753;
					this.headIconSpritesId = object.readSmartOrNegative(537863717) * 1510371733;
					this.hintSpritesId = object.readSmartOrNegative(854917103) * 1257271835;
					this.dotSpritesId = object.readSmartOrNegative(302229168) * 1024748603;
					this.scrollbarSpritesId = object.readSmartOrNegative(1031066933) * -2004155163;
					this.badgeSpritesId = object.readSmartOrNegative(1506464923) * -404447333;
					this.shadowSpritesId = object.readSmartOrNegative(-1475892341) * 436605297;
					break;
				case 3:
					for (int n2 = 0; n2 < this.grid.length; ++n2) {
						// This check runs before each row, but n never changes, so it either ends
						// the call at the first row or never fires.
						if (n == 915815279) {
							return;
						}

						for (int n3 = 0; n3 < this.grid[n2].length; ++n3) {
							this.grid[n2][n3] = object.readMediumBe((byte) -89);
						}
					}
					break;
				case 5:
					this.primaryModelId = object.readByType(Registry.NORMAL.backend, -2093687652) * -1545082649;
					this.secondaryModelId = object.readByType(Registry.NORMAL.backend, -1348117039) * -2005561327;
				}
			}
		} catch (RuntimeException runtimeException) {
			throw FriendsManager.wrapException(runtimeException, "zk.ag(" + ')');
		}
	}

	/**
	 * Follows the same steps as load; only the constant arguments given to each read differ.
	 */
	public void parse(Archive archive) {
		byte[] bs = Archive.getFlatFile(archive, ArchiveIndex.CONFIG.fileId * -1250575513, 1586506604);

		ByteBuffer3 object = new ByteBuffer3(bs);
		while (true) {
			int i = object.readUByte((byte) -22);
			if (i == 0) {
				break;
			}

			switch (i) {
			default:
				break;
			case 1:
				object.readMediumBe((byte) -76);
				break;
			case 2:
				this.iconSpriteId = object.readSmartOrNegative(955964547) * 374098671;
				this.backgroundSpriteId = object.readSmartOrNegative(362548926) * 1644494921;
				this.tintedSpritesId = object.readSmartOrNegative(-1864890077) * -513484401;
				this.crossSpritesId = object.readSmartOrNegative(-767852345) * 1846679495;
				this.markerSpritesId = object.readSmartOrNegative(-1189698646) * -1806464753;
				this.headIconSpritesId = object.readSmartOrNegative(-237054749) * 1510371733;
				this.hintSpritesId = object.readSmartOrNegative(1020418941) * 1257271835;
				this.dotSpritesId = object.readSmartOrNegative(-770189884) * 1024748603;
				this.scrollbarSpritesId = object.readSmartOrNegative(694200920) * -2004155163;
				this.badgeSpritesId = object.readSmartOrNegative(1365875350) * -404447333;
				this.shadowSpritesId = object.readSmartOrNegative(149161179) * 436605297;
				break;
			case 3:
				for (int n = 0; n < this.grid.length; ++n) {
					for (int n2 = 0; n2 < this.grid[n].length; ++n2) {
						this.grid[n][n2] = object.readMediumBe((byte) -32);
					}
				}
				break;
			case 5:
				this.primaryModelId = object.readByType(Registry.NORMAL.backend, 1852671079) * -1545082649;
				this.secondaryModelId = object.readByType(Registry.NORMAL.backend, 2081375548) * -2005561327;
			}
		}
	}

	public ConfigData() {
		// Field initialisers run before this body, so rows and columns already hold 3 and 5 when
		// the grid is made.
		this.grid = new int[this.rows][this.columns];
	}
}
