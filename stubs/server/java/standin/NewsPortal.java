package standin;

import java.io.IOException;

/** Stand-in for the NewsPortal service (to be written). */
final class NewsPortal implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		return false;
	}
}
