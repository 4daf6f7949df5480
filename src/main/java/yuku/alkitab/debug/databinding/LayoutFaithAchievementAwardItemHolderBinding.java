/*
 * Binds a holder layout whose root is a FaithAchievementAwardItem view, which is also the only
 * bound view. inflate builds the layout, attaches it to a parent only when asked, and passes it to
 * bind. bind casts the root rather than searching it for IDs.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.faithachieve.view.FaithAchievementAwardItem;

import kjv.bible.kingjamesbible.R;

public final class LayoutFaithAchievementAwardItemHolderBinding implements ViewBinding {
    @NonNull
    private final FaithAchievementAwardItem rootView;

    /**
     * The same object as the root, so changes through either reference affect one view.
     */
    @NonNull
    public final FaithAchievementAwardItem faithAchieveContentFa;

    private LayoutFaithAchievementAwardItemHolderBinding(@NonNull FaithAchievementAwardItem rootView,
                                                         @NonNull FaithAchievementAwardItem faithAchieveContentFa) {
        this.rootView = rootView;
        this.faithAchieveContentFa = faithAchieveContentFa;
    }

    @Override
    @NonNull
    public FaithAchievementAwardItem getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFaithAchievementAwardItemHolderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFaithAchievementAwardItemHolderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout parameters; adding happens below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_faith_achievement_award_item_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFaithAchievementAwardItemHolderBinding bind(@NonNull View rootView) {
        // Explicit, because the cast below would accept null without complaint and leave both
        // fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the root is a FaithAchievementAwardItem.
        FaithAchievementAwardItem faithAchieveContentFa = (FaithAchievementAwardItem) rootView;

        return new LayoutFaithAchievementAwardItemHolderBinding((FaithAchievementAwardItem) rootView,
                faithAchieveContentFa);
    }
}
