/*
 * A single static slot for the saved connection, null until one is first saved.
 */
package unnamed;

/**
 * Keeps the game connection across a reconnect: DataUtil saves the writer's connection here before
 * detaching it, and ClientState closes it on any state change other than into 20 or 40.
 */
public class SessionStore {

	static SocketStream saved;
}
