/*
 * Lists verse search hits, each an ari int, under a header that shows the hit count. The
 * constructor copies the hits into the adapter's data and adds the header. Each bind then looks up
 * the reference and verse text in the internal version and highlights the search tokens in both.
 */
package com.selravel.yuku.alkitab.base.biblesearch

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.remind.ThemeManager
import com.selravel.velberia.model.IntArrayList
import com.selravel.velberia.model.BibleVersion
import com.selravel.utils.NumberUtils
import verse.VerseUtil
import versions.BibleVersions
import com.selravel.yuku.alkitab.base.util.TypefaceCache
import com.selravel.yuku.alkitab.base.util.SearchEngine

import kjv.bible.kingjamesbible.R

class BibleSearchResultAdapter(
    recyclerView: RecyclerView,
    private val searchResults: IntArrayList,
    val tokens: Array<String>
) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_search_result_new) {

    private val TAG = BibleSearchResultAdapter::class.java.simpleName

    private var searchInVersion: BibleVersion
    private val hiliteColor: Int

    init {
        // The version is fixed when the adapter is built, so every row is looked up in the same
        // version.
        searchInVersion = BibleVersions.getInternalVersion()
        // The highlight color is read once here, so a theme change made later does not reach rows
        // bound by this adapter.
        hiliteColor = ThemeManager.getInstance().getThemeColor(R.attr.commonThemeGreen)

        addHeaderView(getHeadView(recyclerView))
        // Copies each hit in order into a plain list; for a size of 3, indexes 0, 1 and 2 are
        // read.
        addData(ArrayList<Int>().apply {
            (0 until searchResults.size()).map {
                add(searchResults[it])
            }
        })
    }

    private fun getHeadView(view: RecyclerView): View =
        LayoutInflater.from(view.context)
            .inflate(R.layout.layout_bible_search_head, view, false)
            .also {
                val countTv: TextView = it.findViewById(R.id.searchResultCountTv)
                // Only a count of exactly one uses the singular string; 0 and counts above one use
                // the plural form with the number in local digits.
                if (searchResults.size() == 1) countTv.setText(R.string.bible_search_result_count_one)
                else countTv.setText(
                    view.context.getString(
                        R.string.bible_search_result_count_more,
                        NumberUtils.toLocalDigits(searchResults.size().toLong())
                    )
                )
            }

    /**
     * Fonts are set on every bind rather than once, because views are reused between rows.
     */
    override fun convert(helper: BaseViewHolder, ari: Int) {
        val lReference: TextView = helper.getView(R.id.lReference)
        val lSnippet: TextView = helper.getView(R.id.lSnippet)

        lReference.typeface = TypefaceCache.getSanFranciscoMedium()
        lSnippet.typeface = TypefaceCache.getSanFranciscoLight()

        val refStripped = searchInVersion.getReference(ari)
        lReference.text = SearchEngine.hilite(refStripped, tokens, hiliteColor)
        val raw = searchInVersion.getVerseText(ari)
        val snippet = VerseUtil.cleanVerse(raw)
        // A null from cleanVerse means there is no text for this ari in searchInVersion, so a
        // placeholder is shown instead.
        if (snippet != null) {
            lSnippet.text = SearchEngine.hilite(snippet, tokens, hiliteColor)
        } else {
            lSnippet.setText(R.string.generic_verse_not_available_in_this_version)
        }
        // Clears the background on every bind, so a reused view does not keep an earlier
        // background color.
        helper.itemView.setBackgroundColor(Color.TRANSPARENT)
    }
}
