package unnamed;

/** Stand-in for the game's own pause menu. */
public class auf extends aul {

	/**
	 * Holds only Back to Game; the game's pause menu has more buttons.
	 */
	public void A_() {
		i.add(new atb(4, g / 2 - 100, h / 4 + 24, "Back to Game"));
	}

	protected void a(atb button) {
		f.a((aul) null);
	}

	public void a(int mouseX, int mouseY, float partialTicks) {
		a(l, "Game menu", g / 2, 40, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
