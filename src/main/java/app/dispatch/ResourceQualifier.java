package app.dispatch;

import android.content.res.Resources;

import functions.SingleArgFunction;

/**
 * Pairs a qualifier id and value with a predicate over Resources that decides whether the
 * qualifier applies.
 */
public final class ResourceQualifier {
    public final SingleArgFunction<Resources, Boolean> matcher;
    public final int qualifierId;
    public final int qualifierValue;

    static {
        new Companion();
    }

    public static final class Companion {
    }

    public ResourceQualifier(int qualifierId, int qualifierValue, SingleArgFunction matcher) {
        this.qualifierId = qualifierId;
        this.qualifierValue = qualifierValue;
        this.matcher = matcher;
    }
}
