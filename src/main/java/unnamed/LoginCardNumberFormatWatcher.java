/*
 * Keeps a card-number field spaced into groups of 6, 8 and 4 characters while it is edited.
 * beforeTextChanged empties the shared buffer and counts the old spaces. onTextChanged fills the
 * buffer with the new text and sets the formatting flag. afterTextChanged then rebuilds the spaced
 * text, writes it back and places the cursor.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.raltator.login.LoginPlatformActivity;

public class LoginCardNumberFormatWatcher implements TextWatcher {
	
	final LoginPlatformActivity activity;
	final CEditText editText;
	int previousLength;
	int newLength;
	boolean formatting;
	int cursorPos;
	private StringBuffer digits;
	private char[] charBuffer;
	int spaceCount;
	
	public LoginCardNumberFormatWatcher(LoginPlatformActivity a, CEditText editText){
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
	public void afterTextChanged(Editable arg0) {
		
		if(formatting){
			cursorPos = editText.getSelectionEnd();
			for(int i = 0; i < digits.length();){
				if(digits.charAt(i) == ' '){
					digits.deleteCharAt(i);
				}else{
					i++;
				}
			}
			
			int changedSpaceCount = 0;
			for(int i =0; i < digits.length(); i++){
				// The buffer grows as each space goes in, so 110101199001011234 becomes 110101
				// 19900101 1234; index 20 is reached only with 19 or more digits.
				if(i == 6 || i==15 || i == 20){
					digits.insert(i, ' ');
					changedSpaceCount++;
				}
			}
			if(changedSpaceCount > spaceCount){
				cursorPos = cursorPos +changedSpaceCount - spaceCount;
			}
			charBuffer = new char[digits.length()]; 
			digits.getChars(0, digits.length(), charBuffer, 0);
			String result = digits.toString();
			// Example: deleting 7 from 123456 7 leaves the cursor at 7 in the 6-character 123456,
			// so it is clamped to 6.
			if(cursorPos > result.length()){
				cursorPos = result.length();
			}else if(cursorPos < 0){
				cursorPos = 0;
			}
			editText.getEditableText().replace(0, editText.getText().length(), result);
			Selection.setSelection(editText.getEditableText(), cursorPos);
			formatting = false;
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		previousLength = s.length();
		if(digits.length() > 0){
			digits.delete(0, digits.length());
		}
		spaceCount = 0;
		for(int i = 0; i< s.length(); i++){
			if(s.charAt(i) == ' '){
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		newLength = s.length();
		digits.append(s.toString());
        // Writing back in afterTextChanged re-enters these callbacks while the flag is still true,
        // so the nested pass clears the flag and skips formatting instead of recursing.
        if(newLength != previousLength && newLength > 3 && !formatting){
        	formatting = true;
        }else{
        	formatting = false;
        }
	}


}
