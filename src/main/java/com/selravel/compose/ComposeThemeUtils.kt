package com.selravel.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

object ComposeThemeUtils {

    // Default theme style key of KjvComposeTheme; bumping it refreshes remembered theme values.
    private val counter: MutableIntState = mutableIntStateOf(0)

    /**
     * Reading intValue during composition subscribes the caller to later changes.
     */
    fun getCounter() = counter.intValue

    private fun setCounter(count: Int) {
        counter.intValue = count
    }

    /**
     * JvmStatic lets Java call ComposeThemeUtils.increment() without INSTANCE.
     */
    @JvmStatic
    fun increment() {
        setCounter(getCounter() + 1)
    }
}
