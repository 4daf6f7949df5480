/*
 * Holds the configuration and per-load results for one mediation ad unit. Setters fill it from
 * config, and readFromBundle updates the load results (value, floor, network names, unit id) after
 * each load, while reset clears only those. Getters fill some gaps lazily: an empty unit id falls
 * back to mediationId, and empty network names become "void". toJson exports the identifying
 * fields for reporting. Equality and hashing use mediationId alone, so two instances with the same
 * id collide in sets and maps whatever their other fields hold.
 */
package ads.internal;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.minovex.adsdk.common.AdLoadType;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.core.config.model.Segment;

import java.util.List;

import util.NullSafeStrings;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfo {

    private AdType adType;
    private String adUnitId;
    private String strategyId;
    private String domainId;
    private String planId;
    private String planGroupId;
    private String planGroupConditionId;
    private List<AttachedNetwork> attachedNetworks;
    /**
     * Stored as the bundle's "ad_value" times 1000; getAdValue divides it back, so 0.25 is stored
     * as 250 and read back as 0.25.
     */
    private double adValueMicros;
    private double bidFloor;
    private AdLoadType loadType = AdLoadType.NORMAL_LOAD;
    /**
     * Starts at 1 until config overrides it.
     */
    private int loadRetries = 1;
    private int priority; // the ad priority
    private String mediationId;
    private Mediation mediation;
    private String sourceId;
    private boolean enabled;

    private String networkName;  // original network name
    private String paymentNetwork; // network of payment

    private AdType placementType;
    private String placement;

    private Segment segment;

    private int rank;
    private String subIds;

    /**
     * Starts as the text of an empty JSON object, so getExtraJson and getConfigInfo return "{}"
     * until setExtraJson is called.
     */
    private String extraJson="{}";

    public boolean isEnabled() {
        return enabled;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAttachedNetworks(List<AttachedNetwork> attachedNetworks) {
        this.attachedNetworks = attachedNetworks;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setAdValueMicros(double adValue) {
        this.adValueMicros = adValue;
    }

    public void setLoadType(AdLoadType loadType) {
        this.loadType = loadType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    public void setMediationName(String mediationName) {
        // The enum value comes from Mediation.fromStr, so what an unknown name yields depends on
        // that method.
        this.mediation = Mediation.fromStr(mediationName);
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setPaymentNetwork(String paymentNetwork) {
        this.paymentNetwork = paymentNetwork;
    }

    public void setPlacementType(AdType placementType) {
        this.placementType = placementType;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setPlanGroupConditionId(String planGroupConditionId) {
        this.planGroupConditionId = planGroupConditionId;
    }

    public void setPlanGroupId(String planGroupId) {
        this.planGroupId = planGroupId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setLoadRetries(int loadRetries) {
        this.loadRetries = loadRetries;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setBidFloor(double bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setSubIds(String subIds) {
        this.subIds = subIds;
    }

    /**
     * Clears only the values readFromBundle writes, leaving the config ids alone. After this,
     * getNetworkName and getPaymentNetwork report "void", and getAdUnitId falls back to
     * mediationId.
     */
    public void reset(){
        setAdValueMicros(0);
        setBidFloor(0);
        setNetworkName("");
        setPaymentNetwork("");
        setAdUnitId("");
    }

    /**
     * Any exception stops filling, and the object comes back with only the keys put before it.
     * org.json drops a key whose value is null, so a null mediationId, strategyId, domainId,
     * planId or placement is simply absent.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mediationId", mediationId);
            jsonObject.put("placementType", placementType.name);
            jsonObject.put("strategyId", strategyId);
            jsonObject.put("domainId", domainId);
            jsonObject.put("planId", planId);
            // orEmpty keeps these two keys present even when the ids are unset.
            jsonObject.put("planGroupId", NullSafeStrings.orEmpty(planGroupId));
            jsonObject.put("planGroupConditionId", NullSafeStrings.orEmpty(planGroupConditionId));
            jsonObject.put("mediationAdType", adType.name);//mediation广告位类型
            // subIds must hold JSON array text such as ["a","b"]; otherwise the constructor throws
            // and placement is not added.
            jsonObject.put("subIds", new JSONArray(subIds));
            jsonObject.put("placement", placement);
        } catch (Exception ignore) {
        }

        return jsonObject;
    }

    public AdType getAdType() {
        return adType;
    }


    /**
     * A missing "ad_value" reads as 0; a value of 1.5 becomes 1500.
     */
    public static double extractAdValueMicros(Bundle bundle) {
        return bundle.getDouble("ad_value", 0) * 1000;  // value * 1000
    }

    /**
     * A null bundle leaves everything as is. The ad value is replaced only when positive, so a
     * bundle without a value keeps the earlier one. The other four fields are always overwritten,
     * with 0 or "" for missing keys.
     */
    public void readFromBundle(Bundle info) {
        if (info == null)
            return;
        double value = extractAdValueMicros(info);
        if (value > 0)
            setAdValueMicros(value);
        setBidFloor(info.getDouble("bid_floor", 0));
        setNetworkName(info.getString("network", ""));
        setPaymentNetwork(info.getString("payment_network", ""));
        setAdUnitId(info.getString("ad_unit_id", ""));
    }

    /**
     * The fallback is written back into the field, so later calls return mediationId directly
     * until a non-empty id is set.
     */
    public String getAdUnitId() {
        if (TextUtils.isEmpty(adUnitId))
            adUnitId = getMediationId();
        return adUnitId;
    }


    public String getExtraJson() {
        return extraJson;
    }

    /** The unit's extra config, as the events report it. */
    public String getConfigInfo() {
        return extraJson;
    }


    public double getAdValue() {
        return adValueMicros / 1000;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof AdInfo))
            return false;

        // TextUtils.equals treats two null ids as equal, so units without a mediationId all match
        // each other.
        AdInfo other = ((AdInfo) obj);
        return TextUtils.equals(mediationId, other.getMediationId());
    }

    public String getDomainId() {
        return domainId;
    }

    public double getAdValueMicros() {
        return adValueMicros;
    }

    @Override
    public int hashCode() {
        if (mediationId != null)
            return mediationId.hashCode();
        return 0;
    }

    public AdLoadType getLoadType() {
        return loadType;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * "void" stands in for a missing segment, the same placeholder the network getters use.
     */
    public String getSegmentMessage() {
        if (segment == null)
            return "void";
        return segment.getSegmentMsg();
    }

    public Segment getSegment() {
        return segment;
    }


    public Mediation getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    /**
     * The placeholder is stored, so later calls return "void" directly.
     */
    public String getNetworkName() {
        if (TextUtils.isEmpty(networkName))
            networkName = "void";
        return networkName;
    }

    public String getPaymentNetwork() {
        if (TextUtils.isEmpty(paymentNetwork))
            paymentNetwork = "void";
        return paymentNetwork;
    }

    public AdType getPlacementType() {
        return placementType;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPlanGroupConditionId() {
        return planGroupConditionId;
    }

    public String getPlanGroupId() {
        return planGroupId;
    }

    public String getPlanId() {
        return planId;
    }

    public int getLoadRetries() {
        return loadRetries;
    }

    /**
     * Returns the first attached network whose platform is the same enum constant, or null if none
     * matches; it needs attachedNetworks to have been set.
     */
    public AttachedNetwork getAttachedNetwork(Platform platform) {
        for (AttachedNetwork an : attachedNetworks) {
            if (platform == an.getPlatform())
                return an;
        }
        return null;
    }

    public int getRank() {
        return rank;
    }

    public double getBidFloor() {
        return bidFloor;
    }

    public String getStrategyId() {
        return strategyId;
    }
}
