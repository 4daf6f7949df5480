/*
 * Builds a cancelable, untitled confirmation dialog whose message and up to two buttons are
 * configured through chained setters. The setters only store resource ids, text and click
 * callbacks, and onCreate reads them once. Call them before the dialog is first created. A button
 * stays hidden unless its text resource id is non-zero. A click only passes the dialog to the
 * stored callback, so dismissing is left to that callback.
 */
package app.image

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.binding.CommonDialogBinding
import app.display.BaseDialog
import app.resources.AttrIds
import theme2.ThemeHelper

class ConfirmDialog(context: Context) : BaseDialog(context) {
    private val binding = CommonDialogBinding.inflate(LayoutInflater.from(this.context))
    /**
     * Zero means the button or message was never set, and onCreate uses that to decide what to
     * show.
     */
    private var positiveTextResId = 0
    private var negativeTextResId = 0
    private var messageResId = 0
    private var message = ""
    private var positiveListener: ((dialog: Dialog) -> Unit)? = null
    private var negativeListener: ((dialog: Dialog) -> Unit)? = null

    init {
        setContentView(binding.root)
    }

    fun setPositiveButton(text: Int, onClickListener: (dialog: Dialog) -> Unit) : ConfirmDialog {
        positiveTextResId = text
        positiveListener = onClickListener
        return this
    }

    fun setMessage(msg: String) : ConfirmDialog {
        message = msg
        return this
    }

    fun setMessageResId(msg: Int) : ConfirmDialog {
        messageResId = msg
        return this
    }

    fun setNegativeButton(text: Int, onClickListener: (dialog: Dialog) -> Unit) : ConfirmDialog {
        negativeTextResId = text
        negativeListener = onClickListener
        return this
    }

    override fun shouldCancel(): Boolean {
        return true
    }

    override fun hasNoTitle(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both buttons start hidden so that an unset one never appears. For example, calling only
        // setPositiveButton shows just leftBtn.
        binding.leftBtn.visibility = View.GONE
        binding.rightBtn.visibility = View.GONE
        if (messageResId != 0) {
            binding.msgTv.setText(messageResId)
        }
        // A non-empty text message takes precedence over the resource message
        if (!TextUtils.isEmpty(message)) {
            binding.msgTv.text = message
        }
        // The negative action sits on rightBtn and the positive action on leftBtn.
        if (negativeTextResId != 0) {
            binding.rightBtn.visibility = View.VISIBLE
            binding.rightBtn.setText(negativeTextResId)
            binding.rightBtn.setOnClickListener { v: View? ->
                onNegativeClick(
                    this,
                    v
                )
            }
        }

        if (positiveTextResId != 0) {
            binding.leftBtn.visibility = View.VISIBLE
            binding.leftBtn.setText(positiveTextResId)
            binding.leftBtn.setOnClickListener { v: View? ->
                onPositiveClick(
                    this,
                    v
                )
            }
        }
        ThemeHelper.getInstance()
            .tintBackground(binding.rootView2, AttrIds.commonMaskAlertBackground, true)
    }

    private fun onNegativeClick(dialog: ConfirmDialog, view: View?) {
        // The listener receives the dialog, not the view, so it can dismiss it. If no listener was
        // set, the click does nothing and the dialog stays open.
        negativeListener?.invoke(dialog)
    }

    private fun onPositiveClick(dialog: ConfirmDialog, view: View?) {
        positiveListener?.invoke(dialog)
    }


}
