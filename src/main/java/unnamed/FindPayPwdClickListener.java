/*
 * On click, navigates back from the find-and-set pay-password screen, passing the class name
 * stored on that activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.password.FindSetPayPwdActivity;

public class FindPayPwdClickListener implements View.OnClickListener {

    final FindSetPayPwdActivity activity;

    public FindPayPwdClickListener(FindSetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FindSetPayPwdActivity.navigateBack(activity, FindSetPayPwdActivity.getClassName(activity));
    }

}
