/*
 * Starts a chapter download against a socket that accepts connections but never answers, so the
 * download hangs. The test waits for the first connection, cancels, and checks that no second
 * connection arrived even though three retries are allowed, and that the subscriber ended with an
 * IOException.
 */
package media.audio.download;

import static org.junit.Assert.assertEquals;

import com.selravel.rxdownload.entity.DownloadStatus;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dalneza.LocalServer;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

/** A2: the chapter audio downloader of the download screen and the player bar: a cancelled download stops, and ends with an error. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void aCancelledChapterDownloadIsNotTriedAgain() throws Exception {
        // Port 0 lets the system pick a free port.
        ServerSocket server = new ServerSocket(0);
        List<Socket> requests = new CopyOnWriteArrayList<>(); // a server that never answers: the download waits on it
        // The accept loop ends when server.close() makes accept throw.
        new Thread(() -> {
            try {
                while (true) requests.add(server.accept());
            } catch (IOException closed) {
            }
        }).start();
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/en-KJV-0-1.mp3";
        DownloadManager downloads = DownloadManager.getInstance();
        // With retries allowed, any retry after the cancel would show up as a second accepted
        // socket.
        downloads.setRetryCount(3);
        TestSubscriber<DownloadStatus> subscriber = new TestSubscriber<>();
        downloads.download(url, "en-KJV-0-1.mp3", RuntimeEnvironment.getApplication().getCacheDir().getPath())
                .subscribeOn(Schedulers.io()).subscribe(subscriber);
        LocalServer.idleUntil(() -> requests.size() == 1);
        downloads.cancel(url);
        // Waits up to 5 seconds for the error before closing the socket and counting connections.
        subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
        server.close();
        assertEquals("the cancelled download is not requested again", 1, requests.size());
        subscriber.assertError(IOException.class);
    }
}
