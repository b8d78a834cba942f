/*
 * Text watcher for the phone field that regroups the digits as 3-4-4 with spaces, keeps the cursor
 * in place, and refreshes the next button after every change. beforeTextChanged counts the
 * existing spaces, and onTextChanged copies the new text into digitBuffer and decides whether to
 * format. afterTextChanged then rebuilds the text. Its own setText call re-enters all three
 * callbacks, and formatPending keeps that nested pass from formatting again.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.pwd.SetPwdPhoneActivity;

/**
 * 展示手机号时使用空格分隔
 * 输入后刷新下一步按钮状态
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    final SetPwdPhoneActivity activity;
    final CEditText editText;
    int beforeLength;
    int afterLength;
    boolean formatPending; // true => 需要格式化
    int cursorPosition; // 光标位置
    private StringBuffer digitBuffer; // 手机号缓存
    private char[] chars;
    int spaceCount;

    public PhoneNumberTextWatcher(SetPwdPhoneActivity activity, CEditText phoneInput) {
        this.activity = activity;
        this.editText = phoneInput;
        beforeLength = 0;
        afterLength = 0;
        formatPending = false;
        cursorPosition = 0;
        digitBuffer = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 记录输入前长度并清空 digitBuffer
        beforeLength = s.length();
        if (digitBuffer.length() > 0) {
            digitBuffer.delete(0, digitBuffer.length());
        }
        spaceCount = 0;
        // 统计输入框已有空格数，作为 afterTextChanged 中校验空格数变化依据
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) ==(' ')) {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        afterLength = s.length();
        // 长度变化且超过3位时需要格式化
        digitBuffer.append(s.toString());
        // formatPending is still true during the nested pass started by setText below. That pass
        // therefore takes the else branch, and the nested afterTextChanged only refreshes the
        // button.
        if (afterLength != beforeLength && afterLength > 3 && !formatPending) {
            formatPending = true;
            return;
        } else {
            formatPending = false;
            return;
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
        if (formatPending) {
            cursorPosition = editText.getSelectionEnd();
            // All spaces are stripped first, so the groups are rebuilt from digits alone, whatever
            // spacing the user typed or deleted.
            for (int i = 0; i < digitBuffer.length();) {
                if (digitBuffer.charAt(i)== ' ') {
                    digitBuffer.deleteCharAt(i);
                }else{
                    i++;
                }
            }

            int newSpacesCount = 0;
            int position = 0;
            // Spaces go at positions 3 and 8 of the growing buffer, so 12345678901 becomes 123
            // 4567 8901. A 3-digit value gets no trailing space, because the loop stops at its
            // length.
            while (position < digitBuffer.length()) {
                if (position == 3 || position == 8) {
                    digitBuffer.insert(position, ' ');
                    newSpacesCount++;
                }
                position++;
            }
            // The cursor moves right by the number of spaces added. For example, typing a 4th
            // digit after 123 gives 1 new space and 0 old ones, so the cursor goes from 4 to 5.
            if (newSpacesCount > spaceCount) {
                cursorPosition += newSpacesCount - spaceCount;
            }
            chars = new char[digitBuffer.length()];
            digitBuffer.getChars(0, digitBuffer.length(), chars, 0);
            String str = digitBuffer.toString();
            if (cursorPosition > str.length()) {
                cursorPosition = str.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }
            editText.setText(str);

            Selection.setSelection(editText.getEditableText(), cursorPosition);
            formatPending = false;
        }

        SetPwdPhoneActivity.refreshNextButton(activity);
    }
}
