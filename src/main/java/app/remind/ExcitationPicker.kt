/*
 * Picks one of twenty string resources at random and returns its text, resolved through the given
 * context's resources.
 */
package app.remind

import android.content.Context
import app.resources.R
import java.util.Random

object ExcitationPicker {

    fun randomExcitation(context: Context): String {
        return loadExcitation(context)
    }

    private fun loadExcitation(context: Context): String {
        val list = listOf(R.string.excitation_1,R.string.excitation_2,R.string.excitation_3,
        R.string.excitation_4,R.string.excitation_5,R.string.excitation_6,
        R.string.excitation_7,R.string.excitation_8,R.string.excitation_9,
        R.string.excitation_10,R.string.excitation_11,R.string.excitation_12,
        R.string.excitation_13,R.string.excitation_14,R.string.excitation_15,
        R.string.excitation_16,R.string.excitation_17,R.string.excitation_18,
        R.string.excitation_19,R.string.excitation_20)
        // nextInt(size) yields 0 to 19, so each of the twenty entries is equally likely, and a new
        // Random is made on every call.
        val random = Random().nextInt(list.size)
        return context.resources.getString(list[random])
    }
}
