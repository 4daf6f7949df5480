/*
 * Shows a bottom-anchored dialog of four sort choices (verse address, caption, created date,
 * edited date) and reports the tapped one to mListener. The init block inflates the layout, titles
 * each SelectItemView and sends its clicks to onClick. It then relabels or hides the caption row
 * by marker kind and marks as selected the row whose view id equals checkThis. onClick hands a
 * sort key, a flag and the view id to the listener, then closes the dialog.
 */
package app.span

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.binding.BibleSortMenuBinding
import app.display.BaseDialog
import app.resources.ResourceIds
import app.resources.StringResources
import com.selravel.velberia.model.Marker
import com.selravel.velberia.view.widget.SelectItemView

/**
 * Dialog showing sort options for bookmarks and highlights lists.
 * Displays different options based on the marker kind (bookmark vs highlight).
 */
class MarkerOptionsDialog(
    context: Context,
    checkThis: Int,
    kind: Marker.Kind,
    private val mListener: (String, Boolean, Int) -> Unit
) : BaseDialog(context, Gravity.BOTTOM), View.OnClickListener {
    
    /**
     * Inflated from the dialog's own context; init must install its root as the content view
     * before any findViewById call in updateSelection can resolve a row.
     */
    private var binding : BibleSortMenuBinding = BibleSortMenuBinding.inflate(LayoutInflater.from(this.context))

    init {
        setContentView(binding.root)

        binding.menuSortAri.setTitle(StringResources.verse_address)
        binding.menuSortAri.setOnClickListener(this)

        binding.menuSortCaption.setTitle(StringResources.title)
        binding.menuSortCaption.setOnClickListener(this)

        binding.menuSortCreateTime.setTitle(StringResources.created_date)
        binding.menuSortCreateTime.setOnClickListener(this)

        binding.menuSortModifyTime.setTitle(StringResources.edited_date)
        binding.menuSortModifyTime.setOnClickListener(this)
        
        // For highlights, the caption row is retitled to the highlight colour, replacing the title
        // set a few lines above. Any other kind hides the row.
        if (kind == Marker.Kind.bookmark) {
            binding.menuSortCaption.visibility = View.VISIBLE
            binding.menuSortCaption.setTitle(StringResources.title)
        } else if (kind == Marker.Kind.highlight) {
            binding.menuSortCaption.visibility = View.VISIBLE
            binding.menuSortCaption.setTitle(StringResources.highlight_color)
        } else {
            binding.menuSortCaption.visibility = View.GONE
        }

        // Each call selects its row only if its id equals checkThis, so at most one row ends up
        // selected. A checkThis matching no row leaves all four unselected.
        updateSelection(checkThis, binding.menuSortAri.id)
        updateSelection(checkThis, binding.menuSortCaption.id)
        updateSelection(checkThis, binding.menuSortCreateTime.id)
        updateSelection(checkThis, binding.menuSortModifyTime.id)

        binding.closeTv.setOnClickListener(::dismissOnClick)
    }

    private fun dismissOnClick(v: View?) = dismiss()

    /**
     * Looks up the row by id and sets its selected state either way. Clearing the rows that do not
     * match is what undoes any earlier selection.
     */
    private fun updateSelection(checkThis: Int, whenThis: Int) {
        if (checkThis == whenThis) {
            val v = findViewById<SelectItemView>(whenThis)
            v?.setSelect(true)
        } else {
            val v = findViewById<SelectItemView>(whenThis)
            v?.setSelect(false)
        }
    }

    override fun shouldCancel(): Boolean = true

    override fun hasNoTitle(): Boolean = true

    /**
     * Compares the clicked id with ResourceIds constants. The flag is true for address and caption
     * and false for the two date options. A null view or an unmatched id calls no listener.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == ResourceIds.menuSortAri) {
            mListener("ari", true, id)
        } else if (id == ResourceIds.menuSortCaption) {
            mListener("caption", true, id)
        } else if (id == ResourceIds.menuSortCreateTime) {
            mListener("createTime", false, id)
        } else if (id == ResourceIds.menuSortModifyTime) {
            mListener("modifyTime", false, id)
        }
        // Reached on every click, so the dialog closes even when no listener call was made.
        dismiss()
    }

}
