package unnamed;

/** Stand-in for the game's translation table: the keys the mod asks for, else the key itself. */
public class bm {
	public static String a(String key) {
		// Knows only this key; the game looks up every key in its table.
		return "gui.cancel".equals(key) ? "Cancel" : key;
	}
}
