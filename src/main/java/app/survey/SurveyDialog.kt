/*
 * Decides whether a survey from remote configuration is due and shows it at most once per survey
 * link. A static check filters by language, days since install, app version code and a non-empty
 * link. show() then re-reads the same JSON, picks the main link or the sub link, and shows the
 * dialog only when that link differs from the one stored last. The confirm button opens that
 * stored link.
 */
package app.survey

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import app.binding.DialogResearchBinding
import com.minovex.library.base.GsonUtil
import com.selravel.activity.BaseWebViewActivity
import com.selravel.base.App
import com.selravel.survery.SurveyBean
import com.selravel.utils.AppUtil
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DateUtils
import app.config.LanguageUtils
import app.display.BaseDialog
import prefs.PrefsHelper
import app.init.RemoteConfigHelper

class SurveyDialog(context: Context?): BaseDialog(context) {
    private val binding:DialogResearchBinding = DialogResearchBinding.inflate(LayoutInflater.from(this.context))
    private val tag = SurveyDialog::class.java.simpleName
    companion object {
        fun shouldShowSurvey(): Boolean {
            val days = DateUtils.daysBetweenStrings(DateUtils.getInstallDate(),DateUtils.getToday())
            // A day count of 0 or 1 returns false, and 2 or more goes on to the remote config
            // checks.
            if (LanguageUtils.isPortuguese() || days <2) {
                return  false
            }

            if (RemoteConfigHelper.getRemoteConfig() == null) return false
            val surveyBean = RemoteConfigHelper.getRemoteConfig().getString("user_survey_content_android_v2")
            if (TextUtils.isEmpty(surveyBean)) {
                return false
            }
            val surveyData = GsonUtil.fromJson<SurveyBean>(surveyBean, SurveyBean::class.java)
            // A survey_version of 0 turns the survey off; otherwise the version code must be at
            // least that value, so survey_version 120 passes on version code 125 but not on 118.
            return surveyData.survey_version != 0 && App.getVersionCode() >= surveyData.survey_version
                    && !TextUtils.isEmpty(surveyData.survey_url);
        }
    }

    init {
        setContentView(binding.root)
        binding.tvNow.setOnClickListener{
            dismissSurvey()
        }
        binding.tvSure.setOnClickListener{
            openSurveyLink()
        }
    }
    private fun dismissSurvey() {
        dismiss()
    }

    private fun openSurveyLink() {
        // Reads the link that the show path stored rather than the remote config, so it opens the
        // link whose change made the dialog appear; the dialog closes whether or not a link is
        // found.
        val url: String? = PrefsHelper.getString("user_survey_content_url", "")
        if (!url.isNullOrEmpty()) {
            BaseWebViewActivity.start(mContext, "User Survey", url)
        }
        dismiss()
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    override fun hasNoTitle(): Boolean {
        return true
    }

    override fun show() {
        // Any exception here, such as one from a null remote config, is only logged, and the
        // dialog stays hidden.
        try {
            val surveyDataJson: String = RemoteConfigHelper.getRemoteConfig()
                .getString("user_survey_content_android_v2")
            val surveyData = GsonUtil.fromJson<SurveyBean>(
                surveyDataJson,
                SurveyBean::class.java
            )
            // An empty sub link always falls back to the main link.
            if (TextUtils.isEmpty(surveyData.survey_sub_url)) {
                showSurveyIfChanged(surveyData)
            } else {
                // the sub url is only used when this app is installed
                if (AppUtil.isPackageInstalled(mContext, "com.sirma.mobile.bible.android")) {
                    showSurveySubUrlIfChanged(surveyData)
                } else {
                    showSurveyIfChanged(surveyData)
                }
            }
        } catch (all: Exception) {
            CrashlyticsUtil.logException(all)
        }
    }

    /**
     * sub-url is the same as the current-saved ,just ignore; otherwise save it and show
     * @param surveyData
     */
    private fun showSurveySubUrlIfChanged(surveyData: SurveyBean) {
        val oldUrl: String? = PrefsHelper.getString("user_survey_content_url", "")
        if (oldUrl == surveyData.survey_sub_url) return
        PrefsHelper.putString("user_survey_content_url", surveyData.survey_sub_url)
        super.show()
    }

    /**
     * url is the same as the current-saved ,just ignore; otherwise save it and show
     * @param surveyData
     */
    private fun showSurveyIfChanged(surveyData: SurveyBean) {
        val oldUrl: String? = PrefsHelper.getString("user_survey_content_url", "")
        // The first call with a new link stores it and shows the dialog; a later call with the
        // same link returns here, so each distinct link is shown once.
        if (oldUrl == surveyData.survey_url) return
        PrefsHelper.putString("user_survey_content_url", surveyData.survey_url)
        // Calls the base show(), because this class's own show() would run the link selection
        // again and recurse.
        super.show()
    }
}
