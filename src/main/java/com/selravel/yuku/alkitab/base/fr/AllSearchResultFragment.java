/*
 * Shows verse search results as a list and opens the tapped verse. onCreate registers the fragment
 * on the event bus, onCreateView inflates the binding, and onViewCreated reads the search mode and
 * active Bible version from BibleState, restores the two range toggle icons from AppPrefs and
 * paints the theme background. An AllSearchResultEvent then reaches onEvent, which installs a
 * SearchResultAdapter over its verse ids and keywords or shows the empty view. Every row is drawn
 * from the mode and version read in onViewCreated, and onEvent touches the binding, so results are
 * expected after the view exists. A tap posts an OpenChapterEvent and finishes the host activity.
 */
package com.selravel.yuku.alkitab.base.fr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.common.adapter.BaseListAdapter;
import app.common.bible.data.state.BibleState;
import app.common.bible.data.state.VerseTextUtils;
import app.common.event.AllSearchResultEvent;
import eventbus.core.EventBusHelper;
import app.common.event.SearchRangeChangedEvent;
import app.common.event.read.OpenChapterEvent;
import common.app.prefs.AppPrefs;
import app.common.theme.NightModeManager;

import com.selravel.base.App;
import com.selravel.base.BaseFragment;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.BibleVersion;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.velberia.model.VerseIndexUtils;
import com.minovex.library.base.KeyboardUtils;
import com.selravel.utils.ViewUtils;
import com.selravel.yuku.alkitab.base.util.FontUtils;
import com.selravel.yuku.alkitab.base.util.SearchEngine;
import com.selravel.yuku.alkitab.base.util.TextAppearanceUtils;

import kjv.bible.kingjamesbible.R;
import kjv.bible.kingjamesbible.databinding.FragmentAllSearchResultBinding;

import org.greenrobot.eventbus.Subscribe;

public class AllSearchResultFragment extends BaseFragment {
  /**
   * Derived from the settings mode in onViewCreated and passed to SearchEngine.highlight for every
   * row, so it decides how keywords are marked in snippets.
   */
  private int searchMode;
  /**
   * Bible version captured in onViewCreated; every row's reference and text come from it, so a
   * version switch is only picked up when the view is created again.
   */
  private BibleVersion bibleData;
  private FragmentAllSearchResultBinding binding;

  /**
   * Splits the adapter's verse id at the tapped position into book, chapter and verse through
   * VerseIndexUtils, wraps them in a ReadBook and posts an OpenChapterEvent on the default
   * EventBus. The host activity is then finished; the null check covers a fragment that is no
   * longer attached.
   */
  private void openSearchResult(SearchResultAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
    int verseId = adapter.getVerseIds().get(position);
    int bookId = VerseIndexUtils.book(verseId);
    int chapter = VerseIndexUtils.chapter(verseId);
    int verse = VerseIndexUtils.verse(verseId);
    String keyword = "search_word";
    ReadBook readBook = new ReadBook(bookId, chapter, verse);
    OpenChapterEvent evenOpenChapter = new OpenChapterEvent(readBook, keyword);
    org.greenrobot.eventbus.EventBus.getDefault().post(evenOpenChapter);
    Activity activity = getActivity();
    if (activity != null) activity.finish();
  }

  /**
   * Flips the flag under key_search_select_old, where 1 means selected and an unset key counts as
   * 1, and swaps the icon to match. For example a stored 1 becomes 0 and select_result_no is
   * shown. Posting SearchRangeChangedEvent lets subscribers react to the changed range.
   */
  private void toggleOldSelect(View v) {
    if (AppPrefs.getInt("key_search_select_old", 1) == 1) {
      binding.ivSelectOld.setImageResource(R.drawable.select_result_no);
      AppPrefs.putInt("key_search_select_old", 0);
    } else {
      binding.ivSelectOld.setImageResource(R.drawable.select_result);
      AppPrefs.putInt("key_search_select_old", 1);
    }
    EventBusHelper.post(new SearchRangeChangedEvent());
  }

  /**
   * Same flip as toggleOldSelect, applied to key_search_select_new and its own icon, also followed
   * by a SearchRangeChangedEvent.
   */
  private void toggleNewSelect(View v) {
    if (AppPrefs.getInt("key_search_select_new", 1) == 1) {
      binding.ivSelectNew.setImageResource(R.drawable.select_result_no);
      AppPrefs.putInt("key_search_select_new", 0);
    } else {
      binding.ivSelectNew.setImageResource(R.drawable.select_result);
      AppPrefs.putInt("key_search_select_new", 1);
    }
    EventBusHelper.post(new SearchRangeChangedEvent());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both values are read once here; the adapter relies on them for every row it binds.
    searchMode = VerseTextUtils.getSearchMode(BibleState.settings.mode);
    bibleData = BibleState.activeVersion;
    // Icons mirror the stored flags with the same default of 1 that the toggles use, so an unset
    // key shows as selected.
    if (AppPrefs.getInt("key_search_select_old", 1) == 1) {
      binding.ivSelectOld.setImageResource(R.drawable.select_result);
    } else {
      binding.ivSelectOld.setImageResource(R.drawable.select_result_no);
    }
    if (AppPrefs.getInt("key_search_select_new", 1) == 1) {
      binding.ivSelectNew.setImageResource(R.drawable.select_result);
    } else {
      binding.ivSelectNew.setImageResource(R.drawable.select_result_no);
    }

    // Any change of scroll state hides the soft keyboard and the cursor of the activity's
    // et_search field, when the input method is active and the field exists.
    binding.lvResult.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (getActivity() != null) {
          InputMethodManager inputManager = (InputMethodManager) getActivity()
                  .getSystemService(Context.INPUT_METHOD_SERVICE);
          if (inputManager != null && inputManager.isActive()) {
            EditText text = getActivity().findViewById(R.id.et_search);
            if (text != null) {
              text.setCursorVisible(false);
              KeyboardUtils.hideKeyboard(getActivity(), text);
            }
          }
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

      }
    });
    binding.layoutSelectOld.setOnClickListener(v -> toggleOldSelect(v));
    binding.layoutSelectNew.setOnClickListener(v -> toggleNewSelect(v));
    // Empty-state image and message are set up front; onEvent only switches the empty view's
    // visibility.
    com.bumptech.glide.Glide.with(this).load(R.drawable.icon_empty_earch).into(binding.emptyView.ivEmpty);
    binding.emptyView.tvEmpty.setText(R.string.no_bible_search_result);

    // Night mode uses the bible_night color resource, sepia a fixed color and any other theme
    // white; bindView repeats the same three-way choice for row dividers.
    if (NightModeManager.getInstance().isNightMode()) {
      binding.layoutRoot.setBackgroundColor(getResources().getColor(R.color.bible_night));
    } else if (NightModeManager.getInstance().isSepia()) {
      binding.layoutRoot.setBackgroundColor(Color.parseColor("#E8DBBB"));
    } else {
      binding.layoutRoot.setBackgroundColor(Color.WHITE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 注册eventbus
    if (!EventBusHelper.getDefault().isRegistered(this)) {
      EventBusHelper.getDefault().register(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    binding = FragmentAllSearchResultBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate, so the subscription lasts the whole fragment life,
    // across view recreation.
    if (EventBusHelper.getDefault().isRegistered(this)) {
      EventBusHelper.getDefault().unregister(this);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Receives every posted object and handles only AllSearchResultEvent. Non-null verseIds, even an
   * empty list, get a fresh adapter and hide the empty view; null verseIds hide the list and show
   * the empty view instead.
   */
  @Subscribe
  public void onEvent(Object event) {
    if (event instanceof AllSearchResultEvent) {
      AllSearchResultEvent eventData = (AllSearchResultEvent) event;
      if (eventData.verseIds != null) {
        binding.lvResult.setVisibility(View.VISIBLE);
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(eventData.verseIds, eventData.keywords);
        binding.lvResult.setAdapter(searchResultAdapter);
        binding.emptyView.layoutEmpty.setVisibility(View.GONE);
        // The listener captures this adapter, so a tap always resolves against the result set it
        // was installed with.
        binding.lvResult.setOnItemClickListener((parent, view, position, id) -> {
          openSearchResult(searchResultAdapter, parent, view, position, id);
        });
      } else {
        binding.lvResult.setVisibility(View.GONE);
        binding.emptyView.layoutEmpty.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * List adapter over verse ids: getCount is the number of ids, newView inflates
   * item_search_result_new and bindView fills a row from the enclosing fragment's bibleData and
   * searchMode.
   */
  public class SearchResultAdapter extends BaseListAdapter {

    IntArrayList verseIds;
    String[] keywords;

    SearchResultAdapter(IntArrayList verseIds, String[] keywords) {
      this.verseIds = verseIds;
      this.keywords = keywords;
    }

    @Override
    public void bindView(View view, int position, ViewGroup parent) {
      final TextView lReference = ViewUtils.findView(view, R.id.lReference);
      final TextView lSnippet = ViewUtils.findView(view, R.id.lSnippet);
      View v_line = ViewUtils.findView(view, R.id.v_line);

      lReference.setTypeface(FontUtils.getReferenceTypeface());
      lSnippet.setTypeface(FontUtils.getSnippetTypeface());

      // The list position indexes straight into verseIds; the same lookup serves openSearchResult
      // through getVerseIds.
      int verseId = verseIds.get(position);

      {
        // reference
        TextAppearanceUtils.applyReference(lReference, new SpannableStringBuilder(bibleData.getReference(verseId)));
        // Both labels get text_title_color here; the reference color is then replaced by the theme
        // branch below.
        lSnippet.setTextColor(App.context.getResources().getColor(R.color.text_title_color));
        lReference.setTextColor(App.context.getResources().getColor(R.color.text_title_color));
      }

      {
        // snippet
        String rawSnippet = VerseTextUtils.toPlainText(bibleData.getText(verseId));
        // A null plain text shows the not-available-in-this-version string rather than a
        // highlighted snippet.
        if (rawSnippet != null) {
          Spannable snippet = SearchEngine.highlight(rawSnippet, keywords, searchMode);
          lSnippet.setText(snippet);
        } else {
          lSnippet.setText(R.string.generic_verse_not_available_in_this_version);
        }
      }
      // Recycled rows keep old state, so background, divider and reference color are set on every
      // bind.
      view.setBackgroundColor(Color.TRANSPARENT);
      if (NightModeManager.getInstance().isNightMode()) {
        v_line.setBackgroundColor(Color.parseColor("#282828"));
        lReference.setTextColor(Color.WHITE);
      } else if (NightModeManager.getInstance().isSepia()) {
        v_line.setBackgroundColor(Color.parseColor("#FFE8DBBB"));
        lReference.setTextColor(Color.parseColor("#333333"));
      } else {
        v_line.setBackgroundColor(Color.parseColor("#F1F1F1"));
        lReference.setTextColor(Color.parseColor("#333333"));
      }
    }

    @Override
    public View newView(int position, ViewGroup parent) {
      return getLayoutInflater().inflate(R.layout.item_search_result_new, parent, false);
    }

    IntArrayList getVerseIds() {
      return verseIds;
    }

    @Override
    public int getCount() {
      return verseIds.size();
    }
  }
}
