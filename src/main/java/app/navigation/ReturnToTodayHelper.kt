package app.navigation

import android.content.Context
import android.content.Intent
import com.selravel.activity.MainActivity
import com.selravel.base.ActivityLifecycleTracker
import com.selravel.newhome.fragment.MainDailyFragment
import com.selravel.utils.AppOpenTracker
import app.main.MainTabHelper

/** Handles the "return-to-today" navigation back to the daily screen. */
object ReturnToTodayHelper {

    /** Intent extra flag that triggers the return-to-today flow. */
    private const val KEY_RETURN_TO_TODAY = "amen_back_return_to_today"

    /**
     * If the given intent carries the return-to-today flag, clear it, switch the
     * main tab to the daily screen, and record the source. Returns true when the
     * flag was present (and handled).
     */
    @JvmStatic
    fun handleReturnToToday(intent: Intent?, mainFragmentHelper: MainTabHelper): Boolean {
        if (intent != null && intent.getBooleanExtra(KEY_RETURN_TO_TODAY, false)) {
            // Clear the flag before acting so the same intent, if handled again, returns false
            // instead of switching tabs a second time.
            intent.removeExtra(KEY_RETURN_TO_TODAY)
            mainFragmentHelper.selectTab(MainDailyFragment.TAG)
            // Records where the home screen was opened from; this flow always reports the same
            // fixed source.
            AppOpenTracker.saveHomeSource("amen_result_scr")
            return true
        }
        return false
    }

    /**
     * Starts MainActivity with the return-to-today flag, reusing the existing
     * instance when it is already in the task.
     */
    @JvmStatic
    fun startReturnToToday(context: Context) {
        // Checked before building the intent, because the launch flags depend on whether
        // MainActivity already exists.
        val isMainActivityRunning = ActivityLifecycleTracker.getInstance()
            .isActivityRunning(MainActivity::class.java)

        context.startActivity(
            Intent(context, MainActivity::class.java)
                .putExtra(KEY_RETURN_TO_TODAY, true)
                .addFlags(activityFlags(isMainActivityRunning))
        )
    }

    /** Launch flags for MainActivity, depending on whether it is already in the task. */
    fun activityFlags(mainInTask: Boolean): Int {
        // With CLEAR_TOP plus SINGLE_TOP, the existing instance receives the intent through
        // onNewIntent instead of being recreated.
        return if (mainInTask) {
            // Bring the existing MainActivity to front, clearing any activities on top
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        } else {
            // Start MainActivity as the root of a fresh task
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }
}
