/*
 * Event carrying a ReadBook search result and its source string; isShowAd starts false and is set
 * separately.
 */
package com.selravel.eventbus.event;

import com.selravel.bean.ReadBook;

public class SearchResultEvent {
    public ReadBook read;  //search result
    public String from; //从哪里打开搜索结果
    public boolean isShowAd = false;

    public SearchResultEvent(ReadBook read, String from) {
        this.read = read;
        this.from = from;
    }
}
