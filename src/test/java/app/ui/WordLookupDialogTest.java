/*
 * The first test opens the Bible tab against the TextServer rule and shows the word dialog for
 * "firmament". It checks the meaning from the local dictionary, then waits until the meanings list
 * holds one item. Next it checks the phonetic text and the first definition. Last it clicks the
 * search row and checks the SearchBibleActivity intent it starts. The second test parses a Word
 * from JSON with Gson, round-trips it through Java serialization and compares the copy.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.network.bean.Word;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.ac.SearchBibleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import kjv.bible.kingjamesbible.R;

/** R7: a word of the reader looked up in the word dialog, its meanings fetched from the word API; the word then searched in the Bible. */
@RunWith(RobolectricTestRunner.class)
public class WordLookupDialogTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void lookUpWordThenSearchIt() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        FragmentActivity reader = bible.requireActivity();
        WordLookupDialog dialog = new WordLookupDialog(reader, "firmament"); // a long-press on "firmament" in the reader (Genesis 1:6)
        dialog.show();
        assertEquals("firmament", ((TextView) dialog.findViewById(R.id.tv_search_word)).getText().toString());

        // the older use, from the app's own dictionary
        assertEquals("sky, the dome of heaven", ((TextView) dialog.findViewById(R.id.tvSearchWordNow)).getText().toString());

        RecyclerView meanings = dialog.findViewById(R.id.recycler_view);
        // The meanings arrive after the dialog is shown. Waiting for exactly one adapter item
        // means the fetched entry has been bound before the checks.
        TextServer.idleUntil(() -> meanings.getAdapter().getItemCount() == 1);
        // Once the meanings are in, the progress bar is gone, not just invisible.
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("/ˈfɜːrməmənt/", ((TextView) dialog.findViewById(R.id.tv_phonetic)).getText().toString());
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would return null without this step.
        TextServer.layout(meanings);
        assertEquals("The sky, thought of as a vault or arch over the earth.",
                ((TextView) meanings.getChildAt(0).findViewById(R.id.tv_definition)).getText().toString());

        dialog.findViewById(R.id.rlSearchInBible).performClick();
        // Starting the search also dismisses the dialog.
        assertTrue(!dialog.isShowing());
        // The search intent is started from the reader activity that hosts the dialog, so it is
        // read from that activity's shadow.
        Intent search = shadowOf(reader).getNextStartedActivity();
        assertEquals(SearchBibleActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("firmament", search.getStringExtra("search_word"));
    }

    @Test
    public void aLookedUpWordWithMeaningsSerializes() throws Exception {
        // The meanings here are a nested JSON object, the same shape whose "noun" or "verb" arrays
        // the dialog reads.
        Word word = new Gson().fromJson("{\"word\":\"firmament\",\"meanings\":[{\"noun\":[{\"definition\":\"The sky\"}]}]}", Word.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws NotSerializableException if any field reached from the Word is not
        // serializable. This includes the parsed meanings, so the test fails there if they cannot
        // be written.
        new ObjectOutputStream(bytes).writeObject(word);
        Word copy = (Word) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("firmament", copy.word);
        // Comparing the meanings with equals checks that the nested JSON survived the round trip,
        // not just the word.
        assertEquals(word.meanings, copy.meanings);
    }
}
