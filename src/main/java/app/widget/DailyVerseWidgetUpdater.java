/*
 * Builds and pushes the RemoteViews for every placed daily verse widget. updateWidgets decides
 * once between the morning and night layout, loads today's VodInfo on the shared executor, then
 * builds views per widget id on the main thread. Each widget gets text chosen by a stored index,
 * theme colors, its own saved config, an image load and a click intent. Images arrive later
 * through Glide and trigger a second updateAppWidget for the same id. The text index is stored
 * separately for morning and night and is changed only by randomizeTextIndex.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import app.config.LanguageUtils;
import app.remind.ThemeManager;
import app.resources.DimenRes2;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.selravel.activity.SplashActivity;
import com.selravel.base.App;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.deskwidget.NewDailyVerseAppWidgetProvider;
import com.selravel.deskwidget.WidgetConfigStore;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ExecutorHolder;
import com.minovex.library.base.NetworkUtil;
import com.selravel.yuku.alkitab.base.util.MainThreadHandler;

import java.io.File;
import java.util.Random;

import compat.PendingIntentFlags;

import prefs.PrefsHelper;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * @desc 本地维护字符串，更新桌面小部件的文字、图片和主题
 */
public class DailyVerseWidgetUpdater {

    /**
     * Each array has two entries, so a stored index must be 0 or 1, which is exactly the range of
     * random.nextInt(2).
     */
    private static final int[] morningTextResIds = {
            StringResources.widget_1,
            StringResources.widget_4
    };

    private static final int[] nightTextResIds = {
            StringResources.widget_2,
            StringResources.widget_3
    };


    /**
     * 返回当前应该用哪个字段
     */
    public static int getTextResIndex() {
        // The key read matches the layout in use, so morning and night keep separate indices, both
        // defaulting to 0.
        if (shouldUseNightLayout()) {
            return PrefsHelper.getInt("key_day_night_str_res_index", 0);
        } else {
            return PrefsHelper.getInt("key_day_morning_str_res_index", 0);
        }
    }

    /**
     * 返回是否应该使用夜晚的布局
     */
    private static boolean shouldUseNightLayout() {
        // Korean and French always get the morning layout; other languages switch to night once
        // the refresh time has been reached.
        if (LanguageUtils.isKorean()) {
            return false;
        } else if (LanguageUtils.isFrench()) {
            return false;
        }
        return !DateUtils.isBeforeRefreshTime();
    }

    /**
     * 加载widget图片
     */
    private static void loadWidgetImage(Context context, VodInfo vodInfo, RemoteViews views, int appWidgetId) {
        // The manager is captured by the Glide target so that the image callbacks can push the
        // views again.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        if (appWidgetManager == null) {
            return;
        }
        // glide
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            /**
             * 加载图片失败，使用静态图
             * @param errorDrawable The error drawable to show, if any.
             */
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Falls back to the bundled static image and pushes it to the widget these views
                // were built for.
                views.setImageViewResource(ResourceIds.contentIv, DrawableIds.img_20190215);
                try {
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap is set on the same views object built in updateWidgets, and pushing
                // it again replaces that widget's earlier update with one that includes the image.
                views.setImageViewBitmap(ResourceIds.contentIv, bitmap);
                try {
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        };
        // Corner radius in pixels, taken from a dimension resource and applied to every image
        // source below.
        int vodIamgeCornerSize = App.appContext.getResources().getDimensionPixelOffset(DimenRes2.qb_px_8);
        // Source order: a bundled resource if the entry has one, else the cached file, else the
        // network URL, else the static fallback image when offline.
        if (vodInfo.isLoadLocalImage()) {
            com.bumptech
                    .glide.Glide.with(context)
                    .asBitmap().transform(new RoundedCorners(vodIamgeCornerSize))
                    .load(vodInfo.localImageResId)
                    .into(target);
        } else {
            String imageUrl = VodManager.getInstance().getImageUrl(vodInfo.image);
            File imageFile = DailyVerseWidgetImages.getCachedImageFile(context, vodInfo.image);
            // getCachedImageFile already returns null when the file is absent; the exists call
            // tests it again.
            if (imageFile != null && imageFile.exists()) {
                com.bumptech.glide.Glide.with(context).asBitmap().transform(new RoundedCorners(vodIamgeCornerSize))
                        .load(imageFile)
                        .into(target);
            } else {
                // 没有缓存时，有网络则加载网络图，否则加载兜底静态图
                if (NetworkUtil.isNetworkAvailable(context)) {
                    com.bumptech.glide.Glide.with(context).asBitmap().transform(new RoundedCorners(vodIamgeCornerSize))
                            .load(imageUrl)
                            .into(target);
                } else {
                    com.bumptech
                            .glide.Glide.with(context)
                            .asBitmap()
                            .transform(new RoundedCorners(vodIamgeCornerSize))
                            .load(DrawableIds.img_20190215)
                            .into(target);
                }

            }


        }
    }

    /**
     * 设置小部件控件的值
     */
    private static void setWidgetText(Context context, RemoteViews views, boolean isNightLayout) {

        // The stored index is used directly on the two-element arrays below.
        int index = getTextResIndex();

        Resources resources = context.getResources();
        // Without resources, the views keep the layout's default text and icon.
        if (resources == null) {
            return;
        }
        // Example: night layout with index 1 shows widget_3; morning layout with index 0 shows
        // widget_1.
        views.setTextViewText(ResourceIds.content, resources.getString(isNightLayout ? nightTextResIds[index] : morningTextResIds[index]));
        views.setTextViewText(ResourceIds.title, resources.getString(isNightLayout ? StringResources.night_prayer : StringResources.morning_prayer));
        views.setImageViewResource(ResourceIds.timeIcon, isNightLayout ? DrawableIds.ic_night : DrawableIds.ic_sun);
    }

    /**
     * 重新随机日晚的文字
     */
    public static void randomizeTextIndex() {
        Random random = new Random();
        // 计算随机索引
        int index = random.nextInt(2);
        // Only the key for the current period is rewritten; the other period keeps its index.
        PrefsHelper.putInt(shouldUseNightLayout() ? "key_day_night_str_res_index" : "key_day_morning_str_res_index", index);
    }

    /**
     * 更新所有的桌面小部件显示
     */
    public static void updateWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        if (appWidgetManager == null) {
            return;
        }
        // Theme and layout are read before the background task, so every widget in one pass uses
        // the same values.
        boolean isDarkModel = ThemeManager.getInstance().isDarkMode();
        boolean shouldUseNightLayout = shouldUseNightLayout();
        ExecutorHolder.getExecutor().submit(() -> {
            // Loading happens on the executor, while building and pushing the RemoteViews happens
            // on the main thread.
            VodInfo vodInfo = VodManager.getInstance().loadVodInfo(context, DateUtils.getToday(), shouldUseNightLayout);
            MainThreadHandler.runOnMainThread(() -> {
                // With no VodInfo for today, the widgets are left as they were.
                if (vodInfo == null) {
                    return;
                }
                ComponentName componentName = new ComponentName(context, NewDailyVerseAppWidgetProvider.class);
                // Each placed instance gets its own views, drawn with the look saved for its id.
                for (int appWidgetId : appWidgetManager.getAppWidgetIds(componentName)) {
                    // Fresh views are created for each id so that one widget's config does not
                    // carry over to the next.
                    RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.new_verse_app_weidget);
                    setWidgetText(context, views, shouldUseNightLayout);
                    applyTheme(views, isDarkModel);
                    // This runs after applyTheme, so the dark text from transparentOption
                    // overrides the theme's text color.
                    applyConfig(views, WidgetConfigStore.load(appWidgetId));
                    bindClickIntent(context, views, vodInfo, appWidgetId);
                    // A failed update is printed and the loop moves on to the next id.
                    try {
                        appWidgetManager.updateAppWidget(appWidgetId, views);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });

        });

    }

    /**
     * 应用给定的主题到views
     */
    public static void applyTheme(RemoteViews views, boolean dark) {
        // In dark mode the text is white at D9 alpha (217/255, about 85%); in light mode it is
        // near-black.
        views.setInt(ResourceIds.content, "setTextColor", dark ? Color.parseColor("#D9FFFFFF") : Color.parseColor("#010101"));
        views.setInt(ResourceIds.title, "setTextColor", dark ? Color.parseColor("#D9FFFFFF") : Color.parseColor("#010101"));
        views.setInt(ResourceIds.amenBtnTv, "setTextColor", dark ? Color.parseColor("#D9FFFFFF") : Color.parseColor("#FFFFFF"));

        // 四舍五入，216/255=85%
        views.setInt(ResourceIds.contentIv, "setImageAlpha", dark ? 216 : 255);
        views.setInt(ResourceIds.timeIcon, "setImageAlpha", dark ? 216 : 255);
        views.setInt(ResourceIds.amenBtnIv, "setImageAlpha", dark ? 216 : 255);

        // 背景颜色，背景颜色直接用bg来区分明暗色模式
        views.setInt(ResourceIds.amenBtn, "setBackgroundResource", dark ? DrawableIds.bg_widget_btn_night : DrawableIds.bg_widget_btn);
        views.setInt(ResourceIds.root, "setBackgroundResource", dark ?
                DrawableIds.bg_widget_containter_night : DrawableIds.bg_widget_containter);
    }

    /**
     * Applies the text size, dark text and background transparency saved for one widget; an
     * unconfigured widget keeps the layout's 14sp text and opaque background.
     */
    private static void applyConfig(RemoteViews views, WidgetConfigStore.WidgetConfig config) {
        // The saved size is applied in sp to both the verse text and the title.
        views.setTextViewTextSize(ResourceIds.content, TypedValue.COMPLEX_UNIT_SP, config.fontSize);
        views.setTextViewTextSize(ResourceIds.title, TypedValue.COMPLEX_UNIT_SP, config.fontSize);
        if (config.transparentOption) {
            views.setTextColor(ResourceIds.content, Color.parseColor("#010101"));
            views.setTextColor(ResourceIds.title, Color.parseColor("#010101"));
        }
        // DST_IN keeps the background image and scales its alpha by the tint's; widgets take a
        // background tint from Android 12 on.
        if (config.transparent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Example: alpha 128 draws the background at about half of its own opacity.
            views.setColorStateList(ResourceIds.root, "setBackgroundTintList", ColorStateList.valueOf(Color.argb(config.alpha, 0, 0, 0)));
            views.setBlendMode(ResourceIds.root, "setBackgroundTintBlendMode", BlendMode.DST_IN);
        }
    }

    /**
     * 绑定点击事件
     */
    private static void bindClickIntent(Context context, RemoteViews views, VodInfo vodInfo, int appWidgetId) {
        // The image load starts before the click intent is set, and its result can come back after
        // the first updateAppWidget for this id.
        loadWidgetImage(context, vodInfo, views, appWidgetId);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("from_where", "widget");
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(SplashActivity.class);
        taskStackBuilder.addNextIntent(intent);
        // Every widget uses the same request code and intent, so they all share one PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes its extras. The parent stack is built from the manifest's
        // parent activities for SplashActivity.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(100000,
                PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(ResourceIds.root, pendingIntent);
    }

}
