/*
 * Shows a relogin prompt that can't be cancelled, to a logged-in user, when a feature flag and a
 * stored preference allow it. Both buttons log the user out asynchronously and record a
 * clear-config preference: the close button records true, and the relogin button records false and
 * opens the login screen. Showing the dialog raises a preference flag that dismissing clears, so
 * that flag is true only while the prompt is up.
 */
package app.dialog.relogin

import account.LogoutHelper
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.binding.UserLoginDialogBinding
import com.selravel.base.App
import com.selravel.login.view.LoginActivity
import app.display.BaseDialog
import app.login.LoginManager
import prefs.PrefsHelper
import app.remind.FeatureFlags
import app.resources.AttrIds
import app.resources.StringResources
import sync.DataSync
import theme2.ThemeHelper

class OldUserReloginDialog(context: Context, isOldUser: Boolean) : BaseDialog(context) {
    private val binding: UserLoginDialogBinding = UserLoginDialogBinding.inflate(LayoutInflater.from(this.context))
    private  var isOldUser: Boolean = isOldUser
    companion object {
        /**
         * Returns true only when the flag is enabled, a user is logged in and the show preference
         * is true; an unset preference reads as true, so it allows the dialog.
         */
        fun shouldShowDialog(): Boolean {
            val isShowOldUserDialog = PrefsHelper.getBoolean("is_show_old_user_relogin_dialog", true)
            return FeatureFlags.isEnabled()
                    && LoginManager.getInstance().isLoggedIn && isShowOldUserDialog
        }

        private fun onClearDataClick(context: Context, dialog: OldUserReloginDialog) {
            PrefsHelper.putBoolean("is_clear_config_data_first_open_login_v2", true)
            // The dialog's context must be a FragmentActivity, because this cast throws otherwise.
            LogoutHelper.logoutAsync(context as FragmentActivity)
            dialog.dismiss()
        }

        private fun onReloginClick(context: Context, dialog: OldUserReloginDialog) {
            PrefsHelper.putBoolean("is_clear_config_data_first_open_login_v2", false)
            LogoutHelper.logoutAsync(context as FragmentActivity)
            LoginActivity.start(context, "re_login")
            dialog.dismiss()
        }

        /**
         * Runs however the dialog closes, so it always undoes the flag that show() raises.
         */
        private fun onDismissed(dialog: DialogInterface) {
            PrefsHelper.putBoolean("is_show_long_squeezed_out", false)
        }
    }

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.closeTv.setOnClickListener {
            onClearDataClick(context, this)
        }
        binding.reLoginTv.setOnClickListener {
            onReloginClick(context, this)
        }
        setOnDismissListener {
            onDismissed(it)
        }

        ThemeHelper.getInstance().tintBackground(binding.container, AttrIds.commonMaskAlertBackground, true)
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    override fun hasNoTitle(): Boolean {
        return true
    }

    override fun show() {
        // When no user is logged in, the dialog stays hidden and none of the side effects below
        // run.
        if (LoginManager.getInstance().isLoggedIn) {
            super.show()
            App.saveTotalTime()
            DataSync.cancelSync()
            PrefsHelper.putBoolean("is_show_long_squeezed_out", true)
            // For old users the clear-config preference is reset to false as soon as the dialog
            // appears, and the body text is replaced; otherwise the layout's own text stays.
            if (isOldUser) {
                PrefsHelper.putBoolean("is_clear_config_data_first_open_login_v2", false)
                binding.contentTv.text = mContext.getText(StringResources.older_user_tips)
            }
        }
    }
}
