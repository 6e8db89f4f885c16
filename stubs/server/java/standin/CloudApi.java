package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the cloud data API of com.raltaza.core (www.appservice.example/api/v3/...), which
 * IKOLDataCloudRequest reads lists from and IKOLDataPostService posts forms to.
 * <p>
 * Data folder layout: cloud/&lt;data_type_id&gt;.json is a JSON array of the items of one data
 * type (IKOLDataType: 1 news, 2 announcements, 6 magazines, ...), each an object with the fields
 * that the type's class reads (IKOLDataObject: id, title, spot, content, link, date
 * "yyyy-MM-dd HH:mm:ss", photos [{t_link, m_link, h_link, ...}]; IKOLMagazineObject: id, title,
 * content, cover {...}, file {id, title}; ...) and a "language" ("tr" or "en"). GET get_query
 * answers {"results": [...]} with the items in the request's language, in file order, narrowed to
 * the item of the request's id and by its query_string ("key(EQUALS)value,..."), if it has them.
 * GET get_file answers cloud/files/&lt;data_type_id&gt;/&lt;id&gt;.pdf. cloud/apps.json is a JSON
 * array of the app ids that may post: POST post_item from one of them stores the form fields in
 * cloud/posts/&lt;post_type_id&gt;/&lt;n&gt;.json (its "file" or "userfile" photo as &lt;n&gt;.jpg)
 * and answers {"id": "&lt;n&gt;"}; from any other app it answers {"error": ...} with no id.
 */
final class CloudApi implements Route {

	private static final Pattern QUERY = Pattern.compile("(.+?)\\(([A-Z_]+)\\)(.*)");

	@Override
	public boolean handle(Call call) throws IOException {
		if (call.is("www.appservice.example", "/api/v3/get_query")) {
			String text = Call.text("cloud/" + call.param("data_type_id") + ".json");
			JsonArray results = new JsonArray();
			for (JsonElement item : text == null ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray()) {
				if (matches(item.getAsJsonObject(), call)) {
					results.add(item);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("results", results);
			call.json(answer.toString());
		} else if (call.is("www.appservice.example", "/api/v3/get_file")) {
			File file = Call.data("cloud/files/" + call.param("data_type_id") + "/" + call.param("id") + ".pdf");
			if (!file.isFile()) {
				call.respond(404, "text/plain", "no such file");
			} else {
				call.respond(200, "application/pdf", Files.readAllBytes(file.toPath()));
			}
		} else if (call.is("www.appservice.example", "/api/v3/post_item") && call.method.equals("POST")) {
			call.json(post(call));
		} else {
			return false;
		}
		return true;
	}

	private static boolean matches(JsonObject item, Call call) {
		if (!Objects.equals(call.param("language"), value(item, "language"))
				|| (call.param("id") != null && !call.param("id").equals(value(item, "id")))) {
			return false;
		}
		String queryString = call.param("query_string");
		for (String query : queryString == null ? new String[0] : queryString.split(",")) {
			Matcher m = QUERY.matcher(query);
			String field = m.matches() ? value(item, m.group(1)) : null;
			if (field == null) {
				return false;
			}
			String op = m.group(2), wanted = m.group(3);
			boolean equal = field.equals(wanted), contains = field.contains(wanted);
			if (op.equals("EQUALS") ? !equal : op.equals("NOT_EQUAL") ? equal : op.equals("CONTAINS") ? !contains
					: op.equals("NOT_CONTAIN") ? contains : op.equals("BEGINS_WITH") ? !field.startsWith(wanted)
					: !field.endsWith(wanted)) {
				return false;
			}
		}
		return true;
	}

	private static String value(JsonObject item, String name) {
		JsonElement e = item.get(name);
		return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
	}

	private static String post(Call call) throws IOException {
		String apps = Call.text("cloud/apps.json");
		if (apps == null || !JsonParser.parseString(apps).getAsJsonArray().contains(new JsonPrimitive(String.valueOf(call.param("app_id"))))) {
			return "{\"error\":\"unknown app_id\"}";
		}
		byte[] photo = call.files.isEmpty() ? null : call.files.values().iterator().next();
		return "{\"id\":\"" + Call.keep("cloud/posts/" + call.param("post_type_id") + "/", call.params, photo) + "\"}";
	}
}
