package standin;

import java.io.IOException;

/** Stand-in for the Members service (to be written). */
final class Members implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		return false;
	}
}
