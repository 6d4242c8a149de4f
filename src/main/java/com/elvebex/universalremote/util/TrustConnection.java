/*
 * Builds an SSLSocketFactory from an SSLContext for protocol "SSL", set up with the nested
 * TrustAllCerts manager, no key managers and a fresh SecureRandom. The singleton INSTANCE exposes
 * this through its factory method, and any failure while getting or setting up the context is
 * rethrown unchanged through sneakyThrow instead of being wrapped.
 */
package com.elvebex.universalremote.util;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class TrustConnection {

    private TrustConnection() {
    }

    public static final TrustConnection INSTANCE = new TrustConnection();

    // Trust manager that accepts every certificate chain.
    public static final class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public final SSLSocketFactory createUnsafeSSLSocketFactory() {
        try {
            TrustManager[] trustAllCertificates = new TrustManager[]{new TrustAllCerts()};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // A null first argument means the context presents no client key material.
            sslContext.init(null, trustAllCertificates, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            return socketFactory;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only lets the method end without
            // returning a value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception, checked or not,
        // propagates without any throws clause in callers.
        throw (T) thrown;
    }
}
