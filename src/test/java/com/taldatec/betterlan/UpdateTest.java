/*
 * Checks that a newer release announced by the sites is offered with its list of changes and that
 * Cancel leads to the main menu. It then checks that installing saves each of three files from its
 * own URL, and that a failed download leaves them as they were.
 */
package com.taldatec.betterlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

import com.taldatec.betterlan.gui.update.GuiUpdateBetterLAN;

public class UpdateTest {

	@Test
	public void aNewerVersionIsOfferedAndEachFileIsSavedFromItsOwnUrl() throws Exception {
		// The shipped sites, announcing version 24, whose three files differ from each other.
		final Path shipped = new File(TestGame.TARGET, "sites").toPath();
		// The shipped tree is copied so edits stay out of the sites other tests use; Files.walk
		// gives each folder before its contents, and REPLACE_EXISTING lets the first path, the
		// root itself, overwrite the empty temporary folder.
		final Path root = Files.createTempDirectory("sites");
		for (Path p : (Iterable<Path>) Files.walk(shipped)::iterator) {
			Files.copy(p, root.resolve(shipped.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		File release = root.resolve("betterlan.example/dl/releaseData/147/24").toFile();
		Files.write(root.resolve("betterlan.example/dl/releaseData/147/versionData/modVersion.inf"), "23 24\n".getBytes());
		String[] files = { "spigot-1.4.6-R0.4.jar", "BetterLAN-Link.jar", "BetterLAN.jar" };
		for (String name : files) {
			// Each file gets distinct contents, so a file saved from the wrong URL shows up in the
			// comparison.
			Files.write(new File(release, name).toPath(), ("version 24 of " + name).getBytes());
		}

		TestGame t = new TestGame();
		t.setupDone();
		t.sites(root.toFile());
		String drawn = t.start("Steve");
		assertTrue(drawn, drawn.contains("A New Update for BetterLAN is Avaliable\nThis Update Changes the Following:\n"
				+ "Spigot Server\nBetterLAN Plugin\nMod Version\n"));
		assertTrue("Cancel leads to the main menu", t.press(102).contains("BetterLAN v2.3"));
		assertTrue("and the title screen stays the main menu", t.press(3).contains("BetterLAN Setup") && t.press(1).contains("BetterLAN v2.3"));

		t.game.a(new GuiUpdateBetterLAN(null));
		t.press(101);
		t.waitFor("Minecraft Needs to Restart to Finish Installing BetterLAN Updates");
		String[] saved = { "BetterLAN/server.jar", "BetterLAN/plugins/BetterLAN-Link.jar", "mods/BetterLAN.jar" };
		for (int n = 0; n < files.length; n++) {
			assertEquals(saved[n], "version 24 of " + files[n], TestGame.read(t.file(saved[n])));
		}

		// Without the sites, the update says so and keeps the files it had.
		t.sites.stop(0);
		t.game.a(new GuiUpdateBetterLAN(null));
		t.press(101);
		t.waitFor("Download Failed. Check Your Internet Connection and Try Again.");
		// The contents are still the version 24 text from the install above, which shows the
		// failed run overwrote nothing.
		for (int n = 0; n < files.length; n++) {
			assertEquals(saved[n], "version 24 of " + files[n], TestGame.read(t.file(saved[n])));
		}
	}
}
