/*
 * Text watcher that, after each edit, either shows the CEditText clear button and reports true to
 * the text-state listener, or hides it and reports false.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valnolor.wallet.customview.CEditText;

public class EditTextWatcher implements TextWatcher {

	final CEditText editText;

	public EditTextWatcher(CEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// All three must hold: the clear button is enabled, the field is enabled and the text is
		// non-empty. Deleting the last character therefore hides the button and reports false.
		if (editText.showClearButton && editText.getEditText().isEnabled() && editText.getEditText().getText().length() > 0) {
			editText.clearButton.setVisibility(View.VISIBLE);
			if (editText.textStateListener != null) {
				editText.textStateListener.onTextStateChanged(true);
			}
		} else {
			editText.clearButton.setVisibility(View.GONE);
			if (editText.textStateListener != null) {
				editText.textStateListener.onTextStateChanged(false);
			}
		}
	}
}
