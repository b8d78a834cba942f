/*
 * Back handler for the CTitle bar: it finishes the hosting screen when the bar's context is an
 * Activity and otherwise does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.valnolor.wallet.customview.CTitle;

public class TitleBackClickListener implements View.OnClickListener {

	final CTitle titleBar;

	public TitleBackClickListener(CTitle titleBar) {
		this.titleBar = titleBar;
	}

	@Override public void onClick(View v) {
		if (titleBar.getContext() instanceof Activity) {
			((Activity) titleBar.getContext()).finish();
		}
	}
}
