package app.dispatch;

import android.content.res.Resources;

import functions.SingleArgFunction;
import runtime.ArityLambda;
import runtime.Checks;

public final class NightModeChecker extends ArityLambda implements SingleArgFunction {
    /**
     * Stateless, so a single shared instance serves every caller.
     */
    public static final NightModeChecker INSTANCE = new NightModeChecker();

    public NightModeChecker() {
        super(1);
    }

    @Override // SingleArgFunction
    public final Object invoke(Object obj) {
        Resources resources = (Resources) obj;
        Checks.checkParameterNotNull(resources, "resources");
        // True when the night-mode bits of the configuration's uiMode say "night"
        return Boolean.valueOf((resources.getConfiguration().uiMode & 48) == 32);
    }
}
