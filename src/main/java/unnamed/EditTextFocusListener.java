/*
 * Focus listener for a CEditText that switches its input layout background between the focused and
 * normal drawables, then forwards the event to any registered focus listener.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.customview.CEditText;

public class EditTextFocusListener implements View.OnFocusChangeListener {

	final CEditText editText;

	public EditTextFocusListener(CEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A disabled field keeps its current background, but the outer focus listener is still
		// called.
		if (editText.getEditText().isEnabled()) {
			if (hasFocus) {
				CEditText.getInputLayout(editText).setBackground(CEditText.getFocusedBackground(editText));
			} else {
				CEditText.getInputLayout(editText).setBackground(CEditText.getNormalBackground(editText));
			}
		}

		if (CEditText.getOnFocusListener(editText) != null) {
			CEditText.getOnFocusListener(editText).onFocusChange(v, hasFocus);
		}
	}
}
