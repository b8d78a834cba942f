/*
 * Acts as the network callback for a decoded response. networkFinished stores any non-empty sk, sv
 * and token from the head into UserPrefs, then routes by head.code to the success,
 * account-exception or error methods. Those methods forward to the listener given at construction.
 * netCode 0 means a response arrived. netCode 1 and any other value become errors with codes "1"
 * and "2" and messages from string resources. Subclasses supply their body through
 * getSubclassBody.
 */
package unnamed;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;

import java.io.Serializable;

public abstract class BaseResponse implements ResponseCallback, Serializable {

	private static final long serialVersionUID = -6284308537194322325L;

	private ResponseListener responseNotify;

	public ResponseHead head;


	public BaseResponse(ResponseListener responseNotify) {
		this.responseNotify = responseNotify;
	}

	public BaseResponse() {

	}

	public abstract ResponseBody getSubclassBody();

	@Override
	public void networkFinished(String tag, Object resultObj, int netCode, String msg) {
		// 网络请求成功
		if (netCode == 0) {
			// resultObj must be a BaseResponse; the values are read from it, not from this object.
			BaseResponse respons = (BaseResponse) resultObj;

			UserPrefs up = UserPrefs.getInstance(App.instance());

			// 服务器sk
			if (respons.head.sk != null && !"".equals(respons.head.sk)) {
				up.setServiceSk(respons.head.sk);
			}

			// 服务器sv
			if (respons.head.sv != null && !"".equals(respons.head.sv)) {
				up.setServiceSv(respons.head.sv);
			}

			// 服务器给的token
			if (respons.head.token != null && !"".equals(respons.head.token)) {
				up.setServiceToken(respons.head.token);
			}

			// Commits once, after all three head values have been applied.
			up.commit();
			ResponseBody replyObj = (ResponseBody) respons.getSubclassBody();

			// These three codes go to accountException. For "6670" and "412" with a null body, no
			// callback fires.
			if (respons.head.code.equals("6670") || respons.head.code.equals("412") || respons.head.code.equals("201")) {
				// 拦截账号异常的请求。
				if (replyObj != null) {
					accountException(tag, respons.head.code, replyObj.errMsg);
				} else if (respons.head.code.equals("201")) {
					accountException(tag, respons.head.code, respons.head.msg);
				}
			} else if (respons.head.code.equals("200")) {
				// On success the whole decoded object is passed on, not just its body.
				responseSucc(tag, resultObj, netCode, msg);
			} else {
				// 其余非200的情况，优先使用body中的错误信息，否则使用head中的msg。
				if (replyObj != null) {
					responseErro(tag, respons.head.code, replyObj.errMsg);
				} else {
					// If both the body and head.msg are null, no callback fires for this code.
					if (respons.head.msg != null) {
						responseErro(tag, respons.head.code, respons.head.msg);
					}
				}
			}
		} else if (netCode == 1) {
			responseErro(tag, "1", App.instance().getString(R.string.net_error));
		} else {
			responseErro(tag, "2", App.instance().getString(R.string.service_error));
		}

	}

	public void responseSucc(String tag, Object resultObj, int netCode, String msg) {
		// With the no-arg constructor there is no listener, so these methods do nothing unless a
		// subclass overrides them.
		if (responseNotify != null) {
			responseNotify.responseSucc(tag, resultObj, netCode, msg);
		}
	}

	public void responseErro(String tag, String errCode, String errmsg) {
		if (responseNotify != null) {
			responseNotify.responseErro(tag, errCode, errmsg);
		}
	}

	public void accountException(String tag, String errCode, String errmsg) {
		if (responseNotify != null) {
			responseNotify.accountException(tag, errCode, errmsg);
		}
	}
}
