package com.selravel.widget

import android.app.AlertDialog
import android.content.Context

/**
 * The app's builder for a plain alert dialog: a title, a message and two buttons, shown with show().
 */
class DialogBuilder(context: Context) : AlertDialog.Builder(context)
