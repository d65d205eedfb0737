// Stands in for protobuf's WireFormat.FieldType: how a map entry's key or value is encoded.
package unnamed;

public enum WireFieldType {
    STRING,
    MESSAGE
}
