package standin;

import java.io.IOException;

/**
 * Stand-in for the news portal's feed, GET /mobile/index.php/daily_public/news/ on
 * www.news-portal.example (read by the app's news pager, gui.activity.NewsActivity) and on
 * exchange.example (read by NewsJSONParser.parseNewsObjectFeed). Both answer the data folder's
 * news/news.json as it is: a JSON array of the news items, each with id, title, spot, content,
 * activity_title, video, photos [{link, width, height}] and, optionally, date_added and eventDate
 * ("yyyy-MM-dd HH:mm:ss"), latitude and longitude. The photos' links name plain files (files/...).
 * Without that file the feed is an empty array.
 */
final class NewsPortal implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		if (!(call.host.equals("www.news-portal.example") || call.host.equals("exchange.example"))
				|| !call.path.matches("/mobile/index\\.php/daily_public/news/?")) {
			return false;
		}
		String news = Call.text("news/news.json");
		call.json(news == null ? "[]" : news);
		return true;
	}
}
