package app.vod

import android.graphics.Rect
import android.view.View
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.home.model.VodInfo

/**
 * One titled part of a verse page ([name]: verse, Inspiration, prayer). [report] logs it once per
 * content when its title is on screen.
 */
class ExposureItem(
    private val view: View,
    private val vodInfo: VodInfo?,
    private val name: String,
    private val pageType: String,
) {
    fun report() {
        val info = vodInfo ?: return
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        AnalyzeHelper.getInstance().logBibleVerseOnce(pageType, info.id, info.isNight, name)
    }
}
