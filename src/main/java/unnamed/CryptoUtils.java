/*
 * Static string helpers: a character substitution followed by a position swap, a sorted key=value
 * query string, and a hex MD5 of text joined with a key.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;

public class CryptoUtils {
	static public String transformCode(String str) {
		// 置换
		str = str.toUpperCase();

		char[] array = str.toCharArray();
		int length = array.length;
		char[] array1 = new char[length];
		// Digits move up by 51, A–F move up by 3 and G–Z move down by 1. Any other character is
		// left as the char default of 0 in array1.
		for (int i = 0; i < array1.length; i++) {
			if (array[i] >= 0x30 && array[i] <= 0x39)
				array1[i] = (char) (array[i] + 51);
			else if (array[i] >= 0x41 && array[i] <= 0x46)
				array1[i] = (char) (array[i] + 3);
			else if (array[i] >= 0x47 && array[i] <= 0x5A)
				array1[i] = (char) (array[i] - 1);
		}

		// Strings shorter than three keep their order. Otherwise positions 0, 1 and 2 swap with
		// the last, third-from-last and second-from-last; for example, "ABCD" maps to "DEFG", then
		// swaps to "GEFD".
		if (length >= 3) {
			char ex = array1[0];
			array1[0] = array1[length - 1];
			array1[length - 1] = ex;

			ex = array1[1];
			array1[1] = array1[length - 3];
			array1[length - 3] = ex;

			ex = array1[2];
			array1[2] = array1[length - 2];
			array1[length - 2] = ex;
		}

		String result = new String(array1);

		return result;
	}

	public static String buildQueryString(HashMap<String, String> params) {
		String[] keys = params.keySet().toArray(new String[0]);
		// Sorting the keys makes the output independent of map order; for example, {b=2, a=1}
		// gives "a=1&b=2". Values are not encoded, and an empty map gives "".
		Arrays.sort(keys);

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < keys.length; i++) {
			sb.append(keys[i]).append("=").append(params.get(keys[i]));
			if (i < keys.length - 1) {
				sb.append("&");
			}
		}

		return sb.toString();
	}

	public static String md5Hex(String md5, String signkey) {
		MessageDigest algorithm = null;
		String data = md5 + signkey;

		try {
			algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(data.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException nsae) {
			System.out.println("NoSuchAlgorithmException caught!");
			// Ends the whole process if the runtime has no MD5 implementation.
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		byte[] messageDigest = algorithm.digest();
		StringBuffer hexString = new StringBuffer();
		// Each byte becomes two lowercase hex digits, zero-padded, so the 16-byte digest yields 32
		// characters.
		for (int i = 0; i < messageDigest.length; i++) {
			if (Integer.toHexString(0xFF & messageDigest[i]).length() == 1)
				hexString.append("0").append(Integer.toHexString(0xFF & messageDigest[i]));
			else
				hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
		}
		return hexString.toString();
	}
}
