/*
 * Single-method callback through which a network request reports its tag, result object, status
 * code and message when it completes.
 */
package unnamed;

public interface NetworkCallback {
	/**
	* 网络请求完成后的回调
	* */
	void networkFinished(String tag,Object resultObj,int netCode,String msg);
}
