package com.taldatec.betterlan.gui.setup;

import com.taldatec.betterlan.io.registry.SetupConfiguration;

import unnamed.ModLoader;
import unnamed.atb;
import unnamed.aul;
import unnamed.bey;

/**
 * First wizard screen. Back (id 1) leaves the wizard, and Next (id 2) opens screen two with this
 * screen as its parent.
 */
public class GuiScreenSetupWizardOne extends aul {

	// Parent screen
	private aul parentScreen;
	// How much to move the buttons up
	private int heightModifer = 75;
	// Variable for the configuration files
	private SetupConfiguration configuration = new SetupConfiguration();
	// Screen title
	protected String screenTitle = configuration.getScreenTitle();

	public GuiScreenSetupWizardOne(aul parent) {
		parentScreen = parent;
	}

	/**
	 * With heightModifer 75, Back sits at h / 6 + 113 and Next at h / 6 + 137, which is 24 apart.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void A_() {

		// Add back button
		i.add(new atb(1, g / 2 - 100, h / 6 + 194
				- 6 - heightModifer, configuration.getBackButtonTitle()));
		// Adds the buttons to the screen for later use
		i.add(new atb(2, g / 2 - 100, h / 6 + 218
				- 6 - heightModifer, configuration.getNextButtonTitle()));

	}

	public void openGUI(aul guiScreen) {
		ModLoader.openGUI(ModLoader.getMinecraftInstance().g, guiScreen);
	}
	@Override
	protected void a(atb button) {
		// Back Button Code
		if (button.f == 1) {
			// Leave the wizard if the user wants
			openGUI(new bey());
		}
		// This screen acts on the ids without checking whether the button is enabled.
		if (button.f == 2) {
			openGUI(new GuiScreenSetupWizardTwo(this));
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		// Draws the background if the world isn't active
		this.e();
		// Draws the GUI Title
		this.a(l, screenTitle, this.g / 2, 20, 0xffffff);
		// Sets the description under the GUI Title
		this.a(l, configuration.getWizardPurpose(), this.g / 2, 50, 0xffffff);
		// Sets the next directions
		this.a(l, configuration.getContinueNext(), this.g / 2, 75, 0xffffff);
		// Draw rest of GUI
		super.a(mouseX, mouseY, partialTicks);
	}

}
