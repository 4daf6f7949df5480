/*
 * Sorts a user's tags into three holders, each made once per instance: typed device and install
 * values go in TagSink, and free string and list tags go in a local or a remote holder. The
 * getters hand out the holders and their maps themselves, so callers fill them in place.
 * DeviceIdHelper, for one, writes the saved attribution values into the remote holder's string
 * tags before passing the object to tag listeners.
 */
package ads.callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import usertag.model.AdValueUserTag;
import usertag.model.DeviceCategoryUserTag;
import usertag.model.DeviceResolutionUserTag;
import usertag.model.FoldStatusUserTag;

/**
 * The user's tags as the ad pipeline reads them: the typed device and install tags (TagSink),
 * and the free string and list tags set on the device (LocalTagSink) or by the server
 * (RemoteTagSink).
 */
public class UserTagData {
    /**
     * These are final and created here, so each getter returns the same non-null object for the
     * life of this UserTagData.
     */
    private final TagSink tagSink = new TagSink();
    private final LocalTagSink localTagSink = new LocalTagSink();
    private final RemoteTagSink remoteTagSink = new RemoteTagSink();

    public TagSink getTagSink() {
        return tagSink;
    }

    public LocalTagSink getLocalTagSink() {
        return localTagSink;
    }

    public RemoteTagSink getRemoteTagSink() {
        return remoteTagSink;
    }

    /** Free tags: single values and lists, by tag name. */
    public static class FreeTagSink {
        /**
         * Returned as is rather than copied, so puts by one caller are what later readers see. A
         * second put under the same name replaces the first.
         */
        private final Map<String, String> stringTags = new HashMap<>();
        private final Map<String, List<String>> listTags = new HashMap<>();

        public Map<String, String> getStringTags() {
            return stringTags;
        }

        public Map<String, List<String>> getListTags() {
            return listTags;
        }
    }

    /**
     * These two add no members; they only let the type tell tags set on the device apart from tags
     * set by the server.
     */
    public static class LocalTagSink extends FreeTagSink {
    }

    public static class RemoteTagSink extends FreeTagSink {
    }

    /** The typed tags; the domain maps hold the inner tags of each flow. */
    public static class TagSink {
        /**
         * Keyed by the fixed names the string setters use: setCountry("us") stores "us" under
         * "country". Calling a setter again overwrites the value, and a null value is stored as a
         * null entry.
         */
        private final Map<String, String> values = new HashMap<>();
        private final Map<String, String> moFlowDomainData = new HashMap<>();
        private final Map<String, String> pmFlowDomainData = new HashMap<>();
        private final Map<String, String> uaAdTagData = new HashMap<>();
        private final Map<String, String> afPushApiData = new HashMap<>();
        private final Map<String, String> afPushApiUaAdTagData = new HashMap<>();
        /**
         * Primitive values are 0 until set, so 0 cannot be told apart from unset; the object tags
         * start as null.
         */
        private double deviceRam;
        private double dynamicAdValue;
        private long firstInstallTime;
        private AdValueUserTag adValue;
        private DeviceResolutionUserTag deviceResolutionType;
        private DeviceCategoryUserTag deviceCategory;
        private FoldStatusUserTag foldStatus;

        public void setCountry(String value) { values.put("country", value); }
        public void setDeviceLanguage(String value) { values.put("device_language", value); }
        public void setOptimizeGoal(String value) { values.put("optimize_goal", value); }
        public void setOptimizeModel(String value) { values.put("optimize_model", value); }
        public void setOptimizeGoalAfPushApi(String value) { values.put("optimize_goal_af_push_api", value); }
        public void setOptimizeModelAfPushApi(String value) { values.put("optimize_model_af_push_api", value); }
        public void setOsVersion(String value) { values.put("os_version", value); }
        public void setAppVersion(String value) { values.put("app_version", value); }
        public void setFirstAppVersion(String value) { values.put("first_app_version", value); }
        public void setFirstLearningsChannel(String value) { values.put("first_learnings_channel", value); }
        public void setLastLearningsChannel(String value) { values.put("last_learnings_channel", value); }
        public void setLowPerfDevice(String value) { values.put("low_perf_device", value); }
        public void setDeviceBrandName(String value) { values.put("device_brand_name", value); }
        public void setDeviceInternalCode(String value) { values.put("device_internal_code", value); }

        /**
         * Each setter replaces the previous value without any check.
         */
        public void setDeviceRam(double deviceRam) { this.deviceRam = deviceRam; }
        public void setDynamicAdValue(double dynamicAdValue) { this.dynamicAdValue = dynamicAdValue; }
        public void setFirstInstallTime(long firstInstallTime) { this.firstInstallTime = firstInstallTime; }
        public void setAdValue(AdValueUserTag adValue) { this.adValue = adValue; }
        public void setDeviceResolutionType(DeviceResolutionUserTag type) { this.deviceResolutionType = type; }
        public void setDeviceCategory(DeviceCategoryUserTag deviceCategory) { this.deviceCategory = deviceCategory; }
        public void setFoldStatus(FoldStatusUserTag foldStatus) { this.foldStatus = foldStatus; }

        /**
         * Live maps that callers fill directly rather than through setters.
         */
        public Map<String, String> getMoFlowDomainData() { return moFlowDomainData; }
        public Map<String, String> getPmFlowDomainData() { return pmFlowDomainData; }
        public Map<String, String> getUaAdTagData() { return uaAdTagData; }
        public Map<String, String> getAfPushApiData() { return afPushApiData; }
        public Map<String, String> getAfPushApiUaAdTagData() { return afPushApiUaAdTagData; }
    }
}
