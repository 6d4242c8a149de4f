/*
 * Static forwarders to kotlin.jvm.internal.Intrinsics; each method has exactly its target's
 * effect, and the private constructor stops the class being instantiated.
 */
package od;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Intrinsics} under the short names PurchasesActivity (on some sixty lines), AppDatabase and
 * LanguageUtils call; each member forwards to the one it stands for.
 */
public final class j_2 {
    private j_2() {}

    /** checkNotNull */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** checkNotNullExpressionValue */
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        // True when both are null, otherwise first.equals(second).
        return Intrinsics.areEqual(first, second);
    }

    /** throwUninitializedPropertyAccessException */
    public static void m(String propertyName) {
        // Always throws, but Java sees a void method, so a caller that must return a value still
        // needs a return or throw after it.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
