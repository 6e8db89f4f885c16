package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the smart-sync service of com.raltaza.ikolcorelibrary (SmartSyncManager), which
 * hands a module's changes since the version a device holds: GET
 * www.appservice.example/index.php/api/smart_object/smart_data/im/&lt;module&gt;-&lt;version&gt;
 * (the module ids of smartsync.model.Constant: 1 news, 2 announcements, 3 events, ...).
 * <p>
 * Data folder layout: smartsync/&lt;module&gt;/&lt;version&gt;.json, numbered 1, 2, 3, ..., holds
 * the changes that bring the module from the version before it to that version, as IKOLDataObjectParser reads them: an
 * object with "1" (items inserted), "2" (items updated; items carry id, title, spot, content,
 * date_added, activity_date, latitude, longtitude, link, photos [{link, width, height, l_link, ...}],
 * ...), "3" (ids deleted), "4" (new places: {id, pos}) and "5" (a whole new list), any of them
 * left out. The answer is a JSON array of the version files above the asked version, in version
 * order, each with its "v" added; a device at the latest version gets [].
 */
final class SmartSync implements Route {

	private static final Pattern PATH = Pattern.compile("/index\\.php/api/smart_object/smart_data/im/(\\d+)-(\\d+)");

	@Override
	public boolean handle(Call call) throws IOException {
		Matcher m = PATH.matcher(call.path);
		if (!call.host.equals("www.appservice.example") || !m.matches()) {
			return false;
		}
		JsonArray answer = new JsonArray();
		for (int version = Integer.parseInt(m.group(2)) + 1;; version++) {
			String text = Call.text("smartsync/" + m.group(1) + "/" + version + ".json");
			if (text == null) {
				break;
			}
			JsonObject changes = JsonParser.parseString(text).getAsJsonObject();
			changes.addProperty("v", version);
			answer.add(changes);
		}
		call.json(answer.toString());
		return true;
	}
}
