package com.taldatec.betterlan.src;

import com.taldatec.betterlan.gui.custom.GuiScreenWaiting;
import com.taldatec.betterlan.gui.settings.ServerConsoleWindow;
import com.taldatec.betterlan.gui.util.GuiHandler;
import com.taldatec.betterlan.io.registry.Registry;
import com.taldatec.betterlan.io.server.IntegratedServer;
import com.taldatec.betterlan.io.servercommunication.ServerPluginClient;
import com.taldatec.betterlan.io.util.UpdateParser;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import unnamed.ModLoader;
import unnamed.mod_BetterLAN;

/**
 * Holds the mod's settings and state. The server, console, plugin client and GUI handler are
 * static, so they are shared by every instance.
 */
public class BetterLAN {

	/**
	 * Has the update notice been ignored?
	 */
	public static boolean updateIgnored = false;

	/**
	 * The instance of mod.
	 */
	private mod_BetterLAN rootClass;

	/**
	 * GUI Handler.
	 */
	private static GuiHandler guiHandler;

	/**
	 * Custom Server for SSP.
	 */
	private static IntegratedServer customServer;

	/**
	 * The Server Console.
	 */
	private static ServerConsoleWindow console;

	/**
	 * The server communication client.
	 */
	private static ServerPluginClient pluginClient;

	/**
	 * Client Settings
	 */
	private String clientIPAddress;

	/**
	 * Settings...
	 */
	private boolean customSSP;
	private boolean shareOverLAN;
	private int allowedServerRAM;
	private int defaultPortForIntegratedServer;
	/**
	 * Is the server data saved?
	 */
	private boolean serverSaved;
	/**
	 * Is the server started?
	 */
	private boolean serverStarted;
	/**
	 * Should everyone join op?
	 */
	private boolean opAll;
	/**
	 * Registry information
	 */
	public Registry registry;

	/**
	 * Mod version //Game version
	 */
	private int modVer, gamVer;

	/**
	 * Is an update available?
	 */
	public boolean isUpdate;

	public BetterLAN(mod_BetterLAN initialClass) throws IOException {

		// The registry must exist before hasSetupRan() is called, because that method reads it. Its
		// file lives in the mod folder, so that folder is made first.
		createDirectory();
		this.registry = new Registry(this); // Setup the registry variable.

		initVersions();

		// Update checks run only after setup has happened once. A network failure here is printed,
		// and no update is offered.
		if (hasSetupRan()) {
			try {
				checkUpdates();
			} catch (IOException e) {
				e.printStackTrace();
				this.isUpdate = false;
			}
		}

		// Defaults are set first, and then the stored registry values override them.
		setDefaultValues();
		setGuiHandler(new GuiHandler());
		this.rootClass = initialClass;
		customServer = new IntegratedServer();
		pluginClient = new ServerPluginClient();

		if (hasSetupRan()) {
			// Throws NumberFormatException if SERVER_RAM is missing or not an integer.
			setAllowedServerRAM(Integer.parseInt(this.registry.getKey("SERVER_RAM")));
			setCustomSSP(Boolean.parseBoolean(this.registry.getKey("SSP_ENABLED")));
		}
	}

	/**
	 * @return Returns the version for display.
	 */
	public String getVersion() {
		String modVerA = "v" + this.modVer;
		String modVerB = "";

		// Each pass starts again from the unmodified modVerA, so only the last insertion is kept.
		// For 23, "v23" becomes "v2.3".
		for (int i = modVerA.length() - 1; i > 0; i--, i -= 3) {
			modVerB = new StringBuffer(modVerA).insert(i, ".").toString();
		}

		return modVerB;
	}

	/**
	 * Called to initialize version numbers
	 */
	public void initVersions() {
		this.modVer = 23;
		this.gamVer = 147;
	}

	/**
	 * Checks to see if there is an update for the user.
	 */
	public void checkUpdates() throws IOException {
		URL url = new URL("http://betterlan.example/dl/releaseData/" + this.gamVer + "/versionData/modVersion.inf");
		Scanner s = new Scanner(url.openStream());

		// Each integer found is compared with modVer. The last one read decides isUpdate.
		while (s.hasNextInt()) {
			String modVerGot = s.next();

			int gotModVer = Integer.parseInt(modVerGot);
			System.out.println("Found BetterLAN Version: " + modVerGot);
			if (this.modVer >= gotModVer) {
				this.isUpdate = false;
				System.out.println("BetterLAN Version: OK");
			} else {
				this.isUpdate = true;
				// A newer version loads its release data. The parsed result is not kept here.
				new UpdateParser(new URL("http://betterlan.example/dl/releaseData/" + this.gamVer + "/" + modVerGot + "/releaseData.inf"));
				System.out.println("BetterLAN Version: BAD");
			}

		}
		s.close();
	}

	/**
	 * Sets the default values that should be used when you first run this program
	 */
	public void setDefaultValues() {
		this.customSSP = false;
		this.shareOverLAN = false;
		this.allowedServerRAM = 256; // In Megabytes
		this.defaultPortForIntegratedServer = 25565;
		this.serverStarted = false;
		this.serverSaved = true;
		this.opAll = false;
	}

	/**
	 * Returns the instance of the plugin client.
	 */
	public ServerPluginClient getServerClient() {
		return pluginClient;
	}

	/**
	 * Sets the custom server for the process
	 * 
	 * @param server
	 */
	public void setCustomServer(IntegratedServer server) {
		customServer = server;
	}

	/**
	 * Determines if custom SSP is activated.
	 */
	public boolean isCustomSSPEnabled() {
		return this.customSSP;
	}

	/**
	 * Get the appropriate port for the server
	 */
	public int getPort() {
		return this.defaultPortForIntegratedServer;
	}

	/**
	 * Grab the instance of the server.
	 */
	public IntegratedServer getServerInstance() {
		return customServer;
	}

	/**
	 * Sets the world we are going to load.
	 * 
	 * @param worldName
	 */
	public void setServerWorld(String worldName) {
		customServer.DeclareIntegratedServer(worldName);
		// Starts whatever server instance is current now. After stopServer() that is the fresh
		// replacement, so the world must be declared on that same instance first.
		mod_BetterLAN.getBetterLANInstance().getServerInstance().start();
		ModLoader.getMinecraftInstance().a(new GuiScreenWaiting());
	}

	/**
	 * Enables custom SSP.
	 * 
	 * @param enabled
	 */
	public void setCustomSSP(boolean enabled) {
		this.customSSP = enabled;
	}

	/**
	 * Sets the shared server over LAN state.
	 * 
	 * @param shared
	 */
	public void setSharedServer(boolean shared) {
		this.shareOverLAN = shared;
	}

	/**
	 * Is shared server?
	 */
	public boolean isSharedServer() {
		return this.shareOverLAN;
	}

	/**
	 * Checks to see if the user has ran setup once.
	 */
	public boolean hasSetupRan() {
		return Boolean.parseBoolean(this.registry.getKey("SETUP_RAN"));
	}

	/**
	 * Returns the instance of the server console.
	 */
	public ServerConsoleWindow getConsoleWindow() {
		return console;
	}

	/**
	 * Sets the console for the server
	 * 
	 * @param window
	 */
	public void setConsoleWindow(ServerConsoleWindow window) {
		console = window;
	}

	/**
	 * Get the allowed RAM for the server
	 */
	public int getAllowedServerRAM() {
		return this.allowedServerRAM;
	}

	/**
	 * Sets the amount of RAM for the server
	 * 
	 * @param ram
	 */
	public void setAllowedServerRAM(int ram) {
		this.allowedServerRAM = ram;
	}

	/**
	 * Gets the current minecraft directory.
	 */
	public File getMinecraftDir() {
		return ModLoader.getMinecraftInstance().b();
	}

	/**
	 * Gets the save directory for minecraft.
	 */
	public File getSaveDir() {
		return new File(getMinecraftDir() + "/saves/");
	}

	/**
	 * Grab the mods folder.
	 */
	public File getModFolder() {
		return new File(getMinecraftDir() + "/BetterLAN/");
	}

	/**
	 * Gets the legal folder.
	 */
	public File getLegalFolder() {
		return new File(getModFolder() + "/legal/");
	}

	/**
	 * Gets the plugin folder.
	 */
	public File getPluginFolder() {
		return new File(getModFolder() + "/plugins/");
	}

	/**
	 * Creates the mod folder and its subfolders.
	 */
	public void createDirectory() {
		if (!getModFolder().exists()) { // Does the mods folder exist?
			getModFolder().mkdir(); // Create the mods folder!
		}

		if (!getLegalFolder().exists()) { // Does the legal folder exist?
			getLegalFolder().mkdir(); // Create the legal folder!
		}

		if (!getPluginFolder().exists()) {
			getPluginFolder().mkdir(); // Make the plugin folder. (For the server)
		}
	}

	/**
	 * Starts the custom server.
	 */
	public void startIntegratedServer() {
		customServer.start();
	}

	/**
	 * Forces quit the integrated server.
	 */
	public void forceQuitIntegratedServer() {
		// This only sets the thread's interrupt flag. It does not end the server process.
		customServer.interrupt();
	}

	/**
	 * Gets the GUI Handler
	 */
	public static GuiHandler getGuiHandler() {
		return guiHandler;
	}

	/**
	 * @param guiHandler
	 *            the guiHandler to set
	 */
	public void setGuiHandler(GuiHandler guiHandler) {
		this.guiHandler = guiHandler;
	}

	/**
	 * Is the server data saved?
	 */
	public boolean isServerSaved() {
		return this.serverSaved;
	}

	/**
	 * Sets the server saved data
	 * 
	 * @param serverSaved
	 */
	public void setServerSaved(boolean serverSaved) {
		this.serverSaved = serverSaved;
	}

	/**
	 * If true, everyone will join as op
	 * 
	 * @param enabled
	 *            true or false
	 */
	public void setOpAll(boolean enabled) {
		this.opAll = enabled;
	}

	/**
	 * Is opAll?
	 */
	public boolean getOpAll() {
		return this.opAll;
	}

	/**
	 * Is the server started?
	 */
	public boolean isServerStarted() {
		return this.serverStarted;
	}

	/**
	 * Sets whether the server is started.
	 */
	public void setServerStarted(boolean serverStarted) {
		this.serverStarted = serverStarted;
	}

}
