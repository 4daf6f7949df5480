package com.drarania.abcenter.calculate.v5.area;

import android.content.Context;

import com.drarania.abcenter.model.v5.AbParamsBoundary;

/**
 * One step of matching a user against a parameter set's audience (country, media source...).
 */
public interface IAreaCompare {
    /** True when the user is outside the boundary. */
    boolean isBoundaryNotMatching(Context context, AbParamsBoundary boundary);

    /** True when boundary A is narrower than B, so A's parameters win. */
    boolean switchBoundary(AbParamsBoundary boundaryA, AbParamsBoundary boundaryB);
}
