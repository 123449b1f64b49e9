// Stand-in for the app store's details pages, which CheckVersionUpdate reads: on 127.0.0.1, it
// serves for the requested app id a page in that layout, with the version (none when null) and
// the recent changes it was started with.
// Run: java stubs/store/StorePageServer.java PORT VERSION [CHANGE ...]
package store;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class StorePageServer {
	public static HttpServer start(int port, String version, String... changes) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/store/apps/details", exchange -> {
			String appId = exchange.getRequestURI().getQuery().replaceFirst("^(.*&)?id=([^&]*).*$", "$2");
			StringBuilder page = new StringBuilder("<html><head><title>" + appId + "</title></head><body>");
			if (version != null) {
				page.append("<div itemprop=\"softwareVersion\"> ").append(version).append(" </div>");
			}
			for (String change : changes) {
				page.append("<div class=\"recent-change\">").append(change).append("</div>");
			}
			byte[] body = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
	
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], Arrays.copyOfRange(args, 2, args.length));
	}
}
