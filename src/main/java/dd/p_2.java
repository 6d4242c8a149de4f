package dd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The shrinker's name for Kotlin's collection functions ({@link CollectionsKt}) that
 * AppsDeviceFragment and PurchasesActivity call; each forwards to the one it stands for.
 */
public final class p_2 {
    private p_2() {}

    /** toMutableList */
    public static <T> ArrayList<T> I0(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    /** filterNotNull */
    public static <T> List<T> r0(Iterable<? extends T> iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    /** firstOrNull */
    public static <T> T t0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
