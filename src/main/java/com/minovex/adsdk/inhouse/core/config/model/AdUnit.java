/*
 * Describes one configured ad unit and, after it fills, its price, value, cache and origin data.
 * The copy constructor clones another unit, and setters fill in the rest. idType decides whether
 * the unit is mediation, network bidding or standard, and setPriceAndAdValue uses that choice to
 * decide whether adValue follows the price. The unit id and request network are trimmed when read,
 * and getPlatform and getNetwork map the trimmed network name to a Platform.
 */
package com.minovex.adsdk.inhouse.core.config.model;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.inhouse.core.AdUnitType;
import com.minovex.adsdk.common.Platform;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告配置信息 集合
 */
public class AdUnit {

    private String adType;

    private String adUnitId;

    private double bidFloor;

    private String idType;

    private String requestNetwork;

    private String paymentNetwork;

    private double price;

    private double ecpm;

    private String creativeId;
    // 标准广告单元: adValue = price / 1000;
    private double adValue;

    private String currencyCode;

    private int precisionType;

    private List<AttachNetwork> attachNetwork;

    private long cachedTime;

    private String nextNetwork;

    private double nextPrice;

    private String cacheId;

    private String originalPlanId;

    private String originalStrategyId;

    private String originalDomainId;

    private String originalPlanGroupId;

    private String originalPlanGroupConditionId;

    /**
     * Stays 0 until setIndex or setWaterfallIndex runs, and the copy constructor carries it over.
     */
    private int index = 0;

    /**
     * Every scalar and string field is copied as is; strings are immutable, so sharing them does
     * not link the two units. The deep flag only affects attachNetwork. When true, a new list is
     * built with each entry rebuilt through AttachNetwork's copy constructor with deep set. When
     * false, both units share one list. A null list stays null either way.
     */
    public AdUnit(AdUnit other, boolean deep) {
        adUnitId = other.adUnitId;
        bidFloor = other.bidFloor;
        adType = other.adType;
        idType = other.idType;
        requestNetwork = other.requestNetwork;
        paymentNetwork = other.paymentNetwork;
        price = other.price;
        ecpm = other.ecpm;
        creativeId = other.creativeId;
        adValue = other.adValue;
        currencyCode = other.currencyCode;
        precisionType = other.precisionType;
        cachedTime = other.cachedTime;
        nextNetwork = other.nextNetwork;
        nextPrice = other.nextPrice;
        cacheId = other.cacheId;
        originalPlanId = other.originalPlanId;
        originalStrategyId = other.originalStrategyId;
        originalDomainId = other.originalDomainId;
        originalPlanGroupId = other.originalPlanGroupId;
        originalPlanGroupConditionId = other.originalPlanGroupConditionId;
        index = other.index;
        priceType = other.priceType;
        placementId = other.placementId;
        placementName = other.placementName;
        adFormat = other.adFormat;
        groupId = other.groupId;
        groupName = other.groupName;

        if (deep) {
            if (other.attachNetwork != null) {
                attachNetwork = new ArrayList<>();
                for (AttachNetwork netAdUnit : other.attachNetwork) {
                    attachNetwork.add(new AttachNetwork(netAdUnit, true));
                }
            }
        } else {
            attachNetwork = other.attachNetwork;
        }
    }

    public void setCachedTime(long cachedTime) {
        this.cachedTime = cachedTime;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOriginalDomainId(String originalDomainId) {
        this.originalDomainId = originalDomainId;
    }

    public void setOriginalPlanGroupConditionId(String originalPlanGroupConditionId) {
        this.originalPlanGroupConditionId = originalPlanGroupConditionId;
    }

    public void setOriginalPlanGroupId(String originalPlanGroupId) {
        this.originalPlanGroupId = originalPlanGroupId;
    }

    public void setOriginalPlanId(String originalPlanId) {
        this.originalPlanId = originalPlanId;
    }

    public void setOriginalStrategyId(String originalStrategyId) {
        this.originalStrategyId = originalStrategyId;
    }

    public void setPrecisionType(int precisionType) {
        this.precisionType = precisionType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The price is always stored, but adValue changes only for standard units. Example: a standard
     * unit at price 2.5 gets adValue 0.0025, while a mediation unit at 2.5 keeps whatever adValue
     * it had before.
     */
    public void setPriceAndAdValue(double price) {
        setPrice(price);
        if (isStandard()) {
            setAdValue(price / 1000);
        }
    }

    public String getAdType() {
        return adType;
    }

    /**
     * Converts on every call, and adType itself keeps the raw config string.
     */
    public AdType getAdTypeEnum() {
        return AdType.fromValue(adType);
    }

    /**
     * Trims on read, so a configured " abc " comes back as "abc" and null stays null. The field
     * itself keeps the untrimmed value.
     */
    public String getAdUnitId() {
        return adUnitId != null ? adUnitId.trim() : null;
    }

    public double getAdValue() {
        return adValue;
    }

    public double getBidFloor() {
        return bidFloor;
    }

    public String getCacheId() {
        return cacheId;
    }

    public long getCachedTime() {
        return cachedTime;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getIdType() {
        return idType;
    }

    public int getIndex() {
        return index;
    }

    public String getOriginalDomainId() {
        return originalDomainId;
    }

    public String getOriginalPlanGroupConditionId() {
        return originalPlanGroupConditionId;
    }

    public String getOriginalPlanGroupId() {
        return originalPlanGroupId;
    }

    public String getOriginalPlanId() {
        return originalPlanId;
    }

    public String getOriginalStrategyId() {
        return originalStrategyId;
    }

    public String getPaymentNetwork() {
        return paymentNetwork;
    }

    /**
     * Uses the trimmed request network, so spaces around the configured name do not change which
     * Platform is found.
     */
    public Platform getPlatform() {
       return Platform.fromValue(getRequestNetwork());
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public double getPrice() {
        return price;
    }

    public String getRequestNetwork() {
        return requestNetwork != null ? requestNetwork.trim() : null;
    }

    /**
     * idType must equal the enum's value to match, and idType is not trimmed before the
     * comparison.
     */
    public boolean isMediation() {
        return AdUnitType.MEDIATION.value.equals(idType);
    }

    public boolean isNetworkBidding() {
        return AdUnitType.NETWORK_BIDDING.value.equals(idType);
    }

    /**
     * Any idType that is neither mediation nor network bidding counts as standard, including null
     * or an unknown value, because equals(null) is false.
     */
    public boolean isStandard() {
        return !isMediation() && !isNetworkBidding();
    }

    public void setAdValue(double adValue) {
        this.adValue = adValue;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    // Filled when the unit fills: how its value was priced (1 network bid, 2 configured eCPM),
    // its place in the waterfall and the placement it filled.
    private int priceType;
    private String placementId;
    private String placementName;
    private String adFormat;
    private String groupId;
    private String groupName;

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * Another name for getCurrencyCode: this and setCurrency read and write the same currencyCode
     * field.
     */
    public String getCurrency() {
        return currencyCode;
    }

    public void setCurrency(String currency) {
        this.currencyCode = currency;
    }

    /** The network the unit is requested from. */
    public Platform getNetwork() {
        return getPlatform();
    }

    /** A unit whose price comes from the network (mediation or network bidding). */
    public boolean isBidding() {
        return !isStandard();
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    /**
     * Writes the same field as setIndex, so getIndex returns whichever of the two was called last.
     */
    public void setWaterfallIndex(int index) {
        this.index = index;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
