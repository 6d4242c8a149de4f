/*
 * Sits in the okhttp3 package, so its protected constructor can call OkHttpClient's Builder
 * constructor and pass the Builder on unchanged to subclasses anywhere.
 */
package okhttp3;

/**
 * Lets a subclass outside okhttp3 be built from a Builder, as OkHttpClient itself is (its
 * Builder constructor is package-private): qe.v_2 needs it.
 */
public class ConfiguredOkHttpClient extends OkHttpClient {
    protected ConfiguredOkHttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }
}
