/*
 * Inflates the cover layout into its parent and binds five views found under that parent, which
 * becomes the root. Inflate checks the parent, attaches the layout, then calls bind on the parent.
 * Bind checks the ids in a fixed order and throws, naming the first one it cannot find.
 */
package lib.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

/** Binding for bible_cover, a merge layout inflated into its parent (BibleCoverView). */
public final class BibleCoverBinding implements ViewBinding {
    /**
     * The parent passed to inflate, or the view given to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View bottomBackground;

    @NonNull
    public final ImageView coverImage;

    /**
     * The one ConstraintLayout among the bound views.
     */
    @NonNull
    public final ConstraintLayout coverLayout;

    /**
     * A Lottie animation view, found by id like the others.
     */
    @NonNull
    public final LottieAnimationView hintAnimation;

    @NonNull
    public final View topBackground;

    private BibleCoverBinding(@NonNull View rootView, @NonNull View bottomBackground,
                              @NonNull ImageView coverImage, @NonNull ConstraintLayout coverLayout,
                              @NonNull LottieAnimationView hintAnimation, @NonNull View topBackground) {
        this.rootView = rootView;
        this.bottomBackground = bottomBackground;
        this.coverImage = coverImage;
        this.coverLayout = coverLayout;
        this.hintAnimation = hintAnimation;
        this.topBackground = topBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BibleCoverBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Throws a NullPointerException with the message "parent" before any inflating starts.
        Objects.requireNonNull(parent, "parent");
        // Attaches the merged views directly to the parent.
        inflater.inflate(R.layout.bible_cover, parent);
        // Binds on the parent, where the children sit after the attaching inflate.
        return bind(parent);
    }

    @NonNull
    public static BibleCoverBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so the error names the right one.
        int id;
        missingId: {
            id = R.id.bottomBackground;
            // Uses View.findViewById, which can also match the root view itself, not only its
            // descendants.
            View bottomBackground = rootView.findViewById(id);
            if (bottomBackground == null) {
                break missingId;
            }

            id = R.id.coverImage;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.coverLayout;
            ConstraintLayout coverLayout = rootView.findViewById(id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.hintAnimation;
            LottieAnimationView hintAnimation = rootView.findViewById(id);
            if (hintAnimation == null) {
                break missingId;
            }

            id = R.id.topBackground;
            View topBackground = rootView.findViewById(id);
            if (topBackground == null) {
                break missingId;
            }

            // No cast is needed, since the root is kept as a plain View.
            return new BibleCoverBinding(rootView, bottomBackground, coverImage, coverLayout,
                    hintAnimation, topBackground);
        }
        // For example, a parent lacking hintAnimation, with the three ids before it present,
        // produces a message naming hintAnimation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
