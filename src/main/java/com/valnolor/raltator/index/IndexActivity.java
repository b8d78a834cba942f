/*
 * Home screen shown after login. Each time it resumes it fetches user info behind a wait dialog,
 * and responseSucc writes the related partner count into accountNum. Tapping the account icon or
 * the relate row opens RelateIDActivity, and back presses follow ToastDialog's press-twice rule.
 * When started with lockStatus "LOGIN_GESTURE_PWD" and backStatus RESULT_OK, it shows a centred
 * success toast with an icon.
 */
package com.valnolor.raltator.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.ToastDialog;
import com.valnolor.raltator.index.model.GetUserInfoRequest;
import com.valnolor.raltator.index.model.GetUserInfoResponse;
import com.valnolor.raltator.relateaccount.RelateIDActivity;

import unnamed.ApiAction;
import unnamed.OpenPersonalListener;

/**
 * 首页
 */
public class IndexActivity extends BaseActivityW implements View.OnClickListener
{
    private CTitle title;
    private ImageView accountIcon;
    private TextView accountNum;
    private RelativeLayout relateLayout;

    private String lockStatus;
    private int backStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity);
        lockStatus = getIntent().getStringExtra("lockStatus");
        // Defaults to 0, which differs from RESULT_OK (-1), so a missing extra never triggers the
        // success toast.
        backStatus = getIntent().getIntExtra("backStatus", 0);
        title = (CTitle) findViewById(R.id.title);
        title.setCenterTextStyle(R.style.w_font_white_17);
        title.setLeftBtnListener(new OpenPersonalListener(this));
        initViews();

        if ("LOGIN_GESTURE_PWD".equals(lockStatus) && backStatus == RESULT_OK)
        {
            showCustomToast("设置成功");
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, not only the first, so the count is fetched again after returning
        // from RelateIDActivity.
        requestUserInfo();
    }

    private void requestUserInfo()
    {
        showWaitDialog("");
        new GetUserInfoRequest(new GetUserInfoResponse(this)).doRequest();
    }

    private void initViews()
    {
        accountIcon = (ImageView) findViewById(R.id.accountIcon);
        accountIcon.setOnClickListener(this);
        accountNum = (TextView) findViewById(R.id.accountNum);
        relateLayout = (RelativeLayout) findViewById(R.id.relateLayout);
        relateLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.accountIcon || v.getId() == R.id.relateLayout)
        {
            startActivity(new Intent(this, RelateIDActivity.class));
        }
    }

    @Override
    public void responseSucc(String action, Object data, int statusCode, String headers)
    {
        super.responseSucc(action, data, statusCode, headers);
        // The wait dialog is hidden for any action, after super has handled the reply.
        hideWaitDialog();
        if (ApiAction.GETUSERINFO.getAction().equals(action))
        {
            GetUserInfoResponse response = (GetUserInfoResponse) data;
            // Example: relatedPartnerNum "3" is shown as "3个"; a null value is shown as "null个" by
            // string concatenation.
            accountNum.setText(response.body.data.relatedPartnerNum + "个");
        }
    }

    /**
     * 带图标的居中提示
     * @param msg
     *            填写自定义的信息
     */
    public void showCustomToast(String msg)
    {
        Toast toast = SingletonToast.getInstance().createToast(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The c_toast view is a LinearLayout; index 0 puts the icon before
        // the message text.
        LinearLayout toastView = (LinearLayout) toast.getView();
        ImageView imageCodeProject = new ImageView(getApplicationContext());
        imageCodeProject.setImageResource(R.drawable.toast_icon);
        toastView.addView(imageCodeProject, 0);
        toast.show();
    }

    @Override
    public void onBackPressed()
    {
        // The override never calls super, so back never finishes this screen; 2001 lets a quick
        // second press go to the home screen.
        ToastDialog.onShowToast(this, 2001);
    }
}
