package com.drarania.abcenter.calculate.v5.area;

import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;

import java.util.List;

/**
 * A step of the audience match that hands on to the next, lower-priority step.
 */
public abstract class AbsAreaCompare implements IAreaCompare {
    private final AbUserTagData abUserTagData;
    private final ConfigChecker configChecker;

    protected AbsAreaCompare(AbUserTagData abUserTagData, ConfigChecker configChecker) {
        this.abUserTagData = abUserTagData;
        this.configChecker = configChecker;
    }

    protected AbUserTagData getAbUserTagData() {
        return abUserTagData;
    }

    protected ConfigChecker getConfigChecker() {
        return configChecker;
    }

    /** The next step, or null at the end of the chain. */
    protected abstract IAreaCompare getNextPriorityAreaCompare();

    protected boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Case-insensitive comparison, as countries and media sources come in either case. */
    protected boolean equals(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        return a.equalsIgnoreCase(b);
    }
}
