/*
 * Builds one shared BetterLAN on construction and, on each in-GUI tick, forwards the tick to its
 * GUI handler, then calls createDirectory on it.
 */
package unnamed;

import com.taldatec.betterlan.src.BetterLAN;

import java.io.IOException;

import net.minecraft.client.Minecraft;

public class mod_BetterLAN extends BaseMod {
	/**
	 * Static, so getBetterLANInstance returns whatever the latest constructor stored, and null
	 * before any construction.
	 */
	private static BetterLAN lan;

	public mod_BetterLAN() throws IOException {
		lan = new BetterLAN(this);

		ModLoader.setInGUIHook(this, true, false);
	}
	
	@Override
	public boolean onTickInGUI(float time, Minecraft mc, aul gui)
	{
		lan.getGuiHandler().HandleGUI(time, mc, gui);
		lan.createDirectory();
		return true;
	}

	public static BetterLAN getBetterLANInstance() {
		return lan;
	}

	@Override
	public String getVersion() {
		return "2.3";
	}

	@Override
	public void load() {

	}

}
