/*
 * Writes a card bitmap to a shared file on the IO dispatcher, then offers it with the content's
 * verse text through the system chooser.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.selravel.home.model.ShareContentBean
import com.selravel.utils.ShareUtil
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shares a rendered card image together with the verse text of its content. */
class ShareImageHelper {

    /** Writes [bitmap] to the share folder (and recycles it), then opens the system share sheet. */
    suspend fun share(activity: Activity, content: ShareContentBean, bitmap: Bitmap) {
        // The URI of the written file becomes uri, and the intent is built only after the write
        // finishes.
        val uri = withContext(Dispatchers.IO) {
            val file = File(ShareUtil.getSharedFilePath(activity, "share_" + UUID.randomUUID() + ".png"))
            try {
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } finally {
                // This runs even when opening or compressing fails, so the bitmap is always freed
                // and callers must not draw it afterwards.
                bitmap.recycle()
            }
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        }
        // Null or blank parts are dropped: verse "In the beginning" with a blank reference gives
        // just that verse, with no trailing newline.
        val text = listOfNotNull(content.verse, content.reference).filter { it.isNotBlank() }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_TEXT, text)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ShareUtil.startActivityChecked(activity, Intent.createChooser(intent, null))
    }
}
