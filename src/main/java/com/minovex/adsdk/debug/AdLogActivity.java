/*
 * Shows the ad log text gathered by AdLogCollector and lets the user save it to a text file.
 * onCreate reads the log once into logContent and displays it. The download button calls
 * startDownload, which writes that same snapshot on an RxJava io thread and reports the file path
 * or the error back on the main thread. The downloading flag is set before the write and cleared
 * by both result handlers, so a second tap during a write only shows a toast.
 */
package com.minovex.adsdk.debug;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adsdk.core.base.R;

import com.minovex.adsdk.common.log.AdLogCollector;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class AdLogActivity extends AppCompatActivity {

    /**
     * Snapshot taken in onCreate. Entries logged afterwards are neither shown nor saved by this
     * instance.
     */
    private String logContent;

    private TextView pathText;

    private boolean downloading;

    /**
     * Does nothing when the log is null or empty. The Disposable returned by subscribe is not
     * kept, which is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private void startDownload() {
        if (TextUtils.isEmpty(logContent)) {
            return;
        }
        if (downloading) {
            Toast.makeText(this, "下载中，请稍后. . .", Toast.LENGTH_SHORT).show();
            return;
        }
        downloading = true;
        // Any exception thrown inside writeLogFile, such as an I/O failure, is delivered to
        // onDownloadError by Observable.create.
        Observable.create(this::writeLogFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadSuccess, this::onDownloadError);
    }

    /**
     * Overwrites minovex_ad_log.txt in the app's external files directory on every call, then emits
     * that File and completes. getBytes uses the platform default charset.
     */
    private void writeLogFile(ObservableEmitter<File> emitter) throws Exception {
        File logFile = new File(getExternalFilesDir("").getPath() + "/minovex_ad_log.txt");
        // Try-with-resources closes the stream even when write throws. The exception then
        // propagates to the error callback.
        try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(logFile))) {
            stream.write(logContent.getBytes());
            stream.flush();
        }
        emitter.onNext(logFile);
        emitter.onComplete();
    }

    /**
     * Runs on the main thread because of observeOn, so it can update pathText directly.
     */
    private void onDownloadSuccess(File file) throws Exception {
        downloading = false;
        pathText.setText("已下载，文件位置为：" + file.getAbsolutePath());
    }

    /**
     * Clears the flag so the user can retry after a failure.
     */
    private void onDownloadError(Throwable e) throws Exception {
        Toast.makeText(this, "下载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        downloading = false;
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onDownloadClicked(View view) {
        startDownload();
    }

    /**
     * pathText must be bound here, before any download can complete and write the path into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mee_ads_activity_ad_log);
        pathText = findViewById(R.id.ad_log_download_path_text);
        logContent = AdLogCollector.getLogContent();
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        ((TextView) findViewById(R.id.ad_log_text)).setText(logContent);
        findViewById(R.id.ad_log_download).setOnClickListener(this::onDownloadClicked);
    }

}
