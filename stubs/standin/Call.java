package standin;

import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): one request as a path sees it.
 */
public class Call {

	public final Map<String, String> params;
	/** The caller's session: the member's on onMember paths, else possibly an anonymous one. */
	public Session session;
	/** The logged-in member, or null before login. */
	public Member member;
	/** A token to hand back in head.token, or null. */
	String headToken;

	Call(Map<String, String> params) {
		this.params = params;
	}

	/** The parameter, or null when absent. */
	public String param(String name) {
		return params.get(name);
	}

	/** The parameter; refuses the call when it is absent or empty. */
	public String require(String name) {
		String value = params.get(name);
		if (value == null || value.isEmpty()) {
			throw new Refused("400", "缺少参数" + name);
		}
		return value;
	}

	/** Logs the member in: a new session replaces the caller's, its token goes back in head.token. */
	public Session login(Member member) {
		StandInServer.state.sessions.remove(session.token);
		session = StandInServer.state.openSession(member);
		this.member = member;
		headToken = session.token;
		return session;
	}
}
