/*
 * For today and for day 15 of the month two months back, stores four signed-out records: an amen,
 * a favourite, a read book and an app open. It then signs in with a Firebase user and waits for
 * the login sync to end. It reads back the sync flag of each older-day record and joins them into
 * one string, so a failure shows all four at once. The TextServer rule supplies the local server
 * and the started app.
 */
package sync;

import static org.junit.Assert.assertEquals;

import com.google.firebase.auth.FirebaseUser;
import com.selravel.bean.KjvFavoriteBean;
import com.selravel.bean.dao.VelbeRiaInfoDbTable;
import com.selravel.bean.db.model.AmenInfoDbTableDao;
import com.selravel.bean.db.model.OpenAppRecord;
import com.selravel.bean.db.model.OpenAppRecordDao;
import com.selravel.utils.DateUtils;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.amen.AmenInfoBiz;
import app.amen.FavouriteRepository;
import app.amen.ReadProgressRepository;
import app.dalneza.LocalServer;
import db2.DbManager;

/**
 * C3: the login sync uploads what was saved signed out in an older month too, not only this month's.
 * (Its own class: a second sign-in in DataSyncTest's JVM would reach the first test's stopped server.)
 */
@RunWith(RobolectricTestRunner.class)
public class DataSyncOlderMonthsTest {
    @Rule
    public final TextServer server = new TextServer(); // the local server, and the app started as the splash does

    @Test
    public void loginSyncUploadsSignedOutRecordsOfOlderMonths() throws Exception {
        // today is yyyyMMdd. Its first six characters give the month, getMonthOffset steps two
        // months back, and appending "15" gives a yyyyMMdd string on day 15 of that month.
        String today = DateUtils.getToday(), old = DateUtils.getMonthOffset(today.substring(0, 6), -2) + "15";
        for (String day : new String[]{today, old}) { // signed out: an amen, a favourite, a book read, an app open
            AmenInfoBiz.recordAmen(day, "dod_amen");
            KjvFavoriteBean favourite = new KjvFavoriteBean();
            favourite.setTitle(day);
            favourite.setType("DOD");
            FavouriteRepository.saveFavourite(favourite);
            // 86400000 ms is one day, so each read record's update time falls on the second day of
            // its own month.
            long millis = DateUtils.getMonthStartMillis(day.substring(0, 6)) + 86400000L;
            VelbeRiaInfoDbTable read = new VelbeRiaInfoDbTable();
            // Gives each day its own book, so getReadRecordByBook(2L) below finds only the older
            // month's record.
            read.setBookId(day.equals(old) ? 2L : 1L);
            read.setFinishedChapters(new ArrayList<>(List.of(0)));
            read.setUpdateDate(millis);
            read.setUpdateDateStr(DateUtils.formatMillis(millis, "yyyyMMdd HH:mm:ss"));
            // The read records and the open records carry the same signed-out user id.
            read.setUserId("anonymity_id_fff");
            ReadProgressRepository.saveReadRecord(read);
            DbManager.getDaoSession().getOpenAppRecordDao().insertOrReplace(new OpenAppRecord(null, day, 1, 0, "anonymity_id_fff", 0));
        }
        login.LoginManager.loginWithFirebase(new FirebaseUser("g-ann", "token-ann", "google.com"), null);
        // Waits for any non-zero status. The next line then requires 1, so a failed sync (status
        // 2) stops the test there.
        LocalServer.idleUntil(() -> DataSync.INSTANCE.getSyncStatus() > 0);

        assertEquals(1, DataSync.INSTANCE.getSyncStatus());
        String uploaded = "amen " + DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder()
                .where(AmenInfoDbTableDao.Properties.Date.eq(old)).unique().getIsSycnServer()
                + ", favourite " + FavouriteRepository.getFavouritesByTitlePrefix(old).get(0).getIsSycnServer()
                + ", read " + ReadProgressRepository.getReadRecordByBook(2L).getIsSycnServer()
                + ", open " + DbManager.getDaoSession().getOpenAppRecordDao().queryBuilder()
                .where(OpenAppRecordDao.Properties.Date.eq(old)).unique().getFlag();
        // A flag of 1 on each record means the older month's record was uploaded.
        assertEquals("the older month is uploaded too", "amen 1, favourite 1, read 1, open 1", uploaded);
    }
}
