// A stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter.common), not the real library.
package com.unity3d.scar.adapter.common.scarads;

public enum UnityAdFormat { BANNER, INTERSTITIAL, REWARDED }
