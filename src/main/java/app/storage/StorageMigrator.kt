/*
 * Runs background upkeep of the audio storage held by BibleAudioManager. cleanupInBackground
 * deletes matching files in the audio directory on the RxJava io scheduler. transferData copies
 * the default audio on a low-priority thread, then moves audio and podcast files into the audio
 * location only when external write permission is granted.
 */
package app.storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.selravel.network.bean.BaseSubscriber
import com.minovex.library.base.ThreadUtil
import logging2.Logger2
import rx.Observable
import rx.schedulers.Schedulers
import java.io.File

object StorageMigrator {
    private val TAG = javaClass.simpleName

    /**
     * Deletes the files in the audio directory whose name contains "male", ignoring case.
     */
    fun cleanupInBackground() {
        Observable.create<Any> {
            // listFiles returns null when the directory is missing or cannot be read, and the safe
            // call then skips the loop.
            File(BibleAudioManager.getInstance().audioDir)
                .listFiles()
                ?.forEach { file ->
                    if (file.isFile && file.name.lowercase()
                            .contains("MALE".lowercase())
                    ) {
                        Logger2.e(TAG, "delete: ${file.absolutePath}")
                        file.delete()
                    }
                }
        }.subscribeOn(Schedulers.io())
            .subscribe(BaseSubscriber())
    }

    fun transferData(context: Context) {
        Logger2.log(TAG, "transData")
        ThreadUtil.submitLowPriority {
            val permissionResult = androidx.core.content.ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // The default audio is copied whether or not permission is granted; only the moves
            // depend on the permission result.
            BibleAudioManager.getInstance().copyDefaultAudio()
            if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                BibleAudioManager.getInstance().moveAudioFiles()
                BibleAudioManager.getInstance().movePodcastFilesToAudio()
            }
        }
    }
}
