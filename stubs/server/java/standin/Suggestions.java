package standin;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

/**
 * Stand-in for the suggestion service that the view library's form (SuggestionActivity) posts to:
 * a POST to https://suggestions.example/.../post_objects/suggestion with the fields sender_name,
 * title, content, mail, phone, latitude, longtitude and an optional photo part "userfile".
 * Each post is kept in the data folder as suggestions/N.json (its fields) and, with a photo,
 * suggestions/N.jpg, N counting from 1; the answer names the number it was kept under. A post
 * without a title or content is refused (400) and kept nowhere.
 */
final class Suggestions implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		if (!call.host.equals("suggestions.example") || !call.path.endsWith("/post_objects/suggestion")) {
			return false;
		}
		if (!call.method.equals("POST") || isBlank(call.param("title")) || isBlank(call.param("content"))) {
			call.respond(400, "application/json", "{\"status\":false}");
			return true;
		}
		int id;
		synchronized (Suggestions.class) {
			File folder = Call.data("suggestions");
			String[] kept = folder.list((dir, name) -> name.endsWith(".json"));
			id = (kept == null ? 0 : kept.length) + 1;
			Call.write("suggestions/" + id + ".json",
					new Gson().toJson(new TreeMap<String, String>(call.params)).getBytes(StandardCharsets.UTF_8));
		}
		byte[] photo = call.files.get("userfile");
		if (photo != null) {
			Call.write("suggestions/" + id + ".jpg", photo);
		}
		call.json("{\"status\":true,\"id\":" + id + "}");
		return true;
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}
}
