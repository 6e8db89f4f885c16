package standin;

import java.io.IOException;

/** One service of the stand-in server. */
interface Route {

	/** Answers the call and returns true when it is this service's, else returns false untouched. */
	boolean handle(Call call) throws IOException;
}
