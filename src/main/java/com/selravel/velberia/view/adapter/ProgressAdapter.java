package com.selravel.velberia.view.adapter;

import com.selravel.velberia.model.ReadModel;

import java.util.ArrayList;
import java.util.List;

/** The per-book reading progress list of the Old and New Testament tabs. */
public class ProgressAdapter extends ReadProgressAdapter {

    public ProgressAdapter(boolean isOldProgressStyle) {
        super(isOldProgressStyle);
    }

    /** Shows the given rows (a copy of the list is kept). */
    public void setData(List<? extends ReadModel> rows) {
        setItemList(new ArrayList<ReadModel>(rows));
    }
}
