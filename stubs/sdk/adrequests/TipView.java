// A stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter.common), under the short names its adapter imports, not the real library.
package adrequests;

/** The SCAR listener that the adapter hands on for initialize, load and consent; its callers call no member of it. */
public interface TipView {
}
