// A stand-in for the AppLovin MAX SDK (com.applovin), not the real library.
package com.applovin.mediation;

/** The reward a rewarded ad grants. */
public final class MaxReward {
}
