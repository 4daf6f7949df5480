/*
 * Serializable quote entry for a multi-item list: getItemType returns the type given to the
 * constructor, letting the adapter choose a layout per row.
 */
package com.selravel.quote.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class QuoteRef implements Serializable, MultiItemEntity {
    public int id;
    public String title;
    public List<Ref> refs;
    public int type;
    public Ref ref;

    public QuoteRef(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
