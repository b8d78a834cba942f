/*
 * Reformats the login phone field into groups of 3, 4 and the rest by putting spaces after the
 * third and seventh digits. beforeTextChanged records the old length and its space count,
 * onTextChanged copies the new text into a buffer and decides whether to reformat, and
 * afterTextChanged strips and reinserts spaces, writes the text back and moves the cursor past any
 * added spaces. The changed flag also keeps the write-back from reformatting a second time.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.raltator.login.LoginActivity;

public class LoginPhoneNumberFormatWatcher implements TextWatcher {

    final LoginActivity activity;
    final CEditText text;

    int previousLength = 0;
    int currentLength = 0;
    boolean changed = false;
    int selectionEnd = 0;
    private char[] digits;
    /**
     * Holds the new text copied in onTextChanged; it is cleared at the start of each edit so it
     * never keeps characters from the previous one.
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * Spaces present before the edit, compared later with the spaces inserted to decide how far to
     * shift the cursor.
     */
    int spaceCount = 0;

    public LoginPhoneNumberFormatWatcher(LoginActivity activity, CEditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        previousLength = s.length();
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
        currentLength = s.length();
        buffer.append(s.toString());
        // Reformats only when the length changed and is above 3, so text of three or fewer
        // characters stays as typed. The else branch also clears the flag, which is what stops the
        // reformat in the nested callbacks fired by setText while changed is still true.
        if (currentLength != previousLength && currentLength > 3
                && !changed) {
            changed = true;
        } else {
            changed = false;
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (changed) {
            selectionEnd = text.getSelectionEnd();

            int index = 0;
            // Removes every space without advancing on a deletion, so runs of spaces are all
            // removed.
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }
            int count = 0;
            // Positions 3 and 8 count the space already inserted, so "13812345678" becomes "138
            // 12345678" and then "138 1234 5678". A buffer of exactly 3 or 7 digits never reaches
            // those positions, so no trailing space appears.
            for (index = 0; index < buffer.length(); index++) {
                if (index == 3 || index == 8) {
                    buffer.insert(index, ' ');
                    count++;
                }
            }

            // Typing the fourth digit turns "138" with no spaces into "138 1" with one space, so
            // the cursor moves from 4 to 5. On deletion the count drops and the cursor is left
            // alone.
            if (count > spaceCount) {
                selectionEnd += (count - spaceCount);
            }

            digits = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), digits, 0);
            String str = buffer.toString();
            if (selectionEnd > str.length()) {
                selectionEnd = str.length();
            } else if (selectionEnd < 0) {
                selectionEnd = 0;
            }
            // setText fires the watcher again, and the flag handling in onTextChanged turns that
            // nested pass into a no-op.
            text.setText(str);
            Editable etext = text.getEditableText();
            Selection.setSelection(etext, selectionEnd);
            changed = false;
        }

    }
}
