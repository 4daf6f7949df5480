/*
 * Wraps a data-bound row whose vodBottomAmen view does all the work. bindContent passes the info,
 * tag and startPlay to it, and resumePlayback activates it. pausePlayback and releasePlayback both
 * deactivate it.
 */
package home.vod.view;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.home.model.VodInfo;

import app.binding.VodBottomAmenItemBinding;

public class VodViewHolder extends RecyclerView.ViewHolder {

  private final VodBottomAmenItemBinding binding;

  public VodViewHolder(VodBottomAmenItemBinding binding) {
    super(binding.getRoot());

    this.binding = binding;
  }

  public void bindContent(VodInfo info, String tag, boolean startPlay) {
    binding.vodBottomAmen.bindVodInfo(info, tag, startPlay);
  }

  public void pausePlayback() {
    binding.vodBottomAmen.deactivate();
  }

  public void resumePlayback() {
    binding.vodBottomAmen.activate();
  }

  public void releasePlayback() {
    binding.vodBottomAmen.deactivate();
  }
}
