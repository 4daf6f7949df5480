package com.selravel.detail.model;

import verse.model.VerseModel;

/** One row of the daily verse / devotion detail lists: its view type and the data it shows (if any). */
public class DetailItem extends VerseModel<Object> {

    public DetailItem(int type) {
        super(type);
    }

    public DetailItem(Object data, int type) {
        super(data, type);
    }

    public Object getData() {
        return getValue();
    }
}
