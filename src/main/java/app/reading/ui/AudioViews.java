/*
 * Lazily inflates three audio panels from ViewStubs under a given root and caches them. Each
 * getter inflates on its first call and returns the cached view after that.
 */
package app.reading.ui;

import android.view.View;

import com.selravel.velberia.view.widget.AudioSoundChangeView;
import com.selravel.velberia.view.widget.AudioSpeedView;
import com.selravel.velberia.view.widget.AudioTimerView;

import app.resources.ResourceIds;

public class AudioViews extends ViewStubController {

    AudioSoundChangeView soundChangeView;
    AudioSpeedView speedView;
    AudioTimerView timerView;


    /**
     * The field cache matters because a ViewStub leaves the view hierarchy once inflated, so a
     * second lookup would not find it. The root passed on later calls is ignored.
     */
    public AudioSoundChangeView getSoundChangeView(View view) {
        if (soundChangeView == null) {
            soundChangeView = (AudioSoundChangeView) inflateViewStub(view, ResourceIds.audioSoundChangeView);
        }
        return soundChangeView;
    }

    public AudioSpeedView getSpeedView(View root) {
        if (speedView == null) {
            speedView = (AudioSpeedView) inflateViewStub(root, ResourceIds.audioSpeedView);
        }
        return speedView;
    }

    public AudioTimerView getTimerView(View root) {
        if (timerView == null) {
            timerView = (AudioTimerView) inflateViewStub(root, ResourceIds.audioTimerView);
        }
        return timerView;
    }
}
