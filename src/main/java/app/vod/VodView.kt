/*
 * Binds one VodInfo into a content binding, filling its verse, inspiration and prayer sections, an
 * ad slot and themed colours. The selection helpers and their copy listeners are attached once,
 * when the view is constructed. After that, bindVod runs the whole bind in order: it stores
 * fromType and vodInfo, registers exposure items, builds the spanned inspiration and prayer text,
 * and binds the verse, the ad and the theme. updateLayout is called separately; it sets fonts
 * every time and applies larger px sizes and margins only when the system font scale is above 1.0.
 * reportExposure reports every exposure item registered by earlier binds.
 */
package app.vod

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.binding.VodContentBinding
import app.detail.DetailHostSpec
import app.ext.loadImage
import app.ext.setHeight
import app.ext.setTextValue
import app.ext.setTopMargin
import app.resources.AttrIds
import app.resources.ColorResources
import app.resources.DimenRes2
import app.resources.DrawableIds
import app.resources.StringResources
import com.selravel.ads.AdInfo
import com.selravel.base.App
import com.selravel.detail.spec.DetailContent
import com.selravel.detail.spec.DetailEntry
import com.selravel.home.model.VodInfo
import com.selravel.utils.ColorUtils2
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DimenUtils
import com.selravel.utils.ToastUtil
import com.selravel.detail.text.select.OnSelectListener
import com.selravel.detail.text.select.SelectableTextHelper
import logging2.Logger2
import span.LineBackgroundHighlightSpan
import span.CustomLineHeightSpan
import theme2.ThemeHelper

class VodView(private val binding: VodContentBinding) {
    private val tag = VodView::class.java.simpleName
    /**
     * Holds the last non-null VodInfo passed to bindVod; bindVerse and addExposureItems read it
     * instead of taking a parameter.
     */
    private var vodInfo: VodInfo? = null

    /**
     * Stays empty until bindVod runs, so isVodDetailType is false and bindAd would resolve its
     * slot from an empty type before the first bind.
     */
    private var fromType = ""

    private val resources = binding.root.resources

    private val verseCopyListener = ToastCopyListenerThree()
    private val detailCopyListener = ToastCopyListener()
    private val prayerCopyListener = ToastCopyListenerTwo()

    /**
     * Each of the three content views gets its own selection helper, built once for the life of
     * this object; all three listeners show the same copied toast.
     */
    init {
        Logger2.e(tag, "vod view init")
        createTextSelector(binding.verseContent).setSelectListener(verseCopyListener)
        createTextSelector(binding.detailContent).setSelectListener(detailCopyListener)
        createTextSelector(binding.prayerContent).setSelectListener(prayerCopyListener)
    }

    fun bindVod(vodInfoRes: VodInfo?, fromType: String) {
        // A null VodInfo leaves every field and view exactly as the previous bind set it.
        if (vodInfoRes == null) return
        this.fromType = fromType
        vodInfo = vodInfoRes

        // This needs vodInfo to be set first, because the exposure items capture it.
        addExposureItems()
        setFromLabel()

        // Setting the from type to detail page
        binding.bibleRfv.setIsFromDetail(isVodDetailType())

        val ref = vodInfoRes.reference
        binding.bibleRfv.setRef(ref)
        binding.bibleRfv.setAriString(vodInfoRes.ari)

        binding.detailTitle.text = resources.getString(StringResources.inspiration)
        binding.detailContent.text  = buildInspirationText(vodInfoRes)

        binding.prayerTitle.setTextValue(resources.getString(StringResources.prayer))
        binding.prayerContent.setTextValue(buildPrayerText(vodInfoRes))

        bindVerse()
        bindAd()
        applyTheme()
    }

    private fun buildPrayerText(vod: VodInfo):CharSequence {
        val rawPrayer = vod.prayer
        return buildHighlightedText(rawPrayer)
    }

    private fun buildInspirationText(vod: VodInfo): CharSequence {
        val rawInspiration = vod.inspiration
        return buildHighlightedText(rawInspiration)
    }

    // Paragraphs are separated by "<br><br>"; a paragraph containing "<hl>" is shown highlighted.
    private fun buildHighlightedText(inspiration: String): CharSequence {
        val finalStr = SpannableStringBuilder()
        val entries = inspiration.split("<br><br>")
        entries.forEachIndexed { index, entry ->
            if (entry.contains("<hl>")) {
                val realStr = entry.replace("<hl>", "").replace("</hl>", "").trim()
                finalStr.append(realStr)

                // The start is counted back from the current end using the trimmed length, so the
                // spans match exactly what was appended. In the example, the length is 3 and
                // realStr is "B", so hlStart is 2.
                val hlStart = finalStr.length - realStr.length
                val hlEnd = finalStr.length

                val boldSpan = StyleSpan(Typeface.BOLD)

                // The background height comes from detailContent's font metrics even when the text
                // being built is the prayer.
                val boldPaint= binding.detailContent.paint
                val boldMetrics = boldPaint.fontMetrics
                val boldHeight = boldMetrics.bottom - boldMetrics.top
                val boldBackgroundSpan = LineBackgroundHighlightSpan(boldHeight.toInt())

                val color = ColorUtils2.getColor(ColorResources.color_be8323)
                val colorSpan = ForegroundColorSpan(color)

                Logger2.log(tag, "realStr = $realStr ; hlStart = $hlStart ; hlEnd = $hlEnd")
                finalStr.setSpan(boldSpan, hlStart, hlEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                finalStr.setSpan(boldBackgroundSpan, hlStart, hlEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                finalStr.setSpan(colorSpan, hlStart, hlEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                finalStr.append(entry.trim())
            }

            // A newline goes only between paragraphs, never after the last one. The 1.3f
            // line-height span covers just that one newline character.
            if (index != entries.lastIndex) {
                finalStr.append("\n")
                finalStr.setSpan(
                    CustomLineHeightSpan(1.3f),
                    finalStr.length - 1,
                    finalStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return finalStr
    }

    private fun buildDetailEntry(): DetailEntry {
        // The spec is looked up from the root view, so this depends on where the binding sits in
        // the view hierarchy.
        return DetailHostSpec.findSpec(binding.root).entry
    }

    private fun getMorningPrayerTitle(): String {
        return App.appContext.getString(StringResources.morning_prayer)
    }

    /**
     * Sets the selection highlight colour, the handle colour and a cursor size of 20f for the
     * given TextView.
     */
    private fun createTextSelector(v: TextView): SelectableTextHelper {
        return SelectableTextHelper.Builder(v)
            .setSelectedColor(Color.parseColor("#afe1f4"))
            .setCursorSize(20f)
            .setCursorHandleColor(Color.parseColor("#0d7aff"))
            .build()
    }

    private class ToastCopyListener : OnSelectListener {
        override fun onTextCopied(content: CharSequence) {
            ToastUtil.showShortResourceAlt(StringResources.content_copied)
        }

        override fun onTextSelected(content: CharSequence) {
            // No-op
        }
    }

    private class ToastCopyListenerTwo : OnSelectListener {
        override fun onTextCopied(content: CharSequence) {
            ToastUtil.showShortResourceAlt(StringResources.content_copied)
        }

        override fun onTextSelected(content: CharSequence) {
            // No-op
        }
    }

    private class ToastCopyListenerThree : OnSelectListener {
        override fun onTextCopied(content: CharSequence) {
            ToastUtil.showShortResourceAlt(StringResources.content_copied)
        }

        override fun onTextSelected(content: CharSequence) {
            // No-op
        }
    }

    /**
     * bindVod appends three items on each call, and nothing in this class removes them, so
     * reportExposure reports every item added so far.
     */
    private val exposureItems = mutableListOf<ExposureItem>()
    fun reportExposure() {
        exposureItems.forEach {
            it.report()
        }
    }

    private fun addExposureItems() {
        // All three items share this page value; each one names its section and is tied to the
        // title view it tracks.
        val pt = "vod_scr"
        with(exposureItems) {
            add(ExposureItem(binding.verseTitle, vodInfo, "verse", pt))
            add(ExposureItem(binding.detailTitleLine, vodInfo, "Inspiration", pt))
            add(ExposureItem(binding.prayerTitleLine, vodInfo, "prayer", pt))
        }
    }

    /**
     * Fonts are applied on every call, but sizes, margins and spacing change only in the large
     * case. Nothing here restores the smaller values if the scale drops back.
     */
    fun updateLayout() {
        applyFonts()
        val context = binding.root.context
        if (isLargeScreen(context)) {
            // getDimension returns pixels as a Float, so text sizes below are set with
            // COMPLEX_UNIT_PX, and margins and heights are truncated with toInt.
            val titleTextSize = resources.getDimension(DimenRes2.qb_px_24)
            val textTextSize = resources.getDimension(DimenRes2.qb_px_23)
            val titleMarginTop = resources.getDimension(DimenRes2.qb_px_30)
            val textMarginTop = resources.getDimension(DimenRes2.qb_px_12)
            val lineSpace = resources.getDimension(DimenRes2.qb_px_10)
            val fromTextSize = resources.getDimension(DimenRes2.qb_px_16)

            binding.topSpace.setHeight(titleMarginTop.toInt())

            applyMargins(titleMarginTop, textMarginTop)
            applyTextSizes(titleTextSize, textTextSize, lineSpace)
            binding.tvFrom.setTextSize(TypedValue.COMPLEX_UNIT_PX, fromTextSize)
        }
    }

    private fun isLargeScreen(context: Context): Boolean {
        // A font scale of 1.15 counts as large; a scale of exactly 1.0 does not.
        return DimenUtils.getFontScale(context) > 1.0f
    }

    private fun isVodDetailType(): Boolean {
        // This is an exact, case-sensitive match, so any other fromType, including the initial
        // empty string, means false.
        return fromType == "typeVodDetail"
    }

    private fun bindAd(){
        // The ad slot depends on fromType through DetailContent.ofFromType, so this must run after
        // fromType is stored.
        val detailSpec = buildDetailEntry().spec(DetailContent.ofFromType(fromType))
        val placementSpec = detailSpec.ads.detail

        // The third AdInfo argument is a pixel size resolved from qb_px_20.
        binding.detailAdView.setData(
            AdInfo(
                placementSpec.placement,
                placementSpec.position,
                resources.getDimensionPixelSize(DimenRes2.qb_px_20)
            )
        )
    }

    private fun setFromLabel() {
        // Only the label and the colon are set here; the value shown after it is not set in this
        // method.
        val fromText = resources.getString(StringResources.from) + ": "
        binding.tvFrom.text = fromText
    }

    private fun applyFonts() {
        binding.verseTitle.setFont(2)
        binding.detailTitle.setFont(2)
        binding.prayerTitle.setFont(2)
        binding.verseContent.setFont(1)
        binding.detailContent.setFont(1)
        binding.prayerContent.setFont(1)
    }

    /**
     * Titles and body text use different top margins. The verse title is left out because topSpace
     * gets the title margin as its height.
     */
    private fun applyMargins(titleMarginTop: Float, textMarginTop: Float) {
        binding.detailTitle.setTopMargin(titleMarginTop.toInt())
        binding.prayerTitle.setTopMargin(titleMarginTop.toInt())

        binding.verseContent.setTopMargin(textMarginTop.toInt())
        binding.detailContent.setTopMargin(textMarginTop.toInt())
        binding.prayerContent.setTopMargin(textMarginTop.toInt())
    }

    private fun applyTextSizes(titleTextSize: Float, textTextSize: Float, lineSpace: Float) {
        binding.verseTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
        binding.detailTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
        binding.prayerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)

        binding.verseContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTextSize)
        binding.detailContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTextSize)
        binding.prayerContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTextSize)

        // The first argument adds lineSpace pixels between lines, and the multiplier of 1f keeps
        // the font's own line height.
        binding.verseContent.setLineSpacing(lineSpace, 1f)
        binding.detailContent.setLineSpacing(lineSpace, 1f)
        binding.prayerContent.setLineSpacing(lineSpace, 1f)
    }

    private fun applyTheme() {
        val helper = ThemeHelper.getInstance()

        // All six title and content views share the commonTextTitle attribute, while tvFrom uses
        // its own dailyFrom attribute.
        helper.tintTexts(arrayOf(binding.verseTitle, binding.verseContent, binding.detailTitle,
                binding.detailContent, binding.prayerTitle, binding.prayerContent), AttrIds.commonTextTitle, true)

        helper.tintText(binding.tvFrom, AttrIds.dailyFrom,true)

        // Both images take their alpha from the same theme attribute resolved against the root
        // view's context.
        binding.ivFlag.alpha = helper.resolveFloat(binding.root.context, AttrIds.imageAlpha)
        binding.ivYun.alpha = helper.resolveFloat(binding.root.context, AttrIds.imageAlpha)

        binding.bibleRfv.tintRefButtons()
    }

    private fun bindVerse() {
        try {
            vodInfo?.run {
                // Both branches below replace this title, so it only shows if the isNight check
                // throws before either branch sets it.
                binding.verseTitle.text = resources.getString(StringResources.verse_of_today)
                if(isNight){
                    binding.verseTitle.setText(StringResources.night_prayer)
                    binding.ivFlag.loadImage(DrawableIds.ic_night)
                    binding.ivYun.loadImage(DrawableIds.ic_yun)
                } else {
                    binding.verseTitle.text = getMorningPrayerTitle()
                    // Only the daytime branch changes ivYun's visibility.
                    binding.ivYun.visibility = View.GONE
                    binding.ivFlag.loadImage(DrawableIds.ic_sun)
                }
                binding.verseContent.setTextValue(this.verse)
                binding.verseTitle.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            CrashlyticsUtil.logException(e)
        }
    }
}
