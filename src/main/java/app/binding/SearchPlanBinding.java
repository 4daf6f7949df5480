/*
 * Binds the views of LayoutIds.activity_search_plan: two RecyclerViews, a CommonSearchView, a
 * StatusBarView, several other views and a nested EmptyViewBinding. The inflate overloads create
 * the tree and pass its root to bind. bind resolves the eleven children in declaration order,
 * wraps the empty view in its own binding and passes everything to the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first absent one, so a partly
 * filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.CommonSearchView;
import com.selravel.widget.StatusBarView;

public final class SearchPlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonSearchView commonSearchView;

    /**
     * A binding over the included empty-view subtree rather than that subtree's root view; bind
     * creates it with EmptyViewBinding.bind.
     */
    @NonNull
    public final EmptyViewBinding emptyView;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RecyclerView searchRc;

    @NonNull
    public final RecyclerView searchResultRc;

    @NonNull
    public final StatusBarView statusBarView;

    @NonNull
    public final ImageView topBarBackIv;

    /**
     * Declared as View, so bind accepts any view type under this id, whereas a typed field would
     * throw ClassCastException if the found view had another type.
     */
    @NonNull
    public final View topBgView;

    /**
     * Looked up by its own id rather than taken from the root, so it is a different object from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout topViewCl;

    @NonNull
    public final TextView tvGo;

    /**
     * Like topBgView, a plain View with no type requirement beyond View.
     */
    @NonNull
    public final View viewTitleShadow;

    private SearchPlanBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonSearchView commonSearchView, @NonNull EmptyViewBinding emptyView,
            @NonNull RelativeLayout rlContainer, @NonNull RecyclerView searchRc,
            @NonNull RecyclerView searchResultRc, @NonNull StatusBarView statusBarView,
            @NonNull ImageView topBarBackIv, @NonNull View topBgView,
            @NonNull ConstraintLayout topViewCl, @NonNull TextView tvGo,
            @NonNull View viewTitleShadow) {
        this.rootView = rootView;
        this.commonSearchView = commonSearchView;
        this.emptyView = emptyView;
        this.rlContainer = rlContainer;
        this.searchRc = searchRc;
        this.searchResultRc = searchResultRc;
        this.statusBarView = statusBarView;
        this.topBarBackIv = topBarBackIv;
        this.topBgView = topBgView;
        this.topViewCl = topViewCl;
        this.tvGo = tvGo;
        this.viewTitleShadow = viewTitleShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root comes back detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; the addView below attaches the root, and it needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_search_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPlanBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The order below fixes which id is reported. Each id is stored before its lookup, so
        // after a break it names the first child that was not found.
        missingId: {
            id = ResourceIds.commonSearchView;
            CommonSearchView commonSearchView = ViewBindings.findChildViewById(rootView, id);
            if (commonSearchView == null) {
                break missingId;
            }

            id = ResourceIds.emptyView;
            // The empty view is fetched as a plain View and wrapped only after the null check, so
            // a missing emptyView is reported by its own id rather than failing inside
            // EmptyViewBinding.bind.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates unchanged and ends this bind
            // before rl_container is checked.
            EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

            id = ResourceIds.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = ResourceIds.searchRc;
            RecyclerView searchRc = ViewBindings.findChildViewById(rootView, id);
            if (searchRc == null) {
                break missingId;
            }

            id = ResourceIds.searchResultRc;
            RecyclerView searchResultRc = ViewBindings.findChildViewById(rootView, id);
            if (searchResultRc == null) {
                break missingId;
            }

            id = ResourceIds.statusBarView;
            StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = ResourceIds.topBarBackIv;
            ImageView topBarBackIv = ViewBindings.findChildViewById(rootView, id);
            if (topBarBackIv == null) {
                break missingId;
            }

            id = ResourceIds.topBgView;
            View topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            id = ResourceIds.topViewCl;
            ConstraintLayout topViewCl = ViewBindings.findChildViewById(rootView, id);
            if (topViewCl == null) {
                break missingId;
            }

            id = ResourceIds.tvGo;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = ResourceIds.view_TitleShadow;
            View viewTitleShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleShadow == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a ConstraintLayout, even
            // after all eleven lookups succeeded.
            return new SearchPlanBinding((ConstraintLayout) rootView, commonSearchView,
                    binding_emptyView, rlContainer, searchRc, searchResultRc, statusBarView,
                    topBarBackIv, topBgView, topViewCl, tvGo, viewTitleShadow);
        }
        // Reached only through a break; getResourceName turns the stored id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
