package nd;

import kotlin.jvm.functions.Function0;

/** The shrinker's name for {@link Function0}, which HomeFragmentInvoker and FragmentSetupSupplier implement. */
public interface a_2<R> extends Function0<R> {
}
