// A stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads / com.amazon.aps), not the real library.
package com.amazon.aps.ads.model;

/** The mediation that asks for the bid. */
public enum ApsAdNetwork { MAX, ADMOB, OTHER }
