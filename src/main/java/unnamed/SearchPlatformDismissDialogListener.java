/*
 * Another search-screen dialog handler: the OK button dismisses the stored dialog and nothing
 * else, and the Cancel button does nothing at all.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.SearchPlatformActivity;

public class SearchPlatformDismissDialogListener implements CWDialog.ClickDialog {

	final SearchPlatformActivity activity;
	final CWDialog dialog;

	public SearchPlatformDismissDialogListener(SearchPlatformActivity a,
			CWDialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void OkClick() {
		dialog.dismiss();
	}

	@Override
	public void CancelClick() {
	}

}
