// Stands in for protobuf's MapEntryLite metadata: built from a map field's key and value types and its default value (no one reads them back).
package unnamed;

public final class MapEntrySpec {
    public MapEntrySpec(WireFieldType keyType, WireFieldType valueType, Object defaultValue) {
    }
}
