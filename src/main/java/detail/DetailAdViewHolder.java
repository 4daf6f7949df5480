/*
 * Inflates a detail-screen ad row and forwards bind, pause and destroy calls to the DetailAdView
 * found inside it. Each call does nothing when the lookup found no such view, so the holder also
 * works with a layout that lacks it.
 */
package detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import amen.result.DetailViewHolder;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.selravel.utils.ColorUtils2;

import com.selravel.ads.AdInfo;
import com.selravel.detail.view.widget.DetailAdView;
import com.selravel.utils.ViewFinder;

public class DetailAdViewHolder extends RecyclerView.ViewHolder implements DetailViewHolder {

    private final DetailAdView adView;

    public DetailAdViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.view_detail_ad, parent, false));
        adView = (DetailAdView) ViewFinder.findView(itemView, ResourceIds.detailAdView);
    }

    @Override
    public void pauseAd() {
        if (adView == null) {
            return;
        }
        adView.pauseAd();
    }

    @Override
    public void destroyAd() {
        if (adView == null) {
            return;
        }
        // The destroy hook is served by updateRefreshStatus on the view.
        adView.updateRefreshStatus();
    }

    public void bindData(AdInfo data, boolean isDark) {
        if (adView != null) {
            // data must be non-null, since its priority is read on the next line.
            adView.setData(data);
            adView.setMarginTop(data.getPriority());
            // The background color comes from ColorUtils2 resolving the dark-mode flag, so it
            // changes with each bind.
            adView.setBackgroundColor(ColorUtils2.INSTANCE.resolveColor(isDark));
        }
    }
}
