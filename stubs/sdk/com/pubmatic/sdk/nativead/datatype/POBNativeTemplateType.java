// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library.
package com.pubmatic.sdk.nativead.datatype;

public enum POBNativeTemplateType { SMALL, MEDIUM }
