package app.dispatch;

import core.VoidResult;
import functions.NoArgFunction;
import runtime.BoundReference;

/**
 * Wraps one dispatcher so its invokeCallbacks can be passed around as a no-argument function.
 */
public final class BackDispatcherInvoker extends BoundReference implements NoArgFunction {
    public BackDispatcherInvoker(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(onBackPressedDispatcher);
    }

    @Override // NoArgFunction
    public final Object invoke() {
        ((OnBackPressedDispatcher) this.receiver).invokeCallbacks();
        return VoidResult.INSTANCE;
    }
}
