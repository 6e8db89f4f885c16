package standin;

import java.io.IOException;

/** Stand-in for the SmartSync service (to be written). */
final class SmartSync implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		return false;
	}
}
