/*
 * Hosts DailyChallengeDateWeekFragment under a back button that finishes the activity. start
 * launches it with a plain intent and no extras.
 */
package com.selravel.quiz.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.selravel.base.BaseActivity
import com.selravel.quiz.view.fragment.DailyChallengeDateWeekFragment
import kjv.bible.kingjamesbible.R

class DailyChallengeDateWeekActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DailyChallengeDateWeekActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge(window)
        setContentView(R.layout.activity_daily_challenge_date_week)

        findViewById<ImageView>(R.id.dailyChallengeBackIv).setOnClickListener {
            finish()
        }

        supportFragmentManager.beginTransaction().apply {
            // savedInstanceState is not checked, so after recreation onCreate runs again and a
            // fresh fragment replaces any restored one.
            replace(R.id.dailyChallengeContentFl, DailyChallengeDateWeekFragment())
            commit()
        }
    }
}
