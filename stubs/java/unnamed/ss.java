package unnamed;

/** Stand-in for the game's session. */
public class ss {
	/** The user name. */
	public final String b;

	/**
	 * Keeps only the user name; the game's session also holds a session id.
	 */
	public ss(String userName) {
		b = userName;
	}
}
