/*
 * Builds a spannable copy of a text in which only the first case-insensitive match of a keyword is
 * colored; when the keyword is absent, the uncolored copy is returned.
 */
package com.selravel.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import java.util.Locale

object KeywordHighlighter {

    /**
     * 将 allWords 中第一处（忽略大小写）匹配 keyWords 的文字标色
     * @param colorInt 关键字高亮颜色值
     */
    fun highlightKeywords(colorInt: Int, keyWords: String, allWords: String): CharSequence {
        val ssb = SpannableStringBuilder()
        ssb.append(allWords)
        // Both strings are lowercased with Locale.ROOT, so this exact search ignores case. For
        // example, "god" in "Praise God" gives start 7 and a span from 7 to 10.
        val start: Int = allWords.lowercase(Locale.ROOT)
            .indexOf(keyWords.lowercase(Locale.ROOT), startIndex = 0, ignoreCase = false)
        if (start == -1) {
            return ssb
        } else {
            ssb.setSpan(
                ForegroundColorSpan(colorInt),
                start,
                start + keyWords.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return ssb
        }
    }
}
