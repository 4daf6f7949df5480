/*
 * Inflates item_vod_content as a RecyclerView row and forwards calls to the VodContentView found
 * inside it. onResume and onPause resume and pause its player. bind passes the info along with the
 * tag given at construction, and stop asks the view to refresh its content.
 */
package home.vod.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.home.model.VodInfo;
import com.selravel.newhome.vodview.content.VodContentView;
import com.selravel.utils.ViewFinder;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import amen.result.DetailViewHolder;

public class VodContentHolder extends RecyclerView.ViewHolder implements DetailViewHolder {

  private final String tag;
  private final VodContentView contentView;

  public VodContentHolder(ViewGroup parent, String tag) {
    // attachToRoot is false because RecyclerView attaches the item view itself.
    super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_vod_content, parent, false));
    this.tag = tag;
    this.contentView = (VodContentView) ViewFinder.findView(this.itemView, ResourceIds.vodContentView);
  }

  @Override
  public void onResume() {
    contentView.resumePlayer();
  }

  @Override
  public void onPause() {
    contentView.pausePlayer();
  }

  public void bind(VodInfo info) {
    this.contentView.bindVodInfo(info, tag);
  }

  public void stop() {
    this.contentView.refreshContent();
  }

}
