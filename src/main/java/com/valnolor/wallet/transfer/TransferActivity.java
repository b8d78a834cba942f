/*
 * Shows a transfer order passed in the launching Intent as a serialized "orderData" object plus a
 * "token" string. It displays the amount, the payer account's label and logo, and, when there is a
 * protocol, an agreement row. The checkbox's listener can refresh the next button, which mirrors
 * the checkbox's state. Pressing next shows a wait dialog and sends a multi-element validation
 * request for a "HOST_TRANSFER" operation. A successful response hides the dialog, passes its data
 * to VerifyFlow and starts verification with the token and masked mobile number. The title's left
 * button and the back key both lead to a cancel result.
 */
package com.valnolor.wallet.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.WebViewH5Activity;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.GetMultielementValidateRequest;
import com.valnolor.wallet.pay.model.GetMultielementValidateResponse;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.pwd.ProtocolActivity;
import com.valnolor.wallet.pwd.model.SetInitResponse;
import com.valnolor.wallet.transfer.model.InitResponse;

import unnamed.ApiPath;
import unnamed.Constants;
import unnamed.ResultPresenter;
import unnamed.TransferCheckedListener;
import unnamed.TransferSubmitListener;
import unnamed.VerifyFlow;

public class TransferActivity extends PayBaseActivity implements
        View.OnClickListener {
    private Button nextButton;
    private RelativeLayout orderLayout;
    private RelativeLayout firstProLayout;
    private TextView orderMoneyText;
    private TextView transferAccountLabel;
    private TextView firstProText;
    private CheckBox firstCheckBox;
    private String token;
    private SetInitResponse.Protocol protocol;
    private InitResponse.Transfer transferInfo;
    private ImageView accountLogo;

    /**
     * This and refreshNextButton are static wrappers that let helper classes such as the listeners
     * reach the private methods.
     */
    public static Intent getCancelResultIntent(TransferActivity activity) {
        return activity.buildCancelResult();
    }

    public static void refreshNextButton(TransferActivity activity) {
        activity.updateNextButtonState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_activity);
        initTitle();
        initViews();
        bindOrderData();
    }

    private void initTitle() {
        CTitle ctile = (CTitle) findViewById(R.id.title);
        ctile.setLeftBtnListener(new TransferSubmitListener(this));
    }

    private Intent buildCancelResult() {
        // The result carries a Result with the CANCLE code and a user-cancelled message,
        // serialized by Gson into the "result" extra.
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = Constants.CANCLE;
        result.resMsg = "用户取消操作！";
        String json = new Gson().toJson(result);
        intent.putExtra("result", json);
        return intent;
    }

    private void initViews() {
        nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);

        orderLayout = (RelativeLayout) findViewById(R.id.orderLayout);
        orderLayout.setOnClickListener(this);

        orderMoneyText = (TextView) findViewById(R.id.orderMoney);
        transferAccountLabel = (TextView) findViewById(R.id.transferAccountLable);

        // agree protocol
        firstCheckBox = (CheckBox) findViewById(R.id.firstCheckedBtn);
        firstProLayout = (RelativeLayout) findViewById(R.id.firstProLayout);
        firstProText = (TextView) findViewById(R.id.firstPro);
        firstProText.setText(buildAgreementText(getString(R.string.agree_pro)));
        firstProText.setOnClickListener(this);

        firstCheckBox.setOnCheckedChangeListener(new TransferCheckedListener(
                this));

        accountLogo = (ImageView) findViewById(R.id.accountLogo);
    }

    /**
     * Call this after the checkbox changes: the button is enabled exactly when the checkbox is
     * checked.
     */
    private void updateNextButtonState() {
        if (firstCheckBox.isChecked()) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    private void bindOrderData() {
        // Assumes the "orderData" extra is present. Its protocol and orderInfo are read straight
        // away, and the token is kept for the validation request.
        transferInfo = (InitResponse.Transfer) getIntent().getSerializableExtra("orderData");
        protocol = transferInfo.protocol;
        token = getIntent().getStringExtra("token");
        orderMoneyText.setText(transferInfo.orderInfo.totalAmount + "元");

        String payerAccountType = transferInfo.orderInfo.payerAccountType;
        // BASIC, SAVING_POT and CPB must match exactly. The two bank branches use contains, so
        // they match any payer type that is a substring of the literal. Both set the same bank
        // label and logo. A type that fits no branch leaves the layout's default label and logo.
        if ("BASIC"
                .equals(payerAccountType)) {
            transferAccountLabel.setText(getResources().getString(
                    R.string.basic));
            accountLogo.setImageResource(R.drawable.normal_account_logo);
        } else if ("SAVING_POT"
                .equals(payerAccountType)) {
            transferAccountLabel.setText(getResources().getString(
                    R.string.saving_pot));
            accountLogo.setImageResource(R.drawable.savepot_account_logo);
        } else if ("CPB"
                .equals(payerAccountType)) {
            accountLogo.setImageResource(R.drawable.normal_account_logo);
            transferAccountLabel.setText(getResources().getString(
                    R.string.cpb));
        } else if ("BANK_HBHFB"
                .contains(payerAccountType)) {
            transferAccountLabel.setText(getResources().getString(
                    R.string.balance_bank));
            accountLogo.setImageResource(R.drawable.bank_account_logo);
        } else if ("BANK_HBCEB"
                .contains(payerAccountType)) {
            transferAccountLabel.setText(getResources().getString(
                    R.string.balance_bank));
            accountLogo.setImageResource(R.drawable.bank_account_logo);
        }
        // The agreement row is hidden for a BASIC payee. Otherwise it shows only when the protocol
        // has at least one item.
        if ("BASIC".equals(transferInfo.orderInfo.payeeAccountType)){
            firstProLayout.setVisibility(View.GONE);
        }else if(protocol != null&&protocol.items != null&&protocol.items.size()>0){
            firstProLayout.setVisibility(View.VISIBLE);
        }else{
            firstProLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The three ids differ, so at most one of these independent ifs runs per click.
        if (v.getId() == R.id.btnNext) {
            showWaitDialog("");
            GetMultielementValidateRequest request = new GetMultielementValidateRequest(
                    new GetMultielementValidateResponse(this));
            request.setToken(token);
            request.setOperType("HOST_TRANSFER");
            // Both account types come from the order passed in, so the request describes the same
            // transfer shown on screen.
            request.setPayeeAccountType(transferInfo.orderInfo.payeeAccountType);
            request.setPayerAccountType(transferInfo.orderInfo.payerAccountType);
            request.doTransferRequest();
        }
        if (v.getId() == R.id.orderLayout) {
            Intent intent = new Intent(this, TransferOrderDetailActivity.class);
            // The detail screen reads this back under the same "orderInfo" key.
            intent.putExtra("orderInfo",
                    transferInfo.orderInfo);
            startActivity(intent);
        }
        // 用户点击协议
        if (v.getId() == R.id.firstPro) {
            if (protocol != null) {
                // With more than one item, the whole protocol goes to the list screen. Otherwise
                // the first item's parameter is appended to the protocol domain to form the page
                // URL.
                if (protocol.items.size() > 1) {
                    Intent intent = new Intent(this, ProtocolActivity.class);
                    intent.putExtra("protocol", protocol);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, WebViewH5Activity.class);
                    intent.putExtra("proUrl", protocol.domain
                            + protocol.items.get(0).parameter);
                    intent.putExtra("title", getString(R.string.user_pro));
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void responseSucc(String action, Object data,
                             int resultCode, String resultMsg) {
        super.responseSucc(action, data, resultCode, resultMsg);
        hideWaitDialog();
        // Only the validation action is handled here; other actions get just the base handling and
        // the dismissal of the wait dialog shown in onClick.
        if (ApiPath.GETMULTIELEMENTVALIDATE.getOperationType().equals(
                action)) {
            GetMultielementValidateResponse getMultielementValidateResponse = (GetMultielementValidateResponse) data;
            VerifyFlow.getInstance().setValidate(
                    getMultielementValidateResponse.body.data,
                    ResultPresenter.class.getName());
            VerifyFlow.getInstance().startVerify(this, token,
                    transferInfo.verifyMobileMask);
        }
    }

    /**
     * Text before the first "《" gets the first color, and everything from it to the end gets the
     * second. The string must contain "《", since indexOf would return -1 and give an invalid span.
     * Example: "我已阅读并同意《用户协议》" splits at index 7.
     */
    private SpannableString buildAgreementText(String content) {
        SpannableString spanString = new SpannableString(content);

        ForegroundColorSpan blackSpan = new ForegroundColorSpan(0xFF333333);

        spanString.setSpan(blackSpan, 0, content.indexOf("《"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan greenSpan = new ForegroundColorSpan(0xFF00a0e8);
        spanString.setSpan(greenSpan, content.indexOf("《"), content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    public void responseErro(String action, String serviceErrorCode,
                             String serviceErrorMsg) {
        super.responseErro(action, serviceErrorCode, serviceErrorMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The cancel result is set and finishWithResult is called. The event still falls through
        // to the base handler, so the default back behaviour runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = buildCancelResult();
            finishWithResult(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

}
