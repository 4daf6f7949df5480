/*
 * Lets the user choose a one to five star rating and send written feedback. The starting rating
 * comes from the "rate_us_star" extra (default 3). Each star tap updates the rating, the star
 * images and the description text together. Submit rejects empty text, collects device and app
 * details, posts them on an IO thread and closes the screen right away without waiting for the
 * reply.
 */
package com.selravel.rate;

import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DeviceUtil;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.BaseApi;
import com.selravel.network.ApiClient;
import com.minovex.library.base.AppInfo;
import com.selravel.utils.ToastUtils;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;
import app.core.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kjv.bible.kingjamesbible.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RateUsActivity extends BaseActivity2 {

    private TextView descView;
    private EditText feedbackInput;
    private ImageView star1View;
    private ImageView star2View;
    private ImageView star3View;
    private ImageView star4View;
    private ImageView star5View;
    /**
     * Set from the extra or a star tap; out-of-range values are tolerated: updateStars fills none
     * for 0 or less and all five above 5, and the description falls to its default case.
     */
    private int rating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
        Toolbar toolbar = ViewUtils2.findView(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.rate);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        star1View = ViewUtils2.findView(this, R.id.img_star1);
        star2View = ViewUtils2.findView(this, R.id.img_star2);
        star3View = ViewUtils2.findView(this, R.id.img_star3);
        star4View = ViewUtils2.findView(this, R.id.img_star4);
        star5View = ViewUtils2.findView(this, R.id.img_star5);
        star1View.setOnClickListener(new StarClickListener(1));
        star2View.setOnClickListener(new StarClickListener(2));
        star3View.setOnClickListener(new StarClickListener(3));
        star4View.setOnClickListener(new StarClickListener(4));
        star5View.setOnClickListener(new StarClickListener(5));

        descView = ViewUtils2.findView(this, R.id.tv_desc);
        Button submitBtn = ViewUtils2.findView(this, R.id.btn_submit);
        feedbackInput = ViewUtils2.findView(this, R.id.et_input);

        // An absent extra gives 3, so three stars and the neutral description are shown first.
        rating = getIntent().getIntExtra("rate_us_star", 3);
        updateStars(rating);
        showRateDescription(rating);

        submitBtn.setOnClickListener(v -> submitFeedback(v));

        Analytics.logEvent("rate_local_show");
    }

    private void submitFeedback(View v) {
        Analytics.logEvent("rate_local_submit");
        // Trimmed first, so text made only of spaces counts as empty; the user sees a toast and
        // the screen stays open.
        String input = feedbackInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(R.string.feedback_input_empty);
            return;
        }
        DeviceUtil.measureScreen(this);
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getDisplayLanguage();
        // Index 1 is written before index 0, so a size array of [1080, 1920] gives "1920x1080".
        String deviceResolution = String.valueOf(DeviceUtil.getScreenSize(this)[1]) + "x" + String.valueOf(DeviceUtil.getScreenSize(this)[0]);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH/");
        String currentDateTime = sdf.format(new Date());

        // This map is only logged; postFeedback receives the same values as separate arguments.
        Map<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("device_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("device_display", Build.DISPLAY);
        params.put("device_resolution", deviceResolution);
        params.put("device_brand", Build.BRAND);
        params.put("version_name", AppInfo.versionName(this));
        params.put("version_code", String.valueOf(AppInfo.versionCode(this)));
        params.put("bible_version", S.activeVersion.getLongName());
        params.put("feedback", input);
        params.put("star", String.valueOf(rating));

        AppLogger.log(params.toString());

        // The request runs on an IO thread and its callbacks on the main thread; both success and
        // failure are only logged.
        ApiClient.getInstance().getService()
                .postFeedback(BaseApi.serverUrl("https://api.bibleapp.example/bibleverse/feedback"), language, String.valueOf(Build.VERSION.SDK_INT), Build.DISPLAY, deviceResolution, Build.BRAND, AppInfo.versionName(this), String.valueOf(AppInfo.versionCode(this)), input, String.valueOf(rating)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.debug("fail");
            }

            @Override
            public void onNext(Object response) {
                // The response is cast to BaseResponse, so a reply of any other type would throw a
                // ClassCastException here.
                handleResponse((BaseResponse) response);
            }

            public void handleResponse(BaseResponse response) {
                AppLogger.debug("success");
            }
        });
        // Runs right after subscribing, so the screen closes while the request is still in flight.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showRateDescription(int rating) {
        int resId;
        // Cases 1 to 4 map to their texts; default covers 5 and any other value, so both 0 and 7
        // show "strongly like".
        switch (rating) {
            case 1:
                resId = R.string.rate_strongly_dislike;
                break;

            case 2:
                resId = R.string.rate_dislike;
                break;

            case 3:
                resId = R.string.rate_neither;
                break;

            case 4:
                resId = R.string.rate_like;
                break;

            default:
                resId = R.string.rate_strongly_like;
                break;
        }
        descView.setText(resId);
    }

    private void updateStars(int rating) {
        // Every star is reset to empty and then the first `rating` are filled, so a rating of 3
        // gives stars 1 to 3 full and stars 4 and 5 empty.
        star1View.setImageResource(R.drawable.ic_rate_star_empty_big);
        star2View.setImageResource(R.drawable.ic_rate_star_empty_big);
        star3View.setImageResource(R.drawable.ic_rate_star_empty_big);
        star4View.setImageResource(R.drawable.ic_rate_star_empty_big);
        star5View.setImageResource(R.drawable.ic_rate_star_empty_big);
        if (rating > 0) {
            star1View.setImageResource(R.drawable.ic_rate_star_full_big);
        }
        if (rating > 1) {
            star2View.setImageResource(R.drawable.ic_rate_star_full_big);
        }
        if (rating > 2) {
            star3View.setImageResource(R.drawable.ic_rate_star_full_big);
        }
        if (rating > 3) {
            star4View.setImageResource(R.drawable.ic_rate_star_full_big);
        }
        if (rating > 4) {
            star5View.setImageResource(R.drawable.ic_rate_star_full_big);
        }
    }

    /**
     * Each instance holds its own one-based star index and, on a tap, makes it the current rating.
     */
    private class StarClickListener implements View.OnClickListener {
        private int star;

        public StarClickListener(int star) {
            this.star = star;
        }

        @Override
        public void onClick(View v) {
            rating = star;
            updateStars(rating);
            showRateDescription(rating);
        }
    }
}
