/*
 * Shows the final outcome of a bound-card payment or top-up, whose response arrives as
 * BindCardPayResResponse.PayResult, then returns that outcome to the calling screen. attach must
 * run first, because it stores the activity and the trade type and opens a wait dialog. Each
 * response callback inflates the result layout into the container stub and chooses the look from
 * the result's status. The trade type decides whether success and failure texts use payment or
 * top-up wording. The button's listener calls sendResult, which finishes the activity with a JSON
 * Result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.BindCardPayResResponse;
import com.valnolor.wallet.pay.model.Result;

public class PayResultPresenter implements ResultView {

    protected PayBaseActivity activity;
    private ViewStub container;
    private String tradeType;
    private BindCardPayResResponse.PayResult payResult;

    /**
     * tradeType is stored here because both showStatus and sendResult read it to choose their
     * wording.
     */
    @Override
    public void attach(PayBaseActivity activity, String tradeType) {
        this.activity = activity;
        this.tradeType = tradeType;
        this.activity.showWaitDialog("");

    }

    /**
     * Precondition: the response must be a BindCardPayResResponse.PayResult, or the cast throws.
     * Making the ViewStub visible inflates the result layout, and that must happen before
     * showStatus finds its views by id.
     */
    private void bindResult(Object response) {
        payResult = (BindCardPayResResponse.PayResult) response;
        container = ((ViewStub) activity.findViewById(R.id.container));
        container.setLayoutResource(R.layout.operate_result_succ_activity);
        container.setVisibility(View.VISIBLE);
        CTitle title = (CTitle) activity.findViewById(R.id.title);
        title.setBtnBackVisable(true);
        title.setBtnLeftClickable(false);
    }

    @Override
    public void onSuccess(Object response) {
        // The status field of the result decides the look, not which callback ran.
        bindResult(response);
        showStatus(payResult.status);
    }

    /**
     * Hides the wait dialog first. The success and failure branches use payment wording only when
     * tradeType is exactly "HOST_TRADE"; any other value, including null, gets top-up wording. For
     * example, status "1" with "HOST_TRADE" shows the fail icon, the payment-failure title, the
     * contact line and a back button. Status values other than "0" and "1", including null, show
     * the processing look whatever the trade type.
     */
    private void showStatus(String status) {
        activity.hideWaitDialog();
        ImageView ivResult = (ImageView) activity.findViewById(R.id.resultIcon);
        ivResult.setImageResource(R.drawable.succ_icon);
        TextView succInfoTitle = (TextView) activity.findViewById(R.id.succInfoTitle);
        TextView succInfo = (TextView) activity.findViewById(R.id.succInfo);
        Button btnOk = (Button) activity.findViewById(R.id.btnOK);
        LinearLayout btnLayout = (LinearLayout) activity.findViewById(R.id.btnLayout);
        Button btnLeft = (Button) activity.findViewById(R.id.btnLeft);
        Button btnRight = (Button) activity.findViewById(R.id.btnRight);
        if ("0".equals(status)) {
            ivResult.setImageResource(R.drawable.succ_icon);
            btnOk.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            if ("HOST_TRADE".equals(tradeType)) {
                succInfoTitle.setText("付款成功！");
            } else {
                succInfoTitle.setText("充值成功！");
            }
            btnOk.setText(activity.getString(R.string.comlete));
            btnOk.setOnClickListener(new SuccessClickListener(this, status));
        } else if ("1".equals(status)) {
            ivResult.setImageResource(R.drawable.fail_icon);
            if ("HOST_TRADE".equals(tradeType)) {
                succInfoTitle.setText("付款失败，请稍后再试！");
            } else {
                succInfoTitle.setText("充值失败，请稍后再试！");
            }
            succInfo.setText("客服热线：400-555-0100");
            succInfo.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            btnOk.setText(activity.getString(R.string.btn_back));
            btnOk.setOnClickListener(new FailClickListener(this, status));
        } else {
            ivResult.setImageResource(R.drawable.process_icon);
            succInfoTitle.setText("订单处理中！");
            succInfo.setText("请返回查看订单最终状态！");
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(activity.getString(R.string.btn_back));
            succInfo.setVisibility(View.VISIBLE);
            btnOk.setOnClickListener(new ProcessingClickListener(this, status));
        }
    }

    /**
     * resCode is always Constants.SUCCCODE, and only resMsg carries the outcome. resMsg uses the
     * same status and trade-type choice as showStatus; for example, status "0" with a non-host
     * trade type gives the top-up success message.
     */
    void sendResult(String status) {
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = Constants.SUCCCODE;
        if ("0".equals(status)) {
            if ("HOST_TRADE".equals(tradeType)) {
                result.resMsg = "付款成功";
            } else {
                result.resMsg = "充值成功";
            }

        } else if ("1".equals(status)) {
            if ("HOST_TRADE".equals(tradeType)) {
                result.resMsg = "付款失败";
            } else {
                result.resMsg = "充值失败";
            }
        } else {
            result.resMsg = "订单处理中";
        }
        // The caller reads the outcome as a Gson-serialized Result under the "result" extra.
        intent.putExtra("result", new Gson().toJson(result));
        activity.finishWithResult(intent);
    }

    @Override
    public void onFailure(Object response) {
        bindResult(response);
        showStatus(payResult.status);
    }

    @Override
    public void onProcessing(Object response) {
        bindResult(response);
        showStatus(payResult.status);
    }

    @Override
    public boolean needsConfirm() {
        return false;
    }

    @Override
    public String getStatus(String tradeType, Object response, int pay_type, String gba_auth_resCode) {
        return ((BindCardPayResResponse.PayResult) response).status;
    }
}
