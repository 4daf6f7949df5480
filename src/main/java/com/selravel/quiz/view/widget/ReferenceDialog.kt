package com.selravel.quiz.view.widget

import android.app.AlertDialog
import android.content.Context
import com.selravel.quiz.view.entity.BibleQuiz

/** Shows the Bible reference of a quiz and its right answer. */
class ReferenceDialog(context: Context, quiz: BibleQuiz) {

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(quiz.ari)
        .setMessage(quiz.rightAnswer)
        .setPositiveButton(android.R.string.ok, null)
        .create()

    fun show() {
        dialog.show()
    }
}
