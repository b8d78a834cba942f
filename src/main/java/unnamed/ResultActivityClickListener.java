/*
 * Sets the result activity's cancel-auto-jump flag, then jumps to the relate detail screen at
 * once. The flag is set first so it is already in place when the jump runs.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.relateaccount.RelateAccountResultActivity;

public class ResultActivityClickListener implements View.OnClickListener {
    final RelateAccountResultActivity activity;

    public ResultActivityClickListener(RelateAccountResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RelateAccountResultActivity.setCancelAutoJump(activity, true);
        RelateAccountResultActivity.callJumpToRelateDetail(activity);
    }
}
