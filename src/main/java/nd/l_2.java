package nd;

import kotlin.jvm.functions.Function1;

/**
 * The shrinker's name for {@link Function1}, whose invoke it calls e: the first commit's
 * SwitchFunction and SingletonCallback implement e, and InApp calls it. Kotlin callers reach e
 * through invoke.
 */
public interface l_2<P, R> extends Function1<P, R> {
    R e(P p);

    @Override
    default R invoke(P p) {
        return e(p);
    }
}
