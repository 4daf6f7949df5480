/*
 * Presents an upgrade prompt that cannot be cancelled. The later button dismisses the dialog and
 * then runs the caller's callback. The upgrade button opens the app-store page for this package
 * and leaves the dialog open. The click handlers are wired in init, so they exist before the
 * dialog is shown.
 */
package app.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.UpgradeAppDialogBinding
import app.display.BaseDialog
import com.selravel.utils.AppUtil
import shape.ViewStyler

class RateAppDialog(context: Context, listener: () -> Unit) : BaseDialog(context) {
    private val binding = UpgradeAppDialogBinding.inflate(LayoutInflater.from(this.context))

    init {
        binding.laterTv.setOnClickListener { v: View -> onNotNowClick(this, listener, v) }
        binding.upgradeTv.setOnClickListener { v: View -> openMarketPage(context, v) }
        ViewStyler.applyStyle(binding.upgradeTv)
    }

    private fun onNotNowClick(dialog: RateAppDialog, listener: () -> Unit, v: View) {
        // Dismiss runs before the callback, so the callback runs with the dialog already closed.
        dialog.dismiss()
        listener()
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    override fun hasNoTitle(): Boolean {
        return false
    }

    private fun openMarketPage(context: Context, view: View) {
        val url = "market://details?id=" + com.minovex.library.base.AppInfo.getPackageName()
        AppUtil.openUrl(context, url, true)
    }
}
