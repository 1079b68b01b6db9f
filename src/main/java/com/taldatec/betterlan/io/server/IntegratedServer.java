package com.taldatec.betterlan.io.server;

import com.taldatec.betterlan.gui.custom.GuiMainMenuCustom;
import com.taldatec.betterlan.gui.custom.GuiScreenWaiting;
import com.taldatec.betterlan.src.BetterLAN;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import net.minecraft.client.Minecraft;

import unnamed.ModLoader;
import unnamed.mod_BetterLAN;

/**
 * Runs the launched server process on its own thread: run() starts the process and then reads its
 * error stream line by line until the process closes it. DeclareIntegratedServer must be called
 * before start(), because it sets the fields that run() reads.
 */
public class IntegratedServer extends Thread {

	/**
	 * Objects
	 */
	private ServerResponseParser outputParser;
	private BufferedWriter streamToServer;
	private BufferedReader stdError;

	/**
	 * Minecraft Server Process
	 */
	private OutputStream serverOutputStream;
	private Process serverProcess;
	private ProcessBuilder preServerProcess;

	/**
	 * Minecraft Instance
	 */
	private Minecraft minecraft;

	/**
	 * Strings
	 */
	private String loadedWorld, serverJARName, commandIssued, worldDirFlag, worldFlag, loadJAR, ramMeasurement, serverOutput;

	/**
	 * Files
	 */
	private File saveLocation, serverLocation;

	/**
	 * Instance of MOD
	 */
	private BetterLAN lan;

	/**
	 * Starts the server process.
	 */
	public void setupServerForRun() throws IOException {
		// The flags from setupFlags() must be set before this point, or the command line is built
		// with null parts.
		this.preServerProcess = getServerProcess(); // Start the ProcessBuilder
		// The server runs in the mod folder, so "server.jar" and ops.txt are resolved against that
		// folder.
		this.preServerProcess.directory(this.lan.getModFolder()); // Set working directory
		// The error stream stays separate because run() reads the server's log from it.
		this.preServerProcess.redirectErrorStream(false); // Keep the error stream separate.
		this.serverProcess = this.preServerProcess.start(); // Start the server
		this.serverOutputStream = this.serverProcess.getOutputStream(); // Grab the server's input stream
		// Data counts as unsaved from the moment a server process exists.
		this.lan.setServerSaved(false); // Declaring the data not saved yet.
	}

	/**
	 * Returns the Minecraft save directory.
	 */
	public String getMinecraftSaveDir() {
		// This stays null if the canonical path fails, and the world-dir flag then becomes
		// "-Wnull".
		String dir = null;
		try {
			dir = this.lan.getMinecraftDir().getCanonicalPath() + "/saves/";
		} catch (IOException e) {
			e.printStackTrace();
		} // Grab the canonical path.

		return dir;
	}

	/**
	 * Sets up the require flags to start the integrated server.
	 */
	public void setupFlags() {
		this.commandIssued = "java";
		this.serverJARName = "server.jar";
		// A trailing "/saves/" is added, so a game folder of /g gives "-W/g/saves/".
		this.worldDirFlag = "-W" + getMinecraftSaveDir();
		this.worldFlag = "-w" + this.loadedWorld;
		this.loadJAR = "-jar";
		this.ramMeasurement = "M";
	}

	/**
	 * Just writes a command to the server
	 * 
	 * @param command
	 */
	public void sendCommand(String command) {
		// Commands are sent through the plugin client, not through streamToServer. Failures are
		// only printed.
		try {
			this.lan.getServerClient().communicateWithServer("writeCommand", command);
		}catch (ClassNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Determines what world to load.
	 */
	public void DeclareIntegratedServer(String worldPlaying) {
		// This must run first, because setupFlags() and the File fields below read this.lan.
		this.lan = mod_BetterLAN.getBetterLANInstance(); // Grab the instance of this mod.
		this.loadedWorld = worldPlaying; // What world is loading.
		setupFlags(); // Setup the flags.
		this.serverLocation = new File(this.lan.getModFolder() + "/world/");
		this.saveLocation = new File(this.lan.getSaveDir() + "/" + this.loadedWorld);
		this.outputParser = new ServerResponseParser(); // The instance of the parser.
	}

	/**
	 * This returns at once. Stopping, waiting and resetting happen on a separate thread so the
	 * caller is never blocked by waitFor().
	 */
	public void stopServer() throws InterruptedException, IOException {

		new Thread() {

			@Override
			public void run() {
				// Data is marked unsaved until the process has really exited.
				IntegratedServer.this.lan.setServerSaved(false);
				sendCommand("stop");
				try {
					// This blocks until the server process ends. If interrupted, the reset below
					// still runs.
					IntegratedServer.this.serverProcess.waitFor();
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}

				IntegratedServer.this.lan.setServerSaved(true);

				IntegratedServer.this.lan.setServerStarted(false);
				IntegratedServer.this.lan.setSharedServer(false);
				// A Thread can only be started once, so a fresh instance replaces this one for the
				// next launch.
				IntegratedServer.this.lan.setCustomServer(new IntegratedServer());
				IntegratedServer.this.lan.setOpAll(false);

				ModLoader.getMinecraftInstance().a(new GuiMainMenuCustom()); // Okay, lets go back to the main menu!
				try {
					// The ops list is removed so the next session starts with no operators.
					new File(IntegratedServer.this.lan.getModFolder().getCanonicalPath() + "/ops.txt").delete();
				} catch (IOException e) {
					e.printStackTrace();
				}

				GuiScreenWaiting.setOutput("Preparing Server");
			}
		}.start();

	}

	/**
	 * Returns a ProcessBuilder instance that is ready to start a server.
	 */
	public ProcessBuilder getServerProcess() {
		// Both heap flags use the same value, so 256 gives "-Xmx256M -Xms256M".
		return new ProcessBuilder(this.commandIssued, "-Xmx" + this.lan.getAllowedServerRAM() + this.ramMeasurement, "-Xms" + this.lan.getAllowedServerRAM() + this.ramMeasurement, this.loadJAR,
				this.serverJARName, this.worldDirFlag, this.worldFlag);
	}

	/**
	 * The thread that reads the integrated server.
	 */
	@Override
	public void run() {

		// If the process fails to start, serverProcess stays null and the lines below throw.
		try {
			setupServerForRun();
		} catch (IOException e1) {
			e1.printStackTrace();
		} // Setup the server

		this.streamToServer = new BufferedWriter(new OutputStreamWriter(this.serverOutputStream)); // Writer for the server's input stream.
		this.stdError = new BufferedReader(new InputStreamReader(this.serverProcess.getErrorStream())); // The server logs to its error stream.

		try {
			/**
			 * While we are getting responses from the server...
			 */
			while ((this.serverOutput = this.stdError.readLine()) != null) {
				this.outputParser.parseResponse(this.serverOutput, this); // Lets parse that response.

				this.outputParser.parseResponseGUI(this.serverOutput); // Parse the response again. for the GUI.
				
				/**
				 * Mirror the output to the console window, if open.
				 */
				if(this.lan.getConsoleWindow() != null){
					this.lan.getConsoleWindow().log(serverOutput);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
