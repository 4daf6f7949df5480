/*
 * Debug screen for reading and overwriting the integer preference last_free_index. The hint shows
 * its stored value, or 0 when unset, and the save button writes a typed integer back.
 */
package com.selravel.debug

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.selravel.base.BaseActivity
import com.selravel.utils.ToastUtil
import app.binding.ActivityQuizFreeTestBinding
import app.resources.StringResources
import prefs.PrefsHelper

class QuizFreeTestActivity : BaseActivity() {
    private val tag = QuizFreeTestActivity::class.java.simpleName

    companion object {
        fun start(context: Context) {
            // Uses a plain launch intent with no extras; the screen reads everything it shows from
            // preferences.
            context.startActivity(Intent(context, QuizFreeTestActivity::class.java))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge(window)
        binding = ActivityQuizFreeTestBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        binding.lastIndexEt.hint =
            "上次答题位置：" + PrefsHelper.getInt("last_free_index", 0)

        binding.saveBtn.setOnClickListener {
            val text = binding.lastIndexEt.text.toString().trim()
            // Blank or non-integer input, such as abc, is ignored silently with no toast, while 12
            // is saved as 12 and confirmed with a toast.
            if (!TextUtils.isEmpty(text)) {
                val d = text.toIntOrNull()
                if (d != null) {
                    PrefsHelper.putInt("last_free_index", d)
                    ToastUtil.showShortResource(StringResources.ok)
                }
            }
        }

    }

    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var binding: ActivityQuizFreeTestBinding
}
