// Stands in for the companion object of the shaded Guava ImmutableCollection (ItemCollection.TYPE); its callers only read it.
package unnamed;

public final class ItemCollectionType {
}
