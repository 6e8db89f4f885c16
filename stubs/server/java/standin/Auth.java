package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the members' sign-in service (https://auth.example/auth/login, confirm, token).
 * Every call needs an API-KEY header that auth/api_keys lists. Data folder:
 *   auth/api_keys               the API keys accepted, one a line (the members' services use them too)
 *   auth/users/NAME.json        a member: {"password", "user_desc", "conf_code": the code that the
 *                               confirmation SMS carries, "update_needed": true when the member must
 *                               update their information first}
 *   auth/pending/NAME.json      written at login: {"conf_code", "sent": ms, "count": codes sent}
 *   auth/tokens/TOKEN.json      {"username", "expires": ms}, written at confirmation and renewal
 * Status codes (AuthUtils): 2 unknown API key; login 1 wrong credentials, 5 information update
 * needed, 23 a fourth code asked for without confirming, else 7 (code sent); confirm 4 wrong code,
 * 18 a code older than three minutes, else 8 with token and user_desc; token 19 unknown token,
 * else 21 with a new one.
 */
final class Auth implements Route {

	private static final long CODE_LIFE = 3 * 60 * 1000L;
	private static final long TOKEN_LIFE = 60 * 60 * 1000L;

	@Override
	public boolean handle(Call call) throws IOException {
		if (!call.is("auth.example", "/auth/")) {
			return false;
		}
		JsonObject answer = new JsonObject();
		String name = call.param("username");
		if (!knowsKey(call.header("API-KEY"))) {
			answer.addProperty("status", 2);
		} else if (call.path.equals("/auth/login")) {
			JsonObject user = safe(name) ? read("auth/users/" + name + ".json") : null;
			JsonObject pending = safe(name) ? read("auth/pending/" + name + ".json") : null;
			int sent = pending == null ? 0 : pending.get("count").getAsInt();
			if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
				answer.addProperty("status", 1);
			} else if (user.has("update_needed") && user.get("update_needed").getAsBoolean()) {
				answer.addProperty("status", 5);
			} else if (sent >= 3) {
				answer.addProperty("status", 23);
			} else {
				pending = new JsonObject();
				pending.add("conf_code", user.get("conf_code"));
				pending.addProperty("sent", System.currentTimeMillis());
				pending.addProperty("count", sent + 1);
				write("auth/pending/" + name + ".json", pending);
				answer.addProperty("status", 7);
			}
		} else if (call.path.equals("/auth/confirm")) {
			answer.addProperty("status", 4);
			File[] files = Call.data("auth/pending").listFiles();
			for (File file : files == null ? new File[0] : files) {
				JsonObject pending = read("auth/pending/" + file.getName());
				if (pending.get("conf_code").getAsString().equals(call.param("conf_code"))) {
					file.delete();
					String user = file.getName().replaceAll("\\.json$", "");
					if (System.currentTimeMillis() - pending.get("sent").getAsLong() > CODE_LIFE) {
						answer.addProperty("status", 18);
					} else {
						answer.addProperty("status", 8);
						answer.addProperty("token", newToken(user));
						answer.add("user_desc", read("auth/users/" + user + ".json").get("user_desc"));
					}
					break;
				}
			}
		} else if (call.path.equals("/auth/token")) {
			String token = call.param("token");
			if (tokenStatus(token, name) == 19) {
				answer.addProperty("status", 19);
			} else {
				Call.data("auth/tokens/" + token + ".json").delete();
				answer.addProperty("status", 21);
				answer.addProperty("token", newToken(name));
			}
		} else {
			return false;
		}
		call.json(answer.toString());
		return true;
	}

	static boolean knowsKey(String key) throws IOException {
		return Call.listed("auth/api_keys", key);
	}

	/** 19 when auth/tokens has no such token of this member, 20 when it has expired, else 102. */
	static int tokenStatus(String token, String username) throws IOException {
		JsonObject stored = safe(token) ? read("auth/tokens/" + token + ".json") : null;
		if (stored == null || !stored.get("username").getAsString().equals(username)) {
			return 19;
		}
		return stored.get("expires").getAsLong() < System.currentTimeMillis() ? 20 : 102;
	}

	private static String newToken(String username) throws IOException {
		String token = UUID.randomUUID().toString();
		JsonObject stored = new JsonObject();
		stored.addProperty("username", username);
		stored.addProperty("expires", System.currentTimeMillis() + TOKEN_LIFE);
		write("auth/tokens/" + token + ".json", stored);
		return token;
	}

	/** A name that can be a file name of the data folder. */
	static boolean safe(String name) {
		return name != null && name.matches("[\\w-]+");
	}

	static JsonObject read(String relative) throws IOException {
		String text = Call.text(relative);
		return text == null ? null : JsonParser.parseString(text).getAsJsonObject();
	}

	private static void write(String relative, JsonObject content) throws IOException {
		Call.write(relative, content.toString().getBytes(StandardCharsets.UTF_8));
	}
}
