package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the push server's receiver list (www.push-server.example/ktb/index.php/api/
 * post_objects/insert_receiver), which the app tells of its GCM registration id: a POST with the
 * form field regId adds that id to push/receivers.txt (one id a line), the same POST to
 * .../insert_receiver/unregister takes it out again.
 */
final class Push implements Route {

	static final String FILE = "push/receivers.txt";

	@Override
	public boolean handle(Call call) throws IOException {
		if (!call.is("www.push-server.example", "/ktb/index.php/api/post_objects/insert_receiver") || !call.method.equals("POST")) {
			return false;
		}
		String regId = call.param("regId");
		if (regId == null || regId.isEmpty()) {
			call.respond(400, "text/plain", "regId is missing");
			return true;
		}
		synchronized (Push.class) {
			String text = Call.text(FILE);
			Set<String> ids = new LinkedHashSet<String>(Arrays.asList(text == null ? new String[0] : text.split("\n")));
			ids.remove("");
			if (call.path.endsWith("/unregister")) {
				ids.remove(regId);
			} else {
				ids.add(regId);
			}
			StringBuilder lines = new StringBuilder();
			for (String id : ids) {
				lines.append(id).append('\n');
			}
			Call.write(FILE, lines.toString().getBytes(StandardCharsets.UTF_8));
		}
		call.respond(200, "text/plain", "OK");
		return true;
	}
}
