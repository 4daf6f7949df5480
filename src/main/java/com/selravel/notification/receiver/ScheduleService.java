/*
 * Schedules a persisted periodic job and, each time the job runs, records an "alive" analytics
 * event at most once per hour. onStartJob does all of its work synchronously, and the job asks for
 * no retry when stopped.
 */
package com.selravel.notification.receiver;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.RequiresApi;
import androidx.work.Configuration;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.ads.AdManager;
import com.selravel.base.App;
import com.selravel.utils.CrashReporter;

import core.app.prefs.SpUtils;

import app.core.AppLogger;

@RequiresApi
public class ScheduleService extends JobService {
    public static void scheduleJob(Context context) {
        AppLogger.d("ScheduleService", "refreshScheduler: set interval time for next alive");
        try {
            Configuration.Builder builder = new Configuration.Builder();
            builder.setJobSchedulerJobIdRange(1, 2000);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Uses the fixed job id 1, so a later call replaces the job already scheduled under
            // that id. The job has no network requirement and is kept across reboots.
            JobInfo.Builder jobInfo = new JobInfo.Builder(1,
                    new ComponentName(context.getPackageName(),
                            ScheduleService.class.getName())).setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setPersisted(true);
            // The period is the configured interval plus one hour, with the smallest flex the
            // platform allows. For example, 30 minutes gives 1,800,000 + 3,600,000 = 5,400,000 ms.
            jobInfo.setPeriodic((long) (AdManager.getJobIntervalMinutes() * 60 * 1000 + 60 * 60 * 1000), JobInfo.getMinFlexMillis());
            if (jobScheduler != null) {
                int result = jobScheduler.schedule(jobInfo.build());
                AppLogger.d("jobScheduler execute :" + (result == JobScheduler.RESULT_SUCCESS));
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        AppLogger.d("JobService alive");
        // With no application instance, the job ends without logging anything.
        if (App.getApp() == null) return false;
        try {
            // With the zero default, the first run after install always logs, because the elapsed
            // time is then the whole current epoch time.
            long lastSentTime =
                    SpUtils.getLong("last_send_job_service_trace", 0);
            long currentTime = System.currentTimeMillis();
            // record trace every hour
            if (currentTime - lastSentTime > 60 * 60 * 1000) {
                AnalyzeHelper.getInstance().logAlive("jobservice");
                SpUtils.putLong("last_send_job_service_trace",
                        currentTime);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
        // False tells the scheduler the work is finished and nothing continues in the background.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
