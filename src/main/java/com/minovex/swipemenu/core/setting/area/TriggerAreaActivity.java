/*
 * Lets the user edit the swipe trigger area and save it. On create it reads a saved size percent
 * and a two-bit side mask from Config. While the screen is open, checkbox and seek bar changes are
 * copied into the fields and into the TriggerAreaView preview. Nothing is written back until OK is
 * pressed, which stores the percent and rebuilds the mask. Cancel, or a tap on the preview, closes
 * the screen and discards the changes.
 */
package com.minovex.swipemenu.core.setting.area;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.minovex.resources.AppResources;
import com.minovex.swipemenu.core.setting.Config;
import com.minovex.swipemenu.core.setting.SettingManager;

/**
 * 底部侧滑设置
 */
public class TriggerAreaActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Current choice for each side, seeded from the saved mask and changed by checkbox clicks;
     * persisted only when OK is pressed.
     */
    private boolean leftTrigger, rightTrigger;

    private CheckBox leftCheckBox, rightCheckBox;
    private TriggerAreaView triggerAreaView;
    private View cancelButton, okButton;
    private Config settings;

    /**
     * Last seek bar progress, seeded from swipeSize() and replaced on every progress change.
     */
    private int percent = 0;
    /**
     * Bit 1 means left and bit 2 means right; the default 3 enables both sides when the key is
     * absent.
     */
    private int savedMask = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = SettingManager.getInstance().getConfig();
        setContentView(AppResources.Layout.trigger_area_layout);

        // 获取上次数据
        percent = settings.swipeSize();
        savedMask = settings.get("pref-key-swipe-area", 3);
        // Example: a saved mask of 2 gives leftTrigger false and rightTrigger true.
        leftTrigger = (savedMask & 1) != 0;
        rightTrigger = (savedMask & 2) != 0;

        // 初始化控件
        initViews();
    }

    private void initViews() {
        leftCheckBox = (CheckBox) findViewById(AppResources.Id.bottom_left_checkbox);
        leftCheckBox.setChecked(leftTrigger);
        leftCheckBox.setOnClickListener(this);

        rightCheckBox = (CheckBox) findViewById(AppResources.Id.bottom_right_checkbox);
        rightCheckBox.setChecked(rightTrigger);
        rightCheckBox.setOnClickListener(this);

        cancelButton = findViewById(AppResources.Id.trigger_area_cancel);
        cancelButton.setOnClickListener(this);

        okButton = findViewById(AppResources.Id.trigger_area_ok);
        okButton.setOnClickListener(this);

        triggerAreaView = (TriggerAreaView) findViewById(AppResources.Id.trigger_area_view);
        // The preview gets its initial sides before the seek bar is set up, so the first size
        // update redraws with the correct sides.
        triggerAreaView.setLeftTrigger(leftTrigger);
        triggerAreaView.setRightTrigger(rightTrigger);
        triggerAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SeekBar seekBar = (SeekBar) findViewById(AppResources.Id.area_seekbar);
        // The listener is registered before setProgress so the callback can forward the saved
        // percent to the preview.
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(percent);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // nothing to do
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // nothing to do
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic changes as well as user drags, so the preview follows both.
        triggerAreaView.setTriggerAreaPercent(progress);
        percent = progress;
    }

    @Override
    protected void onPause() {
        // Passing 0 and 0 suppresses the transition animation when the screen is left.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == cancelButton) {
            finish();
        } else if (v == okButton) {
            settings.swipeSize(percent);
            // Example: left only gives 1, right only gives 2, and both give 3.
            savedMask = (leftTrigger ? 1 : 0) + (rightTrigger ? 2 : 0);
            settings.setInt("pref-key-swipe-area", savedMask);
            finish();
        } else if (v == leftCheckBox) {
            // CheckBox toggles its own state before the click listener runs, so isChecked()
            // already returns the new value here.
            boolean checked = leftCheckBox.isChecked();
            triggerAreaView.setLeftTrigger(checked);
            leftTrigger = checked;
            updateOkButton();
        } else if (v == rightCheckBox) {
            boolean checked = rightCheckBox.isChecked();
            triggerAreaView.setRightTrigger(checked);
            rightTrigger = checked;
            updateOkButton();
        }
    }

    /**
     * Called only after checkbox clicks; the OK button's state is not adjusted when the screen
     * opens.
     */
    private void updateOkButton() {
        // 当两个checkbox都未选中时，禁用ok按钮
        if (leftCheckBox.isChecked() || rightCheckBox.isChecked()) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }
}
