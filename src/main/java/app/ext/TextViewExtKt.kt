/*
 * Sets TextView text from a resource or a value, always making the view visible first.
 */
package app.ext

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

fun TextView.setTextRes(@StringRes resId: Int) {
    visibility = View.VISIBLE
    setText(resId)
}

fun TextView.setTextValue(text: CharSequence?) {
    visibility = View.VISIBLE
    setText(text)
}
