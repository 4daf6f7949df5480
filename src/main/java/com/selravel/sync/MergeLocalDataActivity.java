/*
 * Shows a screen that asks whether to merge data already on the device into the synced account,
 * and the back key cannot close it. Either button first tells the four cleaner classes whether the
 * merge was confirmed or declined, then starts three sync calls, then closes the screen. Closing
 * through finish posts a MergeFinishedEvent, so listeners learn the choice is done whichever
 * button was pressed.
 */
package com.selravel.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selravel.base.BaseActivity;
import com.selravel.bean.data.BookmarkDataCleaner;
import com.selravel.bean.data.CacheManager;
import com.selravel.bean.data.DataResetter;
import com.selravel.bean.data.LocalDataCleaner;
import com.selravel.bean.data.ProgressDataCleaner;
import com.selravel.bean.data.SyncManager;
import com.selravel.event.EventBusManager;
import com.selravel.event.MergeFinishedEvent;
import com.selravel.network.bean.ApiCallback;

import kjv.bible.kingjamesbible.R;

public class MergeLocalDataActivity extends BaseActivity {
    private TextView continueButton;
    private TextView stopButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_data);
        continueButton = (TextView) findViewById(R.id.tv_continue);
        stopButton = (TextView) findViewById(R.id.tv_stop);
        continueButton.setOnClickListener(this::onContinueClicked);
        stopButton.setOnClickListener(this::onStopClicked);
    }

    /**
     * The onMergeConfirmed calls come before any sync call, so the cleaners have the choice before
     * syncing starts. Each sync gets a new ApiCallback whose result is not read here.
     */
    private void onContinueClicked(View view) {
        LocalDataCleaner.onMergeConfirmed();
        DataResetter.onMergeConfirmed();
        BookmarkDataCleaner.onMergeConfirmed();
        ProgressDataCleaner.onMergeConfirmed();
        CacheManager.getInstance().sync(new ApiCallback());
        BookmarkDataCleaner.getInstance().sync(new ApiCallback());
        SyncManager.getInstance().sync(new ApiCallback());
        finish();
    }

    /**
     * Same as the confirm path but with onMergeDeclined; the three sync calls and their order are
     * the same.
     */
    private void onStopClicked(View view) {
        LocalDataCleaner.onMergeDeclined();
        DataResetter.onMergeDeclined();
        BookmarkDataCleaner.onMergeDeclined();
        ProgressDataCleaner.onMergeDeclined();
        CacheManager.getInstance().sync(new ApiCallback());
        BookmarkDataCleaner.getInstance().sync(new ApiCallback());
        SyncManager.getInstance().sync(new ApiCallback());
        finish();
    }

    /**
     * Left empty so the back key does nothing and the user must pick one of the two buttons.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The event is posted here rather than in the click handlers, so any call to finish sends it.
     */
    @Override
    public void finish() {
        super.finish();
        EventBusManager.getInstance().post(new MergeFinishedEvent());
    }

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, MergeLocalDataActivity.class);
        ctx.startActivity(intent);
    }
}
