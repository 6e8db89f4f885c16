package standin;

import java.io.IOException;

/** Stand-in for the Debts service (to be written). */
final class Debts implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		return false;
	}
}
