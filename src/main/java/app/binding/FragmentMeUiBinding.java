/*
 * Gives typed, non-null access to the child views of the fragment_me_ui layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated tree to bind. Both routes end in bind, which looks up each child by its id
 * from ResourceIds in a fixed order and hands them all to the private constructor. If any lookup
 * returns null, bind stops at that id and throws a NullPointerException naming it, so an instance
 * exists only when every field is filled. The public fields are final, set once, and point at
 * views in the inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.MarksItemView;
import com.selravel.widget.MoreFeaturesItemView;
import com.selravel.widget.StatusBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root view
 * through getRoot.
 */
public final class FragmentMeUiBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot. bind casts the view it receives to
     * RelativeLayout, so a root of another type fails with ClassCastException rather than with the
     * missing-view error.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView achievementDotIv;

    /**
     * Typed as the third-party CircleImageView, so the layout must declare that class for this id.
     * A plain ImageView under the same id would fail the generic assignment in bind with
     * ClassCastException.
     */
    @NonNull
    public final CircleImageView avatarCiv;

    @NonNull
    public final ConstraintLayout bibleProcessContentCl;

    /**
     * A Space draws nothing, but it is still looked up like every other id. Removing it from the
     * layout makes bind throw even if no caller ever reads this field.
     */
    @NonNull
    public final Space bibleProcessEndLine;

    @NonNull
    public final View bibleProgressAreaView;

    @NonNull
    public final RecyclerView bibleReadingRv;

    /**
     * A ConstraintLayout Group is itself a View in the tree, so findChildViewById can return it.
     * ConstraintLayout applies the Group's visibility to the views it references, which lets one
     * call show or hide several views together.
     */
    @NonNull
    public final Group bibleThroughGroup;

    @NonNull
    public final ImageView bibleThroughIv;

    @NonNull
    public final TextView bibleThroughTv;

    @NonNull
    public final MarksItemView bookmarkMiv;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final MoreFeaturesItemView clearCacheMfiv;

    @NonNull
    public final MoreFeaturesItemView darkMfiv;

    @NonNull
    public final MoreFeaturesItemView devotionMfiv;

    @NonNull
    public final ImageView emptyArrowIv;

    @NonNull
    public final ImageView emptyIv;

    @NonNull
    public final TextView emptyTitleTv;

    @NonNull
    public final ConstraintLayout faithAchievementCl;

    @NonNull
    public final ImageView faithAchievementIv;

    @NonNull
    public final TextView faithAchievementTv;

    @NonNull
    public final MarksItemView favMiv;

    @NonNull
    public final MarksItemView highlightMiv;

    @NonNull
    public final View horizontalLine;

    @NonNull
    public final Space loginEndLine;

    @NonNull
    public final ImageView loginView;

    @NonNull
    public final ConstraintLayout marksAreaView;

    @NonNull
    public final TextView marksTv;

    @NonNull
    public final View middleLine;

    @NonNull
    public final LinearLayout moreFeatureContentLl;

    @NonNull
    public final View moreFeaturesAreaView;

    @NonNull
    public final TextView moreFeaturesTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final MarksItemView notesMiv;

    @NonNull
    public final MoreFeaturesItemView planMfiv;

    @NonNull
    public final MoreFeaturesItemView podcastMfiv;

    @NonNull
    public final View prayerContentView;

    /**
     * Declared as TextView despite its suffix, so text setters apply to it and ImageView methods
     * do not. Code that reads this field must treat it as a TextView.
     */
    @NonNull
    public final TextView prayerCountIv;

    @NonNull
    public final ImageView prayerIv;

    @NonNull
    public final TextView prayerTitleTv;

    @NonNull
    public final ImageView progressArrowIv;

    /**
     * A second Group. Changing its visibility also changes the visibility of the views it
     * references, which can clash with direct visibility calls on those same views if both are
     * used.
     */
    @NonNull
    public final Group progressEmptyGroup;

    @NonNull
    public final TextView progressTv;

    @NonNull
    public final View progressView;

    @NonNull
    public final MoreFeaturesItemView removeAdsMfiv;

    /**
     * Refers to the same object as root, because bind stores the cast rootView in both. A change
     * made through either field is visible through the other.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final MoreFeaturesItemView settingMfiv;

    @NonNull
    public final TextView startBibleTv;

    /**
     * Typed as the project's StatusBarView, so the layout entry for this id must be that class or
     * a subclass for the generic lookup in bind to succeed.
     */
    @NonNull
    public final StatusBarView statusBarView;

    @NonNull
    public final View studyTimeContentView;

    @NonNull
    public final ImageView studyTimeIv;

    @NonNull
    public final TextView studyTimeTitleTv;

    @NonNull
    public final TextView studyTimeTv;

    @NonNull
    public final TextView studyTimeUnitTv;

    @NonNull
    public final MoreFeaturesItemView syncDataMfiv;

    @NonNull
    public final View timeConnectAreaView;

    @NonNull
    public final ImageView timeConnectArrowIv;

    @NonNull
    public final Space timeConnectEndLine;

    @NonNull
    public final TextView timeConnectTv;

    @NonNull
    public final TextView userDataSyncTv;

    @NonNull
    public final MoreFeaturesItemView verseMfiv;

    @NonNull
    public final View verticalLine;

    @NonNull
    public final TextView welcomeKjvTv;

    /**
     * Private, so bind is the only way to build an instance, and it is called only after every
     * lookup has succeeded. The parameter order must match the argument list in bind exactly. Many
     * neighbouring parameters share a type, so swapping two of them would still compile and would
     * silently bind the wrong views.
     */
    private FragmentMeUiBinding(@NonNull RelativeLayout root, @NonNull ImageView achievementDotIv,
            @NonNull CircleImageView avatarCiv, @NonNull ConstraintLayout bibleProcessContentCl,
            @NonNull Space bibleProcessEndLine, @NonNull View bibleProgressAreaView,
            @NonNull RecyclerView bibleReadingRv, @NonNull Group bibleThroughGroup,
            @NonNull ImageView bibleThroughIv, @NonNull TextView bibleThroughTv,
            @NonNull MarksItemView bookmarkMiv, @NonNull Space bottomSpace,
            @NonNull MoreFeaturesItemView clearCacheMfiv, @NonNull MoreFeaturesItemView darkMfiv,
            @NonNull MoreFeaturesItemView devotionMfiv, @NonNull ImageView emptyArrowIv,
            @NonNull ImageView emptyIv, @NonNull TextView emptyTitleTv,
            @NonNull ConstraintLayout faithAchievementCl, @NonNull ImageView faithAchievementIv,
            @NonNull TextView faithAchievementTv, @NonNull MarksItemView favMiv,
            @NonNull MarksItemView highlightMiv, @NonNull View horizontalLine,
            @NonNull Space loginEndLine, @NonNull ImageView loginView,
            @NonNull ConstraintLayout marksAreaView, @NonNull TextView marksTv,
            @NonNull View middleLine, @NonNull LinearLayout moreFeatureContentLl,
            @NonNull View moreFeaturesAreaView, @NonNull TextView moreFeaturesTv,
            @NonNull TextView nameTv, @NonNull MarksItemView notesMiv,
            @NonNull MoreFeaturesItemView planMfiv, @NonNull MoreFeaturesItemView podcastMfiv,
            @NonNull View prayerContentView, @NonNull TextView prayerCountIv,
            @NonNull ImageView prayerIv, @NonNull TextView prayerTitleTv,
            @NonNull ImageView progressArrowIv, @NonNull Group progressEmptyGroup,
            @NonNull TextView progressTv, @NonNull View progressView,
            @NonNull MoreFeaturesItemView removeAdsMfiv, @NonNull RelativeLayout rootLayout,
            @NonNull MoreFeaturesItemView settingMfiv, @NonNull TextView startBibleTv,
            @NonNull StatusBarView statusBarView, @NonNull View studyTimeContentView,
            @NonNull ImageView studyTimeIv, @NonNull TextView studyTimeTitleTv,
            @NonNull TextView studyTimeTv, @NonNull TextView studyTimeUnitTv,
            @NonNull MoreFeaturesItemView syncDataMfiv, @NonNull View timeConnectAreaView,
            @NonNull ImageView timeConnectArrowIv, @NonNull Space timeConnectEndLine,
            @NonNull TextView timeConnectTv, @NonNull TextView userDataSyncTv,
            @NonNull MoreFeaturesItemView verseMfiv, @NonNull View verticalLine,
            @NonNull TextView welcomeKjvTv) {
        // Plain reference assignment with no checks. The non-null guarantee comes entirely from
        // bind having already rejected every null lookup.
        this.root = root;
        this.achievementDotIv = achievementDotIv;
        this.avatarCiv = avatarCiv;
        this.bibleProcessContentCl = bibleProcessContentCl;
        this.bibleProcessEndLine = bibleProcessEndLine;
        this.bibleProgressAreaView = bibleProgressAreaView;
        this.bibleReadingRv = bibleReadingRv;
        this.bibleThroughGroup = bibleThroughGroup;
        this.bibleThroughIv = bibleThroughIv;
        this.bibleThroughTv = bibleThroughTv;
        this.bookmarkMiv = bookmarkMiv;
        this.bottomSpace = bottomSpace;
        this.clearCacheMfiv = clearCacheMfiv;
        this.darkMfiv = darkMfiv;
        this.devotionMfiv = devotionMfiv;
        this.emptyArrowIv = emptyArrowIv;
        this.emptyIv = emptyIv;
        this.emptyTitleTv = emptyTitleTv;
        this.faithAchievementCl = faithAchievementCl;
        this.faithAchievementIv = faithAchievementIv;
        this.faithAchievementTv = faithAchievementTv;
        this.favMiv = favMiv;
        this.highlightMiv = highlightMiv;
        this.horizontalLine = horizontalLine;
        this.loginEndLine = loginEndLine;
        this.loginView = loginView;
        this.marksAreaView = marksAreaView;
        this.marksTv = marksTv;
        this.middleLine = middleLine;
        this.moreFeatureContentLl = moreFeatureContentLl;
        this.moreFeaturesAreaView = moreFeaturesAreaView;
        this.moreFeaturesTv = moreFeaturesTv;
        this.nameTv = nameTv;
        this.notesMiv = notesMiv;
        this.planMfiv = planMfiv;
        this.podcastMfiv = podcastMfiv;
        this.prayerContentView = prayerContentView;
        this.prayerCountIv = prayerCountIv;
        this.prayerIv = prayerIv;
        this.prayerTitleTv = prayerTitleTv;
        this.progressArrowIv = progressArrowIv;
        this.progressEmptyGroup = progressEmptyGroup;
        this.progressTv = progressTv;
        this.progressView = progressView;
        this.removeAdsMfiv = removeAdsMfiv;
        this.rootLayout = rootLayout;
        this.settingMfiv = settingMfiv;
        this.startBibleTv = startBibleTv;
        this.statusBarView = statusBarView;
        this.studyTimeContentView = studyTimeContentView;
        this.studyTimeIv = studyTimeIv;
        this.studyTimeTitleTv = studyTimeTitleTv;
        this.studyTimeTv = studyTimeTv;
        this.studyTimeUnitTv = studyTimeUnitTv;
        this.syncDataMfiv = syncDataMfiv;
        this.timeConnectAreaView = timeConnectAreaView;
        this.timeConnectArrowIv = timeConnectArrowIv;
        this.timeConnectEndLine = timeConnectEndLine;
        this.timeConnectTv = timeConnectTv;
        this.userDataSyncTv = userDataSyncTv;
        this.verseMfiv = verseMfiv;
        this.verticalLine = verticalLine;
        this.welcomeKjvTv = welcomeKjvTv;
    }

    /**
     * Returns the RelativeLayout that bind received, unchanged. This is the view a host attaches
     * to the screen, and every other field is a descendant of it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Shortcut for inflating without a parent. The root's layout parameters from the XML are then
     * not resolved against any container, and nothing is attached.
     */
    @NonNull
    public static FragmentMeUiBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the three-argument overload never
        // reaches parent.addView and cannot dereference the null.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent, then binds it. When attachToParent is
     * true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static FragmentMeUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when the caller asked to attach. Passing
        // parent still lets the inflater build layout parameters suited to that parent, and
        // attaching is left to the explicit addView below.
        View root = inflater.inflate(LayoutIds.fragment_me_ui, parent, false);
        // Attaching here rather than inside inflate keeps root pointing at the inflated layout
        // itself. With attach set to true, the inflater would return the parent instead, and bind
        // would then search the wrong tree and cast the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads go through bind, so inflated trees get the same missing-view
        // checks as trees built elsewhere.
        return bind(root);
    }

    /**
     * Builds a binding from an existing tree whose root must be a RelativeLayout containing every
     * id below. It either returns a fully populated instance or throws.
     */
    @NonNull
    public static FragmentMeUiBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so its last value survives a break. After the block
        // ends early, it holds the id whose lookup failed.
        int id;
        // Leaves the block with the id of the first missing child view
        missingId: {
            // Each lookup writes the id into this variable before searching. Whichever check
            // breaks out therefore leaves behind exactly the id that was missing.
            id = ResourceIds.achievementDotIv;
            // findChildViewById searches the descendants of rootView and returns null when nothing
            // carries the id. Its generic return type is cast to the declared local type, so an id
            // attached to a view of another class throws ClassCastException here instead of taking
            // the null path.
            ImageView achievementDotIv = ViewBindings.findChildViewById(rootView, id);
            if (achievementDotIv == null) {
                // Leaving the block skips all later lookups and the constructor call, so only the
                // first missing id is reported. For example, if this view and the next are present
                // but bibleProcessContentCl is not, id holds ResourceIds.bibleProcessContentCl
                // when the block exits, and the exception names that entry.
                break missingId;
            }

            id = ResourceIds.avatarCiv;
            CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
            if (avatarCiv == null) {
                break missingId;
            }

            id = ResourceIds.bibleProcessContentCl;
            ConstraintLayout bibleProcessContentCl = ViewBindings.findChildViewById(rootView, id);
            if (bibleProcessContentCl == null) {
                break missingId;
            }

            id = ResourceIds.bibleProcessEndLine;
            Space bibleProcessEndLine = ViewBindings.findChildViewById(rootView, id);
            if (bibleProcessEndLine == null) {
                break missingId;
            }

            id = ResourceIds.bibleProgressAreaView;
            View bibleProgressAreaView = ViewBindings.findChildViewById(rootView, id);
            if (bibleProgressAreaView == null) {
                break missingId;
            }

            id = ResourceIds.bibleReadingRv;
            RecyclerView bibleReadingRv = ViewBindings.findChildViewById(rootView, id);
            if (bibleReadingRv == null) {
                break missingId;
            }

            id = ResourceIds.bibleThroughGroup;
            // Group lookups follow the same null rule as ordinary views. A layout that drops the
            // Group but keeps the views it referenced still fails here.
            Group bibleThroughGroup = ViewBindings.findChildViewById(rootView, id);
            if (bibleThroughGroup == null) {
                break missingId;
            }

            id = ResourceIds.bibleThroughIv;
            ImageView bibleThroughIv = ViewBindings.findChildViewById(rootView, id);
            if (bibleThroughIv == null) {
                break missingId;
            }

            id = ResourceIds.bibleThroughTv;
            TextView bibleThroughTv = ViewBindings.findChildViewById(rootView, id);
            if (bibleThroughTv == null) {
                break missingId;
            }

            id = ResourceIds.bookmarkMiv;
            // Custom view types from com.selravel.widget are resolved the same way. The layout
            // entry for this id must be that class or a subclass, or the cast inside the lookup
            // fails.
            MarksItemView bookmarkMiv = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkMiv == null) {
                break missingId;
            }

            id = ResourceIds.bottomSpace;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = ResourceIds.clearCacheMfiv;
            MoreFeaturesItemView clearCacheMfiv = ViewBindings.findChildViewById(rootView, id);
            if (clearCacheMfiv == null) {
                break missingId;
            }

            id = ResourceIds.darkMfiv;
            MoreFeaturesItemView darkMfiv = ViewBindings.findChildViewById(rootView, id);
            if (darkMfiv == null) {
                break missingId;
            }

            id = ResourceIds.devotionMfiv;
            MoreFeaturesItemView devotionMfiv = ViewBindings.findChildViewById(rootView, id);
            if (devotionMfiv == null) {
                break missingId;
            }

            id = ResourceIds.emptyArrowIv;
            ImageView emptyArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (emptyArrowIv == null) {
                break missingId;
            }

            id = ResourceIds.emptyIv;
            ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
            if (emptyIv == null) {
                break missingId;
            }

            id = ResourceIds.emptyTitleTv;
            TextView emptyTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitleTv == null) {
                break missingId;
            }

            id = ResourceIds.faithAchievementCl;
            ConstraintLayout faithAchievementCl = ViewBindings.findChildViewById(rootView, id);
            if (faithAchievementCl == null) {
                break missingId;
            }

            id = ResourceIds.faithAchievementIv;
            ImageView faithAchievementIv = ViewBindings.findChildViewById(rootView, id);
            if (faithAchievementIv == null) {
                break missingId;
            }

            id = ResourceIds.faithAchievementTv;
            TextView faithAchievementTv = ViewBindings.findChildViewById(rootView, id);
            if (faithAchievementTv == null) {
                break missingId;
            }

            id = ResourceIds.favMiv;
            MarksItemView favMiv = ViewBindings.findChildViewById(rootView, id);
            if (favMiv == null) {
                break missingId;
            }

            id = ResourceIds.highlightMiv;
            MarksItemView highlightMiv = ViewBindings.findChildViewById(rootView, id);
            if (highlightMiv == null) {
                break missingId;
            }

            id = ResourceIds.horizontalLine;
            View horizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine == null) {
                break missingId;
            }

            id = ResourceIds.loginEndLine;
            Space loginEndLine = ViewBindings.findChildViewById(rootView, id);
            if (loginEndLine == null) {
                break missingId;
            }

            id = ResourceIds.loginView;
            ImageView loginView = ViewBindings.findChildViewById(rootView, id);
            if (loginView == null) {
                break missingId;
            }

            id = ResourceIds.marksAreaView;
            ConstraintLayout marksAreaView = ViewBindings.findChildViewById(rootView, id);
            if (marksAreaView == null) {
                break missingId;
            }

            id = ResourceIds.marksTv;
            TextView marksTv = ViewBindings.findChildViewById(rootView, id);
            if (marksTv == null) {
                break missingId;
            }

            id = ResourceIds.middleLine;
            View middleLine = ViewBindings.findChildViewById(rootView, id);
            if (middleLine == null) {
                break missingId;
            }

            id = ResourceIds.moreFeatureContentLl;
            LinearLayout moreFeatureContentLl = ViewBindings.findChildViewById(rootView, id);
            if (moreFeatureContentLl == null) {
                break missingId;
            }

            id = ResourceIds.moreFeaturesAreaView;
            View moreFeaturesAreaView = ViewBindings.findChildViewById(rootView, id);
            if (moreFeaturesAreaView == null) {
                break missingId;
            }

            id = ResourceIds.moreFeaturesTv;
            TextView moreFeaturesTv = ViewBindings.findChildViewById(rootView, id);
            if (moreFeaturesTv == null) {
                break missingId;
            }

            id = ResourceIds.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = ResourceIds.notesMiv;
            MarksItemView notesMiv = ViewBindings.findChildViewById(rootView, id);
            if (notesMiv == null) {
                break missingId;
            }

            id = ResourceIds.planMfiv;
            MoreFeaturesItemView planMfiv = ViewBindings.findChildViewById(rootView, id);
            if (planMfiv == null) {
                break missingId;
            }

            id = ResourceIds.podcastMfiv;
            MoreFeaturesItemView podcastMfiv = ViewBindings.findChildViewById(rootView, id);
            if (podcastMfiv == null) {
                break missingId;
            }

            id = ResourceIds.prayerContentView;
            View prayerContentView = ViewBindings.findChildViewById(rootView, id);
            if (prayerContentView == null) {
                break missingId;
            }

            id = ResourceIds.prayerCountIv;
            TextView prayerCountIv = ViewBindings.findChildViewById(rootView, id);
            if (prayerCountIv == null) {
                break missingId;
            }

            id = ResourceIds.prayerIv;
            ImageView prayerIv = ViewBindings.findChildViewById(rootView, id);
            if (prayerIv == null) {
                break missingId;
            }

            id = ResourceIds.prayerTitleTv;
            TextView prayerTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (prayerTitleTv == null) {
                break missingId;
            }

            id = ResourceIds.progressArrowIv;
            ImageView progressArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (progressArrowIv == null) {
                break missingId;
            }

            // Same rule as the other Group lookup: if this id is missing, bind throws even when
            // every view the Group referenced is present.
            id = ResourceIds.progressEmptyGroup;
            Group progressEmptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (progressEmptyGroup == null) {
                break missingId;
            }

            id = ResourceIds.progressTv;
            TextView progressTv = ViewBindings.findChildViewById(rootView, id);
            if (progressTv == null) {
                break missingId;
            }

            id = ResourceIds.progressView;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = ResourceIds.removeAdsMfiv;
            MoreFeaturesItemView removeAdsMfiv = ViewBindings.findChildViewById(rootView, id);
            if (removeAdsMfiv == null) {
                break missingId;
            }

            // Unlike the surrounding steps, this is a cast and not a search, because
            // findChildViewById only looks at descendants and would not match the root itself. It
            // runs only after all earlier lookups succeed. If rootView is not a RelativeLayout, a
            // ClassCastException is thrown here instead of the missing-view exception.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // Lookups resume in the order that mirrors the field list. If several ids are missing,
            // changing this order changes which one the exception names.
            id = ResourceIds.settingMfiv;
            MoreFeaturesItemView settingMfiv = ViewBindings.findChildViewById(rootView, id);
            if (settingMfiv == null) {
                break missingId;
            }

            id = ResourceIds.startBibleTv;
            TextView startBibleTv = ViewBindings.findChildViewById(rootView, id);
            if (startBibleTv == null) {
                break missingId;
            }

            id = ResourceIds.statusBarView;
            StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = ResourceIds.studyTimeContentView;
            View studyTimeContentView = ViewBindings.findChildViewById(rootView, id);
            if (studyTimeContentView == null) {
                break missingId;
            }

            id = ResourceIds.studyTimeIv;
            ImageView studyTimeIv = ViewBindings.findChildViewById(rootView, id);
            if (studyTimeIv == null) {
                break missingId;
            }

            id = ResourceIds.studyTimeTitleTv;
            TextView studyTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (studyTimeTitleTv == null) {
                break missingId;
            }

            id = ResourceIds.studyTimeTv;
            TextView studyTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (studyTimeTv == null) {
                break missingId;
            }

            id = ResourceIds.studyTimeUnitTv;
            TextView studyTimeUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (studyTimeUnitTv == null) {
                break missingId;
            }

            id = ResourceIds.syncDataMfiv;
            MoreFeaturesItemView syncDataMfiv = ViewBindings.findChildViewById(rootView, id);
            if (syncDataMfiv == null) {
                break missingId;
            }

            id = ResourceIds.timeConnectAreaView;
            View timeConnectAreaView = ViewBindings.findChildViewById(rootView, id);
            if (timeConnectAreaView == null) {
                break missingId;
            }

            id = ResourceIds.timeConnectArrowIv;
            ImageView timeConnectArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (timeConnectArrowIv == null) {
                break missingId;
            }

            id = ResourceIds.timeConnectEndLine;
            Space timeConnectEndLine = ViewBindings.findChildViewById(rootView, id);
            if (timeConnectEndLine == null) {
                break missingId;
            }

            id = ResourceIds.timeConnectTv;
            TextView timeConnectTv = ViewBindings.findChildViewById(rootView, id);
            if (timeConnectTv == null) {
                break missingId;
            }

            id = ResourceIds.userDataSyncTv;
            TextView userDataSyncTv = ViewBindings.findChildViewById(rootView, id);
            if (userDataSyncTv == null) {
                break missingId;
            }

            id = ResourceIds.verseMfiv;
            MoreFeaturesItemView verseMfiv = ViewBindings.findChildViewById(rootView, id);
            if (verseMfiv == null) {
                break missingId;
            }

            id = ResourceIds.verticalLine;
            View verticalLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalLine == null) {
                break missingId;
            }

            // Last lookup. Once it passes, every local in the block is non-null, and control
            // reaches the constructor call instead of the code after the block.
            id = ResourceIds.welcomeKjvTv;
            TextView welcomeKjvTv = ViewBindings.findChildViewById(rootView, id);
            if (welcomeKjvTv == null) {
                break missingId;
            }

            // The cast of rootView is repeated for root. Together with the cast kept in
            // rootLayout, this makes both fields the same object. The argument order has to track
            // the constructor's parameter list one for one.
            return new FragmentMeUiBinding((RelativeLayout) rootView, achievementDotIv, avatarCiv,
                    bibleProcessContentCl, bibleProcessEndLine, bibleProgressAreaView,
                    bibleReadingRv, bibleThroughGroup, bibleThroughIv, bibleThroughTv, bookmarkMiv,
                    bottomSpace, clearCacheMfiv, darkMfiv, devotionMfiv, emptyArrowIv, emptyIv,
                    emptyTitleTv, faithAchievementCl, faithAchievementIv, faithAchievementTv,
                    favMiv, highlightMiv, horizontalLine, loginEndLine, loginView, marksAreaView,
                    marksTv, middleLine, moreFeatureContentLl, moreFeaturesAreaView,
                    moreFeaturesTv, nameTv, notesMiv, planMfiv, podcastMfiv, prayerContentView,
                    prayerCountIv, prayerIv, prayerTitleTv, progressArrowIv, progressEmptyGroup,
                    progressTv, progressView, removeAdsMfiv, rootLayout, settingMfiv, startBibleTv,
                    statusBarView, studyTimeContentView, studyTimeIv, studyTimeTitleTv,
                    studyTimeTv, studyTimeUnitTv, syncDataMfiv, timeConnectAreaView,
                    timeConnectArrowIv, timeConnectEndLine, timeConnectTv, userDataSyncTv, verseMfiv,
                    verticalLine, welcomeKjvTv);
        }
        // Runs only when a break left the block, so id is the first missing view's id.
        // getResourceName turns that integer into its package:type/entry name, which makes the
        // message readable. A value that is not a known resource would make this call throw
        // Resources.NotFoundException instead.
        String idFqn = rootView.getResources().getResourceName(id);
        // Signals a mismatch between this class and the inflated layout as a NullPointerException
        // carrying the resource name. Callers that catch it should expect exactly this message
        // prefix followed by that name.
        throw new NullPointerException("Missing required view with ID: ".concat(idFqn));
    }
}
