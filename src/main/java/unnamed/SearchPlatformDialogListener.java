/*
 * Dialog handler for the platform search screen: OK closes the dialog it was given, and Cancel has
 * no effect.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.SearchPlatformActivity;

public class SearchPlatformDialogListener implements CWDialog.ClickDialog {

	final SearchPlatformActivity activity;
	final CWDialog dialog;

	public SearchPlatformDialogListener(SearchPlatformActivity a, CWDialog d) {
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
