package unnamed;

/** Stand-in for the game's player, there once the game has joined a server. */
public class pl {
}
