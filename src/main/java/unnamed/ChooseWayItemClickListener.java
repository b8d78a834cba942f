/*
 * Item-click listener that stores the choose-way activity passed to its constructor; its
 * onItemClick leaves the list, the clicked row and the activity unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnolor.wallet.entrust.EntrustChooseWayActivity;

public class ChooseWayItemClickListener implements AdapterView.OnItemClickListener {

	final EntrustChooseWayActivity activity;

	public ChooseWayItemClickListener(EntrustChooseWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
