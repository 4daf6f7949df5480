package com.selravel.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravel.yuku.alkitab.base.util.FontManager;

import db2.DbManager;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import theme2.ThemeColorProvider;
import theme2.ThemeHelper;

/** The today tests' setup: what App and AppInitializer start at the app's start, that the daily screens use. */
public class StartedApp extends ExternalResource {
    @Override
    protected void before() {
        App.appContext = App.mContext = RuntimeEnvironment.getApplication();
        DbManager.init(App.appContext);
        ThemeHelper.getInstance().setup(RuntimeEnvironment.getApplication(), new ThemeColorProvider());
        FontManager.getInstance().init();
    }

    /** Lets the work that the screens hand to io threads come back to the main looper. */
    public static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idle() throws InterruptedException {
        idle(15);
    }

    /** Every text that a view shows, one a line. */
    public static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
