/*
 * Gesture unlock screen. onCreate reads the remaining attempt count, clears the shown flag in
 * UserPrefs and shows the current account's number masked. A finished pattern goes to
 * LockPatternListener, and the static accessors expose this screen's private state and
 * verifyPattern to code outside the class. Forgot-password and other-account both clear the
 * session and open LoginActivity. A RESULT_OK on request code 5567 schedules the lock and finishes
 * with RESULT_OK.
 */
package com.valnolor.raltator.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.valnolor.wallet.comm.App;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.ToastDialog;
import com.valnolor.raltator.login.resource.LockPatternView;

import unnamed.ActionTracker;
import unnamed.LockManager;
import unnamed.LockPatternListener;
import unnamed.LockPrefs;
import unnamed.LoginLockPatternHandler;
import unnamed.SessionCleaner;
import unnamed.UserInfo;
import unnamed.UserInfoCache;
import unnamed.UserPrefs;

public class LoginLockPatternActivity extends BaseActivityW implements View.OnClickListener
{

    private CTitle title;

    private LockPatternView lockView;

    private int remainingAttempts;

    private TextView errorDesc;

    private TextView patternDesc;

    private LockPrefs attemptManager;

    private UserPrefs settings;

    private boolean initialized;

    private String phone;

    /**
     * Created with this activity and public so code outside the class can reach it.
     */
    public Handler handler = new LoginLockPatternHandler(this);

    long lastTime = 0;

    /**
     * Stores the given count and returns it.
     */
    public static int setRemainingAttempts(LoginLockPatternActivity activity, int attempts)
    {
        activity.remainingAttempts = attempts;
        return attempts;
    }

    public static int checkPattern(LoginLockPatternActivity activity, String pwd)
    {
        return activity.verifyPattern(pwd);
    }

    public static LockPatternView getLockView(LoginLockPatternActivity activity)
    {
        return activity.lockView;
    }

    public static int getRemainingAttempts(LoginLockPatternActivity activity)
    {
        return activity.remainingAttempts;
    }

    public static TextView getErrorDesc(LoginLockPatternActivity activity)
    {
        return activity.errorDesc;
    }

    public static LockPrefs getAttemptManager(LoginLockPatternActivity activity)
    {
        return activity.attemptManager;
    }

    /**
     * Pre-decrement returns the count after subtracting one; for example, 3 becomes 2 and 2 is
     * returned.
     */
    public static int decrementRemainingAttempts(LoginLockPatternActivity activity)
    {
        return --activity.remainingAttempts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_lockpattern_activity);
        init();
        initViews();
    }

    public void init()
    {
        this.initialized = true;

        this.settings = UserPrefs.getInstance(getApplicationContext());

        attemptManager = LockPrefs.getInstance(this);

        // One less than the stored count; for example, a stored 5 gives 4.
        remainingAttempts = attemptManager.getLeaveNum() - 1;

        settings.setGestureShown(false);
        // commit() persists the cleared flag.
        settings.commit();
    }

    public void initViews()
    {
        title = (CTitle) findViewById(R.id.title);
        lockView = (LockPatternView) findViewById(R.id.lockview);
        patternDesc = (TextView) findViewById(R.id.lockpatternDesc);
        View view = title.findViewById(R.id.titleBg);
        view.setBackgroundColor(Color.parseColor("#2D3031"));
        TextView textView = (TextView) findViewById(R.id.centerText);
        // -1 is the colour int 0xFFFFFFFF, opaque white.
        textView.setTextColor(-1);
        title.setBtnBackVisable(false);

        errorDesc = (TextView) findViewById(R.id.lockpatternErrorDesc);
        TextView forgetPwd = (TextView) findViewById(R.id.lockForgetPwd);
        forgetPwd.setOnClickListener(this);
        TextView otherAccountLogin = (TextView) findViewById(R.id.lockOtherAccountLogin);

        phone = getSavedPhone();
        if (phone != null && phone.length() > 0)
        {
            phone = phone.replaceAll(" ", "");
            // Example: "123 4567 8901" is shown as "123****8901". This needs at least 11
            // characters after spaces are removed, and a null or empty number leaves the text
            // unchanged.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            patternDesc.setText(phone);
        }
        otherAccountLogin.setOnClickListener(this);
        // 完成监听
        lockView.setOnCompleteListener(new LockPatternListener(this));

        // Stays hidden until an error is shown.
        errorDesc.setVisibility(View.INVISIBLE);

        onViewsInitialized();
    }

    /** 当手势密码view 初始化之后 */
    private void onViewsInitialized()
    {

    }

    /**
     * 验证手势密码
     * @param pwd
     *            手势密码字符串
     * @return 4 解锁成功，2 密码错误，5 次数已用完
     */
    private int verifyPattern(String pwd)
    {
        int outcome;
        // Any stored value that is not exactly 384 characters long is treated as a wrong pattern.
        String realPwd = UserPrefs.getInstance(App.instance()).getCurrent();
        // 保存的串中第128到256位为手势密码的摘要
        if (realPwd.length()==384 && ActionTracker.hashPattern(pwd).equals(realPwd.substring(128, 256)))
        {
            outcome = 4; // 解锁成功
        }
        else
        {
            // 提示密码错误
            lockView.showError();
            // The attempt count is not changed here; for example, leaveNum 1 gives 5 and leaveNum
            // 3 gives 2.
            outcome = attemptManager.getLeaveNum() <= 1 ?  5 : 2; // 解锁失败
        }
        return outcome;
    }

    public void shake_and_vibrate(View view)
    {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        view.startAnimation(shake);
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Same 30 ms vibration pattern as ToastDialog, played once.
        v.vibrate(new long[] { 30, 30, 30, 30 }, -1);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.lockForgetPwd)
        { // 忘记密码
            // The session is cleared before leaving, and finish() means back does not return here.
            SessionCleaner.clearSession(getApplicationContext());
            startActivity(new Intent(LoginLockPatternActivity.this, LoginActivity.class));// 跳转到登录页面//
            finish();
        }
        else if (v.getId() == R.id.lockOtherAccountLogin)
        {
            SessionCleaner.clearSession(getApplicationContext());

            Intent intent = new Intent(LoginLockPatternActivity.this, LoginActivity.class);
            // This extra makes LoginActivity leave the phone field empty. The forgot-password
            // branch sends none, so LoginActivity prefills the masked history number there.
            intent.putExtra("changeLogin", "LOGIN_GESTURE_PWD");
            startActivity(intent);// 跳转到登录页面//
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back never finishes this screen directly; a quick second press goes to the home screen.
        ToastDialog.onShowToast(this, 2001);
    }


    /**
     * 从SP中得到之前记住的登录信息
     * @return 手机号数据
     */
    private String getSavedPhone()
    {
        String returnStr = null;
        UserInfoCache cacheList = UserInfoCache.checkVersion();
        String currentType = UserPrefs.getInstance(this).getCurrent();
        // An empty current value means there is no saved phone, so null is returned.
        if (!currentType.equals(""))
        {
            // The first 128 characters of the current value are the cache key, and the cache must
            // hold an entry for that key.
            returnStr = ((UserInfo) cacheList.get(currentType.substring(0, 128))).getUserName();
        }

        return returnStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results are ignored.
        if (5567 == requestCode && RESULT_OK == resultCode)
        { // 成功后结束并返回结果
            finishWithResult();
        }
    }

    /**
     * 修改成功后触发
     */
    public void finishWithResult()
    {
        LockManager.getInstance().scheduleLock();
        setResult(RESULT_OK);
        finish();
    }
}
