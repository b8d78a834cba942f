/*
 * Click handler for a CEditText clear button: it empties the inner edit text, gives focus back to
 * it, then notifies the clear listener if one is registered.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.customview.CEditText;

public class ClearTextClickListener implements View.OnClickListener {

	final CEditText editText;

	public ClearTextClickListener(CEditText editText) {
		this.editText = editText;
	}

	@Override public void onClick(View v) {
		editText.getEditText().setText("");
		editText.getEditText().requestFocus();
		if (CEditText.getOnClearListener(editText) != null) {
			CEditText.getOnClearListener(editText).onClear();
		}
	}
}
