/*
 * Shows a window of another immutable list without copying. Index i here reads index i + offset of
 * the source, and the backing array is shared with it. Bounds are checked against the window
 * length before shifting, and nested sublists go straight to the source so that views never chain.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableListBase {
    public final transient int length;
    public final transient int offset;
    public final ImmutableListBase source;

    public ImmutableSubList(ImmutableListBase source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override // unnamed.ImmutableListBase
    public final Object[] getBackingArray() {
        return this.source.getBackingArray();
    }

    @Override // unnamed.ImmutableListBase, java.util.List
    public final Object get(int i) {
        ViewTraceHelper.checkElementIndex(i, this.length);
        // An index at or past length is rejected even when it would still fall inside the source.
        // With offset 2 and length 3, get(3) throws rather than returning source element 5.
        return this.source.get(i + this.offset);
    }

    @Override // unnamed.ImmutableListBase
    public final int getStartIndex() {
        return this.source.getStartIndex() + this.offset;
    }

    @Override // unnamed.ImmutableListBase
    public final int getEndIndex() {
        // Worked example: a source that starts at 1, with offset 2 and length 3, gives an end of
        // 6, exclusive.
        return this.source.getStartIndex() + this.offset + this.length;
    }

    @Override // unnamed.ImmutableListBase
    public final boolean isPartialView() {
        return true;
    }

    @Override // unnamed.ImmutableListBase, java.util.List
    public final ImmutableListBase subList(int fromIndex, int toIndex) {
        ViewTraceHelper.checkPositionIndexes(fromIndex, toIndex, this.length);
        int start = this.offset;
        // Example: with offset 5, subList(1, 3) becomes source.subList(6, 8). The new view points
        // at the source, not at this view.
        return this.source.subList(fromIndex + start, toIndex + start);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }
}
