/*
 * Abstract horizontal carousel that shows the study minutes of one period entry at a time.
 * Subclasses supply the list, a period key and where the chosen index goes. onViewCreated loads
 * the list, wires the RecyclerView and opens near its end. When a drag settles, the centred item
 * becomes selected and updateItem refills the listening, reading, total and other labels. A
 * CodeMessageEvent whose message matches the key jumps to its code in the same way. While
 * dragging, coming near each multiple of itemSize gives one short vibration.
 */
package com.selravel.prayer.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.library.base.CollectionUtils;
import com.selravel.base.App;
import com.selravel.base.BaseFragment;
import com.selravel.bean.WeekData;
import com.selravel.prayer.view.CenterLayoutManager;

import ui.PageSnapHelper;
import ui.adapter.WeekAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.resources.DimenRes2;
import app.resources.ResourceIds;
import app.resources.StringResources;

import app.binding.DailyTimeBinding;

import org.greenrobot.eventbus.ThreadMode;

import login2.CodeMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging2.Logger2;

import com.selravel.utils.CrashlyticsUtil;

abstract class BaseStudyTimeFragment extends BaseFragment {
    /**
     * Filled by loadWeekData in onViewCreated; the adapter, the scroll listener and updateItem all
     * index into this same list, and the select flags are written into its entries.
     */
    protected List<WeekData> weekDataList;
    /**
     * Set only in onCreateView, so showPosition, updateItem and the scroll listener depend on the
     * view having been created.
     */
    private DailyTimeBinding binding;
    //recyclerView 距离第一项的最大距离
    private int maxOffset;
    //recyclerView 一项适配器大小
    private final int itemSize = App.appContext.getResources().getDimensionPixelOffset(DimenRes2.qb_px_72);
    //(recyclerView 一项适配器大小)/5 认为是微移
    private final int smallThreshold = itemSize / 5;
    //(recyclerView 一项适配器大小)*4/5 认为是微移
    private final int largeThreshold = itemSize - smallThreshold;
    //用于保存Offset 当应用于每个Item 距离 itemSize*N 时刻 震动 ，防止同一个距离出现多次 震动
    private final Set<Integer> keyOffsets = new HashSet<>();
    //手机震动服务
    Vibrator vibrator = (Vibrator) App.appContext.getSystemService(Context.VIBRATOR_SERVICE);


    /**
     * Uses the plural unit only for values above 1, so 0 and 1 both show the singular min; the
     * text is lower-cased.
     */
    private String getTimeUnit(long time) {
        if (time > 1) {
            return getString(StringResources.mins).toLowerCase();
        }
        return getString(StringResources.min).toLowerCase();
    }

    /**
     * Fills the four time labels from entry index, which must be a valid position in weekDataList.
     */
    private void updateItem(int index) {
        long listenTime = weekDataList.get(index).listenMinutes;
        binding.tvListeningTime.setText(String.valueOf(listenTime));
        binding.listeningTimeUnitTv.setText(getTimeUnit(listenTime));
        long vdt = weekDataList.get(index).vodDodBibleTime;
        binding.tvReadingTime.setText(String.valueOf(vdt));
        binding.readTimeUnitTv.setText(getTimeUnit(vdt));
        long totalTime = weekDataList.get(index).getMinutes();
        binding.tvTotalTime.setText(String.valueOf(totalTime));
        binding.totalTimeUnitTv.setText(getTimeUnit(totalTime));
        // Other time is what the total leaves after listening and reading, floored at zero: total
        // 40, listening 10 and reading 25 give 5, while a total of 30 with the same parts gives 0
        // instead of -5.
        long otherTime = totalTime > listenTime + vdt ? (totalTime - listenTime - vdt) : 0;
        binding.tvOtherTime.setText(String.valueOf(otherTime));
        binding.otherTimeUnitTv.setText(getTimeUnit(otherTime));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received for the whole life of
        // the fragment, not just of its view.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DailyTimeBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; only events whose message equals this fragment's period key are
     * handled, and the event code is the position to select. Any exception is logged to
     * Crashlytics instead of being thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//收到 CodeMessageEvent 更新界面显示
    public void onEvent(CodeMessageEvent event) {
        try {
            if (!getPeriodKey().equals(event.message)) return;
            setCurrentIndex(event.code);
            showPosition(event.code);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    /**
     * Scrolls even when the list is empty, but refreshes the labels and the date heading only when
     * there is data.
     */
    protected void showPosition(int position) {
        binding.recyclerView.scrollToPosition(position);
        if (CollectionUtils.isEmpty(weekDataList)) {
            return;
        }
        updateItem(position);
        binding.calTimeTv.setText(weekDataList.get(position).showDate + ", " + getString(StringResources.total_time));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new PageSnapHelper().attachToRecyclerView(binding.recyclerView);
        // While audio is playing the listening row is hidden.
        if (App.isAudioPlaying())
            view.findViewById(ResourceIds.llListening).setVisibility(View.GONE);

        weekDataList = loadWeekData();
        final CenterLayoutManager layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The adapter gets the same list object, so select flags changed in the scroll listener
        // show after notifyDataSetChanged.
        WeekAdapter adapter = new WeekAdapter(weekDataList, getPeriodKey());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by the first drag; both the idle handling and the vibration check need it to be
            // true.
            boolean isScroll = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //标记手指正在滑动
                    isScroll = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && isScroll) {//手势动作完成
                    // Any exception in this block is dropped, so a failed lookup leaves the labels
                    // as they were.
                    try {
                        // The middle of the completely visible items becomes the selection, e.g.
                        // first 3 and last 7 give 5; every other entry gets select false.
                        int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        //显示在最中间的项
                        int middle = firstVisiblePosition + (lastVisiblePosition - firstVisiblePosition) / 2;
                        for (int i = 0; i < weekDataList.size(); i++) {
                            if (i == middle) {
                                weekDataList.get(i).select = true;
                            } else {
                                weekDataList.get(i).select = false;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        setCurrentIndex(middle);
                        if (CollectionUtils.isEmpty(weekDataList)) return;
                        updateItem(middle);
                        Logger2.e("Snapped Item Position:", firstVisiblePosition + ":" + lastVisiblePosition);
                        binding.calTimeTv.setText(weekDataList.get(middle).showDate + ", " + getString(StringResources.total_time));
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // maxOffset keeps the largest offset seen, and subOffset is how far the list has
                // come back from it; with itemSize 72, maxOffset 500 and current offset 290,
                // subOffset is 210, itemIndex 2 and remaining 66.
                int currentOffset = recyclerView.computeHorizontalScrollOffset();
                //最右侧的最大移动距离
                if (maxOffset < currentOffset) {
                    maxOffset = currentOffset;
                }
                //总共滑动的距离 - 当前距离 = 已经偏移的距离
                int subOffset = maxOffset - currentOffset;
                //获得在 Item 小于的 偏移距离 （不足一个Item 时长）
                int remaining = subOffset % itemSize;
                //已经偏移的多少个（Item）
                int itemIndex = subOffset / itemSize;

                // smallThreshold is a fifth of itemSize and largeThreshold the rest, so itemSize
                // 72 gives 14 and 58. A remaining above 58 rounds up to the next boundary (66
                // gives keyOffset 216), one below 14 rounds down; each keyOffset vibrates once
                // until it is removed from keyOffsets.
                if (isScroll && (remaining > largeThreshold || remaining < smallThreshold)) {
                    int keyOffset;
                    if (remaining > largeThreshold) {//在滑动大于每项五分之四的情况下采取，预备滑动
                        keyOffset = ++itemIndex * itemSize;
                    } else {//滑动不足每项五分之一，恢复原状
                        keyOffset = itemIndex * itemSize;
                    }
                    Logger2.e("BaseStudyTimeFragment", "keyOffset = " + keyOffset);
                    if (!keyOffsets.contains(keyOffset)) {
                        keyOffsets.add(keyOffset);
                        //超过一定的距离 进行震动
                        vibrate();
                    }
                } else {
                    // In the middle band the boundaries on both sides are cleared so that reaching
                    // them again vibrates again; with itemIndex 2 this removes 144 and 216.
                    final int keyOffset = (itemIndex) * itemSize;
                    final int keyOffset1 = (++itemIndex) * itemSize;
                    Logger2.e("BaseStudyTimeFragment", "keyOffset1 = " + keyOffset);
                    keyOffsets.remove(keyOffset);
                    Logger2.e("BaseStudyTimeFragment", "keyOffset1 = " + keyOffset);
                    keyOffsets.remove(keyOffset1);
                }
            }
        });
        try {
            // Opens on the third entry from the end, so ten entries give index 7; with fewer than
            // three entries the index is negative, the block throws and the exception is logged.
            int index = weekDataList.size() - 3;
            setCurrentIndex(index);
            binding.recyclerView.scrollToPosition(index);
            binding.calTimeTv.setText(weekDataList.get(index).showDate + ", " + getString(StringResources.total_time));
            updateItem(index);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
        Logger2.e("BaseStudyTimeFragment", "onViewCreated: getWidth = " + binding.recyclerView.getWidth());
    }

    private void vibrate() {
        try {
            // One-shot 5 ms vibration through VibrationEffect from API 26, the millisecond
            // overload before that; failures are only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//震动
                VibrationEffect vibrationEffect = VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE);
                vibrator.vibrate(vibrationEffect);
            } else {
                vibrator.vibrate(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param index 当前选择的下标
     */
    abstract void setCurrentIndex(int index);

    /**
     * Key handed to the adapter and compared with CodeMessageEvent.message to filter events.
     */
    abstract String getPeriodKey();

    /**
     * Called in onViewCreated; the returned list is kept as weekDataList and shared with the
     * adapter.
     */
    abstract List<WeekData> loadWeekData();
}
