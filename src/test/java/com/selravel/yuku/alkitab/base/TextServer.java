package com.selravel.yuku.alkitab.base;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.selravel.base.App;

import app.init.AppInitializer;

/** The reader tests' setup: the local server of stubs/server (Bible text, word API) on a free port. */
public class TextServer extends ExternalResource {
    private Process server;

    @Override
    protected void before() throws Exception {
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
        App.appContext = App.mContext = RuntimeEnvironment.getApplication();
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the app's BaseActivity does
    }

    @Override
    protected void after() {
        System.clearProperty("app.server.url");
        server.destroy();
    }

    /** Runs the main looper until the condition holds (background loads post back to it), at most 60 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
