/*
 * Shows one header per DownloadGroup, with that group's DownloadChapter rows beneath it when it is
 * expanded. Each row's and header's icon state comes from shared data: the static downloaded,
 * selected and finished collections in BatchDownloadActivity, and BibleDownloadManager's
 * downloadingKeys. Most of these are keyed by "group_child" strings. Clicks go through the
 * superclass's child and header listeners. Expanding or collapsing flips the group's flag first
 * and then notifies, because getChildrenCount reads that flag. The group position is also the
 * index into VelbeRiaManager's book array, so groups must follow the same book order.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.remind.VelbeRiaManager;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.storage.BibleAudioManager;

import com.selravel.velberia.view.activity.BatchDownloadActivity;

import download.BibleDownloadManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.holder.SimpleViewHolder;

import model.DownloadChapter;
import model.DownloadGroup;

public class BatchDownloadAdapter extends ExpandableAdapter {

    /**
     * Held by reference, so the caller and the adapter share the same groups and their expansion
     * flags.
     */
    private ArrayList<DownloadGroup> groups;

    private void onChildClicked(int groupPosition, int childPosition, SimpleViewHolder viewHolder, View view) {
        // Keys are 0-based on both parts: group 3, child 4 gives "3_4", which matches the keys
        // checked when binding.
        String downloadKey = groupPosition + "_" + childPosition;
        // A key in getOrCreateDownloadedChapters marks a chapter as done, so its taps are ignored
        // here and it shows the done icon when bound.
        boolean chapterDownloaded = BatchDownloadActivity.getOrCreateDownloadedChapters().contains(downloadKey);
        if (!chapterDownloaded) {
            if (childClickListener != null) {
                childClickListener.onChildClick(this, viewHolder, groupPosition, childPosition);
            }
        }
    }

    private void onHeaderClicked(SimpleViewHolder viewHolder, int groupPosition, View view) {
        if (headerClickListener != null) {
            headerClickListener.onHeaderClicked(this, viewHolder, groupPosition);
        }
    }

    private void onSelectAllClicked(SimpleViewHolder viewHolder, int groupPosition, View view) {
        if (headerClickListener != null) {
            headerClickListener.onSelectAllClicked(this, viewHolder, groupPosition);
        }
    }

    public BatchDownloadAdapter(Context context, ArrayList<DownloadGroup> list) {
        super(context);
        groups = list;
    }

    @Override
    public int getGroupCount() {
        // A null list shows as an empty adapter rather than zero-sized groups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public boolean hasHeader(int position) {
        // Every group gets a header; it carries the book name, the total size, the expand arrow
        // and the select-all icon.
        return true;
    }

    @Override
    public int getChildLayout(int position) {
        return LayoutIds.adapter_child;
    }

    @Override
    public int getHeaderLayout(int position) {
        return LayoutIds.adapter_expandable_header;
    }

    public boolean isGroupExpanded(int groupPosition) {
        // The expanded state is stored on the DownloadGroup itself, so it survives rebinding and
        // recycling.
        return groups.get(groupPosition).isExpanded();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children, so only its header is laid out until expandGroup
        // sets the flag.
        if (!isGroupExpanded(groupPosition)) {
            return 0;
        }
        ArrayList<DownloadChapter> children = groups.get(groupPosition).getChapters();
        return  children == null ? 0 : children.size();
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // 没有footer
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(SimpleViewHolder viewHolder, int position) {
        // 没有footer
    }

    @Override
    public void onBindChildViewHolder(SimpleViewHolder viewHolder, int groupPosition, int childPosition) {
        if (viewHolder == null) {
            return;
        }
        if (childClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> onChildClicked(groupPosition, childPosition, viewHolder, v));
        }
        // The position can be used directly as an index, because children exist only for expanded
        // groups and their count is the chapter list size.
        DownloadChapter item = groups.get(groupPosition).getChapters().get(childPosition);

        // The displayed chapter number is 1-based: chapterIndex 0 in the first book shows as that
        // book's short name followed by "1".
        viewHolder.setText(ResourceIds.tv_child, VelbeRiaManager.getInstance().getBooks()[groupPosition].shortName + " " + (item.getChapterIndex() + 1));

        viewHolder.setText(ResourceIds.fileSize, item.getSizeInfo().sizeStr);
        String url = groupPosition + "_" + childPosition;
        // Null means this chapter has never been toggled; it gets the same empty-circle icon as an
        // explicit false.
        Boolean selected = BatchDownloadActivity.getOrCreateSelectedChapters().get(url);
        // Unlike the other keys, downloadingKeys is looked up with a 1-based chapter, so group 0,
        // child 2 checks "0_3" while its downloaded key is "0_2".
        String key = groupPosition+"_"+(childPosition+1);
        boolean downloading = BibleDownloadManager.getInstance().downloadingKeys.contains(key);
        // The icon is chosen in order: done if downloaded, filled if selected, empty circle
        // otherwise.
        if (!downloading) {
            viewHolder.setVisibilityValue(ResourceIds.downloadImage, View.VISIBLE);
            viewHolder.setVisibilityValue(ResourceIds.loading, View.GONE);
            if (BatchDownloadActivity.getOrCreateDownloadedChapters().contains(groupPosition+"_"+childPosition)) {
                viewHolder.setImageRes(ResourceIds.downloadImage, DrawableIds.ic_download_done);
            } else if (selected == null) {
                viewHolder.setImageRes(ResourceIds.downloadImage, DrawableIds.ic_download_circle);
            } else {
                viewHolder.setImageRes(ResourceIds.downloadImage, selected ? DrawableIds.ic_download_finished : DrawableIds.ic_download_circle);
            }

        } else {
            // While a chapter downloads, the icon is hidden but keeps its space, the spinner
            // shows, and the row's click handler is removed so it cannot be toggled.
            viewHolder.setVisibilityValue(ResourceIds.downloadImage, View.INVISIBLE);
            viewHolder.setVisibilityValue(ResourceIds.loading, View.VISIBLE);
            if (viewHolder.itemView != null) {
                viewHolder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onBindHeaderViewHolder(SimpleViewHolder viewHolder, int groupPosition) {
        if (viewHolder == null) {
            return;
        }
        DownloadGroup group = groups.get(groupPosition);
        viewHolder.setText(ResourceIds.filesSize, group.getSizeInfo().sizeStr);
        viewHolder.setText(ResourceIds.tv_expandable_header, VelbeRiaManager.getInstance().getBooks()[groupPosition].shortName);
        ImageView imageView = (ImageView)viewHolder.findView(ResourceIds.iv_state);
        // The arrow is flipped 180 degrees while the group is open and reset when it is closed,
        // since recycled views keep their last rotation.
        if (group.isExpanded()) {
            imageView.setRotation(180);
        } else {
            imageView.setRotation(0);
        }

        CopyOnWriteArrayList<String> downloadedChapters = BatchDownloadActivity.getOrCreateDownloadedChapters();
        Map<String, Boolean> selectedChapters = BatchDownloadActivity.getOrCreateSelectedChapters();
        CopyOnWriteArrayList<String> finishedDownloads = BatchDownloadActivity.getOrCreateFinishedDownloads();
        // A group whose chapter list is empty stays "all downloaded", so its header shows the done
        // icon.
        boolean isAllDownloaded = true;
        for (int i = 0; i < group.getChapters().size(); i++) {
            String downloadKey = groupPosition + "_" + i;
            if (!downloadedChapters.contains(downloadKey)) {
                isAllDownloaded = false;
                break;
            }
        }

        // Set up header click listener
        if (headerClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> onHeaderClicked(viewHolder, groupPosition, v));
        }

        View view = viewHolder.findView(ResourceIds.selectedAllBook);
        // Once every chapter is downloaded, the select-all click is replaced with a no-op so a
        // handler from an earlier binding cannot fire.
        if (isAllDownloaded) {
            viewHolder.setVisible(ResourceIds.loading, false);
            viewHolder.setVisibilityValue(ResourceIds.selectedAllBook, View.VISIBLE);
            viewHolder.setImageRes(ResourceIds.selectedAllBook, DrawableIds.ic_download_done);
            if (view != null) {
                view.setOnClickListener(v -> {
                    // 已全部下载，不做任何操作
                });
            }
        } else {
            // finishedDownloads holds audio URLs built by BibleAudioManager, not "group_child"
            // keys; a single matching chapter switches the header to the spinner.
            boolean isLoading = false;
            for (DownloadChapter subGroup : group.getChapters()) {
                if (finishedDownloads.contains(BibleAudioManager.getInstance().getAudioUrl(groupPosition, subGroup.getChapterIndex()))) {
                    isLoading = true;
                    break;
                }
            }

            if (isLoading) {
                viewHolder.setVisible(ResourceIds.loading, true);
                viewHolder.setVisibilityValue(ResourceIds.selectedAllBook, View.INVISIBLE);
                if (view != null) {
                    view.setOnClickListener(v -> {
                        // 不做任何操作
                    });
                }
            } else {
                // A chapter counts as covered if it is downloaded or has any entry in the
                // selection map. containsKey matches false values too, so a map holding {"2_0":
                // false} still counts chapter 0 of group 2.
                boolean areAllSelected = true;

                for (int i = 0; i < group.getChapters().size(); i++) {
                    String downloadKey = groupPosition + "_" + i;

                    if (!downloadedChapters.contains(downloadKey) && !selectedChapters.containsKey(downloadKey)) {
                        areAllSelected = false;
                        break;
                    }
                }

                viewHolder.setVisible(ResourceIds.loading, false);
                viewHolder.setVisibilityValue(ResourceIds.selectedAllBook, View.VISIBLE);
                // Filled icon when every remaining chapter is covered, empty circle otherwise; the
                // select-all listener decides what a tap then does.
                viewHolder.setImageRes(ResourceIds.selectedAllBook, areAllSelected ? DrawableIds.ic_download_finished : DrawableIds.ic_download_circle);

                if (view != null) {
                    view.setOnClickListener(v -> onSelectAllClicked(viewHolder, groupPosition, v));
                }
            }
        }
    }

    /**
     * Without animation this does a full refresh through notifyDataChanged.
     */
    public void expandGroup(int index) {
        expandGroup(index, false);
    }


    public void expandGroup(int index, boolean animate) {
        // The flag must be set before notifying, so that the inserted range comes from the now
        // non-zero getChildrenCount.
        groups.get(index).setExpanded(true);
        if (animate) {
            notifyChildrenInserted(index);
        } else {
            notifyDataChanged();
        }
    }

    public void collapseGroup(int index) {
        collapseGroup(index, false);
    }

    public void collapseGroup(int index, boolean animate) {
        // The flag is cleared before notifying, so getChildrenCount already returns 0 when the
        // removal is reported.
        groups.get(index).setExpanded(false);
        if (animate) {
            notifyChildrenRemoved(index);
        } else {
            notifyDataChanged();
        }
    }

}
