/*
 * Shows featured plans as a swipeable pager of images with a dot indicator, plus a title and a
 * duration text that follow the selected page. setFeaturePlan builds one ImageView per plan up
 * front, attaches the adapter and indicator, shows the first plan's texts and updates them on each
 * page change. Tapping an image opens the plan detail screen with that plan as an extra. Each
 * image's drawable is found by reflection from the file name in the plan's image URL.
 */
package com.selravel.widget;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.activity.PlanDetailActivity;
import com.selravel.bean.PlanProject;
import com.selravel.utils.ViewUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

import me.relex.circleindicator.CircleIndicator;

public class FeaturePlanView extends FrameLayout {
    private Context context;
    private FeatureViewPager viewPager;
    private CircleIndicator indicator;
    private TextView titleText;
    private TextView dateText;
    private PlanPagerAdapter adapter;

    public FeaturePlanView(Context context) {
        this(context, null);
    }

    public FeaturePlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.view_feature_plan, this, false);
        addView(root);
        viewPager = (FeatureViewPager) ViewUtils2.findView(this, R.id.vp_feature);
        indicator = (CircleIndicator) ViewUtils2.findView(this, R.id.indicator);
        titleText = (TextView) ViewUtils2.findView(this, R.id.tv_title);
        dateText = (TextView) ViewUtils2.findView(this, R.id.tv_date);
    }

    public void setFeaturePlan(ArrayList<PlanProject> plans) {
        // A null or empty list returns early, leaving any earlier pages and texts in place.
        if (plans == null || plans.size() <= 0) {
            return;
        }
        adapter = new PlanPagerAdapter();
        adapter.setPlans(plans);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // The first plan's texts are set by hand because onPageSelected is not called for the
        // initial page.
        PlanProject planProject = adapter.plans.get(0);
        titleText.setText(planProject.title.getLocalTitleAndDesc(context));
        dateText.setText(String.format(context.getString(R.string.number_days), planProject.duration));
        // The listener reads the adapter field when a page is selected, so it uses the newest plan
        // list.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                PlanProject planProject = adapter.plans.get(position);
                titleText.setText(planProject.title.getLocalTitleAndDesc(context));
                dateText.setText(String.format(context.getString(R.string.number_days), planProject.duration));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter.notifyDataSetChanged();
    }

    private class PlanPagerAdapter extends PagerAdapter {
        private ArrayList<ImageView> imageViews = new ArrayList<>();
        private ArrayList<PlanProject> plans;

        public void setPlans(ArrayList<PlanProject> plans) {
            this.plans = plans;
            imageViews.clear();
            for (int i = 0; i < plans.size(); i++) {
                PlanProject plan = plans.get(i);
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewPager.LayoutParams());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Takes the part of the URL between the last slash and the last dot, so a URL
                // ending in plans/hope_01.png gives hope_01.
                String imageName = plan.imageUrl.substring(plan.imageUrl.lastIndexOf("/") + 1, plan.imageUrl.lastIndexOf("."));
                // Resolve the image resource id from the field named after the image file
                R.drawable drawable = new R.drawable();
                int id = 0;
                try {
                    // Looks up a static field of that name on the generated drawable class. If
                    // none exists, the exception is printed and id stays 0.
                    Field field = drawable.getClass().getDeclaredField(imageName);
                    id = (int) field.get(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imageView.setImageResource(id);
                // The lambda captures this iteration's plan, so each image opens its own plan.
                imageView.setOnClickListener(view -> onPlanClicked(plan, view));
                imageViews.add(imageView);
            }
        }

        private void onPlanClicked(PlanProject plan, View v) {
            Intent intent = new Intent(context, PlanDetailActivity.class);
            intent.putExtra("plan_project", plan);
            context.startActivity(intent);
        }


        /**
         * One prebuilt image per plan in list order, so a page position is also the plan index
         * used by onPageSelected.
         */
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the prebuilt views: instantiateItem adds an instance to the container and
            // destroyItem removes that same instance.
            ImageView view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so identity is the
            // whole check.
            return view == object;
        }
    }
}
