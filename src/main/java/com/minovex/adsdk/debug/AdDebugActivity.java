/*
 * Lets a developer override four debug flags at runtime and shows the state of each. The flags are
 * stored as strings in preferences through PrefsUtil, and an empty value means no override.
 * onCreate binds the views, then refreshState reads every key back into the switches, the status
 * texts and the log button's visibility. Each toggle handler writes one key through
 * saveSwitchState and then refreshes only its own view. Reset empties all four keys and calls
 * refreshState so the whole screen matches again.
 */
package com.minovex.adsdk.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import adsdk.core.base.BuildConfigFlags;
import adsdk.core.base.R;

import com.minovex.adsdk.common.PrefsUtil;

public class AdDebugActivity extends AppCompatActivity {

    private Button adLogButton;

    private Switch debugSwitch;

    private Switch showLogSwitch;

    private Switch testModeSwitch;

    private Button resetButton;

    private TextView debugStatusText;

    private TextView showLogStatusText;

    private TextView testModeStatusText;

    private Switch adLogToTxtSwitch;

    /**
     * Returns true only when the stored value for the type's key is exactly "1". An empty value,
     * "0" or any other string gives false, and so does a type with no case. For example, after
     * reset every key is empty, so every switch reads unchecked.
     */
    private boolean isFlagEnabled(int type) {
        String keyValue;
        switch (type) {
            case Types.DEBUG:
                keyValue = PrefsUtil.getString(this, "test_debug_key", "");
                return !TextUtils.isEmpty(keyValue) && TextUtils.equals("1", keyValue);
            case Types.TEST_MODE:
                keyValue = PrefsUtil.getString(this, "test_ad_test_mode_key", "");
                return !TextUtils.isEmpty(keyValue) && TextUtils.equals("1", keyValue);
            case Types.SHOW_LOG:
                keyValue = PrefsUtil.getString(this, "test_show_log_key", "");
                return !TextUtils.isEmpty(keyValue) && TextUtils.equals("1", keyValue);
            case Types.LOG_TO_TXT_FILE:
                keyValue = PrefsUtil.getString(this, "test_ad_log_to_txt_key", "");
                return !TextUtils.isEmpty(keyValue) && TextUtils.equals("1", keyValue);
        }
        return false;
    }

    /**
     * Builds the label for one flag from its key. An empty value means no override, so the label
     * shows the compiled BuildConfigFlags value. "1" reports true, and any other stored value,
     * such as "0", reports false. LOG_TO_TXT_FILE and unknown types fall to the default "not set"
     * label, and this activity never shows that label.
     */
    private String getStatusText(int type) {
        String statusText;
        switch (type) {
            case Types.DEBUG:
                statusText = PrefsUtil.getString(this, "test_debug_key", "");
                if (TextUtils.isEmpty(statusText)) {
                    statusText = "当前未更改，代码中 isDebug：" + BuildConfigFlags.isDebug;
                } else if (TextUtils.equals("1", statusText)) {
                    statusText = "更改后 isDebug：true";
                } else {
                    statusText = "更改后 isDebug：false";
                }
                return statusText;
            case Types.TEST_MODE:
                statusText = PrefsUtil.getString(this, "test_ad_test_mode_key", "");
                if (TextUtils.isEmpty(statusText)) {
                    statusText = "当前未更改，代码中 isOnline：" + BuildConfigFlags.isOnline;
                } else if (TextUtils.equals("1", statusText)) {
                    statusText = "更改后 isOnline：true";
                } else {
                    statusText = "更改后 isOnline：false";
                }
                return statusText;
            case Types.SHOW_LOG:
                statusText = PrefsUtil.getString(this, "test_show_log_key", "");
                if (TextUtils.isEmpty(statusText)) {
                    statusText = "当前未更改，代码中 isRelease：" + BuildConfigFlags.isRelease;
                } else if (TextUtils.equals("1", statusText)) {
                    statusText = "更改后 isRelease：true";
                } else {
                    statusText = "更改后 isRelease：false";
                }
                return statusText;
            default:
                return "当前未设置";
        }
    }

    /**
     * Must run after setContentView and before refreshState, which dereferences these fields. The
     * switches use click listeners rather than checked-change listeners, so the setChecked calls
     * in refreshState do not trigger the handlers or write preferences back.
     */
    private void bindViews() {
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        debugStatusText = findViewById(R.id.ad_debug_debug_status_text);
        showLogStatusText = findViewById(R.id.ad_debug_show_log_status_text);
        testModeStatusText = findViewById(R.id.ad_debug_test_mode_status_text);
        adLogToTxtSwitch = findViewById(R.id.ad_debug_ad_log_to_txt_switch);
        debugSwitch = findViewById(R.id.ad_debug_debug_switch);
        showLogSwitch = findViewById(R.id.ad_debug_show_log_switch);
        testModeSwitch = findViewById(R.id.ad_debug_test_mode_switch);
        resetButton = findViewById(R.id.ad_debug_reset_button);
        adLogButton = findViewById(R.id.ad_debug_ad_log_btn);
        adLogToTxtSwitch.setOnClickListener(this::onAdLogToTxtToggled);
        debugSwitch.setOnClickListener(this::onDebugToggled);
        showLogSwitch.setOnClickListener(this::onShowLogToggled);
        testModeSwitch.setOnClickListener(this::onTestModeToggled);
        resetButton.setOnClickListener(this::onResetClicked);
        adLogButton.setOnClickListener(this::onAdLogClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * When this switch is turned off the key is stored as an empty string, not "0", which is the
     * same value reset writes. Visibility is recomputed only after the save, so the button
     * reflects BuildConfigFlags.isLogToTxtEnabled as it stands once the key has changed.
     */
    private void onAdLogToTxtToggled(View view) {
        saveSwitchState(Types.LOG_TO_TXT_FILE, adLogToTxtSwitch.isChecked());
        adLogButton.setVisibility(BuildConfigFlags.isLogToTxtEnabled(this) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Writes "1" or "0" from the switch's new checked state. Once either is stored, the status
     * text reports a changed value instead of the compiled default.
     */
    private void onDebugToggled(View view) {
        saveSwitchState(Types.DEBUG, debugSwitch.isChecked());
        debugStatusText.setText(getStatusText(Types.DEBUG));
    }

    private void onShowLogToggled(View view) {
        saveSwitchState(Types.SHOW_LOG, showLogSwitch.isChecked());
        showLogStatusText.setText(getStatusText(Types.SHOW_LOG));
    }

    private void onTestModeToggled(View view) {
        saveSwitchState(Types.TEST_MODE, testModeSwitch.isChecked());
        testModeStatusText.setText(getStatusText(Types.TEST_MODE));
    }

    /**
     * Emptying every key removes all overrides. getStatusText then falls back to the compiled
     * values, and isFlagEnabled returns false for all four switches.
     */
    private void onResetClicked(View view) {
        PrefsUtil.putString(this, "test_debug_key", "");
        PrefsUtil.putString(this, "test_show_log_key", "");
        PrefsUtil.putString(this, "test_ad_test_mode_key", "");
        PrefsUtil.putString(this, "test_ad_log_to_txt_key", "");
        refreshState();
    }

    private void onAdLogClicked(View view) {
        startActivity(new Intent(this, AdLogActivity.class));
    }

    /**
     * Re-reads every key. It runs at creation and after reset, while the toggle handlers update
     * only their own views.
     */
    private void refreshState() {
        debugStatusText.setText(getStatusText(Types.DEBUG));
        showLogStatusText.setText(getStatusText(Types.SHOW_LOG));
        testModeStatusText.setText(getStatusText(Types.TEST_MODE));
        debugSwitch.setChecked(isFlagEnabled(Types.DEBUG));
        showLogSwitch.setChecked(isFlagEnabled(Types.SHOW_LOG));
        testModeSwitch.setChecked(isFlagEnabled(Types.TEST_MODE));
        adLogToTxtSwitch.setChecked(isFlagEnabled(Types.LOG_TO_TXT_FILE));
        adLogButton.setVisibility(BuildConfigFlags.isLogToTxtEnabled(this) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Three flags store "1" or "0". LOG_TO_TXT_FILE stores "1" or an empty string. A type with no
     * case writes nothing.
     */
    private void saveSwitchState(int type, boolean isOpen) {
        switch (type) {
            case Types.DEBUG:
                PrefsUtil.putString(this, "test_debug_key", isOpen ? "1" : "0");
                break;
            case Types.TEST_MODE:
                PrefsUtil.putString(this, "test_ad_test_mode_key", isOpen ? "1" : "0");
                break;
            case Types.SHOW_LOG:
                PrefsUtil.putString(this, "test_show_log_key", isOpen ? "1" : "0");
                break;
            case Types.LOG_TO_TXT_FILE:
                PrefsUtil.putString(this, "test_ad_log_to_txt_key", isOpen ? "1" : "");
                break;
        }
    }

    /**
     * The order matters: views must be bound before refreshState reads the preferences into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mee_ads_activity_debug);
        bindViews();
        refreshState();

    }

    // Setting types shared by the status, flag and save methods.
    private static class Types {

        /**
         * The values only need to be distinct, because they serve as case labels in isFlagEnabled,
         * getStatusText and saveSwitchState.
         */
        static final int DEBUG = 1;

        static final int SHOW_LOG = 2;

        static final int TEST_MODE = 3;

        static final int LOG_TO_TXT_FILE = 4;

    }

}
