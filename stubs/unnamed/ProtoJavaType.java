// Stands in for protobuf's JavaType: the Java type a field's values have.
package unnamed;

public enum ProtoJavaType {
    VOID,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    STRING,
    BYTE_STRING,
    ENUM,
    MESSAGE
}
