package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.remind.VelbeRiaManager;
import kjv.bible.kingjamesbible.R;

/** R8: the read-progress screen's tabs show the overall, Old and New Testament shares of read chapters and list the books. */
@RunWith(RobolectricTestRunner.class)
public class ReadProgressActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void tabsShowTheReadShares() {
        TextServer.openBibleTab();
        VelbeRiaManager books = VelbeRiaManager.getInstance();
        for (int chapter = 0; chapter < 4; chapter++) {
            books.markChapterRead(7, chapter); // Ruth, all 4 chapters
        }
        books.markChapterRead(64, 0); // Jude, its one chapter

        Activity host = Robolectric.buildActivity(Activity.class).setup().get(); // as the Me tab starts it
        ReadProgressActivity.start(host);
        Intent open = shadowOf(host).getNextStartedActivity();
        ReadProgressActivity screen = Robolectric.buildActivity(ReadProgressActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0.4", ((TextView) screen.findViewById(R.id.txtv_ReadPercent)).getText().toString()); // 5 of 1189
        assertEquals("0.4%", ((TextView) screen.findViewById(R.id.txtv_OldPercent)).getText().toString()); // 4 of 929
        assertEquals("0.4%", ((TextView) screen.findViewById(R.id.txtv_NewPercent)).getText().toString()); // 1 of 260
        RecyclerView oldBooks = screen.findViewById(R.id.recyclerView);
        assertEquals(39, oldBooks.getAdapter().getItemCount());
    }
}
