package ads.callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import usertag.model.AdValueUserTag;
import usertag.model.DeviceCategoryUserTag;
import usertag.model.DeviceResolutionUserTag;
import usertag.model.FoldStatusUserTag;

/**
 * A snapshot of the user's tags, as the tag manager fills it: the typed tags (country, language,
 * device, ad value...), the nested tag groups, and the local and remote tag tables. Tag listeners
 * receive it when a tag they wait for is ready.
 */
public class UserTagData {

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

    /** The typed tags. */
    public static class TagSink {
        private String country;
        private String deviceLanguage;
        private String optimizeGoal;
        private String optimizeModel;
        private String optimizeGoalAfPushApi;
        private String optimizeModelAfPushApi;
        private String osVersion;
        private String appVersion;
        private String firstAppVersion;
        private String firstLearningsChannel;
        private String lastLearningsChannel;
        private String lowPerfDevice;
        private String deviceBrandName;
        private String deviceInternalCode;
        private double deviceRam;
        private double dynamicAdValue;
        private long firstInstallTime;
        private AdValueUserTag adValue;
        private DeviceResolutionUserTag deviceResolutionType;
        private DeviceCategoryUserTag deviceCategory;
        private FoldStatusUserTag foldStatus;
        private final Map<String, String> moFlowDomainData = new HashMap<>();
        private final Map<String, String> pmFlowDomainData = new HashMap<>();
        private final Map<String, String> uaAdTagData = new HashMap<>();
        private final Map<String, String> afPushApiUaAdTagData = new HashMap<>();
        private final Map<String, String> afPushApiData = new HashMap<>();

        public void setCountry(String value) {
            country = value;
        }

        public void setDeviceLanguage(String value) {
            deviceLanguage = value;
        }

        public void setOptimizeGoal(String value) {
            optimizeGoal = value;
        }

        public void setOptimizeModel(String value) {
            optimizeModel = value;
        }

        public void setOptimizeGoalAfPushApi(String value) {
            optimizeGoalAfPushApi = value;
        }

        public void setOptimizeModelAfPushApi(String value) {
            optimizeModelAfPushApi = value;
        }

        public void setOsVersion(String value) {
            osVersion = value;
        }

        public void setAppVersion(String value) {
            appVersion = value;
        }

        public void setFirstAppVersion(String value) {
            firstAppVersion = value;
        }

        public void setFirstLearningsChannel(String value) {
            firstLearningsChannel = value;
        }

        public void setLastLearningsChannel(String value) {
            lastLearningsChannel = value;
        }

        public void setLowPerfDevice(String value) {
            lowPerfDevice = value;
        }

        public void setDeviceBrandName(String value) {
            deviceBrandName = value;
        }

        public void setDeviceInternalCode(String value) {
            deviceInternalCode = value;
        }

        public void setDeviceRam(double value) {
            deviceRam = value;
        }

        public void setDynamicAdValue(double value) {
            dynamicAdValue = value;
        }

        public void setFirstInstallTime(long value) {
            firstInstallTime = value;
        }

        public void setAdValue(AdValueUserTag value) {
            adValue = value;
        }

        public void setDeviceResolutionType(DeviceResolutionUserTag value) {
            deviceResolutionType = value;
        }

        public void setDeviceCategory(DeviceCategoryUserTag value) {
            deviceCategory = value;
        }

        public void setFoldStatus(FoldStatusUserTag value) {
            foldStatus = value;
        }

        public Map<String, String> getMoFlowDomainData() {
            return moFlowDomainData;
        }

        public Map<String, String> getPmFlowDomainData() {
            return pmFlowDomainData;
        }

        public Map<String, String> getUaAdTagData() {
            return uaAdTagData;
        }

        public Map<String, String> getAfPushApiUaAdTagData() {
            return afPushApiUaAdTagData;
        }

        public Map<String, String> getAfPushApiData() {
            return afPushApiData;
        }
    }

    /** A table of tags by name: single values and lists. */
    public static class TagTable {
        private final Map<String, String> stringTags = new HashMap<>();
        private final Map<String, List<String>> listTags = new HashMap<>();

        public Map<String, String> getStringTags() {
            return stringTags;
        }

        public Map<String, List<String>> getListTags() {
            return listTags;
        }
    }

    /** The tags this device computed itself. */
    public static class LocalTagSink extends TagTable {
    }

    /** The tags the tag server sent. */
    public static class RemoteTagSink extends TagTable {
    }
}
