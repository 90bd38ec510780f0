/*
 * Replacement for the company's web API and the update server, which can't be had here. It reads
 * stubs/data/api.json and works out every answer from that data and the request:
 *   api.php?company=ctg&c=...   newsType, newsList, productType, productList, info, imgList,
 *                               agencylist, branchlist, videoList, order
 *   /?c=appInfo&packageName=P   the update info of package P, or {}
 *   any other path              the file under stubs/data/files with that path; "!W" or "!WxH"
 *                               at its end asks for the picture scaled to that size
 * The app reaches it through the JVM settings of the build (http.proxyHost and
 * jdk.net.hosts.file point its addresses at 127.0.0.1:80).
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer implements HttpHandler {

	public static final int PORT = 80;
	static final int PRODUCTS_PER_PAGE = 10;

	static HttpServer server;

	final File dataDir;
	final JSONObject data;
	/** The orders taken, in the order they came. */
	final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	StubServer(File dataDir) throws IOException, JSONException {
		this.dataDir = dataDir;
		this.data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "api.json").toPath()),
				StandardCharsets.UTF_8));
	}

	/**
	 * Serves 127.0.0.1:80 from stubs/data and returns; when that address already serves (this
	 * class loaded again), it returns without binding.
	 */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			HttpServer http = HttpServer.create();
			http.createContext("/", new StubServer(new File(System.getProperty("stub.data", "stubs/data"))));
			http.setExecutor(Executors.newCachedThreadPool());
			http.bind(new InetSocketAddress("127.0.0.1", PORT), 0);
			http.start();
			server = http;
		} catch (BindException e) {
			// another copy of this server already answers there
		} catch (Exception e) {
			throw new IllegalStateException("stub server could not start", e);
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			if (path.endsWith("/api.php")) {
				sendJson(exchange, api(query));
			} else if (path.equals("/") && "appInfo".equals(query.get("c"))) {
				JSONObject apps = data.getJSONObject("appInfo");
				String name = query.get("packageName");
				sendJson(exchange, name != null && apps.has(name) ? apps.getJSONObject(name) : new JSONObject());
			} else {
				sendFile(exchange, path);
			}
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	JSONObject api(Map<String, String> q) throws JSONException {
		String c = q.get("c");
		JSONObject answer = new JSONObject();
		if (!"ctg".equals(q.get("company")) || c == null) {
			return answer.put("error", "unknown company or request");
		}
		if (c.equals("newsType") || c.equals("productType") || c.equals("info") || c.equals("imgList")
				|| c.equals("agencylist") || c.equals("branchlist") || c.equals("videoList")) {
			return answer.put(c, data.get(c));
		} else if (c.equals("newsList")) {
			int per = intOf(q.get("per"), 10);
			return answer.put(c, page(data.getJSONArray("news"), q.get("type"), intOf(q.get("page"), 0), per));
		} else if (c.equals("productList")) {
			return answer.put(c, page(data.getJSONArray("products"), q.get("type"), intOf(q.get("page"), 0),
					PRODUCTS_PER_PAGE));
		} else if (c.equals("order")) {
			return answer.put("result", String.valueOf(takeOrder(q)));
		}
		return answer.put("error", "unknown request " + c);
	}

	/** The items of that type (all without a type), newest first, page "page" of "per". */
	static JSONArray page(JSONArray items, String type, int page, int per) throws JSONException {
		List<JSONObject> chosen = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (type == null || type.equals(item.optString("type"))) {
				chosen.add(item);
			}
		}
		Collections.sort(chosen, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.optLong("addTime"), a.optLong("addTime"));
			}
		});
		JSONArray result = new JSONArray();
		for (int i = page * per; i >= 0 && i < chosen.size() && i < (page + 1) * per; i++) {
			result.put(chosen.get(i));
		}
		return result;
	}

	/**
	 * Takes an order whose name, telephone and address are filled and that names at least one
	 * product, each one of the data's products with a count of at least 1.
	 */
	boolean takeOrder(Map<String, String> q) throws JSONException {
		Map<String, String> order = new LinkedHashMap<String, String>();
		for (String field : new String[] { "name", "telephone", "address" }) {
			String value = q.get("info[" + field + "]");
			if (value == null || value.trim().isEmpty()) {
				return false;
			}
			order.put(field, value);
		}
		List<String> known = new ArrayList<String>();
		JSONArray products = data.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			known.add(products.getJSONObject(i).getString("name"));
		}
		int named = 0;
		for (Map.Entry<String, String> e : q.entrySet()) {
			String key = e.getKey();
			if (key.startsWith("product[") && key.endsWith("]")) {
				String product = key.substring("product[".length(), key.length() - 1);
				if (!known.contains(product) || intOf(e.getValue(), 0) < 1) {
					return false;
				}
				order.put(product, e.getValue());
				named++;
			}
		}
		if (named == 0) {
			return false;
		}
		orders.add(order);
		System.out.println("stub server: order taken " + order);
		return true;
	}

	void sendFile(HttpExchange exchange, String path) throws IOException {
		String size = null;
		int bang = path.lastIndexOf('!');
		if (bang >= 0) {
			size = path.substring(bang + 1);
			path = path.substring(0, bang);
		}
		File file = new File(new File(dataDir, "files"), path);
		if (path.contains("..") || !file.isFile()) {
			send(exchange, 404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		String type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
		if (size != null && type.equals("image/png")) {
			body = scaled(body, size);
		}
		send(exchange, 200, type, body);
	}

	/** The picture scaled to "W" (height kept in proportion) or "WxH". */
	static byte[] scaled(byte[] png, String size) throws IOException {
		BufferedImage image = ImageIO.read(new java.io.ByteArrayInputStream(png));
		String[] parts = size.split("x");
		int width = intOf(parts[0], image.getWidth());
		int height = parts.length > 1 ? intOf(parts[1], image.getHeight())
				: Math.max(1, image.getHeight() * width / image.getWidth());
		BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(out, "png", bytes);
		return bytes.toByteArray();
	}

	static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
		Map<String, String> query = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return query;
	}

	static int intOf(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}
}
