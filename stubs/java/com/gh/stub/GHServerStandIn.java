package com.gh.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the SDK's server on 127.0.0.1, for the example and the tests. It answers
 * /checkVersion from the request and what it is given (the newest game package, the plugin file
 * it serves and that plugin's version code, the notice), /itemList with the items given for an id,
 * and serves the plugin file, honouring a Range header.
 */
public class GHServerStandIn implements HttpHandler {

	private HttpServer server;
	private String base;
	public int newestPackageVersion;
	public boolean forcedUpdate;
	public String packageUrl;
	public File plugin;
	public int pluginVersionCode;
	public String noticeUrl;
	public final Map<String, List<Map<String, Object>>> items = new HashMap<String, List<Map<String, Object>>>();

	/** Listens on the port of the SDK's server address, e.g. http://127.0.0.1:18090/. */
	public GHServerStandIn(String serverUrl) throws Exception {
		base = serverUrl;
		int port = Integer.parseInt(serverUrl.replaceAll(".*:(\\d+).*", "$1"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) {
		try {
			Map<String, String> query = new HashMap<String, String>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/checkVersion")) {
				send(exchange, 200, checkVersion(query).toJSONString().getBytes("UTF-8"), 0, -1);
			} else if (path.equals("/itemList")) {
				JSONObject answer = answer(items.containsKey(query.get("proItemId")) ? null : "no items for " + query.get("proItemId"));
				answer.put("ghitems", items.get(query.get("proItemId")));
				send(exchange, 200, answer.toJSONString().getBytes("UTF-8"), 0, -1);
			} else if (path.equals("/ghmini.apk") && plugin != null) {
				byte[] file = Files.readAllBytes(plugin.toPath());
				String range = exchange.getRequestHeaders().getFirst("Range");
				// Only the first number of the Range header is read, so the answer runs from that
				// byte to the end of the file, unlike a standard HTTP range response, which stops
				// at the end byte the header names (e.g. bytes=100-199 gives bytes 100 to 199
				// there, but bytes 100 to the end here).
				int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
				send(exchange, range == null ? 200 : 206, file, from, file.length);
			} else {
				send(exchange, 404, new byte[0], 0, -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			exchange.close();
		}
	}

	private JSONObject checkVersion(Map<String, String> query) throws Exception {
		if (query.get("gameCode") == null || !query.containsKey("packageVersion") || !query.containsKey("sdkVersion")) {
			return answer("bad request: gameCode, packageVersion and sdkVersion are required");
		}
		int packageVersion = Integer.parseInt(query.get("packageVersion"));
		int sdkVersion = Integer.parseInt(query.get("sdkVersion"));
		JSONObject info = new JSONObject();
		info.put("newestPackageVersion", newestPackageVersion);
		boolean isNewer = newestPackageVersion > packageVersion;
		info.put("packageUpdate", isNewer && forcedUpdate ? 1 : 0);
		info.put("showPackageUpdateView", isNewer && !forcedUpdate ? 1 : 0);
		info.put("updateContent", isNewer ? "Version " + newestPackageVersion + " is out." : null);
		info.put("packageUrl", packageUrl);
		info.put("sdkNewestVersion", pluginVersionCode);
		if (plugin != null && sdkVersion < pluginVersionCode) {
			info.put("sdkUpdate", 1);
			info.put("sdkUpdateUrl", base + "ghmini.apk");
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			info.put("sdkFileKey", String.format("%032x", new BigInteger(1, md5.digest(Files.readAllBytes(plugin.toPath())))));
		}
		info.put("showNotice", noticeUrl != null ? 1 : 0);
		info.put("noticeUrl", noticeUrl);
		JSONObject answer = answer(null);
		answer.put("versionInfo", info);
		return answer;
	}

	/** code 1000 with message ok, or 1001 with the error. */
	private JSONObject answer(String error) {
		JSONObject answer = new JSONObject();
		answer.put("code", error == null ? 1000 : 1001);
		answer.put("message", error == null ? "ok" : error);
		return answer;
	}

	private void send(HttpExchange exchange, int status, byte[] body, int from, int total) throws Exception {
		if (status == 206) {
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (total - 1) + "/" + total);
		}
		exchange.sendResponseHeaders(status, body.length - from == 0 ? -1 : body.length - from);
		OutputStream out = exchange.getResponseBody();
		out.write(body, from, body.length - from);
		out.close();
	}
}
