/*
 * Renders one page of the lock wallpaper preview from a list of wallpaper URLs and this page's
 * position in it. The entry at that position decides the page kind. A promoter page or a "no more
 * wallpapers" page shows the image at position - 1, while a normal page loads a thumbnail and then
 * the original image. Load progress is kept in loadImageState and reported through
 * ImageFragmentListener, and taps are routed to the listener according to the page kind.
 * preloadBackground fetches the original separately and passes it to LockWallpaperUtil.saveBitmap.
 */
package com.selravel.lock.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.minovex.library.base.TaskExecutor;
import com.selravel.utils.ViewFinder;
import com.minovex.promotion.bean.AppModel;
import com.selravel.base.App;
import com.selravel.lock.utils.LockWallpaperUtil;
import com.selravel.lock.utils.WallpaperUrlUtil;

import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

/**
 * 锁屏壁纸预览页面
 */
public class LockPreviewFragment extends FrameLayout {

    private ImageFragmentListener listener; // 状态回调监听器
    private int position; // 该页面的位置
    private ArrayList<String> backgroundUrls; // 背景图url列表
    private View contentView; // 父布局

    private ImageView backgroundView; // 背景原图
    private LinearLayout promoterContainer; // 广告宣传布局的容器
    private ImageView promoterImage;
    private TextView promoterTitle;
    private TextView promoterDesc;
    private Button promoterButton;

    /**
     * Reset to 0 by loadBackgroundWithFallback, set to 2 when the original fails, and set to 1 on
     * success or as soon as loadBackground starts.
     */
    private int loadImageState = 0; // 图片加载状态：0默认、1加载成功、2加载失败
    private boolean promoterShown = false; // 是否显示广告页
    private AppModel promoterModel = null; // 广告模型
    private boolean adHidden = false; // 是否广告已隐藏
    private boolean noMoreWallpaper = false; // 是否显示“没有更多壁纸”

    /**
     * The constructors without a URL list leave backgroundUrls null, so they only inflate the
     * layout and never load an image.
     */
    public LockPreviewFragment(Context context) {
        super(context);
        initView();
    }

    public LockPreviewFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LockPreviewFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Only this constructor supplies data; the list reference is stored as given, and position
     * indexes into it.
     */
    public LockPreviewFragment(Context context, ArrayList<String> backgroundUrls, int position) {
        super(context);
        this.backgroundUrls = backgroundUrls;
        this.position = position;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_image, this, false);
        addView(contentView);
        // 如果没数据 return
        if (backgroundUrls == null || position >= backgroundUrls.size()) {
            // Returning here leaves backgroundView null, so the load methods that need it return
            // early.
            return;
        }
        // 设置背景图，点击回调
        backgroundView = (ImageView) ViewFinder.findView(contentView, R.id.imageBackground);
        backgroundView.setOnClickListener(v -> onImageClick(v));
        // This runs during construction, so listener is still null and the first onLoadStarted is
        // not delivered; Glide callbacks that arrive after setImageFragmentListener do reach the
        // listener.
        loadPromoter();
    }

    /**
     * 根据页面类型回调点击
     */
    private void onImageClick(View v) {
        // A promoter page takes precedence over a no-more page, and taps are dropped while no
        // listener is set.
        if (listener != null) {
            if(promoterShown) {
                listener.onPromoterClick();
            } else if(noMoreWallpaper) {
                listener.onNoMoreClick();
            } else {
                listener.onDefaultClick();
            }
        }
    }


    /**
     * 销毁回收
     */
    public void releaseImage() {
        // Dropping the listener stops loads still in flight from calling back into the former
        // owner.
        listener = null;
        if (backgroundView != null) backgroundView.destroyDrawingCache();
    }


    /**
     * 根据页面类型加载内容
     */
    public void loadPromoter() {
        // 若没数据、父布局不存在，return
        if (backgroundUrls == null || position < 0 || position >= backgroundUrls.size() || contentView == null) {
            return;
        }
        // These views are looked up on every call; promoterContainer is null-checked before use.
        promoterContainer = (LinearLayout) ViewFinder.findView(contentView, R.id.promoterContainer);
        promoterImage = (ImageView) ViewFinder.findView(contentView, R.id.promoterImage);
        promoterTitle = (TextView) ViewFinder.findView(contentView, R.id.promoterTitle);
        promoterDesc = (TextView) ViewFinder.findView(contentView, R.id.promoterDesc);
        promoterButton = (Button) ViewFinder.findView(contentView, R.id.promoterBtn);
        // 没有更多壁纸
        TextView textView = (TextView) ViewFinder.findView(contentView, R.id.noMoreWallpapers);
        // This substring test runs before the no-more check, so an entry containing both markers
        // is treated as a promoter page.
        if (backgroundUrls.get(position).contains("ads")) {
            // 占位背景，广告，ads
            promoterShown = true;
            // 隐藏推广布局，显示背景图
            hideAd(contentView);
        } else if (backgroundUrls.get(position).contains("noMoreWallPaper")) {
            // 没有更多壁纸
            noMoreWallpaper = true;
            // Only no-more pages reveal this text. The ad intro and the promoter bar are hidden,
            // and, as in hideAd, position - 1 supplies the background, so position 0 keeps the
            // layout's own image.
            if (textView != null)
                textView.setVisibility(View.VISIBLE);
            // 隐藏广告介绍
            RelativeLayout adContainer = (RelativeLayout) ViewFinder.findView(contentView, R.id.adContainer);
            if (adContainer != null)
                adContainer.setVisibility(View.GONE);
            // 隐藏底下点击广告布局
            if (promoterContainer != null)
                promoterContainer.setVisibility(View.GONE);
            // 使用上一个图片作为背景展示
            if ((position - 1) >= 0 && (position - 1) < backgroundUrls.size())
                loadBackground(backgroundUrls.get(position - 1));
        } else {
            // 普通背景
            promoterShown = false;
            // Normal pages take the thumbnail-then-original path.
            loadCurrentBackground();
        }
    }

    /**
     * 隐藏推广布局，并使用上一个图片作为背景
     */
    private void hideAd(View contentView) {
        if (promoterContainer != null)
            promoterContainer.setVisibility(View.GONE);
        RelativeLayout adContainer = (RelativeLayout) ViewFinder.findView(contentView, R.id.adContainer);
        adHidden = false;

        // Index position - 1 must be at least 0, so position 1 and later show the previous
        // image. For example, position 3 shows URL 2, while position 0 loads nothing.
        if ((position - 1) >= 0 && (position - 1) < backgroundUrls.size())
            loadBackground(backgroundUrls.get(position - 1));
    }

    /**
     * 加载原图
     */
    private void loadBackground(String url) {
        // url 和 背景图布局为空，return
        if (backgroundView == null || url == null) {
            return;
        }
        // Set to 1 before the request starts, so promoter and no-more pages report a finished load
        // at once, whatever Glide later does.
        loadImageState = 1;
        // Returning false from both listener methods lets Glide itself put the bitmap, or the
        // error drawable, into backgroundView; DiskCacheStrategy.DATA keeps the downloaded source
        // data on disk.
        Glide.with(App.appContext).asBitmap().load(WallpaperUrlUtil.getOriginalUrl(url))
                .placeholder(R.drawable.img_lock_big_default_bg)
                .error(R.drawable.img_lock_big_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(backgroundView);
    }

    /**
     * 加载当前位置的背景图
     */
    private void loadCurrentBackground() {
        // 若没数据，return
        if (backgroundUrls == null || position < 0 || position >= backgroundUrls.size()) {
            return;
        }
        String url = backgroundUrls.get(position);
        loadBackgroundWithFallback(url);
    }

    /**
     * 先加载缩略图，再加载原图，并回调加载状态
     */
    private void loadBackgroundWithFallback(String url) {
        // url 和 背景图布局为空，return
        if (backgroundView == null || url == null) {
            return;
        }
        // Resets to 0 so the thumbnail may draw until the original arrives. The thumbnail uses its
        // own CustomTarget because a second into(backgroundView) would make Glide cancel the
        // earlier request on the same view, so only the original request is bound to the view.
        loadImageState = 0;
        if (listener != null)
            listener.onLoadStarted(position);
        // 加载缩略图
        Glide.with(App.appContext)
                .load(WallpaperUrlUtil.getThumbnailUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.img_lock_big_default_bg)
                .error(R.drawable.img_lock_big_default_bg)
                .into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // 只有当原图还没加载成功的时候，才需要给用户展示缩略图
                if (loadImageState == 0 || loadImageState == 2) {
                    // Example: if the original finishes first, the state is 1 and a late thumbnail
                    // is dropped; if the original failed with state 2, a thumbnail arriving
                    // afterwards still replaces the error drawable.
                    backgroundView.setImageDrawable(resource);
                }
            }
        });

        // This is the original request; its outcome updates loadImageState and notifies whichever
        // listener is set when the callback fires.
        Glide.with(App.appContext).asBitmap().load(WallpaperUrlUtil.getOriginalUrl(url))
                .placeholder(R.drawable.img_lock_big_default_bg)
                .error(R.drawable.img_lock_big_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // 原图加载失败
                        loadImageState = 2;
                        // State 2 has already been set above, so a thumbnail that arrives later
                        // can still be drawn.
                        if (listener != null)
                            listener.onLoadFailed(position);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // State 1 from here on stops the thumbnail target from overwriting the
                        // original.
                        loadImageState = 1;
                        // 原图加载完毕
                        if (listener != null) {
                            listener.onLoadSuccess(position);
                        }
                        return false;
                    }
                }).into(backgroundView);
    }

    /**
     * 设置状态回调监听器
     *
     */
    public void setImageFragmentListener(ImageFragmentListener listener) {
        // May be called at any time, including with null; every callback checks the listener
        // before use.
        this.listener = listener;
    }

    /**
     * 预加载
     */
    public void preloadBackground() {
        // An out-of-range position does nothing and triggers no callback.
        if (backgroundUrls == null || position < 0 || position >= backgroundUrls.size()) {
            return;
        }

        // Unlike the page loads, this request fills no view; the bitmap is only passed on for
        // saving.
        Glide.with(App.appContext).asBitmap().load(WallpaperUrlUtil.getOriginalUrl(backgroundUrls.get(position)))
                .placeholder(R.drawable.img_lock_big_default_bg)
                .error(R.drawable.img_lock_big_default_bg)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // saveBitmap runs on TaskExecutor, off the thread that delivers the Glide
                        // target callbacks.
                        TaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                LockWallpaperUtil.saveBitmap(resource);
                            }
                        });

                        // Success is reported as soon as the save is scheduled, not after it
                        // finishes.
                        if (listener != null) {
                            listener.onPreloadSuccess(position);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onPreloadFailed(position);
                        }
                    }
                });
    }

    /**
     * 返回该页面的原图加载状态：0仍在加载、1加载成功、2加载失败
     *
     */
    public int getLoadImageState() {
        // A page that never started a load, such as one without data, keeps returning 0.
        return loadImageState;
    }

    /**
     * 返回当前壁纸的url
     *
     */
    public String getLockScreenBgUrl() {
        // 若没数据，return
        if (backgroundUrls == null || position < 0 || position >= backgroundUrls.size()) {
            return "";
        }
        // Converts the entry at this position itself, even on promoter and no-more pages whose
        // visible image comes from position - 1.
        return WallpaperUrlUtil.getOriginalUrl(backgroundUrls.get(position));
    }

    /**
     * 返回是否广告被隐藏
     */
    public boolean isAdHidden() {
        return adHidden;
    }

    public boolean isPromoterShown() {
        return promoterShown;
    }

    public boolean isNoMoreWallpaper() {
        return noMoreWallpaper;
    }


    /**
     * 状态回调接口
     *
     */
    public interface ImageFragmentListener {
        /**
         * Called for taps on normal wallpaper pages, meaning neither promoter nor no-more pages.
         */
        void onDefaultClick();
        /**
         * 加载开始
         */
        void onLoadStarted(final int position);

        /**
         * 原图加载成功
         */
        void onLoadSuccess(final int position);

        /**
         * 原图加载失败
         */
        void onLoadFailed(final int position);

        /**
         * 预加载原图成功
         */
        void onPreloadSuccess(final int position);

        /**
         * 预加载原图失败
         */
        void onPreloadFailed(final int position);

        /**
         * 点击了宣传图片
         */
        void onPromoterClick();

        /**
         * 点击了无更多壁纸
         */
        void onNoMoreClick();
    }

}
