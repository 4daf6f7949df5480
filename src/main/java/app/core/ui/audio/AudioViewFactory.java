package app.core.ui.audio;

import android.view.View;

import com.selravel.velberia.view.widget.AudioSoundChangeView;
import com.selravel.velberia.view.widget.AudioSpeedView;
import com.selravel.velberia.view.widget.AudioTimerView;

import app.reading.ui.AudioViews;

/** The player bar's speed, timer and sound panels: AudioViews under the names AudioControlNewView calls. */
public class AudioViewFactory extends AudioViews {

    /** Whether the panel has been inflated. */
    public boolean canShow(View view) {
        return isViewPresent(view);
    }

    public AudioSpeedView createSpeedView(View root) {
        return getSpeedView(root);
    }

    public AudioTimerView createTimerView(View root) {
        return getTimerView(root);
    }

    public AudioSoundChangeView createSoundChangeView(View root) {
        return getSoundChangeView(root);
    }
}
