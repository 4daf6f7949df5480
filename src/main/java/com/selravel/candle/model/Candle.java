/*
 * Serializable per-day candle tally for one user: how many are owned and spent, plus a flush flag.
 */
package com.selravel.candle.model;

import com.minovex.library.common.data.model.BaseModel;

import java.io.Serializable;

public class Candle extends BaseModel implements Serializable {
    public String user_id;
    public int day;
    public int owned;
    public int spent;
    public boolean flush;
}
