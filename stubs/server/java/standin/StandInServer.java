package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the exchange's web services (the cloud data API, smart sync, the members' and sign-in
 * services, the debts SOAP service, the news portal, push registration, suggestions, static maps),
 * which can't be had here. It answers on this machine, at -Dstandin.address (127.0.0.1 by default),
 * on the ports that the app's addresses name (HTTPS 443, HTTP 80 and 4221); the build points the
 * app's host names there (jdk.net.hosts.file) and makes the key pair that the app's JVM trusts.
 * It serves what the data folder holds (-Dstandin.data, or serve(folder)) and writes what is posted
 * there. Each Route class handles one service.
 */
public final class StandInServer {

	/** Tried in order; the first that handles a call answers it. */
	static final Route[] ROUTES = { new CloudApi(), new SmartSync(), new Members(), new Auth(), new Debts(),
			new NewsPortal(), new Push(), new Suggestions(), new Maps(), new StaticFiles() };

	private static final String RUNNING = "standin.running";

	private StandInServer() {
	}

	/**
	 * Serves dataFolder from now on, starting the server if no copy of it runs in this JVM yet
	 * (Robolectric may load this class more than once; the folder is a JVM-wide setting).
	 */
	public static synchronized void serve(File dataFolder) throws IOException {
		System.setProperty("standin.data", dataFolder.getAbsolutePath());
		if (System.getProperty(RUNNING) != null) {
			return;
		}
		InetAddress address = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
		HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		start(https);
		start(HttpServer.create(new InetSocketAddress(address, 80), 0));
		start(HttpServer.create(new InetSocketAddress(address, 4221), 0));
		System.setProperty(RUNNING, "true");
	}

	public static File dataFolder() {
		return new File(System.getProperty("standin.data"));
	}

	private static void start(HttpServer server) {
		server.createContext("/", StandInServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			Call call = new Call(exchange);
			for (Route route : ROUTES) {
				if (route.handle(call)) {
					return;
				}
			}
			call.respond(404, "text/plain", "no such service: " + call.host + call.path);
		} catch (RuntimeException e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private static SSLContext sslContext() throws IOException {
		try {
			char[] password = "standin".toCharArray();
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
				store.load(in, password);
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keys.getKeyManagers(), null, null);
			return context;
		} catch (Exception e) {
			throw new IOException("The stand-in's key pair can't be read", e);
		}
	}
}
