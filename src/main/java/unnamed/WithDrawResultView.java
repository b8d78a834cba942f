/*
 * Renders the withdraw result screen inside the hosting PayBaseActivity. attach stores the
 * activity, and each of onSuccess, onFailure and onProcessing stores the response, inflates the
 * result layout into the container ViewStub and renders by the response status, not by which
 * callback ran. Status "0" shows a submitted screen, "1" a failure screen and "2" an in-process
 * screen, each wiring the main button to a listener that finishes the activity with a JSON Result;
 * the title bar's back button is wired too. attach must run before any callback, because every
 * view lookup goes through the stored activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.MResultResponse;

public class WithDrawResultView implements ResultView {
    protected PayBaseActivity activity;
    private ViewStub container;
    private TextView title;
    /**
     * Package-visible so the button and title listeners can read the status; it stays null until a
     * callback runs.
     */
    MResultResponse response;

    @Override
    public void attach(PayBaseActivity activity, String service) {
        this.activity = activity;
    }

    private void inflateResult(Object resp) {
        // The cast requires an MResultResponse; any other object throws ClassCastException before
        // anything is shown.
        response = (MResultResponse) resp;
        container = (ViewStub) activity.findViewById(R.id.container);
        // The layout must be set before the stub is made visible, because making it visible is
        // what inflates that layout in its place.
        container.setLayoutResource(R.layout.with_draw_result_activity);
        container.setVisibility(View.VISIBLE);
    }
    /**
     * Looks up views from the inflated result layout, so it must run after inflateResult.
     */
    private void renderStatus(String status) {
        ImageView iv = (ImageView) activity.findViewById(R.id.resultIcon);
        title = (TextView) activity.findViewById(R.id.succInfoTitle);
        TextView info = (TextView) activity.findViewById(R.id.succInfo);
        Button btnOk = (Button) activity.findViewById(R.id.btnOK);
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.pwdEntrustSuccLayout);
        setupTitleBar();
        // Status strings are compared with the constant first, so a null status matches no branch
        // instead of throwing.
        if ("0".equals(status)) {
            iv.setImageResource(R.drawable.succ_icon);
            title.setText("您的提现申请已提交成功！");
            info.setText("请返回商户页面确认订单最终状态！");
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText("完成");
            btnOk.setOnClickListener(new SubmitSuccessListener(this));
        } else if ("1".equals(status)) {
            iv.setImageResource(R.drawable.fail_icon);
            title.setText("提现失败！");
            info.setText("请返回商户重新操作！客服热线：400-000-0001");
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText("返回");
            btnOk.setOnClickListener(new FailureBackListener(this));
        } else if ("2".equals(status)) {
            iv.setImageResource(R.drawable.succ_icon);
            title.setText("订单处理中！");
            info.setText("请返回查看订单最终状态！");
            btnOk.setOnClickListener(new PendingListener(this));
        }
    }
    private void setupTitleBar() {
        CTitle titleBar = (CTitle) activity.findViewById(R.id.title);
        titleBar.setLeftBtnListener(new TitleBackListener(this));
    }

    @Override
    public void onSuccess(Object resp){
        inflateResult(resp);
        renderStatus(response.body.data.status);
    }

    @Override
    public void onFailure(Object resp){
        inflateResult(resp);
        renderStatus(response.body.data.status);
    }

    @Override
    public void onProcessing(Object resp){
        inflateResult(resp);
        renderStatus(response.body.data.status);
    }

    @Override
    public boolean needsConfirm(){
        return false;
    }

    /**
     * Reads the status straight from the response and ignores service, code and msg; resp must be
     * an MResultResponse or the cast throws.
     */
    @Override
    public String getStatus(String service, Object resp, int code, String msg) {
        return ((MResultResponse) resp).body.data.status;
    }
}
