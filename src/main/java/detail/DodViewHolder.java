/*
 * Inflates a detail row holding a DodView. The activity given at construction is passed to the
 * view on each bind, and the holder also forwards a sticky button and a visibility report. Every
 * method uses the looked-up view without a null check, so the layout must contain it.
 */
package detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.detail.view.widget.DodView;
import com.selravel.home.model.DodInfo;
import com.selravel.utils.ViewFinder;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class DodViewHolder extends RecyclerView.ViewHolder {


    private DodView dodView;
    private Activity activity;

    public DodViewHolder(Activity activity, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_detail_vod_new, parent, false));
        this.activity = activity;
        dodView = (DodView) ViewFinder.findView(itemView, ResourceIds.detailView);
    }


    public void bind(DodInfo dodInfo, String bookId, boolean isMixed) {
        // The activity stored at construction is passed along, so the holder keeps a reference to
        // it for as long as it lives.
        dodView.bindDod(activity, dodInfo, bookId, isMixed);
    }

    public void attachTextView(TextView textView) {
        dodView.setStickyButton(textView);
    }

    /**
     * recycle only reports visibility, so the owner should call it when the row leaves use.
     */
    public void recycle() {
        dodView.reportVisibility();
    }

}
