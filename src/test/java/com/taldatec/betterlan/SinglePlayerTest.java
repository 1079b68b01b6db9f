/*
 * Runs a saved world on the mod's server end to end: picking it from the world list, the host's
 * op, the Op All toggle, a command typed into the console window, and Save and Quit. A second
 * world then shows the first server let go of its ports.
 */
package com.taldatec.betterlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

import com.taldatec.betterlan.gui.custom.GuiIngameMenuCustom;
import com.taldatec.betterlan.gui.custom.GuiSelectWorldCustom;
import com.taldatec.betterlan.gui.settings.ServerConsoleWindow;

import unnamed.mod_BetterLAN;

public class SinglePlayerTest {

	/**
	 * Sends one line with a name to port 25565, the whole login the server accepts, then closes.
	 */
	static void join(String name) throws IOException {
		Socket socket = new Socket("localhost", 25565);
		socket.getOutputStream().write((name + "\n").getBytes());
		socket.close();
	}

	@Test
	public void aWorldRunsOnTheModsServerWithOpAllConsoleAndStop() throws Exception {
		final TestGame t = new TestGame();
		t.setupDone();
		t.file("saves/World1").mkdirs();
		t.sites(new File(TestGame.TARGET, "sites"));
		assertFalse("version 23 offers no update", t.start("Steve").contains("A New Update"));

		assertTrue(t.press(1).contains("[1] World1"));
		assertTrue(t.game.screen() instanceof GuiSelectWorldCustom);
		t.press(1);
		t.waitFor("(in the world");
		final File ops = t.file("BetterLAN/ops.txt");
		TestGame.until("the host is opped", () -> TestGame.read(ops).equals("Steve\n"));

		t.game.esc();
		assertTrue(t.game.draw().contains("[8] Op All: OFF"));
		assertTrue(t.game.screen() instanceof GuiIngameMenuCustom);
		t.press(9);
		ServerConsoleWindow console = mod_BetterLAN.getBetterLANInstance().getConsoleWindow();
		// The console adds its scrolled log first and its command field second, which fixes
		// components 0 and 1.
		final JTextArea log = (JTextArea) ((JScrollPane) console.getContentPane().getComponent(0)).getViewport().getView();
		JTextField command = (JTextField) console.getContentPane().getComponent(1);

		join("Bob");
		TestGame.until("Bob's login is logged", () -> log.getText().contains("Bob[/"));
		assertTrue(t.press(8).contains("[8] Op All: ON"));
		// Steve is the host and already in ops.txt, while Steven is new; waiting for Steven's op
		// line also means Steve's join, accepted before it, was handled.
		join("Steve");
		join("Steven");
		TestGame.until("Steven is opped", () -> log.getText().contains("Opping Steven"));
		assertEquals("op all ops Steven, not Bob nor the host again", "Steve\nSteven\n", TestGame.read(ops));

		command.setText("say hello");
		command.postActionEvent();
		TestGame.until("the typed command reaches the server", () -> log.getText().contains("BetterLAN-Link ran: say hello"));
		assertEquals("", command.getText());

		t.press(1);
		t.waitFor("[3] BetterLAN Setup");
		TestGame.until("ops.txt is deleted", () -> !ops.exists());
		// The first server has ended and freed its ports: a second world starts and stops.
		t.press(1);
		t.press(1);
		t.waitFor("(in the world");
		t.game.esc();
		// Drawing runs the GUI hooks once on the game menu before id 1, its Save and Quit, is
		// pressed.
		t.game.draw();
		t.press(1);
		t.waitFor("[3] BetterLAN Setup");
	}
}
