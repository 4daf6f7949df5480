/*
 * Serializable container holding separate bookmark, highlight and note lists of markers.
 */
package com.selravel.bean;

import com.selravel.velberia.model.Marker;

import java.io.Serializable;
import java.util.List;

/**
 * highlight notes
 */
public class MarkerData implements Serializable {

    private static final long serialVersionUID = -2048445890786069591L;
    public List<Marker> bookmarkList;
    public List<Marker> highlightList;
    public List<Marker> noteList;

}
