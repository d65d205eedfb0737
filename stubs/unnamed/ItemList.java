// Stands in for the shaded Guava RegularImmutableList play-services carries: the first length elements of an array.
package unnamed;

public final class ItemList extends ItemCollection {
    public static final ItemList EMPTY = new ItemList(0, new Object[0]);

    public final int length;
    public final Object[] array;

    public ItemList(int length, Object[] array) {
        this.length = length;
        this.array = array;
    }

    @Override
    public Object get(int index) {
        ViewTraceHelper.checkElementIndex(index, length);
        return array[index];
    }

    @Override
    public int size() {
        return length;
    }
}
