package app.detail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.resources.ResourceIds
import com.selravel.detail.spec.DetailEntry
import experiments.HomeAmenFlowFlag

/**
 * Resolved host facts for a detail view, stored as a view tag.
 */
data class DetailHostSpec(
    val entry: DetailEntry,
    val traceSource: String,
    val homePage: Boolean = false
) {
    /** 入口开关结合首页 Amen 流程开关。 */
    val isEnabledForHome: Boolean get() = isEntryEnabled(taskHomeEnabled = HomeAmenFlowFlag.isHomeAmenFlow())

    fun isHomePage(): Boolean = homePage

    /** 已 amen 且首页开关通过时为 true。 */
    fun isAmenEnabled(alreadyAmen: Boolean): Boolean = alreadyAmen && isEnabledForHome

    /** 我的页入口始终关闭，其余入口跟随开关。 */
    fun isEntryEnabled(taskHomeEnabled: Boolean): Boolean = entry != DetailEntry.ME && taskHomeEnabled

    companion object {
        @JvmStatic
        fun bindSpec(view: View, spec: DetailHostSpec) {
            // Stored under a resource-id key so findSpec can find it from this view or any
            // descendant.
            view.setTag(ResourceIds.detail_host_spec, spec)
        }

        /** Walks up the view tree to the nearest tagged spec, falling back to the home VOD spec. */
        @JvmStatic
        fun findSpec(view: View): DetailHostSpec {
            var current: View? = view
            while (current != null) {
                (current.getTag(ResourceIds.detail_host_spec) as? DetailHostSpec)?.let { return it }
                // The walk ends at the root, whose parent is not a View.
                current = current.parent as? View
            }
            // An untagged tree gets the home-tab spec with the vod_scr trace source, matching
            // DetailSpecs.vodSpec's likeSource.
            return DetailHostSpec(DetailEntry.HOME_TAB, "vod_scr")
        }

        /** Nearest home_amen_content_active tag decides; untagged trees count as active. */
        @JvmStatic
        fun isHomeAmenActive(view: View): Boolean {
            var current: View? = view
            while (current != null) {
                val tagged = current.getTag(ResourceIds.home_amen_content_active) as? Boolean
                if (tagged != null) {
                    // Only the nearest tag is consulted. A true tag still needs window focus and a
                    // resumed, unhidden, shown fragment. In that case the view must sit inside a
                    // Fragment, because findFragment throws otherwise.
                    return tagged &&
                        view.hasWindowFocus() &&
                        FragmentManager.findFragment<Fragment>(view).let { it.isResumed && !it.isHidden && it.view?.isShown == true }
                }
                current = current.parent as? View
            }
            return true
        }
    }
}
