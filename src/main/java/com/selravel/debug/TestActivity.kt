/*
 * Debug screen with three buttons. One throws an uncaught exception on the main thread, one blocks
 * the main thread for good, and one runs MMKV probes on the default store. The MMKV probe writes
 * key "xxxx" first as an int and then as strings, and logs what each typed getter returns, so the
 * log shows how reads behave when the stored type and the requested type differ.
 */
package com.selravel.debug

import android.os.Bundle
import com.selravel.base.BaseActivity
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.selravel.utils.Log
import yuku.alkitab.debug.databinding.ActivityTestBinding

class TestActivity : BaseActivity() {
    companion object Launcher
    lateinit var binding: ActivityTestBinding
    private val tag = TestActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge(window)
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.firebaseCrashTest.setOnClickListener { throwCrash() }
        binding.firebaseAnrTest.setOnClickListener { blockThread() }
        binding.mmkvTest.setOnClickListener { testMmkv() }
    }

    private fun throwCrash() {
        throw RuntimeException("Test Crash")
    }

    private fun blockThread() {
        // The loop has no exit, so the UI thread stays blocked from the tap onward and the screen
        // stops responding to input.
        while (true) {
            Thread.sleep(1000)
        }
    }

    fun testMmkv() {
        MMKV.setLogLevel(MMKVLogLevel.LevelDebug)
        val data = MMKV.defaultMMKV()
        // Keys are listed only when allKeys() returns non-null.
        data.allKeys()?.let {
            Log.debug(tag, "print all mmkv key ---- start")
            it.forEach { key ->
                Log.debug(tag, "key: $key")
            }
            Log.debug(tag, "print all mmkv key ---- end")
        }
        Log.debug(tag, "mmkv test 1")
        // Only the int read matches the stored type; the string and boolean reads log what MMKV
        // gives for a key written as an int.
        data.putInt("xxxx", 1)
        Log.debug(tag, data.getInt("xxxx", 2).toString())
        Log.debug(tag, data.getString("xxxx", "22").toString())
        Log.debug(tag, data.getBoolean("xxxx", false).toString())
        Log.debug(tag, "mmkv test 2")
        // The same key is rewritten with a string, so now only getString matches the stored type.
        data.putString("xxxx", "11")
        Log.debug(tag, data.getInt("xxxx", 2).toString())
        Log.debug(tag, data.getString("xxxx", "22").toString())
        Log.debug(tag, data.getBoolean("xxxx", false).toString())
        Log.debug(tag, "mmkv test 4")
        data.putString("xxxx", "11111")
        // The decode* calls pass no default, so the log shows the values MMKV falls back to.
        Log.debug(tag, data.decodeInt("xxxx").toString())
        Log.debug(tag, data.decodeString("xxxx").toString())
        Log.debug(tag, data.decodeBool("xxxx").toString())
    }
}
