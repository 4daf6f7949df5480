/*
 * Confirmation dialog for marker edits. Discard only dismisses. Save persists the marker through
 * MarkerRepository, using the chapter id, position and title height captured at construction, and
 * then dismisses. Its background and title colour follow the current theme, which is applied each
 * time the dialog is shown.
 */
package bible.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.selravel.velberia.model.Marker;
import com.selravel.utils.CrashlyticsUtil;

import app.display.BaseDialog;

import app.resources.DrawableIds;
import app.resources.StringResources;

import app.binding.DialogDeleteNoteBinding;

import app.remind.ThemeManager;

import marker.MarkerRepository;

public class MarkerEditDialog extends BaseDialog {
    /**
     * Field initializers run after the super(context) call returns, so getContext() already
     * returns the dialog's context here.
     */
    private final DialogDeleteNoteBinding binding = DialogDeleteNoteBinding.inflate(LayoutInflater.from(getContext()));
    public MarkerEditDialog(Context context, String chapterId, Marker marker, int positionOnView, int titleMeasuredHeight) {
        super(context);
        setContentView(binding.getRoot());
        binding.tvTitle.setText(StringResources.discard_edits);
        binding.tvNow.setText(StringResources.discard);
        binding.tvSure.setText(StringResources.save);
        binding.tvNow.setOnClickListener(this::onDiscardClick);
        binding.tvSure.setOnClickListener(view -> onSaveClick(chapterId, marker, positionOnView,titleMeasuredHeight, view));
    }

    private void onDiscardClick(View view) {
        dismiss();
    }

    private void onSaveClick(String chapterId, Marker marker, int positionOnView, int titleMeasuredHeight, View view) {
        MarkerRepository.saveMarker(chapterId,marker,positionOnView,titleMeasuredHeight);
        dismiss();
    }

    @Override
    public boolean shouldCancel() {
        return false;
    }

    @Override
    public boolean hasNoTitle() {
        return true;
    }

    @Override
    public void show() {
        // The theme is applied after super.show(), so each showing reflects the theme in force at
        // that moment.
        super.show();
        applyTheme();
    }

    public void applyTheme() {
        try {
            // Night mode takes precedence over yellow mode. Any exception while styling is logged
            // and swallowed, so showing the dialog never fails because of it.
            if (ThemeManager.getInstance().isNightMode()) {
                binding.rlNotContainer.setBackgroundResource(DrawableIds.dialog_container_night_bg);
                binding.tvTitle.setTextColor(Color.parseColor("#d9FFFFFF"));
            } else {
                if (ThemeManager.getInstance().isYellowMode())
                    binding.rlNotContainer.setBackgroundResource(DrawableIds.dialog_container_yellow_bg);
                else
                    binding.rlNotContainer.setBackgroundResource(DrawableIds.dialog_container_bg);
                binding.tvTitle.setTextColor(Color.parseColor("#ff333333"));
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }
}
