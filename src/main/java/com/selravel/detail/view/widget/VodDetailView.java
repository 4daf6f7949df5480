/*
 * Shows one daily devotional entry: a square image, the verse, thoughts and prayer texts, like and
 * share counts, and an amen button that records that the user prayed. The constructors inflate and
 * look up every child view once through initViews, and bind then fills them for one entry and a
 * day or night mode. bind also may start a network fetch for counts and a Glide image load. Attach
 * and detach start and stop the cloud animation, cancel that fetch and register the view with the
 * event bus. A RefreshEvent re-renders the counts, and a GuideAnimEvent plays the pointing-hand
 * animation.
 */
package com.selravel.detail.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.amen.AmenInfoBiz;
import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.DensityUtil;
import com.minovex.library.base.DisplayUtil;
import com.minovex.library.base.HtmlUtil;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.TypefaceUtil;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.rx.RxSchedulers;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.activity.MainActivity;
import com.selravel.activity.ShowLargeImageActivity;
import com.selravel.base.App;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriHelper;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.detail.text.select.OnSelectListener;
import com.selravel.detail.text.select.SelectableTextHelper;
import amen.AmenStore;
import com.selravel.event.EventBusManager;
import com.selravel.event.PrayerCheckedEvent;
import com.selravel.event.PrayerDoneEvent;
import com.selravel.event.model.GuideAnimEvent;
import app.reading.bean.ReadBookEntry;
import login2.RefreshEvent;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.AutoModeManager;
import com.selravel.manager.VodManager;
import com.selravel.network.ApiClient;
import com.selravel.utils.ToastUtils;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import java.text.ParseException;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kjv.bible.kingjamesbible.R;
import rx.Subscription;

/**
 * vod DetailView
 */
public class VodDetailView extends FrameLayout {
	/**
	 * The entry from the last bind; null until then, so the click handlers and updateCounts only
	 * do real work after bind has run.
	 */
	private VodInfo vodInfo;
	private ImageView galvoRia;
	private LinearLayout vodContainer;
	private ImageView likeImage, shareImage, prayerImage, cloudImage, flagImage;
	private TextView likeText, shareText, amenText;
	private RelativeLayout amenContainer, flagContainer;
	private TextView detailTitle, detailContent, prayerTitle, prayerContent, prayerCopyright, verseTitle, verseContent, verseText, referenceText, reference2Text;
	/**
	 * The pending count fetch started by bind; it is cancelled when bind runs again and on detach,
	 * so a late reply cannot change a view that is gone or showing another entry.
	 */
	private Subscription loadSubscription;
	/**
	 * Non-null only while updateTitle shows the night banner; cancelled on detach and restarted on
	 * attach if it is not running.
	 */
	private ObjectAnimator cloudAnimator;
	private LottieAnimationView animationView, guideAnimation;
	/**
	 * Copied from bind so the Bible-jump click can tag its analytics event with day or night.
	 */
	private boolean isNight;

	public VodDetailView(Context context) {
		super(context);
		initViews();
	}

	public VodDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public VodDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The view is not registered for RefreshEvents while detached, so counts are re-applied
		// here in case they changed meanwhile.
		updateCounts(vodInfo);
		if (cloudAnimator != null && !cloudAnimator.isStarted()) cloudAnimator.start();

		// Guarded so that a second attach does not register the same subscriber twice.
		if (!EventBusManager.getDefault().isRegistered(this)) EventBusManager.getDefault().register(this);

	}

	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (loadSubscription != null && !loadSubscription.isUnsubscribed()) loadSubscription.unsubscribe();
		if (cloudAnimator != null) cloudAnimator.cancel();

		// Unregistering stops updateCount and showAnim from touching the view after it leaves the
		// window.
		if (EventBusManager.getDefault().isRegistered(this)) EventBusManager.getDefault().unregister(this);
	}

	private void initViews() {
		// Clearing first keeps exactly one inflated child if this runs again.
		removeAllViews();
		View view = LayoutInflater.from(getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_vod_detail, this, false);
		addView(view);

		// The image area is forced to a square as wide as the screen, e.g. 1080 by 1080 px on a
		// 1080 px wide screen.
		RelativeLayout imgContainer = (RelativeLayout) ViewUtils2.findView(view, kjv.bible.kingjamesbible.R.id.imgContainer);
		ViewGroup.LayoutParams imgLayoutParams = imgContainer.getLayoutParams();
		imgLayoutParams.width = DisplayUtil.getScreenWidth(getContext());
		imgLayoutParams.height = DisplayUtil.getScreenWidth(getContext());
		imgContainer.setLayoutParams(imgLayoutParams);

		// vod flag of night
		flagContainer = (RelativeLayout) ViewUtils2.findView(view, R.id.rl_flag);
		cloudImage = (ImageView) ViewUtils2.findView(view, R.id.iv_yun);
		flagImage = (ImageView) ViewUtils2.findView(view, R.id.iv_flag);

		vodContainer = (LinearLayout) ViewUtils2.findView(view, R.id.ll_vod_container);

		guideAnimation = (LottieAnimationView) ViewUtils2.findView(view, R.id.vod_guide_hand);

		prayerImage = (ImageView) ViewUtils2.findView(view, R.id.iv_prayer);
		amenContainer = (RelativeLayout) ViewUtils2.findView(view, R.id.rl_amen);

		galvoRia = (ImageView) ViewUtils2.findView(view, R.id.verseImg);

		likeImage = (ImageView) ViewUtils2.findView(view, R.id.likeImg);
		likeText = (TextView) ViewUtils2.findView(view, R.id.likeTv);

		shareImage = (ImageView) ViewUtils2.findView(view, R.id.shareImg);
		shareText = (TextView) ViewUtils2.findView(view, R.id.shareTv);

		detailTitle = (TextView) ViewUtils2.findView(view, R.id.detailTitle);
		detailTitle.setTypeface(TypefaceUtil.getTitleTypeface());
		detailContent = (TextView) ViewUtils2.findView(view, R.id.detailContent);
		detailContent.setTypeface(FontUtils.getContentTypeface());
		prayerTitle = (TextView) ViewUtils2.findView(view, R.id.prayerTitle);
		prayerTitle.setTypeface(TypefaceUtil.getTitleTypeface());
		prayerContent = (TextView) ViewUtils2.findView(view, R.id.prayerContent);
		prayerContent.setTypeface(FontUtils.getContentTypeface());
		prayerCopyright = (TextView) ViewUtils2.findView(view, R.id.prayerCopyRight);
		verseTitle = (TextView) ViewUtils2.findView(view, R.id.verseTitle);
		verseTitle.setTypeface(TypefaceUtil.getTitleTypeface());
		verseContent = (TextView) ViewUtils2.findView(view, R.id.verseContent);
		verseContent.setTypeface(FontUtils.getContentTypeface());
		verseText = (TextView) ViewUtils2.findView(view, R.id.verseText);
		referenceText = (TextView) ViewUtils2.findView(view, R.id.reference);
		reference2Text = (TextView) ViewUtils2.findView(view, R.id.reference2);

		amenText = (TextView) ViewUtils2.findView(view, R.id.tv_amen);

		// This lookup goes through the view itself; it finds the button because the inflated
		// layout was already added above.
		findViewById(R.id.rl_go_bible).setOnClickListener(v -> onGoBibleClick(v));

		animationView = (LottieAnimationView) ViewUtils2.findView(view, R.id.animation_view);
	}

	/**
	 * jump to MainActivity from DetailActivity by this ari
	 */
	private void onGoBibleClick(View v) {
		if (isNight) {
			Analytics.logEvent("vod_verse_click", "when", "night");
		} else {
			Analytics.logEvent("vod_verse_click", "when", "day");
		}

		// Does nothing unless an entry is bound and the view is hosted by DetailActivity, whose
		// finishOnJump flag is read below.
		if (vodInfo != null && getContext() instanceof DetailActivity) {
			// The entry's ari string is parsed into one int, which AriHelper splits into book,
			// chapter and verse for the ReadBook and which is also passed to MainActivity as the
			// "ari" extra.
			int ari = AriHelper.parseAri(vodInfo.ari);
			ReadBook readBook = new ReadBook(AriHelper.getBookId(ari), AriHelper.getChapter(ari), AriHelper.getVerse(ari));
			readBook.setBookName(S.activeVersion.getBook(AriHelper.getBookId(ari)).shortName);
			// The reading position is posted on the bus before MainActivity is started.
			EventBusManager.postEvent(new ReadBookEntry(readBook, ""));

			Intent intent = new Intent(getContext(), MainActivity.class);
			intent.putExtra("ari", ari);
			getContext().startActivity(intent);

			DetailActivity detailActivity = ((DetailActivity) getContext());
			// The flag is cleared before finishing, so the detail screen closes itself only on the
			// first jump.
			if (detailActivity.finishOnJump) {
				detailActivity.finishOnJump = false;
				detailActivity.finish();
			}
		}
	}

	public void bind(Activity activity, VodInfo info, String fullDate, boolean night) {
		// A null entry leaves the view exactly as it was.
		if (info == null) return;
		isNight = night;
		if (vodContainer != null) {
			if (night) {
				vodContainer.setBackgroundColor(Color.parseColor("#E1E2EA"));
			} else {
				vodContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
		}
		Analytics.trackEvent("detail_vod_thoughts_show");

		// Stored before updateTitle, which reads vodInfo.
		this.vodInfo = info;
		// The text overlay on the image starts hidden and is only filled and shown if the remote
		// image fails to load.
		reference2Text.setVisibility(View.VISIBLE);
		verseText.setVisibility(GONE);
		referenceText.setVisibility(GONE);
		galvoRia.setOnClickListener(v -> {
			onImageClick(night, v);
		});

		updateTitle(night);

		reference2Text.setText("-- " + this.vodInfo.reference);

		detailTitle.setText(getContext().getString(R.string.thoughts));
		// thoughts and prayer must be non-null. Double breaks become a single <br> before the HTML is
		// parsed.
		detailContent.setText(HtmlUtil.fromHtml(this.vodInfo.inspiration.replace("<br><br>", "<br>")));

		prayerTitle.setText(getContext().getString(R.string.prayer));
		prayerTitle.setVisibility(View.VISIBLE);
		prayerContent.setText(HtmlUtil.fromHtml(this.vodInfo.prayer.replace("<br><br>", "<br>")));
		prayerContent.setVisibility(View.VISIBLE);

		prayerCopyright.setVisibility(View.VISIBLE);
		prayerCopyright.setText(String.format(getResources().getString(R.string.vod_copyright), DateUtils.formatNow("yyyy")));
		if (verseContent != null) {
			// The three selectable-text helpers are set up with the same colours and cursor size;
			// only the analytics label differs: "verse", "ins" or "pray".
			new SelectableTextHelper
				.Builder(verseContent)
				.setSelectedColor(Color.parseColor("#afe1f4"))
				.setCursorSize(20f)
				.setCursorHandleColor(Color.parseColor("#0d7aff"))
				.build()
				.setSelectListener(new OnSelectListener() {
					@Override
					public void onTextSelected(CharSequence selectedStr) {
						Analytics.logEvent("vod_copy", "copy", "verse");
					}

					@Override
					public void onTextCopied(CharSequence selectedStr) {
						ToastUtils.show(R.string.content_copied);
						Analytics.logEvent("vod_copy_succeed", "copy", "verse");
					}
				});
		}

		if (detailContent != null) {
			new SelectableTextHelper
				.Builder(detailContent)
				.setSelectedColor(Color.parseColor("#afe1f4"))
				.setCursorSize(20f)
				.setCursorHandleColor(Color.parseColor("#0d7aff"))
				.build()
				.setSelectListener(new OnSelectListener() {
					@Override
					public void onTextSelected(CharSequence selectedStr) {
						Analytics.logEvent("vod_copy", "copy", "ins");
					}

					@Override
					public void onTextCopied(CharSequence selectedStr) {
						ToastUtils.show(R.string.content_copied);
						Analytics.logEvent("vod_copy_succeed", "copy", "ins");
					}
				});
		}

		if (prayerContent != null) {
			new SelectableTextHelper
				.Builder(prayerContent)
				.setSelectedColor(Color.parseColor("#afe1f4"))
				.setCursorSize(20f)
				.setCursorHandleColor(Color.parseColor("#0d7aff"))
				.build()
				.setSelectListener(new OnSelectListener() {
					@Override
					public void onTextSelected(CharSequence selectedStr) {
						Analytics.logEvent("vod_copy", "copy", "pray");
					}

					@Override
					public void onTextCopied(CharSequence selectedStr) {
						ToastUtils.show(R.string.content_copied);
						Analytics.logEvent("vod_copy_succeed", "copy", "pray");
					}
				});
		}

		// Counts as prayed if an amen is stored for this date under the type for the current mode,
		// or if VodManager already marks the date as checked.
		boolean isPrayed = AmenInfoBiz.hasAmenOnDateForType(vodInfo.date, night ? "vod_night_amen" : "vod_morning_amen") || VodManager.getInstance().isCheckedPrayer(vodInfo.date);
		if (isPrayed) {
			amenContainer.setBackgroundResource(R.drawable.vod_amen_prayed);
			amenText.setTextColor(Color.parseColor("#FFFFFF"));
			prayerImage.setVisibility(View.GONE);
			// The number of stored amen dates picks the string: exactly 1 uses the singular
			// "x_day" string, and 0 or 2 and more use "x_days".
			int dayCount = AmenInfoBiz.getAmenDates().size();
			if (dayCount == 1) {
				amenText.setText(String.format(App.instance.getString(R.string.you_have_prayed_x_day), dayCount));
			} else {
				amenText.setText(String.format(App.instance.getString(R.string.you_have_prayed_x_days), dayCount));
			}
		} else {
			amenText.setText(R.string.amen);
			amenContainer.setBackgroundResource(R.drawable.vod_amen);
		}
		amenContainer.setVisibility(View.VISIBLE);
		prayerCopyright.setVisibility(View.GONE);
		amenContainer.setOnClickListener(v -> {
			onAmenClick(isPrayed, night, v);
		});

		updateCounts(vodInfo);

		// Counts are fetched at most once per entry, because a successful reply sets isLoadInfo.
		// Any earlier request is cancelled first, so only the latest one can write.
		if (!vodInfo.isLoadInfo) {
			if (loadSubscription != null && !loadSubscription.isUnsubscribed()) loadSubscription.unsubscribe();
			loadSubscription = ApiClient.getApi().getVodInfo(vodInfo.date, "en")
				.compose(RxSchedulers.applySchedulers()).subscribe(new ResponseSubscriber<BaseResponse<VodInfo>>() {

					@Override public void onSuccess(BaseResponse<VodInfo> response) {
						VodInfo info = response.getData();
						// Replies whose date differs from the bound entry's date are ignored. This
						// keeps a slow reply for an earlier entry from overwriting the counts of
						// the current one.
						if (info != null && vodInfo.date.equals(info.date)) {
							vodInfo.likeCount = info.likeCount;
							vodInfo.shareCount = info.shareCount;
							vodInfo.iLiked = info.iLiked;
							vodInfo.isLoadInfo = true;
							// The RefreshEvent reaches updateCount on every registered view, this
							// one included, which pushes the new counts into the text views.
							EventBusManager.getDefault().post(new RefreshEvent());
						}
					}

					@Override public void onFailure(Throwable e) {
						AppLogger.d(String.valueOf(e));
					}
				});
		}

		if (verseContent != null) {
			// The same saved font size, 20 by default, goes to all three texts;
			// TextView.setTextSize(float) reads it as sp.
			verseContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
		}
		detailContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
		prayerContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));

		boolean hasLocalImage = false;
		// A bundled image is used only when AutoModeManager allows it, the entry sets
		// useLocalImage, and daysBetween(start date, entry date) is 0 to 6. For example 3 uses the
		// bundled image, while 7 or a negative value loads the remote one. A ParseException leaves
		// this false, so the remote image is loaded.
		if (!AutoModeManager.canUseLocalImage()) {
			hasLocalImage = false;
		} else {
			try {
				int daysBetween = DateUtils.daysBetween(VodManager.getInstance().getStartDate(), info.getFullDate());
				if (daysBetween >= 0 && daysBetween < 7 && vodInfo.useLocalImage) {
					hasLocalImage = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		if (hasLocalImage) {
			// The entry's bundled drawable; 0 when it has none.
			int id = vodInfo.localImageResId;
			Glide.with(getContext().getApplicationContext()).load(id).centerCrop().listener(new RequestListener<Drawable>() {
				// On success the loading animation and the text overlay are hidden. Returning
				// false lets Glide put the drawable into the view itself.
				@Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					if (night) {
						Analytics.logEvent("vod_image_show_success", "when", "night");
					} else {
						Analytics.logEvent("vod_image_show_success", "when", "day");
					}

					if (animationView != null) {
						animationView.setVisibility(View.GONE);
						animationView.cancelAnimation();
					}
					if (verseText != null && referenceText != null) {
						verseText.setVisibility(View.GONE);
						referenceText.setVisibility(View.GONE);
					}
					return false;
				}

				@Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					return false;
				}
			}).into(galvoRia);
		} else {
			// The loading animation stays visible until one of the listener callbacks below hides
			// it.
			animationView.setVisibility(View.VISIBLE);

			// The placeholder is picked at random from two defaults. Failures show the error
			// drawable, and DiskCacheStrategy.DATA keeps the downloaded source data on disk.
			Glide.with(getContext().getApplicationContext())
				.load(VodManager.getInstance().getImgResourceUrl(info.image))
				.placeholder(new Random().nextBoolean() ? R.drawable.bg_vod_default_1 : R.drawable.bg_vod_default_2)
				.error(R.drawable.common_bg_vod_dod)
				.diskCacheStrategy(DiskCacheStrategy.DATA)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						if (animationView != null) {
							animationView.setVisibility(View.GONE);
							animationView.cancelAnimation();
						}
						if (verseText != null && referenceText != null) {
							verseText.setVisibility(View.GONE);
							referenceText.setVisibility(View.GONE);
						}
						return false;
					}

					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// image failed to load: show the verse as text instead
						if (animationView != null) {
							animationView.setVisibility(View.GONE);
							animationView.cancelAnimation();
						}
						if (verseText != null && vodInfo != null && referenceText != null) {
							verseText.setText(vodInfo.verse);
							verseText.setVisibility(View.VISIBLE);
							referenceText.setText(vodInfo.reference);
							referenceText.setVisibility(View.VISIBLE);
						}
						return false;
					}
				}).centerCrop().into(galvoRia);
		}
	}

	private void onImageClick(boolean night, View v) {
		Analytics.trackEvent("detail_vod_thoughts_image_click");

		// The image key defaults to the entry's full date. When an image path is set, the key is
		// that path without the "today_verse_image/" prefix, the ".jpg" suffix and "-pt"; for
		// example "today_verse_image/abc-pt.jpg" gives "abc".
		String fullDate = vodInfo.getFullDate();

		if (!StringUtil.isEmpty(vodInfo.image)) {
			fullDate = vodInfo.image.replace("today_verse_image/", "").replace(".jpg", "").replace("-pt", "");
			// When App.isLegacyImageYear() is true, every "2019" in the key becomes "2018".
			if (App.isLegacyImageYear()) {
				fullDate = fullDate.replace("2019", "2018");
			}
		}
		// The two calls differ only in the boolean that follows locateId, which carries the night
		// mode.
		if (night) {
			Analytics.logEvent("vod_image", "when", "night");
			ShowLargeImageActivity.start(getContext(), 0, getGalvoRiaUrl(), "vod", vodInfo.getFullDate(), fullDate, vodInfo.locateId, true, false);
		} else {
			Analytics.logEvent("vod_image", "when", "day");
			ShowLargeImageActivity.start(getContext(), 0, getGalvoRiaUrl(), "vod", vodInfo.getFullDate(), fullDate, vodInfo.locateId, false, false);
		}
	}

	/**
	 * isPrayed is the value captured when bind ran. Once the amen is saved here the listener passes
	 * true, until the view is bound again.
	 */
	private void onAmenClick(boolean isPrayed, boolean night, View v) {
		if (!isPrayed) {
			prayerImage.setVisibility(View.GONE);
			amenContainer.setBackgroundResource(R.drawable.vod_amen_prayed);
			amenText.setTextColor(Color.parseColor("#FFFFFF"));
			// The new amen is not saved yet when this count is read, so one is added. For example,
			// 0 stored dates shows 1 with "x_day", and 2 stored dates shows 3 with "x_days".
			int dayCount = AmenInfoBiz.getAmenDates().size();
			if (dayCount == 0) {
				amenText.setText(String.format(App.instance.getString(R.string.you_have_prayed_x_day), dayCount + 1));
			} else {
				amenText.setText(String.format(App.instance.getString(R.string.you_have_prayed_x_days), dayCount + 1));
			}
			// A running total of completed amens, kept in Prefs apart from the per-date records.
			int times = Prefs.getInt("key_complete_vod_dod_time", 0);
			Prefs.putInt("key_complete_vod_dod_time", times + 1);

			// The amen is saved under the type for the current mode before the events go out, so
			// subscribers reading AmenInfoBiz see the new record.
			AmenStore.saveAmen(vodInfo.date, night ? "vod_night_amen" : "vod_morning_amen", vodInfo.locateId);
			EventBusManager.getDefault().post(new RefreshEvent().setType(1));
			EventBusManager.getDefault().post(new PrayerDoneEvent());
			EventBusManager.postEvent(new PrayerCheckedEvent());
			amenContainer.setOnClickListener(view -> onAmenClick(true, night, view));

			if (night) {
				Analytics.logEvent("vod_checkbtn", "when", "night");
			} else {
				Analytics.logEvent("vod_checkbtn", "when", "day");
			}
		} else {
			// A repeated tap only shows a toast and logs an event; nothing is saved again.
			ToastUtils.showText(App.instance.getString(R.string.prayed_today));
			if (night) {
				Analytics.logEvent("vod_checkbtn_checked", "when", "night");
			} else {
				Analytics.logEvent("vod_checkbtn_checked", "when", "day");
			}
		}
	}

	private void updateTitle(boolean night) {
		if (vodInfo != null) {
			// Any animator from an earlier bind is stopped first, so rebinding never leaves two
			// animations moving the cloud.
			if (cloudAnimator != null) {
				cloudAnimator.cancel();
				cloudAnimator = null;
			}
			
			//用户选择夜色模式时，判断是否为今天还是以前
			if (DateUtils.getToday().equals(vodInfo.fullDate)) {// 今天
				if (night) {
					flagContainer.setVisibility(View.VISIBLE);//显示夜色模式条幅
					verseTitle.setText("Night Prayer");
					flagImage.setImageResource(R.drawable.ic_night);
					flagImage.setVisibility(View.VISIBLE);
					cloudImage.setVisibility(View.VISIBLE);
					// The cloud slides right by 5 dp and back over 2 seconds at constant speed,
					// forever; at density 3 that is 0 to 15 px and back.
					ObjectAnimator animator = ObjectAnimator.ofFloat(cloudImage, View.TRANSLATION_X,
						0f, DensityUtil.dpToPx(App.instance, 5), 0f);
					animator.setInterpolator(new LinearInterpolator());
					animator.setRepeatMode(ObjectAnimator.RESTART);
					animator.setRepeatCount(ObjectAnimator.INFINITE);
					animator.setDuration(2000L);
					animator.start();
					cloudAnimator = animator;
				} else {
					// Only the container is hidden; the flag and cloud images inside it keep
					// whatever visibility they had.
					flagContainer.setVisibility(View.GONE);//隐藏夜色模式条幅
					verseTitle.setText(getContext().getString(R.string.verse_of_today));
				}
			} else if (night) {//未来，最近的，还是老的
				flagContainer.setVisibility(View.VISIBLE);
				verseTitle.setText("Night Prayer");
				flagImage.setImageResource(R.drawable.ic_night);
				flagImage.setVisibility(View.VISIBLE);
				cloudImage.setVisibility(View.VISIBLE);
				ObjectAnimator animator = ObjectAnimator.ofFloat(cloudImage, View.TRANSLATION_X,
					0f, DensityUtil.dpToPx(App.instance, 5), 0f);
				animator.setInterpolator(new LinearInterpolator());
				animator.setRepeatMode(ObjectAnimator.RESTART);
				animator.setRepeatCount(ObjectAnimator.INFINITE);
				animator.setDuration(2000L);
				animator.start();
				cloudAnimator = animator;
			} else {
				flagContainer.setVisibility(View.GONE);
				verseTitle.setText(getContext().getString(R.string.summary_verse));
			}
			verseContent.setText(vodInfo.verse);
			verseTitle.setVisibility(View.VISIBLE);
			verseContent.setVisibility(View.VISIBLE);
		}
	}

	private void updateCounts(VodInfo info) {
		if (info == null) {
			return;
		}
		// A count below 1 is replaced by 1 if the user liked the date locally, otherwise by 0. So
		// a server count of 0 shows 1 after a local like, and a negative count shows 0.
		if (info.likeCount < 1) {
			if (VodManager.getInstance().isLiked(info.fullDate)) {
				info.likeCount = 1;
			} else {
				info.likeCount = 0;
			}
		}
		likeText.setText(String.valueOf(info.likeCount));
		shareText.setText(String.valueOf(info.shareCount));
		// Copies the result into the bound entry; when info is vodInfo itself, which holds for
		// every call here, this changes nothing.
		vodInfo.likeCount = info.likeCount;
		vodInfo.shareCount = info.shareCount;
		vodInfo.iLiked = info.iLiked;
	}

	private String getGalvoRiaUrl() {
		// An empty string when unbound; otherwise the same URL that bind's remote load uses.
		if (vodInfo == null) return "";
		return VodManager.getInstance().getImgResourceUrl(vodInfo.image);
	}

	private String getVerseText() {
		return vodInfo == null ? "" : vodInfo.verse;
	}

	private String getVerseChapter() {
		return vodInfo == null ? "" : "-- " + vodInfo.reference;
	}

	/**
	 * Runs for every RefreshEvent, including the ones posted by the count fetch and by
	 * onAmenClick, and re-renders the bound entry's counts.
	 */
	@Subscribe public void updateCount(RefreshEvent refreshEvent) {
		updateCounts(vodInfo);
	}

	/**
	 * Delivered on the main thread because it changes views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showAnim(GuideAnimEvent guideAnimEvent) {
		if(guideAnimation!=null){
			guideAnimation.setVisibility(View.VISIBLE);
			guideAnimation.playAnimation();
			// Old listeners are removed before the new one is added. Without this, each event
			// would add another end listener.
			guideAnimation.removeAllAnimatorListeners();
			guideAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
				@Override public void onAnimationEnd(Animator animation) {
					// INVISIBLE, not GONE, so the hand keeps its layout space and nothing around
					// it moves when it hides.
					guideAnimation.setVisibility(View.INVISIBLE);
				}
			});
			Analytics.logSimpleEvent("vod_checkbtn_guide");
		}
	}
}
