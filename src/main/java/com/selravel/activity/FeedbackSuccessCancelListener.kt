package com.selravel.activity

import android.content.DialogInterface

/**
 * The success dialog's cancel button: closes the dialog and leaves the feedback screen open.
 */
class FeedbackSuccessCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
