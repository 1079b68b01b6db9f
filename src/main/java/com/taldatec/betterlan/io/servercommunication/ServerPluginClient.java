package com.taldatec.betterlan.io.servercommunication;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Talks to the BetterLAN Link plugin of the running server on this machine.
 */
public class ServerPluginClient {

	/**
	 * The port the Link plugin listens on.
	 */
	private static final int PLUGIN_PORT = 25566;

	/**
	 * Sends an action and its data to the plugin and prints the plugin's reply.
	 */
	public void communicateWithServer(String action, String data) throws IOException, ClassNotFoundException {
		Socket socket = new Socket("localhost", PLUGIN_PORT);
		try {
			// The order matters: the plugin reads the action, then the data, as two objects, and
			// writes back one reply.
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(action);
			out.writeObject(data);
			out.flush();
			// This blocks until the plugin replies; the reply is only printed.
			System.out.println("BetterLAN Link: " + new ObjectInputStream(socket.getInputStream()).readObject());
		} finally {
			// The socket is closed in finally, so it is freed even when writing or reading throws.
			socket.close();
		}
	}
}
