package content;

import android.content.Context;

import java.util.Calendar;
import java.util.Random;

import app.resources.ColorResources;
import app.resources.DrawableIds;
import app.resources.StringResources;

/**
 * The app's own push texts and card looks, used when a push brings no content of its own.
 */
public final class NotificationContentFactory {

    private static final int[] TITLES = {
            StringResources.notification_title_1, StringResources.notification_title_2,
            StringResources.notification_title_3, StringResources.notification_title_4,
            StringResources.notification_title_5, StringResources.notification_title_6,
            StringResources.notification_title_7,
    };
    private static final int[] CONTENTS = {
            StringResources.notification_content_1, StringResources.notification_content_2,
            StringResources.notification_content_3, StringResources.notification_content_4,
            StringResources.notification_content_5, StringResources.notification_content_6,
            StringResources.notification_content_7,
    };
    private static final int[] CARD_IMAGES = {
            DrawableIds.bg_push_float_1, DrawableIds.bg_push_float_2, DrawableIds.bg_push_float_3,
            DrawableIds.bg_push_float_4, DrawableIds.bg_push_float_5, DrawableIds.bg_push_float_6,
            DrawableIds.bg_push_float_7,
    };
    private static final Random RANDOM = new Random();

    private NotificationContentFactory() {
    }

    /** One of the day pushes' title and text pairs, picked at random. */
    public static NotificationContent buildDefault(Context context) {
        int index = RANDOM.nextInt(TITLES.length);
        return new NotificationContent(context.getString(TITLES[index]), context.getString(CONTENTS[index]));
    }

    public static NotificationContent buildNightDefault(Context context) {
        return new NotificationContent(context.getString(StringResources.night_notification_title_1),
                context.getString(StringResources.night_notification_content_1));
    }

    /** Portuguese has one day push text. */
    public static NotificationContent buildPortugueseDefault(Context context) {
        return new NotificationContent(context.getString(StringResources.notification_title_1),
                context.getString(StringResources.notification_content_1));
    }

    /** The verse card's look: one of the card backgrounds, changing each day. */
    public static CardStyle verseStyle() {
        return cardStyle(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % CARD_IMAGES.length);
    }

    /** The content card's look: the background after the verse card's, so the two differ. */
    public static CardStyle quizStyle() {
        return cardStyle((Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + 1) % CARD_IMAGES.length);
    }

    /** The card look with the given background image; the verse card's look for any other image. */
    public static CardStyle styleOf(int image) {
        for (int i = 0; i < CARD_IMAGES.length; i++) {
            if (CARD_IMAGES[i] == image) {
                return cardStyle(i);
            }
        }
        return verseStyle();
    }

    private static CardStyle cardStyle(int index) {
        return new CardStyle(CARD_IMAGES[index], ColorResources._color_white, ColorResources._color_white_opacity_8,
                "bg_push_float_" + (index + 1));
    }
}
