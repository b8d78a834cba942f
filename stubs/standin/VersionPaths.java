package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): the version check, offering the newest version
 * in seed.json when it is newer than the client's, and its update file served under /download/.
 */
public class VersionPaths {

	static final String DOWNLOAD = "/download/";

	static void register() {
		StandInServer.on("/wallet/appVersionCheck.m", VersionPaths::appVersionCheck);
	}

	static Object appVersionCheck(Call call) {
		Seed.Version newest = StandInServer.state.seed.version;
		Map<String, String> data = new HashMap<String, String>();
		data.put("currentVersion", newest.version);
		if (newer(newest.version, call.require("version"))) {
			data.put("updateType", newest.updateType);
			data.put("updateDetail", newest.updateDetail);
			data.put("updateUrl", "http://127.0.0.1:" + StandInServer.PORT + DOWNLOAD + fileName());
		}
		return data;
	}

	/** True when dotted version a is above b (1.10 above 1.9). */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int difference = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (difference != 0) {
				return difference > 0;
			}
		}
		return false;
	}

	static String fileName() {
		return "raltator-" + StandInServer.state.seed.version.version + ".apk";
	}

	/** The update file: no real package can be had, so it holds the version and its notes. */
	static void download(HttpExchange exchange) throws IOException {
		Seed.Version newest;
		synchronized (StandInServer.state) {
			newest = StandInServer.state.seed.version;
		}
		if (!exchange.getRequestURI().getPath().equals(DOWNLOAD + fileName())) {
			StandInServer.send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] file = ("Raltator " + newest.version + " (update file of the stand-in server)\n" + newest.updateDetail)
				.getBytes(StandardCharsets.UTF_8);
		StandInServer.log("download " + fileName() + " (" + file.length + " bytes)");
		StandInServer.send(exchange, 200, "application/vnd.android.package-archive", file);
	}
}
