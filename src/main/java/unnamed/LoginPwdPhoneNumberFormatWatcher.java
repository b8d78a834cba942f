/*
 * Formats a phone number field as groups of three, four and four digits while the user types.
 * beforeTextChanged records the old length and counts its spaces; onTextChanged copies the new
 * text into digitsBuffer and decides whether to format; afterTextChanged strips all spaces,
 * inserts them again at fixed positions, writes the text back and moves the cursor past any spaces
 * that were added.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

public class LoginPwdPhoneNumberFormatWatcher implements TextWatcher {

    final LoginPwdSmsCodeActivity activity;
    final CEditText text;
    int previousLength;
    int currentLength;
    boolean needsFormat;
    int cursorPosition;
    private StringBuffer digitsBuffer;
    private char[] chars;

    int spaceCount;

    public LoginPwdPhoneNumberFormatWatcher(LoginPwdSmsCodeActivity activity, CEditText editText) {
        this.activity = activity;
        this.text = editText;
        previousLength = 0;
        currentLength = 0;
        needsFormat = false;
        cursorPosition = 0;

        digitsBuffer = new StringBuffer();

        spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.length();

        if (digitsBuffer.length() > 0)
            digitsBuffer.delete(0, digitsBuffer.length());

        spaceCount = 0;
        for (int i=0; i<s.length(); i++)
            if (' ' == s.charAt(i))
                spaceCount++;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        digitsBuffer.append(s.toString());

        // Formats only when the length changed and exceeds three characters. The !needsFormat test
        // stops recursion: setText in afterTextChanged runs the watcher again while needsFormat is
        // still true, so this branch sets it false and the nested afterTextChanged does nothing.
        if (currentLength != previousLength && currentLength > 3 && !needsFormat)
            needsFormat = true;
        else
            needsFormat = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (needsFormat) {
            cursorPosition = text.getSelectionEnd();

            int i1 = 0;
            // Removes every space; the index advances only when no character was deleted, so
            // adjacent spaces are all removed.
            while(i1 < digitsBuffer.length()) {
                if (' ' == digitsBuffer.charAt(i1))
                    digitsBuffer.deleteCharAt(i1);
                else
                    i1++;
            }

            int spaceCount = 0;
            for (int i2=0; i2<digitsBuffer.length(); i2++) {
                // Spaces go before the fourth and eighth digits. The loop bound grows with each
                // insert, so 11 digits such as "12345678901" become "123 4567 8901".
                if (3 == i2 || 8 == i2) {
                    digitsBuffer.insert(i2, ' ');
                    spaceCount++;
                }
            }

            // Compares the spaces just inserted with the field counted before the edit: typing "4"
            // after "123" gives one new space, so the cursor moves from 4 to 5, behind "123 4".
            if (spaceCount > this.spaceCount)
                cursorPosition += spaceCount - this.spaceCount;

            chars = new char[digitsBuffer.length()];
            digitsBuffer.getChars(0, digitsBuffer.length(), chars, 0);
            String number = digitsBuffer.toString();

            // Clamped to the new length so setSelection always gets a valid index.
            if (cursorPosition > number.length())
                cursorPosition = number.length();
            else if (cursorPosition < 0)
                cursorPosition = 0;

            text.setText(number);
            Selection.setSelection(text.getEditableText(), cursorPosition);

            needsFormat = false;
        }
    }
}
