package tracking

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.resources.ResourceIds
import com.minovex.common.analyze.AnalyzeHelper

/**
 * Reports each plan shown on screen once: a view tagged with tag_plan_expose_id counts as shown
 * when part of it is visible in the window. The source names the screen in the report.
 */
class ExposureTracker(private val source: String) {
    private val reportedIds = HashSet<String>()
    private val visibleRect = Rect()

    fun checkExposure(root: View) {
        val planId = root.getTag(ResourceIds.tag_plan_expose_id)
        if (planId != null && root.isShown && root.getGlobalVisibleRect(visibleRect)) {
            if (reportedIds.add(planId.toString())) {
                AnalyzeHelper.getInstance().logPlanExpose(planId.toString(), source)
            }
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                checkExposure(root.getChildAt(i))
            }
        }
    }
}
