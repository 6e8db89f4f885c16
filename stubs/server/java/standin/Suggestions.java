package standin;

import java.io.IOException;

/** Stand-in for the Suggestions service (to be written). */
final class Suggestions implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		return false;
	}
}
