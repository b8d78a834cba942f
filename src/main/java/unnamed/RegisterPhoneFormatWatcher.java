/*
 * Groups a phone number as 3-4-4 while it is typed. beforeTextChanged counts the old spaces and
 * empties the buffer. onTextChanged copies the new text and decides whether to format.
 * afterTextChanged strips and reinserts the spaces, replaces the text and restores the cursor.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.raltator.login.RegisterActivity;

public class RegisterPhoneFormatWatcher implements TextWatcher {

	final RegisterActivity activity;
	final CEditText editText;
	int previousLength;
	int newLength;
	boolean formatting;
	int cursorPos;
	private StringBuffer digits;
	private char[] charBuffer;

	public RegisterPhoneFormatWatcher(RegisterActivity a, CEditText editText) {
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
				// Index 8 is tested after the first space is in, so 13812345678 becomes 138
				// 12345678 and then 138 1234 5678. Any digits past the 11th stay in the last
				// group.
				if (i == 3 || i == 8) {
					digits.insert(i, ' ');
					changedSpaceCount++;
				}

			}
			// Typing the 4th digit after 138 gives 1381 with the cursor at 4 and no old spaces;
			// one space is added, so the cursor moves to 5 in 138 1.
			if (changedSpaceCount > spaceCount) {
				cursorPos = cursorPos + changedSpaceCount - spaceCount;
			}
			charBuffer = new char[digits.length()];
			digits.getChars(0, digits.length(), charBuffer, 0);
			String result = digits.toString();
			// Deleting the 1 from 138 1 leaves 138 and a space; that strips to 138 while the
			// cursor is at 4, so it is clamped to 3.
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
	 * Spaces in the text before the edit, compared in afterTextChanged with the number of spaces
	 * just inserted.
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
		// setText in afterTextChanged fires these callbacks again while the flag is true, so the
		// nested call resets it and that pass skips formatting.
		if (newLength != previousLength && newLength > 3 && !formatting) {
			formatting = true;
		} else {
			formatting = false;
		}
	}

}
