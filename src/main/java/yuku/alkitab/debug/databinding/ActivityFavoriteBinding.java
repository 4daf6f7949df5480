/*
 * Binds the activity_favorite layout, rooted at a LinearLayout, to typed fields for an ImageView,
 * a ViewPager and a SlidingTabLayout. The inflate overloads create the view and delegate to bind.
 * bind resolves the three ids in declaration order and either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import kjv.bible.kingjamesbible.R;

public final class ActivityFavoriteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ViewPager favoritePager;

    @NonNull
    public final SlidingTabLayout slidingTab;

    /**
     * Reached only from bind, with three non-null views.
     */
    private ActivityFavoriteBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
            @NonNull ViewPager favoritePager, @NonNull SlidingTabLayout slidingTab) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.favoritePager = favoritePager;
        this.slidingTab = slidingTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so attachToParent must stay false, as it does here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in this call even when attachToParent is true, so root is the inflated
        // layout rather than the parent the call would otherwise return.
        View root = inflater.inflate(R.layout.activity_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavoriteBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.backIv;
            ImageView backIv = rootView.findViewById(id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.favoritePager;
            ViewPager favoritePager = rootView.findViewById(id);
            if (favoritePager == null) {
                break missingId;
            }

            // slidingTab is the last check, and reaching it means backIv and favoritePager were
            // both found.
            id = R.id.slidingTab;
            SlidingTabLayout slidingTab = rootView.findViewById(id);
            if (slidingTab == null) {
                break missingId;
            }

            return new ActivityFavoriteBinding((LinearLayout) rootView, backIv, favoritePager,
                    slidingTab);
        }
        // Only a break reaches this line, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
