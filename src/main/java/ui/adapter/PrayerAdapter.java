package ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.selravel.prayer.entity.Prayer;

import java.util.List;

import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import login2.NameEvent;

import theme2.ThemeHelper;

import w1.b_2;
import w1.c_2;

/**
 * 每日祈祷日期列表
 */
public class PrayerAdapter extends b_2<Prayer, c_2> {
    /**
     * When false, taps on any day are ignored.
     */
    public boolean selectable = true;
    private Context context;
    private List<Prayer> prayers;
    private final Drawable finishDrawable;

    public PrayerAdapter(@Nullable List<Prayer> data, Context context) {
        super(LayoutIds.item_prayer, data);
        this.context = context;
        this.prayers = data;
        finishDrawable = ThemeHelper.getInstance().getDrawable2(context, AttrIds.mePrayerAmenComplete);
    }

    private void onItemClick(final Prayer item, View v) {
        // Blank cells and days with a negative over cannot be selected.
        if (item.isWhite || item.over < 0 || !selectable)
            return;
        // Selection is exclusive: every item in the list passed to the constructor is cleared
        // before the tapped one is set.
        for (int i = 0; i < prayers.size(); i++) {
            prayers.get(i).select = false;
        }
        item.select = true;
        wq.c_2.c().j(new NameEvent(item.date));
        notifyDataSetChanged();
    }

    @Override
    protected void v(c_2 helper, Prayer item) {
        if (item == null) return;
        helper.itemView.setOnClickListener(v -> onItemClick(item, v));
        // Blank cells show nothing. Finished days show the completion drawable instead of the
        // number, so a finished day never appears selected.
        if (item.isWhite) {
            helper.j(ResourceIds.finishIv, false);
            helper.j(ResourceIds.selectView, false);
            helper.j(ResourceIds.dateNumberTv, false);
        } else {
            if (item.isFinish) {
                helper.j(ResourceIds.finishIv, true);
                helper.f(ResourceIds.finishIv, finishDrawable);
                helper.j(ResourceIds.dateNumberTv, false);
            } else {
                helper.j(ResourceIds.finishIv, false);
                helper.j(ResourceIds.dateNumberTv, true);
                helper.h(ResourceIds.dateNumberTv, String.valueOf(item.text));
                if (item.select) {
                    helper.j(ResourceIds.selectView, true);
                    helper.i(ResourceIds.dateNumberTv, ThemeHelper.getInstance().getColor(AttrIds.commonTextAntiWhite1));
                } else {
                    helper.j(ResourceIds.finishIv, false);
                    helper.j(ResourceIds.selectView, false);
                    // Unselected days with a negative over use the lighter instruction colour,
                    // matching the days onItemClick rejects.
                    if (item.over < 0) {
                        helper.i(ResourceIds.dateNumberTv, ThemeHelper.getInstance().getColor(AttrIds.commonTextInstructionLight));
                    } else {
                        helper.i(ResourceIds.dateNumberTv, ThemeHelper.getInstance().getColor(AttrIds.commonTextTitle));
                    }
                }
            }
        }
    }

}
