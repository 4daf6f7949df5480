// A stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter.common), not the real library.
package com.unity3d.scar.adapter.common;

/** A listener type the adapter interface names; its callers call no member of it. */
public interface InterstitialAdListener {
}
