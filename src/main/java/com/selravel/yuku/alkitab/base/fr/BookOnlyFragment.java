/*
 * Shows the verse list carried by a BookOnlySearchResultEvent and opens the tapped verse. onCreate
 * registers the fragment on the event bus, onCreateView inflates the binding, and onViewCreated
 * reads the search mode and active Bible version and prepares the scroll listener and empty view.
 * onEvent installs a BookOnlyResultAdapter when the event has verse ids and shows the empty view
 * otherwise; the adapter draws rows from the mode and version read earlier. A tap posts an
 * OpenChapterEvent and finishes the host activity.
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
import app.common.event.BookOnlySearchResultEvent;
import eventbus.core.EventBusHelper;
import app.common.event.read.OpenChapterEvent;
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
import kjv.bible.kingjamesbible.databinding.FragmentBookOnlyBinding;

import org.greenrobot.eventbus.Subscribe;

public class BookOnlyFragment extends BaseFragment {
  /**
   * Set in onViewCreated and handed to SearchEngine.highlight for each row's snippet.
   */
  private int searchMode;
  /**
   * Version captured in onViewCreated; references and verse text of every row come from it.
   */
  private BibleVersion bibleData;
  private FragmentBookOnlyBinding binding;

  /**
   * Decodes the tapped row's verse id into book, chapter and verse via VerseIndexUtils, posts them
   * as an OpenChapterEvent on the default EventBus, then finishes the host activity if the
   * fragment is still attached.
   */
  private void openSearchResult(BookOnlyResultAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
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

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    searchMode = VerseTextUtils.getSearchMode(BibleState.settings.mode);
    bibleData = BibleState.activeVersion;
    // Any scroll state change hides the soft keyboard and the cursor of the activity's et_search
    // field, when the input method is active and that field exists.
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
    // Empty-state image and text are fixed here; onEvent only toggles visibility.
    com.bumptech.glide.Glide.with(this).load(R.drawable.icon_empty_earch).into(binding.emptyView.ivEmpty);
    binding.emptyView.tvEmpty.setText(R.string.no_bible_search_result);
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
    // attachToRoot is false because the fragment manager attaches the returned root itself.
    binding = FragmentBookOnlyBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with onCreate's registration, so events keep arriving across view recreation until the
    // fragment is destroyed.
    if (EventBusHelper.getDefault().isRegistered(this)) {
      EventBusHelper.getDefault().unregister(this);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Accepts any posted object but acts only on BookOnlySearchResultEvent. Non-null verseIds,
   * including an empty list, show the list with a new adapter; null verseIds show the empty view.
   */
  @Subscribe
  public void onEvent(Object event) {
    if (event instanceof BookOnlySearchResultEvent) {
      BookOnlySearchResultEvent eventData = (BookOnlySearchResultEvent) event;
      if (eventData.verseIds != null) {
        BookOnlyResultAdapter bookOnlyResultAdapter = new BookOnlyResultAdapter(eventData.verseIds, eventData.keywords);
        binding.lvResult.setAdapter(bookOnlyResultAdapter);
        binding.lvResult.setVisibility(View.VISIBLE);
        binding.emptyView.layoutEmpty.setVisibility(View.GONE);
        // The lambda holds this adapter, so taps resolve against the ids it was built with.
        binding.lvResult.setOnItemClickListener((parent, view, position, id) ->
                openSearchResult(bookOnlyResultAdapter, parent, view, position, id));
      } else {
        binding.lvResult.setVisibility(View.GONE);
        binding.emptyView.layoutEmpty.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Adapter over verse ids whose count is the id count; rows come from item_search_result_new and
   * are filled with reference and highlighted snippet using the fragment's bibleData and
   * searchMode.
   */
  public class BookOnlyResultAdapter extends BaseListAdapter {

    IntArrayList verseIds;
    String[] keywords;

    BookOnlyResultAdapter(IntArrayList verseIds, String[] keywords) {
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

      // The position indexes verseIds directly; openSearchResult reads the same list.
      int verseId = verseIds.get(position);

      {
        // reference
        TextAppearanceUtils.applyReference(lReference, new SpannableStringBuilder(bibleData.getReference(verseId)));
        // Reference color set here is overwritten by the theme branch below.
        lSnippet.setTextColor(App.context.getResources().getColor(R.color.text_title_color));
        lReference.setTextColor(App.context.getResources().getColor(R.color.text_title_color));
      }

      {
        // snippet
        String rawSnippet = VerseTextUtils.toPlainText(bibleData.getText(verseId));
        // With no plain text for the verse, the not-available-in-this-version string is shown
        // instead.
        if (rawSnippet != null) {
          Spannable snippet = SearchEngine.highlight(rawSnippet, keywords, searchMode);
          lSnippet.setText(snippet);
        } else {
          lSnippet.setText(R.string.generic_verse_not_available_in_this_version);
        }
      }
      // Night, sepia or default theme picks the divider color and reference text color; recycled
      // rows need this on every bind.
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
      view.setBackgroundColor(Color.TRANSPARENT);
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
