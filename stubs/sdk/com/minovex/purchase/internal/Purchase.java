// A stand-in for the old purchase library (com.minovex.purchase), not the real library: one
// purchase as the store reports it (no store here, so none is ever made).
package com.minovex.purchase.internal;

public class Purchase {
}
