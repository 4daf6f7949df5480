package com.selravel.bean.vod;

import java.util.HashSet;
import java.util.Set;

/** The verse days whose end of content was reported in this process. */
public class VodReportState {
    public static final Set<String> reportedEndDates = new HashSet<>();
}
