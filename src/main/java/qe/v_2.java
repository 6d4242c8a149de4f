package qe;

import okhttp3.ConfiguredOkHttpClient;
import okhttp3.OkHttpClient;

/**
 * The shrinker's name for {@link OkHttpClient}: HomeFireTVFragment's Fire TV handlers and the Java
 * dispatchers that reach them name it. Singleton's shared client is one.
 */
public class v_2 extends ConfiguredOkHttpClient {
    public v_2(OkHttpClient.Builder builder) {
        super(builder);
    }
}
