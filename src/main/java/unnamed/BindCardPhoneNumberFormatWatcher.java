/*
 * Keeps an edit field's text split into space-separated digit groups while it is typed or edited.
 * The three TextWatcher callbacks share state in order. beforeTextChanged records the old length
 * and its spaces, and onTextChanged copies the new text and decides whether to format.
 * afterTextChanged strips and reinserts the spaces, writes the text back and moves the cursor. The
 * formatting flag also stops the nested callbacks from that write-back from formatting a second
 * time.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valnolor.wallet.bank.BindCardVerifyPhoneActivity;
import com.valnolor.wallet.customview.CEditText;

public class BindCardPhoneNumberFormatWatcher implements TextWatcher {

    final BindCardVerifyPhoneActivity activity;
    final CEditText editText;

    int lastLength;
    int newLength;

    boolean formatting;
    int cursorPos;

    private StringBuffer buffer;
    private char[] chars;

    int spaceCount;

    public BindCardPhoneNumberFormatWatcher(BindCardVerifyPhoneActivity activity,
                                 CEditText editText) {
        super();
        this.activity = activity;
        this.editText = editText;

        lastLength = 0;
        newLength = 0;

        formatting = false;
        cursorPos = 0;

        buffer = new StringBuffer();

        spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence chars, int start, int count,
                                  int after) {

        lastLength = chars.length();

        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < chars.length(); i++) {
            if (chars.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int before,
                              int count) {
        newLength = chars.length();

        buffer.append(chars.toString());

        // The flag flips instead of being set. In the nested pass from setText it is still true,
        // so it turns false there and nothing is formatted twice. Text of three characters or
        // fewer is never formatted.
        if (newLength != lastLength && newLength > 3) {
            if (formatting) {
                formatting = false;
            } else {
                formatting = true;
            }
        } else {
            formatting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            cursorPos = editText.getSelectionEnd();

            int index = 0;
            // Stripping first makes the result depend only on the digits. The index stays put
            // after a delete because the next character has shifted into it.
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }

            int count = 0;

            // Re-insert separators so the text reads as groups of 3, 4 and the rest.
            for (int i = 0; i < buffer.length(); i++) {
                if (i == 3 || i == 8) {
                    buffer.insert(i, ' ');
                    count++;
                } else {
                    continue;
                }
            }
            // Deleting the 5 from 123 4567 8 leaves 123 467 8 with the cursor at 5. Reformatted as
            // 123 4678, the text has one space against two before, so the cursor stays at 5,
            // between 4 and 6.
            if (count > spaceCount) {
                cursorPos += (count - spaceCount);
            }

            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();

            if (cursorPos > str.length()) {
                cursorPos = str.length();
            } else if (cursorPos < 0) {
                cursorPos = 0;
            }
            editText.setText(str);
            Selection.setSelection(editText.getEditableText(), cursorPos);

            formatting = false;
        }
    }

}
