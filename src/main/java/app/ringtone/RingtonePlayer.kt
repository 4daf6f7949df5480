/*
 * Plays one preview sound at a time, releasing any earlier MediaPlayer before creating the next
 * one.
 */
package app.ringtone

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.annotation.RawRes

class RingtonePlayer {
    private var mediaPlayer: MediaPlayer? = null

    fun playRaw(context: Context, @RawRes soundRes: Int) {
        mediaPlayer?.reset()
        mediaPlayer?.release()

        // MediaPlayer.create returns null when creation fails, so start is then skipped.
        mediaPlayer = MediaPlayer.create(context, soundRes)
        mediaPlayer?.start()
    }

    fun playUri(context: Context, soundUri: Uri?) {
        mediaPlayer?.reset()
        mediaPlayer?.release()

        if (soundUri != null) {
            mediaPlayer = MediaPlayer.create(context, soundUri)
            mediaPlayer?.start()
        }
    }

    fun stop() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Cleared so the next play call skips reset and release.
        mediaPlayer = null
    }
}
