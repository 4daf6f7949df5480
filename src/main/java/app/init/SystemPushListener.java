/*
 * Listener for the SDK push guide. On start it sets PushHelper.guideShown, logs the system screen
 * with the guide as source and opens PushGuideActivity 200 ms later.
 */
package app.init;

import android.app.Activity;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.selravel.activity.PushGuideActivity;

class SystemPushListener extends PushHelper.PushPermissionListener {
    final Activity activity;

    SystemPushListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        PushHelper.guideShown = true;
        AnalyzeHelper.getInstance().logScreenShow("push_system_scr",
                "push_guide_dlg");
        MainThread.postDelayed(() -> PushGuideActivity.start(activity), 200L);
    }

    @Override
    public void onProgress(int result) {
        super.onProgress(result);
        // A click is logged only for result 1 and only while guideShown is still true, as onStart
        // set it.
        if (result == 1 && PushHelper.guideShown) {
            AnalyzeHelper.getInstance().logBtnClick("on_btn",
                    "push_system_scr", "push_guide_dlg");
        }
    }
}
