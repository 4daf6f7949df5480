/*
 * Contract for opening a VOD detail screen with its source and night flag.
 */
package app.cytavel

import android.app.Activity
import com.selravel.home.model.VodInfo

interface VodDetailLauncher {

    fun open(activity: Activity?, vodInfo: VodInfo?, from: String, isNight: Boolean)

}
