package com.selravel.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.widget.doAfterTextChanged
import com.minovex.feedback.Error
import com.minovex.library.base.AppInfo
import com.minovex.library.base.DeviceUtil
import com.minovex.library.common.network.BaseApi
import com.selravel.base.BaseActivity
import com.selravel.network.ApiClient
import com.selravel.utils.ToastUtils
import feedback.FeedbackCallback
import kjv.bible.kingjamesbible.R
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import yuku.alkitab.debug.databinding.ActivityFeedbackBinding

/**
 * The settings' feedback screen: the user writes feedback and, optionally, a contact, and submits
 * them to the app's feedback endpoint. The outcome goes to FeedbackActivitySubmitCallback.
 */
class FeedbackActivity : BaseActivity() {
    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)
        binding.topBarView.setTitle(getString(R.string.feedback))
        binding.topBarView.setBackListener(this::finish)
        binding.feedbackContentEt.doAfterTextChanged { binding.feedbackSizeTv.text = (it?.length ?: 0).toString() }
        binding.submitBtn.setOnClickListener { submit() }
    }

    private fun submit() {
        val content = binding.feedbackContentEt.text.toString().trim()
        // As on the rate screen: empty input shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.feedback_input_empty)
            return
        }
        // The endpoint has no contact field, so a given contact follows the text on its own line.
        val contact = binding.contactEt.text.toString().trim()
        val feedback = if (contact.isEmpty()) content else content + "\n" + contact
        val progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.show()
        val callback: FeedbackCallback = FeedbackActivitySubmitCallback(progressDialog, this)

        DeviceUtil.measureScreen(this)
        val language = resources.configuration.locale.displayLanguage
        val screenSize = DeviceUtil.getScreenSize(this)
        ApiClient.getInstance().service
            .postFeedback(BaseApi.serverUrl(FEEDBACK_URL), language, Build.VERSION.SDK_INT.toString(), Build.DISPLAY,
                "${screenSize[1]}x${screenSize[0]}", Build.BRAND, AppInfo.versionName(this),
                AppInfo.versionCode(this).toString(), feedback, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) callback.success() else callback.onFailure(Error.SERVER, response.status?.message)
            }, { e -> callback.onFailure(Error.NETWORK, e.message) })
    }

    companion object {
        private const val FEEDBACK_URL = "https://api.bibleapp.example/bibleverse/feedback"

        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }
}
