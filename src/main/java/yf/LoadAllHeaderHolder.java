package yf;

import android.view.ViewGroup;

import com.selravel.velberia.view.holder.VerseTopBlankHolder;

/** The blank space above a partial chapter's verses. */
public class LoadAllHeaderHolder extends VerseTopBlankHolder {

    public LoadAllHeaderHolder(ViewGroup parent) {
        super(parent);
        bind();
    }
}
