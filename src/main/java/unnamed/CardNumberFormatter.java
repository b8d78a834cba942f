/*
 * Regroups digits typed into a bank card field as blocks of four separated by spaces, such as
 * "1234 5678 9012". beforeTextChanged records the old length and counts the old spaces.
 * onTextChanged copies the new text into the buffer and decides whether to reformat.
 * afterTextChanged then strips and reinserts the spaces, moves the cursor past any added space,
 * and writes the result back.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valnolor.wallet.bank.BindCardActivity;
import com.valnolor.wallet.customview.CEditText;

public class CardNumberFormatter implements TextWatcher {

    final BindCardActivity activity;
    final CEditText editText;
    int previousLength;
    int currentLength;
    /**
     * Set by onTextChanged and cleared once afterTextChanged has written the text back. If setText
     * re-enters this watcher, the nested onTextChanged sees formatting still true and clears it,
     * so the nested afterTextChanged does nothing.
     */
    boolean formatting;
    int cursorPosition;
    private StringBuffer buffer;
    private char[] chars;
    int spaceCount;

    public CardNumberFormatter(BindCardActivity activity, CEditText editText) {
        this.activity = activity;
        this.editText = editText;

        this.previousLength = 0;
        this.currentLength = 0;
        this.formatting = false;
        this.cursorPosition = 0;
        this.buffer = new StringBuffer();
        this.spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        previousLength = s.length();
        if(buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for(int index = 0; index < s.length(); index++) {
            if(s.charAt(index) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        currentLength = s.length();
        buffer.append(s.toString());

        // Text of three characters or fewer is never reformatted, and a change that keeps the
        // length the same is skipped.
        if(currentLength != previousLength && currentLength > 3 && !formatting){
            formatting = true;
        } else {
            formatting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(formatting){
            cursorPosition = editText.getSelectionEnd();
            //先删除空格
            for(int index = 0; index < buffer.length(); ) {
                if(buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }
            int spaceCount = 0;
            for(int index = 0; index < buffer.length(); index++) {
                // Inserting at index 4 shifts the later digits, so the next break falls at 9, then
                // 14. Eight digits give "1234 5678" and nine give "1234 5678 9", never a trailing
                // space. Breaks stop after the seventh one, at index 34.
                if(index == 4 || index == 9 || index == 14 || index == 19
                        || index == 24 || index == 29 || index == 34) {
                    buffer.insert(index, ' ');
                    spaceCount++;
                }
            }

            // Compares new spaces with old. Typing "5" after "1234" gives "1234 5", one space
            // against zero, so the cursor moves from 5 to 6.
            if(spaceCount > this.spaceCount) {
                cursorPosition += spaceCount - this.spaceCount;
            }

            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();
            // Deleting the last digit of "1234 5" leaves "1234" with the cursor at 5, which this
            // clamps to 4.
            if(cursorPosition > str.length()) {
                cursorPosition = str.length();
            } else if(cursorPosition < 0) {
                cursorPosition = 0;
            }
            editText.setText(str);
            Selection.setSelection(editText.getEditableText(), cursorPosition);
            formatting = false;
        }
    }
}
