/*
 * Gives typed access to the views of LayoutIds.dialog_quote_record_date_picker, including a
 * DateWheelLayout from the wheelpicker library. Both inflate overloads finish in bind. bind
 * resolves the required children one by one and reuses the root itself as contentLayout. It then
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public final class QuoteRecordDatePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final RelativeLayout datePickerSelectRl;

    @NonNull
    public final DateWheelLayout dateWheelLayout;

    /**
     * The same object that getRoot returns; bind assigns it from the cast root, not from a child
     * lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView selectTv;

    /**
     * Typed as a plain View, so bind accepts any view type with this id, and only View members are
     * available without a cast.
     */
    @NonNull
    public final View strokeLine2;

    @NonNull
    public final TextView tvTitle;

    private QuoteRecordDatePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelTv, @NonNull RelativeLayout datePickerSelectRl,
            @NonNull DateWheelLayout dateWheelLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView selectTv, @NonNull View strokeLine2, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.datePickerSelectRl = datePickerSelectRl;
        this.dateWheelLayout = dateWheelLayout;
        this.contentLayout = contentLayout;
        this.selectTv = selectTv;
        this.strokeLine2 = strokeLine2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuoteRecordDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is created detached and without layout params taken from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuoteRecordDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent shape the layout params while leaving
        // the attaching to the addView step; that step needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(LayoutIds.dialog_quote_record_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuoteRecordDatePickerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Assigning id just before each lookup means that after an early break, id identifies the
        // child that was not found. If both selectTv and tv_title are absent, the failure names
        // selectTv because it is checked first.
        missingId: {
            id = ResourceIds.cancelTv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = ResourceIds.datePickerSelectRl;
            RelativeLayout datePickerSelectRl = ViewBindings.findChildViewById(rootView, id);
            if (datePickerSelectRl == null) {
                break missingId;
            }

            id = ResourceIds.dateWheelLayout;
            DateWheelLayout dateWheelLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateWheelLayout == null) {
                break missingId;
            }

            // contentLayout can't be null here, so it needs no check; a root that is not a
            // ConstraintLayout ends bind with ClassCastException at this cast.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds.selectTv;
            TextView selectTv = ViewBindings.findChildViewById(rootView, id);
            if (selectTv == null) {
                break missingId;
            }

            id = ResourceIds.strokeLine2;
            View strokeLine2 = ViewBindings.findChildViewById(rootView, id);
            if (strokeLine2 == null) {
                break missingId;
            }

            id = ResourceIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new QuoteRecordDatePickerBinding((ConstraintLayout) rootView, cancelTv,
                    datePickerSelectRl, dateWheelLayout, contentLayout, selectTv, strokeLine2,
                    tvTitle);
        }
        // Only reached through a break; converting the id to its resource name lets the exception
        // say which child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
