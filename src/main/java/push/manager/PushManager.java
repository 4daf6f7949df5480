package push.manager;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.minovex.push.local.data.db.PushDatabase;

import alarm.Alarm;
import push.core.PushCallback;
import push.core.PushRegistry;
import push.sdk.SdkCore;

/**
 * The local push SDK's scheduler: keeps each alarm in {@link PushDatabase}, sets it with the
 * AlarmManager, and when it goes off hands it to the app's registered {@link PushCallback}.
 */
public final class PushManager {

    private static final String TAG = "PushManager";
    static final String EXTRA_ALARM_ID = "push_alarm_id";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final PushManager INSTANCE = new PushManager();

    private Context context;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application.getApplicationContext();
    }

    /** Sets again every stored alarm, since the system drops them when the app is reinstalled or the device restarts. */
    public void registerDevice() {
        for (Alarm alarm : PushDatabase.getAll()) {
            schedule(alarm);
        }
    }

    /** Drops one-off alarms whose time has passed without them going off. */
    public void syncState() {
        long now = System.currentTimeMillis();
        for (Alarm alarm : PushDatabase.getAll()) {
            if (!alarm.isRepeat() && alarm.getTriggerTime() < now) {
                PushDatabase.remove(alarm.getId());
            }
        }
    }

    public void trackEvent(String event) {
        Log.d(TAG, "event: " + event);
    }

    /** Stores the alarm and sets it, replacing an alarm of the same id. */
    public void handleAlarm(Alarm alarm) {
        if (alarm == null || alarm.getId() == null) {
            return;
        }
        PushDatabase.save(alarm);
        schedule(alarm);
    }

    public void cancel(String id) {
        PushDatabase.remove(id);
        AlarmManager manager = alarmManager();
        if (manager != null) {
            manager.cancel(pendingIntent(id));
        }
    }

    /** Called when an alarm goes off: shows its push, then sets the next time of a repeating alarm. */
    void onAlarmFired(String id) {
        Alarm alarm = PushDatabase.get(id);
        if (alarm == null) {
            return;
        }
        if (alarm.isRepeat()) {
            long interval = alarm.getIntervalMillis() > 0 ? alarm.getIntervalMillis() : DAY_MILLIS;
            long next = alarm.getTriggerTime();
            long now = System.currentTimeMillis();
            while (next <= now) {
                next += interval;
            }
            handleAlarm(new Alarm.Builder()
                    .id(alarm.getId())
                    .name(alarm.getName())
                    .setKind(alarm.getKind())
                    .setTriggerTime(next)
                    .setRepeat(true)
                    .setIntervalMillis(alarm.getIntervalMillis())
                    .setExtras(alarm.getExtras())
                    .setContents(alarm.getContents())
                    .build());
        } else {
            PushDatabase.remove(id);
        }
        PushCallback handler = PushRegistry.getInstance().getHandler();
        if (handler == null) {
            return;
        }
        if (SdkCore.getInstance().isForeground() && !handler.showWhenForeground(alarm)) {
            return;
        }
        handler.handle(alarm);
    }

    private void schedule(Alarm alarm) {
        AlarmManager manager = alarmManager();
        if (manager == null) {
            return;
        }
        PendingIntent operation = pendingIntent(alarm.getId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarm.getTriggerTime(), operation);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, alarm.getTriggerTime(), operation);
        }
    }

    private AlarmManager alarmManager() {
        Context ctx = context();
        return ctx == null ? null : (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent pendingIntent(String id) {
        Context ctx = context();
        Intent intent = new Intent(ctx, PushAlarmReceiver.class)
                .setAction("push.manager.ALARM")
                .setData(android.net.Uri.parse("pushalarm://" + id))
                .putExtra(EXTRA_ALARM_ID, id);
        return PendingIntent.getBroadcast(ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private Context context() {
        return context != null ? context : SdkCore.getInstance().getContext();
    }
}
