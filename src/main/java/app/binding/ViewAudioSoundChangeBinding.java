/*
 * Binds the view_audio_sound_change layout by inflating it into a required parent and then
 * searching that parent for eight children: a background view, two SelectItemView entries, a back
 * image, two lines, a title text and a Space. Because bind receives the parent, getRoot returns
 * the parent rather than a view of the layout. bind checks the ids one at a time in a fixed order
 * and throws with the resource name of the first absent child, so a returned binding holds every
 * reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.velberia.view.widget.SelectItemView;

public final class ViewAudioSoundChangeBinding implements ViewBinding {
    /**
     * Whatever view bind was given; after inflate it is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View contentBgView;

    @NonNull
    public final SelectItemView femaleVoiceSiv;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SelectItemView maleVoiceSiv;

    @NonNull
    public final View splitLine;

    @NonNull
    public final TextView title;

    @NonNull
    public final Space titleSpace;

    @NonNull
    public final View topLine;

    private ViewAudioSoundChangeBinding(@NonNull View rootView, @NonNull View contentBgView,
            @NonNull SelectItemView femaleVoiceSiv, @NonNull ImageView ivBack,
            @NonNull SelectItemView maleVoiceSiv, @NonNull View splitLine, @NonNull TextView title,
            @NonNull Space titleSpace, @NonNull View topLine) {
        this.rootView = rootView;
        this.contentBgView = contentBgView;
        this.femaleVoiceSiv = femaleVoiceSiv;
        this.ivBack = ivBack;
        this.maleVoiceSiv = maleVoiceSiv;
        this.splitLine = splitLine;
        this.title = title;
        this.titleSpace = titleSpace;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAudioSoundChangeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, since inflation attaches to it and bind then
        // searches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent; the return value is dropped because bind works from parent directly.
        inflater.inflate(LayoutIds.view_audio_sound_change, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewAudioSoundChangeBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // id is reassigned before every lookup, so after a break it identifies the missing child.
        missingId: {
            id = ResourceIds.contentBgView;
            View contentBgView = ViewBindings.findChildViewById(rootView, id);
            if (contentBgView == null) {
                break missingId;
            }

            id = ResourceIds.female_voice_siv;
            // Both SelectItemView lookups cast to that class; a view of another class under
            // female_voice_siv or male_voice_siv throws ClassCastException rather than the
            // missing-view error.
            SelectItemView femaleVoiceSiv = (SelectItemView) ViewBindings.findChildViewById(rootView, id);
            if (femaleVoiceSiv == null) {
                break missingId;
            }

            id = ResourceIds.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ResourceIds.male_voice_siv;
            SelectItemView maleVoiceSiv = (SelectItemView) ViewBindings.findChildViewById(rootView, id);
            if (maleVoiceSiv == null) {
                break missingId;
            }

            id = ResourceIds.splitLine;
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.titleSpace;
            Space titleSpace = (Space) ViewBindings.findChildViewById(rootView, id);
            if (titleSpace == null) {
                break missingId;
            }

            id = ResourceIds.topLine;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view; rootView needs no cast because the
            // field is typed View.
            return new ViewAudioSoundChangeBinding(rootView, contentBgView, femaleVoiceSiv, ivBack,
                    maleVoiceSiv, splitLine, title, titleSpace, topLine);
        }
        // Example: if title is absent, the five earlier lookups pass, id holds ResourceIds.title,
        // and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
