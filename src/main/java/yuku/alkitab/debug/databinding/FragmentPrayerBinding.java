package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.prayer.view.PrayerView;

import kjv.bible.kingjamesbible.R;

/**
 * Class responsible to provide access to the resources of "fragment_prayer.xml" layout file
 * */
@SuppressWarnings("PMD")
public final class FragmentPrayerBinding implements ViewBinding {
    /**
     * The RelativeLayout root must contain a PrayerView with id prayerView, or bind throws.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PrayerView prayerView;

    private FragmentPrayerBinding(@NonNull RelativeLayout rootView, @NonNull PrayerView prayerView) {
        this.rootView = rootView;
        this.prayerView = prayerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of binding for the specified layout resources ("fragment_prayer.xml").
     *
     * @param inflater LayoutInflater object responsible to "inflate" a layout resource
     *                 into a View/ViewGroup element
     * @param parent Optional parent view, used to create the right layout params
     * @param attachToParent When True, the inflated layout will be attached to its parent element.
     *                       When False, the parent is just used to create the right layout params
     * */
    @NonNull
    public static FragmentPrayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout root. The parent only
        // supplies layout params until addView below. When attachToParent is true, parent must not
        // be null.
        View root = inflater.inflate(R.layout.fragment_prayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
    * Binds and creates binding objects for the given View hierarchy
    *
    * @param rootView a Composite Layout (aka View Group) with all its children.
    * */
    @NonNull
    public static FragmentPrayerBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup. If it fails, id still holds R.id.prayerView and the message
        // names that view.
        missingId: {
            id = R.id.prayerView;
            PrayerView prayerView = (PrayerView) rootView.findViewById(id);
            if (prayerView != null) {
                // A root that is not a RelativeLayout throws ClassCastException here.
                return new FragmentPrayerBinding((RelativeLayout) rootView, prayerView);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
