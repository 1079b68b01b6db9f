/*
 * Pause menu for a world run on the mod's server. A_ builds five buttons, and the click handler
 * resumes play, shares the world, flips Op All, opens the server console window or stops the
 * server. Share and Op All call f.a(this), which shows this screen again so A_ rebuilds the labels
 * from the BetterLAN state. The draw method adds the shared port on a line above the title.
 */
package com.taldatec.betterlan.gui.custom;

import com.taldatec.betterlan.gui.settings.ServerConsoleWindow;
import com.taldatec.betterlan.src.BetterLAN;

import java.io.IOException;

import unnamed.atb;
import unnamed.aul;
import unnamed.mod_BetterLAN;

public class GuiIngameMenuCustom extends aul {

	// Variable future access to the library
	private BetterLAN lan = mod_BetterLAN.getBetterLANInstance();

	@SuppressWarnings("unchecked")
	@Override
	public void A_() {
		// With g = 427 and h = 240, as Minecraft.a sets them, every button sits at x 113 and the
		// rows fall at y 84, 108, 132, 156 and 180.
		i.add(new atb(4, g / 2 - 100, h / 4 + 24, "Back to Game"));
		atb share = new atb(7, g / 2 - 100, h / 4 + 48, "Open to LAN");
		share.g = !lan.isSharedServer();
		i.add(share);
		i.add(new atb(8, g / 2 - 100, h / 4 + 72, "Op All: " + (lan.getOpAll() ? "ON" : "OFF")));
		i.add(new atb(9, g / 2 - 100, h / 4 + 96, "Server Console"));
		i.add(new atb(1, g / 2 - 100, h / 4 + 120, "Save and Quit to Title"));
	}

	@Override
	protected void a(atb button) {
		if (button.f == 4) {
			f.a((aul) null);
		}
		if (button.f == 7) {
			lan.setSharedServer(true);
			f.a(this);
		}
		if (button.f == 8) {
			lan.setOpAll(!lan.getOpAll());
			f.a(this);
		}
		if (button.f == 9) {
			ServerConsoleWindow console = new ServerConsoleWindow();
			lan.setConsoleWindow(console);
			console.setVisible(true);
		}
		if (button.f == 1) {
			// The main menu comes back once the server has saved and ended
			button.g = false;
			try {
				lan.getServerInstance().stopServer();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		this.e();
		this.a(l, "Game menu", this.g / 2, 40, 0xffffff);
		if (lan.isSharedServer()) {
			this.a(l, "World Shared Over LAN on Port " + lan.getPort(), this.g / 2, 20, 0xffffff);
		}
		super.a(mouseX, mouseY, partialTicks);
	}
}
