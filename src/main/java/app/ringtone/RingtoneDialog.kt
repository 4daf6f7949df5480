/*
 * Bottom-anchored, cancelable dialog that lets the user pick a notification sound from four rows.
 * On open it marks the row matching the saved sound key, falling back to the bell for any other or
 * missing key. Each row's click clears all four selections, saves that row's key, marks the row
 * and previews the sound. All previews go through one shared RingtonePlayer, which is stopped when
 * the dialog leaves the window.
 */
package app.ringtone

import android.content.Context
import android.media.RingtoneManager
import android.view.Gravity
import app.binding.ChangeNotificationSoundBinding
import app.display.BaseDialog
import app.notification.NotificationSoundHelper
import app.resources.RawRes2
import app.resources.StringResources

class RingtoneDialog(context: Context) : BaseDialog(context) {

    /**
     * Inflated during construction, before the init block runs, so init can use its views.
     */
    private val binding = ChangeNotificationSoundBinding.inflate(layoutInflater)

    override fun shouldCancel(): Boolean = true
    override fun hasNoTitle(): Boolean = false

    /**
     * One player for every preview, so a new tap replaces the sound still playing instead of
     * overlapping it.
     */
    private val player = RingtonePlayer()

    init {
        setGravity(Gravity.BOTTOM)

        setContentView(binding.root)

        binding.closeTv.setOnClickListener { cancel() }

        binding.bellSoundSiv.setTitle(StringResources.notification_sound_bell)
        binding.halleluyahSoundSiv.setTitle(StringResources.notification_sound_hallelujah)
        binding.chruchBellSoundSiv.setTitle(StringResources.notification_sound_church_bell)
        binding.systemSoundSiv.setTitle(StringResources.system)

        // These keys must match the ones the click handlers save, or a saved choice reopens with
        // the bell selected.
        when (NotificationSoundHelper.getSavedSound()) {
            "notification_halle" -> binding.halleluyahSoundSiv.setSelect(
                true
            )
            "notification_church" -> binding.chruchBellSoundSiv.setSelect(true)
            "notification_system" -> binding.systemSoundSiv.setSelect(true)
            else -> binding.bellSoundSiv.setSelect(true)
        }

        with(binding.bellSoundSiv) {
            setOnClickListener {
                // Clearing first keeps exactly one row selected.
                clearSelection()

                NotificationSoundHelper.setSound("notification_bell")
                binding.bellSoundSiv.setSelect(true)
                player.playRaw(this@RingtoneDialog.context, RawRes2.local_noti_bigben_sound)

            }
        }
        with(binding.systemSoundSiv) {
            setOnClickListener {
                clearSelection()

                NotificationSoundHelper.setSound("notification_system")
                binding.systemSoundSiv.setSelect(true)
                // The system row previews the device's default notification sound rather than a
                // bundled raw file.
                val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                player.playUri(this@RingtoneDialog.context, defaultUri)
            }
        }
        with(binding.halleluyahSoundSiv) {
            setOnClickListener {
                clearSelection()

                NotificationSoundHelper.setSound("notification_halle")
                binding.halleluyahSoundSiv.setSelect(true)
                player.playRaw(this@RingtoneDialog.context, RawRes2.local_noti_hallelujah_morning_sound)
            }
        }
        with(binding.chruchBellSoundSiv) {
            setOnClickListener {
                clearSelection()

                NotificationSoundHelper.setSound("notification_church")
                binding.chruchBellSoundSiv.setSelect(true)
                player.playRaw(this@RingtoneDialog.context, RawRes2.local_noti_church_bell_sound)
            }
        }
    }

    private fun clearSelection() {
        binding.bellSoundSiv.setSelect(false)
        binding.halleluyahSoundSiv.setSelect(false)
        binding.chruchBellSoundSiv.setSelect(false)
        binding.systemSoundSiv.setSelect(false)
    }

    /**
     * Releases the preview player once the dialog leaves the window, so no sound keeps playing
     * afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player.stop()
    }
}
