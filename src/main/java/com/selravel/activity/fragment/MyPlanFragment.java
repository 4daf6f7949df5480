/*
 * Shows the user's reading plans as one scrolling list split into ongoing, saved and completed
 * sections, each under a header that can be tapped to expand or collapse it. The inner adapter
 * keeps a flat list of PlanItem wrappers, and each wrapper's viewType picks both the row layout
 * and how the row is bound. reloadItems builds that list from PlanDao with only the ongoing
 * section open. Header taps then insert or remove section rows at positions worked out from the
 * expansion flags and section sizes. The adapter is created on the first onResume, and later
 * resumes rebuild it only when the "reload_plan" preference flag is set, which restartPlan does.
 */
package com.selravel.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.core.AppLogger;
import com.selravel.activity.DailyPlanActivity;
import com.selravel.activity.PlanDetailActivity;
import com.selravel.base.App;
import com.selravel.base.BaseFragment;
import com.selravel.bean.PlanProject;
import com.selravel.storage.PrefStorage;
import com.selravel.storage.db.dao.PlanDao;
import com.selravel.utils.DateUtils;
import com.selravel.utils.LbUtil;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import kjv.bible.kingjamesbible.R;

public class MyPlanFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Kept across view recreation so a new RecyclerView can get back the same adapter, together
     * with its expanded or collapsed sections.
     */
    private PlanAdapter adapter;
    /**
     * Makes onResume create the adapter only once per fragment instance.
     */
    private boolean firstLoad = true;

    public static MyPlanFragment newInstance() {
        MyPlanFragment fragment = new MyPlanFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_read_plan, container, false);
    }

    /**
     * On the first pass adapter is still null, because it is created in onResume, which runs after
     * this method. When the view is recreated later, the existing adapter is attached again
     * instead of a fresh one.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = ViewUtils2.findView(view, R.id.rv_my_plan);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creating the adapter here runs reloadItems, so the first database read happens when the
        // fragment first becomes visible.
        if (firstLoad) {
            adapter = new PlanAdapter();
            recyclerView.setAdapter(adapter);
            firstLoad = false;
        }
        // Another screen sets this flag when plan state changes. Rebuilding and then clearing it
        // means each change causes one reload on the next resume, not one on every resume.
        if (PrefStorage.getBoolean("reload_plan", false)) {
            adapter.reloadItems();
            PrefStorage.putBoolean("reload_plan", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Wraps each plan in a row item. The literals 1, 3 and 2 used in these three builders must
     * equal ITEM_ONGOING, ITEM_SAVED and ITEM_COMPLETED in PlanAdapter, or rows get the wrong
     * layout and binding.
     */
    public ArrayList<PlanItem> getOngoingPlanItems() {
        ArrayList<PlanProject> planProjects = PlanDao.getOngoingPlans();
        ArrayList<PlanItem> planItems = new ArrayList<>();
        for (int i = 0; i < planProjects.size(); i++) {
            PlanItem planItem = new PlanItem();
            planItem.viewType = 1;
            planItem.plan = planProjects.get(i);
            planItems.add(planItem);
        }
        return planItems;
    }

    /**
     * Gives saved plans view type 3 (ITEM_SAVED). These rows stay out of the visible list until
     * the saved header is expanded.
     */
    private ArrayList<PlanItem> getSavedPlanItems() {
        ArrayList<PlanProject> planProjects = PlanDao.getSavedPlans();
        ArrayList<PlanItem> planItems = new ArrayList<>();
        for (int i = 0; i < planProjects.size(); i++) {
            PlanItem planItem = new PlanItem();
            planItem.viewType = 3;
            planItem.plan = planProjects.get(i);
            planItems.add(planItem);
        }
        return planItems;
    }

    /**
     * Gives completed plans view type 2 (ITEM_COMPLETED), kept aside like saved rows until their
     * header is expanded.
     */
    private ArrayList<PlanItem> getCompletedPlanItems() {
        ArrayList<PlanProject> planProjects = PlanDao.getCompletedPlans();
        ArrayList<PlanItem> planItems = new ArrayList<>();
        for (int i = 0; i < planProjects.size(); i++) {
            PlanItem planItem = new PlanItem();
            planItem.viewType = 2;
            planItem.plan = planProjects.get(i);
            planItems.add(planItem);
        }
        return planItems;
    }

    /**
     * One list row. plan is set only for plan rows and stays null for headers, tips, the no-plan
     * placeholder and the ad slot; expanded is read only for header rows.
     */
    private class PlanItem {
        PlanProject plan;
        int viewType;
        boolean expanded;
    }

    /**
     * Adapter whose items list is exactly what is on screen. The per-section lists hold the plan
     * rows even while a section is collapsed, so toggling can put back the same wrapper objects.
     */
    private class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

        /**
         * View type ids returned by getItemViewType. Types 1 to 3 share the plan row layout; the
         * three header types fall to the default header layout in onCreateViewHolder.
         */
        private static final int ITEM_ONGOING = 1;
        private static final int ITEM_COMPLETED = 2;
        private static final int ITEM_SAVED = 3;
        private static final int ITEM_SAVED_HEADER = 4;
        private static final int ITEM_COMPLETED_HEADER = 5;
        private static final int ITEM_ONGOING_HEADER = 6;
        private static final int ITEM_NO_GOING = 7;
        private static final int ITEM_TIP_SAVE = 8;
        private static final int ITEM_TIP_COMPLETED = 9;
        private static final int ITEM_ADS = 10;

        /**
         * Displayed rows in order: the ongoing header, its rows or the no-plan placeholder when
         * open, the saved header, its rows or a tip when open, the completed header, its rows or a
         * tip when open, and the ad row last.
         */
        ArrayList<PlanItem> items;
        ArrayList<PlanItem> ongoingItems;
        ArrayList<PlanItem> savedItems;
        ArrayList<PlanItem> completedItems;
        /**
         * Set by the view holder that inflates the ad layout.
         */
        ViewGroup adsContainer;
        /**
         * Mirror the ongoing and saved headers' expanded state so the toggle methods can compute
         * where later sections start. The completed section needs no flag because only the ad row
         * comes after it.
         */
        private boolean ongoingExpanded;
        private boolean savedExpanded;

        PlanAdapter() {
            reloadItems();
        }

        /**
         * Replaces the whole list and resets the headers: ongoing open, saved and completed
         * closed. Example with two ongoing plans: [ongoing header, o1, o2, saved header, completed
         * header, ads], six rows. With none: [ongoing header, no-plan placeholder, saved header,
         * completed header, ads].
         */
        void reloadItems() {
            items = new ArrayList<>();

            PlanItem onGoingPrjHeaderItem = new PlanItem();
            onGoingPrjHeaderItem.viewType = ITEM_ONGOING_HEADER;
            onGoingPrjHeaderItem.expanded = true;
            items.add(onGoingPrjHeaderItem);

            ongoingExpanded = true;
            ongoingItems = getOngoingPlanItems();

            // An open ongoing section always shows at least one row, so the position maths in the
            // toggle methods counts one row when ongoingItems is empty.
            if (ongoingItems.size() == 0) {
                // Add Item "You have no going on plans"
                PlanItem noGoingItem = new PlanItem();
                noGoingItem.viewType = ITEM_NO_GOING;
                noGoingItem.expanded = false;
                items.add(noGoingItem);
            } else {
                items.addAll(ongoingItems);
            }

            // Saved and completed rows are loaded but not added, because both headers start
            // collapsed.
            savedItems = getSavedPlanItems();
            PlanItem savedHeader = new PlanItem();
            savedHeader.viewType = ITEM_SAVED_HEADER;
            savedHeader.expanded = false;
            items.add(savedHeader);

            savedExpanded = false;

            completedItems = getCompletedPlanItems();
            // Add Completed Plan Header
            PlanItem completedHeader = new PlanItem();
            completedHeader.viewType = ITEM_COMPLETED_HEADER;
            completedHeader.expanded = false;
            items.add(completedHeader);

            // The ad row is always last. Toggling a section inserts before it and shifts it down.
            PlanItem adsItem = new PlanItem();
            adsItem.viewType = ITEM_ADS;
            items.add(adsItem);

            // A full refresh is used because the whole list object was replaced and old positions
            // mean nothing now.
            notifyDataSetChanged();
        }

        @Override
        public PlanAdapter.PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId;

            // Cases 2 and 3 are ITEM_COMPLETED and ITEM_SAVED. Any type not listed, which includes
            // the three header types, gets the header layout.
            switch (viewType) {
                case ITEM_ONGOING:
                case 2:
                case 3:
                    layoutId = R.layout.item_my_plan;
                    break;
                case ITEM_NO_GOING:
                    layoutId = R.layout.item_no_going_plan;
                    break;
                case ITEM_TIP_SAVE:
                case ITEM_TIP_COMPLETED:
                    layoutId = R.layout.item_plan_tip;
                    break;
                case ITEM_ADS:
                    layoutId = R.layout.item_ads;
                    break;
                default:
                    layoutId = R.layout.item_plan_head;
            }
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new PlanViewHolder(view);
        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void onBindViewHolder(final PlanAdapter.PlanViewHolder holder, final int position) {
            // RecyclerView keeps a separate holder pool for each view type, so a holder bound here
            // always has the layout matching its case.
            final PlanItem item = items.get(position);
            switch (items.get(position).viewType) {
                case ITEM_ONGOING:
                    holder.rightLayout.setVisibility(View.GONE);
                    holder.titleView.setText(item.plan.title.getLocalTitleAndDesc(context));
                    holder.progressBar.setMax(item.plan.duration);
                    holder.progressBar.setProgress(item.plan.completeDays);
                    // The current day counts from the stored start time and is clamped to the
                    // range 1 to duration. Example: started 3 days ago with a 7-day plan gives 3 +
                    // 1 = day 4; 10 days ago gives 11, clamped to 7.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(PlanDao.getStartTime(item.plan.name));
                    int currentDay = DateUtils.daysBetween(calendar, Calendar.getInstance()) + 1;
                    currentDay = currentDay > item.plan.duration ? item.plan.duration : currentDay;
                    currentDay = currentDay < 1 ? 1 : currentDay;
                    // The percentage uses integer division and is truncated. For example, 3
                    // completed days of 7 gives 300 / 7 = 42.
                    holder.progressText.setText(String.format(getString(R.string.day_number_of_number_x_percent),
                            currentDay, item.plan.duration, item.plan.completeDays * 100 / item.plan.duration));

                    // Ongoing rows open the daily reading screen and have no long-press action.
                    holder.itemView.setOnClickListener(view -> openDailyPlan(item, view));
                    holder.itemView.setOnLongClickListener(null);
                    // The drawable name is the part of the thumbnail URL between the last "/" and
                    // the last "_". For example, ".../plan_love_1.jpg" gives "plan_love", which is
                    // looked up by name among the app's drawables.
                    String substring = item.plan.thumbnailUrl.substring(item.plan.thumbnailUrl.lastIndexOf("/") + 1,
                            item.plan.thumbnailUrl.lastIndexOf("_"));
                    int id = getResources().getIdentifier(substring, "drawable", App.instance.getPackageName());
                    holder.planImage.setImageResource(id);
                    break;
                case 2:
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.completeDayText.setVisibility(View.VISIBLE);
                    Calendar c = Calendar.getInstance();
                    // completeDate is held as a string of epoch milliseconds and shown as
                    // month/day/year in the default locale.
                    c.setTimeInMillis(Long.valueOf(item.plan.completeDate));
                    SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                    holder.completeDayText.setText(format1.format(c.getTime()));
                    holder.titleView.setText(item.plan.title.getLocalTitleAndDesc(context));
                    holder.progressBar.setVisibility(View.GONE);
                    holder.progressText.setText(String.format(getString(R.string.number_days), item.plan.duration));
                    substring = item.plan.thumbnailUrl.substring(item.plan.thumbnailUrl.lastIndexOf("/") + 1,
                            item.plan.thumbnailUrl.lastIndexOf("_"));
                    id = getResources().getIdentifier(substring, "drawable", App.instance.getPackageName());
                    holder.planImage.setImageResource(id);
                    holder.itemView.setOnClickListener(view -> openCompletedPlanDetail(item, view));
                    // A long press asks for confirmation before deleting. The bound position is
                    // passed only for logging.
                    holder.itemView.setOnLongClickListener(view -> confirmRemoveCompleted(item, position, view));
                    break;
                case 3:
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.startText.setVisibility(View.VISIBLE);
                    // The Start button restarts a saved plan. Tapping the row itself only opens
                    // the plan's details.
                    holder.startText.setOnClickListener(view -> restartPlan(item, view));
                    holder.titleView.setText(item.plan.title.getLocalTitleAndDesc(context));
                    holder.progressBar.setVisibility(View.GONE);
                    holder.progressText.setText(String.format(getString(R.string.number_days), item.plan.duration));
                    holder.itemView.setOnClickListener(view -> openPlanDetail(item, view));
                    holder.itemView.setOnLongClickListener(view -> confirmRemoveSaved(item, position, view));
                    substring = item.plan.thumbnailUrl.substring(item.plan.thumbnailUrl.lastIndexOf("/") + 1,
                            item.plan.thumbnailUrl.lastIndexOf("_"));
                    id = getResources().getIdentifier(substring, "drawable", App.instance.getPackageName());
                    holder.planImage.setImageResource(id);
                    break;
                case ITEM_SAVED_HEADER:
                    holder.headerText.setText(R.string.saved_plans);
                    updateHeaderIcon(holder, item.expanded);
                    holder.itemView.setOnClickListener(view -> toggleSavedHeader(item, holder, view));
                    break;
                case ITEM_COMPLETED_HEADER:
                    holder.headerText.setText(R.string.completed_plans);
                    updateHeaderIcon(holder, item.expanded);
                    holder.itemView.setOnClickListener(view -> toggleCompletedHeader(item, holder, view));
                    break;
                case ITEM_ONGOING_HEADER:
                    holder.headerText.setText(R.string.on_going);
                    updateHeaderIcon(holder, item.expanded);
                    holder.itemView.setOnClickListener(view -> toggleOngoingHeader(item, holder, view));
                    break;
                case ITEM_TIP_SAVE:
                    holder.tipText.setText(R.string.no_save_plan);
                    break;
                case ITEM_TIP_COMPLETED:
                    holder.tipText.setText(R.string.no_complete_plan);
                    break;
                case ITEM_NO_GOING:
                    holder.addIcon.setOnClickListener(this::showPlanTip);
                    break;
                default:
                    break;
            }
        }

        /**
         * Sends the plan itself as an extra, so PlanProject must stay Serializable or Parcelable
         * for this putExtra overload to compile.
         */
        private void openDailyPlan(PlanItem item, View view) {
            Intent intent = new Intent(context, DailyPlanActivity.class);
            intent.putExtra("plan_project", item.plan);
            startActivity(intent);
        }

        /**
         * The flag is set before the next screen opens, so returning to this fragment rebuilds the
         * list from PlanDao and picks up whatever startPlan changed.
         */
        private void restartPlan(PlanItem item, View view) {
            PrefStorage.putBoolean("reload_plan", true);
            PlanDao.startPlan(item.plan.name);
            Intent intent = new Intent(context, DailyPlanActivity.class);
            intent.putExtra("plan_project", item.plan);

            startActivity(intent);
        }

        private void openPlanDetail(PlanItem item, View view) {
            Intent intent = new Intent(context, PlanDetailActivity.class);
            intent.putExtra("plan_project", item.plan);
            startActivity(intent);
        }

        /**
         * Returning true consumes the long press so it does not also fire as a click.
         */
        private boolean confirmRemoveSaved(PlanItem item, int position, View view) {
            new MaterialDialog.Builder(context)
                    .title(R.string.are_you_sure)
                    .content(String.format(getString(R.string.remove_question), item.plan.title.getLocalTitleAndDesc(context)))
                    .negativeText(R.string.no)
                    .positiveText(R.string.yes)
                    .onPositive((dialog, which) -> removeSavedPlan(item, position, dialog, which))
                    .show();
            return true;
        }

        /**
         * Runs only when the user confirms. The database row is deleted first, then the wrapper is
         * dropped from both the visible list and the saved section list.
         */
        private void removeSavedPlan(PlanItem item, int position, MaterialDialog dialog, DialogAction which) {
            PlanDao.deletePlan(item.plan.name);
            // The index is looked up again because the position captured at bind time can be stale
            // once header toggles have inserted or removed rows above this one.
            int index = items.indexOf(item);
            items.remove(item);
            savedItems.remove(item);
            // When the last saved plan goes, the whole list is rebuilt. This also collapses the
            // saved section and re-opens the ongoing section, instead of leaving an open section
            // with no tip row.
            if (savedItems.size() == 0) {
                reloadItems();
            } else {
                MyPlanFragment.this.adapter.notifyItemRemoved(index);
                AppLogger.e("delete name = " + item.plan.name + " position = " + position + " index = " + index);
            }
        }

        private void openCompletedPlanDetail(PlanItem item, View view) {
            Intent intent = new Intent(context, PlanDetailActivity.class);
            intent.putExtra("plan_project", item.plan);
            startActivity(intent);
        }

        private boolean confirmRemoveCompleted(PlanItem item, int position, View view) {
            new MaterialDialog.Builder(context)
                    .title(R.string.are_you_sure)
                    .content(String.format(getString(R.string.remove_question), item.plan.title.getLocalTitleAndDesc(context)))
                    .negativeText(R.string.no)
                    .positiveText(R.string.yes)
                    .onPositive((dialog, which) -> removeCompletedPlan(item, position, dialog, which))
                    .show();
            return true;
        }

        /**
         * Same steps as removeSavedPlan, applied to the completed section.
         */
        private void removeCompletedPlan(PlanItem item, int position, MaterialDialog dialog, DialogAction which) {
            PlanDao.deletePlan(item.plan.name);
            int index = items.indexOf(item);
            items.remove(item);
            completedItems.remove(item);
            if (completedItems.size() == 0) {
                reloadItems();
            } else {
                MyPlanFragment.this.adapter.notifyItemRemoved(index);
                AppLogger.e("delete name = " + item.plan.name + " position = " + position + " index = " + index);
            }
        }

        private void showPlanTip(View view) {
            LbUtil.openDiscoverPlan();
        }

        /**
         * The ongoing header is always at index 0, so its section always starts at index 1. The
         * holder is passed in so the arrow can be updated right away, because range notifications
         * do not rebind the header row.
         */
        private void toggleOngoingHeader(PlanItem item, PlanViewHolder holder, View view) {
            if (item.expanded) {
                if (ongoingItems.size() == 0) {
                    // Hide No going plan text
                    items.remove(1);
                    MyPlanFragment.this.adapter.notifyItemRemoved(1);
                } else {
                    // PlanItem does not override equals, so removeAll drops exactly these wrapper
                    // objects and leaves the headers in place.
                    items.removeAll(ongoingItems);
                    MyPlanFragment.this.adapter.notifyItemRangeRemoved(1, ongoingItems.size());
                }
            } else {
                if (ongoingItems.size() == 0) {
                    // Add "You have no going on plan"
                    PlanItem noGoingItem = new PlanItem();
                    noGoingItem.viewType = ITEM_NO_GOING;
                    noGoingItem.expanded = false;
                    items.add(1, noGoingItem);
                    MyPlanFragment.this.adapter.notifyItemInserted(1);
                } else {
                    items.addAll(1, ongoingItems);
                    MyPlanFragment.this.adapter.notifyItemRangeInserted(1, ongoingItems.size());
                }
            }

            item.expanded = !item.expanded;
            updateHeaderIcon(holder, item.expanded);
            // This mirror must stay in step with the header, because the saved and completed
            // toggles read it to find their start positions.
            ongoingExpanded = item.expanded;
        }

        /**
         * startPosition is the first row after the saved header: 1 + the rows shown for ongoing +
         * 1. Examples: 3 ongoing and open gives 5; none and open gives 3 (the placeholder takes
         * index 1); collapsed gives 2.
         */
        private void toggleSavedHeader(PlanItem item, PlanViewHolder holder, View view) {
            int startPosition = ongoingItems.size() == 0 ? (ongoingExpanded ? 3 : 2)
                    : (ongoingExpanded ? ongoingItems.size() + 2 : 2);

            if (item.expanded) {
                if (savedItems.size() == 0) {
                    // Remove "No saved plan" item;
                    items.remove(startPosition);
                    MyPlanFragment.this.adapter.notifyItemRemoved(startPosition);
                } else {
                    items.removeAll(savedItems);
                    MyPlanFragment.this.adapter.notifyItemRangeRemoved(startPosition, savedItems.size());
                }
            } else {
                if (savedItems.size() == 0) {
                    PlanItem planItem = new PlanItem();
                    planItem.viewType = ITEM_TIP_SAVE;
                    items.add(startPosition, planItem);
                    MyPlanFragment.this.adapter.notifyItemRangeInserted(startPosition, 1);
                } else {
                    items.addAll(startPosition, savedItems);
                    MyPlanFragment.this.adapter.notifyItemRangeInserted(startPosition, savedItems.size());
                }
            }

            item.expanded = !item.expanded;
            updateHeaderIcon(holder, item.expanded);
            savedExpanded = item.expanded;
        }

        /**
         * The first expression gives the saved header's index. Adding the rows shown for saved
         * plus one gives the completed header's index, and the increment moves one past it.
         * Example: 2 ongoing open and 3 saved open puts the saved header at 3 and the completed
         * header at 7, so rows start at 8.
         */
        private void toggleCompletedHeader(PlanItem item, PlanViewHolder holder, View view) {

            int startPosition = ongoingItems.size() == 0 ? (ongoingExpanded ? 2 : 1)
                    : (ongoingExpanded ? ongoingItems.size() + 1 : 1);

            // Fix Saved Position
            startPosition = savedItems.size() == 0 ? (savedExpanded ? startPosition + 2 : startPosition + 1)
                    : (savedExpanded ? startPosition + savedItems.size() + 1 : startPosition + 1);

            // Calculate Position at header
            startPosition++;

            if (item.expanded) {
                if (completedItems.size() == 0) {
                    // Remove "No completed plan" item;
                    items.remove(startPosition);
                    MyPlanFragment.this.adapter.notifyItemRemoved(startPosition);
                } else {
                    items.removeAll(completedItems);
                    MyPlanFragment.this.adapter.notifyItemRangeRemoved(startPosition, completedItems.size());
                }
            } else {
                if (completedItems.size() == 0) {
                    PlanItem planItem = new PlanItem();
                    planItem.viewType = ITEM_TIP_COMPLETED;
                    items.add(startPosition, planItem);
                    MyPlanFragment.this.adapter.notifyItemInserted(startPosition);
                } else {
                    items.addAll(startPosition, completedItems);
                    MyPlanFragment.this.adapter.notifyItemRangeInserted(startPosition, completedItems.size());
                }
            }

            // The ad row stays behind the inserted rows, so no other position needs adjusting.
            item.expanded = !item.expanded;
            updateHeaderIcon(holder, item.expanded);
        }

        /**
         * The up arrow marks an open section and the down arrow a closed one.
         */
        void updateHeaderIcon(PlanViewHolder head, boolean expanded) {
            if (expanded) {
                head.expandIcon.setImageResource(R.drawable.ic_plan_up);
            } else {
                head.expandIcon.setImageResource(R.drawable.ic_plan_down);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The stored viewType is what onCreateViewHolder switches on.
         */
        @Override
        public int getItemViewType(final int position) {
            return items.get(position).viewType;
        }

        /**
         * One holder class serves every layout. Views missing from the inflated layout are
         * expected to come back null, which is why headerText and adsContainer are null-checked;
         * bind code touches only the fields used by its view type.
         */
        class PlanViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            ImageView planImage;
            ProgressBar progressBar;
            TextView progressText;
            TextView startText;
            TextView completeDayText;
            ViewGroup rightLayout;
            TextView headerText;
            ImageView expandIcon, addIcon;

            TextView tipText;

            ViewGroup adsContainer;

            PlanViewHolder(View itemView) {
                super(itemView);

                titleView = ViewUtils2.findView(itemView, R.id.tv_title);
                planImage = ViewUtils2.findView(itemView, R.id.img_plan);
                progressBar = ViewUtils2.findView(itemView, R.id.pb_plan);
                progressText = ViewUtils2.findView(itemView, R.id.tv_progress);
                startText = ViewUtils2.findView(itemView, R.id.tv_start);
                completeDayText = ViewUtils2.findView(itemView, R.id.tv_complete_day);
                rightLayout = ViewUtils2.findView(itemView, R.id.rl_right);
                headerText = ViewUtils2.findView(itemView, R.id.tv_head);

                if (headerText != null) {
                    headerText.setTypeface(FontUtils.getTypeface());
                }

                expandIcon = ViewUtils2.findView(itemView, R.id.img_expand);
                addIcon = ViewUtils2.findView(itemView, R.id.img_add_plan);
                tipText = ViewUtils2.findView(itemView, R.id.tv_tip);

                // The container is handed up to the adapter so the ad slot can be reached without
                // going through a bound position.
                adsContainer = ViewUtils2.findView(itemView, R.id.ads_container);
                if (adsContainer != null) {
                    PlanAdapter.this.adsContainer = adsContainer;
                }

            }
        }
    }
}
