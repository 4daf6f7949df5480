package com.selravel.velberia.view.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.velberia.view.widget.AudioControlView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dalneza.LocalServer;
import app.resources.ResourceIds;
import app.storage.BibleAudioManager;
import kjv.bible.kingjamesbible.R;
import com.selravel.yuku.alkitab.base.TextServer;

/** A2: the player bar's download button: pick a chapter, and its audio arrives from the audio host that app.server.url names. */
@RunWith(RobolectricTestRunner.class)
public class BibleAudioDialogTest {
    @Rule
    public final TextServer server = new TextServer(); // the local server, and the app started as the splash does

    /** Taps a view of the row at position (the list is laid out on the dialog's full screen first). */
    private static void tap(RecyclerView rows, int position, int viewId) throws InterruptedException {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        LocalServer.idleUntil(() -> true);
    }

    @Test
    public void aPickedChapterDownloadsFromTheAudioHost() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        AudioControlView bar = new AudioControlView(host, null);
        host.setContentView(bar);
        bar.findViewById(ResourceIds.batchDownload).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BibleAudioDialog && dialog.isShowing());

        RecyclerView rows = dialog.findViewById(ResourceIds.rvAudioManager);
        tap(rows, 0, 0); // the Old Testament opens
        tap(rows, 1, 0); // Genesis opens
        tap(rows, 2, ResourceIds.iv_select_chapter); // Genesis 1 is picked
        dialog.findViewById(ResourceIds.rlBottom).performClick();

        File chapter = new File(BibleAudioManager.getInstance().getAudioDir(), BibleAudioManager.getAudioFileName(0, 1));
        LocalServer.idleUntil(() -> chapter.length() > 0 && ((BibleAudioDialog) dialog).pendingKeys.isEmpty());
        assertTrue("the chapter's audio is saved", chapter.length() > 0);
    }
}
