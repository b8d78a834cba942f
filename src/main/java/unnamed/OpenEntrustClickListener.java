package unnamed;

import android.view.View;

import com.valnolor.wallet.entrust.OpenEntrustActivity;

public class OpenEntrustClickListener implements View.OnClickListener {
    final OpenEntrustActivity activity;

    public OpenEntrustClickListener(OpenEntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click finishes the screen with the activity's cancel result.
        activity.finishWithResult(OpenEntrustActivity.getCancelResult(activity));
    }
}
