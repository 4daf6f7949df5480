/*
 * Share payload of a title and content, filled through setters that return this so calls can be
 * chained.
 */
package com.selravel.eventbus.event;

public class ReadShareEvent {
    public  String mTitle;
    public  String mContent;

    public ReadShareEvent setContent(String content){
        mContent = content;
        return this;
    }

    public ReadShareEvent setTitle(String title){
        mTitle = title;
        return this;
    }
}
