package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.withdraw.WithDrawAddBankCardActivity;

/**
 * Formats a bank card number as it is typed into groups of four digits separated by single spaces,
 * for example "123456789" becomes "1234 5678 9".
 */
public class BankCardNumberWatcher implements TextWatcher {


	int beforeLength = 0, afterLength = 0;// 改变前的长度 改变后的长度
	/**
	 * Set in onTextChanged when the length changed and is more than 3, and only acted on in
	 * afterTextChanged.
	 */
	boolean formatPending = false;
	// 文本格式化标记

	int cursorPos = 0;// 光标的位置
	private char[] chars;
	// 字符数组

	final CEditText editText;
	final WithDrawAddBankCardActivity activity;
	
	/**
	 * Holds the full text from onTextChanged, so beforeTextChanged has to empty it first or each
	 * edit would be appended to the last.
	 */
	private StringBuffer digits ;
	// 文本缓存，格式化时去除并重新插入空格

	int spaceCount = 0;
	// 初始空格数

	public BankCardNumberWatcher(final WithDrawAddBankCardActivity activity,CEditText editText) {
		this.activity = activity;
		this.editText=editText;
		beforeLength = 0;
		afterLength = 0;
		formatPending = false;
		cursorPos = 0;
		digits = new StringBuffer();
		spaceCount = 0;
	}

	/**
	 * 改变前
	 * 
	 * @param s
	 *            字符对象
	 * @param start
	 *            开始位置 从0开始
	 * @param count
	 *            将被替换的字符数
	 * @param after
	 *            新字符数
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// 改变前先从编辑框中拿到总长度
		beforeLength = s.length();

		// 清空缓存digits
		if (digits.length() > 0) {
			digits.delete(0, digits.length());
		}

		// 获得空格的数量
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ')
				spaceCount++;
		}
	}

	/**
	 * 正在改变中
	 * 
	 * @param s
	 *            字符对象
	 * @param start
	 *            开始位置 从0开始
	 * @param before
	 *            被替换的字符数
	 * @param count
	 *            新字符数
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 改变后拿到最新的长度
		afterLength = s.length();

		// 将当前文本存入缓存
		digits.append(s.toString());

		// 格式化对象
		// 如果两个字符长度不相等
		if (afterLength != beforeLength) {
			// 且新的字符串大于3，且不是格式化自身触发的改变
			if (afterLength > 3 && !formatPending) {
				// 可以格式化
				formatPending = true;
			}else {
				// 不能格式化
				formatPending = false;
			}
		}
		else {
			// 不能格式化
			formatPending = false;
		}
	}

	/**
	 * 改变后
	 * 
	 * @param s
	 *            字符对象 全部
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// setText below triggers this watcher again. Because the flag is already true,
		// onTextChanged clears it, so that nested pass does not format again.
		if (formatPending) {
			// 得到编辑框中的光标位置
			cursorPos = editText.getSelectionEnd();
			// 遍历digits去除数字字符间的空格
			for (int i = 0; i < digits.length();) {
				if (digits.charAt(i) == ' ') {
					digits.deleteCharAt(i);
				} else {
					i++;
				}
			}

			// 格式化算法
			int newSpaceCount = 0;
			for (int i = 0; i < digits.length(); i++) {
				// These are the indexes after the earlier spaces are in place, so seven spaces at
				// most are added and anything past the 28th digit is not split.
				if (i == 4 || i == 9 || i == 14 || i == 19 ||i==24||i==29||i==34) {// 每4位数字后插入空格
					digits.insert(i, ' ');// 添加空格
					newSpaceCount++;// 添加空格数
				}
			}
			// 获得空格的长度之后算出要移动的光标位置
			if (newSpaceCount > spaceCount) {
				// The cursor only moves forward by the number of spaces added. On deletions it
				// keeps its position and is clamped below.
				cursorPos = cursorPos + ((newSpaceCount - spaceCount));
			}

			// 将缓存数字填入char数组中
			chars = new char[digits.length()];
			digits.getChars(0, digits.length(), chars, 0);

			// 然后装填入字符串用于setText内容
			String str = digits.toString();

			// 检测光标溢出
			if (cursorPos > str.length()) {
				cursorPos = str.length();
			} else if (cursorPos < 0) {
				cursorPos = 0;
			}

			editText.setText(str);

			// 设置光标位置
			Selection.setSelection(editText.getEditableText(), cursorPos);

			// Cleared so that the next edit is judged on its own.
			formatPending = false;
		}
	}

}
