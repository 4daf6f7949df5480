/*
 * Checks the keep-alive parts one by one. Scheduling ScheduleService must leave job 1 pending as a
 * periodic, persisted job that runs hourly. Running the job must return false and store a positive
 * last-run time. The keep-alive start screen, opened from the schedule service, must start
 * WatchDogService and then finish.
 */
package com.selravel.notification.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.selravel.activity.FloatEmptyStartServiceActivity;
import com.selravel.service.WatchDogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.app.prefs.SpUtils;

/** N12: the keep-alive job as the system schedules and runs it, and the keep-alive start screen. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void keepAliveJobIsPersistedPeriodicAndRecordsItsRun() {
        ScheduleService.scheduleJob(app);
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertNotNull(job);
        assertEquals(ScheduleService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic() && job.isPersisted());
        // 60 × 60 × 1000 = 3,600,000 ms, one hour.
        assertEquals(60 * 60 * 1000L, job.getIntervalMillis());

        // the system runs the job
        assertFalse(Robolectric.setupService(ScheduleService.class).onStartJob(null));
        // The default of 0 makes the check fail when no run time was stored.
        assertTrue(SpUtils.getLong("last_send_job_service_trace", 0) > 0);
    }

    @Test
    public void keepAliveScreenStartsTheWatchDogAndCloses() {
        Intent start = new Intent(app, FloatEmptyStartServiceActivity.class).putExtra("from", "schedule_service");
        FloatEmptyStartServiceActivity activity =
                Robolectric.buildActivity(FloatEmptyStartServiceActivity.class, start).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        // getNextStartedService gives null if nothing was started, so a screen that starts no
        // service fails here.
        assertEquals(WatchDogService.class.getName(), service.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
