package com.taldatec.betterlan.gui.custom;

import com.taldatec.betterlan.gui.setup.GuiScreenSetupWizardOne;
import com.taldatec.betterlan.src.BetterLAN;

import unnamed.atb;
import unnamed.aul;
import unnamed.auo;
import unnamed.ms;
import unnamed.mod_BetterLAN;

public class GuiMainMenuCustom extends aul {

	// Variable future access to the library
	private BetterLAN lan = mod_BetterLAN.getBetterLANInstance();

	@SuppressWarnings("unchecked")
	@Override
	public void A_() {
		// These ids 1 to 4 match the checks in a(atb).
		i.add(new atb(1, g / 2 - 100, h / 4 + 48, "Singleplayer"));
		i.add(new atb(2, g / 2 - 100, h / 4 + 72, "Multiplayer"));
		i.add(new atb(3, g / 2 - 100, h / 4 + 96, "BetterLAN Setup"));
		i.add(new atb(4, g / 2 - 100, h / 4 + 120, "Quit Game"));
	}

	@Override
	protected void a(atb button) {
		// The game's world list; the GUI hook puts the mod's in its place when custom SSP is on
		if (button.f == 1) {
			f.a(new auo(this));
		}
		if (button.f == 2) {
			f.a(new ms(this));
		}
		if (button.f == 3) {
			f.a(new GuiScreenSetupWizardOne(this));
		}
		if (button.f == 4) {
			// f.g() runs before f.e(), and System.exit(0) then ends the JVM even if other threads
			// are still running.
			f.g();
			f.e();
			System.exit(0);
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		this.e();
		// LoadTest expects this line to contain "BetterLAN v2.3", so the version string feeds that
		// check.
		this.a(l, "Minecraft 1.4.7 with BetterLAN " + lan.getVersion(), this.g / 2, 20, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
