package standin;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): a client's session, named by the token it sends.
 * Anonymous (member null) until a login; values holds what a flow keeps between its calls.
 */
public class Session {

	/** A session expires this long after its last use. */
	public static long TIMEOUT = 30 * 60 * 1000;

	public final String token;
	public final Member member;
	public final Map<String, String> values = new HashMap<String, String>();
	long lastUse = System.currentTimeMillis();

	Session(String token, Member member) {
		this.token = token;
		this.member = member;
	}

	public boolean expired() {
		return System.currentTimeMillis() - lastUse > TIMEOUT;
	}

	void touch() {
		lastUse = System.currentTimeMillis();
	}

	/** Makes the session stale, so that its next use on an onMember path answers 418 (6670 under /sdk). */
	public void expire() {
		lastUse = 0;
	}
}
