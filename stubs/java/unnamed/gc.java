package unnamed;

import java.io.IOException;
import java.net.Socket;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the game's join screen: it connects to host:port and sends the user name as one
 * line; on success the game shows no screen (it is in the world).
 */
public class gc extends aul {
	private final aul parent;
	private final String host;
	private final int port;
	private String failure;

	public gc(aul parent, Minecraft mc, String host, int port) {
		this.parent = parent;
		this.host = host;
		this.port = port;
	}

	public void A_() {
		i.add(new atb(0, g / 2 - 100, h / 4 + 120, "Cancel"));
		// Connects on the calling thread; the game connects on a background thread.
		try (Socket socket = new Socket(host, port)) {
			socket.getOutputStream().write((f.j.b + "\n").getBytes("UTF-8"));
			f.g = new pl();
			f.a((aul) null);
		} catch (IOException e) {
			failure = "Failed to connect to the server: " + e.getMessage();
		}
	}

	protected void a(atb button) {
		f.a(parent);
	}

	public void a(int mouseX, int mouseY, float partialTicks) {
		a(l, failure == null ? "Connecting to the server..." : failure, g / 2, h / 2 - 50, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
