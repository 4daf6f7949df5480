/*
 * Binds the header row of the downloaded-audio list from the static HasDownloadActivity.showDelete
 * flag, which decides which of its two button groups is visible. The holder keeps no state of its
 * own, so when the screen flips the flag, the row changes only after it is bound again.
 */
package yf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selravel.velberia.model.SizedHolder;
import com.selravel.velberia.view.activity.HasDownloadActivity;

import eventbus.core.EventBusHelper;
import events.DeleteModeEnterEvent;
import events.DeleteModeExitEvent;
import events.SelectAllDownloadsEvent;
import holder.ItemHolder;
import yuku.alkitab.debug.databinding.ViewTopReadAudioHolderBinding;

/**
 * Header of the downloaded chapter audios: "delete in bulk" outside delete mode, "select all" and
 * "cancel" inside it. The buttons only post events; the screen does the work.
 */
public class ViewTypeTwoHolder extends ItemHolder<SizedHolder> {

    private final ViewTopReadAudioHolderBinding binding;

    public ViewTypeTwoHolder(@NonNull ViewGroup parent) {
        this(ViewTopReadAudioHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private ViewTypeTwoHolder(ViewTopReadAudioHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(SizedHolder item, int position) {
        // Read at each bind rather than stored, so the header follows whatever value the screen
        // last set.
        boolean deleteMode = HasDownloadActivity.showDelete;
        binding.selectedView.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        binding.notSelectedView.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind, and each click posts a fresh event to the bus,
        // leaving the flag for the receiver to change.
        binding.deleteInBulk.setOnClickListener(v -> EventBusHelper.post(new DeleteModeEnterEvent()));
        binding.selectAll.setOnClickListener(v -> EventBusHelper.post(new SelectAllDownloadsEvent()));
        binding.cancelTv.setOnClickListener(v -> EventBusHelper.post(new DeleteModeExitEvent()));
    }
}
