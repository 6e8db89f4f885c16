package standin;

import java.io.IOException;

/** Stand-in for the CloudApi service (to be written). */
final class CloudApi implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		return false;
	}
}
