/*
 * Static entry points that each forward one call to the AdEventManager singleton: adding an ad
 * listener, tracking an ad value, attaching an activity, or reporting a map of event parameters.
 */
package ads.bridge;

import android.app.Activity;

import java.util.Map;

import events.AdEvents;

public class AdEventFacade {

    public static void addAdListener(AdEvents.AdEventListener listener) {
        AdEventManager.getInstance().addAdListener(listener);
    }

    public static void trackAdValue(AdValueEvent value){
        AdEventManager.getInstance().trackAdValue(value);
    }

    public static void  attachActivity(Activity activity){
        AdEventManager.getInstance().attachActivity(activity);
    }

    public static void reportEvent(Map<String, String> params){
        AdEventManager.getInstance().reportEvent(params);
    }
}
