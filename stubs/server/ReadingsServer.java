/*
 * Stand-in for the readings server, which these machines can't reach: a small HTTP server on
 * localhost that serves the files of a folder (stubs/server/data: the twelve readings as
 * astro.json, and cover.png for the online cover). String url points at it.
 * Run: java stubs/server/ReadingsServer.java [port] [folder]
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ReadingsServer {
	public static final int PORT = 8917;

	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream os = exchange.getResponseBody()) {
					os.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		File folder = new File(args.length > 1 ? args[1] : "stubs/server/data");
		start(port, folder);
		System.out.println("serving " + folder + " on http://localhost:" + port + "/");
	}
}
