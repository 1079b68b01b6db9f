package com.taldatec.betterlan.gui.setup;

import com.taldatec.betterlan.io.registry.SetupConfiguration;
import com.taldatec.betterlan.src.BetterLAN;

import java.io.File;
import java.io.IOException;

import unnamed.ModLoader;
import unnamed.atb;
import unnamed.aul;
import unnamed.mod_BetterLAN;

/**
 * Fourth wizard screen. It downloads the plugin on a background thread, and Next (id 100) is only
 * enabled once the file has been saved.
 */
public class GuiScreenSetupWizardFour extends aul {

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
	// Variable for the configuration files
	SetupConfiguration configuration = new SetupConfiguration();
	// Variable future access to the library
	BetterLAN lan = mod_BetterLAN.getBetterLANInstance();
	// Default Screen title
	protected String screenTitle = configuration.getScreenTitle();

	public GuiScreenSetupWizardFour(aul parent) {
		parentScreen = parent;
	}

	/**
	 * Every call to A_ starts a new thread. runInstallOnce limits the install to one run for each
	 * screen instance.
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
		i.add(nextScreen);
		// Runs the downloading method in a thread
		new Thread() {
			// The flag is set before the directory is made and the download begins, so any later
			// thread finds it true and skips the install.
			public void run() {
				try {
					// If the installer was not run then this will run once
					if (!runInstallOnce) {
						// Sets the boolean to true so this doesn't run again
						// accidentally
						runInstallOnce = true;
						// Sets the user as downloading the files
						messageToUser = configuration.getIsInstallingMessage()
								+ configuration.getPluginTitle();
						// Creates the needed directory
						(new File(lan.getModFolder()
								+ configuration.getPluginDir())).mkdir();
						// Downloads the plugin
						downloadPlugin();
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

	// Downloads the plugin into the plugin directory
	final void downloadPlugin() throws IOException {
		// The target is mod folder + plugin dir + save name. The plugin dir is created in run()
		// just before this call.
		configuration.saveFileFromURL(lan.getModFolder()
				+ configuration.getPluginDir()
				+ configuration.getLinkPluginSave(),
				configuration.getLinkPluginURL());
		// These steps run only if saveFileFromURL returns. If it throws, Next stays disabled and
		// run() shows the failure message.
		downloadedDone = true;
		nextScreen.g = downloadedDone;
		messageToUser = configuration.downloadComplete();
	}

	/**
	 * Next can only be used after a successful download, because it stays disabled until then.
	 */
	@Override
	protected void a(atb button) {
		// Stops the user from doing actions with disabled buttons
		if (!button.g) {
			return;
		}
		// 100 == Next Button
		if (button.f == 100) {
			// Loads the next wizard screen
			ModLoader
					.getMinecraftInstance().a(
							new GuiScreenSetupWizardFive(this));
		}
	}

	/**
	 * messageToUser is set by the download thread and stays null until that thread writes it.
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
