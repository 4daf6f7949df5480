/*
 * Shows a passage and a row of round colour swatches, and saves the picked colour as the passage's
 * highlight. The constructor makes one swatch per colour from loadColors and marks the one
 * matching the current colour. Each tap updates selectedColor. OK runs save, which writes the
 * colour to each verse from the ari's verse through the range's last verse, then calls the
 * listener and closes the dialog.
 */
package highlight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.yuku.alkitab.base.util.Highlights;

import java.util.ArrayList;
import java.util.List;

import app.binding.EditHighlightDialogBinding;
import app.resources.ArrayRes;
import marker.MarkerRepository;
import prefs.PrefsHelper;

/**
 * Changes the colour of a highlighted passage: shows the passage and the highlight colours (the
 * ones the reader's bottom bar keeps, "key_highlight_color"); OK stores the chosen colour on every
 * verse of the passage and tells the listener.
 */
public class HighlightColorDialog extends Dialog {

    /** Told the colour that was stored. */
    public interface Listener {
        void onColorChanged(int colorRgb);
    }

    private final int ari;
    private final String verseRange;
    private final Listener listener;
    /**
     * Starts as the passage's current colour and follows each swatch tap; OK stores it.
     */
    private int selectedColor;

    public HighlightColorDialog(Context context, int ari, Listener listener, int colorRgb,
                                Highlights.Info highlightInfo, String verseRange, CharSequence verseText) {
        super(context);
        this.ari = ari;
        this.listener = listener;
        this.verseRange = verseRange;
        this.selectedColor = colorRgb;
        EditHighlightDialogBinding binding = EditHighlightDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.titleTv.setText(verseRange);
        binding.tVerseText.setText(verseText);
        List<View> swatches = new ArrayList<>();
        // This is 36 dp in pixels: at density 2.0 each swatch is 72 by 72.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        for (int color : loadColors(context)) {
            View swatch = new View(context);
            swatch.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
            swatch.setTag(color);
            swatch.setOnClickListener(v -> {
                selectedColor = (int) v.getTag();
                // Repaints every swatch so that only the tapped one keeps the ring.
                for (View s : swatches) paint(s, (int) s.getTag() == selectedColor);
            });
            swatches.add(swatch);
            // Only the low 24 bits are compared, so a current colour stored without alpha still
            // matches a swatch colour that carries an alpha byte.
            paint(swatch, (color & 0xffffff) == (selectedColor & 0xffffff));
            binding.colorGroup.addView(swatch);
        }
        binding.tvOk.setOnClickListener(v -> {
            save();
            dismiss();
        });
    }

    private static void paint(View swatch, boolean selected) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Forces full alpha, so a colour kept as 0xRRGGBB still draws opaque.
        circle.setColor(0xff000000 | (int) swatch.getTag());
        // A 6-pixel dark grey ring marks the selected swatch; a width of 0 removes it.
        circle.setStroke(selected ? 6 : 0, Color.DKGRAY);
        swatch.setBackground(circle);
    }

    /** The colours the reader offers: the stored list, else the default highlight colours. */
    private static List<Integer> loadColors(Context context) {
        String stored = PrefsHelper.getString("key_highlight_color");
        if (!TextUtils.isEmpty(stored)) {
            List<Integer> list = GsonUtil.fromJsonType(stored, new TypeToken<ArrayList<Integer>>() {
            }.getType());
            // An empty stored list or a null parse result falls through to the resource defaults.
            if (list != null && !list.isEmpty()) return list;
        }
        List<Integer> colors = new ArrayList<>();
        for (String c : context.getResources().getStringArray(ArrayRes.highlight_color_array)) {
            // Each entry must be in a form Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            colors.add(Color.parseColor(c));
        }
        return colors;
    }

    /** The number of verses of the passage, read from its range ("Name 3:16-18" is 3). */
    private int verseCount() {
        if (verseRange != null) {
            int dash = verseRange.lastIndexOf('-');
            if (dash > 0) {
                try {
                    int last = Integer.parseInt(verseRange.substring(dash + 1).trim());
                    int first = AriUtils.toVerse(ari);
                    // A last verse below the first gives 1: for "Name 3:16-12" with the ari at
                    // verse 16, the result is 1.
                    if (last >= first) return last - first + 1;
                } catch (NumberFormatException ignored) {
                    // A non-numeric tail, as in "Name 3:16-a", counts as one verse.
                    return 1;
                }
            }
        }
        return 1;
    }

    private void save() {
        IntArrayList verses = new IntArrayList();
        int first = AriUtils.toVerse(ari);
        // For an ari at verse 16 and a count of 3, the verses are 16, 17 and 18.
        for (int i = 0, n = verseCount(); i < n; i++) verses.add(first + i);
        // The colour is stored without its alpha byte, while the listener still gets the full
        // value.
        MarkerRepository.getDb().updateHighlight(AriUtils.encodeWithBc(ari, 0), verses, selectedColor & 0xffffff);
        if (listener != null) listener.onColorChanged(selectedColor);
    }
}
