/*
 * Builds the TLS parts of the shared HTTP client: one cached trust manager over the platform's
 * certificate store, a socket factory built on that same manager, and the default host name check.
 * The socket factory gets its trust manager from getTrustManager, so the factory and the manager
 * handed out always agree.
 */
package com.taltevan.base.callback;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS settings of the shared OkHttp client: the platform's trusted certificates and host
 * name check.
 */
class SslSettings {

    /**
     * Built once on first use; the synchronized getter keeps two threads from building it at the
     * same time.
     */
    private static X509TrustManager trustManager;

    static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                // Keeps the last X509TrustManager found; if there is none, the field stays null,
                // null is returned, and the next call tries again.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                    }
                }
            } catch (Exception e) {
                // Checked lookup errors surface as an unchecked IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    static SSLSocketFactory getSslSocketFactory() {
        try {
            // Creates a new context on every call, but always over the one cached trust manager.
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; the null randomness
            // argument takes the default source.
            context.init(null, new TrustManager[]{getTrustManager()}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
