/*
 * Shows a scripture reference as one or two tappable labels and turns a tap into a book, chapter
 * and verse. setRef splits the reference to decide whether the second label and chargeTv are
 * visible. A tap resolves the label text, or for the first label a preset ari string, into an int
 * ari. openBibleAt then logs the click, stores the position and posts a ReadBookEntry. Only when
 * the view is flagged as from detail does it also start MainActivity. Both constructors repeat the
 * same setup, so a change to one must be copied to the other.
 */
package com.selravel.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.reading.bean.ReadBookEntry
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.activity.MainActivity
import com.selravel.bean.ReadBook
import com.selravel.velberia.model.AriUtils
import com.selravel.utils.DimenUtils
import app.config.LanguageUtils
import app.binding.BibleReferenceBinding
import bus.EventPoster
import app.remind.VelbeRiaManager
import app.resources.AttrIds
import app.resources.DimenRes2
import theme2.ThemeHelper

class BibleReferenceView : LinearLayout {

    val binding: BibleReferenceBinding
    var ari: String? = null // bible reference ari value, could be null
    /**
     * This flag is read at tap time. When true, a tap also launches MainActivity after the event
     * is posted.
     */
    var mIsFromDetail = false

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = BibleReferenceBinding.inflate(LayoutInflater.from(getContext()), this)
        // When the system font scale is above 1, the first label is pinned to the qb_px_16
        // dimension in pixels, except for languages LanguageUtils treats as special. The second
        // label is never resized.
        if (DimenUtils.getFontScale(getContext()) > 1 && !LanguageUtils.isSpecialLanguage()) {
            binding.bibleReference1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(DimenRes2.qb_px_16)
            )
        }
        binding.bibleReference1.setOnClickListener {
            // A non-empty ari takes precedence over the label text, but only for the first label.
            // The second label always resolves from its own text.
            if (ari.isNullOrEmpty()) {
                openRef(binding.bibleReference1.text.toString())
            } else {
                openBibleAt(AriUtils.parseAri(ari))
            }
        }
        binding.bibleReference2.setOnClickListener {
            openRef(binding.bibleReference2.text.toString())
        }

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = BibleReferenceBinding.inflate(LayoutInflater.from(getContext()), this)
        if (DimenUtils.getFontScale(getContext()) > 1 && !LanguageUtils.isSpecialLanguage()) {
            binding.bibleReference1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(DimenRes2.qb_px_16)
            )
        }
        binding.bibleReference1.setOnClickListener {
            if (ari.isNullOrEmpty()) {
                openRef(binding.bibleReference1.text.toString())
            } else {
                openBibleAt(AriUtils.parseAri(ari))
            }
        }
        binding.bibleReference2.setOnClickListener {
            openRef(binding.bibleReference2.text.toString())
        }

    }

    private fun openBibleAt(ari: Int) {
        AnalyzeHelper.getInstance().logButtonClick("from_btn", "vod_scr")
        // AriUtils extracts the book id, chapter and verse from the single int ari.
        val book = ReadBook(AriUtils.getBookId(ari), AriUtils.getChapter(ari), AriUtils.getVerse(ari))
        // The position update and the event happen on every tap. Only the launch below depends on
        // mIsFromDetail.
        VelbeRiaManager.updatePosition(book.bookId, book.chapter, book.verse)
        EventPoster.post(ReadBookEntry(book, true))
        if(mIsFromDetail){
            val toIndex = Intent(context, MainActivity::class.java)
            // MainActivity receives the raw int ari, not the separate book, chapter and verse.
            toIndex.putExtra("ari", ari)
            context.startActivity(toIndex)
        }
    }

    private fun openRef(ref: String) {
        // The visible text is converted by AriUtils.refToAri, so the label must hold a reference
        // string it can parse.
        val ari = AriUtils.refToAri(ref)
        openBibleAt(ari)
    }

    fun setIsFromDetail(isFromDetail: Boolean) {
        this.mIsFromDetail = isFromDetail
    }

    fun tintRefButtons() {
        ThemeHelper.getInstance().tintTexts(
            arrayOf<TextView>(binding.chargeTv, binding.bibleReference2, binding.bibleReference1),
            AttrIds.commonTextBtnGreen,
            true
        )
    }

    fun setAriString(ari: String?) {
        this.ari = ari
    }

    fun setColor(@ColorInt color: Int) {
        // Every direct child is cast to CustomFontTextView, so each child must be of that type for
        // the color to be applied.
        for (i in 0 until childCount) {
            (getChildAt(i) as CustomFontTextView).setTextColor(color)
        }
    }

    fun setRef(ref: String) {
        // With one part, the second label and chargeTv are hidden and the whole ref is shown
        // unsplit. With two parts, each label gets one part. With more than two, only the first
        // two are shown.
        val refs: Array<String?> = AriUtils.splitRef(ref)
        if (refs.size == 1) {
            binding.chargeTv.setVisibility(GONE)
            binding.bibleReference2.setVisibility(GONE)
            binding.bibleReference1.setText(ref)
        } else {
            binding.chargeTv.setVisibility(VISIBLE)
            binding.bibleReference2.setVisibility(VISIBLE)
            binding.bibleReference1.setText(refs[0])
            binding.bibleReference2.setText(refs[1])
        }
    }

}
