package nd;

import kotlin.jvm.functions.Function2;

/** The shrinker's name for {@link Function2}, which DeviceFragmentPairFunction implements. */
public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
}
