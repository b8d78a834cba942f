/*
 * Header of each decoded response. BaseResponse routes on code and saves any non-empty token, sv
 * and sk, which BaseRequest then sends with later requests.
 */
package unnamed;

import java.io.Serializable;

public class ResponseHead implements Serializable {
	private static final long serialVersionUID = -7091148538383729033L;
	/** 消息代码:200－成功；其它－失败 */
	public String code;
	/** 返回消息 */
	public String msg;
	/** token令牌 */
	public String token;
	/** 服务器sv */
	public String sv;
	/** 服务器sk */
	public String sk;
}
