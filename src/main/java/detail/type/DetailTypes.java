/*
 * Static checks that classify a detail screen by its source string, and for vod details also by
 * the night flag. Each check calls equals on the constant, so a null source gives false. The
 * AmenResult overloads need a non-null result.
 */
package detail.type;

import com.selravel.detail.AmenResult;

public class DetailTypes {

    public static boolean isVodDay(AmenResult amenResult) {
        return isVodDetail(amenResult.getFrom()) && !amenResult.isNight();
    }

    public static boolean isVodNight(AmenResult amenResult) {
        return isVodDetail(amenResult.getFrom()) && amenResult.isNight();
    }

    public static boolean isDevotionOrDod(String from) {
        return "typeDevotion".equals(from) ||
                "typeDodDetail".equals(from);
    }

    public static boolean isDodDetail(String from) {
        return "typeDodDetail".equals(from);
    }

    public static boolean isVodDetail(String from) {
        return "typeVodDetail".equals(from);
    }

    public static boolean isThoughtsOrVod(String from) {
        return "typeThoughts".equals(from) || "typeVodDetail".equals(from);
    }

}
