/*
 * Binds one faith achievement award item, whose content is inflated straight into a parent
 * supplied by the caller. The parent then becomes the root that bind searches. bind finds a
 * flexbox container, left and right images and a title by ID, and builds the binding only if all
 * four exist. Callers use inflate with a real parent, or bind on a view already holding these
 * children, and then fill the public fields.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class LayoutFaithAchievementAwardItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FlexboxLayout awardedFl;

    @NonNull
    public final ImageView faithAchieveLeftIv;

    @NonNull
    public final ImageView faithAchieveRightIv;

    @NonNull
    public final TextView faithAchieveTitleTv;

    private LayoutFaithAchievementAwardItemBinding(@NonNull View rootView,
                                                   @NonNull FlexboxLayout awardedFl, @NonNull ImageView faithAchieveLeftIv,
                                                   @NonNull ImageView faithAchieveRightIv, @NonNull TextView faithAchieveTitleTv) {
        this.rootView = rootView;
        this.awardedFl = awardedFl;
        this.faithAchieveLeftIv = faithAchieveLeftIv;
        this.faithAchieveRightIv = faithAchieveRightIv;
        this.faithAchieveTitleTv = faithAchieveTitleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFaithAchievementAwardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @NonNull ViewGroup parent) {
        // Rejects a null parent with the message "parent", because without one the inflater would
        // return the new view unattached instead of the parent.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent the two-argument inflate attaches the content and returns parent
        // itself, which bind then searches and getRoot returns.
        View root = inflater.inflate(R.layout.layout_faith_achievement_award_item, parent);
        return bind(root);
    }

    @NonNull
    public static LayoutFaithAchievementAwardItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Searches awardedFl, faithAchieveLeftIv, faithAchieveRightIv, then faithAchieveTitleTv.
        // The first one missing breaks out with its ID in id, so the error names, for example,
        // faithAchieveLeftIv whenever it is absent, even if the title is absent too.
        missingId: {
            id = R.id.awardedFl;
            FlexboxLayout awardedFl = rootView.findViewById(id);
            if (awardedFl == null) {
                break missingId;
            }

            id = R.id.faithAchieveLeftIv;
            ImageView faithAchieveLeftIv = rootView.findViewById(id);
            if (faithAchieveLeftIv == null) {
                break missingId;
            }

            id = R.id.faithAchieveRightIv;
            ImageView faithAchieveRightIv = rootView.findViewById(id);
            if (faithAchieveRightIv == null) {
                break missingId;
            }

            id = R.id.faithAchieveTitleTv;
            TextView faithAchieveTitleTv = rootView.findViewById(id);
            if (faithAchieveTitleTv == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded.
            return new LayoutFaithAchievementAwardItemBinding(rootView, awardedFl,
                    faithAchieveLeftIv, faithAchieveRightIv, faithAchieveTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
