/*
 * Builds an OkHttpClient.Builder and, only on devices below Lollipop, installs an
 * SSLSocketFactoryCompat paired with the platform's default trust managers. If that setup throws,
 * the stack trace is printed and the builder is returned without the custom factory.
 */
package com.minovex.purchase_v3.https;

import android.os.Build;

import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsFixUtil {

    public static OkHttpClient.Builder getFixHttpsBuilder(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                TrustManagerFactory tfactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                tfactory.init((KeyStore) null);
                TrustManager[] trustManagers = tfactory.getTrustManagers();
                // OkHttp takes the socket factory together with the trust manager it uses, so the
                // first default trust manager is cast to X509TrustManager.
                builder.sslSocketFactory(new SSLSocketFactoryCompat(trustManagers), (X509TrustManager) trustManagers[0]);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return builder;
    }
}
