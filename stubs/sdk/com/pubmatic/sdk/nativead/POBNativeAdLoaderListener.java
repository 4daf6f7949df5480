// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library. The short class and method names are the ones the callers use.
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.common.c_2;

/** Native load events: a failed to load, b ad received. */
public interface i_2 {
    void a(g_2 loader, c_2 error);

    void b(g_2 loader, b_2 ad);
}
