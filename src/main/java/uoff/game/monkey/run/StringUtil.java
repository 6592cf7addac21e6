/*
 * Two string helpers: a split on a literal separator, so characters such as '|' or '.' are not
 * read as regex, and a lenient int parse.
 */
package uoff.game.monkey.run;

import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * 按分隔符（字面文本）切分字符串；text为null时返回null
	 */
	public static String[] split(String text, String separator) {
		if (text == null) {
			return null;
		}
		// String.split drops trailing empty parts, so "a:b::" split on ":" gives two items, while
		// empty parts in the middle are kept.
		return text.split(Pattern.quote(separator));
	}

	/**
	 * 字符串转整数，不是数字时返回默认值
	 */
	public static int convertInt(String text, int defaultValue) {
		try {
			// Surrounding spaces are allowed, so " 12 " gives 12; a null text throws here and the
			// catch turns that into the default.
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
