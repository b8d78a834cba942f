package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CryptoUtils;

/**
 * STAND-IN SERVER: a small working replacement for the wallet server, which can't be had here.
 * Plain Java on the JDK's com.sun.net.httpserver, all state in memory (lost when it stops), on
 * 127.0.0.1:18080. The app posts to http://127.0.0.1:18080/app + path (R.string.url, ApiAction),
 * the SDK to http://127.0.0.1:18080/sdk + path (R.string.sdk_url, ApiPath); every path answers
 * under both prefixes. Run it alone with the main method below; tests call start() once per class.
 *
 * Adding paths (one file per area): write stubs/standin/<Area>Paths.java with
 *     static void register() {
 *         StandInServer.on("/verification/sendSms.m", call -> ...);       // no login needed
 *         StandInServer.onMember("/member/getUserInfo.m", call -> ...);   // needs a logged-in member
 *     }
 * and add the line "<Area>Paths.register();" to registerAreas() below.
 *
 * Answering: a path returns its "data" (a Map, a List, any object Gson writes, or null); the core
 * wraps it as {"head":{"code":"200"},"body":{"data":...}}. Use only the field names the client's
 * *Response classes read. To refuse, throw new Refused("F0005", "密码错误"): the answer is
 * {"head":{"code":"F0005","msg":"密码错误"},"body":{"errMsg":"密码错误"}}.
 *
 * Sessions: the client sends the param "token". onMember paths answer 401 when the token is
 * missing or unknown and 418 when its session has expired (Session.TIMEOUT after its last use),
 * under /sdk the SDK's account codes 412 and 6670 instead;
 * then call.member is the logged-in Member. On an on() path without a live session the core opens
 * an anonymous one and hands its token back in head.token; state kept before login (SMS codes
 * checked, salt handed out) lives in call.session.values. call.login(member) opens the member's
 * session and sends its new token in head.token.
 *
 * Parameters: call.param("name") (null when absent), call.require("name") (refuses when empty).
 * Every request must carry "sign" = md5Hex(sorted "k=v&..." of all other params,
 * transformCode(deviceIdentify)) as CryptoUtils makes it; a bad or missing one is refused (403).
 *
 * SMS codes: state.sendSms(mobile) makes a random 6-digit code, prints it in the log and keeps it;
 * state.checkSms(mobile, code) refuses a wrong one (F0003) and uses up a right one. Tests read it
 * with StandInServer.smsCode(mobile).
 *
 * In a test: StandInServer.start() in @BeforeClass, stop() in @AfterClass; a ready member and
 * its token, to skip the screens before the one tested: synchronized (StandInServer.state) { Member m =
 * StandInServer.state.addMember("13800000000", "abcd1234"); String token =
 * StandInServer.state.openSession(m).token; } (the app sends the token stored by UserPrefs, the
 * SDK the one its merchant passes); session.expire() makes the next onMember call answer 418 (6670).
 *
 * Shared state: StandInServer.state (class State): members by phone (Member: memberId, phone, salt,
 * passwordDigest, relations ...), sessions by token, the seed data (seed.json beside this file:
 * partner platforms, supported banks, the newest app version). An area adds the member fields it
 * needs (balance, bank cards, pay password, withholding ...) to Member as plain public fields, or
 * keeps its own static maps keyed by Member in its own file. Paths run one at a time (the server's
 * single dispatcher thread under the State lock), so the state needs no further locking.
 */
public class StandInServer {

	public static final int PORT = 18080;
	public static final String[] PREFIXES = { "/app", "/sdk" };

	public static final State state = new State();

	/** Every area's paths: each area adds its one register line here. */
	static void registerAreas() {
		MemberPaths.register();
		VersionPaths.register();
		PlatformPaths.register();
		SdkPaths.register();
		RelatePaths.register();
		PayPwdPaths.register();
		BankPaths.register();
		PayPaths.register();
		EntrustPaths.register();
	}

	/** What a path does with one call: returns the "data" of the answer, or throws Refused. */
	public interface Answer {
		Object answer(Call call);
	}

	private static final Map<String, Answer> openPaths = new HashMap<String, Answer>();
	private static final Map<String, Answer> memberPaths = new HashMap<String, Answer>();
	private static final Gson gson = new Gson();
	private static HttpServer server;

	/** Registers a path that needs no login. */
	public static void on(String path, Answer answer) {
		openPaths.put(path, answer);
	}

	/** Registers a path that needs a logged-in member (401 / 418, under /sdk 412 / 6670, otherwise). */
	public static void onMember(String path, Answer answer) {
		memberPaths.put(path, answer);
	}

	/** The SMS code last sent to this mobile and not yet used, or null. */
	public static String smsCode(String mobile) {
		synchronized (state) {
			return state.smsCodes.get(mobile);
		}
	}

	/**
	 * Starts the server once per process; waits (up to two minutes) while another process holds
	 * the port. A test class calls stop() when done, freeing the port for other test runs.
	 */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		if (openPaths.isEmpty()) {
			registerAreas();
		}
		for (int attempt = 1; server == null; attempt++) {
			try {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			} catch (BindException e) {
				if (attempt == 240) {
					throw e;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException interrupted) {
					throw e;
				}
			}
		}
		server.createContext("/", StandInServer::handle);
		server.start();
		log("listening on http://127.0.0.1:" + PORT + " (/app and /sdk)");
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void main(String[] args) throws IOException {
		start();
	}

	static void log(String line) {
		System.out.println("[stand-in] " + line);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String uri = exchange.getRequestURI().getPath();
			if (uri.startsWith(VersionPaths.DOWNLOAD)) {
				VersionPaths.download(exchange);
				return;
			}
			String prefix = null;
			for (String p : PREFIXES) {
				if (uri.startsWith(p + "/")) {
					prefix = p;
				}
			}
			String path = prefix == null ? uri : uri.substring(prefix.length());
			boolean needsMember = memberPaths.containsKey(path);
			Answer answer = needsMember ? memberPaths.get(path) : openPaths.get(path);
			if (prefix == null || answer == null) {
				log("no such path " + uri);
				send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> params = readParams(exchange);
			String reply;
			synchronized (state) {
				reply = gson.toJson(serve(params, needsMember, answer, "/sdk".equals(prefix)));
			}
			log(uri + " " + params + " -> " + reply);
			send(exchange, 200, "application/json; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Map<String, Object> serve(Map<String, String> params, boolean needsMember, Answer answer, boolean sdk) {
		Call call = new Call(params);
		try {
			checkSign(params);
			Session session = state.sessions.get(params.get("token"));
			if (needsMember) {
				if (session == null || session.member == null) {
					throw new Refused(sdk ? "412" : "401", "请先登录");
				}
				if (session.expired()) {
					state.sessions.remove(session.token);
					throw new Refused(sdk ? "6670" : "418", "登录已过期，请重新登录");
				}
			} else if (session == null || session.expired()) {
				session = state.openSession(null);
				call.headToken = session.token;
			}
			session.touch();
			call.session = session;
			call.member = session.member;
			Object data = answer.answer(call);
			Map<String, Object> head = new LinkedHashMap<String, Object>();
			head.put("code", "200");
			head.put("token", call.headToken);
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			body.put("data", data);
			return reply(head, body);
		} catch (Refused refused) {
			Map<String, Object> head = new LinkedHashMap<String, Object>();
			head.put("code", refused.code);
			head.put("msg", refused.getMessage());
			head.put("token", call.headToken);
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			body.put("errMsg", refused.getMessage());
			return reply(head, body);
		}
	}

	private static Map<String, Object> reply(Map<String, Object> head, Map<String, Object> body) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("head", head);
		reply.put("body", body);
		return reply;
	}

	/** The client signs every other parameter, sorted, with a key made from deviceIdentify. */
	private static void checkSign(Map<String, String> params) {
		HashMap<String, String> signed = new HashMap<String, String>(params);
		String sign = signed.remove("sign");
		String device = params.get("deviceIdentify");
		if (sign == null || device == null || !sign.equals(
				CryptoUtils.md5Hex(CryptoUtils.buildQueryString(signed), CryptoUtils.transformCode(device)))) {
			throw new Refused("403", "签名错误");
		}
	}

	private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> params = new HashMap<String, String>();
		String form = bytes.toString("UTF-8");
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return params;
	}

	static void send(HttpExchange exchange, int status, String contentType, byte[] reply) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}
}
