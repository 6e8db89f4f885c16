package standin;

import java.io.IOException;

/** Stand-in for the Maps service (to be written). */
final class Maps implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		return false;
	}
}
