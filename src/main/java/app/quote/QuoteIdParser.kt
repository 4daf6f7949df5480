/*
 * Parses quote ids made of three underscore-separated integers and checks their leading mood
 * number.
 */
package app.quote

/**
 * Format: {moodId}_{quoteRefId}_{refId}
 * Example: "1_0_2"
 */
public object QuoteIdParser {

    @JvmStatic
    public fun parseMoodId(quoteId: String?): Int? {
        if (quoteId == null) return null
        val parts = quoteId.split("_")
        // Any other shape gives null: "1_0_2" gives 1, while "1_0" and "1_x_2" both give null.
        if (parts.size != 3 || parts.any { it.toIntOrNull() == null }) {
            return null
        }
        return parts[0].toIntOrNull()
    }

    @JvmStatic
    public fun isValidMoodId(quoteId: String): Boolean {
        val moodId = parseMoodId(quoteId)
        // Only moods 0 to 3 are valid, so an id starting with 4 is rejected.
        return moodId != null && moodId in 0..3
    }

    @JvmStatic
    public fun hasMood(quoteId: String, moodId: Int): Boolean {
        return parseMoodId(quoteId) == moodId
    }
}
