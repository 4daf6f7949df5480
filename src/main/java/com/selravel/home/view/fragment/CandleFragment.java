/*
 * Shows a candle screen whose look follows a numeric state (0, 1 or 2) and counters read from the
 * CandleManager singleton, and lets the user spend oil to light the candle. Taps, EventBus events
 * and server replies all end in refreshCandle or refreshStatusViews, which restyle the views and
 * start or reset the flame animations. Once refreshCandle sees state 1 or 2, it registers the
 * device orientation listener, which tilts and squashes the flame. syncCandleWithServer posts the
 * local counters for a logged-in user, copies the server's answer back into CandleManager, and
 * then redraws.
 */
package com.selravel.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.core.AppLogger;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.ToastUtil;
import com.minovex.library.common.base.CommonFragment;
import app.network2.CommonResponse;
import com.minovex.library.common.network.rx.RxSchedulers;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.anim.AnimatorEndAdapter;
import com.selravel.base.App;
import com.selravel.candle.model.Candle;
import com.selravel.candle.model.CandleManager;
import com.selravel.candle.view.widget.CandleHelpPopupWindow;
import com.selravel.candle.view.widget.CandleOilPopupWindow;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.eventbus.UserLoginEvent;
import com.selravel.event.EventBusManager;
import com.selravel.event.LightCandleEvent;
import com.selravel.user.UserInfoManager;
import com.selravel.network.Api;
import com.minovex.library.base.DensityUtil;
import com.selravel.widget.SplitScrollNumberView;

import java.util.Random;

import kjv.bible.kingjamesbible.R;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

/**
 * Fragment that owns the views, animators, sensor listener and network subscription for the candle
 * screen, and releases them in onDestroy.
 */
public class CandleFragment extends CommonFragment {
    private ImageView lightImage;
    private View linelLightContainer;
    private View linelHasOil;
    private View relalCandle;
    private TextView txtHasOil;
    private View linelCandle;
    private TextView txtTitle, txtContent, txtLightCandle, txtTitle1, txtTitle3;
    private ImageView imgvBg, imgvCandle, imgvHelp, imgvGlow;
    private SplitScrollNumberView txtTitle2;
    private Subscription requestSubscription;

    /**
     * Both animator sets are built on first use and then reused, so their keyframes, including the
     * random ones, are fixed from that moment on.
     */
    private AnimatorSet idleAnimator, smokeAnimator;

    /**
     * Source for the small random offsets that make the idle flicker less regular.
     */
    private Random random = new Random();

    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener sensorEventListener;
    /**
     * Wall-clock time of the last tilt animation, used to throttle orientation updates.
     */
    private long lastAngleTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_candle, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events still arrive while the fragment
        // exists without a view; the handlers it reaches check for unbound views first.
        EventBusManager.getInstance().register(this);
        // Uses the application context, so the sensor manager does not hold on to the activity.
        sensorManager = (SensorManager) App.appContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // The listener is only created here; it is registered with this sensor in
            // refreshCandle once the candle is in state 1 or 2.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            sensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                        // Math.round(v * 100) / 100f keeps two decimals, e.g. 12.3456 becomes
                        // 1234.56, rounds to 1235, and is logged as 12.35.
                        AppLogger.log("anglex：" + Math.round(sensorEvent.values[0] * 100) / 100f);
                        AppLogger.log("angley：" + Math.round(sensorEvent.values[1] * 100) / 100f);
                        float anglez = Math.round(sensorEvent.values[2] * 100) / 100f;
                        AppLogger.log("anglez：" + anglez);
                        // Tilt the flame with the device's roll, at most every 400 ms
                        if (System.currentTimeMillis() - lastAngleTime > 400) {
                            // The roll is clamped to ±45 degrees so the flame never leans past
                            // that, whatever the device angle.
                            if (anglez < -45) {
                                anglez = -45;
                            }
                            if (anglez > 45) {
                                anglez = 45;
                            }
                            // Rotates the flame container by the roll and shortens it as it leans:
                            // scaleY = (60 - |a|) * 0.4 / 60 + 0.6, so a = 0 gives 1.0, a = -30
                            // gives 0.8, and the clamp at 45 gives 0.7. The 360 ms duration fits
                            // inside the 400 ms throttle, so one tilt finishes before the next
                            // starts.
                            linelLightContainer.animate().rotation(anglez)
                                    .scaleY((60f - Math.abs(anglez)) * 0.4f / 60f + 0.6f).setDuration(360).setInterpolator(new LinearInterpolator()).start();
                            // Set after the animation starts, so readings in the next 400 ms are
                            // logged but do not move the flame.
                            lastAngleTime = System.currentTimeMillis();
                        }

                    } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        float xs = sensorEvent.values[0];
                        float ys = sensorEvent.values[1];
                        float zs = sensorEvent.values[2];

                        // Magnitude of the acceleration vector; at rest this is about the strength
                        // of gravity.
                        float A = (float) Math.sqrt(xs * xs + ys * ys + zs * zs);
                        System.out.println("a---------->" + A);

                        System.out.println("magneticSensor.getMinDelay()-------->"
                                + sensor.getMinDelay());
                        System.out.println("sensorEvent.sensor.getMaximumRange()-------->"
                                + sensorEvent.sensor.getMaximumRange());
                        System.out.println("x------------->" + xs);
                        System.out.println("y------------->" + ys);
                        System.out.println("z------------->" + zs);

                        AppLogger.logTagged("tracer", "x------------->" + xs);
                        AppLogger.logTagged("tracer", "y------------>" + ys);
                        AppLogger.logTagged("tracer", "z----------->" + zs);

                        float[] values = sensorEvent.values;

                        // Angle of the x/y projection from the y axis: for x = 3, y = 4, r = 5,
                        // len = 0.8 and acos gives about 0.6435 rad (36.87 degrees), with dir = 1
                        // because x is positive.
                        double r = Math.sqrt(values[0] * values[0] + values[1] * values[1]);
                        double len = values[1] / r;
                        // Float rounding can push y / r slightly outside [-1, 1], where Math.acos
                        // returns NaN, so the ratio is clamped first.
                        if (len > 1.0) {
                            len = 1.0;
                        } else if (len < -1.0) {
                            len = -1.0;
                        }
                        double radian = Math.acos(len);
                        int dir;
                        if (values[0] < 0.0f) {
                            dir = -1;
                        } else if (values[0] == 0.0f) {
                            dir = 0;
                        } else {
                            dir = 1;

                        }

                        // Reads the display rotation through getActivity(), which needs the
                        // fragment to be attached when the event arrives.
                        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();

                    } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                        // 获取三个方向值
                        float xx = sensorEvent.values[0];
                        // Magnetic readings are only logged here and do not change any view.
                        float yy = sensorEvent.values[1];
                        float zz = sensorEvent.values[2];

                        System.out.println("magneticSensor.getMinDelay()-------->"
                                + sensor.getMinDelay());
                        System.out.println("sensorEvent.sensor.getMaximumRange()----------->"
                                + sensorEvent.sensor.getMaximumRange());
                        System.out.println("x------------->" + xx);
                        System.out.println("y------------->" + yy);
                        System.out.println("z------------->" + zz);
                    } else if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                        // The first gyroscope event only records its timestamp, because
                        // integration needs a previous time to measure dT.
                        if (lastTimestamp != 0) {
                            // event.timestamp表示当前的时间，单位是纳秒（1百万分之一毫秒）
                            final float dT = (sensorEvent.timestamp - lastTimestamp) * 1e-9f;
                            // 将手机在各个轴上的旋转角度相加，即可得到当前位置相对于初始位置的旋转弧度
                            angles[0] += sensorEvent.values[0] * dT;
                            // Integrates angular speed over time, e.g. 0.5 rad/s over 0.02 s adds
                            // 0.01 rad to the running total in angles.
                            angles[1] += sensorEvent.values[1] * dT;
                            angles[2] += sensorEvent.values[2] * dT;
                            // 将弧度转化为角度
                            float anglex = (float) Math.toDegrees(angles[0]);
                            float angley = (float) Math.toDegrees(angles[1]);
                            float anglez = (float) Math.toDegrees(angles[2]);
                            System.out.println("anglex------------>" + anglex);
                            System.out.println("angley------------>" + angley);
                            System.out.println("anglez------------>" + anglez);
                            System.out.println("gyroscopeSensor.getMinDelay()----------->"
                                    + sensor.getMinDelay());
                            // Outside ±60 degrees the flame keeps its last pose instead of
                            // following the integrated angle; at that limit the scale formula
                            // would reach 0.6.
                            if (anglez > -60 && anglez < 60) {
                                lightImage.setRotation(anglez);
                                lightImage.setScaleY((60f - Math.abs(anglez)) * 0.4f / 60f + 0.6f);
                            }
                        }
                        // Stored for every gyroscope event, including the first, so the next event
                        // has a baseline.
                        lastTimestamp = sensorEvent.timestamp;
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {

                }
            };
        }
    }

    /**
     * Ratio of the outer candle view's height to the inner one's, set after the first layout; it
     * scales the candle down and also scales the idle flame offsets in pixels.
     */
    private float candleScale;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout listener below uses relalCandle and linelCandle, which are only assigned
        // further down; this works because the callback runs after this method returns, at the
        // first layout pass.
        linelLightContainer = view.findViewById(R.id.linel_light_container);
        lightImage = view.findViewById(R.id.imgv_light);
        lightImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On API 16 and later the listener removes itself, so the pivot changes below
                // happen at the first layout only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    lightImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Before any explicit pivot is set, getPivotY returns half the view's height, so
                // doubling it moves the pivot to the bottom edge, e.g. height 200 gives pivot 100
                // then 200. The flame then scales and rotates around its base.
                float imageScale = lightImage.getPivotY();
                lightImage.setPivotY(imageScale * 2);
                float lightContainerScale = linelLightContainer.getPivotY();
                // The container's pivot goes to its bottom minus 10 dp, so the tilt in the sensor
                // listener turns the flame around a point just above the container's bottom edge.
                linelLightContainer.setPivotY(lightContainerScale * 2f - DensityUtil.dp2px(getContext(), 10f));
                float candleViewScale = relalCandle.getPivotY();
                relalCandle.setPivotY(candleViewScale * 2);

                // E.g. heights 300 and 200 give candleScale 1.5, and scaling by 1 / 1.5 shrinks
                // the outer view to the inner view's height around its bottom pivot.
                candleScale = relalCandle.getMeasuredHeight() * 1.0f / linelCandle.getMeasuredHeight();
                relalCandle.setScaleX(1f / candleScale);
                relalCandle.setScaleY(1f / candleScale);
            }
        });

        linelHasOil = view.findViewById(R.id.linel_has_oil);
        relalCandle = view.findViewById(R.id.relal_candle);
        linelCandle = view.findViewById(R.id.linel_candle);
        txtHasOil = (TextView) view.findViewById(R.id.txtv_has_oil);
        txtTitle = (TextView) view.findViewById(R.id.txtv_title);
        txtContent = (TextView) view.findViewById(R.id.txtv_content);
        txtLightCandle = (TextView) view.findViewById(R.id.txtv_light_candle);
        imgvBg = (ImageView) view.findViewById(R.id.imgv_bg);
        imgvHelp = (ImageView) view.findViewById(R.id.imgv_help);
        imgvCandle = (ImageView) view.findViewById(R.id.imgv_candle);
        imgvGlow = (ImageView) view.findViewById(R.id.imgv_glow_light);
        txtTitle1 = (TextView) view.findViewById(R.id.txtv_title1);
        txtTitle2 = (SplitScrollNumberView) view.findViewById(R.id.txtv_title2);

        // The counter view gets a bundled font; ResourcesCompat loads it on older API levels as
        // well.
        final Typeface tf = ResourcesCompat.getFont(getContext(), R.font.hucklebuck_jf);
        txtTitle2.setTypeface(tf);
        int status = CandleManager.getInstance().getCandleState();
        // Shows the locally stored day count right away, before any server reply arrives.
        txtTitle2.setNumber(CandleManager.getInstance().getCandleLightTotalDays());

        txtTitle3 = (TextView) view.findViewById(R.id.txtv_title3);

        // Method references keep the click handlers as separate private methods.
        linelHasOil.setOnClickListener(this::onOilClick);
        imgvHelp.setOnClickListener(this::onHelpClick);
        txtLightCandle.setOnClickListener(this::onGuideClick);

        // For a logged-in user this pushes local counters and redraws from the reply; for a
        // logged-out user it does nothing.
        syncCandleWithServer();
    }


    private void onOilClick(View v) {
        // Opens the oil popup anchored to the oil counter.
        CandleOilPopupWindow.showPopupWindow(getContext(), linelHasOil);
    }

    /**
     * Opens the help popup anchored to the help icon.
     */
    private void onHelpClick(View v) {
        CandleHelpPopupWindow.showPopupWindow(getContext(), imgvHelp);
    }

    /**
     * States 0 and 1 both open the light dialog, state 2 shows a toast, and any other value does
     * nothing.
     */
    private void onGuideClick(View v) {
        int status = CandleManager.getInstance().getCandleState();
        switch (status) {
            case 0: {
                showLightDialog("tab");
                break;
            }
            case 1: {
                showLightDialog("tab");
                break;
            }
            case 2: {
                ToastUtil.showShortToast(R.string.your_candle_is_bright);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        if (requestSubscription != null) requestSubscription.unsubscribe();
        if (idleAnimator != null) idleAnimator.cancel();
        if (sensorManager != null) sensorManager.unregisterListener(sensorEventListener);
    }

    /**
     * With at least one oil, the dialog offers to light the candle; with zero or less, its
     * positive button opens today's reading instead. The grey colour applies only to the negative
     * button.
     */
    private void showLightDialog(String source) {
        if (CandleManager.getInstance().getHasOilCount() > 0) {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
            builder.content(R.string.light_candle_need_oil);
            builder.negativeColor(Color.parseColor("#999999")).negativeText(R.string.btn_later).positiveText(R.string.btn_donate)
                    .onPositive((dialog, which) -> onLightConfirmed(dialog, which));
            builder.build().show();
        } else {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
            builder.content(R.string.you_dont_have_enough_oil);
            builder.negativeColor(Color.parseColor("#999999")).negativeText(R.string.btn_later).positiveText(R.string.btn_read)
                    .onPositive((dialog, which) -> onReadClick(dialog, which));
            builder.build().show();
        }
    }

    /**
     * The local state changes first, the screen is redrawn from it, and then the new counters are
     * posted, so the server receives the updated values.
     */
    private void onLightConfirmed(MaterialDialog dialog, DialogAction action) {
        CandleManager.getInstance().lightCandle();
        refreshCandle();
        syncCandleWithServer();
    }

    private void onReadClick(MaterialDialog dialog, DialogAction action) {
        // Opens today's entry in DetailActivity and passes a source tag for the candle guide.
        DetailActivity.startDodDetailWithSource(getContext(), DateUtils.getToday(), DetailEntry.ME, "from_candle_guide");
    }

    /**
     * One subscriber method receives every event type posted to this bus and picks the two it
     * handles with instanceof checks.
     */
    @Subscribe
    public void onEvent(Object event) {
        // After a login, local counters are pushed so the account and the device agree.
        if (event instanceof UserLoginEvent.UserLoginSuccessEvent) {
            syncCandleWithServer();
        } else if (event instanceof LightCandleEvent) {
            // A light request from elsewhere in the app opens the same dialog as the guide button.
            showLightDialog("vod");
        }
    }


    private void showOilCount(int oilCount) {
        // Guarded because this can run from a network callback before the view is bound.
        if (txtHasOil != null) {
            txtHasOil.setText(String.valueOf(oilCount));
        }
    }

    /**
     * Running rotation in radians around x, y and z, summed from gyroscope readings since the
     * first event.
     */
    private float[] angles = new float[3];
    private float lastTimestamp; // in ns

    /**
     * Lets the smoke animation play only on the first refresh that finds the candle unlit.
     */
    private boolean firstLoad = true;

    /**
     * Redraws everything from CandleManager: the oil count, the status texts, then either the lit
     * mode (sensor plus idle flicker) or the unlit reset. Calling it again is allowed: registering
     * the same listener again and restarting the same animator set are both handled by the
     * framework.
     */
    public void refreshCandle() {
        int status = CandleManager.getInstance().getCandleState();
        showOilCount(CandleManager.getInstance().getHasOilCount());
        refreshStatusViews();
        // States 1 and 2 both count as lit; any other state takes the unlit branch.
        if (status == 2 || status == 1) {
            if (sensorManager != null) {
                sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            startIdleAnimation();
        } else {
            // Unlit: clears the flame image and undoes any tilt, squash, offset and glow left by
            // the lit animations. linelLightContainer and imgvGlow are bound in the same
            // onViewCreated as lightImage, so the single null check covers them.
            if (lightImage != null) {
                lightImage.setImageResource(0);
                lightImage.setTranslationX(0);
                linelLightContainer.setScaleY(1f);
                linelLightContainer.setRotation(0);
                imgvGlow.setAlpha(0F);

            }
            // Smoke plays only if this is the first refresh; later unlit refreshes keep the
            // cleared view.
            if (firstLoad) {
                startSmokeAnimation();
            }
        }
        // Cleared on every call, lit or unlit, so a candle that starts lit never shows smoke
        // later.
        firstLoad = false;
    }


    private void startSmokeAnimation() {
        // Does nothing before the view is bound.
        if (lightImage == null) {
            return;
        }

        // Prevents restarting a smoke puff that is still playing, which would snap it back to zero
        // size.
        if (smokeAnimator != null && smokeAnimator.isRunning()) {
            return;
        }

        // Starting values must be set each time because the end listener resets the view to full
        // size and opacity.
        lightImage.setImageResource(R.drawable.ic_candle_smoke);
        lightImage.setAlpha(0F);
        lightImage.setScaleY(0F);
        lightImage.setScaleX(0F);
        if (smokeAnimator == null) {
            smokeAnimator = new AnimatorSet();
            // Over 3000 ms the smoke grows from nothing to full size in the first third and holds.
            // The alpha keyframes fade it in, hold, then fade it out.
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(lightImage, View.SCALE_X, 0F, 1F, 1F, 1F);
            objectAnimatorX.setDuration(3000);
            objectAnimatorX.setInterpolator(new AccelerateDecelerateInterpolator());

            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(lightImage, View.SCALE_Y, 0F, 1F, 1F, 1F);
            objectAnimatorY.setDuration(3000);
            objectAnimatorY.setInterpolator(new AccelerateDecelerateInterpolator());

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(lightImage, View.ALPHA, 0F, 1F, 1F, 0F);
            alphaAnimator.setDuration(3000);
            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            smokeAnimator.playTogether(objectAnimatorX, objectAnimatorY, alphaAnimator);
            smokeAnimator.addListener(new AnimatorEndAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);

                    // When the animation ends, the image is removed and alpha and scale go back to
                    // 1, leaving the view ready for the flame drawables.
                    if (lightImage != null) {
                        lightImage.setImageResource(0);
                        lightImage.setAlpha(1F);
                        lightImage.setScaleY(1F);
                        lightImage.setScaleX(1F);
                    }
                }
            });
        }
        smokeAnimator.start();
    }

    private void startIdleAnimation() {
        // Does nothing before the view is bound.
        if (lightImage == null) {
            return;
        }
        // The animators are built once, so random offsets and candleScale are read at the first
        // call only; later calls replay the same keyframes.
        if (idleAnimator == null) {
            idleAnimator = new AnimatorSet();

            // 水平移动
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(lightImage, View.TRANSLATION_X,
                    randomSmallInt() * candleScale, (randomSmallInt() + randomSmallInt()) * candleScale, candleScale * 10F,
                    (randomSmallInt() - 8) * candleScale,
                    candleScale * -15F, candleScale * 0F, candleScale * 9F, (randomSmallInt() + 16) * candleScale, candleScale * -2F, candleScale * 8F);
            // Each property runs 4000 ms, repeats forever and plays back in reverse, so the
            // flicker loops without a jump at the seam.
            objectAnimatorX.setDuration(4000);
            objectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimatorX.setRepeatMode(ObjectAnimator.REVERSE);
            objectAnimatorX.setInterpolator(new LinearInterpolator());

            // 宽度缩放
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(lightImage, View.SCALE_X,
                    1.02f + randomSmallFloat(), 0.9f + randomSmallFloat(), 0.84f, 0.8f, 0.99f + randomSmallFloat(), 0.83f, 0.92f, 0.8f,
                    0.98f + randomSmallFloat(), 1.02f);
            // Width keyframes stay around 0.8 to 1.2, with random jitter of up to ±0.198 added to
            // some of them.
            scaleXAnimator.setDuration(4000);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            scaleXAnimator.setInterpolator(new LinearInterpolator());

            //高度缩放
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(lightImage, View.SCALE_Y,
                    0.8f + randomSmallFloat(), 1f + randomSmallFloat(), 0.98f, 1.02f, 0.89f + randomSmallFloat(), 0.99f, 0.85f, 1.03f,
                    0.89f + randomSmallFloat(), 0.98f);
            // Height keyframes move against the width ones, so the flame stretches while it
            // narrows.
            scaleYAnimator.setDuration(4000);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            scaleYAnimator.setInterpolator(new LinearInterpolator());

            // 透明度
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imgvGlow, View.ALPHA
                    , 0.3f, 0.7f, 0.45f, 0.69f, 0.39f, 0.58f
            );
            // The glow view's alpha pulses between 0.3 and 0.7 on the same timing as the flame.
            alphaAnimator.setDuration(4000);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            alphaAnimator.setInterpolator(new LinearInterpolator());

            // All four animators run together, so stopping the set in onDestroy stops the whole
            // flicker.
            idleAnimator.playTogether(objectAnimatorX, scaleXAnimator, scaleYAnimator,
                    alphaAnimator);
        }
        idleAnimator.start();
    }

    /**
     * Difference of two values in 0..9, so the result is between -9 and 9 and most often near 0;
     * e.g. 7 - 2 gives 5.
     */
    private int randomSmallInt() {
        return random.nextInt(10) - random.nextInt(10);
    }

    /**
     * Each term is a multiple of 0.002 up to 0.198, so the result is between -0.198 and 0.198;
     * e.g. 50 * 0.002 - 20 * 0.002 gives 0.06.
     */
    private float randomSmallFloat() {
        return (random.nextInt(100) * 0.002f) - (random.nextInt(100) * 0.002f);
    }


    private void refreshStatusViews() {
        // txtTitle being null means onViewCreated has not run, so none of the views exist yet.
        if (txtTitle == null) {
            return;
        }
        int status = CandleManager.getInstance().getCandleState();
        switch (status) {
            // State 0: a single title, no day counter, reset counter, dark background, and the
            // content text hidden without giving up its space.
            case 0: {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle1.setVisibility(View.GONE);
                txtTitle2.setVisibility(View.GONE);
                txtTitle3.setVisibility(View.GONE);

                txtTitle2.setNumber(0);
                txtTitle.setText(R.string.god_light_shine_you);
                txtLightCandle.setText(R.string.candle_guide_button);
                txtLightCandle.setBackgroundResource(R.drawable.ic_candle_btn_light);
                txtLightCandle.setTextColor(Color.parseColor("#4A3E21"));
                imgvBg.setImageResource(R.drawable.bg_candle_dark);
                lightImage.setImageResource(R.drawable.ic_candle_smoke);
                txtContent.setVisibility(View.INVISIBLE);

                break;
            }
            // State 1: day counter with singular or plural suffix (1 or less is singular), dark
            // background, and a visible notice in the content text.
            case 1: {
                txtTitle.setVisibility(View.GONE);
                txtTitle1.setVisibility(View.VISIBLE);
                txtTitle2.setVisibility(View.VISIBLE);
                txtTitle3.setVisibility(View.VISIBLE);

                int dayCount = CandleManager.getInstance().getCandleLightTotalDays();
                txtTitle2.setNumber(dayCount);
                txtTitle3.setText(dayCount <= 1 ? R.string.some_day : R.string.some_days);
                txtTitle2.setNumber(CandleManager.getInstance().getCandleLightTotalDays());
                txtTitle.setText(getString(R.string.god_light_you_days, new Object[]{String.valueOf(CandleManager.getInstance().getCandleLightTotalDays())}));

                txtLightCandle.setText(R.string.make_light_brighter);
                txtLightCandle.setBackgroundResource(R.drawable.ic_candle_btn_light);
                txtLightCandle.setTextColor(Color.parseColor("#4A3E21"));
                imgvBg.setImageResource(R.drawable.bg_candle_dark);
                lightImage.setImageResource(R.drawable.ic_candle_half_fire);
                txtContent.setVisibility(View.VISIBLE);
                txtContent.setText(R.string.god_light_has_faded);

                break;
            }
            // State 2: same counter layout as state 1, but with the grey button, the light
            // background and the full-flame drawable.
            case 2: {
                txtTitle.setVisibility(View.GONE);
                txtTitle1.setVisibility(View.VISIBLE);
                txtTitle2.setVisibility(View.VISIBLE);
                txtTitle3.setVisibility(View.VISIBLE);

                int dayCount = CandleManager.getInstance().getCandleLightTotalDays();
                txtTitle2.setNumber(dayCount);
                txtTitle3.setText(dayCount <= 1 ? R.string.some_day : R.string.some_days);
                txtTitle.setText(getString(R.string.god_light_you_days, new Object[]{String.valueOf(CandleManager.getInstance().getCandleLightTotalDays())}));

                txtLightCandle.setText(R.string.come_back_tomorrow);
                txtLightCandle.setBackgroundResource(R.drawable.ic_candle_btn_gray);
                txtLightCandle.setTextColor(Color.parseColor("#322520"));
                imgvBg.setImageResource(R.drawable.bg_candle_light);
                lightImage.setImageResource(R.drawable.ic_candle_fire);
                txtContent.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    /**
     * Logged-out users skip the request entirely, and local counters stay as they are.
     */
    private void syncCandleWithServer() {
        if (UserInfoManager.getInstance().isUserLogin()) {
            // The request body carries the day count, a flag from isClearCandleDays, and the added
            // and spent oil counts.
            Candle gson = new Candle();
            gson.day = CandleManager.getInstance().getCandleLightTotalDays();
            gson.flush = CandleManager.getInstance().isClearCandleDays();
            gson.owned = CandleManager.getInstance().getAddOilCount();
            gson.spent = CandleManager.getInstance().getReduceOilCount();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.toJson(gson));
            // Each call replaces requestSubscription; RxSchedulers.applySchedulers picks the
            // threads, and the result is handled in the subscriber below.
            requestSubscription = Api.getInstance().user().candle(UserInfoManager.getInstance().getLoginUserId(), body).compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onSuccess(CommonResponse o) {
                            // The response is cast to the Candle payload type expected from this
                            // endpoint.
                            handleResponse((CommonResponse<Candle>) o);
                        }

                        public void handleResponse(CommonResponse<Candle> candle) {
                            // A reply with no data leaves local state and the screen untouched.
                            if (candle.getData() != null) {
                                CandleManager.getInstance().updateAddOilCount(candle.getData().owned);
                                CandleManager.getInstance().updateReduceOilCount(candle.getData().spent);
                                CandleManager.getInstance().setCandleLightTotalDays(candle.getData().day);
                                // The server's counts replace the local ones before
                                // clearUploadOilCount runs, and the redraw below reads those
                                // replaced values.
                                CandleManager.getInstance().clearUploadOilCount();

                                // A positive day count gets a full refresh with sensor and
                                // animations; otherwise only the oil count and status texts are
                                // redrawn.
                                if (candle.getData().day > 0) {
                                    refreshCandle();
                                } else {
                                    showOilCount(CandleManager.getInstance().getHasOilCount());
                                    refreshStatusViews();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // Failures are only printed; local counters are kept and can be sent
                            // on the next sync.
                            throwable.printStackTrace();
                        }
                    });
        }
    }

}
