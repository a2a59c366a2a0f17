/*
 * Shares one set of static fields among the code that draws the login and title screens and
 * handles their input. Nothing here has behaviour, so every rule lives in the code that reads and
 * writes these fields. A change to how a field is encoded must be made at every place that
 * multiplies it.
 */
package unnamed;

import java.util.Collection;

/**
 * State of the login and title screens: the screen index, the typed username, password and
 * authenticator digits, the three response lines, the layout offsets, and the timers and flags that
 * the screens read. Int and long fields are kept encoded; each is read through the multiplier that
 * its callers use.
 */
public class ErrorContext {

	/** Screen shown; read as loginIndex * -505223025. */
	static int loginIndex;

	/** Left margin that centres the 765-pixel screen; read as viewportX * 1176649901. */
	static int viewportX;

	/** x of the login box; read as loginBoxX * -1572042069. */
	static int loginBoxX;

	/** Read as scrollTicks * 1544791303. */
	static int scrollTicks;

	/** Read as scrollLimit * 1341064267. */
	static int scrollLimit;

	/** Slot of the authenticator digit being typed; read as codeIndex * 705222717. */
	static int codeIndex;

	/** World under the mouse, -1 for none; read as hoverIndex * -1240605281. */
	static int hoverIndex = 5636513;

	/** Field that has the focus (0 username, 1 password); read as fieldFocus * -701826929. */
	static int fieldFocus;

	/** Read as footerMode * 1324703769. */
	static int footerMode;

	/** Read as tabIndex * 1639312969. */
	static int tabIndex;

	/** Width of the filled part of the loading bar; read as loadingBarWidth * -1922557869. */
	static int loadingBarWidth;

	/** Time stamp read as ticksA * -8809235333361246473L; starts at -1. */
	static long ticksA = 6383946639352839481L;

	/** Time stamp read as ticksB * -2554583856755362813L; starts at -1. */
	static long ticksB = 2830043844580403541L;

	/**
	 * Starts empty, not null, so length checks and concatenation work before anything is typed;
	 * the same holds for the other strings set to "" here.
	 */
	static String username = "";

	static String password = "";

	/** The digits typed on the authenticator screen, one per slot. */
	static String[] codeDigits = new String[8];

	/** Characters that may be typed or pasted into the username and password fields. */
	static String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!\"$%^&*()-_=+[{]};:'@#~,<.>/?\\| ";

	/** Characters that may be typed into a pin field. */
	static String pinAllowed = "1234567890";

	static String headerText = "";

	static String responseLine1 = "";

	static String responseLine2 = "";

	static String responseLine3 = "";

	static String loadingText = "";

	static String statusMessage = "";

	/**
	 * Starts null, unlike the other strings.
	 */
	static String activeScript;

	/** True while the world select is shown: it takes the login screen's input and drawing. */
	static boolean worldSelectOpen;

	static boolean rememberUsername;

	static boolean hoverAny;

	static boolean hoverSecondary;

	static boolean leftCheckbox;

	static boolean rightCheckbox;

	static boolean checkboxTicked;

	static boolean titleVisible;

	static boolean titleReady;

	/** Items that tracking still waits for. */
	static Collection pending;

	/** Archive that the map element icons are read from. */
	static Archive archive;

	/** The flames drawn on both sides of the title screen. */
	static FireEffect fireEffect;
}
