package app.dispatch;

import core.VoidResult;
import functions.NoArgFunction;
import runtime.ArityLambda;

/**
 * Each invocation tells the bound activity once more that it is fully drawn.
 */
public final class FullyDrawnReporter extends ArityLambda implements NoArgFunction {
    public final DispatchHost activity;

    public FullyDrawnReporter(DispatchHost dispatchHost) {
        super(0);
        this.activity = dispatchHost;
    }

    @Override // NoArgFunction
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return VoidResult.INSTANCE;
    }
}
