/*
 * Reformats the phone number field into 3-4-4 groups separated by spaces while the user types, and
 * moves the cursor past any added spaces. For each edit the three callbacks run in order.
 * beforeTextChanged clears the buffer and counts the existing spaces. onTextChanged copies the new
 * text and decides whether to format. afterTextChanged rewrites the field.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.mobile.ChangeMobileNumberActivity;

public class PhoneNumberFormatWatcher implements TextWatcher {

    final ChangeMobileNumberActivity activity;
    final CEditText editText;
    int lengthBefore;
    int lengthAfter;
    /**
     * Set when the current edit should be reformatted. It stays true while setText rewrites the
     * field, so the nested callbacks that rewrite triggers skip formatting.
     */
    boolean formatting;
    int cursorPos;
    private StringBuffer buffer;
    private char[] chars;
    int spaceCount;

    public PhoneNumberFormatWatcher(ChangeMobileNumberActivity activity, CEditText editText) {
        this.activity = activity;
        this.editText = editText;

        lengthBefore = 0;
        lengthAfter = 0;
        formatting = false;
        cursorPos = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        lengthBefore = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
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
        lengthAfter = s.length();
        buffer.append(s.toString());
        // Text of three characters or fewer, or an edit that keeps the length, is left as typed.
        // If a rewrite is already in progress, this flips the flag to false.
        if (lengthAfter != lengthBefore && lengthAfter > 3 && !formatting) {
            formatting = true;
        } else {
            formatting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            cursorPos = editText.getSelectionEnd();

            /* 手机号内去掉空格 */
            for (int i = 0; i < buffer.length(); ) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                    continue;
                }
                i++;
            }
            /* 格式化手机号 */
            int spaceTimes = 0;
            for (int i = 0; i < buffer.length(); i++) {
                // Spaces go in at index 3 and then at index 8 of the growing buffer, so
                // 13812345678 becomes 138 1234 5678.
                if (i == 3 || i == 8) {
                    buffer.insert(i, ' ');
                    spaceTimes++;
                }
            }
            /* 光标位置 */
            if (spaceTimes > spaceCount) {
                cursorPos = cursorPos + spaceTimes - spaceCount;
            }

            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();
            /* 设置光标位置 */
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
