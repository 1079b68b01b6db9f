package com.taldatec.betterlan.io.server;

import com.taldatec.betterlan.gui.custom.GuiScreenWaiting;

import unnamed.ModLoader;
import unnamed.mod_BetterLAN;

public class ServerResponseParser {
	
	/**
	 * What world is loading?
	 */
	private static String world;

	/**
	 * Reacts to server output: marks the start and save state and ops joining players.
	 */
	public void parseResponse(String in, IntegratedServer server){
		// The server counts as started only when both parts of the startup banner appear on one
		// line. The host is then opped and pardoned.
		if(in.contains("Done")&&in.contains("For help, type \"help\" or")){ //Once done
			mod_BetterLAN.getBetterLANInstance().setServerStarted(true); // Set the server started to true!
			mod_BetterLAN.getBetterLANInstance().getServerInstance().sendCommand("op " + ModLoader.getMinecraftInstance().j.b);
			mod_BetterLAN.getBetterLANInstance().getServerInstance().sendCommand("pardon " + ModLoader.getMinecraftInstance().j.b);
		}
		
		// Marks data unsaved while a chunk save is reported.
		if(in.contains("Saving Chunks")){
			mod_BetterLAN.getBetterLANInstance().setServerSaved(false); // Declaring the server is not saved at the moment.
		}
		
		if(in.contains("logged in with entity id")){
			// The name before "[/" in the third token is compared whole, so a player whose name
			// only contains the host's is not skipped.
			if(!in.split(" ")[2].split("\\[/")[0].equals(ModLoader.getMinecraftInstance().j.b)){ // Skip the host's own login.
				if(mod_BetterLAN.getBetterLANInstance().getOpAll()){
					/**
					 * The third token holds the player's name followed by "[/" and the address.
					 */
					String [] splitOfInput = in.split(" ");
					
					// This assumes at least three space-separated tokens. Index 2 would throw on a
					// shorter line.
					String [] splitUsername = splitOfInput[2].split("\\[/");
					mod_BetterLAN.getBetterLANInstance().getServerInstance().sendCommand("op " + splitUsername[0]);
				}
			}
		}
	}
	
	/**
	 * Parses the server response for the GUI
	 */
	public void parseResponseGUI(String in){
		// Every line is echoed to standard output.
		System.out.println(in);
		// The tests run in order and only the first match is used, so a line containing both
		// "Done" and a later phrase shows "Loading Complete!".
		if(in.contains("Starting minecraft server version")){
			GuiScreenWaiting.setOutput("Preparing Server");
		}else if(in.contains("Loading Properties")){
			GuiScreenWaiting.setOutput("Loading Properties");
		}else if(in.contains("Default game type: ")){
			String[] inSplit = in.split(" ");
			// Takes the sixth space-separated token. This throws if the line has fewer than six
			// tokens.
			GuiScreenWaiting.setOutput("Default Game Type: " + inSplit[5]);
		}else if(in.contains("Failed to load operators list")){
			GuiScreenWaiting.setOutput("Resetting Operators List");
		}else if(in.contains("Preparing level")){
			// The static world field keeps the dimension between lines, so the later spawn-area
			// progress lines can name it.
			world = "Overworld";
			GuiScreenWaiting.setOutput("Preparing Files for World Load");
		}else if(in.contains("Preparing start region for level 1")){
			world = "Nether";
		}else if(in.contains("Preparing start region for level 2")){
			world = "End";
		}else if(in.contains("Preparing spawn area")){
			String[] inSplit = in.split(" ");
			// world stays null if no "Preparing level" line came first.
			GuiScreenWaiting.setOutput("Loading the " + world + ": " + inSplit[5]);
		}else if(in.contains("Done")){
			GuiScreenWaiting.setOutput("Loading Complete!");
		}else if(in.contains("FAILED TO BIND TO PORT")){
			GuiScreenWaiting.setOutput("Server Already Running!");
		}
	}
}
