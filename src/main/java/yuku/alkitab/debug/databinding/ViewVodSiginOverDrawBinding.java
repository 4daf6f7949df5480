/*
 * Binds a layout rooted in a LinearLayout whose children are a week-day view, a text view and an
 * included sub-layout that gets its own nested binding. bind checks the three ids in order and
 * throws naming the first one that is missing. For the included view, bind first confirms the view
 * exists. It then passes the view to LayoutOverDrawTest3Binding.bind and stores the resulting
 * binding instead of the raw view.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.result.widget.WeekDayView;

import kjv.bible.kingjamesbible.R;

public final class ViewVodSiginOverDrawBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WeekDayView dailyWeekView;

    /**
     * Holds a binding object, not a view. Reach the included layout's children through it.
     */
    @NonNull
    public final LayoutOverDrawTest3Binding permissionSettingEntry;

    @NonNull
    public final TextView tvInfo;

    private ViewVodSiginOverDrawBinding(@NonNull LinearLayout rootView,
            @NonNull WeekDayView dailyWeekView,
            @NonNull LayoutOverDrawTest3Binding permissionSettingEntry,
            @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.dailyWeekView = dailyWeekView;
        this.permissionSettingEntry = permissionSettingEntry;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVodSiginOverDrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVodSiginOverDrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vod_sigin_over_draw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVodSiginOverDrawBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with that view's id in id.
        int id;
        missingId: {
            id = R.id.dailyWeekView;
            WeekDayView dailyWeekView = rootView.findViewById(id);
            if (dailyWeekView == null) {
                break missingId;
            }

            id = R.id.permissionSettingEntry;
            // Typed as a plain View because only its presence is checked here. Its contents are
            // handled by the nested bind below.
            View permissionSettingEntry = rootView.findViewById(id);
            if (permissionSettingEntry == null) {
                break missingId;
            }
            // Runs only after the null check passes. Anything it throws is not caught here and
            // leaves this method before tv_info is looked up.
            LayoutOverDrawTest3Binding binding_permissionSettingEntry = LayoutOverDrawTest3Binding.bind(permissionSettingEntry);

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a LinearLayout, even when
            // all three children were found.
            return new ViewVodSiginOverDrawBinding((LinearLayout) rootView, dailyWeekView,
                    binding_permissionSettingEntry, tvInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
