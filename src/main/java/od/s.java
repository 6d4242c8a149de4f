package od;

/**
 * The shrinker's name for Kotlin's Ref.IntRef: the count of answers that AppInfoSamsungMapper
 * shares with the other per-app callbacks of one Samsung app-list load.
 */
public final class s {
    public int element;
}
