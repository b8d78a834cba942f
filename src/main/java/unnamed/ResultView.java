/*
 * Contract for result presenters. attach binds the activity and trade type before the three
 * response callbacks run, and getStatus reads a status from a response.
 */
package unnamed;

import com.valnolor.wallet.pay.PayBaseActivity;

public interface ResultView {
    void attach(PayBaseActivity activity, String tradeType);

    void onSuccess(Object response);

    void onFailure(Object response);

    void onProcessing(Object response);

    boolean needsConfirm();

    String getStatus(String tradeType, Object response, int pay_type, String gba_auth_resCode);
}
