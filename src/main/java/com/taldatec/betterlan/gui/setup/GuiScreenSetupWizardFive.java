package com.taldatec.betterlan.gui.setup;

import com.taldatec.betterlan.gui.custom.GuiMainMenuCustom;
import com.taldatec.betterlan.io.registry.SetupConfiguration;
import com.taldatec.betterlan.src.BetterLAN;

import java.io.IOException;

import unnamed.ModLoader;
import unnamed.atb;
import unnamed.aul;
import unnamed.mod_BetterLAN;

/**
 * Last wizard screen. When it opens it records that setup has run, writes the default registry
 * values, and offers one button (id 0) that goes to the custom main menu.
 */
public class GuiScreenSetupWizardFive extends aul {

	// Variables
	// Parent screen
	private aul parentScreen;
	// Screen Title
	private String screenTitle;
	// How much to move the buttons up
	private int heightModifer = 75;
	// Variable future access to the library
	private BetterLAN lan;
	// Variable for the configuration files
	private SetupConfiguration configuration = new SetupConfiguration();

	// Constructor
	public GuiScreenSetupWizardFive(aul parent) {
		// Use the setup registry to get the text used on this GUI
		screenTitle = configuration.getScreenTitle();
		// Set the parent screen
		parentScreen = parent;
		// Points the variable at the instance of the Library
		lan = mod_BetterLAN.getBetterLANInstance();
	}

	/**
	 * ClassNotFoundException from the registry writes is caught and printed here. IOException is
	 * passed to the caller.
	 */
	public void createFirstRunFile() throws IOException {
		try {
			// Write the values to the file for future reference
			lan.registry.addKey("SETUP_RAN", "true");
			// Both defaults are stored as text, so "256" and "true" are strings, not numbers or
			// booleans.
			lan.registry.addKey("SERVER_RAM", "256");
			lan.registry.addKey("SSP_ENABLED", "true");
			// Writes configuration file
			configuration.writeFilesToRegistry();
		} catch (ClassNotFoundException e) {
			// Print errors
			e.printStackTrace();
		}
	}

	// Returns the finish button
	public atb getFinishButton() {
		// Gets the position of the button (center aligned)
		int x = (g / 2) - 100;
		// Gets the starting Y position of the button, moves it down relative to
		// height
		int y = (h / 6) + 200 - heightModifer;
		// Returns an instance of the button
		return new atb(0, x, y, configuration.getFinishButton());
	}

	/**
	 * The first-run keys are written on every call to A_, not only the first one.
	 */
	@Override
	public void A_() {
		// Adds the button to the screen
		i.add(this.getFinishButton());
		// Because the button is added first, the screen still works when writing fails; the error
		// is only printed.
		try {
			this.createFirstRunFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Redirects for action performed on button
	public void actionPerformedFinish() {
		// Loads the GUI
		ModLoader.openGUI(ModLoader.getMinecraftInstance().g,
				new GuiMainMenuCustom());
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		// Draws the background if the world isn't active
		this.e();
		// Draws the GUI Title
		this.a(l, screenTitle, this.g / 2, 20, 0xffffff);
		// Draws the setup done message
		this.a(l, configuration.setupDone(), this.g / 2, 50, 0xffffff);
		// Draws the finish instructions
		this.a(l, configuration.pressFinish(), this.g / 2, 75, 0xffffff);
		// Draw rest of GUI
		super.a(mouseX, mouseY, partialTicks);
	}

	/**
	 * Only id 0 has an action. Any other id does nothing.
	 */
	@Override
	protected void a(atb button) {
		// Stops the user from doing actions with disabled buttons
		if (!button.g) {
			return;
		}
		// 0 == Finish
		if (button.f == 0) {
			// Calls a preset method from the top for action performed
			this.actionPerformedFinish();
		}
	}

}
