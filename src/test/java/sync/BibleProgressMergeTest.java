/*
 * Builds a one-book server progress page by hand, runs the sync task's merge directly without a
 * network call, and reads the stored record back through ReadProgressRepository.
 */
package sync;

import static org.junit.Assert.assertEquals;

import com.selravel.bean.ServerBibleProgress;
import com.selravel.bean.dao.VelbeRiaInfoDbTable;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.amen.ReadProgressRepository;

/** C3: the login sync stores the reading progress that the server sends, chapter by chapter. */
@RunWith(RobolectricTestRunner.class)
public class BibleProgressMergeTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void aServerBookWithOneLaterChapterReadKeepsIt() {
        VelbeRiaInfoDbTable exodus = new VelbeRiaInfoDbTable();
        exodus.setBookId(1L);
        // Chapter indices start at 0, so index 9 is chapter 10.
        exodus.setFinishedChapters(new ArrayList<>(List.of(9))); // Exodus 10 read, of its 40 chapters
        ServerBibleProgress page = new ServerBibleProgress();
        page.velbeRiaInfoDbTables = new ArrayList<>(List.of(exodus));
        new BibleProgressSyncTask("sync_of_bible_read_progress", null).mergeServerProgress(page);
        // Requires exactly [9]: the merge must neither drop that chapter nor add others.
        assertEquals(List.of(9), ReadProgressRepository.getReadRecordByBook(1L).getFinishedChapters());
    }
}
