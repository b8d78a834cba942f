/*
 * Shows the card the user chose to remove and asks for the payment password before it is unbound.
 * onCreate reads the card list, an index into it and the token from the launching Intent, and
 * initViews renders that card and wires the input and the button. A tap on next first fetches a
 * salt with the token. responseSucc then sends the typed password with that salt to the
 * unbind-verify endpoint. When that succeeds it shows a toast and posts UnBindWithdrawSuccessTask
 * two seconds later. responseErro handles a failure of either call the same way.
 */
package com.valnolor.wallet.bank;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.UnBindBankCardResponse;
import com.valnolor.wallet.bank.model.UnBindVerifyPwdRequest;
import com.valnolor.wallet.bank.model.UnBindVerifyPwdResponse;
import com.valnolor.wallet.customview.AsyncImageView;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pwd.model.GetHostWebSaltRequest;
import com.valnolor.wallet.pwd.model.GetHostWebSaltResponse;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import unnamed.ApiPath;
import unnamed.FindPasswordEntry;
import unnamed.UnBindWithdrawSuccessTask;

/**
 * @description "删除银行卡"密码校验
 */
public class UnBindWithDrawCardActivity extends PayBaseActivity implements CumKeyboardContainer.OnKeyDoneListener,
        View.OnClickListener {

    /**
     * Session token from the Intent, sent with the salt request, with the verify request and to
     * the forgot-password entry.
     */
    private String token;

    /**
     * Index into bankCard.bankCardInfos of the card being removed. It defaults to 1 when the
     * Intent has no position extra, so the list must then hold at least two entries.
     */
    private int position;

    /**
     * Set only in the salt branch of responseSucc and used at once for the verify call that
     * follows.
     */
    private String salt;

    private Button nextButton;

    private TextView bankNameView;

    private AsyncImageView bankIconView;

    private CEditTextPwd pwdInput;

    private CumKeyboardContainer keyboardContainer;

    /**
     * Display label for the card type, chosen from cardType in initViews.
     */
    private String cardTypeName;

    private ImageView bankStatusView;

    private UnBindBankCardResponse.UnBindBankCard bankCard;

    /**
     * Replaced by a new request on every tap of the next button.
     */
    private GetHostWebSaltRequest saltRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unbind_withdraw_card_activity);
        // The custom keyboard must exist before initViews, which hands it to pwdInput through
        // setmCmbView.
        keyboardContainer = new CumKeyboardContainer(this);
        keyboardContainer.attachKeyBoardView();
        keyboardContainer.setOnKeyDoneListener(this);
        // Casts the serializable orderData extra. initViews reads it without a null check, so the
        // starting Intent must supply it.
        bankCard = (UnBindBankCardResponse.UnBindBankCard)this.getIntent().getSerializableExtra("orderData");
        position = getIntent().getIntExtra("position", 1);
        token = getIntent().getStringExtra("token");
        initViews();
    }

    private void initViews() {
        pwdInput = (CEditTextPwd)findViewById(R.id.unbindInfo);
        nextButton = (Button)findViewById(R.id.btnNext);
        bankNameView = (TextView)findViewById(R.id.bankName);
        bankIconView = (AsyncImageView)findViewById(R.id.bank_icon);
        bankStatusView = (ImageView)findViewById(R.id.bankCardStatus);
        // cardTypeName is assigned only for DEBIT, CREDIT, PASSBOOK and OTHER. Any other cardType
        // leaves the field as it was.
        if ("DEBIT".equals(bankCard.bankCardInfos.get(position).cardType)) {
            cardTypeName = "储蓄卡";
        } else if ("CREDIT".equals(bankCard.bankCardInfos.get(position).cardType)) {
            cardTypeName = "信用卡";
        } else if ("PASSBOOK".equals(bankCard.bankCardInfos.get(position).cardType)) {
            cardTypeName = "存折";
        } else if ("OTHER".equals(bankCard.bankCardInfos.get(position).cardType)) {
            cardTypeName = "其它";
        }
        // Name, type label and last digits are joined as one line, e.g. bank X with DEBIT and
        // lastNumber 1234 gives X储蓄卡(1234).
        bankNameView.setText(bankCard.bankCardInfos.get(position).bankName
                + cardTypeName + "(" + bankCard.bankCardInfos.get(position).lastNumber
                + ")");
        // The icon is loaded only when a logo URL is present; otherwise the layout's own image
        // stays.
        if (bankCard.bankCardInfos.get(position).logoUrl != null) {
            bankIconView.setImageUrl(bankCard.bankCardInfos.get(position).logoUrl);
        }

        bankStatusView.setVisibility(View.GONE);
        pwdInput.setmCmbView(keyboardContainer);
        // The password input type keeps the typed characters masked in the field.
        pwdInput.getEditText().setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The watcher enables the next button only while the length is valid, so a tap always
        // starts with 8 to 16 characters.
        pwdInput.addTextWatcher(new PwdLengthWatcher());
        nextButton.setOnClickListener(this);
    }

    /**
     * 忘记密码
     */
    public void onForgetPwdProblems(View view) {
        // Bundles the token and this activity's class name, and hands them with this activity to
        // FindPasswordEntry.
        Bundle data = new Bundle();
        data.putString("token", token);
        data.putString("className", UnBindWithDrawCardActivity.class.getName());
        FindPasswordEntry entry = new FindPasswordEntry();
        entry.entry(data, UnBindWithDrawCardActivity.this);
    }

    /**
     * Empty, so the keyboard's done key submits nothing; the request starts only from the next
     * button.
     */
    @Override
    public void onKeyDoneClicked() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // The dialog stays up until responseSucc or responseErro hides it.
                showWaitDialog("");
                // First step of two: the salt must arrive before the password can be sent, so the
                // verify request is made only in responseSucc.
                saltRequest = new GetHostWebSaltRequest(new GetHostWebSaltResponse(
                        UnBindWithDrawCardActivity.this));
                saltRequest.setToken(token);
                saltRequest.doRequest();
                break;
            default:
                break;
        }
    }

    @Override
    public void responseSucc(String operType, Object object, int code, String msg) {
        // Hidden for every response, then shown again below when a second request follows.
        hideWaitDialog();
        if (ApiPath.GETHOSTWEBSALT.getOperationType().equals(operType)) {
            showWaitDialog("");
            GetHostWebSaltResponse response = (GetHostWebSaltResponse)object;
            salt = response.body.data.salt;
            UnBindVerifyPwdRequest pwdRequest = new UnBindVerifyPwdRequest(
                    new UnBindVerifyPwdResponse(UnBindWithDrawCardActivity.this));

            // The password is read when the salt arrives, so whatever the field holds at that
            // moment is what gets sent.
            pwdRequest.doRequest(token, pwdInput.getText(), salt);
        } else if (ApiPath.UNBINDVERIFYPWD.getOperationType().equals(operType)) {
            // The toast lasts 1000 ms, and the success task runs on a Handler for this thread 2000
            // ms later.
            SingletonToast.getInstance().createToast(getBaseContext(), "解绑成功!", 1000).show();
            new Handler().postDelayed(new UnBindWithdrawSuccessTask(this), 2000);
        }

    }

    @Override
    public void responseErro(String operType, String errorCode, String errorMsg) {
        // Handles failures of both the salt call and the verify call: hides the dialog, shows the
        // server message and clears the typed password.
        hideWaitDialog();
        warning(errorMsg);
        pwdInput.setText("");
    }

    /** 密码长度在 8 到 16 位之间时才可点击下一步 */
    class PwdLengthWatcher implements TextWatcher {
        private PwdLengthWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Inclusive range: 7 characters disables the button, 8 and 16 enable it, 17 disables
            // it again.
            if (8 <= s.length() && 16 >= s.length()) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }
}
