/*
 * Gives typed references to the views with ids in the fragment_me_ui layout, so the screen's code
 * can reach each one without calling findViewById itself. Control runs from either inflate
 * overload, which inflates the layout, attaches it to a parent when asked, and hands the new root
 * to bind. bind looks each required id up under that root and passes the results to the private
 * constructor. Every reference is a final field set once there, so an instance never changes which
 * views it points to and holds no other state. If any required id is absent, or the root is not a
 * RelativeLayout, bind throws instead of returning a partial binding.
 */
package yuku.alkitab.debug.databinding;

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

import com.selravel.widget.MarksItemView;
import com.selravel.widget.MoreFeaturesItemView;
import com.selravel.widget.StatusBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import kjv.bible.kingjamesbible.R;

/**
 * Implements ViewBinding, whose one contract is getRoot; the outer RelativeLayout of the layout is
 * returned there, and every other field is a view beneath it. Instances can only be made through
 * inflate or bind, because the constructor is private.
 */
public final class FragmentMeUiBinding implements ViewBinding {
  /**
   * Private backing field for getRoot; it is the same object as the public rootView field, since
   * bind passes the one root view for both.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Each public field below is non-null once a binding exists, because bind refuses to build one
   * if any lookup fails, so callers may use these fields without null checks.
   */
  @NonNull
  public final ImageView achievementDotIv;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ConstraintLayout bibleProcessContentCl;

  /**
   * A Space draws nothing and only takes layout room, so this field is useful only for reading or
   * changing its size or visibility.
   */
  @NonNull
  public final Space bibleProcessEndLine;

  /**
   * Held as a plain View, so only View methods such as setVisibility or setOnClickListener are
   * available on it without a further cast.
   */
  @NonNull
  public final View bibleProgressAreaView;

  /**
   * The binding sets no adapter and no layout manager on this list; a RecyclerView shows no items
   * until the caller sets both.
   */
  @NonNull
  public final RecyclerView bibleReadingRv;

  /**
   * A ConstraintLayout Group has no content of its own; setting its visibility applies to every
   * view it references in the layout, so hiding it hides that whole set at once.
   */
  @NonNull
  public final Group bibleThroughGroup;

  @NonNull
  public final ImageView bibleThroughIv;

  @NonNull
  public final TextView bibleThroughTv;

  /**
   * bind casts whatever view carries this id to MarksItemView, and likewise for the
   * MoreFeaturesItemView fields, so the layout must declare these ids with exactly these classes
   * or subclasses of them.
   */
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
   * Typed as a TextView, so code that updates it must use text calls, not image calls.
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
   * As with bibleThroughGroup, changing this group's visibility switches all of its referenced
   * views together.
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
   * Public alias of root: both fields hold the same RelativeLayout, so rootView and getRoot() can
   * be used interchangeably.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MoreFeaturesItemView settingMfiv;

  @NonNull
  public final TextView startBibleTv;

  /**
   * Like the other custom types, the view with this id must be of this class in the layout, or the
   * assignment in bind fails with ClassCastException.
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
   * Takes the root first and then every view in the same alphabetical order as the fields; bind
   * must pass them in exactly this order, because many neighbouring parameters share a type and a
   * swap would still compile but wire the wrong view to a field.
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
      @NonNull MoreFeaturesItemView removeAdsMfiv, @NonNull RelativeLayout rootView,
      @NonNull MoreFeaturesItemView settingMfiv, @NonNull TextView startBibleTv,
      @NonNull StatusBarView statusBarView, @NonNull View studyTimeContentView,
      @NonNull ImageView studyTimeIv, @NonNull TextView studyTimeTitleTv,
      @NonNull TextView studyTimeTv, @NonNull TextView studyTimeUnitTv,
      @NonNull MoreFeaturesItemView syncDataMfiv, @NonNull View timeConnectAreaView,
      @NonNull ImageView timeConnectArrowIv, @NonNull Space timeConnectEndLine,
      @NonNull TextView timeConnectTv, @NonNull TextView userDataSyncTv,
      @NonNull MoreFeaturesItemView verseMfiv, @NonNull View verticalLine,
      @NonNull TextView welcomeKjvTv) {
    // Only stores references; nothing here checks for null, so the non-null guarantee rests
    // entirely on the checks in bind.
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
    // Receives the same object as root above, since bind passes rootView cast to RelativeLayout
    // for one and rootView1, the identical instance, for the other.
    this.rootView = rootView;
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
   * Returns the outermost RelativeLayout, which is the view that inflate adds to the parent when
   * attachToParent is true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so no parent turns the root's layout attributes
   * into LayoutParams; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentMeUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root; a null parent with true makes addView throw NullPointerException.
   */
  @NonNull
  public static FragmentMeUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: a given parent is used only to build matching
    // LayoutParams for the root, and this call returns the layout's own root rather than the
    // parent, which is the view bind needs to search.
    View root = inflater.inflate(R.layout.fragment_me_ui, parent, false);
    // Attaching by hand after inflation has the same effect as letting the inflater attach, while
    // keeping the layout root in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing id throws even after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree, not only one from inflate; the given view must be the
   * fragment_me_ui root, a RelativeLayout, and must contain every required id below it.
   */
  @NonNull
  public static FragmentMeUiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Labelled block used as a single exit: any failed lookup breaks out with id still holding the
    // id that failed, and the code after the block turns it into an exception; only a complete set
    // of lookups reaches the return inside.
    missingId: {
      // Lookups run in field order, so when several ids are missing the earliest one is named; for
      // example, if both avatarCiv and nameTv are absent, the message names avatarCiv.
      id = R.id.achievementDotIv;
      // findViewById searches the root and all its descendants and returns null when the id is not
      // there; its result is cast to the declared type at this assignment, so a view with the
      // right id but another class throws ClassCastException instead of reaching the null check.
      ImageView achievementDotIv = rootView.findViewById(id);
      if (achievementDotIv == null) {
        break missingId;
      }

      id = R.id.avatarCiv;
      CircleImageView avatarCiv = rootView.findViewById(id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.bibleProcessContentCl;
      ConstraintLayout bibleProcessContentCl = rootView.findViewById(id);
      if (bibleProcessContentCl == null) {
        break missingId;
      }

      id = R.id.bibleProcessEndLine;
      Space bibleProcessEndLine = rootView.findViewById(id);
      if (bibleProcessEndLine == null) {
        break missingId;
      }

      id = R.id.bibleProgressAreaView;
      View bibleProgressAreaView = rootView.findViewById(id);
      if (bibleProgressAreaView == null) {
        break missingId;
      }

      id = R.id.bibleReadingRv;
      RecyclerView bibleReadingRv = rootView.findViewById(id);
      if (bibleReadingRv == null) {
        break missingId;
      }

      id = R.id.bibleThroughGroup;
      Group bibleThroughGroup = rootView.findViewById(id);
      if (bibleThroughGroup == null) {
        break missingId;
      }

      id = R.id.bibleThroughIv;
      ImageView bibleThroughIv = rootView.findViewById(id);
      if (bibleThroughIv == null) {
        break missingId;
      }

      id = R.id.bibleThroughTv;
      TextView bibleThroughTv = rootView.findViewById(id);
      if (bibleThroughTv == null) {
        break missingId;
      }

      id = R.id.bookmarkMiv;
      MarksItemView bookmarkMiv = rootView.findViewById(id);
      if (bookmarkMiv == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.clearCacheMfiv;
      MoreFeaturesItemView clearCacheMfiv = rootView.findViewById(id);
      if (clearCacheMfiv == null) {
        break missingId;
      }

      id = R.id.darkMfiv;
      MoreFeaturesItemView darkMfiv = rootView.findViewById(id);
      if (darkMfiv == null) {
        break missingId;
      }

      id = R.id.devotionMfiv;
      MoreFeaturesItemView devotionMfiv = rootView.findViewById(id);
      if (devotionMfiv == null) {
        break missingId;
      }

      id = R.id.emptyArrowIv;
      ImageView emptyArrowIv = rootView.findViewById(id);
      if (emptyArrowIv == null) {
        break missingId;
      }

      id = R.id.emptyIv;
      ImageView emptyIv = rootView.findViewById(id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.emptyTitleTv;
      TextView emptyTitleTv = rootView.findViewById(id);
      if (emptyTitleTv == null) {
        break missingId;
      }

      id = R.id.faithAchievementCl;
      ConstraintLayout faithAchievementCl = rootView.findViewById(id);
      if (faithAchievementCl == null) {
        break missingId;
      }

      id = R.id.faithAchievementIv;
      ImageView faithAchievementIv = rootView.findViewById(id);
      if (faithAchievementIv == null) {
        break missingId;
      }

      id = R.id.faithAchievementTv;
      TextView faithAchievementTv = rootView.findViewById(id);
      if (faithAchievementTv == null) {
        break missingId;
      }

      id = R.id.favMiv;
      MarksItemView favMiv = rootView.findViewById(id);
      if (favMiv == null) {
        break missingId;
      }

      id = R.id.highlightMiv;
      MarksItemView highlightMiv = rootView.findViewById(id);
      if (highlightMiv == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.loginEndLine;
      Space loginEndLine = rootView.findViewById(id);
      if (loginEndLine == null) {
        break missingId;
      }

      id = R.id.loginView;
      ImageView loginView = rootView.findViewById(id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.marksAreaView;
      ConstraintLayout marksAreaView = rootView.findViewById(id);
      if (marksAreaView == null) {
        break missingId;
      }

      id = R.id.marksTv;
      TextView marksTv = rootView.findViewById(id);
      if (marksTv == null) {
        break missingId;
      }

      id = R.id.middleLine;
      View middleLine = rootView.findViewById(id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.moreFeatureContentLl;
      LinearLayout moreFeatureContentLl = rootView.findViewById(id);
      if (moreFeatureContentLl == null) {
        break missingId;
      }

      id = R.id.moreFeaturesAreaView;
      View moreFeaturesAreaView = rootView.findViewById(id);
      if (moreFeaturesAreaView == null) {
        break missingId;
      }

      id = R.id.moreFeaturesTv;
      TextView moreFeaturesTv = rootView.findViewById(id);
      if (moreFeaturesTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.notesMiv;
      MarksItemView notesMiv = rootView.findViewById(id);
      if (notesMiv == null) {
        break missingId;
      }

      id = R.id.planMfiv;
      MoreFeaturesItemView planMfiv = rootView.findViewById(id);
      if (planMfiv == null) {
        break missingId;
      }

      id = R.id.podcastMfiv;
      MoreFeaturesItemView podcastMfiv = rootView.findViewById(id);
      if (podcastMfiv == null) {
        break missingId;
      }

      id = R.id.prayerContentView;
      View prayerContentView = rootView.findViewById(id);
      if (prayerContentView == null) {
        break missingId;
      }

      id = R.id.prayerCountIv;
      TextView prayerCountIv = rootView.findViewById(id);
      if (prayerCountIv == null) {
        break missingId;
      }

      id = R.id.prayerIv;
      ImageView prayerIv = rootView.findViewById(id);
      if (prayerIv == null) {
        break missingId;
      }

      id = R.id.prayerTitleTv;
      TextView prayerTitleTv = rootView.findViewById(id);
      if (prayerTitleTv == null) {
        break missingId;
      }

      id = R.id.progressArrowIv;
      ImageView progressArrowIv = rootView.findViewById(id);
      if (progressArrowIv == null) {
        break missingId;
      }

      id = R.id.progressEmptyGroup;
      Group progressEmptyGroup = rootView.findViewById(id);
      if (progressEmptyGroup == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.removeAdsMfiv;
      MoreFeaturesItemView removeAdsMfiv = rootView.findViewById(id);
      if (removeAdsMfiv == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups, so a root that is not a RelativeLayout
      // fails here with ClassCastException even when every id below would be found.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.settingMfiv;
      MoreFeaturesItemView settingMfiv = rootView.findViewById(id);
      if (settingMfiv == null) {
        break missingId;
      }

      id = R.id.startBibleTv;
      TextView startBibleTv = rootView.findViewById(id);
      if (startBibleTv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.studyTimeContentView;
      View studyTimeContentView = rootView.findViewById(id);
      if (studyTimeContentView == null) {
        break missingId;
      }

      id = R.id.studyTimeIv;
      ImageView studyTimeIv = rootView.findViewById(id);
      if (studyTimeIv == null) {
        break missingId;
      }

      id = R.id.studyTimeTitleTv;
      TextView studyTimeTitleTv = rootView.findViewById(id);
      if (studyTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.studyTimeTv;
      TextView studyTimeTv = rootView.findViewById(id);
      if (studyTimeTv == null) {
        break missingId;
      }

      id = R.id.studyTimeUnitTv;
      TextView studyTimeUnitTv = rootView.findViewById(id);
      if (studyTimeUnitTv == null) {
        break missingId;
      }

      id = R.id.syncDataMfiv;
      MoreFeaturesItemView syncDataMfiv = rootView.findViewById(id);
      if (syncDataMfiv == null) {
        break missingId;
      }

      id = R.id.timeConnectAreaView;
      View timeConnectAreaView = rootView.findViewById(id);
      if (timeConnectAreaView == null) {
        break missingId;
      }

      id = R.id.timeConnectArrowIv;
      ImageView timeConnectArrowIv = rootView.findViewById(id);
      if (timeConnectArrowIv == null) {
        break missingId;
      }

      id = R.id.timeConnectEndLine;
      Space timeConnectEndLine = rootView.findViewById(id);
      if (timeConnectEndLine == null) {
        break missingId;
      }

      id = R.id.timeConnectTv;
      TextView timeConnectTv = rootView.findViewById(id);
      if (timeConnectTv == null) {
        break missingId;
      }

      id = R.id.userDataSyncTv;
      TextView userDataSyncTv = rootView.findViewById(id);
      if (userDataSyncTv == null) {
        break missingId;
      }

      id = R.id.verseMfiv;
      MoreFeaturesItemView verseMfiv = rootView.findViewById(id);
      if (verseMfiv == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.welcomeKjvTv;
      TextView welcomeKjvTv = rootView.findViewById(id);
      if (welcomeKjvTv == null) {
        break missingId;
      }

      // rootView is cast again here and rootView1 is passed as well; both are the same instance,
      // which is why the root and rootView fields of the result are identical.
      return new FragmentMeUiBinding((RelativeLayout) rootView, achievementDotIv, avatarCiv,
          bibleProcessContentCl, bibleProcessEndLine, bibleProgressAreaView, bibleReadingRv,
          bibleThroughGroup, bibleThroughIv, bibleThroughTv, bookmarkMiv, bottomSpace,
          clearCacheMfiv, darkMfiv, devotionMfiv, emptyArrowIv, emptyIv, emptyTitleTv,
          faithAchievementCl, faithAchievementIv, faithAchievementTv, favMiv, highlightMiv,
          horizontalLine, loginEndLine, loginView, marksAreaView, marksTv, middleLine,
          moreFeatureContentLl, moreFeaturesAreaView, moreFeaturesTv, nameTv, notesMiv, planMfiv,
          podcastMfiv, prayerContentView, prayerCountIv, prayerIv, prayerTitleTv, progressArrowIv,
          progressEmptyGroup, progressTv, progressView, removeAdsMfiv, rootView1, settingMfiv,
          startBibleTv, statusBarView, studyTimeContentView, studyTimeIv, studyTimeTitleTv,
          studyTimeTv, studyTimeUnitTv, syncDataMfiv, timeConnectAreaView, timeConnectArrowIv,
          timeConnectEndLine, timeConnectTv, userDataSyncTv, verseMfiv, verticalLine,
          welcomeKjvTv);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName gives the
    // full name in package:type/entry form, so the message ends with id/ and the entry name, for
    // example id/nameTv when nameTv was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks any required view fail at
    // binding time, not later at the first use of the absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
