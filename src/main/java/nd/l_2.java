/*
 * Lets an implementation of the single method e be passed wherever a Function1 is expected, with
 * invoke forwarding each call to e.
 */
package nd;

import kotlin.jvm.functions.Function1;

/**
 * {@link Function1} with its invoke named e: SwitchFunction, SingletonCallback,
 * BitmapLoaderFunction and AppInfoSamsungMapper implement e, and InApp calls it. Kotlin callers
 * reach e through invoke.
 */
public interface l_2<P, R> extends Function1<P, R> {
    R e(P p);

    @Override
    default R invoke(P p) {
        return e(p);
    }
}
