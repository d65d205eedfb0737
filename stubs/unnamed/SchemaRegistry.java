// Stands in for protobuf's Protobuf registry: the schema of each message class, put in by the message classes.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public final ConcurrentHashMap<Class<?>, MessageSchema> schemas = new ConcurrentHashMap<>();

    public MessageSchema schemaFor(Class<?> messageClass) {
        MessageSchema schema = schemas.get(messageClass);
        if (schema == null) {
            throw new IllegalArgumentException("No schema for " + messageClass.getName());
        }
        return schema;
    }
}
