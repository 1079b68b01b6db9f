package com.taldatec.betterlan.gui.setup;

import com.taldatec.betterlan.io.registry.SetupConfiguration;
import com.taldatec.betterlan.src.BetterLAN;

import java.io.IOException;

import unnamed.ModLoader;
import unnamed.atb;
import unnamed.aul;
import unnamed.mod_BetterLAN;

/**
 * Third wizard screen. It downloads the server jar on a background thread, and Next (id 100) stays
 * disabled until the jar is saved.
 */
public class GuiScreenSetupWizardThree extends aul {

	// Parent screen
	private aul parentScreen;
	// Next button
	private atb nextScreen;
	// How much to move the buttons up
	private int heightModifer = 75;
	// Whether the download has finished
	private boolean downloadedDone = false;
	// Whether the install thread has already run
	boolean runInstallOnce = false;
	// Message to the user while downloading
	String messageToUser;
	// Variable future access to the library
	private BetterLAN lan;
	// Variable for the configuration files
	SetupConfiguration configuration = new SetupConfiguration();

	// Default screen title
	protected String screenTitle = configuration.getScreenTitle();

	public GuiScreenSetupWizardThree(aul parent) {
		parentScreen = parent;
		lan = mod_BetterLAN.getBetterLANInstance();
	}

	/**
	 * Next is placed at h / 6 + 113 (194 - 6 - 75). It starts disabled because downloadedDone
	 * starts false.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void A_() {
		// Defines the next button
		nextScreen = new atb(100, g / 2 - 100, h / 6 + 194
				- 6 - heightModifer, configuration.getNextButtonTitle());
		// Keeps the button disabled until the download is done
		nextScreen.g = downloadedDone;
		// Adds the buttons to the screen for later use
		this.i.add(nextScreen);
		// Runs the downloading method in a thread
		new Thread() {
			public void run() {
				try {
					// The flag is set before the message and the download, so a second thread
					// started on this instance does nothing.
					if (!runInstallOnce) {
						runInstallOnce = true;
						messageToUser = configuration.getIsInstallingMessage()
								+ configuration.getSpigotName();
						// On IOException, download() stops before enabling Next, so the button
						// stays disabled and the installing message is replaced by the failure
						// message.
						download();
					}
				} catch (IOException e) {
					// Prints the exception
					e.printStackTrace();
					// Sets the message to the user to display install failed
					messageToUser = configuration.downloadFailed();
				}
			}
		}.start();

	}

	// Downloads the server jar
	final void download() throws IOException {
		// From the configuration file, download the jar
		configuration.saveFileFromURL(
				(lan.getModFolder() + configuration.getServerJarSaveLocation()),
				configuration.getServerJarLocation());

		// This sets the downloaded to true as the operation has reached the end
		downloadedDone = true;

		// Sets the next button to enabled again so the user can continue
		nextScreen.g = downloadedDone;

		// Sets the message to the user that the download is complete
		messageToUser = configuration.downloadComplete();
	}

	@Override
	protected void a(atb button) {
		// Stops the user from doing actions with disabled buttons
		if (!button.g) {
			return;
		}
		// 100 == Next Button
		if (button.f == 100) {
			// Loads the next wizard screen
			ModLoader.openGUI(ModLoader.getMinecraftInstance().g,
					new GuiScreenSetupWizardFour(this));
		}
	}

	/**
	 * The status line is redrawn every frame, so changes made by the download thread show on the
	 * next draw.
	 */
	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		// Draws the background if the world isn't active
		this.e();
		// Draws the GUI Title
		this.a(l, screenTitle, this.g / 2, 20, 0xffffff);
		// Draws whether it is installed or not
		this.a(l, messageToUser, this.g / 2, 50, 0xffffff);
		// Draw rest of GUI
		super.a(mouseX, mouseY, partialTicks);
	}

}
