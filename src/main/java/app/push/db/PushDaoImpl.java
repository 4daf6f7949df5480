/*
 * Implements PushDao over a RoomDatabase by binding entity fields to SQL statements and mapping
 * cursor rows back into entities. Each write method checks that it is not inside a suspending
 * transaction, opens a transaction, runs a prebuilt adapter or shared statement, marks success and
 * ends the transaction in finally. Each read acquires a pooled RoomSQLiteQuery, binds its
 * arguments, queries through DBUtil, looks up column indexes by name and copies every column into
 * a new PushEntity or NotificationContentEntity. It then closes the cursor and releases the
 * statement. The contents and extension columns pass through ContentConverter and TipView string
 * converters in both directions.
 */
package app.push.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minovex.push.local.data.db.NotificationContentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All six fields are final and set once in the constructor; the DAO methods only reuse them.
 */
public final class PushDaoImpl implements PushDao {
  /**
   * The database that every statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes PushEntity rows with INSERT OR REPLACE; insertPush and insertPushes share it.
   */
  private final EntityInsertionAdapter<PushEntity> __insertionAdapterOfPushEntity;

  /**
   * Writes NotificationContentEntity rows with INSERT OR REPLACE for insertContents.
   */
  private final EntityInsertionAdapter<NotificationContentEntity> __insertionAdapterOfNotificationContentEntity;

  /**
   * Deletes a push row matched only by the entity's id; deletePush uses it.
   */
  private final EntityDeletionOrUpdateAdapter<PushEntity> __deletionAdapterOfPushEntity;

  /**
   * Deletes a push_content row matched only by contentId, taking a whole entity as input.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationContentEntity> __deletionAdapterOfNotificationContentEntity;

  /**
   * Reusable DELETE by contentId that deleteContentById acquires, binds and releases on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteContentById;

  /**
   * Builds every adapter and the shared statement against the given database; none of them runs
   * SQL until a DAO method calls it.
   */
  public PushDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushEntity = new EntityInsertionAdapter<PushEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so an entity that has not been stored
        // yet does not write 0 as its id. OR REPLACE overwrites a row whose key already exists
        // instead of failing. For example, id 0 inserts a new row, and an id that already exists
        // replaces that row in full.
        return "INSERT OR REPLACE INTO `push` (`id`,`createTime`,`pushTime`,`randomDelayInterval`,`eventId`,`repeatCount`,`repeatTime`,`status`,`contents`,`extension`,`disturbType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushEntity value) {
        // Placeholders 1 to 11 must follow the column order in createQuery; adding a column means
        // changing both places in step.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindLong(3, value.getPushTime());
        stmt.bindLong(4, value.getRandomDelayInterval());
        // bindString does not accept null, so a missing eventId is bound as SQL NULL explicitly.
        if (value.getEventId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventId());
        }
        stmt.bindLong(6, value.getRepeatCount());
        stmt.bindLong(7, value.getRepeatTime());
        stmt.bindLong(8, value.getStatus());
        // contents is stored as one string made by ContentConverter; a null result is saved as SQL
        // NULL and read back through stringToContents.
        final String _tmp = ContentConverter.contentsToString(value.getContents());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // extension is flattened the same way by TipView.extensionToString and restored on reads
        // with TipView.stringToExtension.
        final String _tmp_1 = TipView.extensionToString(value.getExtension());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // disturbType is bound as a number, with no null branch.
        stmt.bindLong(11, value.getDisturbType());
      }
    };
    this.__insertionAdapterOfNotificationContentEntity = new EntityInsertionAdapter<NotificationContentEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-six columns and twenty-six placeholders; the bind method below fills them in
        // exactly this order, and OR REPLACE overwrites a content whose key already exists.
        return "INSERT OR REPLACE INTO `push_content` (`contentId`,`title`,`content`,`largeIconRes`,`largeIconResName`,`largeIconFilePath`,`contentImageRes`,`contentImageResName`,`contentImageFilePath`,`sound`,`vibration`,`bgColor`,`btnBgColor`,`btnContent`,`bgImageRes`,`bgImageResName`,`bgImageFilePath`,`largeTitle`,`largeContent`,`leftBtnText`,`rightBtnText`,`styleTemplate`,`smallContentColor`,`largeTitleColor`,`largeContentColor`,`largeBtnTextColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationContentEntity value) {
        // Each String field gets this null check; the five int fields (largeIconRes,
        // contentImageRes, vibration, bgImageRes, styleTemplate) are bound directly with bindLong.
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        // A resource id is stored as a number, so 0 is written as 0 and never as NULL.
        stmt.bindLong(4, value.getLargeIconRes());
        if (value.getLargeIconResName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLargeIconResName());
        }
        if (value.getLargeIconFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLargeIconFilePath());
        }
        stmt.bindLong(7, value.getContentImageRes());
        if (value.getContentImageResName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentImageResName());
        }
        if (value.getContentImageFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentImageFilePath());
        }
        if (value.getSound() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSound());
        }
        stmt.bindLong(11, value.getVibration());
        if (value.getBgColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBgColor());
        }
        if (value.getBtnBgColor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBtnBgColor());
        }
        if (value.getBtnContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBtnContent());
        }
        stmt.bindLong(15, value.getBgImageRes());
        if (value.getBgImageResName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBgImageResName());
        }
        if (value.getBgImageFilePath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBgImageFilePath());
        }
        if (value.getLargeTitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLargeTitle());
        }
        if (value.getLargeContent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLargeContent());
        }
        if (value.getLeftBtnText() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLeftBtnText());
        }
        if (value.getRightBtnText() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRightBtnText());
        }
        // styleTemplate sits between the button texts and the color strings, so index 22 must stay
        // in step with the column list.
        stmt.bindLong(22, value.getStyleTemplate());
        if (value.getSmallContentColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSmallContentColor());
        }
        if (value.getLargeTitleColor() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLargeTitleColor());
        }
        if (value.getLargeContentColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLargeContentColor());
        }
        if (value.getLargeBtnTextColor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLargeBtnTextColor());
        }
      }
    };
    // Only the id is bound, so the other fields of the passed entity have no effect on which row
    // is deleted; an id with no row deletes nothing.
    this.__deletionAdapterOfPushEntity = new EntityDeletionOrUpdateAdapter<PushEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `push` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Matches by contentId alone; a null contentId binds NULL and therefore deletes nothing.
    this.__deletionAdapterOfNotificationContentEntity = new EntityDeletionOrUpdateAdapter<NotificationContentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `push_content` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationContentEntity value) {
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
      }
    };
    // SharedSQLiteStatement lends out one compiled statement; each caller must release it after
    // use so the next call can take it again.
    this.__preparedStmtOfDeleteContentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM push_content WHERE contentId = ?";
        return _query;
      }
    };
  }

  /**
   * The delete runs inside a transaction, so if handle throws, setTransactionSuccessful is skipped
   * and endTransaction rolls the change back.
   */
  @Override
  public void deletePush(final PushEntity pushEntity) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // in that case before any SQL runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPushEntity.handle(pushEntity);
      // Reached only if handle returned normally; without this call, endTransaction would roll the
      // delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContentById(final String contentId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE; the finally block below gives it back even when the update
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContentById.acquire();
    int _argIndex = 1;
    // A null contentId binds NULL, which never equals any stored value, so the delete then removes
    // no rows.
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method does not pass on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the shared statement is free again for the next
      // deleteContentById call.
      __preparedStmtOfDeleteContentById.release(_stmt);
    }
  }

  /**
   * Returns the row id that SQLite reports for the inserted or replacing row; for an entity whose
   * id was 0, this is the id SQLite assigned.
   */
  @Override
  public long insertPush(final PushEntity pushEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before the commit is marked, and then returned from inside the try so
      // that finally still ends the transaction.
      final long _result = __insertionAdapterOfPushEntity.insertAndReturnId(pushEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction: if any entity throws, none of the list is
   * committed, and an empty list commits nothing.
   */
  @Override
  public void insertPushes(final List<PushEntity> pushEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushEntity.insert(pushEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * As with insertPushes, every content in the list commits together or not at all.
   */
  @Override
  public void insertContents(final List<NotificationContentEntity> contents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationContentEntity.insert(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every push with a nonzero repeatCount whose status is not 1; an empty table gives an
   * empty list, never null.
   */
  @Override
  public List<PushEntity> getRepeatingPushes() {
    final String _sql = "SELECT * FROM push WHERE (repeatCount != 0) and status != 1";
    // The second argument is the number of bind arguments, 0 because this query has no
    // placeholders; the statement comes from a shared pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and the null cancellation signal means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
      final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
      // Sized from the row count so the list does not have to grow while the rows are added.
      final List<PushEntity> _result = new ArrayList<PushEntity>(_cursor.getCount());
      // Each row becomes its own new PushEntity, so later changes to one result do not affect the
      // others.
      while (_cursor.moveToNext()) {
        final PushEntity _item;
        _item = new PushEntity();
        final int _tmpId;
        // id is read with getInt, which matches the int parameter that getPushById takes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.setPushTime(_tmpPushTime);
        final long _tmpRandomDelayInterval;
        _tmpRandomDelayInterval = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
        _item.setRandomDelayInterval(_tmpRandomDelayInterval);
        final String _tmpEventId;
        // Nullable text columns are checked with isNull first, so a SQL NULL stays a Java null
        // instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final int _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        _item.setRepeatCount(_tmpRepeatCount);
        final long _tmpRepeatTime;
        _tmpRepeatTime = _cursor.getLong(_cursorIndexOfRepeatTime);
        _item.setRepeatTime(_tmpRepeatTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContents)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContents);
        }
        // The stored string, or null, goes back through ContentConverter to rebuild the contents
        // that the insert adapter flattened.
        _item.setContents(ContentConverter.stringToContents(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
        }
        // extension makes the same round trip through TipView that the insert adapter started.
        _item.setExtension(TipView.stringToExtension(_tmp_1));
        final int _tmpDisturbType;
        _tmpDisturbType = _cursor.getInt(_cursorIndexOfDisturbType);
        _item.setDisturbType(_tmpDisturbType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose contentId matches, or null when no row does.
   */
  @Override
  public NotificationContentEntity getContentById(final String contentId) {
    final String _sql = "SELECT * FROM push_content WHERE contentId = ?";
    // One bind argument for the single placeholder in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null contentId binds NULL, which matches nothing, so the method then returns null even if
    // some row has a NULL contentId.
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Twenty-six index lookups, one per column written by the content insert adapter; a renamed
      // column fails here with an exception.
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLargeIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIconRes");
      final int _cursorIndexOfLargeIconResName = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIconResName");
      final int _cursorIndexOfLargeIconFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIconFilePath");
      final int _cursorIndexOfContentImageRes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageRes");
      final int _cursorIndexOfContentImageResName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageResName");
      final int _cursorIndexOfContentImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageFilePath");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfBtnBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "btnBgColor");
      final int _cursorIndexOfBtnContent = CursorUtil.getColumnIndexOrThrow(_cursor, "btnContent");
      final int _cursorIndexOfBgImageRes = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageRes");
      final int _cursorIndexOfBgImageResName = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageResName");
      final int _cursorIndexOfBgImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageFilePath");
      final int _cursorIndexOfLargeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "largeTitle");
      final int _cursorIndexOfLargeContent = CursorUtil.getColumnIndexOrThrow(_cursor, "largeContent");
      final int _cursorIndexOfLeftBtnText = CursorUtil.getColumnIndexOrThrow(_cursor, "leftBtnText");
      final int _cursorIndexOfRightBtnText = CursorUtil.getColumnIndexOrThrow(_cursor, "rightBtnText");
      final int _cursorIndexOfStyleTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "styleTemplate");
      final int _cursorIndexOfSmallContentColor = CursorUtil.getColumnIndexOrThrow(_cursor, "smallContentColor");
      final int _cursorIndexOfLargeTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "largeTitleColor");
      final int _cursorIndexOfLargeContentColor = CursorUtil.getColumnIndexOrThrow(_cursor, "largeContentColor");
      final int _cursorIndexOfLargeBtnTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "largeBtnTextColor");
      final NotificationContentEntity _result;
      // Only the first row is read; further rows with the same contentId are ignored, and no row
      // at all gives null.
      if (_cursor.moveToFirst()) {
        _result = new NotificationContentEntity();
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _result.setContentId(_tmpContentId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final int _tmpLargeIconRes;
        // Integer columns are read with getInt and need no null branch, which mirrors how the
        // insert adapter binds them.
        _tmpLargeIconRes = _cursor.getInt(_cursorIndexOfLargeIconRes);
        _result.setLargeIconRes(_tmpLargeIconRes);
        final String _tmpLargeIconResName;
        if (_cursor.isNull(_cursorIndexOfLargeIconResName)) {
          _tmpLargeIconResName = null;
        } else {
          _tmpLargeIconResName = _cursor.getString(_cursorIndexOfLargeIconResName);
        }
        _result.setLargeIconResName(_tmpLargeIconResName);
        final String _tmpLargeIconFilePath;
        if (_cursor.isNull(_cursorIndexOfLargeIconFilePath)) {
          _tmpLargeIconFilePath = null;
        } else {
          _tmpLargeIconFilePath = _cursor.getString(_cursorIndexOfLargeIconFilePath);
        }
        _result.setLargeIconFilePath(_tmpLargeIconFilePath);
        final int _tmpContentImageRes;
        _tmpContentImageRes = _cursor.getInt(_cursorIndexOfContentImageRes);
        _result.setContentImageRes(_tmpContentImageRes);
        final String _tmpContentImageResName;
        if (_cursor.isNull(_cursorIndexOfContentImageResName)) {
          _tmpContentImageResName = null;
        } else {
          _tmpContentImageResName = _cursor.getString(_cursorIndexOfContentImageResName);
        }
        _result.setContentImageResName(_tmpContentImageResName);
        final String _tmpContentImageFilePath;
        if (_cursor.isNull(_cursorIndexOfContentImageFilePath)) {
          _tmpContentImageFilePath = null;
        } else {
          _tmpContentImageFilePath = _cursor.getString(_cursorIndexOfContentImageFilePath);
        }
        _result.setContentImageFilePath(_tmpContentImageFilePath);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.setSound(_tmpSound);
        final int _tmpVibration;
        _tmpVibration = _cursor.getInt(_cursorIndexOfVibration);
        _result.setVibration(_tmpVibration);
        final String _tmpBgColor;
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _tmpBgColor = null;
        } else {
          _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        }
        _result.setBgColor(_tmpBgColor);
        final String _tmpBtnBgColor;
        if (_cursor.isNull(_cursorIndexOfBtnBgColor)) {
          _tmpBtnBgColor = null;
        } else {
          _tmpBtnBgColor = _cursor.getString(_cursorIndexOfBtnBgColor);
        }
        _result.setBtnBgColor(_tmpBtnBgColor);
        final String _tmpBtnContent;
        if (_cursor.isNull(_cursorIndexOfBtnContent)) {
          _tmpBtnContent = null;
        } else {
          _tmpBtnContent = _cursor.getString(_cursorIndexOfBtnContent);
        }
        _result.setBtnContent(_tmpBtnContent);
        final int _tmpBgImageRes;
        _tmpBgImageRes = _cursor.getInt(_cursorIndexOfBgImageRes);
        _result.setBgImageRes(_tmpBgImageRes);
        final String _tmpBgImageResName;
        if (_cursor.isNull(_cursorIndexOfBgImageResName)) {
          _tmpBgImageResName = null;
        } else {
          _tmpBgImageResName = _cursor.getString(_cursorIndexOfBgImageResName);
        }
        _result.setBgImageResName(_tmpBgImageResName);
        final String _tmpBgImageFilePath;
        if (_cursor.isNull(_cursorIndexOfBgImageFilePath)) {
          _tmpBgImageFilePath = null;
        } else {
          _tmpBgImageFilePath = _cursor.getString(_cursorIndexOfBgImageFilePath);
        }
        _result.setBgImageFilePath(_tmpBgImageFilePath);
        final String _tmpLargeTitle;
        if (_cursor.isNull(_cursorIndexOfLargeTitle)) {
          _tmpLargeTitle = null;
        } else {
          _tmpLargeTitle = _cursor.getString(_cursorIndexOfLargeTitle);
        }
        _result.setLargeTitle(_tmpLargeTitle);
        final String _tmpLargeContent;
        if (_cursor.isNull(_cursorIndexOfLargeContent)) {
          _tmpLargeContent = null;
        } else {
          _tmpLargeContent = _cursor.getString(_cursorIndexOfLargeContent);
        }
        _result.setLargeContent(_tmpLargeContent);
        final String _tmpLeftBtnText;
        if (_cursor.isNull(_cursorIndexOfLeftBtnText)) {
          _tmpLeftBtnText = null;
        } else {
          _tmpLeftBtnText = _cursor.getString(_cursorIndexOfLeftBtnText);
        }
        _result.setLeftBtnText(_tmpLeftBtnText);
        final String _tmpRightBtnText;
        if (_cursor.isNull(_cursorIndexOfRightBtnText)) {
          _tmpRightBtnText = null;
        } else {
          _tmpRightBtnText = _cursor.getString(_cursorIndexOfRightBtnText);
        }
        _result.setRightBtnText(_tmpRightBtnText);
        final int _tmpStyleTemplate;
        _tmpStyleTemplate = _cursor.getInt(_cursorIndexOfStyleTemplate);
        _result.setStyleTemplate(_tmpStyleTemplate);
        final String _tmpSmallContentColor;
        if (_cursor.isNull(_cursorIndexOfSmallContentColor)) {
          _tmpSmallContentColor = null;
        } else {
          _tmpSmallContentColor = _cursor.getString(_cursorIndexOfSmallContentColor);
        }
        _result.setSmallContentColor(_tmpSmallContentColor);
        final String _tmpLargeTitleColor;
        if (_cursor.isNull(_cursorIndexOfLargeTitleColor)) {
          _tmpLargeTitleColor = null;
        } else {
          _tmpLargeTitleColor = _cursor.getString(_cursorIndexOfLargeTitleColor);
        }
        _result.setLargeTitleColor(_tmpLargeTitleColor);
        final String _tmpLargeContentColor;
        if (_cursor.isNull(_cursorIndexOfLargeContentColor)) {
          _tmpLargeContentColor = null;
        } else {
          _tmpLargeContentColor = _cursor.getString(_cursorIndexOfLargeContentColor);
        }
        _result.setLargeContentColor(_tmpLargeContentColor);
        final String _tmpLargeBtnTextColor;
        if (_cursor.isNull(_cursorIndexOfLargeBtnTextColor)) {
          _tmpLargeBtnTextColor = null;
        } else {
          _tmpLargeBtnTextColor = _cursor.getString(_cursorIndexOfLargeBtnTextColor);
        }
        _result.setLargeBtnTextColor(_tmpLargeBtnTextColor);
      } else {
        // null signals that nothing matched; callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      // As in the other reads, cleanup runs on both the normal and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns pushes whose repeatCount is exactly -1 regardless of status, unlike
   * getRepeatingPushes, which leaves out status 1.
   */
  @Override
  public List<PushEntity> getInfinitePushes() {
    // == is SQLite's equality operator and behaves the same as =.
    final String _sql = "SELECT * FROM push WHERE repeatCount == -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same eleven push columns as getRepeatingPushes, each looked up by name before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
      final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
      // An empty result still returns this empty list rather than null.
      final List<PushEntity> _result = new ArrayList<PushEntity>(_cursor.getCount());
      // The row mapping matches getRepeatingPushes field for field, so a change to PushEntity
      // columns must be made in all four push readers.
      while (_cursor.moveToNext()) {
        final PushEntity _item;
        _item = new PushEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.setPushTime(_tmpPushTime);
        final long _tmpRandomDelayInterval;
        _tmpRandomDelayInterval = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
        _item.setRandomDelayInterval(_tmpRandomDelayInterval);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final int _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        _item.setRepeatCount(_tmpRepeatCount);
        final long _tmpRepeatTime;
        _tmpRepeatTime = _cursor.getLong(_cursorIndexOfRepeatTime);
        _item.setRepeatTime(_tmpRepeatTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContents)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContents);
        }
        // contents and extension are rebuilt with the same converters that insertPush used to
        // flatten them.
        _item.setContents(ContentConverter.stringToContents(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
        }
        _item.setExtension(TipView.stringToExtension(_tmp_1));
        final int _tmpDisturbType;
        _tmpDisturbType = _cursor.getInt(_cursorIndexOfDisturbType);
        _item.setDisturbType(_tmpDisturbType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releasing the statement returns it to the shared RoomSQLiteQuery pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one push by id and returns null when no row has that id.
   */
  @Override
  public PushEntity getPushById(final int id) {
    final String _sql = "SELECT * FROM push WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long at index 1, the only placeholder in the query.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
      final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
      final PushEntity _result;
      // At most one row is mapped; an empty cursor leads to the null branch below.
      if (_cursor.moveToFirst()) {
        _result = new PushEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _result.setPushTime(_tmpPushTime);
        final long _tmpRandomDelayInterval;
        _tmpRandomDelayInterval = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
        _result.setRandomDelayInterval(_tmpRandomDelayInterval);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _result.setEventId(_tmpEventId);
        final int _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        _result.setRepeatCount(_tmpRepeatCount);
        final long _tmpRepeatTime;
        _tmpRepeatTime = _cursor.getLong(_cursorIndexOfRepeatTime);
        _result.setRepeatTime(_tmpRepeatTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContents)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContents);
        }
        // Same converter round trip as in the list readers.
        _result.setContents(ContentConverter.stringToContents(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
        }
        _result.setExtension(TipView.stringToExtension(_tmp_1));
        final int _tmpDisturbType;
        _tmpDisturbType = _cursor.getInt(_cursorIndexOfDisturbType);
        _result.setDisturbType(_tmpDisturbType);
      } else {
        // No matching id gives null, which PushRepository passes on unchanged.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a push by eventId and maps only the first matching row, so if eventIds repeat, which
   * row comes back depends on SQLite's row order.
   */
  @Override
  public PushEntity getByEventId(final String eventId) {
    final String _sql = "SELECT * FROM push WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL, so no row matches, not even rows whose eventId is NULL, and the
    // method returns null.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
      final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
      final PushEntity _result;
      // Only the first match is read, as in getPushById.
      if (_cursor.moveToFirst()) {
        _result = new PushEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _result.setPushTime(_tmpPushTime);
        final long _tmpRandomDelayInterval;
        _tmpRandomDelayInterval = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
        _result.setRandomDelayInterval(_tmpRandomDelayInterval);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _result.setEventId(_tmpEventId);
        final int _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        _result.setRepeatCount(_tmpRepeatCount);
        final long _tmpRepeatTime;
        _tmpRepeatTime = _cursor.getLong(_cursorIndexOfRepeatTime);
        _result.setRepeatTime(_tmpRepeatTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContents)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContents);
        }
        _result.setContents(ContentConverter.stringToContents(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
        }
        // extension is restored through TipView, as in every other push reader.
        _result.setExtension(TipView.stringToExtension(_tmp_1));
        final int _tmpDisturbType;
        _tmpDisturbType = _cursor.getInt(_cursorIndexOfDisturbType);
        _result.setDisturbType(_tmpDisturbType);
      } else {
        // No row for the eventId gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no type converter classes have to be supplied from outside; the converters used
   * above are called statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
