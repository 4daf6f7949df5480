// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library. The short class and method names are the ones the callers use.
package com.pubmatic.sdk.common.models;

import java.net.URL;

/** The application info as the adapter builds it; f sets the store URL. */
public class c_2 extends POBApplicationInfo {
    public void f(URL storeURL) {
        setStoreURL(storeURL);
    }
}
