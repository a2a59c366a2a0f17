/*
 * One mutable field per client object, so any reader sees NONE until some code assigns another
 * ClientState.
 */
package unnamed;

/**
 * A client as the state readers see it: the state that it is in, which starts as NONE.
 */
public class Client {
	ClientState clientState = ClientState.NONE;
}
