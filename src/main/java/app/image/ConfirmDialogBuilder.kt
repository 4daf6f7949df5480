/*
 * Shows a cancelable, untitled dialog laid out by the delete-account binding. Its two fixed
 * buttons forward clicks to callbacks set through chained setters. The class is itself the dialog.
 * The listeners are read at click time, so they can be set before or after the dialog is shown.
 */
package app.image

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.DeleteAccountBinding
import app.display.BaseDialog
import app.resources.AttrIds
import theme2.ThemeHelper

class ConfirmDialogBuilder(context: Context) : BaseDialog(context) {
    private val binding = DeleteAccountBinding.inflate(LayoutInflater.from(this.context))
    private var primaryListener: ((dialog: Dialog) -> Unit)? = null
    private var secondaryListener: ((dialog: Dialog) -> Unit)? = null

    init {
        setContentView(binding.root)
    }

    override fun shouldCancel(): Boolean {
        return true
    }

    override fun hasNoTitle(): Boolean {
        return true
    }

    fun setPrimaryListener(onClickListener: (dialog: Dialog) -> Unit) : ConfirmDialogBuilder {
        primaryListener = onClickListener
        return this
    }

    fun setSecondaryListener(onClickListener: (dialog: Dialog) -> Unit) : ConfirmDialogBuilder {
        secondaryListener = onClickListener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // rightBtn maps to the secondary callback and leftBtn to the primary one. A click with no
        // callback set does nothing and does not dismiss the dialog.
        binding.rightBtn.setOnClickListener { v: View ->
            onSecondaryClick(
                this,
                v
            )
        }
        binding.leftBtn.setOnClickListener { v: View ->
            onPrimaryClick(
                this,
                v
            )
        }
        // Tints the outer layout with the theme's alert mask background attribute.
        ThemeHelper.getInstance()
            .tintBackground(binding.rlOut, AttrIds.commonMaskAlertBackground, true)
    }

    private fun onSecondaryClick(dialog: ConfirmDialogBuilder, view: View?) {
        secondaryListener?.invoke(dialog)
    }

    private fun onPrimaryClick(confirmDialogBuilder: ConfirmDialogBuilder, view: View?) {
        primaryListener?.invoke(confirmDialogBuilder)
    }

}
