package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the download sites: an HTTP proxy on this machine that answers
 * "GET http://<host>/<path>" with the file <root>/<host>/<path>, else 404. The game reaches it
 * through the JVM's own settings -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>.
 */
public class Sites {

	public static HttpServer start(final File root, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				URI uri = exchange.getRequestURI();
				File file = new File(root, uri.getHost() + uri.getPath());
				System.out.println(exchange.getRequestMethod() + " " + uri);
				if (uri.getHost() != null && exchange.getRequestMethod().equals("GET") && file.isFile()) {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	/** args: the root folder, the port. */
	public static void main(String[] args) throws IOException {
		start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " on port " + args[1]);
	}
}
