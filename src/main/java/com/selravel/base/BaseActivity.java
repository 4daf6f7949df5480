/*
 * Base activity that runs app-level init on each creation, handles edge-to-edge insets on Android
 * 15 and up, and shows achievement dialogs while it is in front. One shared observer is added to
 * FaithAchievementManager's LiveData in onResume and removed in onPause, so only the resumed
 * activity reacts. Subclasses adjust behaviour by overriding the inset, message-suppression,
 * night-mode and simple-mode hooks.
 */
package com.selravel.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;

import com.minovex.library.common.base.CommonActivity;
import com.selravel.utils.CrashlyticsUtil;

import app.achievement.FaithAchievementManager;
import app.config.HomeEventListener;
import app.config.LanguageUtils;
import faith.achievement.FaithAchievementDialog;
import app.init.AppInitializer;
import app.resources.ResourceIds;

@SuppressLint("Registered")
public class BaseActivity extends CommonActivity implements HomeEventListener {

    /**
     * Kept in a field so onPause removes the same instance that onResume added.
     */
    Observer<String> messageObserver = s -> showMessage(s);

    private void showMessage(String s) {
        if (!shouldSuppressMessage()) {
            FaithAchievementDialog.showDialog(this, s);
        }
    }

    /**
     * Takes the status-bar top and the navigation-bar bottom, hands them to the overridable hooks,
     * and returns the insets unconsumed so child views still receive them.
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        // 获取状态栏和导航栏的 Insets
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

        // 响应状态栏
        applyTopInset(systemBars.top);
        // 响应底部 导航栏
        applyBottomPadding(navigationBars.bottom);

        return insets;
    }

    /**
     * 响应状态栏高度，可由子类 override 更改
     */
    protected void applyTopInset(int top) {
    }

    /**
     * 响应导航栏高度，可由子类 override 更改
     */
    protected void applyBottomPadding(int bottom) {
        // 默认给根布局加一个 padding，可由子类 override 更改
        View content = getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the bottom padding is replaced, so each inset dispatch sets it again rather than
        // adding to it.
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                    content.getPaddingRight(), bottom);
        }
    }


    /**
     * Clears the translucent flags and, before Android 15, lays content out under the status bar.
     * It also asks the window to draw system bar backgrounds, which setStatusBarColor needs in
     * order to take effect.
     */
    public void setupEdgeToEdge(Window window) {
        window.getAttributes();

        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Always explicitly set transparent to override any theme settings
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call enableEdgeToEdge() for edge-to-edge support on Android 15+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Edge-to-edge is enabled before super.onCreate, and only on Android 15+.
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);
        // Called on every activity creation, after super.onCreate.
        AppInitializer.initApp(getApplication());
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // The insets listener is installed only on Android 15+, so applyTopInset and
            // applyBottomPadding are never called on older versions.
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), this::applyWindowInsets);
        }
    }

    @Override
    protected int getToolbarResId() {
        return ResourceIds.toolbar;
    }

    /**
     * 是否抑制成就弹窗显示。
     * Activity 可以 override 此方法来决定是否在当前页面显示弹窗。
     *
     * @return true 表示抑制弹窗，false 表示正常显示
     */
    protected boolean shouldSuppressMessage() {
        return false;
    }

    /**
     * 判断是否应该使用夜间模式
     * 子类可以override此方法来控制是否使用夜间模式
     *
     * @return 默认根据用户语言类型判断，true表示使用夜间模式，false表示使用默认主题
     */
    protected boolean isNightMode() {
        return LanguageUtils.isSpanishOrTargetUser();
    }

    /** The same rule as BaseFragment.isSimpleMode: the app in a language other than English. */
    protected boolean isSimpleMode() {
        return AppLocale.isNonEnglish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Failures while detaching or attaching the observer are sent to crash logging instead
            // of crashing the activity.
            FaithAchievementManager.faithAchievementIdLiveData.removeObserver(messageObserver);
        }catch (Exception e){
            CrashlyticsUtil.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            observeMessages();
        }catch (Exception e){
            CrashlyticsUtil.logException(e);
        }
    }

    private void observeMessages() {
        // The observer is bound to this activity's lifecycle. A newly added observer receives the
        // latest value the LiveData holds, if one was set, once the activity is active.
        FaithAchievementManager.faithAchievementIdLiveData.observe(this, messageObserver);
        FaithAchievementManager.onActivityResumed(this);
    }
}
