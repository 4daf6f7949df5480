/*
 * Item wrapper for the podcast list that passes its data and item type straight to ItemModel.
 */
package com.selravel.podcast.model;

import com.minovex.library.common.refresh.bean.ItemModel;

public class PodcastModel<T> extends ItemModel<T> {

    public PodcastModel(int itemType) {
        super(itemType);
    }

    public PodcastModel(T data, int itemType) {
        super(data, itemType);
    }

}
