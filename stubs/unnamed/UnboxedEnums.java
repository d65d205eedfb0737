// Stands in for R8's unboxed-enum helper: an enum R8 turned into an int holds ordinal + 1 (0 is null).
package unnamed;

public final class UnboxedEnums {
    private UnboxedEnums() {}

    public static int ordinal(int unboxed) {
        return unboxed - 1;
    }
}
