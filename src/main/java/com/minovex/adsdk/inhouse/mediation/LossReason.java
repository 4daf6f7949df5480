package com.minovex.adsdk.inhouse.mediation;

/** Why a bidding unit lost its auction, as told to its network. */
public enum LossReason {
    LOWER_THAN_HIGHEST_PRICE(102),
    LOWER_THAN_BIDFLOOR(100),
    INTERNAL_ERROR(1);

    private final int code;

    LossReason(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
