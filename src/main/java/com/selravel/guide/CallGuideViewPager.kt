/*
 * Pager adapter that supplies exactly one page, a SwipeGuideFragment, through the state-saving
 * fragment adapter.
 */
package com.selravel.guide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CallGuideViewPager(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Position is ignored, since getCount allows only page 0.
     */
    override fun getItem(position: Int): Fragment {
        return SwipeGuideFragment()
    }

    override fun getCount(): Int {
        return 1
    }
}
