/*
 * Base dialog that shows Compose content with no title and that can be cancelled. On create it
 * first copies the hosting Activity's lifecycle, view-model and saved-state owners onto the
 * window's decor view. It then sets as content a view built by the host, whose body calls the
 * subclass's composeContent.
 */
package com.selravel.compose

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.display.BaseDialog

abstract class ComposeDialog(context: Context) : BaseDialog(context) {

    private val composeHost = ComposeDialogContentHost {
        composeContent()
    }

    override fun shouldCancel(): Boolean = true

    override fun hasNoTitle(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so the owners are already on the decor view when the Compose
        // view attaches. Any owner the Activity does not implement is skipped, and all of them are
        // skipped when there is no window or no Activity.
        attachOwnersToDecorView()
        setContentView(composeHost.createView(context))
    }

    @Composable
    protected abstract fun composeContent()

    private fun attachOwnersToDecorView() {
        val decorView = window?.decorView ?: return
        val host = findActivity(context) ?: return
        if (host is LifecycleOwner) {
            decorView.setViewTreeLifecycleOwner(host)
        }
        if (host is ViewModelStoreOwner) {
            decorView.setViewTreeViewModelStoreOwner(host)
        }
        if (host is SavedStateRegistryOwner) {
            decorView.setViewTreeSavedStateRegistryOwner(host)
        }
    }
}
