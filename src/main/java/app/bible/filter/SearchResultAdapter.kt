/*
 * Lists verse search hits under a header that shows how many were found, and highlights the search
 * tokens in each reference and snippet. The constructor adds the header and copies each integer
 * from the hit list into the adapter's data. convert then casts each item back to Int and passes
 * it to bindVerse. Text comes from the internal Bible version, which is read once when the adapter
 * is created.
 */
package app.bible.filter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.AttrIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringResources
import com.selravel.velberia.model.BibleVersion
import com.selravel.velberia.model.IntArrayList
import com.selravel.utils.CompactNumberUtil
import com.selravel.yuku.alkitab.base.util.SearchEngine
import com.selravel.yuku.alkitab.base.util.TypefaceCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import theme2.ThemeHelper
import verse.VerseUtil
import versions.BibleVersions

class SearchResultAdapter(
    recyclerView: RecyclerView,
    private val searchResults: IntArrayList,
    private val tokens: Array<String>,
) : BaseQuickAdapter<Any, BaseViewHolder>(LayoutIds.item_search_result_new) {

    private val tag = SearchResultAdapter::class.java.simpleName
    private var internalVersion: BibleVersion = BibleVersions.getInternalVersion()
    private val highlightColor = ThemeHelper.getInstance().getColor(AttrIds.commonThemeGreen)

    init {
        addHeaderView(createHeader(recyclerView))
        // Hits are copied in index order, so rows keep the order of searchResults.
        setData(ArrayList<Int>().apply {
            (0 until searchResults.size()).forEach {
                add(searchResults[it])
            }
        })
    }

    private fun createHeader(recyclerView: RecyclerView): View {
        val context = recyclerView.context
        val headerView = LayoutInflater.from(context)
            .inflate(LayoutIds.layout_bible_search_head, recyclerView, false)

        val searchResultCountTv = headerView.findViewById<TextView>(ResourceIds.searchResultCountTv)

        // Exactly one hit uses the singular string. Every other count, zero included, is formatted
        // and placed in the plural string.
        if (searchResults.size() == 1) {
            searchResultCountTv.setText(StringResources.bible_search_result_count_one)
        } else {
            searchResultCountTv.text = context.getString(
                StringResources.bible_search_result_count_more,
                CompactNumberUtil.formatCount(searchResults.size())
            )
        }

        return headerView
    }

    /**
     * Bind a verse object to the view.
     *
     * @param ari ari of the verse to be shown
     */
    protected fun bindVerse(holder: BaseViewHolder, ari: Int) {
        val lReference = holder.getView<TextView>(ResourceIds.lReference)
        val lSnippet = holder.getView<TextView>(ResourceIds.lSnippet)
        lReference.typeface = TypefaceCache.getSanFranciscoMedium()
        lSnippet.typeface = TypefaceCache.getSanFranciscoLight()
        // Tokens are highlighted in the reference as well, using the theme green color read once
        // at construction.
        lReference.text = SearchEngine.highlight(
            internalVersion.getReference(ari),
            tokens,
            highlightColor
        )

        // safety check for snippet
        val cleaned: String? = VerseUtil.cleanVerse(internalVersion.getVerseText(ari))
        // When the cleaned text is null, a fixed not-available message is shown and nothing is
        // highlighted.
        if (cleaned != null) {
            lSnippet.text = SearchEngine.highlight(cleaned, tokens, highlightColor)
        } else {
            lSnippet.setText(StringResources.generic_verse_not_available_in_this_version)
        }

        // no selected background
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The constructor fills the data only with Ints taken from searchResults.
        bindVerse(holder, (item as Int))
    }
}
