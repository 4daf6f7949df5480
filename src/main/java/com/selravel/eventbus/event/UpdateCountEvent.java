/*
 * Event announcing a new count; each updater overwrites both type and count and returns this, so
 * the last call wins, e.g. updateVerseCount(5) gives type 2, count 5.
 */
package com.selravel.eventbus.event;

/**
 * 更新经文、灵修数量
 */
public class UpdateCountEvent {

    public int type = -1; //1 灵修  2 经文
    public int count = 0;

    public UpdateCountEvent() {
    }

    public UpdateCountEvent updateDevotionCount(int c){
        type = 1;
        count = c;
        return this;
    }

    public UpdateCountEvent updateVerseCount(int c){
        type = 2;
        count = c;
        return this;
    }
}
