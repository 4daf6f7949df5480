/*
 * Filters and ranks parameter boundaries by the device's country, as one link in a chain of area
 * comparers. Whenever a boundary passes or ties on country, the decision is passed to a new
 * media-source comparer for the next criterion.
 */
package com.drarania.abcenter.calculate.v5.area.compare;

import android.content.Context;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.calculate.v5.area.AbsAreaCompare;
import com.drarania.abcenter.calculate.v5.area.IAreaCompare;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v5.AbParamsBoundary;
import com.drarania.abcenter.util.AbCenterUtil;

import java.util.List;

/**
 * country Matching 逻辑：
 * 1. Boundary 没配置 country，交给下一优先级判断
 * 2. 当前 country 在 Boundary 的 country 列表里，交给下一优先级判断
 * 3. 当前 country 不在 country 列表里，直接判定为不匹配
 * <p>
 * 比较逻辑：
 * country 列表更小的优先，未配置视为最大；大小相同则看后面的优先级
 */
public class CountryCompare extends AbsAreaCompare {

    public CountryCompare(AbUserTagData abUserTagData, ConfigChecker configChecker) {
        super(abUserTagData, configChecker);
    }

    @Override
    protected IAreaCompare getNextPriorityAreaCompare() {
        // A new comparer is built on every call, sharing this comparer's user tag data and config
        // checker.
        return new MediaSourceCompare(getAbUserTagData(), getConfigChecker());
    }

    @Override
    public boolean isBoundaryNotMatching(Context context, AbParamsBoundary boundary) {
        String country = AbCenterUtil.getCountry(context);
        List<String> countries = boundary.getCountries();
        if (isListEmpty(countries)) {
            return getNextPriorityAreaCompare().isBoundaryNotMatching(context, boundary);
        }

        for (String parasCountry : countries) {
            // One matching entry is enough to pass the boundary on to the next criterion.
            if (equals(country, parasCountry)) {
                return getNextPriorityAreaCompare().isBoundaryNotMatching(context, boundary);
            }
        }
        // True means the boundary is excluded, without consulting later criteria.
        return true;
    }

    @Override
    public boolean switchBoundary(AbParamsBoundary boundaryA, AbParamsBoundary boundaryB) {
        List<String> boundaryACountries = boundaryA.getCountries();
        List<String> boundaryBCountries = boundaryB.getCountries();

        // Example: A lists 2 countries and B none, so the sizes are 2 and MAX_VALUE and the result
        // is true. If both lists are empty, the sizes tie and the next criterion decides.
        int countryASize = isListEmpty(boundaryACountries) ? Integer.MAX_VALUE : boundaryACountries.size();
        int countryBSize = isListEmpty(boundaryBCountries) ? Integer.MAX_VALUE : boundaryBCountries.size();

        if (countryASize == countryBSize) {
            return getNextPriorityAreaCompare().switchBoundary(boundaryA, boundaryB);
        }
        return countryASize < countryBSize;
    }
}
