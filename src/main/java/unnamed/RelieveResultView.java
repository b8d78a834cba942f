/*
 * Result screen for a relieve request. Success, failure and processing all go through
 * bindResponse, which inflates the success layout into the container stub, adjusts the title bar
 * and shows text according to the response status. attach must run first, because every later step
 * reads activity. The button then finishes the activity with a Result whose resCode is always
 * Constants.SUCCCODE and whose resMsg is the title on screen.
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
import com.valnolor.wallet.entrust.model.RelieveResponse;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;

public class RelieveResultView implements ResultView {

    /**
     * Set in showStatus and read by finishWithResult; the buttons are wired only after it is set.
     */
    private TextView successTitle;
    private ViewStub container;
    protected PayBaseActivity activity;
    private RelieveResponse response;


    @Override
    public void attach(PayBaseActivity activity, String templateNo) {
        this.activity = activity;
    }

    /**
     * obj must be a RelieveResponse whose body.data is filled, or the cast or the status read
     * throws.
     */
    private void bindResponse(Object obj) {
        response = (RelieveResponse)obj;
        container = (ViewStub) activity.findViewById(R.id.container);
        // The layout must be set before setVisibility, because making a ViewStub visible inflates
        // it.
        container.setLayoutResource(R.layout.operate_result_succ_activity);
        container.setVisibility(View.VISIBLE);
        CTitle title = (CTitle) activity.findViewById(R.id.title);
        title.setBtnBackVisable(true);
        title.setBtnLeftClickable(false);
        showStatus(response.body.data.status);
    }

    @Override
    public void onSuccess(Object response) {
        bindResponse(response);
    }

    /**
     * The success icon is set for any status; a status other than 0 or 1 leaves the title, info
     * and button as the layout has them, with no listener attached.
     */
    private void showStatus(String status) {
        //状态：0，关闭成功 1，开通失败
        ((ImageView)activity.findViewById(R.id.resultIcon)).setImageResource(R.drawable.succ_icon);
        successTitle = (TextView)activity.findViewById(R.id.succInfoTitle);
        TextView info = (TextView)activity.findViewById(R.id.succInfo);
        Button OKBtn = (Button)activity.findViewById(R.id.btnOK);
        if("0".equals(status)){
            successTitle.setText("关闭委托扣款功能成功！");
            OKBtn.setVisibility(View.VISIBLE);
            OKBtn.setText("完成");
            OKBtn.setOnClickListener(new ResultDoneClickListener(this));
        }
        else if("1".equals(status)){
            successTitle.setText("开通委托扣款功能失败！请重新操作！客服热线：400-555-0199");
            info.setVisibility(View.VISIBLE);
            info.setText("请返回商户重新开通");
            OKBtn.setVisibility(View.VISIBLE);
            OKBtn.setText("返回");
            OKBtn.setOnClickListener(new ResultReturnClickListener(this));
        }
    }

    final void finishWithResult() {
        Intent intent = new Intent();
        Result finishCode = new Result();
        finishCode.resCode = Constants.SUCCCODE;
        finishCode.resMsg = successTitle.getText().toString();
        // The Result is serialized with Gson under the extra key result; after status 0, for
        // example, resMsg holds the close-success title.
        intent.putExtra("result", new Gson().toJson(finishCode));
        activity.finishWithResult(intent);
    }

    @Override
    public void onFailure(Object response) {
        bindResponse(response);
    }

    @Override
    public void onProcessing(Object response) {
        bindResponse(response);
    }

    /**
     * Always false, so no confirm step is requested for this result.
     */
    @Override
    public boolean needsConfirm() {
        return false;
    }

    /**
     * checkStatus, retryCnt and errMsg are ignored; the status string comes straight from the
     * response.
     */
    @Override
    public String getStatus(String checkStatus, Object resp, int retryCnt, String errMsg) {
        RelieveResponse response = (RelieveResponse) resp;
        return response.body.data.status;
    }
}
