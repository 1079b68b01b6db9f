/*
 * Walks the setup wizard from the main menu against the local download sites, checking each
 * downloaded file byte for byte and the registry keys written at the end. It then checks that the
 * server and plugin steps report a failed download once the sites are gone.
 */
package com.taldatec.betterlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.taldatec.betterlan.gui.setup.GuiScreenSetupWizardFour;
import com.taldatec.betterlan.gui.setup.GuiScreenSetupWizardThree;
import com.taldatec.betterlan.io.registry.Registry;

import unnamed.mod_BetterLAN;

public class SetupWizardTest {
	static final File SITES = new File(TestGame.TARGET, "sites");

	@Test
	public void theWizardDownloadsEverythingAndRecordsTheSetup() throws Exception {
		TestGame t = new TestGame();
		t.sites(SITES);
		t.start("Steve");
		assertTrue(t.press(3).contains("This Wizard Will Help You Configure BetterLAN!"));
		assertTrue(t.press(2).contains("[101] Accept"));
		assertEquals(TestGame.read(new File(SITES, "downloads.example/dl/legal/21/SpigotLicense-LGPL.txt")),
				TestGame.read(t.file("BetterLAN/legal/License.txt")));
		// Declining, id 100 on the licence page, returns to the first page, so id 2 and then 101
		// are pressed again to accept.
		assertTrue("Decline goes back to One", t.press(100).contains("To Continue, Press Next."));
		t.press(2);
		t.press(101);
		// Next appears only once the server jar download has finished, which is why the comparison
		// waits for it.
		t.waitFor("[100] Next\n");
		assertEquals(TestGame.read(new File(SITES, "ci.md-5.net/job/Spigot/400/artifact/Spigot/target/spigot-1.4.6-R0.4-SNAPSHOT.jar")),
				TestGame.read(t.file("BetterLAN/server.jar")));
		t.press(100);
		t.waitFor("[100] Next\n");
		assertEquals(TestGame.read(new File(SITES, "downloads.example/dl/plugin/21/BetterLAN-Link.jar")),
				TestGame.read(t.file("BetterLAN/plugins/BetterLAN-Link.jar")));
		assertTrue(t.press(100).contains("You Have Successfully Configured BetterLAN"));
		Registry registry = mod_BetterLAN.getBetterLANInstance().registry;
		assertEquals("true 256 true /BetterLAN-Link.jar /server.jar BetterLAN.jar", registry.getKey("SETUP_RAN") + " " + registry.getKey("SERVER_RAM") + " "
				+ registry.getKey("SSP_ENABLED") + " " + registry.getKey("PLUGIN-FILE") + " " + registry.getKey("SERVER-FILE") + " " + registry.getKey("MOD-FILE"));
		assertTrue(t.press(0).contains("BetterLAN v2.3"));

		// Without the sites, the server and plugin steps say so.
		t.sites.stop(0);
		// The two download steps are opened directly with a null parent and must each show the
		// failure text within the 30 seconds waitFor allows, 300 tries of 100 ms.
		t.game.a(new GuiScreenSetupWizardThree(null));
		t.waitFor("Download Failed. Check Your Internet Connection and Try Again.");
		t.game.a(new GuiScreenSetupWizardFour(null));
		t.waitFor("Download Failed. Check Your Internet Connection and Try Again.");
	}
}
