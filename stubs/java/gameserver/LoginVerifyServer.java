/*
 * Stand-in for the game's login-verification server: answers GET /sdk/yiJieLogin with SUCCESS
 * when sdk, app, uin and sess are all given, FAIL when not. Listens on loopback only.
 * Run on its own: java -cp target/classes gameserver.LoginVerifyServer PORT
 */
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginVerifyServer {
	/** Starts the server on the given loopback port (0 takes a free one). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/sdk/yiJieLogin", exchange -> {
			Map<String, String> query = new HashMap<String, String>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			boolean given = true;
			for (String key : new String[] { "sdk", "app", "uin", "sess" }) {
				given &= !query.getOrDefault(key, "").isEmpty();
			}
			byte[] answer = (given ? "SUCCESS" : "FAIL").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(answer);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("login verification on http://127.0.0.1:" + server.getAddress().getPort());
	}
}
