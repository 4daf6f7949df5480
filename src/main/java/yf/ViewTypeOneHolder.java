package yf;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selravel.velberia.model.SizedHolder;

import holder.ItemHolder;
import yuku.alkitab.debug.databinding.ViewReadAudioDownloadedHolderBinding;

/**
 * Row of one downloaded chapter audio, keyed by its chapter key; AudioDownloadedView draws it and
 * handles delete and selection.
 */
public class ViewTypeOneHolder extends ItemHolder<SizedHolder> {

    private final ViewReadAudioDownloadedHolderBinding binding;

    public ViewTypeOneHolder(@NonNull ViewGroup parent) {
        this(ViewReadAudioDownloadedHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private ViewTypeOneHolder(ViewReadAudioDownloadedHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(SizedHolder item, int position) {
        binding.audioDownloadView.setData((String) item.getValue());
    }
}
