package standin;

import java.io.IOException;

/** Stand-in for the Auth service (to be written). */
final class Auth implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		return false;
	}
}
