package feedview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.podcast.view.activity.PodcastDownloadActivity;

import java.util.List;

import app.devotional.model.ValueItem;
import app.resources.DrawableIds;
import app.resources.StringResources;
import holder.ItemHolder;
import login2.DownloadFinishedEvent;
import login2.EventBus;
import podcast.manager.PodcastManager;
import yuku.alkitab.debug.databinding.ViewPodcastNotDownloadHolderBinding;

/**
 * Row of a podcast on the download screen. A tap adds it to or removes it from the podcasts picked
 * for download; a podcast already downloaded shows the done icon and ignores taps.
 */
public class TitleHolder extends ItemHolder<ValueItem> {

    private final ViewPodcastNotDownloadHolderBinding binding;

    public TitleHolder(@NonNull ViewGroup parent) {
        this(ViewPodcastNotDownloadHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private TitleHolder(ViewPodcastNotDownloadHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ValueItem item, int position) {
        PodcastInfoModel model = (PodcastInfoModel) item.getValue();
        // Every type other than "morning" gets the evening title.
        int titleRes = "morning".equals(model.type) ? StringResources.morning_devotional : StringResources.evening_devotional;
        binding.title.setText(itemView.getResources().getString(titleRes, model.day + ""));
        binding.size.setText(model.sizeStr);
        binding.loading.setVisibility(View.GONE);
        binding.downloadImage.setVisibility(View.VISIBLE);

        List<PodcastInfoModel> downloaded = PodcastManager.getInstance().getDownloadedPodcasts();
        if (downloaded.contains(model)) {
            binding.downloadImage.setImageResource(DrawableIds.ic_download_done);
            // Replaced, so a recycled row cannot keep another row's toggle.
            itemView.setOnClickListener(v -> {
            });
            return;
        }
        List<PodcastInfoModel> picked = PodcastDownloadActivity.getPodcasts();
        binding.downloadImage.setImageResource(picked.contains(model) ? DrawableIds.ic_download_finished : DrawableIds.ic_download_circle);
        // The shared list is read at tap time, not bind time. The screen's subscriber redraws the
        // list and enables the download button while something is picked.
        itemView.setOnClickListener(v -> {
            if (picked.contains(model)) {
                picked.remove(model);
            } else {
                picked.add(model);
            }
            EventBus.getBus().post(new DownloadFinishedEvent());
        });
    }
}
