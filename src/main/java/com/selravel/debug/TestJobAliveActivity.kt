/*
 * Debug screen that reads a number from a text field and stores it with Prefs under
 * "job_service_pried_time" when save is tapped. Empty or non-numeric input only shows a toast and
 * leaves the stored value as it was.
 */
package com.selravel.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.selravel.base.BaseActivity
import com.selravel.utils.ToastUtils
import com.minovex.library.base.Prefs
import yuku.alkitab.debug.databinding.ActivityTestJobAliveBinding

class TestJobAliveActivity : BaseActivity() {
    companion object Launcher {
        private var counter = 1

        fun start(context: Context) {
            val intent = Intent(context, TestJobAliveActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val tag = TestJobAliveActivity::class.java.simpleName
    private lateinit var binding: ActivityTestJobAliveBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge(window)
        binding = ActivityTestJobAliveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.save.setOnClickListener {
            saveJobTime()
        }
    }

    private fun saveJobTime() {
        // Whitespace such as " " gets past this check, but toIntOrNull below turns it away.
        if (TextUtils.isEmpty(binding.priedTime.text)) {
            ToastUtils.show("The data is empty!")
            return
        }
        // Input that is no whole number in Int range, such as "abc" or "3000000000", is turned
        // away the same way.
        val time = binding.priedTime.text.toString().toIntOrNull()
        if (time == null) {
            ToastUtils.show("The data is not a number!")
            return
        }
        // toIntOrNull accepts a sign, so "-5" is stored as -5 just as "15" is stored as 15.
        Prefs.putInt("job_service_pried_time", time)
    }

}
