package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game's pay server (not rebuilt): an HTTP server on loopback that answers each
 * /gt365/<channel>.php?uid=..&rmb=..&point=.. with a new order number as JSON, and for aliserver
 * also the order string to pay. The fish app reaches it through the fish.payserver property.
 */
public class PayServer {
	private final HttpServer server;
	private int orderCount = 0;
	/** Each request received, as channel?query. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public PayServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/gt365/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	/** host:port, the value for the fish.payserver property. */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String channel = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
		requests.add(channel + "?" + query);
		System.out.println("pay server: " + channel + "?" + query);

		String uid = param(query, "uid"), rmb = param(query, "rmb"), point = param(query, "point");
		int status = 200;
		String body;
		if (uid == null || rmb == null || point == null) {
			status = 400;
			body = "{}";
		} else {
			String order = String.format("%s%06d", uid, ++orderCount);
			body = "{\"OrderID\":\"" + order + "\"";
			if (channel.equals("aliserver"))
				body += ",\"OrderInfo\":\"out_trade_no=" + order + "&total_fee=" + rmb + "&point=" + point + "\"";
			body += "}";
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String param(String query, String name) {
		if (query == null)
			return null;
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "="))
				return pair.substring(name.length() + 1);
		}
		return null;
	}
}
