/*
 * Builds an OkHttpClient.Builder whose TLS setup comes from the platform's default trust store.
 * The default TrustManagerFactory supplies the trust managers, an SSLContext is initialised with
 * them, and its socket factory is paired with the first X509TrustManager found. Any failure along
 * the way surfaces as an unchecked RuntimeException.
 */
package app.network;

import okhttp3.OkHttpClient;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class UnsafeOkHttpClientFactory {
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            X509TrustManager trustManager = null;
            // OkHttp needs an X509TrustManager alongside the socket factory, so the first one in
            // the array is kept; if none exists it stays null and the check below throws.
            for (TrustManager tm : trustManagers) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (sslSocketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            if (trustManager == null) {
                throw new NullPointerException("trustManager == null");
            }
            builder.sslSocketFactory(sslSocketFactory, trustManager);

            return builder;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
