package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Spigot 1.4.6 server with the BetterLAN Link plugin, run in its folder as
 * "java -jar server.jar -W<saves folder> -w<world>". It logs on stderr only, as "HH:mm:ss [INFO]
 * message". A join on the game port 25565 is one line holding the player's name. When
 * plugins/BetterLAN-Link.jar exists, the plugin takes (action, data) objects on LINK_PORT on this
 * machine, runs the command and answers with a String.
 */
public class SpigotServer {
	/** The Link plugin's port, the one the mod's ServerPluginClient calls. */
	static final int LINK_PORT = 25566;
	private static int entityId = 0;

	static synchronized void log(String message) {
		System.err.println(new SimpleDateFormat("HH:mm:ss").format(new Date()) + " [INFO] " + message);
	}

	public static void main(String[] args) throws Exception {
		long started = System.currentTimeMillis();
		String saves = ".", world = "world";
		for (String arg : args) {
			if (arg.startsWith("-W")) {
				saves = arg.substring(2);
			} else if (arg.startsWith("-w")) {
				world = arg.substring(2);
			}
		}
		log("Starting minecraft server version 1.4.6");
		log("Loading Properties");
		log("Default game type: SURVIVAL");
		ServerSocket game;
		try {
			game = new ServerSocket(25565);
		} catch (IOException e) {
			log("**** FAILED TO BIND TO PORT!");
			log("The exception was: " + e);
			System.exit(1);
			return;
		}
		new File(saves, world).mkdirs();
		log("Preparing level \"" + world + "\"");
		for (int level = 0; level < 3; level++) {
			log("Preparing start region for level " + level);
			// This always logs 50%, unlike the real server, which logs its progress as it goes.
			log("Preparing spawn area: 50%");
			Thread.sleep(500); // the time a part of the world takes
		}
		if (new File("plugins/BetterLAN-Link.jar").exists()) {
			startLink();
		}
		log(String.format(Locale.ROOT, "Done (%.3fs)! For help, type \"help\" or \"?\"", (System.currentTimeMillis() - started) / 1000.0));
		while (true) {
			Socket player = game.accept();
			String name = new BufferedReader(new InputStreamReader(player.getInputStream(), "UTF-8")).readLine();
			log(name + "[" + player.getRemoteSocketAddress() + "] logged in with entity id " + (++entityId) + " at (0.5, 64.0, 0.5)");
			player.close();
		}
	}

	private static void startLink() throws IOException {
		final ServerSocket link = new ServerSocket(LINK_PORT, 50, InetAddress.getLoopbackAddress());
		new Thread() {
			public void run() {
				while (true) {
					try {
						Socket client = link.accept();
						ObjectInputStream in = new ObjectInputStream(client.getInputStream());
						String action = (String) in.readObject();
						String command = String.valueOf(in.readObject()).trim();
						ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());
						out.writeObject("writeCommand".equals(action) ? "Ran: " + command : "Unknown action: " + action);
						out.flush();
						client.close();
						if ("writeCommand".equals(action)) {
							runCommand(command);
						}
					} catch (Exception e) {
						log("BetterLAN-Link: " + e);
					}
				}
			}
		}.start();
	}

	private static void runCommand(String command) throws IOException {
		log("BetterLAN-Link ran: " + command);
		String[] words = command.split(" ");
		if (words[0].equals("stop")) {
			log("Stopping server");
			log("Saving Chunks");
			System.exit(0);
		} else if (words[0].equals("op") && words.length > 1) {
			FileWriter ops = new FileWriter("ops.txt", true);
			ops.write(words[1] + "\n");
			ops.close();
			log("Opping " + words[1]);
		} else if (words[0].equals("pardon") && words.length > 1) {
			log("Pardoning " + words[1]);
		} else {
			log("Unknown command. Type \"help\" for help.");
		}
	}
}
