/*
 * Runs the batch audio download from chapter picks through to deletion, against the local server
 * the TextServer rule starts. Two chapter rows are clicked and the download button starts them.
 * The test waits until both files have bytes and the activity's downloaded set holds two entries.
 * It then opens the downloads screen, switches its header to bulk delete, selects all and deletes.
 * Last, it checks the files are gone and the empty view shows. Each click is followed by idling
 * the main looper so posted updates land first.
 */
package com.selravel.velberia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dalneza.LocalServer;
import app.resources.ResourceIds;
import app.storage.BibleAudioManager;
import kjv.bible.kingjamesbible.R;
import com.selravel.yuku.alkitab.base.TextServer;

/** A2: pick chapters of a book, download their audio for offline listening, then delete the downloads. */
@RunWith(RobolectricTestRunner.class)
public class BatchDownloadActivityTest {
    @Rule
    public final TextServer server = new TextServer(); // the local server, and the app started as the splash does

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadTwoChaptersThenDeleteThem() throws Exception {
        BatchDownloadActivity batch = Robolectric.buildActivity(BatchDownloadActivity.class).setup().get();
        // Lets the list fill before its view holders are looked up.
        idle();
        RecyclerView books = batch.findViewById(ResourceIds.downloadAudios);
        books.findViewHolderForAdapterPosition(1).itemView.performClick(); // Genesis 1
        idle();
        books.findViewHolderForAdapterPosition(2).itemView.performClick(); // Genesis 2
        idle();
        batch.findViewById(ResourceIds.downloadContainer).performClick();
        // Book index 0 with chapters 1 and 2 name the same chapters as the two clicked rows.
        File first = new File(BibleAudioManager.getInstance().getAudioDir(), BibleAudioManager.getAudioFileName(0, 1));
        File second = new File(BibleAudioManager.getInstance().getAudioDir(), BibleAudioManager.getAudioFileName(0, 2));
        // Bytes on disk are not enough: the downloaded set must also reach two, so the downloads
        // screen opened below lists both chapters.
        LocalServer.idleUntil(() -> first.length() > 0 && second.length() > 0
                && BatchDownloadActivity.getOrCreateDownloadedChapters().size() == 2);
        assertTrue(first.length() > 0 && second.length() > 0);

        batch.findViewById(ResourceIds.hasDownloads).performClick();
        Intent next = shadowOf(batch).getNextStartedActivity();
        assertEquals(HasDownloadActivity.class.getName(), next.getComponent().getClassName());
        HasDownloadActivity downloads = Robolectric.buildActivity(HasDownloadActivity.class, next).setup().get();
        idle();
        RecyclerView rows = downloads.findViewById(ResourceIds.downloadItem);
        assertEquals("a header and the two chapters", 3, rows.getAdapter().getItemCount());
        View header = rows.findViewHolderForAdapterPosition(0).itemView;
        header.findViewById(R.id.deleteInBulk).performClick();
        idle();
        // The header is looked up again after idling, since switching to bulk delete can rebind
        // it.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectAll).performClick();
        idle();
        downloads.findViewById(ResourceIds.deleteText).performClick();
        idle();

        assertFalse(first.exists());
        assertFalse(second.exists());
        assertEquals(View.VISIBLE, downloads.findViewById(ResourceIds.emptyTv).getVisibility());
    }
}
