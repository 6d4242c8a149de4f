/*
 * Adds no behaviour: a client built from a Builder here is configured exactly as an OkHttpClient
 * built from that Builder would be.
 */
package qe;

import okhttp3.ConfiguredOkHttpClient;
import okhttp3.OkHttpClient;

/**
 * {@link OkHttpClient} under the name HomeFireTVFragment's Fire TV handlers and the Java
 * dispatchers that reach them use. Singleton's shared client is one.
 */
public class v_2 extends ConfiguredOkHttpClient {
    public v_2(OkHttpClient.Builder builder) {
        super(builder);
    }
}
