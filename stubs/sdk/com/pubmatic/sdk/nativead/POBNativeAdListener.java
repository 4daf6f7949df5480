// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library. The short class and method names are the ones the callers use.
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.common.c_2;

/**
 * Native ad events: a asset clicked, b rendering failed, c clicked, d rendered, e impression,
 * f opened, g closed, h leaving the app. A render reports d, then e.
 */
public interface f_2 {
    void a(b_2 ad, String assetId);

    void b(b_2 ad, c_2 error);

    void c(b_2 ad);

    void d(b_2 ad);

    void e(b_2 ad);

    void f(b_2 ad);

    void g(b_2 ad);

    void h(b_2 ad);
}
