// A stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads / com.amazon.aps), not the real library.
package com.amazon.device.ads;

public enum MRAIDPolicy { AUTO_DETECT, DFP, MOPUB, CUSTOM, NONE }
