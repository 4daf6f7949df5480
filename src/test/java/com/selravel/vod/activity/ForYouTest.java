package com.selravel.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.selravel.base.App;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.utils.DateUtils;
import com.selravel.yuku.alkitab.base.util.FontManager;

import db2.DbManager;
import kjv.bible.kingjamesbible.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import theme2.ThemeColorProvider;
import theme2.ThemeHelper;

/** Job T6: the "For You" page shows the day's verse content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForYouTest {
    @Test
    public void forYouPageShowsTodaysVerse() throws Exception {
        // as App and AppInitializer do at the app's start
        App.appContext = App.mContext = RuntimeEnvironment.getApplication();
        DbManager.init(App.appContext);
        ThemeHelper.getInstance().setup(RuntimeEnvironment.getApplication(), new ThemeColorProvider());
        FontManager.getInstance().init();

        Activity home = Robolectric.setupActivity(Activity.class);
        DailyForYouActivity.start(home);
        DailyForYouActivity page = Robolectric.buildActivity(DailyForYouActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        String verse = VodManager.getInstance().loadVodInfo(page, DateUtils.getToday(), false).verse;
        String shown = "";
        for (int i = 0; i < 50 && !verse.equals(shown); i++) {
            Thread.sleep(20); // the day's content loads on an io thread
            shadowOf(Looper.getMainLooper()).idle();
            TextView verseText = page.findViewById(R.id.verseText);
            shown = verseText == null ? "" : verseText.getText().toString();
        }
        assertEquals(verse, shown);
    }
}
