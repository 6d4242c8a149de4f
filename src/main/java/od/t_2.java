package od;

/**
 * The shrinker's name for Kotlin's Ref.ObjectRef: the captured countdown timer that
 * DeviceActionClickListener hands to DeviceAdapter.onDialogDismissClick.
 */
public final class t_2<T> {
    public T element;
}
