package app.dalneza;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selravel.network.bean.Word;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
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
    private Process server;

    @Before
    public void startServer() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/server/src/main/java/stubs/server/AppServer.java",
                String.valueOf(port), "stubs/server/data").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        for (String line = out.readLine(); !line.startsWith("app server on"); line = out.readLine()) {
            // the compile and start messages come before the line that says it is listening
        }
        System.setProperty("app.server.url", "http://127.0.0.1:" + port);
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server.url");
        server.destroy();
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
