package unnamed;

/** Stand-in for the game's font: it "draws" text by keeping it, one line per string. */
public class fr {
	final StringBuilder drawn = new StringBuilder();

	/**
	 * Keeps the text instead of drawing it, as the game's font does.
	 */
	void a(String text) {
		if (text != null) {
			drawn.append(text).append('\n');
		}
	}
}
