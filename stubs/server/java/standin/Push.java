package standin;

import java.io.IOException;

/** Stand-in for the Push service (to be written). */
final class Push implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		return false;
	}
}
