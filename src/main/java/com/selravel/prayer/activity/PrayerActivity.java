/*
 * Hosts a Prayers tab and a Time tab in a ViewPager driven by a sliding tab strip, with back,
 * share and a login guide banner. The banner shows only when no user is logged in, the
 * "key_show_login_guide" preference is true or unset, and the app is not in night mode. Dismissing
 * the banner or tapping login writes false to that preference, so it stays hidden from then on.
 * The "fromStudyTime" extra opens the Time tab and changes the screen name logged on login.
 * currentTab, kept by page selection, and the typeface from FontManager's live data together
 * decide which tab title is drawn in medium sans-serif.
 */
package com.selravel.prayer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.DateUtil;
import com.safedk.android.utils.Logger;
import com.selravel.base.BaseActivity;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.login.view.LoginActivity;
import com.selravel.prayer.fragment.PrayerFragment;
import com.selravel.prayer.fragment.TimeFragment;
import com.selravel.yuku.alkitab.base.util.FontManager;

import java.util.Map;

import prefs.PrefsHelper;

import app.resources.StringResources;

import app.binding.PrayerBinding;

import app.amen.UserRecordRepository;

import app.login.LoginManager;

import shape.ViewStyler;

import app.adapter.TabAdapter;

import logging2.Logger2;

public class PrayerActivity extends BaseActivity {
    private PrayerBinding binding;
    private TimeFragment timeFragment;
    private Typeface typeface;
    private int currentTab = 0;

    /**
     * Opens on the default Prayers tab (index 0).
     */
    public static void startPrayer(Context context) {
        Intent intent = new Intent(context, PrayerActivity.class);
        safeStartActivity(context,intent);
    }

    /**
     * The extra is read twice: in onCreate to preselect the Time tab and in login to pick the
     * analytics source screen.
     */
    public static void startFromStudyTime(Context mContext) {
        Intent intent = new Intent(mContext, PrayerActivity.class);
        intent.putExtra("fromStudyTime", true);
        safeStartActivity(mContext,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        // Logged-in users never see the banner; otherwise the stored preference decides,
        // defaulting to shown.
        if (LoginManager.getInstance().isLoggedIn()){
            binding.rlLogin.setVisibility(View.GONE);
        }else if (PrefsHelper.getBoolean("key_show_login_guide",true) ){
            binding.rlLogin.setVisibility(View.VISIBLE);
        }else {
            binding.rlLogin.setVisibility(View.GONE);
        }
        // Night mode hides the banner whatever the checks above decided.
        if (isNightMode()) {
            binding.rlLogin.setVisibility(View.GONE);
        }
        ViewStyler.applyStyle(binding.sign);

        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.ivShare.setOnClickListener(this::onShareClicked);
        binding.ivClose.setOnClickListener(this::onDismissGuideClicked);
        binding.rlLogin.setOnClickListener(this::onLoginClicked);
        PrayerFragment prayerFragment = new PrayerFragment();
        timeFragment = new TimeFragment();
        // Tab indexes follow the addFragment order, Prayers 0 and Time 1; share() and the
        // fromStudyTime branch both depend on that order.
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        binding.slidingTabLayout.setTabSpaceEqual(false);
        adapter.addFragment(prayerFragment, getString(StringResources.prayers));
        adapter.addFragment(timeFragment, getString(StringResources.time));
        binding.viewPager.setAdapter(adapter);
        binding.slidingTabLayout.setViewPager(binding.viewPager);
        Logger2.debug("total count: " + VodManager.getInstance().getTotalCount());
        Logger2.debug("total listen time: " + UserRecordRepository.getReadMinutesByDate(DateUtil.getTodayString()));
        // The page listener is added only below, so setCurrentItem here fires no onPageSelected;
        // currentTab is set by hand so the first font callback highlights tab 1.
        if (getIntent().getBooleanExtra("fromStudyTime", false)) {
            currentTab = 1;
            binding.viewPager.setCurrentItem(1);
        }
        FontManager.getInstance().getFontsLiveData().observe(this, this::onFontChanged);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabTypefaces(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void onBackClicked(View view) {
        close();
    }


    private void onShareClicked(View view) {
        share();
    }


    private void onDismissGuideClicked(View view) {
        dismissLoginGuide();
    }


    private void onLoginClicked(View view) {
        login();
    }

    /**
     * The map argument is ignored; the typeface is read back from FontManager and reapplied to the
     * current tab.
     */
    private void onFontChanged(Map map) {
        typeface = FontManager.getInstance().getSansSerifMediumTypeface();
        updateTabTypefaces(currentTab);
    }

    /**
     * Does nothing until a font callback has stored a typeface. After that, the tab at index
     * current gets it and each other tab is reset to null, the default face.
     */
    private void updateTabTypefaces(int current) {
        if (typeface != null) {
            for (int i = 0; i < binding.slidingTabLayout.getTabCount(); i++) {
                if (current == i) {
                    binding.slidingTabLayout.getTitleView(i).setTypeface(typeface);
                } else {
                    binding.slidingTabLayout.getTitleView(i).setTypeface(null);
                }
            }
        }
    }

    public void close() {
        finish();
    }

    public void dismissLoginGuide() {
        binding.rlLogin.setVisibility(View.GONE);
        PrefsHelper.putBoolean("key_show_login_guide", false);
    }

    /**
     * Page 0 shares the prayer calendar. Any other page shares time data, passing TimeFragment's
     * currentPage, which TimeShareActivity reads as 0 daily, 1 weekly, anything else monthly.
     */
    public void share() {
        if (binding.viewPager.getCurrentItem() == 0) {
            PrayerShareActivity.startShare(this);
        } else {
            TimeShareActivity.start(this, timeFragment.currentPage);
        }
    }

    /**
     * Tapping login also turns the guide off for good, just as dismissing it does.
     */
    public void login() {
        LoginActivity.start(this, "");
        PrefsHelper.putBoolean("key_show_login_guide", false);
        binding.rlLogin.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("fromStudyTime", false)) {
            AnalyzeHelper.getInstance().logScreenShow("signin_scr", "me_time_scr");
        } else {
            AnalyzeHelper.getInstance().logScreenShow("signin_scr", "me_prayers_scr");
        }
    }

    /**
     * Skips the launch when intent is null; otherwise it starts the activity on the given context.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
