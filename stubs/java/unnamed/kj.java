package unnamed;

/** Stand-in for the game's progress listener. */
public interface kj {
	void a(String text);

	void b(String text);

	void c(String text);

	void a(int progress);

	void a();
}
