package com.taldatec.betterlan;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.taldatec.betterlan.gui.custom.GuiMainMenuCustom;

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
}
