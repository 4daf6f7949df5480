package com.minovex.promotion.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minovex.library.base.MainHandler;
import com.minovex.promotion.Promoter;
import com.minovex.promotion.bean.AppModel;
import com.socks.library.KLog;

import kjv.bible.kingjamesbible.R;

/**
 * The promotion splash that Promoter.showSplash opens: the promoted app's image, name and an
 * install button that opens its store link. It closes by itself after a few seconds, on skip or
 * after the click, and reports to the splash listener that Promoter keeps. With the default
 * clickable area (5) the whole screen takes the click; with a smaller one only the button.
 */
public class PromotionSplashActivity extends Activity {
    private static final long SHOW_TIME = 3000;

    private AppModel mAppModel;
    private Promoter.AdListener mListener;

    private final Runnable mCloseRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppModel = (AppModel) getIntent().getSerializableExtra("app_model");
        int clickableArea = getIntent().getIntExtra("clickable_area", 5);
        mListener = Promoter.getInstance().getSplashListener();
        if (mAppModel == null) {
            finish();
            return;
        }
        setContentView(R.layout.promotion_activity_splash);
        ImageView image = findViewById(R.id.promotionImage);
        TextView title = findViewById(R.id.promotionTitle);
        Glide.with(this).load(mAppModel.image).placeholder(R.drawable.ic_place_holder_big).into(image);
        title.setText(mAppModel.title);

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore();
            }
        };
        findViewById(R.id.promotionInstall).setOnClickListener(onClick);
        if (clickableArea >= 5) findViewById(R.id.promotionRoot).setOnClickListener(onClick);
        findViewById(R.id.promotionSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Promoter.getInstance().getPlacementRecorder().show("splash", mAppModel.url, mAppModel.image);
        if (mListener != null) mListener.onDisplay(mAppModel);
        MainHandler.postDelayed(mCloseRunnable, SHOW_TIME);
    }

    private void openStore() {
        if (mListener != null) mListener.onClick(mAppModel);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAppModel.url)));
        } catch (ActivityNotFoundException e) {
            KLog.e("Promoter", e);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainHandler.removeCallbacks(mCloseRunnable);
        if (mListener != null) mListener.onClose();
        Promoter.getInstance().destroySplashListener();
    }
}
