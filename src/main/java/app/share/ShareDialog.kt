/*
 * Shows a preview of a share card built from a ShareContentBean and one image source (a live View,
 * a Bitmap or a content Uri), then snapshots the card and passes it to the system share sheet.
 * Each constructor builds the binding and a separate loading dialog, stores one source and calls
 * initView. Attaching to the window runs loadShareImage, which fills the preview and posts
 * dismissRunnable one second later. That runnable captures the container, saves it through
 * ShareUtil and fires an ACTION_SEND intent on the main thread, while detaching cancels both the
 * pending runnable and the save.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import app.R
import app.binding.DialogDailyShareBinding
import app.display.BaseDialog
import observer.ObserverAdapter
import prefs.PrefsHelper
import app.remind.ThemeManager
import scheduler.MainThreadScheduler
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.home.model.ShareContentBean
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.ShareUtil
import io.reactivex.disposables.Disposable
import logging2.Logger2
import theme2.ThemeHelper

class ShareDialog : BaseDialog {

    private val binding: DialogDailyShareBinding

    private val tag = ShareDialog::class.java.simpleName

    private var shareContent: ShareContentBean
    /**
     * Only one of shareImageUri, shareView and shareBitmap is set, depending on which constructor
     * ran; loadShareImage checks them in the order view, bitmap, URI.
     */
    private var shareImageUri: Uri? = null
    private var shareBitmap: Bitmap? = null
    private var shareView: View? = null

    /**
     * Indeterminate progress dialog shown next to this one; dismissing it, by hideLoading or by
     * the user cancelling it, also dismisses this dialog through the listener set in initView.
     */
    private val dialog: MaterialDialog

    /**
     * Kept so onDetachedFromWindow can dispose the save started in saveBitmapAndShare.
     */
    private var disposable: Disposable? = null

    // Captures the share card and starts sharing once the preview has been shown
    private val dismissRunnable:Runnable

    constructor(context: Context, shareContentBean: ShareContentBean, shareImageUri: Uri?) :
        super(context, context.resources.getDimensionPixelOffset(R.dimen.qb_px_280), WindowManager.LayoutParams.WRAP_CONTENT) {
        binding = DialogDailyShareBinding.inflate(layoutInflater)
        dialog = MaterialDialog.Builder(mContext)
            .theme(if (ThemeManager.getInstance().isDarkMode) Theme.DARK else Theme.LIGHT)
            .cancelable(true)
            .content(R.string.loading)
            .progress(true, 0).build()
        dismissRunnable  = Runnable { saveBitmapAndShare() }
        shareContent = shareContentBean
        this.shareImageUri = shareImageUri
        initView()
    }

    constructor(context: Context, shareContentBean: ShareContentBean, shareView: View?) :
            super(context, context.resources.getDimensionPixelOffset(R.dimen.qb_px_280), WindowManager.LayoutParams.WRAP_CONTENT) {
        binding = DialogDailyShareBinding.inflate(layoutInflater)
        dialog = MaterialDialog.Builder(mContext)
            .theme(if (ThemeManager.getInstance().isDarkMode) Theme.DARK else Theme.LIGHT)
            .cancelable(true)
            .content(R.string.loading)
            .progress(true, 0).build()
        dismissRunnable  = Runnable { saveBitmapAndShare() }
        shareContent = shareContentBean
        this.shareView = shareView
        initView()
    }

    constructor(context: Context, shareContentBean: ShareContentBean, shareBitmap : Bitmap) :
            super(context, context.resources.getDimensionPixelOffset(R.dimen.qb_px_280), WindowManager.LayoutParams.WRAP_CONTENT) {
        binding = DialogDailyShareBinding.inflate(layoutInflater)
        dialog = MaterialDialog.Builder(mContext)
            .theme(if (ThemeManager.getInstance().isDarkMode) Theme.DARK else Theme.LIGHT)
            .cancelable(true)
            .content(R.string.loading)
            .progress(true, 0).build()
        dismissRunnable  = Runnable { saveBitmapAndShare() }
        shareContent = shareContentBean
        this.shareBitmap = shareBitmap
        initView()
    }



    override fun shouldCancel(): Boolean {
        return true
    }

    override fun hasNoTitle(): Boolean {
        return false
    }

    /**
     * Any exception from the base dismiss is discarded; this method is reached both directly and
     * from the loading dialog's dismiss listener.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    private fun initView() {
        setContentView(binding.root)
        setGravity(Gravity.CENTER)

        // For this source the verse, reference and stroke views are hidden, so the captured card
        // holds only the image; other sources get the verse and reference text.
        if ("dod_scr" == shareContent.source) {
            binding.verseText.visibility = View.GONE
            binding.refText.visibility = View.GONE
            binding.strokeLive.visibility = View.GONE
        } else {
            binding.verseText.text = shareContent.verse
            binding.refText.text = shareContent.reference
        }
        dialog.setOnDismissListener { dismiss() }
        ThemeHelper.getInstance().tintBackground(binding.bottomBgView, R.attr.dailyShareBg, true)
    }

    private fun hideLoading() {
        try {
            dialog.dismiss()
        } catch (e: Exception) {

        }

    }

    private fun saveBitmapAndShare() {
        // Null when the container is not laid out or has zero size; hiding the loading dialog then
        // closes this dialog too.
        val bmp = captureContainerBitmap()
        if (bmp == null) {
            Logger2.log(tag, "bmp is null")
            hideLoading()
            return
        }
        // Results arrive on the main thread, so the intent and the dismissal run on the UI thread;
        // onNext starts the share before hiding loading, onError hides it before reporting the
        // exception.
        ShareUtil.saveBitmapForSharing(mContext, bmp)
            .observeOn(MainThreadScheduler.get())
            .subscribe(object : ObserverAdapter<Uri>() {
                public override fun onNext(uri: Uri) {
                    launchShareIntent(uri)
                    hideLoading()
                }

                public override fun onComplete() {
                    super.onComplete()
                    hideLoading()
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                    hideLoading()
                    CrashlyticsUtil.logException(e)
                }

                public override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    this@ShareDialog.disposable = disposable
                }
            })
    }

    private fun launchShareIntent(uri: Uri) {
        val intent = Intent()
        // Needed because mContext may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        mContext.startActivity(intent)
        // The flag is set as soon as the share sheet is launched, whether or not the user
        // completes the share.
        PrefsHelper.putBoolean("show_achievement_gospel_spreader", true)
    }

    fun isViewDrawable(view: View): Boolean {
        // drawToBitmap throws IllegalStateException on a view that has not been laid out, so this
        // check returns false instead.
        if (!ViewCompat.isLaidOut(view)) {
            Logger2.log(
                tag,
                "View needs to be laid out before calling drawToBitmap()"
            )
            return false
        }
        if (view.width <= 0 || view.height <= 0) {
            Logger2.log(tag, "View width and height must >0")
            return false
        }
        return true
    }

    fun captureContainerBitmap(): Bitmap? {
        Logger2.log(tag, "binding.containerCl = " + binding.containerCl.height)
        if (!isViewDrawable(binding.containerCl)) return null

        // RGB_565 drops alpha and uses two bytes per pixel: a 500×800 container takes 800,000
        // bytes instead of 1,600,000 with ARGB_8888.
        return binding.containerCl.drawToBitmap(Bitmap.Config.RGB_565)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loading starts here rather than in the constructor, so the container is attached before
        // anything is posted to it.
        loadShareImage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (disposable != null) {
            disposable!!.dispose()
        }
        // Stops a pending capture from running after the window is gone.
        binding.containerCl.removeCallbacks(dismissRunnable)
    }

    fun loadShareImage() {
        val view = shareView
        // This happens when the Uri constructor received null; hiding loading then closes the
        // whole dialog.
        if (view == null && shareImageUri == null && shareBitmap == null) {
            Logger2.log(tag, "image has not source")
            hideLoading()
            return
        }
        if (view != null) {
            // A live source view must itself be drawable, since it is rendered to a bitmap below.
            if (!isViewDrawable(view)) {
                hideLoading()
                return
            }
        }
        // The share event is logged only once a usable source has passed the checks above.
        AnalyzeHelper.getInstance().logShareEvent(shareContent.reference, "void", shareContent.source)
        val sourceView = shareView
        if (sourceView != null) {
            binding.image.setImageBitmap(sourceView.drawToBitmap(Bitmap.Config.RGB_565))
            // The one second delay lets the container lay out and draw the new image before it is
            // captured; captured too early, isViewDrawable fails and the dialog closes.
            binding.containerCl.postDelayed( dismissRunnable, 1000 )
            return
        }
        val bitmap = shareBitmap
        if (bitmap != null) {
            binding.image.setImageBitmap(bitmap)
            binding.containerCl.postDelayed( dismissRunnable, 1000 )
            return
        }
        val imageUri = shareImageUri
        if (imageUri != null) {
            binding.image.setImageURI(imageUri)
            binding.containerCl.postDelayed( dismissRunnable, 1000 )
        }
    }

    override fun show() {
        super.show()
        // The loading dialog stays up until hideLoading runs after the share, a failure or a
        // failed capture.
        dialog.show()
    }
}
