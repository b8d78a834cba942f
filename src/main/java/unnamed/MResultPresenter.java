/*
 * Shows the final outcome of a payment whose response arrives as an MResultResponse, then returns
 * that outcome to the calling screen. attach must run first, because it stores the activity and
 * opens a wait dialog. onSuccess, onFailure and onProcessing each cast the response, inflate the
 * result layout into the container stub, and pick the icon, texts and button from the status in
 * the response body. The button's listener calls sendResult, which packs a Result as JSON into an
 * Intent and finishes the activity with it.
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
import com.valnolor.wallet.pay.model.MResultResponse;
import com.valnolor.wallet.pay.model.Result;

public class MResultPresenter implements ResultView {

    protected PayBaseActivity activity;
    private ViewStub container;
    private MResultResponse response;

    @Override
    public void attach(PayBaseActivity activity, String tradeType) {
        this.activity = activity;
        this.activity.showWaitDialog("");

    }

    /**
     * Precondition: the response must be an MResultResponse, or the cast throws. Making the
     * ViewStub visible inflates operate_result_succ_activity, and that must happen before
     * showStatus looks up the result views by id. The title keeps its back button visible but
     * makes its left button unclickable.
     */
    private void bindResponse(Object response) {
        this.response = (MResultResponse) response;
        container = ((ViewStub) activity.findViewById(R.id.container));
        container.setLayoutResource(R.layout.operate_result_succ_activity);
        container.setVisibility(View.VISIBLE);
        CTitle title = (CTitle) activity.findViewById(R.id.title);
        title.setBtnBackVisable(true);
        title.setBtnLeftClickable(false);
    }

    @Override
    public void onSuccess(Object response) {
        // The status inside the response decides the screen, not the callback that ran. For
        // example, onFailure with a body status of "0" still shows the success look.
        bindResponse(response);
        showStatus(this.response.body.data.status);
    }

    /**
     * Hides the wait dialog opened in attach before filling the views. Status "0" selects the
     * success look with a complete button. Status "1" selects the failure look, with the contact
     * line shown and a back button. Any other value, including null, selects the processing look.
     * For example, status "2" shows the process icon, a prompt to check the order, and a back
     * button.
     */
    private void showStatus(String status) {
        activity.hideWaitDialog();
        ImageView ivResult = (ImageView) activity.findViewById(R.id.resultIcon);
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
            succInfoTitle.setText("付款成功！");
            btnOk.setText(activity.getString(R.string.comlete));
            btnOk.setOnClickListener(new MSuccessClickListener(this, status));
        } else if ("1".equals(status)) {
            ivResult.setImageResource(R.drawable.fail_icon);
            succInfoTitle.setText("付款失败，请稍后再试！");
            succInfo.setText("客服热线：400-555-0100");
            succInfo.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            btnOk.setText(activity.getString(R.string.btn_back));
            btnOk.setOnClickListener(new MFailClickListener(this, status));
        } else {
            ivResult.setImageResource(R.drawable.process_icon);
            succInfoTitle.setText("订单处理中！");
            succInfo.setText("请返回查看订单最终状态！");
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(activity.getString(R.string.btn_back));
            succInfo.setVisibility(View.VISIBLE);
            btnOk.setOnClickListener(new MProcessingClickListener(this, status));
        }
    }

    /**
     * resCode is always Constants.SUCCCODE, so only resMsg tells the caller the outcome. resMsg
     * follows the same "0", "1" or other mapping as showStatus, using the status the button's
     * listener captured when it was bound.
     */
    void sendResult(String status) {
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = Constants.SUCCCODE;
        if ("0".equals(status)) {
            result.resMsg = "付款成功";
        } else if ("1".equals(status)) {
            result.resMsg = "付款失败";
        } else {
            result.resMsg = "订单处理中";
        }

        // The caller reads the outcome as a Gson-serialized Result under the "result" extra.
        intent.putExtra("result", new Gson().toJson(result));
        activity.finishWithResult(intent);
    }

    @Override
    public void onFailure(Object response) {
        bindResponse(response);
        showStatus(this.response.body.data.status);
    }

    @Override
    public void onProcessing(Object response) {
        bindResponse(response);
        showStatus(this.response.body.data.status);
    }

    @Override
    public boolean needsConfirm() {
        return false;
    }

    /**
     * Reads the status straight from the response body without binding any views. The response
     * must be an MResultResponse.
     */
    @Override
    public String getStatus(String tradeType, Object response, int pay_type, String gba_auth_resCode) {
        return ((MResultResponse) response).body.data.status;
    }
}
