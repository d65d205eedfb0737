// Stands in for Guava's Preconditions index checks, which ViewTraceHelper already holds.
package unnamed;

public final class IndexChecks {
    private IndexChecks() {}

    public static void checkElementIndex(int index, int size) {
        ViewTraceHelper.checkElementIndex(index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        ViewTraceHelper.checkPositionIndexes(start, end, size);
    }
}
