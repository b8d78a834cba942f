/*
 * Click listener for the IndexActivity screen that opens PersonalActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.personal.PersonalActivity;

public class OpenPersonalListener implements View.OnClickListener {
    final IndexActivity activity;

    public OpenPersonalListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalActivity.class);
        activity.startActivity(intent);
    }
}
