// A stand-in for Google's User Messaging Platform SDK (com.google.android.ump), not the real library.
package com.google.android.ump;

/** The parameters of a consent info request; the callers only build the default one. */
public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
