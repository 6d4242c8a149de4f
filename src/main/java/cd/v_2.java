package cd;

import kotlin.Unit;

/** The shrinker's name for {@link Unit}, whose one value InApp and RatingManager return as a. */
public final class v_2 {
    public static final Unit a = Unit.INSTANCE;

    private v_2() {}
}
