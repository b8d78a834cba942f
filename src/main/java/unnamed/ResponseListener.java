package unnamed;

/**
 * BaseResponse calls at most one of these per finished request. None is called when an error
 * carries no message.
 */
public interface ResponseListener {

	/**
	 * 请求成功
	 * @param tag
	 * @param resultObj
	 * @param netCode
	 * @param msg
	 */
	public void responseSucc(String tag, Object resultObj, int netCode, String msg);
	/**
	 * 请求失败
	 * @param tag
	 * @param errCode
	 * @param errmsg
	 */
	public void responseErro(String tag, String errCode, String errmsg);
	/**
	 * 账号异常
	 * @param tag
	 * @param errCode
	 * @param errmsg
	 */
	public void accountException(String tag, String errCode, String errmsg);
	
}
