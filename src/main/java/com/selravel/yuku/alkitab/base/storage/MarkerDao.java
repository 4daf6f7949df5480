/*
 * Reads and writes marker rows (bookmarks, notes, highlights) in one SQLite table through the
 * supplied open helper. readMarker maps rows to Marker objects and toContentValues maps them back.
 * The chapter-level queries and listByKind cover only the current user's rows whose deleted flag
 * is 0, while findById, findEarliest and listByCreateTimeDesc see every row. When logged in,
 * deletion is soft: the row is flagged, a MarkerDeletedEvent is posted, the marker is uploaded,
 * and the row is removed only after the server answers. Several writes also push the changed
 * marker through FavoriteMarkerRepository.syncMarkerToServer when LoginManager reports a login.
 */
package com.selravel.yuku.alkitab.base.storage;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;

import com.minovex.library.base.CollectionUtils;
import com.minovex.library.base.IdGenerator;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.velberia.model.Marker;
import com.selravel.utils.DateUtils;
import com.selravel.yuku.alkitab.base.util.ArrayUtils;
import com.selravel.yuku.alkitab.base.util.Highlights;

import callback.ResultCallback;
import event.EventUtils;
import event.MarkerDeletedEvent;
import login2.TextEvent;
import logging.Logger;
import app.login.LoginManager;
import app.network2.CommonResponse;
import marker.MarkerRepository;
import app.amen.FavoriteMarkerRepository;
import app.amen.MarkerSync;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MarkerDao {
	public static final String TAG = "a";
	private final SQLiteOpenHelper dbHelper;

	/**
	 * Compiled once, on the first countInChapter call, and then reused; because it is shared, each
	 * call rebinds all three parameters before running it.
	 */
	private SQLiteStatement countStatement = null;

	public MarkerDao(SQLiteOpenHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * Inserts a row into the database if the marker has not been inserted yet.
	 * A marker is presumed similar if they have the same: gid.
	 * The new ID will be returned and set in the argument.
	 *
	 * @param db     {@link SQLiteDatabase} instance
	 * @param marker {@link Marker} instance
	 * @return {@link Marker#_id} value
	 */
	public static long insertIfAbsent(SQLiteDatabase db, Marker marker) {
		// The existence check goes through MarkerRepository, not the db argument; on a match the
		// existing _id is returned and the argument's own _id is left as it was.
		final Marker marker1 = MarkerRepository.getInstance().findByGid(marker.gid);
		if (marker1 != null) {
			return marker1._id;
		}
		// SQLiteDatabase.insert returns -1 on failure, and that value is stored in the marker and
		// returned as is.
		marker._id = db.insert(Tables.MARKER, null, toContentValues(marker));
		if (LoginManager.getInstance().isLoggedIn()) {
			FavoriteMarkerRepository.syncMarkerToServer(marker);
		}
		return marker._id;
	}

	/**
	 * The cursor must already be positioned on a row; each column is found by name, so the column
	 * order in the table does not matter, and a missing column throws.
	 */
	public static Marker readMarker(Cursor cursor) {
		final Marker res = Marker.createEmptyMarker();

		res._id = cursor.getLong(cursor.getColumnIndexOrThrow(Tables.MarkerColumns._ID));
		res.gid = cursor.getString(cursor.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_GID));
		res.ari = cursor.getInt(cursor.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_ARI));
		res.kind = Marker.Kind.fromCode(cursor.getInt(cursor.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_KIND)));
		res.caption = cursor.getString(cursor.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_CAPTION));
		res.verseCount = cursor.getInt(cursor.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_VERSE_COUNT));
		res.createTime = cursor.getLong(cursor.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_CREATE_TIME));
		// A 10-digit value is taken as seconds and scaled to milliseconds, e.g. 1000000000 becomes
		// 1000000000000; values of any other length are kept unchanged.
		if (("" + res.createTime).length() == 10) res.createTime *= 1000;
		res.modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_MODIFY_TIME));
		if (("" + res.modifyTime).length() == 10) res.modifyTime *= 1000;
		res.userId = cursor.getString(cursor.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_USER_ID));
		res.deleted = cursor.getInt(cursor.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_DELETED));
		// kindType is not read from a column of its own; it mirrors the code of the decoded kind.
		res.kindType = res.kind.code;
		res.isSycnServer = cursor.getInt(cursor.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_IS_SYNC_SERVER));
		return res;
	}

	/**
	 * _id is left out, so insert lets SQLite assign it and update never changes it; every other
	 * column is written, so an update overwrites the whole row from the object.
	 */
	private static ContentValues toContentValues(Marker marker) {
		final ContentValues res = new ContentValues();
		res.put(Tables.MarkerColumns.COLUMN_ARI, marker.ari);
		res.put(Tables.MarkerColumns.COLUMN_GID, marker.gid);
		res.put(Tables.MarkerColumns.COLUMN_KIND, marker.kind.code);
		res.put(Tables.MarkerColumns.COLUMN_CAPTION, marker.caption);
		res.put(Tables.MarkerColumns.COLUMN_VERSE_COUNT, marker.verseCount);
		res.put(Tables.MarkerColumns.COLUMN_CREATE_TIME, marker.createTime);
		res.put(Tables.MarkerColumns.COLUMN_MODIFY_TIME, marker.modifyTime);
		res.put(Tables.MarkerColumns.COLUMN_USER_ID, marker.userId);
		res.put(Tables.MarkerColumns.COLUMN_DELETED, marker.deleted);
		res.put(Tables.MarkerColumns.COLUMN_IS_SYNC_SERVER, marker.isSycnServer);
		return res;
	}

	/**
	 * The masks clear the low (verse) byte for the lower bound and set it for the upper bound,
	 * e.g. 0x00010203 gives 0x00010200 to 0x000102ff, and the query compares with >= and < against
	 * these.
	 */
	public int countInChapter(final int ariChapter) {
		final int ariBc_from = ariChapter & 0x00ffff00;
		final int ariBc_to = ariChapter | 0x000000ff;

		if (countStatement == null) {
			countStatement = dbHelper.getReadableDatabase().compileStatement("select count(*) from " + Tables.MARKER + " where " + Tables.MarkerColumns.COLUMN_ARI + ">=? and " + Tables.MarkerColumns.COLUMN_ARI + "<? and "
					+ Tables.MarkerColumns.COLUMN_DELETED
					+ "=0 and "
					+ Tables.MarkerColumns.COLUMN_USER_ID + "=?");
		}
		countStatement.bindLong(1, ariBc_from);
		countStatement.bindLong(2, ariBc_to);
		// The user id is read again on every call, so a change of user takes effect without
		// recompiling the statement.
		countStatement.bindString(3, FavoriteMarkerRepository.getCurrentUserId());

		return (int) countStatement.simpleQueryForLong();
	}

	/**
	 * Removes the row physically, without posting an event or syncing; an unknown id returns
	 * before any write transaction is opened.
	 */
	public void deleteById(long markerId) {
		if (findById(markerId) == null) {
			return;
		}
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransactionNonExclusive();
		try {
			db.delete(Tables.MARKER, Tables.MarkerColumns._ID + "=?", new String[]{String.valueOf(markerId)});

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * When logged out, the row is deleted outright. When logged in, it is first flagged deleted=1
	 * so user-scoped queries hide it at once, then the event is posted and the flagged marker is
	 * uploaded.
	 */
	public void deleteAndSync(long markerId) {
		Marker marker = findById(markerId);
		if (marker == null) {
			return;
		}
		if (!LoginManager.getInstance().isLoggedIn()) {
			final SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransactionNonExclusive();
			try {
				db.delete(Tables.MARKER, Tables.MarkerColumns._ID + "=?", new String[]{String.valueOf(markerId)});

				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			EventUtils.post(new MarkerDeletedEvent());
			return;
		}
		marker.deleted = 1;
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.update(Tables.MARKER, toContentValues(marker), Tables.MarkerColumns._ID + "=?", ArrayUtils.arrayOf(String.valueOf(marker._id)));

		EventUtils.post(new MarkerDeletedEvent());

		// The row is physically removed only in onSuccess, which runs after this method has
		// returned; after an upload error it stays in the table, flagged as deleted.
		MarkerSync.uploadMarker(marker).subscribe(new ResultCallback<CommonResponse<Void>>() {
			@Override
			public void onError(@NonNull Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onSuccess(@NonNull CommonResponse response) {
				final SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.beginTransactionNonExclusive();
				try {
					db.delete(Tables.MARKER, Tables.MarkerColumns._ID + "=?", new String[]{String.valueOf(markerId)});

					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
		});


	}

	/**
	 * Removes every row of that user in one transaction, soft-deleted and unsynced rows included.
	 */
	public void deleteByUserId(String userId) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransactionNonExclusive();
		try {
			db.delete(Tables.MARKER, Tables.MarkerColumns.COLUMN_USER_ID + "=?", new String[]{userId});

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Unlike deleteAndSync, a logged-out user keeps the flagged row; when logged in, the row is
	 * removed once the upload succeeds. An unknown id does nothing.
	 */
	public void markDeleted(long markerId) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		Marker marker = findById(markerId);
		if (marker != null) {
			marker.deleted = 1;
			db.update(Tables.MARKER, toContentValues(marker), Tables.MarkerColumns._ID + "=?", ArrayUtils.arrayOf(String.valueOf(marker._id)));
			// The update comes before the event, so listeners that query again already see the
			// flag.
			EventUtils.post(new MarkerDeletedEvent());
			if (LoginManager.getInstance().isLoggedIn()) {
				MarkerSync.uploadMarker(marker).subscribe(new ResultCallback<CommonResponse<Void>>() {
					@Override
					public void onError(@NonNull Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onSuccess(@NonNull CommonResponse response) {
						dbHelper.getWritableDatabase().delete(Tables.MARKER, Tables.MarkerColumns._ID + "=?", new String[]{String.valueOf(markerId)});
					}
				});
			}
		}
	}

	/**
	 * Picks the row with the smallest createTime across all users, deleted rows included, or
	 * returns null when the table is empty.
	 */
	public Marker findEarliest() {
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		Marker result = null;
		final Cursor c = db.rawQuery("select * from " + Tables.MARKER + " order by " + Tables.MarkerColumns.COLUMN_CREATE_TIME + " asc limit 1", null);
		try {
			while (c.moveToNext()) {
				result = readMarker(c);
			}
		} finally {
			c.close();
		}

		return result;
	}

	/**
	 * Get the highlight color of the verses. If there are verses with different colors, -1 is returned (considered no color at all).
	 *
	 * @param ari_bc        ari except the verse part.
	 * @param verse_1s_list list of verse_1s to check
	 * @return the color or -1 for no color.
	 */
	public int findHighlightColor(int ari_bc, IntArrayList verse_1s_list) {
		// from has its verse byte cleared, and the query uses > from and <= to, so verse 0 is
		// excluded and verses 1 to 255 of the chapter are read.
		final int ari_c_from = ari_bc & ~0xff;
		final int ari_c_to = ari_bc | 0x000000ff;

		int[] verseHighlightColorsCache = new int[256]; // 0 to 255. Index 0 not used.
		for (int i = 0; i < 256; i++) {
			verseHighlightColorsCache[i] = -1; // default to no color
		}

		final SQLiteDatabase db = dbHelper.getReadableDatabase();

		@SuppressLint("Recycle") final Cursor c = db.query(Tables.MARKER, null, Tables.MarkerColumns.COLUMN_ARI + ">? and " + Tables.MarkerColumns.COLUMN_ARI + "<=? and " + Tables.MarkerColumns.COLUMN_KIND + "=? and " + Tables.MarkerColumns.COLUMN_DELETED + "=0 and " + Tables.MarkerColumns.COLUMN_USER_ID + "=?", new String[]{String.valueOf(ari_c_from), String.valueOf(ari_c_to), String.valueOf(Marker.Kind.highlight.code), FavoriteMarkerRepository.getCurrentUserId()}, null, null, null);
		try {
			final int colIndexAri = c.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_ARI);
			final int colIndexCaption = c.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_CAPTION);
			// The query has no ordering, so when several highlight rows share a verse, whichever
			// one the cursor yields last sets that verse's cache entry.
			while (c.moveToNext()) {
				int ari = c.getInt(colIndexAri);
				int v1 = ari & 0xff;
				Highlights.Info info = Highlights.decode(c.getString(colIndexCaption));
				verseHighlightColorsCache[v1] = info.colorRgb;
			}

			// now go through the list to check
			int resultColor = -2; // -1 is for no color; -2 is for empty value
			// Every verse in the list must lie in 0..255 to index the cache. Example: if verses 3
			// and 4 are both cached with the same color, that color is returned; if verse 4 has no
			// highlight, its -1 differs and -1 is returned at once.
			for (int i = 0, len = verse_1s_list.getSize(); i < len; i++) { // 0 <= n < size
				int verse_1 = verse_1s_list.get(i);
				int color = verseHighlightColorsCache[verse_1];

				if (resultColor == -2) {
					resultColor = color;
				} else if (color != resultColor) {
					return -1;
				}
			}

			// An empty verse list leaves the -2 sentinel in place, and it is reported as -1.
			if (resultColor == -2) resultColor = -1;

			return resultColor;
		} finally {
			c.close();
		}
	}

	/**
	 * Matches on gid for the current user only, whether the row is deleted or not, and returns the
	 * first match or null.
	 */
	public Marker findByGid(String gid) {
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		final Cursor c = db.query(Tables.MARKER, null, Tables.MarkerColumns.COLUMN_GID + "=? and " + Tables.MarkerColumns.COLUMN_USER_ID + "=?", new String[]{String.valueOf(gid), FavoriteMarkerRepository.getCurrentUserId()}, null, null, null);
		try {
			while (c.moveToNext()) {
				// The loop returns on its first pass, and the finally block still closes the
				// cursor.
				return readMarker(c);
			}
		} finally {
			c.close();
		}

		return null;
	}

	/**
	 * Looks up by primary key regardless of user or deleted flag, and returns null when there is
	 * no such row.
	 */
	public Marker findById(long markerId) {
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		final Cursor c = db.query(Tables.MARKER, null, Tables.MarkerColumns._ID + "=?", new String[]{String.valueOf(markerId)}, null, null, null);
		try {
			while (c.moveToNext()) {
				return readMarker(c);
			}
		} finally {
			c.close();
		}

		return null;
	}

	/**
	 * Markers with a nonzero _id overwrite their row; the others are inserted and get their new
	 * _id written back. Nothing is synced, and each write stands alone, so a failure partway
	 * leaves the earlier writes saved. An empty list does nothing.
	 */
	public void saveAll(List<Marker> markerBeans) {
		if (!CollectionUtils.isEmpty(markerBeans)) {
			for (Marker markerBean : markerBeans) {
				final SQLiteDatabase db = dbHelper.getWritableDatabase();
				if (markerBean._id != 0) {
					db.update(Tables.MARKER, toContentValues(markerBean), Tables.MarkerColumns._ID + "=?", ArrayUtils.arrayOf(String.valueOf(markerBean._id)));
				} else {
					markerBean._id = db.insert(Tables.MARKER, null, toContentValues(markerBean));
				}
			}
		}
	}

	/**
	 * A new marker is built only to obtain the gid that createNewMarker assigns. If the current
	 * user already has a row with that gid, the row is rewritten and revived with deleted=0;
	 * otherwise the new marker is inserted.
	 */
	public void upsertMarker(int ari, Marker.Kind kind, String caption, int verseCount, long createTime, long modifyTime) {
		final Marker marker = Marker.createNewMarker(
				ari, kind, caption, verseCount, createTime, modifyTime
		);
		final Marker markerExists = findByGid(marker.gid);
		if (markerExists != null) {
			markerExists.caption = caption;
			markerExists.verseCount = verseCount;
			markerExists.modifyTime = modifyTime;
			markerExists.deleted = 0;
			markerExists.createTime = createTime;
			final SQLiteDatabase db = dbHelper.getWritableDatabase();

			db.update(Tables.MARKER, toContentValues(markerExists), Tables.MarkerColumns._ID + "=?", ArrayUtils.arrayOf(String.valueOf(markerExists._id)));
			if (LoginManager.getInstance().isLoggedIn()) {
				FavoriteMarkerRepository.syncMarkerToServer(markerExists);
			}
		} else {
			final SQLiteDatabase db = dbHelper.getWritableDatabase();
			marker._id = db.insert(Tables.MARKER, null, toContentValues(marker));
			if (LoginManager.getInstance().isLoggedIn()) {
				FavoriteMarkerRepository.syncMarkerToServer(marker);
			}
			// The "BM" text event is posted only for a newly inserted bookmark, not for an updated
			// one.
			if (kind == Marker.Kind.bookmark) {
				EventUtils.post(new TextEvent("BM"));
			}
		}
	}

	/**
	 * Only the update path syncs; a marker with _id 0 is inserted and gets its new _id, and no
	 * sync call is made for it here.
	 */
	public void saveAndSync(@NonNull Marker marker) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (marker._id != 0) {
			db.update(Tables.MARKER, toContentValues(marker), Tables.MarkerColumns._ID + "=?", ArrayUtils.arrayOf(String.valueOf(marker._id)));
			if (LoginManager.getInstance().isLoggedIn()) {
				FavoriteMarkerRepository.syncMarkerToServer(marker);
			}
		} else {
			marker._id = db.insert(Tables.MARKER, null, toContentValues(marker));
		}
	}

	/**
	 * Save locally only, without syncing to the server.
	 *
	 * @param marker acts as an input/output parameter
	 */
	public void saveLocally(@NonNull Marker marker) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (marker._id != 0) {
			db.update(Tables.MARKER, toContentValues(marker), Tables.MarkerColumns._ID + "=?", ArrayUtils.arrayOf(String.valueOf(marker._id)));
		} else {
			// A missing gid is generated from a seed of the kind name followed by the ari, e.g.
			// the highlight kind at ari 10 gives the seed "highlight10".
			if (marker.gid.isEmpty()) {
				marker.gid = IdGenerator.generate(marker.kind.name() + marker.ari);

				marker._id = db.insert(Tables.MARKER, null, toContentValues(marker));
			} else {
				// Any row with this gid is deleted first, whoever owns it, so the insert replaces
				// it and the table keeps one row per gid.
				db.delete(Tables.MARKER, Tables.MarkerColumns.COLUMN_GID + "=?", new String[]{marker.gid});
				marker._id = db.insert(Tables.MARKER, null, toContentValues(marker));
			}
		}
	}

	/**
	 * Returns every row of every user, deleted ones included, with the newest createTime first.
	 */
	public List<Marker> listByCreateTimeDesc() {
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		final String orderBy = Tables.MarkerColumns.COLUMN_CREATE_TIME + "" + " " + "desc";

		final List<Marker> res = new ArrayList<>();
		final Cursor c = db.query(Tables.MARKER, null, null, null, null, null, orderBy);
		try {
			while (c.moveToNext()) {
				res.add(readMarker(c));
			}
		} finally {
			c.close();
		}

		return res;
	}

	public List<Marker> listByKind(Marker.Kind kind, String orderByUnsanitized, boolean asc) {
		final SQLiteDatabase db = dbHelper.getReadableDatabase();

		// orderByUnsanitized is appended verbatim, so it must be a column name; only "caption"
		// gets case-insensitive collation, e.g. "caption" with asc becomes "caption collate NOCASE
		// asc".
		final String orderByFinal = orderByUnsanitized + ("caption".equals(orderByUnsanitized) ? " collate NOCASE " : "") + (asc ? " asc" : " desc");

		final List<Marker> res = new ArrayList<>();
		final Cursor c = db.query(Tables.MARKER, null, Tables.MarkerColumns.COLUMN_KIND + "=? and " + Tables.MarkerColumns.COLUMN_DELETED + "=0 and " + Tables.MarkerColumns.COLUMN_USER_ID + "=?", new String[]{String.valueOf(kind.code), FavoriteMarkerRepository.getCurrentUserId()}, null, null, orderByFinal);
		try {
			while (c.moveToNext()) {
				res.add(readMarker(c));
			}
		} finally {
			c.close();
		}

		return res;
	}

	/**
	 * Includes this user's soft-deleted rows, with the newest createTime first.
	 */
	public List<Marker> listByUserId(String userId) {
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		final String orderBy = Tables.MarkerColumns.COLUMN_CREATE_TIME + "" + " " + "desc";

		final List<Marker> res = new ArrayList<>();
		final Cursor c = db.query(Tables.MARKER, null, Tables.MarkerColumns.COLUMN_USER_ID + "=?", new String[]{userId}, null, null, orderBy);
		try {
			while (c.moveToNext()) {
				res.add(readMarker(c));
			}
		} finally {
			c.close();
		}

		return res;
	}

	/**
	 * @param startTime The beginning time of the time period in which the the markers is modified
	 * @param endTime The final time of the time period in which the the markers is modified
	 * @return list of markers modified by the user in a desired time period
	 */
	public List<Marker> listModifiedBetween(long startTime, long endTime) {
		Logger.log(TAG, "listMarkersByDate: startTime = " + DateUtils.formatDateTime(startTime) + ", endTime = " + DateUtils.formatDateTime(endTime));
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		final String orderBy = Tables.MarkerColumns.COLUMN_CREATE_TIME + "" + " " + "desc";

		final List<Marker> res = new ArrayList<>();
		// Returns only the current user's rows still marked unsynced (isSycnServer=0). Both time
		// bounds are exclusive, and the result is ordered by createTime, not modifyTime.
		final Cursor c = db.query(Tables.MARKER, null, Tables.MarkerColumns.COLUMN_USER_ID + "=? and " + Tables.MarkerColumns.COLUMN_IS_SYNC_SERVER + "=0 and "
				+ Tables.MarkerColumns.COLUMN_MODIFY_TIME + ">? and "+ Tables.MarkerColumns.COLUMN_MODIFY_TIME + "<?", new String[]{FavoriteMarkerRepository.getCurrentUserId(), String.valueOf(startTime), String.valueOf(endTime)}, null, null, orderBy);
		try {
			while (c.moveToNext()) {
				res.add(readMarker(c));
			}
		} finally {
			c.close();
		}

		return res;
	}

	/**
	 * Matches an exact ari and kind across all users, skips deleted rows, and puts the most
	 * recently modified first.
	 */
	public List<Marker> listByAriAndKind(int ari, Marker.Kind kind) {
		final SQLiteDatabase db = dbHelper.getReadableDatabase();

		final Cursor c = db.query(Tables.MARKER, null, Tables.MarkerColumns.COLUMN_ARI + "=? and " + Tables.MarkerColumns.COLUMN_KIND + "=? and " + Tables.MarkerColumns.COLUMN_DELETED + "=0", ArrayUtils.toStringArray(ari, kind.code), null, null, Tables.MarkerColumns.COLUMN_MODIFY_TIME + " desc", null);
		try {
			final List<Marker> res = new ArrayList<>();
			while (c.moveToNext()) {
				res.add(readMarker(c));
			}
			return res;
		} finally {
			c.close();
		}
	}

	/**
	 * @param ari_bc should contain book and chapter. verse part doesn't matter.
	 */
	public void loadVerseStats(int ari_bc, int[] bookmarkCounts, int[] noteCounts, Highlights.Info[] highlightInfos, int[] noteVerseCounts, int[] bookmarkVerseCounts, long[] bookmarkTimes) {
		// The caller allocates the arrays, indexed by verse_1 - 1; counts are only incremented, so
		// they must start at zero. The range is >= from and < to, as in countInChapter.
		final int ari_from = ari_bc & 0x00ffff00;
		final int ari_to = ari_bc | 0x000000ff;

		final SQLiteDatabase db = dbHelper.getReadableDatabase();

		// Rows arrive in ascending modifyTime order, so for verse counts, bookmark times and
		// highlight infos, a later-modified row overwrites an earlier one at the same verse.
		final Cursor c = db.rawQuery("select * from " + Tables.MARKER + " where " + Tables.MarkerColumns.COLUMN_ARI
				+ ">=? and " + Tables.MarkerColumns.COLUMN_ARI + "<? order by " + Tables.MarkerColumns.COLUMN_MODIFY_TIME, new String[]{String.valueOf(ari_from), String.valueOf(ari_to)});

		try {
			final int colIndexKind = c.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_KIND);
			final int colIndexAri = c.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_ARI);
			final int colIndexCaption = c.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_CAPTION);
			final int colIndexVerseCount = c.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_VERSE_COUNT);
			final int colIndexCreateTime = c.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_CREATE_TIME);

			while (c.moveToNext()) {
				int ari = c.getInt(colIndexAri);
				int kind = c.getInt(colIndexKind);
				int verseCount = c.getInt(colIndexVerseCount);
				long createTime = c.getLong(colIndexCreateTime);
				String userId = c.getString(c.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_USER_ID));
				int deleted = c.getInt(c.getColumnIndexOrThrow(Tables.MarkerColumns.COLUMN_DELETED));
				// User and deleted filtering happens here rather than in SQL, so rows of other
				// users are read and then discarded.
				if (FavoriteMarkerRepository.getCurrentUserId().equals(userId) && deleted == 0) {
					int verse_1 = ari & 0xff;
					int index = verse_1 - 1;
					// Arrays are indexed by verse_1 - 1. Rows whose index falls past
					// bookmarkCounts are skipped rather than written.
					if (index >= bookmarkCounts.length) {
						Integer.toHexString(ari);
						continue;
					}

					// Only the length of bookmarkCounts is checked, so the other per-verse arrays
					// must be at least as long.
					if (kind == Marker.Kind.bookmark.code) {
						bookmarkCounts[index]++;
						bookmarkVerseCounts[index] = verseCount;
						bookmarkTimes[index] = createTime;
					} else if (kind == Marker.Kind.note.code) {
						noteCounts[index]++;
						noteVerseCounts[index] = verseCount;
					} else if (kind == Marker.Kind.highlight.code) {
						int verseCount2 = c.getInt(colIndexVerseCount);
						// A highlight covers verseCount consecutive verses starting from its own,
						// e.g. verse 5 with verseCount 3 fills indexes 4, 5 and 6, stopping at the
						// end of the array.
						for (int i = 0; i < verseCount2; i++) {
							int index2 = index + i;
							if (index2 >= highlightInfos.length) break; // sanity check, don't let crash happen
							highlightInfos[index2] = Highlights.decode(c.getString(colIndexCaption));
						}
					}
				}
			}
		} finally {
			c.close();
		}
	}

	/**
	 * All verses share one transaction. For each verse, the current user's newest highlight row,
	 * deleted or not, is kept: a color rewrites its caption and revives it, -1 removes it, and
	 * older duplicates are deleted. A verse with no row gets a new one only when color is not -1.
	 */
	public void applyHighlightToVerses(int ari_bc, IntArrayList verse_1s_list, int color) { // -1 for no color
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransactionNonExclusive();
		try {
			// Slot 0 holds the ari and is filled again for each verse, so one array serves every
			// query.
			final String[] whereArgs = ArrayUtils.toStringArray(null, Marker.Kind.highlight.code, FavoriteMarkerRepository.getCurrentUserId());

			for (int i = 0, len = verse_1s_list.getSize(); i < len; i++) {
				int verse_1 = verse_1s_list.get(i);
				final int ari = AriUtils.encode(ari_bc, verse_1);
				whereArgs[0] = String.valueOf(ari);
				final Cursor c = db.query(Tables.MARKER, null, Tables.MarkerColumns.COLUMN_ARI + "=? and " + Tables.MarkerColumns.COLUMN_KIND + "=? and " + Tables.MarkerColumns.COLUMN_USER_ID + "=?", whereArgs, null, null, Tables.MarkerColumns.COLUMN_MODIFY_TIME + " desc");
				try {
					if (c.moveToNext()) {
						Marker marker = readMarker(c);
						marker.modifyTime = Calendar.getInstance().getTimeInMillis();
						if (color != -1) {
							// we found it, update
							marker.caption = Highlights.encode(color);
							marker.deleted = 0;
							db.update(Tables.MARKER, toContentValues(marker), Tables.MarkerColumns._ID + "=?", ArrayUtils.toStringArray(marker._id));
							if (LoginManager.getInstance().isLoggedIn()) {
								FavoriteMarkerRepository.syncMarkerToServer(marker);
							}
						} else {
							// The row is already gone locally, so the server learns of the removal
							// only from the copy flagged deleted=1 that is sent here.
							db.delete(Tables.MARKER, Tables.MarkerColumns._ID + "=?", ArrayUtils.toStringArray(marker._id));
							if (LoginManager.getInstance().isLoggedIn()) {
								marker.deleted = 1;
								FavoriteMarkerRepository.syncMarkerToServer(marker);
							}
						}

						// we found it, so we "consume" the row. But wait, is there more than one row of this? If yes, delete the rest!
						while (c.moveToNext()) {
							db.delete(Tables.MARKER, Tables.MarkerColumns._ID + "=?", ArrayUtils.toStringArray(c.getLong(c.getColumnIndexOrThrow(Tables.MarkerColumns._ID))));
						}
					} else {
						// not found. add.
						if (color != -1) {
							// add!
							final long now = Calendar.getInstance().getTimeInMillis();
							// insertIfAbsent also syncs when logged in; because it checks the gid
							// through MarkerRepository, a gid that is already known means nothing
							// is inserted.
							insertIfAbsent(db, Marker.createNewMarker(ari, Marker.Kind.highlight, Highlights.encode(color), 1, now, now));
						}
					}
				} finally {
					c.close();
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Just like applyHighlightToVerses, but with extra ending position.
	 */
	public void saveHighlight(int ari_bc, int color, CharSequence verseText, int highlightStartOffset, int highlightEndOffsetExclusive) {
		// ari_bc is matched as a whole ari, and rows are not limited by user or deleted flag. The
		// caption packs the color with a hash of the verse text and the offsets. The newest match
		// is updated without a sync and its duplicates are removed; when there is no match, a row
		// is inserted through insertIfAbsent.
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransactionNonExclusive();
		try {
			final Cursor c = db.query(Tables.MARKER, null, Tables.MarkerColumns.COLUMN_ARI + "=? and " + Tables.MarkerColumns.COLUMN_KIND + "=?", ArrayUtils.toStringArray(ari_bc, Marker.Kind.highlight.code), null, null, Tables.MarkerColumns.COLUMN_MODIFY_TIME + " desc");
			try {
				int textCrc32 = Highlights.hashCode(verseText.toString());
				long now = Calendar.getInstance().getTimeInMillis();
				if (c.moveToNext()) {
					// we found it, update
					Marker marker = readMarker(c);
					marker.modifyTime = now;
					marker.caption = Highlights.encode(color, textCrc32, highlightStartOffset, highlightEndOffsetExclusive);
					db.update(Tables.MARKER, toContentValues(marker), Tables.MarkerColumns._ID + "=?", ArrayUtils.toStringArray(marker._id));

					// we found it, so we "consume" the row. But wait, is there more than one row of this? If yes, delete the rest!
					while (c.moveToNext()) {
						db.delete(Tables.MARKER, Tables.MarkerColumns._ID + "=?", ArrayUtils.toStringArray(c.getLong(c.getColumnIndexOrThrow(Tables.MarkerColumns._ID))));
					}
				} else {
					// not found. add!
					insertIfAbsent(db, Marker.createNewMarker(ari_bc, Marker.Kind.highlight, Highlights.encode(color, textCrc32, highlightStartOffset, highlightEndOffsetExclusive), 1, now, now));
				}
			} finally {
				c.close();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Table and column names used to build every query; they must match the existing schema,
	 * including the column spelled isSycnServer.
	 */
	private static class Tables {
		static final String MARKER = "Marker";

		static class MarkerColumns {
			static final String _ID = "_id";
			static final String COLUMN_GID = "gid";
			static final String COLUMN_ARI = "ari";
			static final String COLUMN_KIND = "kind";
			static final String COLUMN_CAPTION = "caption";
			static final String COLUMN_VERSE_COUNT = "verseCount";
			static final String COLUMN_CREATE_TIME = "createTime";
			static final String COLUMN_MODIFY_TIME = "modifyTime";
			static final String COLUMN_USER_ID = "userId";
			static final String COLUMN_DELETED = "deleted";
			static final String COLUMN_IS_SYNC_SERVER = "isSycnServer";
		}
	}
}
