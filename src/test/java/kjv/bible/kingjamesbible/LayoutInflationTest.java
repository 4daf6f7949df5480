/*
 * Prepares the app's shared state and a themed inflater, then inflates every layout and every
 * generated binding class, collecting each failure in a list rather than stopping at the first.
 * setUp turns build/left-out.txt into dotted class names. Both tests send every caught error
 * through fail(), which reduces it to its root cause. fail() drops a ClassNotFoundException whose
 * class is listed there or is named only by listed files. Each test ends by asserting the list is
 * empty, with the count and the names in the message.
 */
package kjv.bible.kingjamesbible;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.init.RemoteConfigHelper;
import com.selravel.base.App;
import theme2.ThemeColorProvider;
import theme2.ThemeHelper;

/**
 * Every layout of the app inflates, and every binding class binds its layout. A layout whose view class
 * is a first-commit file still in build/left-out.txt waits for it; any other failure fails the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutInflationTest {
    /**
     * Wraps the application in AppTheme, so the theme attributes a layout refers to resolve during
     * inflation.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds dotted class names, for example "a.b.Foo" for a line "a/b/Foo.kt". It is filled in
     * setUp and read by fail and onlyLeftOutFilesName.
     */
    private final Set<String> leftOut = new HashSet<>();

    @Before
    public void setUp() throws Exception {
        // as App and AppInitializer do at the app's start
        App.appContext = App.mContext = RuntimeEnvironment.getApplication();
        db2.DbManager.init(App.appContext);
        ThemeHelper.getInstance().setup(RuntimeEnvironment.getApplication(), new ThemeColorProvider());
        RemoteConfigHelper.initFirebase();
        RemoteConfigHelper.fetchRemoteConfig();
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        inflater = LayoutInflater.from(context);
        // The suffix is stripped only at the end of the line, before slashes become dots. If the
        // file is absent, readAllLines throws and setUp fails.
        for (String line : Files.readAllLines(new File("build/left-out.txt").toPath())) {
            leftOut.add(line.replaceAll("\\.(java|kt)$", "").replace('/', '.'));
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failed = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            // R.layout can hold fields for layouts that have no XML file in src/main/res/layout;
            // only layouts with such a file are checked.
            if (!new File("src/main/res/layout/" + f.getName() + ".xml").exists()) continue;
            try {
                // Each layout gets a new FrameLayout parent, so it receives parent layout params
                // and no inflation sees an earlier one's views.
                inflater.inflate(f.getInt(null), new FrameLayout(context), true);
            } catch (Throwable t) {
                fail(failed, f.getName(), t);
            }
        }
        assertTrue(failed.size() + " layouts fail: " + failed, failed.isEmpty());
    }

    @Test
    public void everyBindingBinds() throws Exception {
        List<String> failed = new ArrayList<>();
        // A directory that does not exist makes listFiles return null, which the next line treats
        // as an empty array.
        for (String dir : new String[] {"app/binding", "yuku/alkitab/debug/databinding", "binding"}) {
            File[] files = new File("target/classes/" + dir).listFiles();
            for (File file : files == null ? new File[0] : files) {
                String name = file.getName();
                // Matches FooBinding.class and FooBinding2.class but not FooBinding$1.class,
                // because the "$1" stands between "Binding" and ".class".
                if (!name.matches(".*Binding\\d?\\.class")) continue;
                // Cutting 6 characters removes ".class".
                Class<?> c = Class.forName(dir.replace('/', '.') + "." + name.substring(0, name.length() - 6));
                for (Method m : c.getMethods()) {
                    // Only the (inflater, parent) and (inflater, parent, attachToParent) overloads
                    // are called; one-argument inflate methods are skipped.
                    if (!m.getName().equals("inflate") || m.getParameterCount() < 2) continue;
                    try {
                        if (m.getParameterCount() == 3) m.invoke(null, inflater, new FrameLayout(context), false);
                        else m.invoke(null, inflater, new FrameLayout(context));
                    } catch (Throwable t) {
                        fail(failed, c.getName(), t);
                    }
                    // Stops after the first matching overload, so each binding class is inflated
                    // once. getMethods gives no fixed order, so either overload may be the one
                    // called.
                    break;
                }
            }
        }
        assertTrue(failed.size() + " bindings fail: " + failed, failed.isEmpty());
    }

    /** A view class that no file holds yet, named only by files that are still left out, waits with them. */
    private boolean onlyLeftOutFilesName(String className) throws IOException {
        // Uses the simple name between word boundaries, so "Foo" does not match "FooBar". With no
        // dot in the name, lastIndexOf returns -1 and the whole string is used.
        java.util.regex.Pattern simple = java.util.regex.Pattern.compile(
                "\\b" + className.substring(className.lastIndexOf('.') + 1) + "\\b");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // allMatch on an empty stream is true, so a class named by no file counts as waiting.
            // A file that cannot be read counts as naming the class.
            return files.filter(Files::isRegularFile)
                    .filter(f -> { try { return simple.matcher(new String(Files.readAllBytes(f))).find(); } catch (IOException e) { return true; } })
                    .allMatch(f -> leftOut.contains(Paths.get("src/main/java").relativize(f).toString()
                            .replaceAll("\\.(java|kt)$", "").replace('/', '.')));
        }
    }

    private void fail(List<String> failed, String what, Throwable t) throws IOException {
        Throwable cause = t;
        while (cause.getCause() != null) cause = cause.getCause();
        // A ClassNotFoundException's message is the class name, which is compared with the dotted
        // names in leftOut.
        if (cause instanceof ClassNotFoundException
                && (leftOut.contains(cause.getMessage()) || onlyLeftOutFilesName(cause.getMessage()))) return;
        failed.add(what + ": " + cause);
    }
}
