/*
 * Formats the wallet-info phone field as 3-4-4 as the user types. Before an edit, the old spaces
 * are counted and the buffer is reset. The new text is then buffered and flagged for formatting.
 * After the edit, the digits are respaced, written back with setText, and the cursor is restored
 * and clamped.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.raltator.login.WalletInfoActivity;

public class WalletInfoPhoneFormatWatcher implements TextWatcher {

	final WalletInfoActivity activity;
	final CEditText editText;
	int previousLength;
	int newLength;
	boolean formatting;
	int cursorPos;
	private StringBuffer digits;
	private char[] charBuffer;

	public WalletInfoPhoneFormatWatcher(WalletInfoActivity a, CEditText editText) {
		activity = a;
		this.editText = editText;
		previousLength = 0;
		newLength = 0;
		formatting = false;
		cursorPos = 0;
		digits = new StringBuffer();
		spaceCount = 0;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			cursorPos = editText.getSelectionEnd();
			// get digits only
			for (int i = 0; i < digits.length();) {
				if (digits.charAt(i) == ' ') {
					digits.deleteCharAt(i);
				} else {
					i++;
				}
			}

			int changedSpaceCount = 0;
			// insert spaces after the third and the seventh digit
			for (int i = 0; i < digits.length(); i++) {
				// For 15000002222, inserting at 3 gives 150 00002222, and index 8 then splits it
				// into 150 0000 2222.
				if (i == 3 || i == 8) {
					digits.insert(i, ' ');
					changedSpaceCount++;
				}

			}
			// Only added spaces shift the cursor: typing the 8th digit after 150 0000 gives 150
			// 00002 with the cursor at 9, which becomes 10 in 150 0000 2.
			if (changedSpaceCount > spaceCount) {
				cursorPos = cursorPos + changedSpaceCount - spaceCount;
			}
			charBuffer = new char[digits.length()];
			digits.getChars(0, digits.length(), charBuffer, 0);
			String result = digits.toString();
			// Removing a digit next to a space can leave the cursor beyond the rebuilt text, so it
			// is held within 0 and the length.
			if (cursorPos > result.length()) {
				cursorPos = result.length();
			} else if (cursorPos < 0) {
				cursorPos = 0;
			}
			editText.setText(result);
			Selection.setSelection(editText.getEditableText(), cursorPos);
			formatting = false;
		}

	}

	/**
	 * Spaces counted in the text before the edit.
	 */
	int spaceCount;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		previousLength = s.length();
		if (digits.length() > 0) {
			digits.delete(0, digits.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		newLength = s.length();
		digits.append(s.toString());
		// Text of 3 characters or fewer is never reformatted. The nested callbacks from setText
		// see the flag set, clear it and skip the rebuild, which stops a loop.
		if (newLength != previousLength && newLength > 3 && !formatting) {
			formatting = true;
		} else {
			formatting = false;
		}
	}

}
