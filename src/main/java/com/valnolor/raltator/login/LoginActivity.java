/*
 * Password login screen. onCreate loads cached phone numbers, fills the phone field with the first
 * one masked, and starts a version check that may open SoftwareUpdate. A valid login runs a chain
 * of requests whose replies all arrive in responseSucc: salt, then wallet login with that salt,
 * then member id. After that the account is cached and the user goes to gesture setup or
 * IndexActivity. responseErro maps error codes to dialogs, and platform login and password
 * recovery report back through onActivityResult.
 */
package com.valnolor.raltator.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.customview.ToastDialog;
import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.login.model.GetMemberIdRequest;
import com.valnolor.raltator.login.model.GetMemberIdResponse;
import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.login.model.WalletLoginRequest;
import com.valnolor.raltator.login.model.WalletLoginResponse;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;
import com.valnolor.raltator.safety.SafetySetLockPatternActivity;
import com.valnolor.raltator.versionCheck.SoftwareUpdate;
import com.valnolor.raltator.versionCheck.model.VersionCheckRequest;
import com.valnolor.raltator.versionCheck.model.VersionCheckResponse;

import java.util.ArrayList;

import unnamed.ActionTracker;
import unnamed.ApiAction;
import unnamed.Constants;
import unnamed.LoginPhoneNumberFormatWatcher;
import unnamed.InputValidator;
import unnamed.LoginDialPhoneListener;
import unnamed.LoginSmsDialogListener;
import unnamed.LoginWrongPwdDialogListener;
import unnamed.ResultReporter;
import unnamed.UserInfo;
import unnamed.UserInfoCache;
import unnamed.UserPrefs;

public class LoginActivity extends BaseActivityW implements View.OnClickListener
{

    private CTitle title;

    private CEditText phoneNum;

    private CEditTextPwd loginPwd;

    private Button btnLogin;

    private RelativeLayout  sinaFlatLogin;


    /** 历史记录中的第一个手机号 */
    private String walletPhone;

    /**
     * Extra set by the caller. "LOGIN_GESTURE_PWD" sends a successful login through the gesture
     * check, and the value is forwarded to platform login and gesture setup.
     */
    private String lockStatus;

    /**
     * Any non-null value, such as the one the gesture screen sends for another account, leaves the
     * phone field empty instead of prefilled.
     */
    private String changeLogin;

    /**
     * Number sent at login, set by updateLoginButton. It is the unmasked first history entry when
     * the field shows the mask, otherwise the field text. It may still contain spaces, which
     * callers strip.
     */
    private String phone;

    /**
     * Taken from the GETSALT reply and passed straight into the login request.
     */
    private String salt;
    private String memberId;
    /** 手机号提示的最大条数 */
    private int maxSuggestions = 1;
    /**
     * Filled from the account cache in cache order; index 0 is the number shown masked.
     */
    private ArrayList<String> phoneHistory = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        lockStatus = getIntent().getStringExtra("lockStatus");
        changeLogin = getIntent().getStringExtra("changeLogin");
        // Must run before initViews, which reads phoneHistory.
        loadPhoneHistory();
        initViews();
        // The wait dialog opened here is hidden when the APPVERSIONCHECK reply arrives or in
        // responseErro.
        requestVersionCheck();
    }

    /** 检查版本 */
    private void requestVersionCheck()
    {
        showWaitDialog("");
        VersionCheckRequest request = new VersionCheckRequest(new VersionCheckResponse(LoginActivity.this));
        request.doRequest();

    }

    private void initViews()
    {
        title = (CTitle) findViewById(R.id.title);
        phoneNum = (CEditText) findViewById(R.id.phoneNum);
        loginPwd = (CEditTextPwd) findViewById(R.id.loginPwd);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        sinaFlatLogin = (RelativeLayout) findViewById(R.id.sinaFlatLogin);

        int count = phoneHistory.size();
        if (changeLogin != null)
        {
            phoneNum.setText("");
        }
        else
        {
            if (count > 0)
            {
                filterPhones(phoneNum.getText());
                // Example: a stored "123 4567 8901" becomes "12345678901" and is shown as
                // "123****8901". substring(7, 11) needs at least 11 characters once spaces are
                // removed.
                phoneNum.setText(phoneHistory.get(0).replaceAll(" ", "").substring(0, 3)
                        + "****"
                        + phoneHistory.get(0).replaceAll(" ", "")
                                .substring(7, 11));
                walletPhone = phoneHistory.get(0).replaceAll(" ", "");
            }
        }

        // The watchers are added after the prefill, so the setText calls above do not pass through
        // them.
        phoneNum.addTextWatcher(new PhoneWatcher());
        loginPwd.addTextWatcher(new PasswordWatcher());
        phoneNum.setOnClickListener(this);
        loginPwd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        sinaFlatLogin.setOnClickListener(this);
        // Starts hidden; PasswordWatcher shows it once text is entered.
        loginPwd.setClearIconVisible(false);
        bindPhoneFormatter(phoneNum);
    }

    /**
     * 手机号格式化绑定
     * @param editText
     *            要格式化的EditText
     */
    public void bindPhoneFormatter(CEditText editText)
    {
        // The formatting watcher goes on the phoneNum field; editText is only handed to the
        // watcher.
        phoneNum.addTextWatcher(new LoginPhoneNumberFormatWatcher(this, editText));
    }

    /**
     * 更新登录按钮的状态
     */
    private void updateLoginButton()
    {
        // The masked text can't be sent, so the real number comes from history entry 0.
        if (phoneNum.getText().contains("****"))
        {
            phone = phoneHistory.get(0);
        }
        else
        {
            phone = phoneNum.getText();
        }

        // Example: an 8-character password with the 11-character "123****8901" enables the button.
        // Any spaces in the phone field count toward its length.
        if (loginPwd.getText().length() >= 8 && phoneNum.getText().length() > 10)
        {
            btnLogin.setEnabled(true);
        }
        else
        {
            btnLogin.setEnabled(false);
        }
    }

    public void onForgetPwdProblems(View v)
    {
        // The outcome returns to onActivityResult under FINDPWDREQCODE.
        startActivityForResult(new Intent(LoginActivity.this, LoginPwdSmsCodeActivity.class), Constants.FINDPWDREQCODE);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btnLogin)
        {
            String handledPhone = phone;
            // Spaces are stripped only for this check; phone keeps them until the login request
            // strips them again.
            boolean flag = InputValidator.isValidPhone(handledPhone.replace(" ", ""));
            if (!flag)
            {
                SingletonToast.getInstance().createToast(LoginActivity.this, getString(R.string.input_phone_invalid),
                        Toast.LENGTH_LONG).show();
            }
            else
            {
                // The dialog stays up through the salt, login and member-id calls and is hidden at
                // the last reply or on any error.
                showWaitDialog("");
                GetSaltRequest saltRequest = new GetSaltRequest(new GetSaltResponse(this));
                saltRequest.setOperType("LOGIN");
                saltRequest.request(null);
            }
        }
        else if (v.getId() == R.id.sinaFlatLogin)
        {
        	// Passes the remembered number and lockStatus along; the number it returns is written
        	// into the field in onActivityResult.
        	startActivityForResult(new Intent(this, LoginPlatformActivity.class).putExtra("walletPhone", walletPhone).putExtra("lockStatus", lockStatus), Constants.LOGINPLAT_REQCODE);
        }
    }


    /** 获取MemberId */
    private void requestMemberId()
    {
        // Third step of the login chain; its reply arrives under GETMEMBERID.
        new GetMemberIdRequest(new GetMemberIdResponse(this)).request(null);

    }


    @Override
    public void responseSucc(String action, Object data, int statusCode, String headers)
    {
        // Each branch is one step of the chain, and each step starts the next, which fixes the
        // order of replies.
        if (ApiAction.GETSALT.getAction().equals(action))
        {
            GetSaltResponse getSaltResponse = (GetSaltResponse) data;
            salt = getSaltResponse.body.data.salt;
            // Spaces are removed from phone, and the password is read from the field when the salt
            // arrives.
            new WalletLoginRequest(new WalletLoginResponse(this)).doRequest(phone.replace(" ", ""), loginPwd.getText(),salt);
        }
        else if (ApiAction.LOGINWALLET.getAction().equals(action))
        {
            requestMemberId();
        }
        else if (ApiAction.GETMEMBERID.getAction().equals(action))
        {
            hideWaitDialog();
            memberId = ((GetMemberIdResponse) data).body.data.memberId;
            saveLoginAccount(this, memberId, phone);
            rememberPhone(memberId);
            // finish() only schedules this screen to close, so the startActivity calls below still
            // run.
            finish();
            // 判断是否存在手势密码或为手势密码修改的登录
            if ("LOGIN_GESTURE_PWD".equals(lockStatus) || ActionTracker.isGestureLockEnabled())
            {
                // 看看是否需要设置手势密码
                if (ActionTracker.needsLockPattern(memberId))
                {
                    // Gesture setup gets the memberId and carries lockStatus on.
                    Intent intent = new Intent(this, SafetySetLockPatternActivity.class);
                    intent.putExtra("memberId", memberId);
                    intent.putExtra("lockStatus", lockStatus);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(this, IndexActivity.class);
                    // CLEAR_TOP reuses an IndexActivity already in the task and closes the screens
                    // above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
            else
            {
                Intent intent = new Intent(this, IndexActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        else if (ApiAction.APPVERSIONCHECK.getAction().equals(action))
        {
            hideWaitDialog();
            VersionCheckResponse resp = (VersionCheckResponse) data;
            // A null updateType never opens the update screen; needsUpdate decides the rest.
            if (resp.body.data.updateType != null && needsUpdate(resp.body.data.updateType, resp.body.data.currentVersion))
            { // 升级
                Intent i = new Intent(this, SoftwareUpdate.class);
                i.putExtra("data", resp.body.data);
                // The version check's result is not handled in onActivityResult.
                startActivityForResult(i, Constants.VERSION_CHECK);
            }
        }
    }

    private boolean needsUpdate(String type, String currentVersion)
    {
        // && binds before ||, so type "2" always updates and type "1" updates unless
        // ResultReporter marks currentVersion as skipped. Any other type does not update. Example:
        // "1" with a skipped version gives false.
        return "2".equals(type) || "1".equals(type) && !ResultReporter.getInstance().isVersionSkipped(currentVersion);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Clears the password each time the screen comes back to the front, such as after platform
        // login or password recovery.
        loginPwd.setText("");
    }

    @Override
    public void responseErro(String action, String errorCode, String errorMsg)
    {
        // Every error closes the wait dialog opened by the version check or the login chain.
        hideWaitDialog();
        // errorCode must be non-null.
        if (errorCode.equals("F0004"))
        {
            showErrorDialog(errorMsg);
        }
        else if (errorCode.equals("F0005"))
        {
            showPwdErrorDialog(errorMsg);
        }
        else if (errorCode.equals("F0006"))
        {
            showErrorDialog(errorMsg);
        }
        else if (errorCode.equals("F0008"))
        {
            showCustomerServiceDialog(errorMsg);

        }
        else if (errorCode.contains("F0005_"))
        {
            // Reached for codes containing "F0005_" that matched none of the exact codes above;
            // plain "F0005" already got the password dialog.
            showVerifyErrorDialog(errorMsg);
        }
        else
        {
            // Any other code is shown through the inherited warning method.
            warning(errorMsg);
        }
    }

    /**
     * 密码错误提示框
     * @param errorMsg
     *            填写错误信息
     */
    public void showPwdErrorDialog(String errorMsg)
    {
        CWDialog infoDialog = new CWDialog(this);
        infoDialog.setTitle(getString(R.string.remind));
        infoDialog.setBtnOkTxt(getString(R.string.again_input_pwd));
        infoDialog.setBtnCancleTxt(getString(R.string.forget_pwd));
        infoDialog.setMsg(errorMsg);
        // Button clicks go to LoginWrongPwdDialogListener, which is given this activity and the
        // dialog.
        infoDialog.setClickDialogListener(new LoginWrongPwdDialogListener(this, infoDialog));
        infoDialog.show();
    }

    /**
     * 只显示标题和提示内容的弹框
     * @param arg0
     *            填写提示内容
     */
    public void showErrorDialog(String arg0)
    {
        CWDialog ph = new CWDialog(this);
        ph.setTitle(getString(R.string.remind));
        ph.setMsg(arg0);
        // No button text or listener is set, so the dialog's own defaults apply.
        ph.show();
    }

    /**
     * 跳转客服热线的自定义提示框
     * @param arg0
     *            填写提示文字
     */
    private void showCustomerServiceDialog(String arg0)
    {
        CWDialog ph = new CWDialog(this);
        ph.setTitle(getString(R.string.remind));
        ph.setBtnOkTxt(getString(R.string.sure));
        ph.setBtnCancleTxt(getString(R.string.custom_service));
        ph.setMsg(arg0);
        // LoginDialPhoneListener handles the OK and customer-service buttons.
        ph.setClickDialogListener(new LoginDialPhoneListener(this, ph));
        ph.show();
    }

    /**
     * 在验证错误时弹出对话框
     * @param errorMsg
     *            填写错误文字
     */
    private void showVerifyErrorDialog(String errorMsg)
    {
        CWDialog hintDialog = new CWDialog(this);
        hintDialog.setTitle(getString(R.string.remind));
        hintDialog.setMsg(errorMsg);
        hintDialog.setBtnOkTxt(getString(R.string.sure));
        // Only the OK label is set; LoginSmsDialogListener handles the click.
        hintDialog.setClickDialogListener(new LoginSmsDialogListener(this, hintDialog));
        hintDialog.show();
    }

    private void loadPhoneHistory()
    {
        // 读取缓存的登录账号
        int size2 = UserInfoCache.checkVersion().size();
        // Null entries are skipped; the rest keep cache order.
        for (int i = 0; i < size2; i++)
        {
            UserInfo userInfo = (UserInfo) UserInfoCache.checkVersion().getByIndex(i);
            if (userInfo != null)
            {
                phoneHistory.add(userInfo.getUserName());
            }
        }

    }

    private ArrayList<String> filterPhones(String s)
    {
        ArrayList<String> suggestions = new ArrayList<String>();
        for (int i = 0; i < phoneHistory.size(); i++)
        {
            // An empty prefix matches every number.
            if (phoneHistory.get(i).startsWith(s) || "".equals(s))
            {
                suggestions.add(phoneHistory.get(i));
            }

            // Checked after each match, so with maxSuggestions 1 the result holds at most the
            // first match. For example, prefix "12" over two numbers starting "12" returns only
            // the first.
            if (suggestions.size() == maxSuggestions)
            {
                break;
            }
        }
        return suggestions;
    }


    /**
     * 登录成功后交由账号缓存处理该 memberId 的记录
     * @param memberId
     */
    public void rememberPhone(String memberId)
    {
        // Removes the cache entry keyed by memberId as given; saveLoginAccount, run just before,
        // stores its entry under ActionTracker.buildKey(memberId). A null or empty memberId leaves
        // the cache untouched.
        if (memberId != null && !memberId.equals(""))
        {
            UserInfoCache.checkVersion().remove(memberId);
        }
    }

    /**
     * 保存登录的用户信息
     * @param context
     * @param memberId
     * @param account
     */
    public static void saveLoginAccount(Context context, String memberId, String account)
    {
        // A null or empty memberId saves nothing.
        if (memberId != null && !memberId.equals(""))
        {
            String _memberId = ActionTracker.buildKey(memberId);
            UserInfo info = (UserInfo) UserInfoCache.checkVersion().get(_memberId);
            if (info == null)
            {
                // For a key not yet cached, the cache is cleared before this account is added.
                UserInfoCache.checkVersion().clear();
                info = new UserInfo(account);
                UserInfoCache.checkVersion().put(_memberId, info);
            }

            // If the key is cached but its stored name differs from account, the name is updated.
            if (!account.equals(info.getUserName()))
            {
                UserInfoCache.checkVersion().updateUserName(_memberId, account);
            }

            UserPrefs us = UserPrefs.getInstance(context);
            // The built key becomes the current account and is committed, which is the value the
            // gesture screen later reads.
            us.setCurrent(_memberId);
            us.commit();

            // 更新用户信息数据
            ActionTracker.updateUserInfo(info.getRealName(), info.getToken(), false, false);
        }
    }

    class PhoneWatcher implements TextWatcher
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Re-checks the button after every phone edit, which also refreshes phone.
            updateLoginButton();
        }
    }

    class PasswordWatcher implements TextWatcher
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // The clear icon shows only while the password field has text.
            if (s.length() > 0)
            {
                getLoginPwd(LoginActivity.this).setClearIconVisible(true);
            }
            else
            {
                getLoginPwd(LoginActivity.this).setClearIconVisible(false);
            }
            updateLoginButton();
        }
    }

    /**
     * These static getters let code outside the class read private fields; getPhone returns null
     * until updateLoginButton has run.
     */
    public static CEditText getPhoneNum(LoginActivity view)
    {
        return view.phoneNum;
    }

    public static CEditTextPwd getLoginPwd(LoginActivity view)
    {
        return view.loginPwd;
    }

    public static String getPhone(LoginActivity view)
    {
        return view.phone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Platform login returns the phone number to put in the field.
        if (requestCode == Constants.LOGINPLAT_REQCODE && resultCode == RESULT_OK && intent != null)
        {
           // The returned number is shown as is, without masking.
           phoneNum.setText(intent.getStringExtra("phoneNum"));
        }
        else if (requestCode == Constants.FINDPWDREQCODE && resultCode == RESULT_OK)
        {
            //重新设置密码成功
            showToast("设置成功");
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back never finishes this screen; 2001 lets a quick second press go to the home screen.
        ToastDialog.onShowToast(this, 2001);
    }
    
    /**
     * 带图标的居中提示
     * @param msg
     *            填写自定义的信息
     */
    public void showToast(String msg)
    {
        Toast toast = SingletonToast.getInstance().createToast(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The icon is inserted at index 0 of the toast's LinearLayout, ahead of the message text.
        LinearLayout toastView = (LinearLayout) toast.getView();
        ImageView imageCodeProject = new ImageView(getApplicationContext());
        imageCodeProject.setImageResource(R.drawable.toast_icon);
        toastView.addView(imageCodeProject, 0);
        toast.show();
    }

}
