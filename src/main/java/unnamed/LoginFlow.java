/*
 * Resyncs the login form in two steps in a fixed order: MiscUtil.syncScript first, then
 * ColourComparator.refreshMenuState. A runtime error in either step is wrapped with a location tag
 * and rethrown.
 */
package unnamed;

/**
 * A step of the login screens that keeps the form in line with the preferences.
 */
public class LoginFlow {

	/**
	 * Takes the remembered username into the form again and puts the focus on the field that
	 * wants input, as the screens do after they change the login index: it runs when a world's
	 * warning is shown instead of the credentials, and when hiding the username is turned off and
	 * the remembered name is dropped.
	 */
	static void advance(int guard) {
		try {
			MiscUtil.syncScript(guard);
			ColourComparator.refreshMenuState(guard);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "lf.ad(" + ')');
		}
	}
}
