package app.dalneza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** Starts stubs/server on a free port and points the app's base URLs at it (the "app.server.url" setting). */
public final class LocalServer {
    private final Process process;

    private LocalServer(Process process) {
        this.process = process;
    }

    public static LocalServer start() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "stubs/server/src/main/java/stubs/server/AppServer.java",
                String.valueOf(port), "stubs/server/data").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        for (String line = out.readLine(); !line.startsWith("app server on"); line = out.readLine()) {
            // the compile and start messages come before the line that says it is listening
        }
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                    // the server's log is not needed
                }
            } catch (java.io.IOException stopped) {
                // the server was stopped
            }
        });
        drain.setDaemon(true);
        drain.start();
        System.setProperty("app.server.url", "http://127.0.0.1:" + port);
        return new LocalServer(server);
    }

    public void stop() {
        System.clearProperty("app.server.url");
        process.destroy();
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
