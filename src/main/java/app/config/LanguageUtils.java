package app.config;

import android.content.Context;

import java.util.Locale;

/**
 * Language checks used to pick content and features. The app language is the default locale's;
 * English, Spanish and Portuguese have their own content, the other localized languages (the
 * "target" languages: French, Korean, Indonesian) share the localized content.
 */
public class LanguageUtils {

    private static final String PREFS = "language_utils";
    private static final String KEY_USER_LANGUAGE = "key_user_language";
    private static final String[] SUPPORTED = {"en", "es", "pt", "fr", "ko", "in", "id"};
    private static final String[] TARGET = {"fr", "ko", "in", "id"};

    private static String userLanguage;

    private LanguageUtils() {
    }

    private static String language() {
        return Locale.getDefault().getLanguage();
    }

    private static boolean isOneOf(String language, String[] languages) {
        for (String l : languages) {
            if (l.equals(language)) {
                return true;
            }
        }
        return false;
    }

    /** The default locale when the app has that language, else US English. */
    public static Locale getSupportedLocale() {
        return isOneOf(language(), SUPPORTED) ? Locale.getDefault() : Locale.US;
    }

    public static Locale getAppLocale() {
        return getSupportedLocale();
    }

    /** Stores the device language of this run, read back by getUserLanguage. */
    public static void saveUserLanguage(Context context) {
        userLanguage = language();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER_LANGUAGE, userLanguage).apply();
    }

    public static String getUserLanguage() {
        return userLanguage != null ? userLanguage : language();
    }

    public static boolean isEnglish() {
        return "en".equals(language());
    }

    public static boolean isPortuguese() {
        return "pt".equals(language());
    }

    public static boolean isPortugueseSpeaker() {
        return isPortuguese();
    }

    public static boolean isSpanish() {
        return "es".equals(language());
    }

    public static boolean isKorean() {
        return "ko".equals(language());
    }

    public static boolean isFrench() {
        return "fr".equals(language());
    }

    public static boolean isIndonesian() {
        String language = language();
        return "in".equals(language) || "id".equals(language);
    }

    public static boolean isFrenchOrKorean() {
        return isFrench() || isKorean();
    }

    /** A user of one of the localized (target) languages. */
    public static boolean isTargetUser() {
        return isOneOf(language(), TARGET);
    }

    public static boolean isNonTargetUser() {
        return !isTargetUser();
    }

    public static boolean isSpanishOrTargetUser() {
        return isSpanish() || isTargetUser();
    }

    public static boolean isUsLocale() {
        Locale locale = Locale.getDefault();
        return "en".equals(locale.getLanguage()) && "US".equals(locale.getCountry());
    }

    /** Scripts whose text keeps its size at large font scales. */
    public static boolean isSpecialLanguage() {
        return isKorean();
    }

    /** Languages whose alarms are quiz alarms (English). */
    public static boolean isQuizLanguage() {
        return !isTargetUser() && !isSpanish() && !isPortuguese();
    }

    public static boolean isQuizHidden() {
        return !isQuizLanguage();
    }

    public static boolean isPrayerLanguage() {
        return isPortuguese();
    }

    public static boolean isDevotionLanguage() {
        return isSpanish();
    }

    /** Languages without the night and plan alarms. */
    public static boolean isLimitedLanguage() {
        return isTargetUser();
    }
}
