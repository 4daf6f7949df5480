/*
 * Runs the setup screen for a daily verse home-screen widget: it reads the widget id from the
 * launching intent, shows the default version's name, and wires the transparency checkbox and two
 * seek bars so their labels follow the current values. Pressing OK copies the checkbox and seek
 * bar values into a WidgetConfigStore.WidgetConfig, stores it under the widget id, asks the
 * provider to redraw, broadcasts an update to every instance of the provider and returns RESULT_OK
 * with the id. The result is set to RESULT_CANCELED first, so going back, cancelling or a missing
 * id all report cancellation to the widget host.
 */
package com.selravel.deskwidget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.selravel.base.BaseActivity;
import com.selravel.yuku.alkitab.base.model.MVersion;

import app.binding.DailyVerseConfigurationBinding;
import marker.MarkerRepository;

/**
 * The configuration screen for the daily verse AppWidget.
 */
public class DailyVerseAppWidgetConfigurationActivity extends BaseActivity {

    /**
     * Stays invalid when the intent carries no id, in which case onCreate finishes before any
     * listener is attached.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Set in onCreate before the OK listener is attached, because that listener reads its version
     * id.
     */
    private MVersion currentVersion;
    private DailyVerseConfigurationBinding binding;

    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Context context = DailyVerseAppWidgetConfigurationActivity.this;

            // write to the configuration
            final WidgetConfigStore.WidgetConfig widgetConfig = new WidgetConfigStore.WidgetConfig();
            widgetConfig.versionId = currentVersion.getVersionId();
            widgetConfig.transparent = binding.cTransparent.isChecked();
            // With transparency on, the seek bar sets the alpha; otherwise the widget is fully
            // opaque at 255.
            widgetConfig.alpha = binding.cTransparent.isChecked() ? toAlphaValue(binding.sbTransparent.getProgress()) : 255;
            // The dark-text box can only be checked while transparency is on, since
            // onTransparencyToggled clears and disables it otherwise.
            widgetConfig.transparentOption = binding.cDarkText.isChecked();
            widgetConfig.fontSize = toFontSize(binding.sbTextSize.getProgress());
            widgetConfig.position = 0;

            WidgetConfigStore.save(appWidgetId, widgetConfig);

            // Redraws first so the stored config is applied before the broadcast below.
            NewDailyVerseAppWidgetProvider.updateWidget(context, appWidgetId, 1);

            final ComponentName componentName = new ComponentName(context, NewDailyVerseAppWidgetProvider.class);
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Collects every instance of this provider, not only the one just configured, for the
            // update broadcast.
            final int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);

            // notify that the widget content may have changed now
            NewDailyVerseAppWidgetProvider.notifyWidgetsChanged(DailyVerseAppWidgetConfigurationActivity.this, widgetIds);

            // OK
            final Intent resultValue = new Intent();
            // The host needs the widget id in the result to accept the configuration.
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        }
    };

    @Override
    protected boolean shouldSuppressMessage() {
        return true;
    }

    private void onDismissClicked(View view) {
        finish();
    }

    private void onCancelClicked(View view) {
        finish();
    }

    /**
     * Shows the transparency slider row only while checked, and keeps the dark-text option tied to
     * transparency.
     */
    private void onTransparencyToggled(CompoundButton button, boolean checked) {
        binding.llTransparent.setVisibility(checked ? View.VISIBLE : View.GONE);
        binding.cDarkText.setEnabled(checked);
        if (!checked) {
            binding.cDarkText.setChecked(false);
        }
    }

    /**
     * Maps a slider step to an opacity: progress 4 gives 20 percent, so (100 - 20) / 100 × 255 =
     * 204; progress 0 gives 255, and the cast truncates fractions.
     */
    int toAlphaValue(int progress) {
        return (int) ((100 - toPercent(progress)) / 100f * 255f);
    }

    /**
     * Each slider step is 5 percent, so progress 20 is 100 percent.
     */
    int toPercent(int progress) {
        return progress * 5;
    }

    /**
     * Offsets the slider by 8, so progress 0 gives size 8 and progress 12 gives size 20.
     */
    float toFontSize(int progress) {
        return progress + 8;
    }

    void updateFontSizeLabel(int progress) {
        final float fontSize = toFontSize(progress);
        // The cast drops the ".0" that String.valueOf would print for a float.
        binding.tTextSizeCurrent.setText(String.valueOf((int) fontSize));
    }

    @SuppressLint("SetTextI18n")
    void updateAlphaLabel(int progress) {
        binding.tTransparentCurrent.setText(toPercent(progress) + "%");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before anything else so every early finish reports a cancel.
        setResult(RESULT_CANCELED);

        binding = DailyVerseConfigurationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(this::onDismissClicked);

        final Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            appWidgetId = intentExtras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        currentVersion = MarkerRepository.getDefaultVersion();

        binding.bOk.setOnClickListener(saveClickListener);
        binding.bCancel.setOnClickListener(this::onCancelClicked);
        binding.versionName.setText(currentVersion.getVersion().getLongName());
        binding.cTransparent.setOnCheckedChangeListener(this::onTransparencyToggled);
        binding.sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateFontSizeLabel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // no-op
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // no-op
            }
        });
        // The listener fires only on changes, so the starting label is filled in here.
        updateFontSizeLabel(binding.sbTextSize.getProgress());
        binding.sbTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateAlphaLabel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // no-op
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // no-op
            }
        });
        // Same initial fill for the transparency label.
        updateAlphaLabel(binding.sbTransparent.getProgress());
    }
}
