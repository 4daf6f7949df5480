/*
 * Shows one day's verse or devotion content as a vertical card list, chosen by the detailType
 * argument, and logs analytics as the user scrolls. onCreate reads the arguments and registers
 * with EventBus. onViewCreated builds the RecyclerView, and initRecyclerView hands off to
 * setupVodList or setupDodList. Each setup loads the day's data from a manager singleton, fills
 * the shared items list and attaches a TaskAdapter. TaskAdapter turns each DetailItem's integer
 * type into a holder. A PrayerDoneEvent clears the list and reruns the matching setup for today's
 * date.
 */
package com.selravel.newhome.view;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.StringUtil;
import com.minovex.analytics.core.Analytics;
import app.core.AppLogger;
import com.selravel.base.BaseFragment;
import com.selravel.bean.Devotional;
import com.selravel.velberia.view.holder.VerseListenHolder;
import com.selravel.detail.model.DetailItem;
import com.selravel.detail.view.holder.CommonHolder;
import com.selravel.detail.view.holder.DefaultHolder;
import com.selravel.detail.view.holder.DevotionalHolder;
import com.selravel.detail.view.holder.DodHolder;
import com.selravel.detail.view.holder.LocalContentHolder;
import com.selravel.detail.view.holder.OnePeaceHolder;
import com.selravel.detail.view.holder.VoteHolder;
import com.selravel.event.PrayerDoneEvent;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.holder.ShareHolder;
import com.selravel.home.view.widget.RecyclerViewScrollListener;
import com.selravel.manager.DevotionManager;
import com.selravel.manager.VodManager;
import com.selravel.newhome.holder.VodContentHolder;
import com.selravel.utils.ViewUtils2;

import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyTaskNewFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    /**
     * Set by setupVodList; it stays null in devotion mode or when no verse exists for the date,
     * and the scroll callbacks check for that before logging.
     */
    private VodInfo vodInfo;
    /**
     * Set by setupDodList; a null result stops the devotion list from being built.
     */
    private DodInfo dodInfo;
    /**
     * TaskAdapter receives this same list by reference, so clearing or adding here changes what
     * the adapter reports once notifyDataSetChanged is called.
     */
    private ArrayList<DetailItem> items = new ArrayList<>();
    /**
     * Read from the "detailType" argument; "typeThoughts" and "typeDevotion" build lists, and any
     * other value leaves the list empty.
     */
    private String detailType;
    /**
     * Date string passed to the managers; it is replaced with DateUtils.today() when a
     * PrayerDoneEvent arrives.
     */
    private String currentDate;
    /**
     * Kept so that a repeated setupDodList can remove the previous listener before adding a new
     * one.
     */
    private RecyclerView.OnScrollListener dodScrollListener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            detailType = arguments.getString("detailType");
            currentDate = arguments.getString("current_date");
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded by
        // this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_task, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so events keep arriving until the fragment
        // itself is destroyed, not only while its view exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) ViewUtils2.find(rootView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When RecyclerViewScrollListener calls onScrollToBottom, verses log vod_scroll_end once
        // per vodInfo.fullDate through VodManager's shared date set. Devotions log dod_scroll_end
        // on every call.
        recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                super.onScrollToBottom();

                if ("typeThoughts".equals(detailType)) {
                    // vod
                    try {
                        // vodInfo is null until setupVodList loads it, so a call before then logs
                        // nothing; any exception from the date set is caught and ignored.
                        if (vodInfo != null && !VodManager.vodScrollEndDates.contains(vodInfo.fullDate)) {
                            VodManager.vodScrollEndDates.add(vodInfo.fullDate);
                            Analytics.logEvent("vod_scroll_end", "when", "day");
                        }
                    } catch (Exception e) {
                    }
                } else if ("typeDevotion".equals(detailType)) {
                    // dod
                    Analytics.logEvent("dod_scroll_end");
                }
            }
        });

        // Runs after the bottom listener is attached, so both list types share that listener.
        switch (detailType) {
            case "typeThoughts":
                setupVodList();
                break;
            case "typeDevotion":
                setupDodList();
                break;
            default:
                break;
        }
    }

    private void setupVodList() {
        // Logged before the lookup, so the show event is recorded even when no verse exists and
        // the method returns early.
        Analytics.logShow("vod_detail_show");

        vodInfo = VodManager.getInstance().getVod(getActivity(), currentDate);
        // Returning here leaves no adapter set and adds neither the scroll listener nor any items.
        if (vodInfo == null) return;

        // When scrolling stops with position 1 or later visible, vod_content_scroll_end is logged
        // once per fullDate through VodManager.vodContentScrollEndDates. Example: with items
        // [content, share, common], stopping with the share card on screen gives a last visible
        // position of 1, and the event is logged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    AppLogger.d(String.valueOf(linearLayoutManager.findLastVisibleItemPosition()));
                    if (linearLayoutManager.findLastVisibleItemPosition() >= 1) {
                        try {
                            if (vodInfo != null && !VodManager.vodContentScrollEndDates.contains(vodInfo.fullDate)) {
                                VodManager.vodContentScrollEndDates.add(vodInfo.fullDate);
                                Analytics.logEvent("vod_content_scroll_end", "when", "day");
                            }

                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The requested date is written onto vodInfo before it is wrapped, so the object bound by
        // VodContentHolder carries that date string.
        vodInfo.date = currentDate;
        // The second argument is the view type that TaskAdapter switches on; 1 maps to VodContentHolder.
        items.add(new DetailItem(vodInfo, 1));
        // Types 8 and 16 map to ShareHolder and CommonHolder; onBindViewHolder has no case for
        // them, so they keep whatever their holders set up at creation.
        items.add(new DetailItem(8));
        items.add(new DetailItem(16));
        // A new adapter wraps the same items list each time this runs and replaces any adapter
        // already on the RecyclerView.
        adapter = new TaskAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setupDodList() {
        Analytics.logShow("devotion_detail_show");

        dodInfo = DevotionManager.getInstance().getDod(getActivity(), currentDate);
        if (dodInfo == null) return;
        // Type 3 binds the devotion in DodHolder, and types 7 and 8 add the vote and share cards
        // below it.
        items.add(new DetailItem(dodInfo, 3));
        items.add(new DetailItem(7));
        items.add(new DetailItem(8));
        adapter = new TaskAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Clears the isGuideDetailMark preference whenever this date's devotion is not yet marked;
        // for marked dates the stored value is left as it was.
        if (!DevotionManager.getInstance().isMarked(currentDate)) {
            Prefs.putBoolean("isGuideDetailMark", false);
        }

        // setupDodList runs again on each PrayerDoneEvent, so the stored listener is removed
        // first; otherwise dod_content_scroll_end would be logged once for every extra listener.
        if (dodScrollListener != null) {
            recyclerView.removeOnScrollListener(dodScrollListener);
        }
        recyclerView.addOnScrollListener(dodScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    AppLogger.d(String.valueOf(linearLayoutManager.findLastVisibleItemPosition()));
                    // Unlike the verse listener, this one has no per-date check, so the event is
                    // logged on every stop where position 1 or later is visible.
                    if (linearLayoutManager.findLastVisibleItemPosition() >= 1) {
                        Analytics.logEvent("dod_content_scroll_end");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Inner rather than static because it reads the fragment's detailType when creating
     * VodContentHolder and when binding DodHolder.
     */
    private class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Activity activity;
        ArrayList<DetailItem> items;

        TaskAdapter(Activity activity, ArrayList<DetailItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each integer type picks a holder, and unlisted values fall back to DefaultHolder.
            switch (viewType) {
                case 3:
                    return new DodHolder(activity, parent);
                case 6:
                    return new LocalContentHolder(parent);
                case 5:
                    return new VerseListenHolder(parent);

                case 9:
                    return new OnePeaceHolder(parent);

                case 4:
                    return new DevotionalHolder(parent);
                case 16:
                    return new CommonHolder(parent);
                case 7:
                    return new VoteHolder(parent);
                case 1:
                    return new VodContentHolder(parent, detailType);
                case 8:
                    return new ShareHolder(parent);
                default:
                    return new DefaultHolder(activity, parent);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only types 3, 4, 1 and 5 receive data or a refresh here. The casts assume each
            // DetailItem carries data of the class its type implies; for example, type 3 must hold
            // a DodInfo.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 3:
                    DodHolder itemHolder = (DodHolder) holder;
                    itemHolder.bindDevotion((DodInfo) items.get(position).getData(), detailType, false);
                    break;
                case 4:
                    DevotionalHolder headerHolder = (DevotionalHolder) holder;
                    headerHolder.bind((Devotional) items.get(position).getData());
                    headerHolder.refresh();
                    break;
                case 1:
                    VodContentHolder itemVodHolder = (VodContentHolder) holder;
                    itemVodHolder.bindThoughts((VodInfo) items.get(position).getData());
                    break;
                case 5:
                    VerseListenHolder ttsHolder = (VerseListenHolder) holder;
                    ttsHolder.refresh();
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

    }

    /**
     * Delivered on the main thread, so the list and adapter are changed on the UI thread that
     * RecyclerView runs on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrayerDoneEvent event) {
        // With no detailType the fragment has no mode, so the event is ignored.
        if (!StringUtil.isEmpty((CharSequence) detailType)) {
            if ("typeThoughts".equals(detailType)) {
                // Verse lists reload only if items were already shown, while devotion lists always
                // reload. For example, a verse fragment whose date had no data has an empty list
                // and stays empty.
                if (!CollectionUtil.isEmpty(items)) {
                    items.clear();
                    // The adapter shares this list, so it is told the list is empty before setup
                    // refills it.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    currentDate = DateUtils.today();
                    setupVodList();
                }
            } else {
                items.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                currentDate = DateUtils.today();
                setupDodList();
            }
        }
    }
}
