package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the exchange's daily and member product services: http(s)://HOST/mo/index.php/CALL
 * and /mobile/index.php/CALL on www.exchange.example, exchange.example, www.market.example and
 * www.commodity-exchange.example. Every call needs an API-KEY header that auth/api_keys lists (else
 * status 2). Data folder (DATE as the app sends it, dd.MM.yyyy, under "date" or "tarih"):
 *   members/journal/DATE.json   the day's bulletin (daily_public/journal), as the app reads it:
 *       {"data":[{"title","title_en","children":[{"urunkodu","uruncinsi","uruncinsi_en",
 *       "urunderecesi","s_enaz","s_encok","s_ortalama","s_miktar"}]}]}; a day without one has none
 *   members/products/DATE.json  the day's product records: a JSON array of objects with the app's
 *       keys (durum OK, RED or SATIŞTA, plaka, satici_adi, urun_cinsi_1 the category, urun_cinsi_2,
 *       yore, makbuz_no, tarih, miktar_kg in whole kg, fiyat, and the analysis values: protein,
 *       rutubet, hektolitre, ...) plus urun_id, the category's id, and uye_no, the member number of
 *       the member whose product it is. The day's totals (daily_public/daily) and the category
 *       lists are counted from them; product_by_id (product_id, status ALL or a durum) and
 *       personal_record (the member's own) select from them.
 *   members/graphic/ID.html     the price graph page of category ID (daily_public/graphic)
 * The product/ calls carry the member's token and username (or user): status 19 for a token that
 * auth/tokens doesn't know, 20 for an expired one, else 102 with "data".
 */
final class Members implements Route {

	private static final String[] HOSTS = { "www.exchange.example", "exchange.example", "www.market.example", "www.commodity-exchange.example" };

	@Override
	public boolean handle(Call call) throws IOException {
		// daily_public/news, the news feed, is the NewsPortal's (it needs no key).
		if (!Arrays.asList(HOSTS).contains(call.host) || !call.path.matches("/mo(bile)?/index\\.php/.+") || call.path.contains("/daily_public/news")) {
			return false;
		}
		String service = call.path.replaceAll("^/mo(bile)?/index\\.php/|/$", "");
		String date = call.param("date") != null ? call.param("date") : call.param("tarih");
		String member = call.param("username") != null ? call.param("username") : call.param("user");
		JsonObject answer = new JsonObject();
		if (!Auth.knowsKey(call.header("API-KEY"))) {
			answer.addProperty("status", 2);
		} else if (service.equals("daily_public/journal")) {
			String journal = Auth.safe(date.replace(".", "")) ? Call.text("members/journal/" + date + ".json") : null;
			answer = JsonParser.parseString(journal == null ? "{\"data\":[]}" : journal).getAsJsonObject();
			answer.addProperty("status", 102);
		} else if (service.equals("daily_public/graphic")) {
			String page = Auth.safe(call.param("product_id")) ? Call.text("members/graphic/" + call.param("product_id") + ".html") : null;
			call.respond(page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "" : page);
			return true;
		} else if (service.equals("daily_public/daily")) {
			JsonArray all = records(date, null, null, null);
			JsonObject totals = new JsonObject();
			totals.addProperty("toplam_adet", all.size());
			totals.addProperty("satilan_adet", records(date, null, null, "OK").size());
			totals.addProperty("kalan_adet", records(date, null, null, "SATIŞTA").size());
			long kg = 0;
			for (JsonElement record : all) {
				kg += record.getAsJsonObject().get("miktar_kg").getAsLong();
			}
			totals.addProperty("toplam_kg_miktar", kg);
			answer.add("data", totals);
		} else if (service.startsWith("product/")) {
			int status = Auth.tokenStatus(call.param("token"), member);
			answer.addProperty("status", status);
			if (status == 102) {
				answer.add("data", data(service.substring(8), date, member, call.param("product_id"), call.param("status")));
			}
		} else {
			return false;
		}
		call.json(answer.toString());
		return true;
	}

	private static JsonArray data(String service, String date, String member, String productId, String status) throws IOException {
		switch (service) {
		case "daily":
			return categories(records(date, null, null, null), "OK");
		case "sold_daily_income":
			return categories(records(date, null, null, "OK"), "OK");
		case "not_sold_daily_income":
			return categories(records(date, null, null, "RED"), "RED");
		case "selling_daily_income":
			return categories(records(date, null, null, "SATIŞTA"), "SATIŞTA");
		case "product_by_id":
			return records(date, productId, null, "ALL".equals(status) ? null : status);
		case "personal_record":
			return records(date, null, member, null);
		default:
			return new JsonArray();
		}
	}

	/** The day's records, those of one category, one member and one condition where these are given. */
	private static JsonArray records(String date, String productId, String member, String condition) throws IOException {
		String text = date != null && Auth.safe(date.replace(".", "")) ? Call.text("members/products/" + date + ".json") : null;
		JsonArray selected = new JsonArray();
		for (JsonElement element : text == null ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray()) {
			JsonObject record = element.getAsJsonObject();
			if ((productId == null || productId.equals(record.get("urun_id").getAsString()))
					&& (member == null || member.equals(record.get("uye_no").getAsString()))
					&& (condition == null || condition.equals(record.get("durum").getAsString()))) {
				selected.add(record);
			}
		}
		return selected;
	}

	/**
	 * One entry a category (urun_id) in the order first met: its name (cinsi), record count
	 * (toplam_adet), count of those in the condition that the list counts (islem_goren_adet), total
	 * kg (toplam_kg, toplam_miktar) and lowest and highest price.
	 */
	private static JsonArray categories(JsonArray records, String counted) {
		Map<String, JsonObject> categories = new LinkedHashMap<String, JsonObject>();
		for (JsonElement element : records) {
			JsonObject record = element.getAsJsonObject();
			String id = record.get("urun_id").getAsString();
			JsonObject category = categories.get(id);
			if (category == null) {
				category = new JsonObject();
				category.addProperty("id", Integer.parseInt(id));
				category.add("cinsi", record.get("urun_cinsi_1"));
				category.addProperty("toplam_adet", 0);
				category.addProperty("islem_goren_adet", 0);
				category.addProperty("toplam_kg", 0L);
				categories.put(id, category);
			}
			double price = record.get("fiyat").getAsDouble();
			category.addProperty("toplam_adet", category.get("toplam_adet").getAsInt() + 1);
			if (counted.equals(record.get("durum").getAsString())) {
				category.addProperty("islem_goren_adet", category.get("islem_goren_adet").getAsInt() + 1);
			}
			category.addProperty("toplam_kg", category.get("toplam_kg").getAsLong() + record.get("miktar_kg").getAsLong());
			category.add("toplam_miktar", category.get("toplam_kg"));
			if (!category.has("min_satis_fiyat") || price < category.get("min_satis_fiyat").getAsDouble()) {
				category.add("min_satis_fiyat", record.get("fiyat"));
			}
			if (!category.has("max_satis_fiyat") || price > category.get("max_satis_fiyat").getAsDouble()) {
				category.add("max_satis_fiyat", record.get("fiyat"));
			}
		}
		JsonArray list = new JsonArray();
		categories.values().forEach(list::add);
		return list;
	}
}
