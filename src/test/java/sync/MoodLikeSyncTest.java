/*
 * Signs in with a Firebase user, waits until DataSync reports a sync status above zero, then saves
 * a copy of a mood-flow quote like. It finally waits for that copy's isSycnServer flag to reach 1.
 */
package sync;

import static org.junit.Assert.assertEquals;

import com.google.firebase.auth.FirebaseUser;
import com.selravel.bean.db.model.QuoteLikeData;
import com.selravel.quote.moodflow.data.MoodCatalog;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.amen.QuoteRepository;
import app.dalneza.LocalServer;
import app.quote.MoodQuoteManager;

/** C3 with M2: a verse liked in the mood flow, signed in, is uploaded to the server. */
@RunWith(RobolectricTestRunner.class)
public class MoodLikeSyncTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void aLikedMoodFlowVerseIsUploaded() throws Exception {
        login.LoginManager.loginWithFirebase(new FirebaseUser("g-eve", "token-eve", "google.com"), null);
        // The like is saved only after this wait, so the save comes after DataSync has left status
        // 0.
        LocalServer.idleUntil(() -> DataSync.INSTANCE.getSyncStatus() > 0);
        QuoteLikeData like = MoodCatalog.INSTANCE.copyQuote(MoodQuoteManager.INSTANCE.findLike("5_0_0")); // a verse of the angry mood
        like.like = 0;
        QuoteRepository.saveQuoteLike(like, 0);
        // Both the wait and the assert read the field on this same copy, so the test relies on the
        // sync setting the flag on that object.
        LocalServer.idleUntil(() -> like.isSycnServer == 1);
        assertEquals(1, like.isSycnServer);
    }
}
