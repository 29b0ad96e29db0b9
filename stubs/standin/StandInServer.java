// Stand-in for the two servers the app talks to, which can't be had here: the feedback library's
// server (form details, update reports, submitted forms) and the Welvirix leaderboard server
// (scores, nicknames, one HTML page per leaderboard). It answers from what it is given and what it
// receives, and prints each request. Start: java standin.StandInServer PORT FORM_DETAILS.json
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three handlers on the JDK HttpServer share the instance's maps and list. The feedback handler
 * matches exact paths and counts every path it gets, so the number returned for a submit or update
 * report is that path's running total, starting at 1. The leaderboard handler either keeps the
 * higher of the stored and posted score per user, or renders the board whose number ends the path,
 * highest first, showing nicknames in place of user ids. The nickname handler stores the latest
 * name per user. The data and error helpers wrap JSON in a meta object whose code matches the HTTP
 * status.
 */
public class StandInServer {
	/** The reply to a form details request: {"feedback_detail":[{app_title, app_version, ...}]}. */
	public volatile String formDetails;
	public final Map<String, Integer> requestCounts = new ConcurrentHashMap<>();
	public final List<String> submittedForms = Collections.synchronizedList(new ArrayList<>());
	/** Best score per player for each leaderboard id. */
	public final Map<Integer, Map<String, Integer>> scores = new ConcurrentHashMap<>();
	public final Map<String, String> nicknames = new ConcurrentHashMap<>();
	private final HttpServer server;

	public StandInServer(int port, String formDetails) throws IOException {
		this.formDetails = formDetails;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/feedback/", this::feedback);
		server.createContext("/leaderboard/", this::leaderboard);
		server.createContext("/user/nickname", this::nickname);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void feedback(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String request = query == null ? "" : URLDecoder.decode(query.replaceFirst("^req=", ""), "UTF-8");
		System.out.println("feedback request " + path + " " + request);
		int count = requestCounts.merge(path, 1, Integer::sum);
		if (path.equals("/feedback/details")) {
			reply(exchange, 200, "application/json", formDetails);
		} else if (path.equals("/feedback/submit")) {
			submittedForms.add(request);
			reply(exchange, 200, "application/json", "{\"received\":" + count + "}");
		} else if (path.equals("/feedback/update_shown") || path.equals("/feedback/update_pressed")) {
			reply(exchange, 200, "application/json", "{\"count\":" + count + "}");
		} else {
			error(exchange, 404, "NotFound", path);
		}
	}

	private void leaderboard(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		System.out.println("leaderboard request " + exchange.getRequestMethod() + " " + path);
		try {
			if (path.equals("/leaderboard/score")) {
				JSONObject body = body(exchange);
				int id = body.getInt("leaderboardId");
				int score = body.getInt("score");
				scores.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).merge(body.getString("userId"), score, Math::max);
				data(exchange, new JSONObject().put("leaderboardId", id).put("score", score));
			} else {
				page(exchange, Integer.parseInt(path.substring("/leaderboard/".length())));
			}
		} catch (JSONException e) {
			error(exchange, 400, "BadRequest", e.getMessage());
		} catch (NumberFormatException e) {
			error(exchange, 404, "NotFound", path);
		}
	}

	private void nickname(HttpExchange exchange) throws IOException {
		System.out.println("nickname request " + exchange.getRequestMethod());
		try {
			JSONObject body = body(exchange);
			String nickname = body.getString("nickname");
			nicknames.put(body.getString("userId"), nickname);
			data(exchange, new JSONObject().put("nickname", nickname));
		} catch (JSONException e) {
			error(exchange, 400, "BadRequest", e.getMessage());
		}
	}

	private void page(HttpExchange exchange, int id) throws IOException {
		StringBuilder html = new StringBuilder("<html><body><h1>Leaderboard " + id + "</h1><ol>");
		List<Map.Entry<String, Integer>> rows = new ArrayList<>(scores.getOrDefault(id, new TreeMap<>()).entrySet());
		rows.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
		for (Map.Entry<String, Integer> row : rows) {
			String name = nicknames.getOrDefault(row.getKey(), row.getKey());
			html.append("<li>").append(name.replace("&", "&amp;").replace("<", "&lt;")).append(" ").append(row.getValue()).append("</li>");
		}
		reply(exchange, 200, "text/html", html.append("</ol></body></html>").toString());
	}

	private static JSONObject body(HttpExchange exchange) throws IOException, JSONException {
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println("  body " + text);
		return new JSONObject(text);
	}

	private static void data(HttpExchange exchange, JSONObject data) throws IOException, JSONException {
		JSONObject reply = new JSONObject().put("meta", new JSONObject().put("code", 200)).put("data", data);
		reply(exchange, 200, "application/json", reply.toString());
	}

	private static void error(HttpExchange exchange, int status, String errorType, String msgs) throws IOException {
		String meta = "{\"meta\":{\"code\":" + status + ",\"errorType\":" + JSONObject.quote(errorType) + ",\"msgs\":" + JSONObject.quote(msgs) + "}}";
		reply(exchange, status, "application/json", meta);
	}

	private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		String details = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
		StandInServer server = new StandInServer(Integer.parseInt(args[0]), details);
		System.out.println("Stand-in server on http://localhost:" + server.port());
	}
}
