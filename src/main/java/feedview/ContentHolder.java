/*
 * Header row of the downloaded podcasts list, whose look follows a static delete-mode flag read at
 * bind time and whose buttons only post mode and selection events on the shared bus.
 */
package feedview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selravel.eventbus.TopPodcastAudioEvent.SelectAllEvent;
import com.selravel.podcast.view.activity.HasDownloadPodcastActivity;

import app.devotional.model.ValueItem;
import events.AppEventBus;
import events.EnterDeleteModeEvent;
import events.ExitDeleteModeEvent;
import holder.ItemHolder;
import yuku.alkitab.debug.databinding.ViewTopReadAudioHolderBinding;

/**
 * Header of the downloaded podcasts: "delete in bulk" outside delete mode, "select all" and
 * "cancel" inside it. The buttons only post events; the screen does the work.
 */
public class ContentHolder extends ItemHolder<ValueItem> {

    private final ViewTopReadAudioHolderBinding binding;

    public ContentHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the list adds the holder's root view itself.
        this(ViewTopReadAudioHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private ContentHolder(ViewTopReadAudioHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ValueItem item, int position) {
        // The flag is static and read only here, so the header switches views only when the list
        // rebinds this row after the mode changes.
        boolean deleteMode = HasDownloadPodcastActivity.isDeleteVisible;
        binding.selectedView.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        binding.notSelectedView.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
        // The listeners are set again on every bind, each replacing the one from the previous
        // bind.
        binding.deleteInBulk.setOnClickListener(v -> AppEventBus.post(new EnterDeleteModeEvent()));
        binding.selectAll.setOnClickListener(v -> AppEventBus.post(new SelectAllEvent()));
        binding.cancelTv.setOnClickListener(v -> AppEventBus.post(new ExitDeleteModeEvent()));
    }
}
