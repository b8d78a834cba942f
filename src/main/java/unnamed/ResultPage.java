/*
 * Result view for opening a withholding authorization; attach must run first, since every step
 * uses the stored activity. onSuccess, onFailure and onProcessing each cast the response to
 * AuthorityResponse and inflate the success layout into the container stub. Each then adjusts the
 * title bar and renders the status. The OK button's listener calls finishWithResult, which returns
 * the title shown as the result message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.entrust.model.AuthorityResponse;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;

public class ResultPage implements ResultView {
    protected PayBaseActivity activity;
    private AuthorityResponse authorityResponse;
    /**
     * The argument from attach: "ACCOUNT" selects the account-balance wording, and anything else
     * selects the bank-card wording.
     */
    private String accountType;
    private ViewStub resultContainer;
    /**
     * Set by showStatus and read by finishWithResult, so finishing needs showStatus to have run
     * first.
     */
    private TextView resultTitle;


    @Override
    public void attach(PayBaseActivity activity, String argument) {
        this.activity = activity;
        this.accountType = argument;
    }

    private void bindAuthorityResponse(Object response) {
        authorityResponse = (AuthorityResponse) response;
        resultContainer = (ViewStub) activity.findViewById(R.id.container);
        resultContainer.setLayoutResource(R.layout.operate_result_succ_activity);
        // Making the stub visible inflates the success layout in its place. All three callbacks
        // use this same layout, failure included.
        resultContainer.setVisibility(View.VISIBLE);

        final CTitle titleBar = (CTitle) activity.findViewById(R.id.title);
        titleBar.setBtnBackVisable(true);
        titleBar.setBtnLeftClickable(false);
    }

    @Override
    public void onSuccess(Object response) {
        bindAuthorityResponse(response);
        showStatus(authorityResponse.body.data.status);
    }

    private void showStatus(String status) {

        ImageView resultIcon = (ImageView)activity.findViewById(R.id.resultIcon);
        resultIcon.setImageResource(R.drawable.succ_icon);

        resultTitle = (TextView)activity.findViewById(R.id.succInfoTitle);
        final TextView failInfo = (TextView) activity.findViewById(R.id.succInfo);
        final Button okBtn = (Button) activity.findViewById(R.id.btnOK);

        //成功失败都显示
        if ("0".equals(status)){
            if ("ACCOUNT".equals(accountType)) {
                resultTitle.setText("开通账户余额委托扣款功能成功！");
            } else {
                resultTitle.setText("开通银行卡委托扣款功能成功！");
            }
            okBtn.setVisibility(View.VISIBLE);
            okBtn.setOnClickListener(new SuccessOkListener(this));

        } else if ("1".equals(status)) {
            resultTitle.setText("开通委托扣款功能失败！请重新操作！客服热线：400-000-0000");
            failInfo.setVisibility(View.VISIBLE);
            failInfo.setText("请返回商户重新开通");
            okBtn.setVisibility(View.VISIBLE);
            okBtn.setOnClickListener(new FailureOkListener(this));
        }

    }

    /**
     * The message is the title text currently shown, serialized with Gson into the "result" extra.
     * resCode is SUCCCODE on both paths; for example, after status "1" the caller gets SUCCCODE
     * with the failure title.
     */
    final void finishWithResult() {

        Intent data = new Intent();
        Result r = new Result();
        r.resCode = Constants.SUCCCODE;
        r.resMsg = resultTitle.getText().toString();
        Gson gson = new Gson();
        data.putExtra("result", gson.toJson(r));
        activity.finishWithResult(data);
    }

    @Override
    public void onFailure(Object response) {
        bindAuthorityResponse(response);
        showStatus(authorityResponse.body.data.status);
    }

    @Override
    public void onProcessing(Object response) {
        bindAuthorityResponse(response);
        showStatus(authorityResponse.body.data.status);
    }

    @Override
    public boolean needsConfirm() {
        return false;
    }

    @Override
    public String getStatus(String type, Object response, int respCode, String respMsg) {
        // Reads the same status field that the three callbacks pass to showStatus.
        return ((AuthorityResponse)response).body.data.status;
    }
}
