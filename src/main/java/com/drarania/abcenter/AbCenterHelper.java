package com.drarania.abcenter;

/** The A/B center: names which SDK a calculation or stored result belongs to. */
public class AbCenterHelper {

    /** The SDK that asks the A/B center; its name goes with config requests. */
    public enum From {
        ABTEST_SDK("abtest_sdk"),
        AD_SDK("ad_sdk"),
        ABTEST("abtest");

        private final String name;

        From(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
