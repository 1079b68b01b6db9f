/*
 * Checks that the mod jar in mods/ loads and takes over the title screen, and that loading
 * survives failed downloads and an empty registry file.
 */
package com.taldatec.betterlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.taldatec.betterlan.gui.custom.GuiMainMenuCustom;
import com.taldatec.betterlan.src.BetterLAN;

import unnamed.mod_BetterLAN;

public class LoadTest {

	@Test
	public void theModLoadsFromModsAndReplacesTheTitleScreen() throws Exception {
		TestGame t = new TestGame();
		String drawn = t.start("Steve");
		assertTrue(drawn, drawn.contains("BetterLAN v2.3") && drawn.contains("[3] BetterLAN Setup"));
		assertTrue(t.game.screen() instanceof GuiMainMenuCustom);
		assertTrue(t.file("BetterLAN/REGISTRY_GLOBAL").isFile());
		assertTrue(t.file("BetterLAN/legal").isDirectory() && t.file("BetterLAN/plugins").isDirectory());
	}

	@Test
	public void theModLoadsOfflineAndWithAnUnreadableRegistry() throws Exception {
		// The sites are started and stopped at once, so every download in this load fails, while
		// the registry written by setupDone still turns custom single player on.
		TestGame offline = new TestGame();
		offline.setupDone();
		offline.sites(new File(TestGame.TARGET, "sites"));
		offline.sites.stop(0);
		String drawn = offline.start("Steve");
		assertTrue(drawn, drawn.contains("BetterLAN v2.3") && mod_BetterLAN.getBetterLANInstance().isCustomSSPEnabled());

		TestGame broken = new TestGame();
		broken.file("BetterLAN").mkdirs();
		Files.write(broken.file("BetterLAN/REGISTRY_GLOBAL").toPath(), new byte[0]);
		// The instance is static across games in one JVM, so a different one after this load shows
		// the mod was built fresh and read no SETUP_RAN from the empty file.
		BetterLAN before = mod_BetterLAN.getBetterLANInstance();
		drawn = broken.start("Steve");
		assertTrue(drawn, drawn.contains("BetterLAN v2.3") && mod_BetterLAN.getBetterLANInstance() != before);
		assertEquals(null, mod_BetterLAN.getBetterLANInstance().registry.getKey("SETUP_RAN"));
	}
}
