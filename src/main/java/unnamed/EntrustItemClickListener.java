/*
 * Item click listener for the entrust-way selection list. It keeps that screen's activity in a
 * field that the constructor sets once.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnolor.wallet.pwd.SelectEntrustWayAcivity;

public class EntrustItemClickListener implements AdapterView.OnItemClickListener {
    final SelectEntrustWayAcivity activity;

    public EntrustItemClickListener(SelectEntrustWayAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
