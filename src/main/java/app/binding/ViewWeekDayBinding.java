/*
 * Binds the view_week_day layout by inflating it into a non-null parent and searching that parent
 * for a ValueUpdateAnimateView and a LinearLayout. bind looks them up in that order, throws with
 * the resource name of the first one missing, and otherwise returns a binding whose root is the
 * view it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.minovex.animator.ValueUpdateAnimateView;

public final class ViewWeekDayBinding implements ViewBinding {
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
        // Rejected before inflation because the layout is attached to parent and parent is what
        // bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Return value ignored; bind works on parent.
        inflater.inflate(LayoutIds.view_week_day, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewWeekDayBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // id keeps the last id tried, so a break leaves it on the absent child; if lightIv is
        // missing, llDayContainer is not searched.
        missingId: {
            id = ResourceIds.lightIv;
            ValueUpdateAnimateView lightIv = (ValueUpdateAnimateView) ViewBindings.findChildViewById(rootView, id);
            if (lightIv == null) {
                break missingId;
            }

            id = ResourceIds.llDayContainer;
            LinearLayout llDayContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDayContainer == null) {
                break missingId;
            }

            // rootView is stored uncast, so after inflate the binding's root is the caller's
            // parent.
            return new ViewWeekDayBinding(rootView, lightIv, llDayContainer);
        }
        // Reached only after a break; getResourceName turns the int id into its readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
