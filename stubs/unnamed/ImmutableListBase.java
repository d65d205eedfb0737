// Stands in for Guava's ImmutableList: a list that can't change, read through an array window.
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableListBase extends AbstractList<Object> {
    /** The array the elements are read from. */
    public abstract Object[] getBackingArray();

    /** First index in the backing array that belongs to this list. */
    public abstract int getStartIndex();

    /** Index in the backing array just past this list's last element. */
    public abstract int getEndIndex();

    /** True when this list is a window onto a larger one. */
    public abstract boolean isPartialView();

    @Override
    public abstract ImmutableListBase subList(int fromIndex, int toIndex);
}
