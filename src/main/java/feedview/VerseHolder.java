/*
 * Shows one downloaded podcast in a list row. The public constructor inflates the row layout into
 * the parent without attaching it. bind then hands each item's podcast to the row's audio view,
 * which draws it.
 */
package feedview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selravel.podcast.model.PodcastInfoModel;

import app.devotional.model.ValueItem;
import holder.ItemHolder;
import yuku.alkitab.debug.databinding.ViewPodcastAudioDownloadedHolderBinding;

/**
 * Row of a downloaded podcast; PodcastAudioDownloadedView draws it and handles delete and
 * selection.
 */
public class VerseHolder extends ItemHolder<ValueItem> {

    private final ViewPodcastAudioDownloadedHolderBinding binding;

    public VerseHolder(@NonNull ViewGroup parent) {
        // Passing false leaves attaching to the RecyclerView, which adds row views itself.
        this(ViewPodcastAudioDownloadedHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private VerseHolder(ViewPodcastAudioDownloadedHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ValueItem item, int position) {
        // The item's value must be a PodcastInfoModel, or the cast throws ClassCastException.
        binding.audioDownloadView.setData((PodcastInfoModel) item.getValue());
    }
}
