/*
 * Binds the activity_faith_achievement layout, rooted at a ConstraintLayout, to typed fields for
 * its RecyclerView and TopBarView. Inflation and binding are split. inflate only creates the view
 * and optionally attaches it, while bind does the id lookups and fails fast with the missing id's
 * name.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityFaithAchievementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView achievementRv;

    @NonNull
    public final TopBarView topBarView;

    /**
     * Private so that every instance passes through the null checks in bind.
     */
    private ActivityFaithAchievementBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView achievementRv, @NonNull TopBarView topBarView) {
        this.rootView = rootView;
        this.achievementRv = achievementRv;
        this.topBarView = topBarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaithAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaithAchievementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the layout itself. When attachToParent is true, the
        // view is added to parent afterward, and parent must then not be null.
        View root = inflater.inflate(R.layout.activity_faith_achievement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaithAchievementBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            // achievementRv is tried before topBarView, so if both are absent only achievementRv's
            // id appears in the message.
            id = R.id.achievementRv;
            RecyclerView achievementRv = rootView.findViewById(id);
            if (achievementRv == null) {
                break missingId;
            }

            id = R.id.topBarView;
            TopBarView topBarView = rootView.findViewById(id);
            if (topBarView == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout.
            return new ActivityFaithAchievementBinding((ConstraintLayout) rootView, achievementRv,
                    topBarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
