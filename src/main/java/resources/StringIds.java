/*
 * Mirrors seven string ids of the app's R.string. Each field copies its same-named R.string value
 * when StringIds is first initialized, and a name missing from R fails to compile.
 */
package resources;

/**
 * String resource ids, read at run time from the app's R.
 */
public final class StringIds {
    public static int close = kjv.bible.kingjamesbible.R.string.close;
    public static int day_streak = kjv.bible.kingjamesbible.R.string.day_streak;
    public static int streak_card_back = kjv.bible.kingjamesbible.R.string.streak_card_back;
    public static int streak_card_daily = kjv.bible.kingjamesbible.R.string.streak_card_daily;
    public static int streak_card_first = kjv.bible.kingjamesbible.R.string.streak_card_first;
    public static int streak_card_milestone = kjv.bible.kingjamesbible.R.string.streak_card_milestone;
    public static int streak_card_rest = kjv.bible.kingjamesbible.R.string.streak_card_rest;
}
