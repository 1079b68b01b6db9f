/*
 * Feeds server log lines through the response parser and checks the waiting screen's text, then
 * parses a release-data file into the update fields.
 */
package com.taldatec.betterlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.taldatec.betterlan.gui.custom.GuiScreenWaiting;
import com.taldatec.betterlan.io.registry.UpdateInformation;
import com.taldatec.betterlan.io.server.ServerResponseParser;
import com.taldatec.betterlan.io.util.UpdateParser;

public class ParserTest {

	@Test
	public void theWaitingScreenShowsEachStageTheServerLogs() throws Exception {
		TestGame t = new TestGame();
		t.start("Steve");
		t.game.a(new GuiScreenWaiting());
		// One parser serves all stages: a level line changes nothing shown but picks the name the
		// next spawn-area percentage gets, so reordering the rows changes the expected text.
		ServerResponseParser parser = new ServerResponseParser();
		String[][] stages = {
				{ "Default game type: SURVIVAL", "Default Game Type: SURVIVAL" },
				{ "Preparing level \"World1\"", "Preparing Files for World Load" },
				{ "Preparing spawn area: 40%", "Loading the Overworld: 40%" },
				{ "Preparing start region for level 1", "Loading the Overworld: 40%" },
				{ "Preparing spawn area: 12%", "Loading the Nether: 12%" },
				{ "Preparing start region for level 2", "Loading the Nether: 12%" },
				{ "Preparing spawn area: 99%", "Loading the End: 99%" },
				{ "Done (2.5s)! For help, type \"help\" or \"?\"", "Loading Complete!" },
				{ "**** FAILED TO BIND TO PORT!", "Server Already Running!" } };
		for (String[] stage : stages) {
			// The prefix copies the server's "HH:mm:ss [INFO] " log format, and wrapping the
			// expected text in line breaks makes it match only a whole drawn line.
			parser.parseResponseGUI("12:00:00 [INFO] " + stage[0]);
			String drawn = t.game.draw();
			assertTrue(stage[0] + " gives " + stage[1] + ", not:\n" + drawn, drawn.contains("\n" + stage[1] + "\n"));
		}
	}

	@Test
	public void updateParserKeepsEachUrlAndListsAllButTheLicence() throws Exception {
		File data = File.createTempFile("releaseData", ".inf");
		// The line without a colon and the colons inside each URL must not disturb the keys; LINK
		// has no line, so it stays null, and LGPL adds no entry to changes.
		Files.write(data.toPath(), "LGPL:http://a/lgpl.txt\nnotes\nMODS:http://a/BetterLAN.jar\nSERV:http://a/spigot.jar\n".getBytes());
		new UpdateParser(data.toURI().toURL());
		assertEquals("http://a/lgpl.txt http://a/spigot.jar null http://a/BetterLAN.jar",
				UpdateInformation.LGPL + " " + UpdateInformation.SERV + " " + UpdateInformation.LINK + " " + UpdateInformation.MODS);
		assertEquals("[Mod Version, Spigot Server]", UpdateInformation.changes.toString());
	}
}
