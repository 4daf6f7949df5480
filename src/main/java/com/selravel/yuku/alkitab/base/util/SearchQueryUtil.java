package com.selravel.yuku.alkitab.base.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchQueryUtil {
	/**
	 * Group 1 takes at most one plus sign, so in "++a" the second plus ends up in group 2. Group 2
	 * is a run of non-space characters in which a quoted span may contain spaces, so +"in the
	 * beginning" is one token.
	 */
	static Pattern queryTokenPattern = Pattern.compile("(\\+?)((?:\".*?\"|\\S)+)");
	/**
	 * A word is a run of letters, apostrophes and hyphens.
	 */
	static Pattern wordPattern = Pattern.compile("[\\p{javaLetter}'-]+");

	/**
	 * This method is to know if a word should be put in quotes or not in search box.
	 * A single leading plus sign is ignored; after it, any character that is not a letter
	 * (except ' and - that are neither the first nor the last character) makes it a non word.
	 *
	 * @return true if key contains characters considered as non words
	 */
	static boolean hasNonWordChars(String key) {
		// Only one leading plus is skipped, so "++a" has a non-word char.
		int startI = hasPlusPrefix(key) ? 1 : 0;
		int len = key.length();
		for (int i = startI; i < len; i++) {
			char c = key.charAt(i);
			if (Character.isLetter(c)) continue;
			// Hyphens and apostrophes count only inside a word, so "don't" is a word but "-ab" and
			// "ab-" are not.
			if ((c == '-' || c == '\'') && i > startI && i < len - 1) continue;
			return true;
		}
		return false;
	}

	/**
	 * This method will check if the key contains prefix plus sign to indicate it should be an AND search instead of the default OR search.
	 *
	 * @return true if it contains plus sign at the beginning, false if not.
	 */
	public static boolean hasPlusPrefix(String key) {
		return key.startsWith("+");
	}

	/**
	 * @return the key with all plus signs at the beginning stripped, or the key itself if it has none.
	 */
	public static String stripPlusPrefix(String key) {
		int i;
		int len = key.length();
		for (i = 0; i < len; i++) {
			char c = key.charAt(i);
			if (c == '+') continue;
			break;
		}
		// Without a leading plus, the same instance is returned. "++" becomes "".
		if (i == 0) return key;

		return key.substring(i);
	}

	/**
	 * Parse search query
	 *
	 * @return a list of tokens which are:
	 * <ul><li>words that are not preceded with plus signs (kept as they are, quotations removed)</li>
	 * <li>words or phrases that are preceded with plus signs (leading plus signs collapsed to one, quotations removed)</li>
	 * <li>phrases that are not preceded with plus signs (quotations removed and a plus sign added)</li></ul>
	 */
	@NonNull
	public static String[] parseSearchQuery(String rawQuery) {
		List<String> rawQueryTokens = new ArrayList<>();
		// Convert input query to lowercase.
		final Matcher m = queryTokenPattern.matcher(rawQuery.toLowerCase(Locale.getDefault()));
		while (m.find()) {
			rawQueryTokens.add(m.group(1) + m.group(2));
		}

		final List<String> queryTokens = new ArrayList<>(rawQueryTokens.size());
		for (final String rawQueryToken : rawQueryTokens) {
			if (SearchQueryUtil.hasPlusPrefix(rawQueryToken)) {
				final String strippedQueryToken = SearchQueryUtil.stripPlusPrefix(rawQueryToken);
				// A bare "+" or "++" yields no token.
				if (strippedQueryToken.length() > 0) {
					queryTokens.add("+" + strippedQueryToken.replace("\"", ""));
				}
			} else if (rawQueryToken.length() > 2 && rawQueryToken.startsWith("\"") && rawQueryToken.endsWith("\"")) {
				// the token is a phrase
				queryTokens.add("+" + rawQueryToken.replace("\"", ""));
			} else {
				// Stray quotes are dropped, e.g. ab"c becomes abc.
				queryTokens.add(rawQueryToken.replace("\"", ""));
			}
		}
		return queryTokens.toArray(new String[queryTokens.size()]);
	}

	static List<String> extractWords(String s) {
		List<String> res = new ArrayList<>();
		Matcher m = wordPattern.matcher(s);
		while (m.find()) {
			res.add(m.group());
		}
		return res;
	}
}
