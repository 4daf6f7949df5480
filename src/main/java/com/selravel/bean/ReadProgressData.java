/*
 * Serializable wrapper around a list of per-user read progress entries.
 */
package com.selravel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Read Progress bean
 */
public class ReadProgressData implements Serializable {

    public List<ReadProgress> progressList;
}
