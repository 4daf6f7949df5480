/*
 * Full-screen viewer for a single image, passed as a URL, file path or asset name. It also offers
 * like, share and save-to-gallery for the daily VOD or DOD entry tied to a date. onCreate reads
 * the intent extras, starts the download through loadCallback, and presets the like animation from
 * the stored favorite state. Like and share update VodManager or DodManager, or
 * ImmersiveVodInteractionStore in immersive VOD mode, then upload stats and post bus events.
 * imageUri, set once the download lands, is preferred by both share and save.
 */
package com.selravel.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.achievement.FaithAchievementManager;
import app.binding.ShowLargeImageBinding;
import app.dalneza.DalneZa;
import app.image.DownloadListener;
import app.image.ImageDownloader;
import app.image.ProgressInterceptors;
import app.reading.bean.VodItemHolderO;
import app.remind.ImageUrlFactory;
import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.rxobserver.EmptyObserver;
import app.rxutil.RxTransformers;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.minovex.library.base.AndroidUtil;
import com.minovex.library.base.MainThread;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.vodmanage.DailyInfo;
import com.selravel.bean.vodmanage.DodManager;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.newhome.vodstate.ImmersiveVodInteractionStore;
import detail.type.DetailTypes;
import login2.EmptyEventE;
import eventbus.core.EventBusHelper;
import sync.VodTypeHelper;
import theme2.ThemeHelper;

import java.io.File;
import java.util.Locale;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 显示大图，以及处理喜欢、分享和保存图片操作
 */
public class ShowLargeImageActivity extends BaseActivity{

    /**
     * Set only for URL-type images and otherwise stays "". It serves as the save fallback and as
     * the key for unregistering the progress listener.
     */
    private String imageUrl = "";
    private String fromWhere;
    private boolean isNight;
    private boolean immersiveVod;
    private String locateId;
    /**
     * Null until onDownloaded runs, so share and save before then get a null URI.
     */
    private Uri imageUri;

    private ShowLargeImageBinding binding;

    /**
     * The progress steps are posted to the main handler, which lets them run from a download
     * thread. onDownloaded sets the views directly.
     */
    DownloadListener loadCallback = new DownloadListener() {

        private void showProgress() {
            binding.imageProcessPie.setVisibility(View.VISIBLE);
        }

        private void updateProgress(int progress) {
            binding.imageProcessPie.setProgress(progress);
            // Shows the percentage with a literal percent sign; for example, 42 becomes "42%".
            binding.imageProcessPie.setText(String.format(Locale.getDefault(),
                    "%d%%", progress));
        }

        private void hideProgress() {
            binding.imageProcessPie.setVisibility(View.GONE);
        }

        @Override
        public void onStart() {
            MainThread.getMainHandler().post(this::showProgress);

        }

        @Override
        public void onProgress(int percent) {
            MainThread.getMainHandler().post(() -> updateProgress(percent));
        }

        @Override
        public void onDownloaded(File downloadedFile) {
            // The local file's URI becomes the source for both later sharing and saving.
            imageUri = AndroidUtil.fileToUri(downloadedFile);
            binding.showImage.setImageURI(imageUri);
            binding.imageProcessPie.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            MainThread.getMainHandler().post(this::hideProgress);
        }

    };

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static void start(Context c,int imageType,String imagePathOrUrl
            ,String fromWhere,String date,String shareDate,
                             String locateId,boolean isNight, boolean immersiveVod) {
        Intent intent = new Intent(c,ShowLargeImageActivity.class);
        intent.putExtra("image_type", imageType);
        intent.putExtra("image_uri", imagePathOrUrl);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("date", date);
        intent.putExtra("shareDate", shareDate);
        intent.putExtra("isnight", isNight);
        intent.putExtra("locate_id", locateId);
        intent.putExtra("immersive_vod", immersiveVod);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShowLargeImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());

        // 关闭界面点击
        binding.backButton.setOnClickListener(this::onCloseClick);
        isNight = getIntent().getBooleanExtra("isnight", false);
        immersiveVod = getIntent().getBooleanExtra("immersive_vod", false);
        locateId = getIntent().getStringExtra("locate_id");

        // Any tap on the photo closes the viewer.
        binding.showImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            // PhotoView 1.2.4, the version in use, has no outside-tap callback; kept for 1.3+.
            public void onOutsidePhotoTap() {
                ShowLargeImageActivity.this.finish();
            }

            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                ShowLargeImageActivity.this.finish();
            }

        });

        // 图片来源类型
        int imageType = getIntent().getIntExtra("image_type", 0);
        // 图片对应的地址或者路径
        String imagePathOrUrl = getIntent().getStringExtra("image_uri");
        fromWhere = getIntent().getStringExtra("fromWhere");
        // 根据类型对图片进行加载
        switch (imageType) {
            case 0:
                imageUrl = imagePathOrUrl;
                loadImage(AndroidUtil.stringToUri(imageUrl));
                break;
            case 1:
                loadImage(AndroidUtil.pathToUri(imagePathOrUrl));
                break;
            case 2:
                loadImage(AndroidUtil.assetUri(imagePathOrUrl));
                break;
        }
        String dateStr = getIntent().getStringExtra("date");
        // Favorite state is preset only when a date was passed. For a source that is neither VOD
        // nor DOD the heart stays empty.
        if(!TextUtils.isEmpty(dateStr)){
            if (DetailTypes.isVodDetail(fromWhere)) {
                boolean isFavorite = VodManager.getInstance().isFavorite(dateStr,
                        isNight, locateId);
                // In immersive mode the liked flag from the interaction store's snapshot replaces
                // VodManager's answer, as long as the VOD info loads.
                if (immersiveVod) {
                    VodInfo vodInfo = VodManager.getInstance().loadVodInfo(this, dateStr, isNight);
                    if (vodInfo != null) {
                        isFavorite =
                                ImmersiveVodInteractionStore.INSTANCE.getOrCreateSnapshot(vodInfo).getLiked();
                    }
                }
                if (isFavorite) {
                    binding.likeAnimation.setProgress(1.0F);
                }
            } else if(DetailTypes.isDodDetail(fromWhere)){
                boolean isFavorite = DodManager.getInstance().isFavourite(dateStr);
                if (isFavorite) {
                    binding.likeAnimation.setProgress(1.0F);
                }
            }
        }

        // 设置点赞、分享、保存点击事件
        binding.likeLayout.setOnClickListener(v -> onLikeClick(dateStr, v));
        binding.shareLayout.setOnClickListener(v -> onShareClick(dateStr, v));
        // The save button's clicks come through an RxView stream, which emits Void.
        RxView.clicks(binding.downloadLayout).subscribe(unused -> onSaveClick(unused));

        // All three action buttons get the same themed border color, with a width taken from the
        // qb_px_1 dimension.
        int idesalcolor = ThemeHelper.getInstance().getColor(AttrIds.dailyImagePreviewBorder);
        int width = (int) getResources().getDimension(DimenRes2.qb_px_1);
        ThemeHelper.getInstance().setBackgroundStroke(binding.likeLayout, width, idesalcolor);
        ThemeHelper.getInstance().setBackgroundStroke(binding.shareLayout, width, idesalcolor);
        ThemeHelper.getInstance().setBackgroundStroke(binding.downloadLayout, width, idesalcolor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keyed by imageUrl, which holds the URL only for type 0 images.
        ProgressInterceptors.unregisterProgressListener(imageUrl);
    }



    private void loadImage(Uri imageUri){
        // A scheme starting with "http" covers both http and https; those go through
        // ImageUrlFactory as a model. File and asset URIs are loaded directly.
        if(imageUri.getScheme().startsWith("http")){
            ImageDownloader.create(getApplicationContext())
                    .downloadModel(ImageUrlFactory.create(imageUri.toString()), loadCallback);
        } else {
            ImageDownloader.create(getApplicationContext())
                    .downloadUri(imageUri,loadCallback);

        }
    }

    private void onSaveClick(Void unused) {
        // The cast lets the conditional mix a Uri and a String. Until the download finishes, it
        // falls back to imageUrl.
        Glide.with(App.appContext).asBitmap().load(imageUri != null ? (Object) imageUri : imageUrl)
                .into(new SaveToGalleryTarget(this));
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * 点赞或取消点赞当前图片对应的内容
     * @param dateStr 内容对应的日期
     */
    private void onLikeClick(String dateStr, View v){
        // For a VOD, the entry is loaded for the date and night flag. If it is missing, nothing
        // changes and no event is posted.
        if (DetailTypes.isVodDetail(fromWhere)) {
            VodInfo info = VodManager.getInstance().loadVodInfo(this,
                    dateStr, isNight);
            if (info == null) {
                return;
            }
            if (immersiveVod) {
                // The store snapshot is obtained before info.iLiked is read in immersive mode.
                ImmersiveVodInteractionStore.INSTANCE.getOrCreateSnapshot(info);
            }
            boolean isFavorite = immersiveVod ? info.iLiked
                    : VodManager.getInstance().isFavorite(dateStr, isNight,
                            info.locateId);
            // Unlike path: the favorite is removed first, then the like is cleared either in the
            // store or on the entry, and the heart is reset to empty.
            if (isFavorite) {
                VodManager.getInstance().unFavoriteVod(dateStr, isNight,
                        info.locateId);
                if (immersiveVod) {
                    ImmersiveVodInteractionStore.INSTANCE.updateLiked(info, false);
                } else {
                    info.like(false, false);
                }
                binding.likeAnimation.cancelAnimation();
                binding.likeAnimation.setProgress(0.0F);
            } else {
                // Like path: the achievement is recorded before the favorite is stored. Only
                // non-immersive mode uploads a daily record on the IO scheduler.
                FaithAchievementManager.onKjvFavoriteAdded(this,
                        info.toKjvFavoriteBean());
                VodManager.getInstance().favoriteVod(dateStr, isNight,
                        info.locateId);
                binding.likeAnimation.playAnimation();
                if (immersiveVod) {
                    ImmersiveVodInteractionStore.INSTANCE.updateLiked(info, true);
                } else {
                    DalneZa.INSTANCE.uploadDailyRecord(dateStr, VodTypeHelper.INSTANCE.vodTypeFromNight(isNight)).compose(RxTransformers.getIoTransformer()).subscribe(new EmptyObserver<>());
                    info.like(true, false);
                }
            }
        } else if(DetailTypes.isDodDetail(fromWhere)) {
            // DOD likes use DodManager only. Unliking works even if the entry can't be loaded,
            // while liking plays the animation but records nothing without an entry.
            boolean isFavorite = DodManager.getInstance().isFavourite(dateStr);
            if (isFavorite) {
                DodManager.getInstance().removeFavourite(dateStr);
                DailyInfo info = DodManager.getInstance().getDod(this, dateStr);
                if (info != null) {
                    info.like(false, false);
                }
                binding.likeAnimation.cancelAnimation();
                binding.likeAnimation.setProgress(0.0F);
            } else {
                binding.likeAnimation.playAnimation();
                DodInfo info = DodManager.getInstance()
                        .getDod(this, dateStr);
                if (info != null) {
                    FaithAchievementManager.onKjvFavoriteAdded(this,
                            info.toKjvFavoriteBean());
                    DodManager.getInstance().addFavourite(dateStr, info.locateId);
                    DalneZa.INSTANCE.uploadDailyRecord(info.date,"DOD").compose(RxTransformers.getIoTransformer()).subscribe(new EmptyObserver<>());
                    info.like(true, false);
                }
            }
        }
        // Posted after every like toggle except a VOD whose info failed to load, which returns
        // early above.
        EventBusHelper.post(new EmptyEventE());

    }

    /**
     * For VOD, immersive mode records the share in the store, while other modes upload a share
     * stat and post the entry. Both then share imageUri, which may still be null.
     */
    private void onShareClick(String dateStr, View v){
        if (DetailTypes.isVodDetail(fromWhere)) {
            VodInfo info = VodManager.getInstance().loadVodInfo(this,
                    dateStr, isNight);
            if (info != null && immersiveVod) {
                ImmersiveVodInteractionStore store = ImmersiveVodInteractionStore.INSTANCE;
                store.getOrCreateSnapshot(info);
                store.recordShare(info);
            } else if (info != null) {
                DalneZa.INSTANCE.uploadDailyStat(dateStr, VodTypeHelper.INSTANCE.vodTypeFromNight(isNight)).compose(
                        RxTransformers.getIoTransformer()).subscribe(new EmptyObserver<>());
                EventBusHelper.post(new VodItemHolderO(info));
            }
            if(info != null){
                VodManager.getInstance().shareUri(this, info,
                        fromWhere, imageUri);
                // The return skips the EmptyEventE below, so only DOD shares and VOD entries that
                // failed to load post it.
                return;
            }

        } else if(DetailTypes.isDodDetail(fromWhere)) {
            DodInfo info = DodManager.getInstance().getDod(this,
                    dateStr);
            if (info != null) {
                // The share count is bumped locally before the stat upload and the share itself.
                info.shareCount++;
                DalneZa.INSTANCE.uploadDailyStat(info.date, "DOD").compose(
                        RxTransformers.getIoTransformer()).subscribe(new EmptyObserver<>());
                DodManager.getInstance().shareDodImage(this, info,
                        fromWhere, imageUri);
            }
        }
        EventBusHelper.post(new EmptyEventE());
    }


}
