package standin;

import java.io.File;
import java.io.IOException;

/**
 * Plain files of the stand-in's hosts (images, PDFs, pages): a GET of http(s)://HOST/PATH answers
 * the data folder's files/HOST/PATH as it is.
 */
final class StaticFiles implements Route {

	@Override
	public boolean handle(Call call) throws IOException {
		File file = Call.data("files/" + call.host + call.path);
		if (!call.method.equals("GET") || !file.isFile()) {
			return false;
		}
		String type = java.nio.file.Files.probeContentType(file.toPath());
		call.respond(200, type == null ? "application/octet-stream" : type, java.nio.file.Files.readAllBytes(file.toPath()));
		return true;
	}
}
