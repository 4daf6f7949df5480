package app.dalneza;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selravel.network.bean.Word;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job R7: a word's meaning comes from the word server (the local one in stubs/server, which the
 * "app.server.url" setting points the app's base URLs at) through the app's own client and parsing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void wordLookupReadsTheDictionaryEntry() {
        List<Word> words = ApiClient.getInstance().getPlanService().searchWord("en", "Begat")
                .toBlocking().first();

        Word word = words.get(0);
        assertEquals("begat", word.word);
        assertEquals("/bɪˈɡæt/", word.phonetics.get(0).text);
        assertEquals("Was the father of; past tense of beget.", word.meanings.get(0).getAsJsonObject()
                .getAsJsonArray("verb").get(0).getAsJsonObject().get("definition").getAsString());
    }
}
