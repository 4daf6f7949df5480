/*
 * Lists books as expandable groups of downloadable chapters. Each DownloadGroup carries its own
 * expanded flag, which getChildrenCount reads, so expandGroup and collapseGroup only flip the flag
 * and notify. Bindings read shared state from BatchDownloadActivity: downloaded chapters and
 * selections keyed "book_position", plus a list checked with VelbeRiaManager chapter keys.
 * BibleDownloadManager's download calls decide which child rows show progress. Group positions
 * index BibleManager's books array directly, so groups must follow that array's order.
 */
package com.selravel.widget.groupadapter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.remind.VelbeRiaManager;
import com.selravel.velberia.view.activity.BatchDownloadActivity;
import download.BibleDownloadManager;
import com.selravel.manager.BibleManager;
import model.DownloadChapter;
import model.DownloadGroup;
import ui.holder.SimpleViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kjv.bible.kingjamesbible.R;

public class BookExpandableAdapter extends app.list.adapter.ExpandableAdapter {

    /**
     * Held by reference, so changes the caller makes to the list appear on the next notify.
     */
    private ArrayList<DownloadGroup> mGroups;

    public BookExpandableAdapter(Context context, ArrayList<DownloadGroup> groups) {
        super(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report zero children, which is why flipping the flag changes the
        // visible rows.
        if (!isExpand(groupPosition)) return 0;
        ArrayList<DownloadChapter> children = mGroups.get(groupPosition).getChapters();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every book gets a header row showing its title, size and download state.
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(SimpleViewHolder holder, int groupPosition) {
        if (holder == null) {
            return;
        }
        DownloadGroup group = mGroups.get(groupPosition);
        holder.setText(R.id.filesSize, group.getSizeInfo().sizeStr);
        holder.setText(R.id.tv_expandable_header, BibleManager.getInstance().getBooks()[groupPosition].shortName);

        ImageView ivState = (ImageView) holder.findView(R.id.iv_state);
        if (group.isExpanded()) {
            ivState.setRotation(180);
        } else {
            ivState.setRotation(0);
        }
        // Read on every bind, so a rebind after a download or a selection change picks up the new
        // state.
        CopyOnWriteArrayList<String> strings = BatchDownloadActivity.getOrCreateDownloadedChapters();

        LinkedHashMap<String, Boolean> selectedMap = BatchDownloadActivity.getOrCreateSelectedChapters();

        CopyOnWriteArrayList<String> loadingFiles = BatchDownloadActivity.getOrCreateFinishedDownloads();
        // True when every chapter position 0..size-1 of this book appears as "book_position" in
        // the downloaded list; an empty chapter list leaves it true.
        boolean selectedAll = true;
        for (int i = 0; i < group.getChapters().size(); i++) {
            if (!strings.contains(groupPosition + "_" + i)) {
                selectedAll = false;
                break;
            }
        }
        if (headerClickListener != null) {
            // Installed only if a listener exists at bind time, and checked again on click.
            holder.itemView.setOnClickListener(v -> {
                if (headerClickListener != null) {
                    headerClickListener.onHeaderClicked(BookExpandableAdapter.this, holder, groupPosition);
                }
            });
        }

        View selectBook = holder.findView(R.id.selectedAllBook);
        // Header icon order: fully downloaded, then loading, then all chapters downloaded or
        // selected, then the plain circle.
        if (selectedAll) {
            holder.setVisible(R.id.loading, false);
            holder.setVisibilityValue(R.id.selectedAllBook, View.VISIBLE);
            holder.setImageRes(R.id.selectedAllBook, R.drawable.ic_download_done);

            if (selectBook != null) {
                // The empty listener replaces any select-all action a recycled header carried, so
                // tapping a finished book does nothing.
                selectBook.setOnClickListener(view -> {

                });
            }
            return;
        }
        boolean bookLoading = false;
        // A single chapter whose VelbeRiaManager key, built from book position and chapter index,
        // is in the list marks the whole book as loading.
        for (int j = 0; j < group.getChapters().size(); j++) {
            String cacheKey = VelbeRiaManager.getInstance().getChapterKey(groupPosition, group.getChapters().get(j).getChapterIndex());
            if (loadingFiles.contains(cacheKey)) {
                bookLoading = true;
                break;
            }
        }

        if (bookLoading) {
            holder.setVisible(R.id.loading, true);
            holder.setVisibilityValue(R.id.selectedAllBook, View.INVISIBLE);

            if (selectBook != null) {
                // Same empty listener: a loading book's select-all control does nothing.
                selectBook.setOnClickListener(view -> {

                });
            }
        } else {
            holder.setVisible(R.id.loading, false);
            holder.setVisibilityValue(R.id.selectedAllBook, View.VISIBLE);
            // A chapter counts if it is downloaded or its entry in selectedMap is true. An entry
            // mapped to false does not count.
            boolean ok = true;
            for (int i = 0; i < group.getChapters().size(); i++) {
                if (!strings.contains(groupPosition + "_" + i)
                        && !Boolean.TRUE.equals(selectedMap.get(groupPosition + "_" + i))) {
                    ok = false;
                    break;
                }
            }
            // Example for a three-chapter book at position 0: with "0_0" and "0_1" downloaded and
            // "0_2" mapped to true, the finished icon shows. With "0_2" false or missing, it stays
            // a circle.
            if (ok) {
                holder.setImageRes(R.id.selectedAllBook, R.drawable.ic_download_finished);
            } else {
                holder.setImageRes(R.id.selectedAllBook, R.drawable.ic_download_circle);
            }

            if (selectBook != null) {
                selectBook.setOnClickListener(view -> {
                    if (headerClickListener != null) {
                        headerClickListener.onSelectAllClicked(BookExpandableAdapter.this, holder, groupPosition);
                    }
                });
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(SimpleViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(SimpleViewHolder holder, int groupPosition, int childPosition) {
        if (holder == null) {
            return;
        }
        if (childClickListener != null) {
            // Downloaded state is read again at click time, so a chapter that finished after
            // binding no longer reaches childClickListener.
            holder.itemView.setOnClickListener(view -> {
                CopyOnWriteArrayList<String> strings = BatchDownloadActivity.getOrCreateDownloadedChapters();
                if (!strings.contains(groupPosition + "_" + childPosition)) {
                    if (childClickListener != null) {
                        childClickListener.onChildClick(BookExpandableAdapter.this, holder, groupPosition, childPosition);
                    }
                }

            });
        }

        DownloadChapter child = mGroups.get(groupPosition).getChapters().get(childPosition);
        // Titles are 1-based: chapter index 4 shows as the book's short name followed by 5.
        holder.setText(R.id.tv_child, BibleManager.getInstance().getBooks()[groupPosition].shortName + " " + (child.getChapterIndex() + 1));
        holder.setText(R.id.fileSize, child.getSizeInfo().sizeStr);

        LinkedHashMap<String, Boolean> selectedMap = BatchDownloadActivity.getOrCreateSelectedChapters();
        Boolean selected = selectedMap.get(groupPosition + "_" + childPosition);
        // This check runs after the click listener above is set, so a row with a running download
        // ends up with no listener.
        if (BibleDownloadManager.getInstance().downloadCalls.containsKey(groupPosition + "_" + (childPosition + 1))) {
            holder.setVisibilityValue(R.id.downloadImage, View.INVISIBLE);
            holder.setVisibilityValue(R.id.loading, View.VISIBLE);
            if (holder.itemView != null) {
                holder.itemView.setOnClickListener(null);
            }
        } else {
            holder.setVisibilityValue(R.id.downloadImage, View.VISIBLE);
            holder.setVisibilityValue(R.id.loading, View.GONE);

            CopyOnWriteArrayList<String> strings = BatchDownloadActivity.getOrCreateDownloadedChapters();
            // Downloaded wins over selection. A selection entry that is null or false shows the
            // plain circle; true shows the selected icon.
            if (strings.contains(groupPosition + "_" + childPosition)) {
                holder.setImageRes(R.id.downloadImage, R.drawable.ic_download_done);
            } else if (selected == null) {
                holder.setImageRes(R.id.downloadImage, R.drawable.ic_download_circle);
            } else if (selected) {
                holder.setImageRes(R.id.downloadImage, R.drawable.ic_download_finished);
            } else {
                holder.setImageRes(R.id.downloadImage, R.drawable.ic_download_circle);
            }
        }
    }

    public void expandGroup(int groupPosition) {
        // Non-animated shortcut that rebinds the whole list.
        expandGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpanded();
    }

    /**
     * The flag must be set first, because notifyChildrenInserted depends on getChildrenCount, which
     * returns 0 for collapsed groups. Without animation the whole list is rebound.
     */
    public void expandGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).setExpanded(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        // Clearing the flag before notifying makes getChildrenCount report 0 for this group
        // afterwards.
        mGroups.get(groupPosition).setExpanded(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
}
