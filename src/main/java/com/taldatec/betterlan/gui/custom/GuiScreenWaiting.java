package com.taldatec.betterlan.gui.custom;

import com.taldatec.betterlan.src.BetterLAN;

import unnamed.aul;
import unnamed.gc;
import unnamed.mod_BetterLAN;

public class GuiScreenWaiting extends aul {

	// What the server reports now
	private static volatile String output = "Preparing Server";
	// Whether the game has been sent to the server
	private boolean joined = false;

	// Sets the text shown while the server starts
	public static void setOutput(String text) {
		output = text;
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		BetterLAN lan = mod_BetterLAN.getBetterLANInstance();
		// Once the server is up, the game joins it
		if (lan.isServerStarted() && !joined) {
			// This flag is set before the switch, so later draws of this instance never open a
			// second connection screen.
			joined = true;
			f.a(new gc(this, f, "localhost", lan.getPort()));
			return;
		}
		this.e();
		this.a(l, "Starting the BetterLAN Server", this.g / 2, 20, 0xffffff);
		this.a(l, output, this.g / 2, 50, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
