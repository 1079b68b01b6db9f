package unnamed;

/** Stand-in for the game's own world list (the game's own single player is not part of this stand-in). */
public class auo extends aul {
	private final aul parent;

	public auo(aul parent) {
		this.parent = parent;
	}

	/**
	 * Holds only Cancel; the game's world list has more buttons.
	 */
	public void A_() {
		i.add(new atb(0, g / 2 - 100, h - 28, "Cancel"));
	}

	protected void a(atb button) {
		f.a(parent);
	}

	public void a(int mouseX, int mouseY, float partialTicks) {
		a(l, "Select World", g / 2, 20, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
