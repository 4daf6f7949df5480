/*
 * Handles the result of a feedback submission: both outcomes first dismiss the progress dialog,
 * then failure shows a short toast while success opens a two-button dialog.
 */
package com.selravel.activity

import android.app.ProgressDialog
import android.widget.Toast
import com.minovex.feedback.Error
import com.selravel.widget.DialogBuilder
import feedback.FeedbackCallback
import kjv.bible.kingjamesbible.R

class FeedbackActivitySubmitCallback(
    private val progressDialog: ProgressDialog,
    private val activity: FeedbackActivity,
) : FeedbackCallback {

    /**
     * The error and text arguments are not read, so every failure shows the same message.
     */
    override fun onFailure(fail: Error, text: String?) {
        progressDialog.dismiss()
        Toast.makeText(
            activity,
            R.string.feedback_submit_failed,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun success() {
        progressDialog.dismiss()
        val cancelListener = FeedbackSuccessCancelListener()
        // Only this listener is given the activity.
        val sureListener = FeedbackSuccessSureListener(activity)
        val dialog = DialogBuilder(activity)
            .setTitle(R.string.feedback_success)
            .setMessage(R.string.feedback_success_message)
            .setNegativeButton(R.string.cancel, cancelListener)
            .setPositiveButton(R.string.sure, sureListener)

        dialog.show()
    }
}
