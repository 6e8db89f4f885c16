package standin;

import java.io.IOException;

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
		int id = Call.keep("suggestions/", call.params, call.files.get("userfile"));
		call.json("{\"status\":true,\"id\":" + id + "}");
		return true;
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}
}
