/*
 * Offers a one-time survey dialog. The companion's isEligible decides whether to show it, and show
 * clears the stored flag so the check fails afterwards. Accepting logs the click, dismisses the
 * dialog and opens a web page with the device id appended to a prefilled form link. Declining only
 * logs and dismisses. Touches outside the dialog do not close it.
 */
package app.image

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.binding.DaySurveyDialogBinding
import app.config.LanguageUtils
import app.display.BaseDialog
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.activity.BaseWebViewActivity
import com.selravel.base.App
import ads.callback.DeviceIdHelper
import usage.UsageHelper
import prefs.PrefsHelper

class Day30UsSurveyDialog(context: Context) : BaseDialog(context) {
    private val binding: DaySurveyDialogBinding =
        DaySurveyDialogBinding.inflate(LayoutInflater.from(this.context))

    companion object {
        // Shown once, after 30 days of use, to US users with a known device id
        @JvmStatic
        fun isEligible(): Boolean {
            // All four checks must pass: at least 30 usage days (29 fails), a non-empty device id,
            // a US locale, and the stored flag, which defaults to true until show writes false.
            return UsageHelper.getUsageDays() >= 30
                    && !TextUtils.isEmpty(DeviceIdHelper.getDeviceId(App.getApp()))
                    && LanguageUtils.isUsLocale()
                    && PrefsHelper.getBoolean("is_show_day_30_us_survey", true)
        }
    }

    private val dialogTag = "Day30UsSurveyDialog"
    init {
        setContentView(binding.root)
    }


    private fun onNotNowClick(dialog: Day30UsSurveyDialog, view: View) {
        AnalyzeHelper.getInstance().logButtonClick("not_btn", "survey_dlg")
        dialog.dismiss()
    }

    private fun onSureClick(dialog: Day30UsSurveyDialog, view: View) {
        AnalyzeHelper.getInstance().logButtonClick("sure_btn", "survey_dlg")
        dialog.dismiss()
        var url =
            "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?usp=pp_url&entry.1804750296=Thanks+for+your+time.+-----"
        // The device id is placed between dash markers at the end of the prefilled answer.
        url = url + DeviceIdHelper.getDeviceId(App.getApp()) + "-----"
        BaseWebViewActivity.start(dialog.mContext, "User Survey", url)
    }

    override fun shouldCancel(): Boolean {
        return true
    }

    override fun hasNoTitle(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        binding.notTv.setOnClickListener { v: View -> onNotNowClick(this, v) }
        binding.sureTv.setOnClickListener { v: View -> onSureClick(this, v) }
    }


    override fun show() {
        super.show()
        // The flag is cleared on show, not on a button press, so the dialog is offered only once
        // even if it is closed without an answer.
        PrefsHelper.putBoolean("is_show_day_30_us_survey", false)
        AnalyzeHelper.getInstance().logDialogShow("survey_dlg", "auto", "home_scr")
    }


}
