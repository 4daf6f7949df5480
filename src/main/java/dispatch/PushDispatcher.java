package dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.minovex.push.data.NotificationBean;
import com.selravel.utils.ErrorLogger;

import ads.AdFilter;
import core.PushRequestData;
import prefs.PrefsHelper;
import push.sdk.SdkCore;
import widget.WidgetRefresher;

/**
 * Hands what the push service receives to the app: a message becomes a {@link NotificationBean}
 * for the app's AdFilter (set on WidgetRefresher), which decides whether and how it is shown; a new
 * token is kept for the push app it was issued for.
 */
public class PushDispatcher {
    public static final String KEY_PUSH_TOKEN = "key_push_token";

    private static final PushDispatcher INSTANCE = new PushDispatcher();

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    /** The message's data travel as the intent's extras, one string each. */
    public void dispatchMessage(Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        AdFilter filter = WidgetRefresher.getAdFilter();
        if (extras == null || filter == null) {
            ErrorLogger.log("PushDispatcher: dropped message, filter:" + filter);
            return;
        }
        String messageId = extras.getString("message_id", extras.getString("google.message_id"));
        NotificationBean bean = new NotificationBean(extras.getString("id", messageId),
                extras.getString("push_id"), messageId, extras.getString("title"),
                extras.getString("content"), extras.getString("type"), extras.getString("sound"),
                Boolean.parseBoolean(extras.getString("vibrate")));
        if (filter.isSkipped(bean)) {
            ErrorLogger.log("PushDispatcher: skipped " + bean);
            return;
        }
        filter.onShow(SdkCore.getInstance().getContext(), bean);
    }

    public void dispatchToken(PushRequestData data, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ErrorLogger.log("PushDispatcher: token for " + data + ":[" + token + "]");
        PrefsHelper.putString(KEY_PUSH_TOKEN, token);
    }
}
