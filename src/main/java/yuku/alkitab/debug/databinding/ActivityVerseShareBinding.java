/*
 * Binds the activity_verse_share layout: a RelativeLayout root holding two LinearLayouts, a
 * DividerView, two text views and an included layout. bind looks up each id in order. For
 * shareView it wraps the found view in a LayoutVodShareViewBinding, so views inside that included
 * layout are reached through the nested object. This binding is built only when all six lookups
 * succeed; otherwise the first missing id's resource name goes into a NullPointerException. Both
 * inflate overloads create the view tree and then call bind.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.quote.view.DividerView;
import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ActivityVerseShareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout shareBorderBg;

    /**
     * Binding of an included layout, not a View; its root is the view found under R.id.shareView.
     */
    @NonNull
    public final LayoutVodShareViewBinding shareView;

    @NonNull
    public final DividerView strokeLiveView;

    @NonNull
    public final CustomFontTextView tvContent;

    @NonNull
    public final TextView tvRef;

    private ActivityVerseShareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llContainer,
            @NonNull LinearLayout shareBorderBg, @NonNull LayoutVodShareViewBinding shareView,
            @NonNull DividerView strokeLiveView, @NonNull CustomFontTextView tvContent, @NonNull TextView tvRef) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.shareBorderBg = shareBorderBg;
        this.shareView = shareView;
        this.strokeLiveView = strokeLiveView;
        this.tvContent = tvContent;
        this.tvRef = tvRef;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerseShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerseShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params. With attachToParent
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_verse_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerseShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids use the layout's snake-case names (ll_container, tv_content, tv_ref) while the
            // fields are camel case, so search the XML by the id form.
            id = R.id.ll_container;
            LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.shareBorderBg;
            LinearLayout shareBorderBg = (LinearLayout) rootView.findViewById(id);
            if (shareBorderBg == null) {
                break missingId;
            }

            id = R.id.shareView;
            // Kept as a plain View because it is passed whole to LayoutVodShareViewBinding.bind.
            // Any exception from that nested bind propagates before strokeLiveView and the later
            // ids are looked up.
            View shareView = rootView.findViewById(id);
            if (shareView == null) {
                break missingId;
            }
            LayoutVodShareViewBinding viewBinding_shareView = LayoutVodShareViewBinding.bind(shareView);

            id = R.id.strokeLiveView;
            DividerView strokeLiveView = (DividerView) rootView.findViewById(id);
            if (strokeLiveView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            CustomFontTextView tvContent = (CustomFontTextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_ref;
            TextView tvRef = (TextView) rootView.findViewById(id);
            if (tvRef == null) {
                break missingId;
            }

            // Runs only after all six lookups succeeded. A root that is not a RelativeLayout
            // throws ClassCastException here.
            return new ActivityVerseShareBinding((RelativeLayout) rootView, llContainer, shareBorderBg,
                    viewBinding_shareView, strokeLiveView, tvContent, tvRef);
        }
        // Resolves the id held when the block was left into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
