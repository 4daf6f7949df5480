/*
 * Gives activities an optional support toolbar whose navigation icon and home menu item both close
 * the screen. A subclass overrides getToolbarResId to name its toolbar view, then calls either
 * title setter, and both go through setupToolbar.
 */
package com.minovex.library.common.base;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.minovex.library.base.ViewUtil;

import base.BaseActivity2;

public class CommonActivity extends BaseActivity2 {

    /**
     * @return 获取当前标题栏的资源id
     */
    protected int getToolbarResId() {
        // A subclass that does not override this gets -1, and setupToolbar only proceeds if the
        // lookup for that id yields a non-null Toolbar.
        return -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar is reported as android.R.id.home, so tapping it
        // finishes the activity here instead of delegating.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void closeScreen() {
        finish();
    }

    public void setToolbarTitleRes(@StringRes int id) {
        setupToolbar(getString(id));
    }

    public void setToolbarTitle(String title) {
        setupToolbar(title);
    }

    public void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) ViewUtil.findView(this, getToolbarResId());
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Routes the navigation icon through closeScreen, so a subclass that overrides
            // closeScreen changes what the icon does.
            toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    private void onNavigationClick(View v){
        closeScreen();
    }

}
