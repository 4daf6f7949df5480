/*
 * Declares the Room data-access methods for the push and push_content tables: inserts, deletes,
 * lookups by id, event id or content id, and two filtered lists of repeating pushes.
 */
package app.push.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.minovex.push.local.data.db.NotificationContentEntity;

import java.util.List;

@Dao
public interface PushDao {

    @Insert
    long insertPush(PushEntity pushEntity);

    @Insert
    void insertPushes(List<PushEntity> pushEntity);


    @Insert
    void insertContents(List<NotificationContentEntity> contents);

    @Delete
    void deletePush(PushEntity pushEntity);

    /**
     * A null contentId matches no row, because contentId = NULL is never true in SQL.
     */
    @Query("DELETE FROM push_content WHERE contentId = :contentId")
    void deleteContentById(String contentId);

    /**
     * Any nonzero repeatCount qualifies, negative values included, unless status is 1.
     */
    @Query("SELECT * FROM push WHERE (repeatCount != 0) and status != 1")
    List<PushEntity> getRepeatingPushes();

    @Query("SELECT * FROM push WHERE id = :id")
    PushEntity getPushById(int id);

    @Query("SELECT * FROM push WHERE eventId = :eventId")
    PushEntity getByEventId(String eventId);

    /**
     * Only repeatCount exactly -1 matches, and status is not filtered here.
     */
    @Query("SELECT * FROM push WHERE repeatCount == -1")
    List<PushEntity> getInfinitePushes();

    @Query("SELECT * FROM push_content WHERE contentId = :contentId")
    NotificationContentEntity getContentById(String contentId);
}
