/*
 * World picker for starting a world on the mod's server. A_ lists the folders in the save
 * directory, sorted, as buttons numbered from 1. A click passes the chosen folder name to the
 * BetterLAN instance, or for Cancel opens a new main menu.
 */
package com.taldatec.betterlan.gui.custom;

import com.taldatec.betterlan.src.BetterLAN;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.atb;
import unnamed.aul;
import unnamed.mod_BetterLAN;

public class GuiSelectWorldCustom extends aul {

	// Parent screen
	private aul parentScreen;
	// The world folders, one button each
	private List<String> worlds = new ArrayList<String>();
	// Variable future access to the library
	private BetterLAN lan = mod_BetterLAN.getBetterLANInstance();

	public GuiSelectWorldCustom(aul parent) {
		parentScreen = parent;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void A_() {
		// Minecraft.a runs A_ each time the screen is shown, so the old list is dropped to keep
		// button n pointing at worlds.get(n - 1).
		worlds.clear();
		// listFiles gives null if the save directory is missing or cannot be read; the list then
		// stays empty, only Cancel shows and draw prints the no-worlds line.
		File[] folders = lan.getSaveDir().listFiles();
		if (folders != null) {
			for (File folder : folders) {
				if (folder.isDirectory()) {
					worlds.add(folder.getName());
				}
			}
		}
		Collections.sort(worlds);
		// Button 0 is Cancel, the worlds follow from 1
		i.add(new atb(0, g / 2 - 100, h - 28, "Cancel"));
		for (int n = 0; n < worlds.size(); n++) {
			i.add(new atb(n + 1, g / 2 - 100, 40 + n * 24, worlds.get(n)));
		}
	}

	@Override
	protected void a(atb button) {
		if (button.f == 0) {
			f.a(new GuiMainMenuCustom());
		} else {
			lan.setServerWorld(worlds.get(button.f - 1));
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		this.e();
		this.a(l, "Select World (BetterLAN Server)", this.g / 2, 20, 0xffffff);
		if (worlds.isEmpty()) {
			this.a(l, "No Worlds Found in " + lan.getSaveDir(), this.g / 2, 50, 0xffffff);
		}
		super.a(mouseX, mouseY, partialTicks);
	}
}
