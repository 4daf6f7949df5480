/*
 * Lists one kind of marker (notes, highlights or bookmarks), chosen by the "filter_kind" extra,
 * and lets the user sort, search, open, edit and delete them. reloadMarkers loads markers from
 * MarkerRepository with the current sort column and direction, then resubmits the current query to
 * searchCache. Its compute step filters that list by search tokens, and its onResult step hands
 * the result and tokens to MarkerAdapter for display and token highlighting. The list reloads in
 * onStart, on a RELOAD_ACTION local broadcast, after a sort choice, after a delete and after an
 * edit returns. Changes made here are announced with an attribute-map-changed broadcast.
 */
package com.selravel.yuku.alkitab.base.ac;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.selravel.activity.MainActivity;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.Marker;
import com.selravel.velberia.view.activity.NoteActivity;
import com.selravel.utils.ColorUtils2;
import com.selravel.utils.ViewFinder;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.DateFormats;
import com.selravel.yuku.alkitab.base.util.DelayedRequestTask;
import com.selravel.yuku.alkitab.base.util.Highlights;
import com.selravel.yuku.alkitab.base.util.SearchEngine;
import com.selravel.yuku.alkitab.base.util.SearchQueryUtil;

import adapter.TemplateAdapter;

import app.binding.MarkerListBinding;

import click.ViewClicks;

import marker.MarkerRepository;
import com.minovex.library.base.TextUtil;

import app.image.ConfirmDialog;

import events.AppEvents;

import highlight.HighlightColorDialog;

import com.minovex.library.base.Preferences;

import app.reading.bean.ReadBookEntry;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import theme2.ThemeHelper;

import app.span.MarkerOptionsDialog;
import app.span.VerseTextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MarkerListActivity extends BaseActivity {
	/**
	 * Any sender can use this local broadcast action to make an open list reload. The receiver is
	 * registered in setupViews and unregistered in onDestroy.
	 */
	public static final String RELOAD_ACTION = MarkerListActivity.class.getName() + ".action.RELOAD";

	public static Intent newIntent(Context context, Marker.Kind kind) {
		// Only the kind's code travels in the intent, and setupViews turns it back into a
		// Marker.Kind.
		Intent res = new Intent(context, MarkerListActivity.class);
		res.putExtra("filter_kind", kind.code);
		return res;
	}

	/** The list of one kind; the list filters by kind alone, so labelId picks nothing more. */
	public static Intent newIntent(Context context, Marker.Kind kind, long labelId) {
		return newIntent(context, kind);
	}

	private MarkerAdapter adapter;
	private Marker.Kind kind;
	private MarkerListBinding binding;
	private String sortColumn;
	private boolean sortAscending;
	private @IdRes int sortMenuId;
	/**
	 * Holds the full sorted list for the current kind and is replaced on each reload. searchCache
	 * filters it, and the adapter holds the filtered copy.
	 */
	private List<Marker> markers;
	/**
	 * Holds the trimmed text of the last query that yielded tokens, or null when no search is
	 * active. bindView highlights tokens only while it is non-null.
	 */
	private String query;

	BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (RELOAD_ACTION.equals(intent.getAction())) {
				reloadMarkers();
			}
		}
	};

	final DelayedRequestTask<String, SearchResult> searchCache = new DelayedRequestTask<String, SearchResult>(200) {
		@Override
		public SearchResult compute(@Nullable String key) {
			// reloadMarkers submits a null key when no search is active, and it is treated like an
			// empty query.
			final String qTrimmed = key == null ? "" : key.trim();
			// a query counts only when it yields at least one token
			final boolean matched;
			if (qTrimmed.length() == 0) {
				matched = false;
			} else {
				matched = SearchQueryUtil.parseSearchQuery(qTrimmed).length != 0;
			}

			// Tokens are lowercased with the default locale so they compare against the lowercased
			// captions and verse text in filterMarkers. Null tokens mean no filter.
			final String[] tokens;
			if (qTrimmed.length() == 0) {
				tokens = null;
			} else {
				tokens = SearchQueryUtil.parseSearchQuery(qTrimmed);
				for (int i = 0; i < tokens.length; i++) {
					tokens[i] = tokens[i].toLowerCase(Locale.getDefault());
				}
			}

			// With null or empty tokens, filterMarkers returns a copy of every marker, so a blank
			// query brings back the full list.
			final List<Marker> results = filterMarkers(markers, kind, tokens);
			final SearchResult res = new SearchResult();
			res.query = qTrimmed;
			res.matched = matched;
			res.markers = results;
			res.tokens = tokens;
			return res;
		}

		@Override
		public void onResult(SearchResult result) {
			// A non-empty query that parses to zero tokens leaves matched false, so query becomes
			// null and highlighting is off.
			if (result.matched) {
				query = result.query;
			} else {
				query = null;
			}
			if (query!=null) {
				// Replaces the empty-view text with a no-match message. updateHeader, called from
				// applySort and stopSearch, restores the normal empty text.
				if (result.markers.size() == 0) {
					binding.emptyView.emptyTv.setText(getString(StringResources.no_items_match_filter));
					Glide.with(MarkerListActivity.this).load(DrawableIds.icon_empty_earch).into(binding.emptyView.emptyIv);
				}
			}
			adapter.setData(result.markers, result.tokens);
		}
	};

	/**
	 * Carries the result of one search: the trimmed query, whether it yielded tokens, the filtered
	 * markers, and the lowercased tokens that the adapter uses for highlighting.
	 */
	static class SearchResult {
		String query;
		boolean matched;
		List<Marker> markers;
		String[] tokens;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.binding = MarkerListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupEdgeToEdge(getWindow());

		setupViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the registration in setupViews so reload broadcasts no longer reach this
		// activity after it is destroyed.
		App.getLocalBroadcastManager().unregisterReceiver(reloadReceiver);
	}

	private void deleteMarker(long markerId) {
		// Deletes from the repository, reloads so the row disappears, then announces the change
		// with the attribute-map-changed broadcast.
		MarkerRepository.getInstance().deleteMarker(markerId);
		reloadMarkers();
		App.getLocalBroadcastManager().sendBroadcast(new Intent("example.alkitab.action.ATTRIBUTE_MAP_CHANGED"));
	}

	private void openMarkerEditor(Marker marker) {
		if (kind == Marker.Kind.note) {
			// Request code 2000 is matched in onActivityResult, which reloads when the note editor
			// returns RESULT_OK.
			startActivityForResult(NoteActivity.createIntent(marker._id), 2000);
		} else if (kind == Marker.Kind.highlight) {
			int ari = marker.ari;
			// A highlight's caption holds its encoded color info, which the dialog receives as its
			// starting color.
			Highlights.Info highlightInfo = Highlights.decode(marker.caption);

			String verseRange = MarkerRepository.activeVersion.referenceWithVerseCount(ari, marker.verseCount);

			String verseText = MarkerRepository.activeVersion.loadVerseText(ari);
			VerseTextFormatter.Result verseTextResult = new VerseTextFormatter.Result();
			// When the active version lacks this verse, the dialog gets an empty verse text
			// instead of a formatted one.
			if (verseText != null) {
				VerseTextFormatter.format(null, ari, verseText, AriUtils.verseOf(ari) + "", null, false, verseTextResult);
			} else {
				verseTextResult.text = "";
			}

			// The dialog's callback goes through onHighlightUpdated, which reloads the list and
			// sends the change broadcast.
			new HighlightColorDialog(this, ari, highlightColor -> onHighlightUpdated(highlightColor), highlightInfo.colorRgb, highlightInfo, verseRange, verseTextResult.text).show();
		}
	}

	/**
	 * Keeps the markers whose lowercased text satisfies SearchEngine.matchesTokens, preserving
	 * input order. For notes and bookmarks the caption is tried first, with the verse text of the
	 * marker's ari as the fallback. Highlights skip the caption, which Highlights.decode reads as
	 * color info, and match on verse text only. A marker whose verse is missing from the active
	 * version can therefore match only by caption.
	 */
	public static List<Marker> filterMarkers(List<Marker> markers, Marker.Kind kind, String[] tokens) {
		List<Marker> filtered = new ArrayList<>();
		if (tokens == null || tokens.length == 0) {
			filtered.addAll(markers);
		} else {
			for (Marker marker : markers) {
				if (kind != Marker.Kind.highlight && SearchEngine.matchesTokens(marker.caption.toLowerCase(Locale.getDefault()), tokens)) {
					filtered.add(marker);
				} else {
					String verseText = MarkerRepository.activeVersion.loadVerseText(marker.ari);
					if (verseText != null) {
						if (SearchEngine.matchesTokens(verseText.toLowerCase(Locale.getDefault()), tokens)) {
							filtered.add(marker);
						}
					}
				}
			}
		}
		return filtered;
	}

	private void setupViews() {
		binding.filter.setOnClickListener(this::showSortDialog);
		Intent intent = getIntent();
		// The code comes from newIntent. If it resolves to a kind other than note, highlight or
		// bookmark, updateHeader finishes the activity.
		kind = Marker.Kind.fromCode(intent.getIntExtra("filter_kind", 0));

		updateHeader();

		{
			// The default is newest-created first. A stored column overrides this default,
			// together with its stored direction.
			sortColumn = "createTime";
			sortAscending = false;
			sortMenuId = ResourceIds.menuSortCreateTime;
			final String sortColumnPref = Preferences.getString(Prefkey.marker_list_sort_column);
			if (sortColumnPref != null) {
				sortAscending = Preferences.getBoolean(Prefkey.marker_list_sort_ascending, false);
				// Each column has two accepted stored spellings that map to the same column and
				// menu id. An unrecognised value keeps the createTime column but still uses the
				// stored direction. For example, a stored "tulisan" with kind note ends as
				// createTime, because caption sort is refused for notes.
				switch (sortColumnPref) {
					case "waktuTambah":
					case "createTime":
						sortColumn = "createTime";
						sortMenuId = ResourceIds.menuSortCreateTime;
						break;
					case "tulisan":
					case "caption":
						sortColumn = "caption";
						sortMenuId = ResourceIds.menuSortCaption;
						if (kind == Marker.Kind.note) { // caption sort is invalid for notes
							sortColumn = "createTime";
							sortMenuId = ResourceIds.menuSortCreateTime;
						}
						break;
					case "ari":
						sortColumn = "ari";
						sortMenuId = ResourceIds.menuSortAri;
						break;
					case "waktuUbah":
					case "modifyTime":
						sortColumn = "modifyTime";
						sortMenuId = ResourceIds.menuSortModifyTime;
						break;
				}
			}
		}

		binding.back.setOnClickListener(this::onBackClick);

		adapter = new MarkerAdapter();
		binding.contentListView.setAdapter(adapter);
		binding.contentListView.setCacheColorHint(MarkerRepository.AppliedSettings.backgroundColor);
		binding.contentListView.setOnItemClickListener(itemClickListener);
		// The empty view shows whenever the adapter has zero items, whether nothing exists yet or
		// a search matched nothing.
		binding.contentListView.setEmptyView(binding.emptyView.layout);

		binding.imgvSearch.setOnClickListener(this::startSearch);
		binding.linelSearch.setClearListener(this::stopSearch);
		binding.linelSearch.setInputListener(this::onSearchTextChanged);
		binding.linelSearch.setOnEditorActionListener(this::onSearchAction);

		// The receiver is registered only after the adapter exists, because a reload ends in
		// adapter.setData.
		App.getLocalBroadcastManager().registerReceiver(reloadReceiver, new IntentFilter(RELOAD_ACTION));

		MarkerRepository.prepare();
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	private void onHighlightUpdated(int highlightColor) {
		reloadMarkers();
		App.getLocalBroadcastManager().sendBroadcast(new Intent("example.alkitab.action.ATTRIBUTE_MAP_CHANGED"));
	}

	private Unit onSortSelected(String column, Boolean ascending, Integer menuId) {
		applySort(column, ascending, menuId);
		return null;
	}

	private void showSortDialog(View v) {
		// Passes the current sortMenuId and kind. The user's choice comes back through
		// onSortSelected to applySort.
		MarkerOptionsDialog dialog = new MarkerOptionsDialog(this, sortMenuId, kind, this::onSortSelected);
		dialog.show();
	}

	private void onBackClick(View view) {
		finish();
	}

	private void startSearch(View buttonSearchView) {
		binding.linelSearch.setVisibility(View.VISIBLE);
		binding.linelSearch.showKeyboard();
		binding.title.setVisibility(View.GONE);
		binding.imgvSearch.setVisibility(View.GONE);
	}

	/**
	 * Hides the search bar and brings back the title. updateHeader resets the empty-view text that
	 * a no-match search may have replaced.
	 */
	private Unit stopSearch() {
		binding.linelSearch.setVisibility(View.GONE);
		binding.imgvSearch.setVisibility(View.VISIBLE);
		binding.title.setVisibility(View.VISIBLE);
		updateHeader();
		return null;
	}

	private Unit onSearchTextChanged(CharSequence q) {
		// Every edit of the search text is submitted to searchCache, which computes the filtered
		// result and passes it to onResult.
		searchCache.submit(q.toString());
		return null;
	}

	private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
		// Send, Done or an Enter key-down only hides the keyboard. Returning false leaves the
		// event to the default handling.
		if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
			binding.linelSearch.hideKeyboard();
		}
		return false;
	}

	final AdapterView.OnItemClickListener itemClickListener = this::onItemClick;

	private void onItemClick(AdapterView parent, View view, int position, long id) {
		Marker marker = adapter.getItem(position);
		// AriUtils splits the ari into book, chapter and verse. The book's short name comes from
		// the active version.
		ReadBook rb = new ReadBook(AriUtils.bookOf(marker.ari), AriUtils.chapterOf(marker.ari), AriUtils.verseOf(marker.ari));
		rb.setBookName(MarkerRepository.activeVersion.getBook(AriUtils.bookOf(marker.ari)).shortName);
		// The reading position is posted as an event before MainActivity is started.
		AppEvents.post(new ReadBookEntry(rb, ""));
		startActivity(new Intent(this, MainActivity.class));
	}

	void reloadMarkers() {
		// The query is left unchanged, so resubmitting it reapplies the active search to the newly
		// loaded list. A null query yields the full list.
		markers = MarkerRepository.getInstance().listMarkers(kind, sortColumn, sortAscending);
		searchCache.submit(query);
	}

	/**
	 * Sets the title, empty text and empty image for the kind. This also undoes a no-match message
	 * on the empty view.
	 */
	void updateHeader() {
		String headerTitle = null;
		String emptyText = null;
		Integer resId = null;
		if (kind == Marker.Kind.note) {
			headerTitle = getString(StringResources.notes);
			emptyText = getString(StringResources.no_notes_yet);
			resId = DrawableIds.icon_empty_bible_note;
		} else if (kind == Marker.Kind.highlight) {
			headerTitle = getString(StringResources.highlights);
			emptyText = getString(StringResources.no_highlights_yet);
			resId = DrawableIds.icon_common_data_empty;
		} else if (kind == Marker.Kind.bookmark) {
			headerTitle = getString(StringResources.bookmarks);
			emptyText = getString(StringResources.no_bookmarks_yet);
			resId = DrawableIds.icon_empty_bible_mark;
		};

		// headerTitle stays null only for a kind outside the three handled ones, and then the
		// activity closes.
		if (headerTitle != null) {
			binding.title.setText(headerTitle);
			binding.emptyView.emptyTv.setText(emptyText);
			Glide.with(this).load(resId).into(binding.emptyView.emptyIv);
		} else {
			// not handled
			finish();
		}
	}

	void applySort(final String column, final boolean ascending, int menuId) {
		// The choice is saved so the next setupViews starts with it.
		Preferences.setString(Prefkey.marker_list_sort_column, column);
		Preferences.setBoolean(Prefkey.marker_list_sort_ascending, ascending);
		// The search field and query are cleared before reloading, so the new sort shows the full,
		// unfiltered list.
		binding.linelSearch.setQuery("", false);
		query = null;
		updateHeader();
		sortColumn = column;
		sortAscending = ascending;
		sortMenuId = menuId;
		// The reload runs after the sort fields change, so the repository query uses the new
		// column and direction.
		reloadMarkers();
		supportInvalidateOptionsMenu();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2000) {
			if (resultCode == RESULT_OK) {
				// edited
				reloadMarkers();
				App.getLocalBroadcastManager().sendBroadcast(new Intent("example.alkitab.action.ATTRIBUTE_MAP_CHANGED"));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloading on every start picks up changes made while the activity was hidden.
		reloadMarkers();
	}

	/**
	 * Shows the filtered markers. Its markers and tokens fields are replaced only through setData,
	 * with results from searchCache.
	 */
	private class MarkerAdapter extends TemplateAdapter {
		List<Marker> markers = new ArrayList<>();
		String[] tokens;
		/**
		 * The color is read once, when the adapter is created, and is used to highlight search
		 * tokens.
		 */
		int highlightColor = ThemeHelper.getInstance().getColor(AttrIds.commonThemeGreen);

		@Override
		public int getCount() {
			return markers.size();
		}

		@Override
		public Marker getItem(int i) {
			return markers.get(i);
		}

		@Override
		public View createView(int i, ViewGroup parent) {
			return getLayoutInflater().inflate(LayoutIds.item_marker, parent, false);
		}

		@Override
		public void bindView(View view, int i, ViewGroup parent) {
			TextView tvDate = ViewFinder.findView(view, ResourceIds.lDate);
			TextView tvCaption = ViewFinder.findView(view, ResourceIds.lCaption);
			TextView tvSnippet = ViewFinder.findView(view, ResourceIds.lSnippet);
			ImageView highlightEdit = ViewFinder.findView(view, ResourceIds.highlightEdit);
			ImageView highlightDelete = ViewFinder.findView(view, ResourceIds.highlightDelete);

			Marker marker = getItem(i);
			Date createTime = new Date(marker.createTime);
			Date modifyTime = new Date(marker.modifyTime);

			String createTimeString = DateFormats.formatDate(createTime);
			// A marker created and modified at the same instant shows one date. If both times
			// format to the same date string, it shows that date plus the modify time. Otherwise
			// it shows both dates.
			if (createTime.equals(modifyTime)) {
				tvDate.setText(createTimeString);
			} else {
				String modifyTimeString = DateFormats.formatDate(modifyTime);
				if (TextUtil.isEqual(createTimeString, modifyTimeString)) {
					tvDate.setText(getString(StringResources.edited_time, createTimeString, DateFormats.formatTime(modifyTime)));
				} else {
					tvDate.setText(getString(StringResources.edited_time, createTimeString, modifyTimeString));
				}
			}
			int ari = marker.ari;
			String verseRange = MarkerRepository.activeVersion.referenceWithVerseCount(ari, marker.verseCount);
			String originalCaption = marker.caption;
			CharSequence caption = originalCaption;
			// Starts from the formatted verse text, or a not-available message when the active
			// version has no such verse. Notes replace this with their own caption below.
			String verseText = MarkerRepository.activeVersion.loadVerseText(ari);
			if (verseText == null) {
				caption = getString(StringResources.generic_verse_not_available_in_this_version);
			} else {
				VerseTextFormatter.Result verseTextResult = new VerseTextFormatter.Result();
				VerseTextFormatter.format(null, ari, verseText, AriUtils.verseOf(ari) + "", null, false, verseTextResult);
				caption = verseTextResult.text;
			}

			if (kind == Marker.Kind.bookmark) {
				highlightEdit.setVisibility(View.GONE);
				tvCaption.setText(verseRange);
				if (query != null) {
					caption = SearchEngine.highlightTokens(caption, tokens, highlightColor);
				}
			} else if (kind == Marker.Kind.note) {
				tvCaption.setText(verseRange);
				// notes show their own text instead of the verse
				if (query != null) {
					caption = SearchEngine.highlightTokens(originalCaption, tokens, highlightColor);
				} else {
					caption = originalCaption;
				}
			} else if (kind == Marker.Kind.highlight) {
				tvCaption.setText(verseRange);
				Highlights.Info highlightInfo = Highlights.decode(originalCaption);
				// The snippet background is the highlight's color at
				// MarkerRepository.highlightAlpha.
				tvSnippet.setBackgroundColor(ColorUtils2.withAlpha(MarkerRepository.highlightAlpha, highlightInfo.colorRgb));
				if (query != null) {
					caption = SearchEngine.highlightTokens(caption, tokens, highlightColor);
				}
			}
			tvSnippet.setText(caption);

			// Edit taps are throttled to one per 1000 ms, so a double tap does not open the editor
			// twice. Delete taps are not throttled but go through a confirmation dialog.
			ViewClicks.clicks(highlightEdit).throttle(1000, TimeUnit.MILLISECONDS)
					.subscribe(it -> onEditClick(marker, it));
			ViewClicks.clicks(highlightDelete)
					.subscribe(it -> onDeleteClick(parent, marker, it));
		}

		private void onEditClick(Marker marker, Void unit) {
			openMarkerEditor(marker);
		}

		private void onDeleteClick(ViewGroup parent, Marker marker, Void it) {

			// The message inserts the current title text, so it names the kind being listed.
			new ConfirmDialog(parent.getContext())
					.setMessage(parent.getContext().getString(StringResources.mark_delete_tips, binding.title.getText()))
					.setNegativeButton(StringResources.no, dialog -> {
						dialog.dismiss();
						return null;
					})
					.setPositiveButton(StringResources.yes, dialog -> onDeleteConfirmed(marker, dialog))
					.show();
		}

		private Unit onDeleteConfirmed(Marker marker, Dialog dialog) {
			deleteMarker(marker._id);
			dialog.dismiss();
			return null;
		}

		/**
		 * Replaces the list all at once. The tokens are stored with it, so bindView highlights
		 * exactly the terms that produced this result.
		 */
		public void setData(List<Marker> markers, String[] tokens) {
			this.markers = markers;
			this.tokens = tokens;
			notifyDataSetChanged();
		}
	}
}
