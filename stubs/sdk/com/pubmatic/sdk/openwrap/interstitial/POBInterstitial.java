// A stand-in for the PubMatic OpenWrap SDK's interstitial, under the short package and class name
// its caller imports (d.k.a.a.a.b_2), not the real library.
package d.k.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pubmatic.sdk.common.c_2;

/**
 * An interstitial: d0 sets the listener, V loads (each load fills), R tells whether it is ready,
 * e0 shows it (it has no screen here: opened, then closed), F destroys.
 */
public class b_2 {

    /**
     * Events: a clicked, b closed, c expired, d failed to load, e failed to show, f opened,
     * g received, h leaving the app.
     */
    public abstract static class a {
        public void a(b_2 ad) {
        }

        public void b(b_2 ad) {
        }

        public void c(b_2 ad) {
        }

        public void d(b_2 ad, c_2 error) {
        }

        public void e(b_2 ad, c_2 error) {
        }

        public void f(b_2 ad) {
        }

        public void g(b_2 ad) {
        }

        public void h(b_2 ad) {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private a listener;
    private boolean ready;
    private boolean destroyed;

    public b_2(Context context, String publisherId, int profileId, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void d0(a listener) {
        this.listener = listener;
    }

    public void V() {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (destroyed) {
                listener.d(this, new c_2(c_2.INVALID_REQUEST, "interstitial destroyed"));
                return;
            }
            ready = true;
            listener.g(this);
        });
    }

    public boolean R() {
        return ready && !destroyed;
    }

    public void e0() {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (!R()) {
                listener.e(this, new c_2(c_2.INVALID_REQUEST, "interstitial not ready"));
                return;
            }
            ready = false;
            listener.f(this);
            listener.b(this);
        });
    }

    public void F() {
        destroyed = true;
        ready = false;
    }
}
