package unnamed;

/** Stand-in for the game's server list (multiplayer is not part of this stand-in). */
public class ms extends aul {
	private final aul parent;

	public ms(aul parent) {
		this.parent = parent;
	}

	/**
	 * Holds only Cancel; the game's server list also has Join and Add.
	 */
	public void A_() {
		i.add(new atb(0, g / 2 - 100, h - 28, "Cancel"));
	}

	protected void a(atb button) {
		f.a(parent);
	}

	public void a(int mouseX, int mouseY, float partialTicks) {
		a(l, "Play Multiplayer", g / 2, 20, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
