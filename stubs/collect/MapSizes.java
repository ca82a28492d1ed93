package collect;

/**
 * Stand-in for the Kotlin standard library's map capacity helper.
 */
public final class MapSizes {
    private MapSizes() {
    }

    /** A HashMap capacity that holds size entries at the default load factor without resizing. */
    public static int capacity(int size) {
        return (int) (size / 0.75f) + 1;
    }
}
