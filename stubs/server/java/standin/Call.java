package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request to the stand-in server: its host, path and parameters (query, URL-encoded form and
 * multipart form alike; a multipart file part's bytes are in files), and the means to answer it.
 */
final class Call {

	final HttpExchange exchange;
	final String method;
	final String host;
	final int port;
	final String path;
	final byte[] body;
	final Map<String, String> params = new HashMap<String, String>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Call(HttpExchange exchange) throws IOException {
		this.exchange = exchange;
		this.method = exchange.getRequestMethod();
		String hostHeader = exchange.getRequestHeaders().getFirst("Host");
		this.host = hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
		this.port = exchange.getLocalAddress().getPort();
		this.path = exchange.getRequestURI().getPath();
		this.body = readAll(exchange.getRequestBody());
		parseEncoded(exchange.getRequestURI().getRawQuery());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parseEncoded(new String(body, StandardCharsets.UTF_8));
		} else if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
		}
	}

	boolean is(String host, String pathPrefix) {
		return this.host.equals(host) && path.startsWith(pathPrefix);
	}

	String param(String name) {
		return params.get(name);
	}

	String header(String name) {
		return exchange.getRequestHeaders().getFirst(name);
	}

	String bodyText() {
		return new String(body, StandardCharsets.UTF_8);
	}

	/** A file of the data folder, named by a path relative to it. */
	static File data(String relative) {
		return new File(StandInServer.dataFolder(), relative);
	}

	/** The text of a data file, or null when the folder has none of that name. */
	static String text(String relative) throws IOException {
		File file = data(relative);
		return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
	}

	static void write(String relative, byte[] content) throws IOException {
		File file = data(relative);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
	}

	/** Whether the data file of that name lists value (one entry a line). */
	static boolean listed(String relative, String value) throws IOException {
		String list = text(relative);
		return value != null && list != null && Arrays.asList(list.split("\\s+")).contains(value);
	}

	/** Keeps a post in folder as N.json (its fields) and, with a photo, N.jpg, N counting from 1; returns N. */
	static synchronized int keep(String folder, Map<String, String> fields, byte[] photo) throws IOException {
		String[] kept = data(folder).list((dir, name) -> name.endsWith(".json"));
		int n = (kept == null ? 0 : kept.length) + 1;
		write(folder + n + ".json", new Gson().toJson(new TreeMap<String, String>(fields)).getBytes(StandardCharsets.UTF_8));
		if (photo != null) {
			write(folder + n + ".jpg", photo);
		}
		return n;
	}

	void respond(int status, String contentType, byte[] content) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(content);
		}
	}

	void respond(int status, String contentType, String content) throws IOException {
		respond(status, contentType, content.getBytes(StandardCharsets.UTF_8));
	}

	void json(String content) throws IOException {
		respond(200, "application/json; charset=utf-8", content);
	}

	private void parseEncoded(String encoded) throws IOException {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** Each part: headers, a blank line, then its bytes up to the next boundary line. */
	private void parseMultipart(String boundary) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String headers = part.substring(0, split);
			String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
			byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
			if (headers.contains("filename=")) {
				files.put(name, content);
			} else {
				params.put(name, new String(content, StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
