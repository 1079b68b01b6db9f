/*
 * Buttons 1 and 2 open child screens that return here; button 4 exits the process.
 */
package unnamed;

/** Stand-in for the game's title screen. */
public class bey extends aul {

	public void A_() {
		i.add(new atb(1, g / 2 - 100, h / 4 + 48, "Singleplayer"));
		i.add(new atb(2, g / 2 - 100, h / 4 + 72, "Multiplayer"));
		i.add(new atb(4, g / 2 - 100, h / 4 + 96, "Quit Game"));
	}

	protected void a(atb button) {
		if (button.f == 1) {
			f.a(new auo(this));
		}
		if (button.f == 2) {
			f.a(new ms(this));
		}
		if (button.f == 4) {
			f.g();
			f.e();
			System.exit(0);
		}
	}

	public void a(int mouseX, int mouseY, float partialTicks) {
		a(l, "Minecraft 1.4.7", g / 2, 20, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
