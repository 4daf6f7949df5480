/*
 * Inflates item_vod_main_head as a RecyclerView row, makes the VodHeadView inside it visible, and
 * keeps that view as a VodDetailLauncher. bind opens the info through the launcher with the stored
 * activity, tag and startPlay flag. refresh casts the launcher back to VodHeadView to call
 * refreshFlow.
 */
package home.vod.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cytavel.VodDetailLauncher;

import com.selravel.home.model.VodInfo;
import com.selravel.newhome.vodview.head.VodHeadView;
import com.selravel.utils.ViewFinder;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class VodHeadHolder extends RecyclerView.ViewHolder {

  private final String tag;
  private final Activity activity;
  private final VodDetailLauncher launcher;

  public VodHeadHolder(Activity activity, ViewGroup parent, String tag) {
    super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_vod_main_head, parent, false));
    this.activity = activity;
    this.tag = tag;
    VodHeadView headView = (VodHeadView) ViewFinder.findView(this.itemView, ResourceIds.vodHeadView);
    headView.setVisibility(View.VISIBLE);
    // The cast in refresh works because launcher is always this same head view.
    this.launcher = headView;
  }

  public void bind(VodInfo info, boolean startPlay) {
    this.launcher.open(this.activity, info, tag, startPlay);
  }

  public void refresh() {
    ((VodHeadView) this.launcher).refreshFlow();
  }
}
