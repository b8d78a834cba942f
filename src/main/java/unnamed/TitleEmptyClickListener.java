/*
 * Click listener holding a CTitle; its onClick body is empty, so a click has no effect.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.customview.CTitle;

public class TitleEmptyClickListener implements View.OnClickListener {

	final CTitle titleBar;

		public TitleEmptyClickListener(CTitle titleBar) {
			this.titleBar = titleBar;
		}

		@Override public void onClick(View v) {

		}
	}
