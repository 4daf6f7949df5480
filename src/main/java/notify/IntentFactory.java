package notify;

import android.content.Context;
import android.content.Intent;

import notification2.LandingRouteToken;

/**
 * Builds the launch intent of a notification tap: it names the push's landing route ("push_pray",
 * "push_quiz", "push_mood_0420"...) and carries a fresh token so the main screen routes each tap
 * once.
 * The caller sets the target activity and the push's own extras.
 */
public final class IntentFactory {

    public static final String EXTRA_PUSH_ROUTE = "push_landing_route";
    public static final String EXTRA_PUSH_ROUTE_TOKEN = "push_landing_route_token";

    private IntentFactory() {
    }

    public static Intent createIntent(Context context, String route) {
        return new Intent()
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_PUSH_ROUTE, route)
                .putExtra(EXTRA_PUSH_ROUTE_TOKEN, LandingRouteToken.newToken());
    }

    public static Intent createPushIntent(Context context, String route) {
        return createIntent(context, route);
    }

    public static Intent create(Context context, String route) {
        return createIntent(context, route);
    }
}
