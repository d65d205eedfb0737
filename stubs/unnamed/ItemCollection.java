// Stands in for the shaded Guava ImmutableCollection play-services carries; a list here, since its one kind is ItemList.
package unnamed;

import java.util.AbstractList;

public abstract class ItemCollection extends AbstractList<Object> {
}
