/*
 * Shows a guide dialog that cannot be cancelled and features today's entry from VodManager. Glide
 * loads the entry's image into a square container, and the verse and reference text appear only if
 * the load fails. Tapping the image or the read-more button logs events, opens the detail screen
 * for that entry's date and closes the dialog; skip just closes it. The read-more button pulses in
 * a loop started in onCreateDialog and cancelled in onDestroy. If today has no entry, the dialog
 * is dismissed right after it is created.
 */
package com.selravel.home.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.minovex.common.analyze.Analyze;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.DevicesUtil;
import com.selravel.base.App;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.VodManager;

public class GuideVodFragment extends BaseDialogFragment {
    private RelativeLayout mImgContainer;
    private ImageView mVerseImg;
    private ProgressBar mLoading;
    private TextView mVerseText;
    private TextView mReference;
    /**
     * Today's entry; when it is null the dialog closes at once, and the click handler reads its
     * date and night flag.
     */
    private VodInfo mVodInfo;
    private ImageView imgv_guide_desc;
    private TextView txtv_skip;
    private View linel_read_more_d;
    private AnimatorSet animatorSet;
    private boolean isHasAnim=false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), kjv.bible.kingjamesbible.R.style.common_fragment_dialog);
        dialog.setContentView(kjv.bible.kingjamesbible.R.layout.fragment_guide_vod);
        dialog.setCancelable(false);
        mImgContainer = dialog.findViewById(yuku.alkitab.debug.R.id.imgContainer);
        mVerseImg = dialog.findViewById(yuku.alkitab.debug.R.id.verseImg);
        mLoading = dialog.findViewById(yuku.alkitab.debug.R.id.loadingIndicator);
        mVerseText = dialog.findViewById(yuku.alkitab.debug.R.id.verseText);
        mReference = dialog.findViewById(yuku.alkitab.debug.R.id.reference);
        linel_read_more_d= dialog.findViewById(yuku.alkitab.debug.R.id.linel_read_more_d);
        // Looked up by today's date string, so the dialog always reflects the current day's entry.
        mVodInfo = VodManager.getInstance().getVod(getContext(), DateUtil.getTodayString());
        // Starts in a loading state with both text views hidden; the Glide listener below decides
        // whether the text or the image stays visible.
        mLoading.setVisibility(View.VISIBLE);
        mVerseText.setVisibility(View.GONE);
        mReference.setVisibility(View.GONE);
        // Returning early on a null entry skips the image load and the listeners, all of which
        // read mVodInfo.
        try {
            if (mVodInfo == null) {
                dismissAllowingStateLoss();
                return dialog;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DATA caching stores the source bytes on disk; the placeholder shows while loading and
        // the error drawable shows on failure.
        Glide.with(App.mContext)
                .load(VodManager.getInstance().getImgResourceUrl(mVodInfo.image))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(yuku.alkitab.debug.R.drawable.bg_default_verse_image)
                .placeholder(yuku.alkitab.debug.R.drawable.pod_loading_bg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the verse and the reference, prefixed with "-- ", are shown;
                        // returning false lets Glide still apply the error drawable to the target.
                        if (mLoading != null)
                            mLoading.setVisibility(View.GONE);
                        if (mVerseText == null || mVodInfo == null || mReference == null)
                            return false;
                        mVerseText.setText(mVodInfo.verse);
                        mVerseText.setVisibility(View.VISIBLE);
                        mReference.setText("-- " + mVodInfo.reference);
                        mReference.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (mLoading != null) {
                            mLoading.setVisibility(View.GONE);
                        }
                        if (mVerseText == null || mReference == null) {
                            return false;
                        }
                        // A successful load hides the text again, and returning false lets Glide
                        // put the drawable into mVerseImg.
                        mVerseText.setVisibility(View.GONE);
                        mReference.setVisibility(View.GONE);
                        return false;
                    }
                })
                .centerCrop()
                .into(mVerseImg);
        // The image and read-more taps share doVerseClick but each logs its own event after it, so
        // every tap records three events.
        mVerseImg.setOnClickListener(v -> {
            doVerseClick();
            Analyze.trackUINew("home_vod_image");
        });
        linel_read_more_d.setOnClickListener(v -> {
            doVerseClick();
            Analyze.trackUINew("home_vod_btn");
        });
        txtv_skip = dialog.findViewById(yuku.alkitab.debug.R.id.txtv_skip);
        txtv_skip.setOnClickListener(v -> {
            Analyze.trackUINew("guide_vod_skip");
            dismissAllowingStateLoss();
        });
        ViewGroup.LayoutParams params = mImgContainer.getLayoutParams();
        // The container is square: screen width minus two margin_10_dp dimensions, for example
        // 1080 - 2*30 = 1020 px on each side.
        params.width = (int) (DevicesUtil.getScreenWidth(getContext()) - 2 * App.mContext.getResources().getDimension(kjv.bible.kingjamesbible.R.dimen.margin_10_dp));
        params.height = params.width;
        mImgContainer.setLayoutParams(params);

        imgv_guide_desc = dialog.findViewById(yuku.alkitab.debug.R.id.imgv_guide_desc);
        ViewGroup.LayoutParams params1 = imgv_guide_desc.getLayoutParams();
        // This image is five margin dimensions narrower than the container, yet its height takes
        // the container width at 604:189; with 1020 and 30 px that gives 870 wide and 1020*189/604
        // = 319 high.
        params1.width = (int) (params.width - 5 * App.mContext.getResources().getDimension(kjv.bible.kingjamesbible.R.dimen.margin_10_dp));
        params1.height = params.width * 189 / 604;
        imgv_guide_desc.setLayoutParams(params1);
        startAnim();
        Analyze.trackUINew("guide_vod_show");
        return dialog;
    }

    private void startAnim() {
        if(isHasAnim){
            return;
        }
        isHasAnim=true;
        animatorSet=new AnimatorSet();
        // Pulses the read-more button from 1.0 to 1.2 and back every second with no end, which is
        // why onDestroy cancels the set.
        ObjectAnimator scaleX=ObjectAnimator.ofFloat(linel_read_more_d,View.SCALE_X,1.0f,1.2f);
        scaleX.setDuration(1000);//缩放动画,动画时间1秒
        scaleX.setRepeatCount(ValueAnimator.INFINITE);//无限播放
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.start();

        ObjectAnimator scaleY=ObjectAnimator.ofFloat(linel_read_more_d,View.SCALE_Y,1.0f,1.2f);
        scaleY.setDuration(1000);//缩放动画,动画时间1秒
        scaleY.setRepeatCount(ValueAnimator.INFINITE);//无限播放
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setInterpolator(new LinearInterpolator());
        scaleY.start();

        animatorSet.playTogether(scaleX,scaleY);// 两个动画同时开始
        animatorSet.start();
    }

    private void doVerseClick() {
        Analyze.trackUINew("home_vod");
        Analyze.trackUINew("guide_vod_enter");
        // Opens the detail screen by the entry's full date and night flag, tagged as coming from
        // the home card; execution reaches the click setup only when mVodInfo is non-null.
        DetailActivity.startVodDetailByDateFull(getContext(), mVodInfo.getFullDate(), mVodInfo.isNight, null, DetailEntry.HOME_CARD, "from_home_vod");
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearAnimation does not stop ObjectAnimators, so the set is cancelled as well.
        linel_read_more_d.clearAnimation();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
