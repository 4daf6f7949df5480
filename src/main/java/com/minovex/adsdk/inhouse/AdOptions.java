/*
 * Values are gathered on a Builder whose setters each return the Builder, so calls chain, and
 * build copies every value into final fields. Any flag never set stays false and the CCPA string
 * stays null. The application is resolved once, when the Builder is made, not at build. Setter
 * calls made after build do not change an AdOptions that was already built, because every value
 * was copied at that point.
 */
package com.minovex.adsdk.inhouse;

import android.app.Application;
import android.content.Context;

/**
 * Settings of the in-house ad SDK: the application, debug and test switches, logging, mute, and
 * the user's privacy answers (consent, GDPR, LGPD, COPPA, US privacy and the CCPA string) that the
 * networks are told at init. Immutable; made by the Builder.
 */
public class AdOptions {

    private final Application application;
    private final boolean debug;
    private final boolean testMode;
    private final boolean adMute;
    private final boolean printFullLog;
    private final boolean usPrivacyAgreed;
    private final boolean userConsent;
    private final boolean gdprConsent;
    private final boolean lgpdConsent;
    private final boolean coppa;
    private final String ccpaString;

    /**
     * Private, so only the Builder makes instances; it reads the Builder's fields directly instead
     * of taking one argument per setting.
     */
    private AdOptions(Builder b) {
        this.application = b.application;
        this.debug = b.debug;
        this.testMode = b.testMode;
        this.adMute = b.adMute;
        this.printFullLog = b.printFullLog;
        this.usPrivacyAgreed = b.usPrivacyAgreed;
        this.userConsent = b.userConsent;
        this.gdprConsent = b.gdprConsent;
        this.lgpdConsent = b.lgpdConsent;
        this.coppa = b.coppa;
        this.ccpaString = b.ccpaString;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public boolean isAdMute() {
        return adMute;
    }

    public boolean isPrintFullLog() {
        return printFullLog;
    }

    public boolean isUSPrivacyAgreed() {
        return usPrivacyAgreed;
    }

    public boolean isUserConsent() {
        return userConsent;
    }

    public boolean isGDPRConsent() {
        return gdprConsent;
    }

    public boolean isLGPDConsent() {
        return lgpdConsent;
    }

    public boolean isCoppa() {
        return coppa;
    }

    public String getCCPAString() {
        return ccpaString;
    }

    public static class Builder {
        /**
         * Final and set only in the constructor; it may be null, and then getApplication returns
         * null too.
         */
        private final Application application;
        /**
         * Every flag starts false, so a setting the caller skips means off or not given.
         */
        private boolean debug;
        private boolean testMode;
        private boolean adMute;
        private boolean printFullLog;
        private boolean usPrivacyAgreed;
        private boolean userConsent;
        private boolean gdprConsent;
        private boolean lgpdConsent;
        private boolean coppa;
        /**
         * Null unless setCCPAString is called; the text is stored as given, with no format check
         * here.
         */
        private String ccpaString;

        /** The context may be null (options before init); its application is kept. */
        public Builder(Context context) {
            // A null context skips getApplicationContext and leaves app null, which the next step
            // then falls back from.
            Context app = context != null ? context.getApplicationContext() : null;
            // The application context is used when it is an Application; failing that, the context
            // itself is used if it is one; otherwise null is kept. Example: an Activity passed in
            // yields its application context.
            this.application = app instanceof Application ? (Application) app
                    : (context instanceof Application ? (Application) context : null);
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setAdMute(boolean adMute) {
            this.adMute = adMute;
            return this;
        }

        public Builder setPrintFullLog(boolean printFullLog) {
            this.printFullLog = printFullLog;
            return this;
        }

        public Builder setUSPrivacyAgreed(boolean usPrivacyAgreed) {
            this.usPrivacyAgreed = usPrivacyAgreed;
            return this;
        }

        public Builder setUserConsent(boolean userConsent) {
            this.userConsent = userConsent;
            return this;
        }

        public Builder setGDPRConsent(boolean gdprConsent) {
            this.gdprConsent = gdprConsent;
            return this;
        }

        public Builder setLGPDConsent(boolean lgpdConsent) {
            this.lgpdConsent = lgpdConsent;
            return this;
        }

        public Builder setCoppa(boolean coppa) {
            this.coppa = coppa;
            return this;
        }

        public Builder setCCPAString(String ccpaString) {
            this.ccpaString = ccpaString;
            return this;
        }

        /**
         * Each call builds a new AdOptions from the Builder's current values, so one Builder can
         * make several, each differing in what was set between calls.
         */
        public AdOptions build() {
            return new AdOptions(this);
        }
    }
}
