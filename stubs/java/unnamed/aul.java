package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the game's GuiScreen. The game stand-in draws a screen as text: its centred strings
 * in order, then its buttons as "[id] text".
 */
public class aul {
	public Minecraft f;
	public int g, h;
	public List i = new ArrayList();
	public fr l;

	/** Builds the screen; the game clears the buttons first. */
	public void A_() {
	}

	/** A button was pressed. */
	protected void a(atb button) {
	}

	/** Draws the screen; this part draws the buttons. */
	public void a(int mouseX, int mouseY, float partialTicks) {
		for (Object o : i) {
			atb button = (atb) o;
			l.a("[" + button.f + "] " + button.e + (button.g ? "" : " (disabled)"));
		}
	}

	/** Draws the background. */
	public void e() {
	}

	/** Draws a centred string. */
	public void a(fr font, String text, int x, int y, int colour) {
		// Position and colour are ignored; the game draws the text centred in that colour.
		font.a(text);
	}

	/** Presses the enabled button with this id, as a click on it does. */
	public void press(int id) {
		for (Object o : new ArrayList(i)) {
			atb button = (atb) o;
			if (button.f == id && button.g) {
				a(button);
				return;
			}
		}
	}

	/** Draws the screen and returns what it drew. */
	public String draw() {
		l.drawn.setLength(0);
		a(0, 0, 0f);
		return l.drawn.toString();
	}
}
