package com.taldatec.betterlan.gui.setup;

import com.taldatec.betterlan.io.registry.SetupConfiguration;
import com.taldatec.betterlan.src.BetterLAN;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

import unnamed.ModLoader;
import unnamed.atb;
import unnamed.aul;
import unnamed.mod_BetterLAN;

/**
 * Second wizard screen. It shows what will be installed and from where. Decline goes back to
 * screen one, Accept goes on to screen three, and the LGPL button opens the downloaded license.
 */
public class GuiScreenSetupWizardTwo extends aul {

	// Parent screen
	private aul parentScreen;
	// How much to move the buttons up
	private int heightModifer = 75;
	// Variable for the configuration files
	private SetupConfiguration configuration = new SetupConfiguration();
	// Variable future access to the library
	private BetterLAN lan;

	// Screen title
	protected String screenTitle = configuration.getScreenTitle();

	public GuiScreenSetupWizardTwo(aul parent) {
		parentScreen = parent;
		lan = mod_BetterLAN.getBetterLANInstance();
	}

	/**
	 * Copies at most 16777216 bytes (16 MiB) from the license URL into the mod folder, starting at
	 * offset 0. Anything past that limit is not written.
	 */
	private void downloadLicense() throws IOException {
		URL website = new URL(configuration.getServerJARLicenseLocation());
		ReadableByteChannel rbc = Channels.newChannel(website.openStream());
		@SuppressWarnings("resource")
		FileOutputStream fos = new FileOutputStream(lan.getModFolder()
				+ configuration.getLicenseFile());
		fos.getChannel().transferFrom(rbc, 0L, 16777216L);
		fos.close();
	}

	/**
	 * The license is downloaded on the calling thread before any button exists. A failure is only
	 * printed, and the three buttons are still added at h / 6 + 113, 137 and 162.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void A_() {
		// Before we setup the buttons, we download the license online
		try {
			downloadLicense();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Add the decline button
		i.add(new atb(100, g / 2 - 100, h / 6 + 194 - 6
				- heightModifer, configuration.getDeclineButton()));
		// Adds the buttons to the screen for later use
		i.add(new atb(101, g / 2 - 100, h / 6 + 218 - 6
				- heightModifer, configuration.getAcceptButton()));
		// Adds the LGPL button so the user can view this
		i.add(new atb(102, g / 2 - 100, h / 6 + 243 - 6
				- heightModifer, configuration.getLGPLButton()));
	}

	public void openGUI(aul guiScreen) {
		ModLoader.openGUI(ModLoader.getMinecraftInstance().g, guiScreen);
	}

	@Override
	protected void a(atb button) {
		// Decline Button
		if (button.f == 100) {
			openGUI(new GuiScreenSetupWizardOne(this));
		}
		// Accept Button
		if (button.f == 101) {
			openGUI(new GuiScreenSetupWizardThree(this));
		}
		// LGPL Button
		if (button.f == 102) {
			// Opens the license in a separate window.
			try {
				// Opens the license file saved in A_ using the system's default editor. The
				// canonical file gives the editor an absolute path.
				Desktop.getDesktop().edit(
						new File(lan.getModFolder()
								+ configuration.getLicenseFile())
								.getCanonicalFile());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		// Draws the background if the world isn't active
		this.e();
		// Draws the GUI Title
		this.a(l, screenTitle, this.g / 2, 20, 0xffffff);
		// Draw Install information
		this.a(l, configuration.whatWillWeInstall(), this.g / 2, 50, 0xffffff);
		// Text lines are 25 apart: the title is at 20, then 50, 75 and 100.
		this.a(l, configuration.whereIsItFrom(), this.g / 2, 75, 0xffffff);
		this.a(l, configuration.whatIsTheURL(), this.g / 2, 100, 0xffffff);
		// Draw rest of GUI
		super.a(mouseX, mouseY, partialTicks);
	}

}
