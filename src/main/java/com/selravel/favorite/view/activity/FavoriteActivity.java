/*
 * Hosts a ViewPager of favorite lists whose tabs depend on the user's language: a morning tab
 * always, plus night, devotion and mood tabs in some cases. Each tab fragment is taken from the
 * fragment manager's saved state when it can be, keyed by class simple name, and is created new
 * otherwise. onCreate inflates the layout, builds the pager and tab strip, and then observes the
 * font LiveData. Each font update reloads the medium typeface and applies it to the selected tab's
 * title; page changes apply it again to the new tab.
 */
package com.selravel.favorite.view.activity;

import app.adapter.TabAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selravel.base.BaseActivity;
import com.selravel.favorite.view.fragment.FavoriteDodListFragment;
import com.selravel.favorite.view.fragment.FavoriteVodListFragment;
import com.selravel.favorite.view.fragment.FavoriteVodNightListFragment;
import com.selravel.quote.fragment.FavVerseFragment;
import com.selravel.quote.fragment.MoodVerseFragment;
import com.selravel.yuku.alkitab.base.util.FontManager;

import java.util.Map;

import app.config.LanguageUtils;

import com.selravel.listener.SimplePageChangeListener;

import app.resources.StringResources;

import app.binding.FavoriteBinding;

public class FavoriteActivity extends BaseActivity {
    private FavoriteBinding binding;
    private TabAdapter pagerAdapter;
    /**
     * Stays null until the font LiveData first delivers a value; while it is null,
     * updateTabTypeface changes nothing.
     */
    private Typeface typeface;

    /**
     * Returns the fragment stored in saved state under the class's simple name, or a new instance
     * when there is no saved state or nothing is stored under that key.
     */
    private FavoriteDodListFragment getDodFragment(Bundle savedInstanceState) {
        FavoriteDodListFragment dodFragment = null;
        if (savedInstanceState != null) {
            dodFragment = (FavoriteDodListFragment) getSupportFragmentManager().getFragment(savedInstanceState, FavoriteDodListFragment.class.getSimpleName());
        }
        if (dodFragment == null) {
            dodFragment = new FavoriteDodListFragment();
        }
        return dodFragment;
    }

    private MoodVerseFragment getMoodFragment(Bundle savedInstanceState) {
        MoodVerseFragment moodFragment = null;
        if (savedInstanceState != null) {
            moodFragment = (MoodVerseFragment) getSupportFragmentManager().getFragment(savedInstanceState, FavVerseFragment.class.getSimpleName());
        }
        if (null == moodFragment) {
            moodFragment = new MoodVerseFragment();
        }
        return moodFragment;
    }

    private FavoriteVodListFragment getMorningFragment(Bundle savedInstanceState) {
        FavoriteVodListFragment vodFragment = null;
        if (savedInstanceState != null) {
            vodFragment = (FavoriteVodListFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, FavoriteVodListFragment.class.getSimpleName());
        }
        if (null == vodFragment) {
            vodFragment = new FavoriteVodListFragment();
        }
        return vodFragment;
    }

    private FavoriteVodNightListFragment getNightFragment(Bundle savedInstanceState) {
        FavoriteVodNightListFragment nightFragment = null;
        if (savedInstanceState != null) {
            nightFragment = (FavoriteVodNightListFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, FavoriteVodNightListFragment.class.getSimpleName());
        }
        if (null == nightFragment) {
            nightFragment = new FavoriteVodNightListFragment();
        }
        return nightFragment;
    }

    private void setupViewPager(Bundle savedInstanceState) {
        // pagerAdapter has to exist before addTabFragments adds pages to it, and the tab strip is
        // attached only after that call has set the pager's adapter.
        pagerAdapter = new TabAdapter(getSupportFragmentManager());
        addTabFragments(binding.favoritePager, savedInstanceState);
        binding.slidingTab.setViewPager(binding.favoritePager);
        // Styles the titles again on every page change so that only the newly selected tab uses
        // the medium typeface.
        binding.favoritePager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabTypeface(position);
            }
        });
    }

    /**
     * Takes a View so it fits the click-listener signature used in onCreate.
     */
    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Reloads the medium typeface and applies it to the tab of the current page. If the
     * LiveData already holds a value, this also runs once on observe.
     */
    private void onFontSettingChanged(Map map) {
        typeface = FontManager.getInstance().getSansSerifMediumTypeface();
        updateTabTypeface(binding.favoritePager.getCurrentItem());
    }

    /**
     * Tabs are added in call order. Indonesian target users get morning and night. Other target
     * users get morning only, and the tab strip is hidden. Spanish or Portuguese non-target users
     * get morning and night. All other users get morning, night, devotion and mood.
     */
    private void addTabFragments(ViewPager pager, Bundle savedInstanceState) {
        pagerAdapter.addFragment(getMorningFragment(savedInstanceState), getString(StringResources.morning));
        if (LanguageUtils.isTargetUser()) {
            if (LanguageUtils.isIndonesian()) {
                pagerAdapter.addFragment(getNightFragment(savedInstanceState), getString(StringResources.night));
            } else {
                // With only the morning page present, the tab strip is hidden instead of showing a
                // single tab.
                binding.slidingTab.setVisibility(View.GONE);
            }
        } else {
            if (LanguageUtils.isSpanish()) {
                pagerAdapter.addFragment(getNightFragment(savedInstanceState), getString(StringResources.night));
            } else if (LanguageUtils.isPortuguese()) {
                pagerAdapter.addFragment(getNightFragment(savedInstanceState), getString(StringResources.night));
            } else {
                pagerAdapter.addFragment(getNightFragment(savedInstanceState), getString(StringResources.night));
                pagerAdapter.addFragment(getDodFragment(savedInstanceState), getString(StringResources.devotion));
                pagerAdapter.addFragment(getMoodFragment(savedInstanceState), getString(StringResources.mood));
            }
        }
        pager.setAdapter(pagerAdapter);
    }

    /**
     * Gives the title at position the medium typeface and resets every other title to the default
     * by passing null. For example, with four tabs and position 2, tab 2 gets the medium face and
     * tabs 0, 1 and 3 get null.
     */
    private void updateTabTypeface(int position) {
        if (typeface != null) {
            for (int i = 0; i < binding.slidingTab.getTabCount(); i++) {
                if (position == i) {
                    binding.slidingTab.getTitleView(i).setTypeface(typeface);
                } else {
                    binding.slidingTab.getTitleView(i).setTypeface(null);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FavoriteBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setupEdgeToEdge(getWindow());

        binding.backIv.setOnClickListener(this::onBackClicked);
        setupViewPager(savedInstanceState);
        // Registered after setupViewPager so that the pager and tab strip already exist when the
        // first value arrives; updates are tied to this activity's lifecycle.
        FontManager.getInstance().getFontsLiveData().observe(this, this::onFontSettingChanged);
    }
}
