/*
 * Static hit rectangle that the drawing code and the click handling code share.
 */
package unnamed;

/**
 * Hit area of the second link under the login box, set where NameCodec draws it and tested by
 * FriendsChatMember2 on a click.
 */
public class LoginSecondaryLink {

	static Rect2 bounds;
}
