/*
 * One static rectangle that the footer's drawing code and click code share.
 */
package unnamed;

/**
 * Hit area of the footer link under the login box. NameCodec sets it each time it draws the footer
 * text, and FriendsChatMember2 opens the footer's page when a click falls inside it.
 */
public class LoginFooter {

	static Rect2 labelBounds;
}
