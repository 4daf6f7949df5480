/*
 * Shows one fragment on screen: it inflates a layout, sets up edge-to-edge drawing and places a
 * NewVelbeRiaUIFragment in its container.
 */
package com.selravel.quiz.view.activity

import android.os.Bundle
import com.selravel.base.BaseActivity
import com.selravel.home.view.fragment.NewVelbeRiaUIFragment
import kjv.bible.kingjamesbible.R

class FragmentTestActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_daily_challenge)
        setupEdgeToEdge(window)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Runs on every onCreate, including recreation, so a new instance replaces whatever
        // fragment fl_container already holds.
        fragmentTransaction.replace(R.id.fl_container, NewVelbeRiaUIFragment())
        fragmentTransaction.commit()
    }

}
