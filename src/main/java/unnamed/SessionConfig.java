package unnamed;

/**
 * The type of SessionProvider.sessionConfig, which the client declares but never reads or sets.
 */
public class SessionConfig {
}
