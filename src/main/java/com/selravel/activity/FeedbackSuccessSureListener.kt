package com.selravel.activity

import android.content.DialogInterface

/**
 * The success dialog's sure button: closes the dialog, then the feedback screen.
 */
class FeedbackSuccessSureListener(private val activity: FeedbackActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
