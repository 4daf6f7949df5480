/*
 * Shows one book's reading progress as a title, a "read/total" chapter line and a percentage bar.
 * The chapter count comes from VelbeRiaManager, and tapping the row opens the detail screen for
 * the bound book.
 */
package com.selravel.velberia.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minovex.library.base.TextUtil;
import com.selravel.utils.V;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.base.App;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.ReadModel;
import com.selravel.velberia.view.activity.ReadProgressDetailActivity;
import app.remind.VelbeRiaManager;

import yuku.alkitab.debug.R;

public class ReadProgressHolder extends BaseViewHolder<ReadModel<Book>> {
    private View linel_ProgressContainer;
    private TextView txtv_ReadTitle;
    private TextView txtv_ReadDesc;
    private ProgressBar prb_NewPercent;

    public ReadProgressHolder(ViewGroup parent, boolean isOldProgressStyle) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.read_progress_item, parent, false));
        linel_ProgressContainer = V.get(itemView, R.id.linel_ProgressContainer);
        txtv_ReadTitle = V.get(itemView, R.id.txtv_ReadTitle);
        txtv_ReadDesc = V.get(itemView, R.id.txtv_ReadDesc);
        prb_NewPercent = V.get(itemView, R.id.prb_NewPercent);

        // The drawable is picked once per holder from the flag, not on each bind.
        prb_NewPercent.setProgressDrawable(itemView.getResources().getDrawable(isOldProgressStyle ? R.drawable.progress_bar_old_drawable : R.drawable.progress_bar_new_drawable));
    }

    @Override
    public void bind(ReadModel<Book> outreachModel, int pos) {
        Book book = outreachModel.getT();
        // The listener is replaced on every bind, so a recycled row opens the book it currently
        // shows.
        linel_ProgressContainer.setOnClickListener(v -> ReadProgressDetailActivity.start(linel_ProgressContainer.getContext(), book));
        if (!TextUtil.isEmpty(book.shortName)) {
            txtv_ReadTitle.setText(book.shortName);
        } else {
            // Clearing the title keeps a recycled row from showing the previous book's name.
            txtv_ReadTitle.setText("");
        }
        int readChapters = VelbeRiaManager.getInstance().getCurrentChapter(book);
        txtv_ReadDesc.setText(App.mContext.getResources().getString(kjv.bible.kingjamesbible.R.string.total_chapters_read) + " " + readChapters + "/" + book.chapter_count);
        // Integer division truncates the percentage. For example, 5 of 22 chapters gives 500 / 22
        // = 22.
        prb_NewPercent.setProgress(readChapters * 100 / book.chapter_count);
    }
}
