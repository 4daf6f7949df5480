/*
 * Shows one notification card at a time in a system overlay window, for the daily verse, prayer,
 * quiz and mood pushes, and turns taps on the card into activity launches. Each show path first
 * calls dismiss, then puts a new card view into floatView and asks addFloatView to attach it with
 * the one shared layoutParams, which happens only when overlay permission is granted. Show
 * callbacks and tracking run only after that attach succeeds. The prayer path can decode a
 * background image on an executor thread, come back to the main thread and optionally to a
 * caller's dispatcher, and uses the generation counter to drop the show if dismiss ran in between.
 * Card clicks start SplashActivity with push extras and then dismiss the window.
 */
package com.selravel.notification.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.minovex.library.base.ViewUtil;
import com.minovex.push.data.NotificationBean;
import com.safedk.android.utils.Logger;
import com.selravel.activity.SplashActivity;
import com.selravel.base.App;
import com.selravel.bean.vodmanage.DailyInfo;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.debug.DebugActivity;
import com.selravel.quiz.push.PushQuizRound;
import com.selravel.quiz.view.entity.BibleQuiz;
import com.selravel.quote.moodflow.data.MoodCatalog;
import com.selravel.quote.moodflow.data.MoodDefinition;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ExecutorHolder;
import com.selravel.utils.GsonUtil;
import com.selravel.yuku.alkitab.base.util.MainThreadHandler;
import com.selravel.yuku.alkitab.base.util.TypefaceCache;

import notify.IntentFactory;

import app.reminder.PushPrayBackgroundLoader;
import app.reminder.PushPrayBackgroundResult;

import app.notify.ui.PushCardBuilder;

import app.config.LanguageUtils;

import resources.R;

import app.notification2.ButtonBackgroundDrawable;
import app.notification2.MoodNotifications;
import app.notification2.MoodPushManager;
import app.notification2.MoodPushPayload;
import app.notification2.MoodPushTracker;

import content.CardStyle;
import content.NotificationContent;
import content.NotificationContentFactory;

import push.PushScheduleHelper;
import push.PushTracker;

import prefs.PrefsHelper;

import logging2.Logger2;

import ads.eventlog.EventLogger;

import java.util.concurrent.atomic.AtomicLong;

/*
*   聚焦悬浮窗成员
*/
public class FloatWindowHelper {
    /**
     * Lets a caller choose when the prayer card's final show step runs; runOrDefer hands it the
     * runnable instead of running it inline.
     */
    public interface RunnableDispatcher {
        void dispatch(Runnable runnable);
    }

    /**
     * Lazily created singleton; it reads App.appContext in its constructor, so that context must
     * already be set on the first getInstance call.
     */
    @SuppressLint("StaticFieldLeak")
    private static FloatWindowHelper instance;
    /**
     * Card currently shown or about to be shown; each show path assigns it before addFloatView,
     * and removeFloatView clears it only when it was attached.
     */
    private View floatView;
    /**
     * Bumped by every dismiss. A prayer show records the value after its own dismiss, and
     * showFloatIfCurrent compares it when the delayed work runs: recorded 5, then another dismiss
     * makes it 6, so the late show is skipped.
     */
    private final AtomicLong generation = new AtomicLong();
    /**
     * Replaced by showVodFloatWindow and showFloatIfCurrent, and read later by buildFloatContent,
     * realShowFloatWindow and startVodActivity, so it describes the most recent show.
     */
    NotificationReceiverInfo receiverInfo;

    private final WindowManager windowManager;
    /**
     * One params object is shared by every card; addFloatView rewrites its height and y before
     * each add.
     */
    private final WindowManager.LayoutParams layoutParams;
    /**
     * Fixed height of the verse card, used only when addFloatView is called with wrapContent
     * false.
     */
    private final int viewHeight;

    /**
     * Builds the window parameters once; later shows change only height and y.
     */
    private FloatWindowHelper() {
        receiverInfo = new NotificationReceiverInfo();
        windowManager = (WindowManager) App.appContext.getSystemService(Context.WINDOW_SERVICE);
        Resources resources = App.appContext.getResources();
        viewHeight = resources.getDimensionPixelOffset(R.dimen.qb_px_272);
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlays; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // An alpha-capable pixel format, so transparent parts of the card layouts are not drawn
        // opaque.
        layoutParams.format = PixelFormat.RGBA_8888;
        //无焦点，被外部事件打断时不会消耗我们的事件
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-start gravity, x and y are offsets from the top-left corner of the screen.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.height = viewHeight;
        // Initial values match the verse card; addFloatView sets them again on each call.
        layoutParams.y = -viewHeight;
        // Uses the platform's toast animation when the window appears and disappears.
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
    }


    /**
     * Static and stateless: the parent supplies only layout params because attachToRoot is false,
     * so the caller owns the returned root. A null listener leaves that view without a new click
     * handler.
     */
    public static View inflateQuizCard(
            Context context,
            ViewGroup parent,
            NotificationContent content,
            CharSequence optionA,
            CharSequence optionB,
            @Nullable View.OnClickListener cardListener,
            @Nullable View.OnClickListener optionAListener,
            @Nullable View.OnClickListener optionBListener,
            @Nullable View.OnClickListener closeListener) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.float_window_quiz_0410, parent, false);
        View card = root.findViewById(R.id.push_card_root);
        // Clips the card's children to its background outline, so content does not draw past its
        // shaped edges.
        card.setClipToOutline(true);
        bindPrayTitles(root, content);
        TextView subtitle = root.findViewById(R.id.push_subtitle_tv);
        subtitle.setTypeface(TypefaceCache.getGenBkBasI(context));
        // Subtitle text shrinks in qb_px_1 steps from qb_px_20 down to qb_px_12, in pixels, to fit
        // its bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(subtitle,
                root.getResources().getDimensionPixelSize(R.dimen.qb_px_12),
                root.getResources().getDimensionPixelSize(R.dimen.qb_px_20),
                root.getResources().getDimensionPixelSize(R.dimen.qb_px_1),
                TypedValue.COMPLEX_UNIT_PX);
        bindOptionText(root, R.id.push_option_a_tv, optionA);
        bindOptionText(root, R.id.push_option_b_tv, optionB);
        // push_card_root is the same view as card above; the whole card takes the general tap, and
        // the options and close icon take their own.
        setClickListenerIfNotNull(root.findViewById(R.id.push_card_root), cardListener);
        setClickListenerIfNotNull(root.findViewById(R.id.push_option_a), optionAListener);
        setClickListenerIfNotNull(root.findViewById(R.id.push_option_b), optionBListener);
        setClickListenerIfNotNull(root.findViewById(R.id.push_close_iv), closeListener);
        return root;
    }

    /**
     * Inflates the pray push card with its title, subtitle and "pray now" button.
     */
    public static View inflatePrayCard(
            Context context,
            ViewGroup parent,
            NotificationContent content,
            @Nullable View.OnClickListener cardListener,
            @Nullable View.OnClickListener primaryListener,
            @Nullable View.OnClickListener closeListener) {
        // Follows the quiz card pattern but has one primary button, whose label is always the
        // pray_now string whatever the content holds.
        View root = LayoutInflater.from(context)
                .inflate(R.layout.float_window_pray_0410, parent, false);
        View card = root.findViewById(R.id.push_card_root);
        card.setClipToOutline(true);
        bindPrayTitles(root, content);
        TextView quoteText = root.findViewById(R.id.push_subtitle_tv);
        quoteText.setTypeface(TypefaceCache.getGenBkBasI(context));
        TextView primaryText = root.findViewById(R.id.push_primary_action_tv);
        primaryText.setText(context.getString(R.string.pray_now));
        setClickListenerIfNotNull(root.findViewById(R.id.push_card_root), cardListener);
        setClickListenerIfNotNull(root.findViewById(R.id.push_primary_action), primaryListener);
        setClickListenerIfNotNull(root.findViewById(R.id.push_close_iv), closeListener);
        return root;
    }

    /**
     * Inflates the mood push card; the first option shows the given mood when it is known.
     */
    public static View inflateMoodCard(
            Context context,
            ViewGroup parent,
            NotificationContent content,
            int moodId,
            @Nullable View.OnClickListener cardListener,
            @Nullable View.OnClickListener optionAListener,
            @Nullable View.OnClickListener optionBListener,
            @Nullable View.OnClickListener closeListener) {
        // Inflates through a KJV_White theme wrapper, so theme attributes in the mood layout
        // resolve from that style and not from whatever theme the passed context carries.
        Context styledContext = new ContextThemeWrapper(context, R.style.KJV_White);
        View root = LayoutInflater.from(styledContext)
                .inflate(R.layout.float_window_mood_0420, parent, false);
        View card = root.findViewById(R.id.push_card_root);
        card.setClipToOutline(true);
        TextView subtitle = root.findViewById(R.id.push_subtitle_tv);
        subtitle.setText(content.getDesc());
        TextViewCompat.setLineHeight(subtitle, styledContext.getResources().getDimensionPixelSize(R.dimen.qb_px_24));
        // An unknown id gives null here; option A then keeps the text and icon from the layout
        // instead of showing a mood.
        MoodDefinition mood = MoodCatalog.INSTANCE.findMood(moodId);
        if (mood != null) {
            TextView optionA = root.findViewById(R.id.push_option_a_tv);
            optionA.setText(mood.getNameRes());
            ImageView icon = root.findViewById(R.id.mood_push_emotion_icon_iv);
            icon.setImageResource(mood.getIconRes());
        }
        // Looked up again because the earlier option A variable exists only inside the if block.
        TextView optionA = root.findViewById(R.id.push_option_a_tv);
        TextView optionB = root.findViewById(R.id.push_option_b_tv);
        int maxSize = styledContext.getResources().getDimensionPixelSize(R.dimen.qb_px_18);
        int minSize = styledContext.getResources().getDimensionPixelSize(R.dimen.qb_px_12);
        // Capping option A's width makes autosize shrink long mood names; both options scale
        // between qb_px_12 and qb_px_18 with a literal 1 px step.
        int futureMaxWidth = styledContext.getResources().getDimensionPixelSize(R.dimen.qb_px_103);
        optionA.setMaxWidth(futureMaxWidth);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(optionA, minSize, maxSize, 1, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(optionB, minSize, maxSize, 1, TypedValue.COMPLEX_UNIT_PX);
        // Each option gets a drawn shadow layer behind it; see applyShadow.
        applyShadow(styledContext, root, R.id.mood_push_action_a_shadow);
        applyShadow(styledContext, root, R.id.mood_push_action_b_shadow);
        setClickListenerIfNotNull(root.findViewById(R.id.push_card_root), cardListener);
        setClickListenerIfNotNull(root.findViewById(R.id.push_option_a), optionAListener);
        setClickListenerIfNotNull(root.findViewById(R.id.push_option_b), optionBListener);
        setClickListenerIfNotNull(root.findViewById(R.id.push_close_iv), closeListener);
        return root;
    }

    /**
     * 直接执行，或交给调度器执行
     */
    private void runOrDefer(
            NotificationReceiverInfo receiverInfo,
            NotificationContent content,
            @Nullable String pushId,
            boolean payPushLogging,
            @Nullable Runnable onShown,
            int pushStyle,
            @Nullable PushPrayBackgroundResult pushPrayBackground,
            long showGeneration,
            @Nullable RunnableDispatcher pushCenterShowScheduler) {
        // With no dispatcher the show runs at once on the calling thread. Otherwise the dispatcher
        // decides when it runs, and the generation check in showFloatIfCurrent still drops it if a
        // dismiss came first.
        Runnable showWindowRunnable = () ->
                showDelayed(receiverInfo, content, pushId, payPushLogging, onShown, pushStyle, pushPrayBackground, showGeneration);
        if (pushCenterShowScheduler == null) {
            showWindowRunnable.run();
        } else {
            pushCenterShowScheduler.dispatch(showWindowRunnable);
        }
    }

    /**
     * Content used by the verse card when no content is given. Pushed title, text and id are used
     * only for the default push type with a bean present. Otherwise local defaults are chosen in
     * order: Portuguese, then night, then the normal default. So a Portuguese night push gets the
     * Portuguese text.
     */
    private NotificationContent buildFloatContent() {
        final NotificationContent content;
        if (receiverInfo.isDefaultPushType() && receiverInfo.getNotificationBean() != null) {
            //通过推送推送过来的内容
            content = new NotificationContent();
            NotificationBean notificationBean = receiverInfo.getNotificationBean();
            content.setTitle(notificationBean.getTitle());
            content.setDesc(notificationBean.getContent());
            content.setPushId(notificationBean.getId());
        } else {
            // 默认本地的内容
            if (LanguageUtils.isPortuguese()) {
                content = NotificationContentFactory.buildPortugueseDefault(App.appContext);
            } else if (receiverInfo.isNight()) {
                content = NotificationContentFactory.buildNightDefault(App.appContext);
            } else {
                content = NotificationContentFactory.buildDefault(App.appContext);
            }
        }
        Logger2.log("FloatWindowHelper", "getFloatNotificationContentBean: " + content);
        return content;
    }

    /**
     * Double-checked lazy creation; the lock is taken only while the instance is still null.
     */
    public static FloatWindowHelper getInstance() {
        if (instance == null) {
            synchronized (FloatWindowHelper.class) {
                if (instance == null) {
                    instance = new FloatWindowHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Expects floatView already inflated from float_window_vod; its only caller,
     * showVodFloatWindow, does that and passes null content. So the verse branch with the verse
     * style is the one taken there, and the quiz style serves only non-null content.
     */
    private void initFloatView(String verseStr, NotificationContent content, @Nullable Runnable onShown) {
        Logger2.log("FloatWindowHelper", "initFloatView: ");
        ImageView ivCornerBg = (ImageView) ViewUtil.findView(floatView, R.id.iv_right);
        ImageView bgImage = (ImageView) ViewUtil.findView(floatView, R.id.img_icon);
        ImageView imagePlace = (ImageView) ViewUtil.findView(floatView, R.id.iv_place);
        ImageView imgClose = (ImageView) ViewUtil.findView(floatView, R.id.imgClose);
        View ivReplacePlace = ViewUtil.findView(floatView, R.id.v);
        final TextView verseTv = (TextView) ViewUtil.findView(floatView, R.id.verse_tv);
        View priRl = ViewUtil.findView(floatView, R.id.rl_prayer);
        ViewGroup contentRl = (ViewGroup) ViewUtil.findView(floatView, R.id.rl_content);
        ViewGroup magRl = (ViewGroup) ViewUtil.findView(floatView, R.id.quizContentRl);
        TextView tvTitle = (TextView) ViewUtil.findView(floatView, R.id.pushTitleTv);
        TextView tvDesc = (TextView) ViewUtil.findView(floatView, R.id.pushDescTv);

        // 针对不同的场景通过CardStyle拿到不同的资源进行展示
        CardStyle cardStyle;
        if (content == null) {
            magRl.setVisibility(View.GONE);
            verseTv.setVisibility(View.VISIBLE);
            cardStyle = NotificationContentFactory.verseStyle();
        } else {
            verseTv.setVisibility(View.GONE);
            magRl.setVisibility(View.VISIBLE);
            cardStyle = NotificationContentFactory.quizStyle();
        }

        // Text and colours are set only when the style image loads; on failure the placeholder
        // stays and the text views keep their layout defaults. Returning false lets the library
        // still put the drawable into bgImage.
        Glide.with(App.appContext)
                .load(cardStyle.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        imagePlace.setVisibility(View.GONE);
                        ivReplacePlace.setVisibility(View.VISIBLE);
                        if (content == null) {
                            verseTv.setTypeface(TypefaceCache.getEbGaramondBold());
                            verseTv.setText(verseStr);
                            verseTv.setTextColor(ContextCompat.getColor(App.appContext, cardStyle.titleColor));
                        } else {
                            tvTitle.setText(content.getTitle());
                            tvDesc.setText(content.getDesc());
                            tvTitle.setTextColor(ContextCompat.getColor(App.appContext, cardStyle.titleColor));
                            tvDesc.setTextColor(ContextCompat.getColor(App.appContext, cardStyle.descColor));
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }
                })
                .into(bgImage);

        // The close icon removes the window through dismiss, which also bumps the generation.
        imgClose.setOnClickListener(v -> {
            onCloseClick(v);
        });

        // 没有传入内容时使用默认内容，点击时要传入数据
        NotificationContent finalContent;
        // Clicks need content for tracking and intent extras, so null content falls back to
        // buildFloatContent.
        if (content == null) {
            finalContent = buildFloatContent();
        } else {
            finalContent = content;
        }
        // The window is attached here, before the image request above finishes, so the card can
        // first appear with its placeholder; listeners added afterwards still work on the attached
        // view.
        realShowFloatWindow(finalContent, cardStyle.bgId, onShown);

        // The prayer area and the content area open the same screen, passing the style's bgId as
        // the tracking id.
        priRl.setOnClickListener(v -> {
            onPrayerClick(finalContent, cardStyle, v);
        });

        contentRl.setOnClickListener(v -> {
            onContentClick(finalContent, cardStyle, v);
        });
    }

    /**
     * Forwards unchanged to showFloatIfCurrent, where the generation and foreground checks happen.
     */
    private void showDelayed(NotificationReceiverInfo receiverInfo,
                             NotificationContent content,
                             String pushId,
                             boolean payPushLogging,
                             Runnable onShown,
                             int pushStyle,
                             PushPrayBackgroundResult pushPrayBackground,
                             long showGeneration) {
        showFloatIfCurrent(
                receiverInfo,
                content,
                pushId,
                payPushLogging,
                onShown,
                pushStyle,
                pushPrayBackground,
                showGeneration
        );
    }

    /**
     * Close handler for the verse card.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The style's bgId arrives in startVodActivity's pushId parameter, which is used only as a
     * tracking value.
     */
    private void onPrayerClick(NotificationContent content, CardStyle cardStyle, View view) {
        startVodActivity(content, cardStyle.bgId);
    }

    private void onContentClick(NotificationContent content, CardStyle cardStyle, View view) {
        startVodActivity(content, cardStyle.bgId);
    }


    /**
     * Logs and swallows any exception from removing the view, so dismiss never throws from here.
     */
    private void dismissSafely() {
        try {
            removeFloatView();
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * The mood card body opens with option flag false and event "card"; the handlers below use
     * "mood" with true and "mood_other" with false.
     */
    private void onMoodCardClick(MoodPushPayload payload, View view) {
        openMoodAction(payload, false, "card");
    }

    private void onMoodOptionAClick(MoodPushPayload payload, View view) {
        openMoodAction(payload, true, "mood");
    }

    private void onMoodOptionBClick(MoodPushPayload payload, View view) {
        openMoodAction(payload, false, "mood_other");
    }

    /**
     * Forwards to runOrDefer once the background result is back on the main thread.
     */
    private void runDeferred(
            NotificationReceiverInfo receiverInfo,
            NotificationContent content,
            String pushId,
            boolean payPushLogging,
            Runnable onShown,
            int pushStyle,
            PushPrayBackgroundResult pushPrayBackground,
            long showGeneration,
            RunnableDispatcher pushCenterShowScheduler
    ) {
        runOrDefer(
                receiverInfo,
                content,
                pushId,
                payPushLogging,
                onShown,
                pushStyle,
                pushPrayBackground,
                showGeneration,
                pushCenterShowScheduler
        );
    }

    /**
     * Runs on an executor thread. It decodes a square background of targetSize by targetSize, then
     * posts the rest to the main thread, because the card views are built there.
     */
    private void runOnBackground(
            int targetSize,
            NotificationReceiverInfo receiverInfo,
            NotificationContent content,
            String pushId,
            boolean payPushLogging,
            Runnable onShown,
            int pushStyle,
            long showGeneration,
            RunnableDispatcher pushCenterShowScheduler
    ) {
        PushPrayBackgroundResult pushPrayBackground = PushPrayBackgroundLoader.loadBackground(
                App.appContext,
                targetSize,
                targetSize
        );
        MainThreadHandler.runOnMainThread(() -> runDeferred(receiverInfo, content, pushId, payPushLogging, onShown, pushStyle, pushPrayBackground, showGeneration, pushCenterShowScheduler));
    }

    /**
     * Quiz clicks differ only in the selected option passed on: null for the card body, then "A"
     * and "B" below.
     */
    private void onQuizCardClick(PushQuizRound round, String pushId, String currentHr, boolean payPushLogging, View view) {
        startQuizActivity(round, pushId, null, currentHr, payPushLogging);
    }

    private void onQuizOptionAClick(PushQuizRound round, String pushId, String currentHr, boolean payPushLogging, View view) {
        startQuizActivity(round, pushId, "A", currentHr, payPushLogging);
    }

    private void onQuizOptionBClick(PushQuizRound round, String pushId, String currentHr, boolean payPushLogging, View view) {
        startQuizActivity(round, pushId, "B", currentHr, payPushLogging);
    }

    private void onQuizCloseClick(View view) {
        dismiss();
    }

    /**
     * Prayer card taps pass click type "card"; the pray button below passes "pray_now".
     */
    private void onPrayCardClick(NotificationReceiverInfo receiverInfo, NotificationContent content, String pushId, String bgPushId, boolean payPushLogging, View view) {
        startPrayActivity(receiverInfo, content, pushId, bgPushId, "card", payPushLogging);
    }

    private void onPrayNowClick(NotificationReceiverInfo receiverInfo, NotificationContent content, String pushId, String bgPushId, boolean payPushLogging, View view) {
        startPrayActivity(receiverInfo,content,pushId, bgPushId, "pray_now", payPushLogging);
    }

    private void onPrayCloseClick(View view) {
        dismiss();
    }

    private void onMoodNotifCloseClick(View view) {
        dismiss();
    }

    /**
     * Handlers for the fallback card built after a failed background inflate; they always report
     * the fixed background id "bg_push_float_8".
     */
    private void onBgCardClick(NotificationReceiverInfo receiverInfo, NotificationContent content, String pushId, boolean payPushLogging, View view) {
        startPrayActivity(receiverInfo, content, pushId, "bg_push_float_8", "card", payPushLogging);
    }

    private void onBgPrayNowClick(NotificationReceiverInfo receiverInfo, NotificationContent content, String pushId, boolean payPushLogging, View view) {
        startPrayActivity(receiverInfo, content, pushId, "bg_push_float_8", "pray_now", payPushLogging);
    }

    private void onBgCloseClick(View view) {
        dismiss();
    }

    /**
     * 确认添加上，发送埋点，执行runnable
     */
    private void realShowFloatWindow(NotificationContent content, String eventSource, @Nullable Runnable onShown) {
        // The callback and show tracking run only if the window was actually attached. eventSource
        // here is the style bgId supplied by initFloatView.
        Logger2.log("FloatWindowHelper", "realShowFloatWindow: 1");
        boolean isFloatViewAdded = addFloatView(false);
        if (isFloatViewAdded) {
            if (onShown != null) {
                onShown.run();
            }
            PushTracker.trackPrayShow(receiverInfo, content.getPushId(), "float_push", "pray", eventSource, null);
        }
    }

    /**
     * A null listener leaves any listener the view already has.
     */
    private static void setClickListenerIfNotNull(View view, @Nullable View.OnClickListener listener) {
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Clearing first bumps the generation, and the value is read after that, so only dismisses
     * that come later cancel this show.
     */
    private void showPrayFloat(NotificationReceiverInfo receiverInfo,
                               NotificationContent content,
                               @Nullable String pushId,
                               boolean payPushLogging,
                               @Nullable Runnable onShown,
                               int pushStyle,
                               @Nullable RunnableDispatcher pushCenterShowScheduler) {
        dismiss();
        long showGeneration = generation.get();

        // 只有样式 1 和 2 需要背景图
        if (pushStyle != 1 && pushStyle != 2) {
            // Other styles skip the decode and show at once, or through the dispatcher, with no
            // background.
            runOrDefer(
                receiverInfo,
                content,
                pushId,
                payPushLogging,
                onShown,
                pushStyle,
                null,
                showGeneration,
                pushCenterShowScheduler
            );
            return;
        }

        // 在后台线程加载背景图，完成后回到主线程展示
        int cardInset = App.appContext.getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        int screenWidth = App.appContext.getResources().getDisplayMetrics().widthPixels;
        int cardWidth = Math.max(1, screenWidth - cardInset * 2);
        int decodeSize = pushStyle == 2
            ? PushCardBuilder.computeCardSide(App.appContext)
            : cardWidth;
        // The decode runs off the main thread; the captured generation travels with it so a stale
        // result is dropped.
        ExecutorHolder.getExecutor().submit(() -> runOnBackground(
            decodeSize,
            receiverInfo,
            content,
            pushId,
            payPushLogging,
            onShown,
            pushStyle,
            showGeneration,
            pushCenterShowScheduler
        ));
    }

    /**
     * Returns before dismissing when the round lacks a question or either option, so any card
     * already shown stays. The hour is read at show time and reused by every click.
     */
    private void bindQuizFloat(PushQuizRound round, String pushId, boolean payPushLogging) {
        BibleQuiz question = round.getFirstQuestion();
        CharSequence optionA = round.getOptionA();
        CharSequence optionB = round.getOptionB();
        if (question == null || optionA == null || optionB == null) {
            return;
        }
        dismiss();
        String currentHr = PushScheduleHelper.currentHour();
        NotificationContent content = new NotificationContent(
            App.appContext.getString(R.string.push_quiz_title),
            question.quizTitle,
            pushId
        );
        floatView = inflateQuizCard(
            App.appContext,
            new FrameLayout(App.appContext),
            content,
            optionA,
            optionB,
            v -> onQuizCardClick(round, pushId, currentHr, payPushLogging, v),
            v -> onQuizOptionAClick(round, pushId, currentHr, payPushLogging, v),
            v -> onQuizOptionBClick(round, pushId, currentHr, payPushLogging, v),
            v -> onQuizCloseClick(v)
        );
        // Impression and quiz tracking need both a successful attach and payPushLogging;
        // showQuizFloat always passes true.
        boolean isFloatViewAdded = addFloatView(true);
        if (isFloatViewAdded && payPushLogging) {
            EventLogger.logImpression(pushId, "floating", "local", null, null, false, null);
            PushTracker.trackQuizPush(pushId, "float_push", question.quizId, currentHr);
        }
    }

    /**
     * 移除View
     */
    private void removeFloatView() {
        // Only an attached view is removed and cleared; a view that was inflated but never
        // attached stays in floatView until the next show replaces it.
        if (floatView != null && floatView.getParent() != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
    }

    /**
     * 添加View
     */
    private boolean addFloatView(boolean wrapContent) {
        // Refuses to add nothing or a view that already has a parent, so the same view is never
        // added twice.
        if (floatView == null || windowManager == null || layoutParams == null) {
            return false;
        }
        if (floatView.getParent() != null) {
            return false;
        }
        try {
            // Quiz, prayer and mood cards wrap their content at y 0; the verse card uses the fixed
            // viewHeight with y of minus viewHeight. Both fields are set on every call because the
            // params object is shared.
            layoutParams.height = wrapContent ? WindowManager.LayoutParams.WRAP_CONTENT : viewHeight;
            layoutParams.y = wrapContent ? 0 : -viewHeight;
            // Without overlay permission nothing is added and false is returned with no log;
            // exceptions from addView are logged and also give false.
            if (Settings.canDrawOverlays(App.appContext)) {
                Logger2.log("FloatWindowHelper", "realShowFloatWindow: 2");
                windowManager.addView(floatView, layoutParams);
                return true;
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
        return false;
    }

    /**
     * The quiz and prayer layouts share these title and subtitle ids, so one binder serves both.
     */
    private static void bindPrayTitles(View root, NotificationContent content) {
        ((TextView) root.findViewById(R.id.push_title_tv)).setText(content.getTitle());
        ((TextView) root.findViewById(R.id.push_subtitle_tv)).setText(content.getDesc());
    }

    /**
     * The cast requires the shadow image's parent to be a FrameLayout. Negative start and end
     * margins of qb_px_6 widen the image beyond its slot, and the drawable is drawn on a software
     * layer.
     */
    private static void applyShadow(Context context, View root, int layerId) {
        ImageView image = root.findViewById(layerId);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
        int inset = -context.getResources().getDimensionPixelSize(R.dimen.qb_px_6);
        params.setMarginStart(inset);
        params.setMarginEnd(inset);
        image.setLayoutParams(params);
        image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        image.setImageDrawable(new ButtonBackgroundDrawable(context));
    }

    /**
     * Option labels shrink in qb_px_1 steps from qb_px_16 down to qb_px_12 to fit.
     */
    private static void bindOptionText(View root, int viewId, CharSequence text) {
        TextView quizOption = root.findViewById(viewId);
        quizOption.setText(text);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            quizOption,
            root.getResources().getDimensionPixelSize(R.dimen.qb_px_12),
            root.getResources().getDimensionPixelSize(R.dimen.qb_px_16),
            root.getResources().getDimensionPixelSize(R.dimen.qb_px_1),
            TypedValue.COMPLEX_UNIT_PX
        );
    }

    /**
     * The generation bump comes before the null check, so pending prayer shows are cancelled even
     * when no window can be removed. Removal runs at once on the main thread; from other threads
     * it is posted, so the view may still be attached when this returns.
     */
    public void dismiss() {
        generation.incrementAndGet();
        if (windowManager == null) {
            return;
        }

        // 实际执行逻辑封装在 Runnable 中
        Runnable dismissLogic = this::dismissSafely;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 直接在当前（主）线程执行
            dismissLogic.run();
        } else {
            // 切换到主线程执行
            MainThreadHandler.runOnMainThread(dismissLogic);
        }
    }

    /**
     * Verse card with no shown callback.
     */
    public void showVod(NotificationReceiverInfo receiverInfo) {
        showVodFloatWindow(receiverInfo, null);
    }

    /**
     * 打开vod聚焦飘窗
     */
    public void showVodFloatWindow(NotificationReceiverInfo receiverInfo, @Nullable Runnable onShown) {
        // Inflates and stores the receiver info before loading the day's verse. With no verse it
        // logs, tracks "content_empty" and returns, leaving the view inflated but not attached.
        Logger2.log("FloatWindowHelper", "showFloatWindow: ");
        // 解决造成重复弹出导致双View占用Window问题
        dismiss();
        FrameLayout parent = new FrameLayout(App.appContext);
        this.floatView = LayoutInflater.from(App.appContext).inflate(R.layout.float_window_vod, parent, false);
        this.receiverInfo = receiverInfo;

        // The night flag is the inverse of DateUtils.isDaytime and picks the night entry for
        // today.
        DailyInfo dailyInfo = VodManager.getInstance().loadVodInfo(App.appContext, DateUtils.getToday(), !DateUtils.isDaytime());
        if (dailyInfo == null) {
            CrashlyticsUtil.logException(new NullPointerException("vod is null, date = " + DateUtils.getToday() + ", isNight = " + !DateUtils.isDaytime()));
            PushTracker.trackPushClick(receiverInfo, "content_empty", "float_push");
            return;
        }
        initFloatView(dailyInfo.verse, null, onShown);
    }

    /**
     * Returns without dismissing when the payload has no mood id. The close listener goes in at
     * inflation; the other three are added afterwards with a copy stamped with the current hour,
     * so clicks report the hour of the show.
     */
    public void showMoodFloat(NotificationContent content, MoodPushPayload payload) {
        if (payload.getMoodId() == null) {
            return;
        }
        dismiss();
        FrameLayout root = new FrameLayout(App.appContext);
        floatView = inflateMoodCard(App.appContext, root, content, payload.getMoodId(), null, null, null, this::onDismissClick);
        MoodPushPayload payloadWithHour = payload.withHour(DateUtils.getHourOfDay());
        setClickListenerIfNotNull(floatView.findViewById(R.id.push_card_root), v -> this.onMoodCardClick(payloadWithHour, v));
        setClickListenerIfNotNull(floatView.findViewById(R.id.push_option_a), v -> this.onMoodOptionAClick(payloadWithHour, v));
        setClickListenerIfNotNull(floatView.findViewById(R.id.push_option_b), v -> this.onMoodOptionBClick(payloadWithHour, v));
        // recordShown gets the original payload while the show event gets the hour-stamped copy;
        // both run only after a successful attach.
        boolean isFloatViewAdded = addFloatView(true);
        if (isFloatViewAdded) {
            MoodPushManager.recordShown(payload);
            MoodPushTracker.showPush(true, payloadWithHour);
        }
    }

    /**
     * Opens the mood target first, then removes the card.
     */
    private void openMoodAction(MoodPushPayload payload, boolean isA, String sensorEvent) {
        MoodNotifications.openPush(App.appContext, payload, isA, sensorEvent);
        dismiss();
    }

    /**
     * Always logs tracking and shows without a dispatcher.
     */
    public void showPrayFloat(NotificationReceiverInfo receiverInfo,
                              NotificationContent content,
                              String pushId,
                              int pushStyle,
                              @Nullable Runnable onShown) {
        showPrayFloat(receiverInfo, content, pushId, true, onShown, pushStyle, null);
    }

    /**
     * Same as showPrayFloat, but the final show step goes through the given dispatcher.
     */
    public void showPrayFloatWithCallback(NotificationReceiverInfo receiverInfo,
                                          NotificationContent content,
                                          String pushId,
                                          int pushStyle,
                                          @Nullable Runnable onShown,
                                          RunnableDispatcher pushCenterShowScheduler) {
        showPrayFloat(receiverInfo, content, pushId, true, onShown, pushStyle, pushCenterShowScheduler);
    }

    /**
     * Always runs with tracking on.
     */
    public void showQuizFloat(PushQuizRound round, String pushId) {
        bindQuizFloat(round, pushId, true);
    }

    /**
     * Drops the show if a dismiss happened after it was scheduled. With tracking on, it also drops
     * it while any app activity is counted, unless the debug push switch is on.
     */
    private void showFloatIfCurrent(
        NotificationReceiverInfo receiverInfo,
        NotificationContent content,
        @Nullable String pushId,
        boolean payPushLogging,
        @Nullable Runnable onShown,
        int pushStyle,
        @Nullable PushPrayBackgroundResult pushPrayBackground,
        long showGeneration
    ) {
        if (showGeneration != generation.get()) {
            return;
        }
        if (payPushLogging && App.getActivityCount() > 0 && !DebugActivity.isDebugPushEnabled()) {
            return;
        }
        this.receiverInfo = receiverInfo;
        // 只有带背景的卡片创建成功时，才上报背景 id
        String trackedBgId = "bg_push_float_8";
        final String bgPushId;
        // With no background the prayer card is used and clicks report the fixed id; otherwise
        // they report the loaded background's id.
        if (pushPrayBackground == null) {
            bgPushId = "bg_push_float_8";
        } else {
            bgPushId = pushPrayBackground.getBgId();
        }
        final View.OnClickListener cardClick = v -> onPrayCardClick(receiverInfo, content, pushId, bgPushId, payPushLogging, v);
        final View.OnClickListener prayClick = v -> onPrayNowClick(receiverInfo, content, pushId, bgPushId, payPushLogging, v);

        // Style 2 is passed to PushCardBuilder as its boolean flag; a RuntimeException from either
        // inflate drops to the plain prayer card with the fallback handlers.
        try {
            // pray Android 飘窗
            this.floatView = pushPrayBackground == null ?
                    inflatePrayCard(App.appContext,new FrameLayout(App.appContext), content, cardClick, prayClick, v -> onPrayCloseClick(v)):
                    PushCardBuilder.inflateCard(App.appContext,new FrameLayout(App.appContext), content, pushStyle == 2,
                        pushPrayBackground.getDrawable(), cardClick, prayClick, v -> onMoodNotifCloseClick(v));
            trackedBgId = bgPushId;
        } catch (RuntimeException e) {
            CrashlyticsUtil.logException(e);
            this.floatView = inflatePrayCard(App.appContext, new FrameLayout(App.appContext), content, v -> onBgCardClick(receiverInfo, content, pushId, payPushLogging, v), v -> onBgPrayNowClick(receiverInfo, content, pushId, payPushLogging, v), v -> onBgCloseClick(v));
        }
        boolean isFloatViewAdded = addFloatView(true);
        // The callback runs before show tracking, and both need a successful attach.
        if (isFloatViewAdded && onShown != null) {
            onShown.run();
        }
        if (isFloatViewAdded && payPushLogging) {
            PushTracker.trackPrayShow(receiverInfo, content.getPushId(), "float_push", "pray", trackedBgId, pushId);
        }
    }


    /**
     * Stores the day a night notification was clicked, tracks the click, and starts SplashActivity
     * for the verse detail. NEW_TASK is needed because the start uses the application context, not
     * an activity. The window is removed after the launch.
     */
    private void startVodActivity(NotificationContent content, String pushId) {
        if (receiverInfo.isNight()) {
            // Record the day the night notification was clicked
            PrefsHelper.putString("key_click_night_notification_today", DateUtils.getToday());
        }
        PushTracker.trackPrayClick(receiverInfo, content.getPushId(), "pray", pushId, null, null);
        Intent intent = new Intent(App.appContext, SplashActivity.class);
        intent.putExtra("from_where", "from_notification");
        intent.putExtra("detailType", "typeVodDetail");
        intent.putExtra("key_vod_push_data", receiverInfo);
        intent.putExtra("key_push_id", content.getPushId());
        intent.setAction("notification_vod");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PushTracker.putPushData(intent, receiverInfo, content.getPushId());
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(App.appContext, intent);
        dismiss();
    }

    /**
     * Click tracking depends on payPushLogging, but the intent is always sent. setClass replaces
     * the component from IntentFactory with SplashActivity, and push_click_tracked tells the
     * receiver the click was already reported.
     */
    private void startPrayActivity(NotificationReceiverInfo receiverInfo, NotificationContent content, @Nullable String pushId, String bgPushId, String clickType, boolean payPushLogging) {
        if (receiverInfo.isNight()) {
            // Record the day the night notification was clicked
            PrefsHelper.putString("key_click_night_notification_today", DateUtils.getToday());
        }
        if (payPushLogging) {
            PushTracker.trackPrayClick(receiverInfo, content.getPushId(), "pray", bgPushId, pushId, clickType);
        }

        Intent intent = IntentFactory.createPushIntent(App.appContext, "push_pray");
        intent.setClass(App.appContext, SplashActivity.class);
        intent.putExtra("push_pray_night", receiverInfo.isNight());
        intent.putExtra("key_push_id", content.getPushId());
        intent.putExtra("is_vod_from_notification", true);
        intent.putExtra("push_content", "pray");
        intent.putExtra("push_time", PushTracker.getPushCode(receiverInfo));
        intent.putExtra("push_slot", PushTracker.getPushId(receiverInfo));
        intent.putExtra("push_hour", receiverInfo.getHour());
        intent.putExtra("push_action", clickType);
        intent.putExtra("push_click_tracked", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PushTracker.putPushData(intent, receiverInfo, content.getPushId());
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(App.appContext, intent);
        dismiss();
    }

    /**
     * Returns without launching when the round has no first question. A null answer label means
     * the card body was tapped and becomes "card" in push_action. currentHr must be a decimal
     * integer string or parseInt throws.
     */
    private void startQuizActivity(PushQuizRound round, String pushId, @Nullable String selected, String currentHr, boolean payPushLogging) {
        BibleQuiz question =round.getFirstQuestion();
        if (question == null) {
            return;
        }
        String action = PushScheduleHelper.answerLabel(round.isSelectedCorrect(selected));
        if (payPushLogging) {
            EventLogger.logClick(pushId, "floating", "local", null, null, false, null);
            PushTracker.trackQuizFloat(pushId, "float_push", question.quizId, currentHr, action != null ? action : "card", action);
        }
        Intent intent = IntentFactory.createPushIntent(App.appContext, "push_quiz");
        intent.setClass(App.appContext, SplashActivity.class);
        // The whole round travels as a JSON string for the launched screen to read back.
        intent.putExtra("push_quiz_round", GsonUtil.toJson(round));
        intent.putExtra("push_quiz_selected", selected);
        intent.putExtra("key_push_id", pushId);
        intent.putExtra("push_content", "quiz");
        intent.putExtra("push_time", "14");
        intent.putExtra("push_slot", "quiz");
        intent.putExtra("push_hour", Integer.parseInt(currentHr));
        intent.putExtra("quiz_id", question.quizId);
        intent.putExtra("push_action", action != null ? action : "card");
        intent.putExtra("selected", action);
        intent.putExtra("push_click_tracked", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PushTracker.putPushExtras(intent, false, pushId);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(App.appContext, intent);
        dismiss();
    }

    /**
     * Logs the call, ignores a null intent, and otherwise starts the activity from the given
     * context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)
            return;
        context.startActivity(intent);
    }

}
