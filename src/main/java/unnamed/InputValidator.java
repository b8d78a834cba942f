/*
 * Static input checks. Phone and ID numbers get boolean checks. The pay-password checks return the
 * string "true" on success, or otherwise a prompt message to show.
 */
package unnamed;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

	/**
	 * 输入的手机号码是否合法
	 */
	public static boolean isValidPhone(String phone) {
		if (phone != null && !"".equals(phone)) {
			// Matches exactly 11 digits whose first digit is 1.
			Pattern pattern = Pattern.compile("^([1])([0-9]{10})$");
			Matcher matcher = pattern.matcher(phone);
			return matcher.matches();
		} else
			return false;
	}

	/**
	 * 输入的支付密码是否合法 true表示合法，其他的是提示信息
	 */
	public static String validatePayPwd(String pwd) {
		if (pwd != null && !"".equals(pwd)) {
			if (pwd == null || "".equals(pwd)) {
				return "请填写支付密码";
			} else {

				if (pwd.length() < 8) {
					return "密码只能是8-16位字母、数字和字符，请检查并重新输入";
				}

				if (pwd.length() > 16) {
					return "支付密码最多支持16个字符！";
				}

				try {
					// The byte and char counts differ only when some char needs more than one
					// UTF-8 byte, so only ASCII characters pass.
					if (pwd.getBytes("UTF-8").length != pwd.length()) {
						return "密码只能是8-16位字母、数字和字符，请检查并重新输入";
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Reached only with a non-empty string, which isAllSameChar requires.
				if (isAllSameChar(pwd)) {
					if (Character.isDigit(pwd.charAt(0))) {
						return "为了您的账户安全，支付密码请勿设置相同字符";
					} else {
						return "为了您的账户安全，支付密码请勿设置相同字符";
					}
				} else {
					return "true";
				}
			}
		} else
			return "请填写支付密码";
	}

	/**
	 * 输入的支付密码是否合法 校验修改密码的密码的合法性 true表示合法，其他的是提示信息，要求8到20位，且至少包含数字、字母、符号中的两类
	 */
	public static String validatePayPwdStrict(String pwd) {
		if (pwd != null && !"".equals(pwd)) {
			if (pwd.length() < 8) {
				return "密码只能是8-20位字母、数字和字符，请检查并重新输入";
			}

			if (pwd.length() > 20) {
				return "支付密码最多支持20个字符！";
			}

			try {
				if (pwd.getBytes("UTF-8").length != pwd.length()) {
					return "密码只能是8-16位字母、数字和字符，请检查并重新输入";
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			int counts = 0;

			// Counts which of digits, letters and the listed symbols appear. For example,
			// "abcd1234" scores 2 and passes, while "abcdefgh" scores 1 and gets the resource
			// warning.
			if ((Pattern.compile(".*\\d+.*").matcher(pwd)).matches())
				counts = 1;
			if ((Pattern.compile(".*[a-zA-Z]+.*").matcher(pwd)).matches())
				counts++;

			if ((Pattern.compile(".*[`~!@#$%^&*()+=|{}':;',\"\\[\\].\\\\<>/\\-_?~]+.*").matcher(pwd)).matches())
				counts++;

			if (counts < 2) {
				return App.instance().getString(R.string.pwd_verify_warning);
			}

			return "true";
		} else
			return "请填写支付密码";
	}

	public static boolean isAllSameChar(String str) {
		boolean result = false;

		// Throws on an empty string, so callers must check for emptiness first. A one-character
		// string returns true.
		char oneChar = str.charAt(0);

		for (int i = 0; i < str.length(); i++)
			if (oneChar != str.charAt(i)) {
				result = false;
				break;
			} else
				result = true;
		return result;
	}

	/**
	 * 输入的证件号码是否合法
	 */
	public static boolean isValidIdCard(String credentialsNo) {
		// Accepts 18 digits, or 17 digits followed by X or x. A null argument throws.
		Pattern p = Pattern.compile("^(\\d{18}$|^\\d{17}(\\d|X|x))$");
		Matcher m = p.matcher(credentialsNo);
		return m.matches();
	}
}
