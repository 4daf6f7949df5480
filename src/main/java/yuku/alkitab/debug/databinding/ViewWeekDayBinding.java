/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the binding's root is
 * that parent rather than a view of the layout's own. The only inflate overload requires a parent,
 * inflates and attaches into it, then binds the parent. The parent's subtree must contain lightIv
 * and llDayContainer, or bind throws naming the first one missing.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.minovex.animator.ValueUpdateAnimateView;

import kjv.bible.kingjamesbible.R;

public final class ViewWeekDayBinding implements ViewBinding {
    /**
     * Typed as View because it is whatever parent was handed to inflate or bind, not a fixed
     * layout class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ValueUpdateAnimateView lightIv;

    @NonNull
    public final LinearLayout llDayContainer;

    private ViewWeekDayBinding(@NonNull View rootView, @NonNull ValueUpdateAnimateView lightIv,
            @NonNull LinearLayout llDayContainer) {
        this.rootView = rootView;
        this.lightIv = lightIv;
        this.llDayContainer = llDayContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWeekDayBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent because parent is
        // non-null. Its return value is not needed.
        inflater.inflate(R.layout.view_week_day, parent);
        // Binding parent rather than a returned view means the lookups below search the whole
        // parent, including any children it already had.
        return bind(parent);
    }

    @NonNull
    public static ViewWeekDayBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with that view's id in id.
        int id;
        missingId: {
            id = R.id.lightIv;
            ValueUpdateAnimateView lightIv = rootView.findViewById(id);
            if (lightIv == null) {
                break missingId;
            }

            id = R.id.llDayContainer;
            LinearLayout llDayContainer = rootView.findViewById(id);
            if (llDayContainer == null) {
                break missingId;
            }

            return new ViewWeekDayBinding(rootView, lightIv, llDayContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
