package unnamed;

/**
 * An object placed in the scene for a while: its position, which SessionProvider.setCoordinates
 * stores encoded (x with 450034687, y with -433628943, z with -698427695), and the game cycle at
 * which it disappears.
 */
public class TimedObject {
	int x;
	int y;
	int z;
	// The code fixes no more than that this cycle is read back.
	int disappearsOnGameCycle;

	public int getDisappearsOnGameCycle() {
		return this.disappearsOnGameCycle;
	}
}
