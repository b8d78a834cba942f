/*
 * A lazily built shared helper that holds one pinyin4j output format and turns text into pinyin
 * one char at a time.
 */
package unnamed;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells a name in pinyin through pinyin4j: each Chinese character becomes its first reading, in
 * lower case and without tone, and every other character stays as it is. "微博" gives "weibo".
 */
public class PinyinHelper {

	private static PinyinHelper instance;
	/**
	 * Configured once in the constructor and never changed afterwards, so the one instance can
	 * reuse it for every call.
	 */
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as the letter v, so the readings stay plain ASCII letters.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * synchronized so that two threads asking first cannot each build an instance.
	 */
	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	/**
	 * text must not be null, since toCharArray is called on it directly.
	 */
	public String toPinyin(String text) {
		StringBuilder pinyin = new StringBuilder();
		// Works per char, so a character outside the Basic Multilingual Plane is looked up as two
		// surrogate halves, and each is appended as it is.
		for (char c : text.toCharArray()) {
			String[] readings;
			try {
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				readings = null;
			}
			// pinyin4j gives null for a char that is not Chinese; a char with several readings
			// keeps only readings[0].
			if (readings == null || readings.length == 0) {
				pinyin.append(c);
			} else {
				pinyin.append(readings[0]);
			}
		}
		return pinyin.toString();
	}
}
