/*
 * Wraps the reader screen's view tree and holds typed references to its root and the child views
 * it needs. Either inflate overload builds the tree from the layout resource and hands it to bind,
 * or a caller passes an existing tree to bind directly. bind looks up each required id in a fixed
 * order and builds an instance only when every view is found; the first absent id ends the search
 * with a NullPointerException naming that id. All fields are final and set once in the private
 * constructor, so an instance always reflects the tree it was bound to.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.selravel.home.view.widget.BibleBubbleView;
import com.selravel.widget.StatusBarView;
import com.selravel.widget.lbehaviorlib.NestedCoordinatorLayout;

import kjv.bible.kingjamesbible.R;

/**
 * Class responsible to provide access to the resources of "fragment_new_bible_read_new.xml" layout file
 * */
@SuppressWarnings("PMD")
public final class FragmentNewVelbeRiaNewBinding implements ViewBinding {
    /**
     * Same object as cdlContentLayout; bind passes the root, cast to NestedCoordinatorLayout, for
     * both.
     */
    @NonNull
    private final NestedCoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout ablTopLayout;

    /**
     * Not found by id: bind uses the root view itself here, so it is never a separate child.
     */
    @NonNull
    public final NestedCoordinatorLayout cdlContentLayout;

    @NonNull
    public final ImageView imgvChapter;

    @NonNull
    public final ImageView imgvSetting;

    @NonNull
    public final ImageView imgvStartAudio;

    @NonNull
    public final ImageView ivDot;

    @NonNull
    public final BibleBubbleView ivGuideEyesProtect;

    @NonNull
    public final ImageView ivSearchWord;

    /**
     * Its id comes from a different R class than the app's own R, so the layout must declare that
     * same id for bind to find this view.
     */
    @NonNull
    public final ImageView left;

    @NonNull
    public final Space locateEndLine;

    /**
     * Held as a plain View, so bind makes no cast and a view of any type with this id binds.
     */
    @NonNull
    public final View ralelTitleBar;

    @NonNull
    public final ImageView right;

    @NonNull
    public final View rlLocate;

    @NonNull
    public final RelativeLayout rlReadTool;

    @NonNull
    public final StatusBarView statusEmpty;

    @NonNull
    public final TextView txtvChapter;

    @NonNull
    public final View viewTitleShadow;

    @NonNull
    public final ViewPager vpReadPager;

    /**
     * Reachable only through bind, which calls it after each looked-up view has been checked
     * non-null.
     */
    private FragmentNewVelbeRiaNewBinding(
        @NonNull NestedCoordinatorLayout rootView,
            @NonNull AppBarLayout ablTopLayout,
            @NonNull NestedCoordinatorLayout cdlContentLayout,
            @NonNull ImageView imgvChapter,
            @NonNull ImageView imgvSetting,
            @NonNull ImageView imgvStartAudio,
            @NonNull ImageView ivDot,
            @NonNull BibleBubbleView ivGuideEyesProtect,
            @NonNull ImageView ivSearchWord,
            @NonNull ImageView left,
            @NonNull Space locateEndLine,
            @NonNull View ralelTitleBar,
            @NonNull ImageView right,
            @NonNull View rlLocate,
            @NonNull RelativeLayout rlReadTool,
            @NonNull StatusBarView statusEmpty,
            @NonNull TextView txtvChapter,
            @NonNull View viewTitleShadow,
            @NonNull ViewPager vpReadPager) {
        this.rootView = rootView;
        this.ablTopLayout = ablTopLayout;
        this.cdlContentLayout = cdlContentLayout;
        this.imgvChapter = imgvChapter;
        this.imgvSetting = imgvSetting;
        this.imgvStartAudio = imgvStartAudio;
        this.ivDot = ivDot;
        this.ivGuideEyesProtect = ivGuideEyesProtect;
        this.ivSearchWord = ivSearchWord;
        this.left = left;
        this.locateEndLine = locateEndLine;
        this.ralelTitleBar = ralelTitleBar;
        this.right = right;
        this.rlLocate = rlLocate;
        this.rlReadTool = rlReadTool;
        this.statusEmpty = statusEmpty;
        this.txtvChapter = txtvChapter;
        this.viewTitleShadow = viewTitleShadow;
        this.vpReadPager = vpReadPager;
    }

    /**
     * Returns the coordinator root, the same object held in cdlContentLayout.
     */
    @Override
    @NonNull
    public NestedCoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentNewVelbeRiaNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of binding for the specified layout resources ("fragment_new_bible_read_new.xml").
     *
     * @param inflater LayoutInflater object responsible to "inflate" a layout resource
     *                 into a View/ViewGroup element
     * @param parent Optional parent view, used to create the right layout params
     * @param attachToParent When True, the inflated layout will be attached to its parent element.
     *                       When False, the parent is just used to create the right layout params
     * */
    @NonNull
    public static FragmentNewVelbeRiaNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the call returns the layout's own root
        // rather than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_new_bible_read_new, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same lookups as a direct bind call, so a layout missing a required id fails
        // here with the same exception.
        return bind(root);
    }

    /**
    * Binds and creates binding objects for the given View hierarchy
    *
    * @param rootView a Composite Layout (aka View Group) with all its children.
    * */
    @NonNull
    public static FragmentNewVelbeRiaNewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; each step overwrites it before its findViewById, so after
        // a failed lookup it still names the missing view.
        int id;
        // Each found view opens the next nested check; a null anywhere falls past every closing
        // brace to the break, skipping the return.
        missingId: {
            // Lookup order decides which id is reported: if both imgvSetting and ivDot are absent,
            // the message names imgvSetting because it is checked first.
            id = R.id.abl_TopLayout;
            // A view that exists under this id but has another type fails here with
            // ClassCastException, not with the missing-view message.
            AppBarLayout ablTopLayout = (AppBarLayout) rootView.findViewById(id);
            if (ablTopLayout != null) {
                // The content layout is the root view itself
                NestedCoordinatorLayout cdlContentLayout = (NestedCoordinatorLayout) rootView;
                // The root cast just above runs only once ablTopLayout is found; a root that is
                // not a NestedCoordinatorLayout throws ClassCastException there.
                id = R.id.imgvChapter;
                ImageView imgvChapter = (ImageView) rootView.findViewById(id);
                if (imgvChapter != null) {
                    id = R.id.imgvSetting;
                    ImageView imgvSetting = (ImageView) rootView.findViewById(id);
                    if (imgvSetting != null) {
                        id = R.id.imgvStartAudio;
                        ImageView imgvStartAudio = (ImageView) rootView.findViewById(id);
                        if (imgvStartAudio != null) {
                            id = R.id.iv_dot;
                            ImageView ivDot = (ImageView) rootView.findViewById(id);
                            if (ivDot != null) {
                                id = R.id.ivGuideEyesProtect;
                                BibleBubbleView ivGuideEyesProtect = (BibleBubbleView) rootView.findViewById(id);
                                if (ivGuideEyesProtect != null) {
                                    id = R.id.ivSearchWord;
                                    ImageView ivSearchWord = (ImageView) rootView.findViewById(id);
                                    if (ivSearchWord != null) {
                                        // This id comes from another R class, but the lookup is
                                        // the same findViewById search over the root and its
                                        // descendants.
                                        id = net.aihelp.R.id.left;
                                        ImageView left = (ImageView) rootView.findViewById(id);
                                        if (left != null) {
                                            id = R.id.locateEndLine;
                                            Space locateEndLine = (Space) rootView.findViewById(id);
                                            if (locateEndLine != null) {
                                                id = R.id.ralelTitleBar;
                                                View ralelTitleBar = rootView.findViewById(id);
                                                if (ralelTitleBar != null) {
                                                    id = net.aihelp.R.id.right;
                                                    ImageView right = (ImageView) rootView.findViewById(id);
                                                    if (right != null) {
                                                        id = R.id.rl_locate;
                                                        View rlLocate = rootView.findViewById(id);
                                                        if (rlLocate != null) {
                                                            id = R.id.rlReadTool;
                                                            RelativeLayout rlReadTool = (RelativeLayout) rootView.findViewById(id);
                                                            if (rlReadTool != null) {
                                                                id = R.id.statusEmpty;
                                                                StatusBarView statusEmpty = (StatusBarView) rootView.findViewById(id);
                                                                if (statusEmpty != null) {
                                                                    id = R.id.txtvChapter;
                                                                    TextView txtvChapter = (TextView) rootView.findViewById(id);
                                                                    if (txtvChapter != null) {
                                                                        id = R.id.viewTitleShadow;
                                                                        View viewTitleShadow = rootView.findViewById(id);
                                                                        if (viewTitleShadow != null) {
                                                                            id = R.id.vp_ReadPager;
                                                                            ViewPager vpReadPager = (ViewPager) rootView.findViewById(id);
                                                                            if (vpReadPager != null) {
                                                                                // cdlContentLayout goes in twice: once as the root
                                                                                // that getRoot returns and once as the public field.
                                                                                return new FragmentNewVelbeRiaNewBinding(cdlContentLayout,
                                                                                        ablTopLayout, cdlContentLayout, imgvChapter,
                                                                                        imgvSetting, imgvStartAudio, ivDot, ivGuideEyesProtect,
                                                                                        ivSearchWord, left, locateEndLine, ralelTitleBar, right,
                                                                                        rlLocate, rlReadTool, statusEmpty, txtvChapter, viewTitleShadow,
                                                                                        vpReadPager);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; leaves the labelled block with id still
            // set to that lookup's id.
            break missingId;
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message; the String may share the label's name because Java keeps labels in a separate
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
