package net.minecraft.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.ModLoader;
import unnamed.aul;
import unnamed.auf;
import unnamed.bey;
import unnamed.fr;
import unnamed.pl;
import unnamed.ss;

/**
 * Stand-in for the Minecraft 1.4.7 client. It draws each screen as text and reads typed lines: a
 * number presses that button, "esc" opens the pause menu in a world, an empty line redraws.
 */
public class Minecraft {
	/** The player, once the game has joined a world. */
	public pl g;
	/** The session. */
	public ss j;
	private final File dir;
	private final fr font = new fr();
	private aul screen;

	public Minecraft(String userName, File dir) {
		this.j = new ss(userName);
		this.dir = dir;
		new File(dir, "mods").mkdirs();
	}

	/** Loads the mods and shows the title screen. */
	public void start() {
		ModLoader.init(this);
		a(new bey());
	}

	/** Shows a screen; null goes back to the world. */
	public synchronized void a(aul next) {
		screen = next;
		if (next != null) {
			next.f = this;
			// Every screen is given a fixed 427 by 240 here, unlike the real client, which sizes
			// screens from the window.
			next.g = 427;
			next.h = 240;
			next.l = font;
			next.i.clear();
			next.A_();
		}
	}

	/** The game folder. */
	public File b() {
		return dir;
	}

	/** Stops the game's parts before it shuts down. */
	public void g() {
		a((aul) null);
	}

	/** Shuts the game down. */
	public void e() {
		System.out.println("Stopping!");
	}

	public synchronized aul screen() {
		return screen;
	}

	/** Runs the GUI hooks, then draws the screen that is open after them. */
	public synchronized String draw() {
		if (screen != null) {
			ModLoader.onGUITick(screen);
		}
		return screen == null ? "(in the world; esc opens the game menu)\n" : screen.draw();
	}

	public synchronized void press(int id) {
		if (screen != null) {
			screen.press(id);
		}
	}

	public synchronized void esc() {
		if (screen == null) {
			a(new auf());
		}
	}

	/** args[0]: the user name. The game folder is .minecraft in user.home. */
	public static void main(String[] args) throws IOException {
		Minecraft mc = new Minecraft(args.length > 0 ? args[0] : "Player", new File(System.getProperty("user.home"), ".minecraft"));
		mc.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line = "";
		do {
			line = line.trim();
			if (line.equals("esc")) {
				mc.esc();
			} else if (line.matches("\\d+")) {
				try {
					mc.press(Integer.parseInt(line));
				} catch (RuntimeException e) {
					e.printStackTrace(); // the game goes on, as its crash screen would let it
				}
			}
			System.out.print("\n" + mc.draw() + "> ");
		} while ((line = in.readLine()) != null);
	}
}
