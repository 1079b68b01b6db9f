package com.taldatec.betterlan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import net.minecraft.client.Minecraft;
import standin.Sites;

/** The game stand-in as the README starts it: a fresh .minecraft with the built mod jar in mods/. */
class TestGame {
	static final File TARGET = new File("target");
	final File minecraftDir;
	Minecraft game;
	HttpServer sites;

	TestGame() throws IOException {
		// A new temporary home is used, so each test starts with no BetterLAN folder and no saves.
		minecraftDir = new File(Files.createTempDirectory("home").toFile(), ".minecraft");
		new File(minecraftDir, "mods").mkdirs();
		// The built jar must already be in target. It is named BetterLAN.jar, matching the
		// MOD-FILE key that setupDone() writes.
		Files.copy(new File(TARGET, "BetterLAN-2.3.jar").toPath(), file("mods/BetterLAN.jar").toPath());
	}

	File file(String path) {
		return new File(minecraftDir, path);
	}

	/** Starts the download sites stand-in on root and points this JVM at it, as the README does. */
	void sites(File root) throws IOException {
		// Port 0 picks a free port. The proxy properties are set for the whole JVM and stay set
		// after sites.stop(), which is how the tests make downloads fail.
		sites = Sites.start(root, 0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + sites.getAddress().getPort());
	}

	/** Setup as the wizard leaves it: the registry keys, the server and the plugin jar. */
	void setupDone() throws IOException {
		file("BetterLAN/plugins").mkdirs();
		HashMap<String, String> keys = new HashMap<String, String>();
		keys.put("SETUP_RAN", "true");
		keys.put("SERVER_RAM", "256");
		keys.put("SSP_ENABLED", "true");
		keys.put("PLUGIN-FILE", "/BetterLAN-Link.jar");
		keys.put("SERVER-FILE", "/server.jar");
		keys.put("MOD-FILE", "BetterLAN.jar");
		// The registry is written as one serialized HashMap of keys.
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file("BetterLAN/REGISTRY_GLOBAL")));
		out.writeObject(keys);
		out.close();
		File server = new File(TARGET, "BetterLAN-2.3-server.jar");
		Files.copy(server.toPath(), file("BetterLAN/server.jar").toPath());
		Files.copy(server.toPath(), file("BetterLAN/plugins/BetterLAN-Link.jar").toPath());
	}

	String start(String user) {
		game = new Minecraft(user, minecraftDir);
		game.start();
		return game.draw();
	}

	String press(int id) {
		game.press(id);
		return game.draw();
	}

	/** Redraws until the screen shows text, and returns that drawing. */
	String waitFor(String text) throws InterruptedException {
		String drawn = "";
		// 300 tries 100 ms apart gives about 30 seconds before the test fails.
		for (int tries = 0; tries < 300; tries++, Thread.sleep(100)) {
			drawn = game.draw();
			if (drawn.contains(text)) {
				return drawn;
			}
		}
		throw new AssertionError("never shown: " + text + "; last drawn:\n" + drawn);
	}

	static void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (int tries = 0; tries < 300; tries++, Thread.sleep(100)) {
			if (condition.getAsBoolean()) {
				return;
			}
		}
		throw new AssertionError("never happened: " + what);
	}

	static String read(File file) {
		try {
			// ISO-8859-1 maps each byte to one char, so equal strings mean equal bytes. A missing
			// file reads as "".
			return file.exists() ? new String(Files.readAllBytes(file.toPath()), "ISO-8859-1") : "";
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
