/*
 * Serializable holder for a download's done flag, length and progress counters.
 */
package com.selravel.network.bean;

import java.io.Serializable;

public class DownloadResult implements Serializable {
    public boolean done;
    public long contentLength;
    public long progress;
    public long current;
}
