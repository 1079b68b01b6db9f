package unnamed;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.client.Minecraft;

/** Stand-in for ModLoader: loads the mod_* classes from the jars in mods/ and runs their GUI hooks. */
public class ModLoader {
	private static Minecraft game;
	private static final List<BaseMod> guiHooks = new CopyOnWriteArrayList<BaseMod>();

	/** Loads every mod_* class found in the jars in the game's mods/ folder. */
	public static void init(Minecraft mc) {
		game = mc;
		File[] jars = new File(mc.b(), "mods").listFiles();
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				ZipFile zip = new ZipFile(jar);
				ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, ModLoader.class.getClassLoader());
				for (ZipEntry entry : Collections.list(zip.entries())) {
					String name = entry.getName();
					String base = name.substring(name.lastIndexOf('/') + 1);
					if (base.startsWith("mod_") && base.endsWith(".class") && !base.contains("$")) {
						BaseMod mod = (BaseMod) loader.loadClass(name.substring(0, name.length() - 6).replace('/', '.')).newInstance();
						mod.load();
						System.out.println("ModLoader: loaded " + base + " " + mod.getVersion());
					}
				}
				zip.close();
			} catch (Throwable t) {
				System.out.println("ModLoader: failed to load a mod from " + jar);
				t.printStackTrace();
			}
		}
	}

	public static Minecraft getMinecraftInstance() {
		return game;
	}

	/**
	 * useClock is ignored in this stub. Real ModLoader uses it to choose between one call per game
	 * tick and one per frame.
	 */
	public static void setInGUIHook(BaseMod mod, boolean enable, boolean useClock) {
		guiHooks.remove(mod);
		if (enable) {
			guiHooks.add(mod);
		}
	}

	public static void openGUI(pl player, aul screen) {
		game.a(screen);
	}

	/** Called by the game while a screen is open. */
	public static void onGUITick(aul screen) {
		for (BaseMod mod : guiHooks) {
			mod.onTickInGUI(0f, game, screen);
		}
	}
}
