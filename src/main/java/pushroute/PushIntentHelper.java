package pushroute;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.selravel.quiz.view.fragment.QuizDailyPuzzleFragment;

import app.main.MainTabHelper;
import com.selravel.newhome.fragment.MainDailyFragment;

/**
 * Reads the landing route that a push or the ongoing bar puts on the intent that opens the app
 * ("push_landing_route", with its "push_landing_route_token"), and opens the tab it names.
 */
public final class PushIntentHelper {

    public static final String EXTRA_ROUTE = "push_landing_route";
    public static final String EXTRA_ROUTE_TOKEN = "push_landing_route_token";

    private PushIntentHelper() {
    }

    /** The route's token, 0 when the intent carries none. */
    public static long getRouteToken(Intent intent) {
        return intent != null ? intent.getLongExtra(EXTRA_ROUTE_TOKEN, 0L) : 0L;
    }

    public static boolean hasLandingRoute(Intent intent) {
        return intent != null && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_ROUTE));
    }

    /**
     * True when the route names a tab this helper opens itself, or is the devotion route, which
     * MainActivity lands on the daily page with the devotion filter.
     */
    public static boolean hasPushRoute(Intent intent) {
        return tabFor(intent) != null
                || intent != null && "ongoing_devotion".equals(intent.getStringExtra(EXTRA_ROUTE));
    }

    private static String tabFor(Intent intent) {
        if (!hasLandingRoute(intent)) {
            return null;
        }
        switch (intent.getStringExtra(EXTRA_ROUTE)) {
            case "ongoing_pray":
                return MainDailyFragment.TAG;
            case "ongoing_bible":
                return "VelbeRiaFragment";
            case "ongoing_quiz":
                return QuizDailyPuzzleFragment.getFragmentTag();
            default:
                return null;
        }
    }

    /**
     * Opens the route's tab. Returns false when the route names no tab (the devotion and mood
     * routes land on the daily page instead) or there is no tab host yet.
     */
    public static boolean handleRoute(Activity activity, Intent intent, MainTabHelper homeHost) {
        String tab = tabFor(intent);
        if (tab == null || homeHost == null || activity == null || activity.isFinishing()) {
            return false;
        }
        homeHost.selectTab(tab);
        return true;
    }
}
