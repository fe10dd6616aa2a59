// Stand-in for the platform's own API server behind ApiClient, which can't be had here: a small
// working replacement on 127.0.0.1. It makes a new order id for each valid order and records every
// login, pay status report and role data that it gets. To run it alone after `mvn compile`:
// java -cp target/classes platformapi.PlatformApiServer 18090
package platformapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class PlatformApiServer {
	/** Each request, in order: channel, ac and the form fields, and for an order the id it made. */
	public final List<Map<String, String>> requests = new CopyOnWriteArrayList<Map<String, String>>();
	private final AtomicLong orders = new AtomicLong();
	private final HttpServer server;

	public PlatformApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/platform_api/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> request = new LinkedHashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), request);
		parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), request);
		String ac = String.valueOf(request.get("ac"));
		String answer;
		if (ac.equals("order")) {
			answer = order(request);
		} else if (ac.equals("login") || ac.equals("status") || ac.equals("extend")) {
			answer = "{\"code\":0}";
		} else {
			answer = "{\"code\":404,\"msg\":\"unknown ac\"}";
		}
		requests.add(request);
		System.out.println("platform API got " + request + ", answered " + answer);
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** An order needs the player's uid and a positive amount. */
	private String order(Map<String, String> request) {
		String uid = request.get("uid");
		long amount;
		try {
			amount = Long.parseLong(String.valueOf(request.get("amount")));
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (uid == null || uid.isEmpty()) {
			return "{\"code\":1,\"msg\":\"uid is missing\"}";
		}
		if (amount <= 0) {
			return "{\"code\":2,\"msg\":\"amount must be positive\"}";
		}
		String orderId = String.format("%d%06d", System.currentTimeMillis(), orders.incrementAndGet());
		request.put("order_id", orderId);
		return "{\"code\":0,\"order_id\":\"" + orderId + "\"}";
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
		new PlatformApiServer(port);
		System.out.println("platform API stand-in on http://127.0.0.1:" + port + "/platform_api/");
	}
}
