package cpw.mods.fml.relauncher;

/** Stand-in for FML's side marker: which side of the game a class belongs to. */
public enum Side {
	CLIENT, SERVER
}
