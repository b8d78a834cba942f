package standin;

/**
 * Part of the stand-in server (see StandInServer): thrown by a path to refuse a call. The answer
 * carries code in head.code and the message in head.msg and body.errMsg.
 */
public class Refused extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public final String code;

	public Refused(String code, String message) {
		super(message);
		this.code = code;
	}
}
