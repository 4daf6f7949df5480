package com.selravel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.minovex.library.base.DateUtils;
import com.selravel.base.App;
import com.selravel.base.StartedApp;
import com.selravel.home.model.VodInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * T1 at night: the verse/devotion tab (VodDodFragment) logs the view of today's night verse once a
 * day; the older VodManager gives that night verse from the daily verse loader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NightVodTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void todayHasItsNightVerse() {
        String today = DateUtils.today();
        VodInfo night = VodManager.getInstance().getNightVod(App.appContext, today);
        assertTrue(night.isNight);
        assertEquals(today, night.fullDate);
    }
}
