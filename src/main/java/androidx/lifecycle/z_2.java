package androidx.lifecycle;

public class z_2<T> extends x_2<T> {
    /**
     * Behaves exactly as the inherited h; this override adds no logic.
     */
    @Override
    public void h(T value) {
        super.h(value);
    }
}
