/*
 * Serializable bundle that carries one record set together with the favourite, note, highlight and
 * bookmark lists as a single object.
 */
package com.selravel.bean;

import com.selravel.bean.db.model.Favourite;
import com.selravel.velberia.model.Marker;

import java.io.Serializable;
import java.util.List;

public class AllDataTemp implements Serializable {
    public RecordTemp records;
    public List<Favourite> favoriteList;
    public List<Marker> noteList;
    public List<Marker> highlightList;
    public List<Marker> bookmarkList;
}
