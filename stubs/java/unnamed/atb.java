package unnamed;

/** Stand-in for the game's GuiButton. */
public class atb {
	/** The button's id. */
	public int f;
	/** Enabled? */
	public boolean g = true;
	public String e;

	public atb(int id, int x, int y, String text) {
		this(id, x, y, 200, 20, text);
	}

	/**
	 * Position and size are ignored here; the game's button keeps them.
	 */
	public atb(int id, int x, int y, int width, int height, String text) {
		f = id;
		e = text;
	}
}
