package unnamed;

import net.minecraft.client.Minecraft;

/** Stand-in for ModLoader's base of a mod. */
public abstract class BaseMod {

	/** Called while a screen is open, once the mod has set its GUI hook. */
	public boolean onTickInGUI(float time, Minecraft mc, aul gui) {
		return false;
	}

	public abstract String getVersion();

	public abstract void load();
}
