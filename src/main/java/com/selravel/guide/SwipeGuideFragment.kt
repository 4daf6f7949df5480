/*
 * Inflates the swipe guide layout and wires its submit button and close text to listeners. Those
 * listeners post SwipeGuideReallyOpen or SwipeGuideReallyClose, which end the guide in
 * SwipeGuideActivity.
 */
package com.selravel.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selravel.base.BaseFragment
import kjv.bible.kingjamesbible.R

class SwipeGuideFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_swipe_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        submitButton.setOnClickListener(SubmitClickListener)
        closeText.setOnClickListener(CloseClickListener)
    }
}

/**
 * requireView throws when the fragment has no view, so these properties are only usable from
 * onViewCreated until the view is destroyed.
 */
private val SwipeGuideFragment.submitButton: View
    get() = requireView().findViewById(R.id.submitButton)

private val SwipeGuideFragment.closeText: View
    get() = requireView().findViewById(R.id.closeText)
