package com.selravel.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selravel.base.BaseActivity
import com.selravel.home.view.fragment.MeUIFragment
import kjv.bible.kingjamesbible.R

class TestMeFragmentActivity : BaseActivity() {

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, TestMeFragmentActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val tag = TestMeFragmentActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge(window)
        setContentView(R.layout.activity_test_fragment)
        // A fresh MeUIFragment is added to fragment_container only on first creation; when the
        // activity is recreated from saved state, the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, MeUIFragment.newInstance()).commit()
        }
    }
}
