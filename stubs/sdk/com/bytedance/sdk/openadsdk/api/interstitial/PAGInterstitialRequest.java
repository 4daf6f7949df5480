// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGInterstitialRequest extends PAGRequest {
}
