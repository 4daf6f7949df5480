// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

/** Which layout a native ad is shown in, and the ids of its views. */
public class NativeAdViewBinder {
    final int layoutResourceId;
    final int titleTextViewId;
    final int bodyTextViewId;
    final int callToActionViewId;
    final int mediaViewId;

    private NativeAdViewBinder(Builder b) {
        layoutResourceId = b.layoutResourceId;
        titleTextViewId = b.titleTextViewId;
        bodyTextViewId = b.bodyTextViewId;
        callToActionViewId = b.callToActionViewId;
        mediaViewId = b.mediaViewId;
    }

    public static class Builder {
        private int layoutResourceId;
        private int titleTextViewId;
        private int bodyTextViewId;
        private int callToActionViewId;
        private int mediaViewId;

        public Builder layoutResourceId(int id) {
            layoutResourceId = id;
            return this;
        }

        public Builder titleTextViewId(int id) {
            titleTextViewId = id;
            return this;
        }

        public Builder bodyTextViewId(int id) {
            bodyTextViewId = id;
            return this;
        }

        public Builder callToActionViewId(int id) {
            callToActionViewId = id;
            return this;
        }

        public Builder mediaViewId(int id) {
            mediaViewId = id;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
