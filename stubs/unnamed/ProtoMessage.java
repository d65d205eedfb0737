// Stands in for protobuf-lite's GeneratedMessageLite: a message that is mutable while built and frozen after.
package unnamed;

public abstract class ProtoMessage {
    /** A new instance is mutable until makeImmutable(). */
    public boolean mutable = true;

    /**
     * The generated code's switch on protobuf's MethodToInvoke, unboxed by R8 (ordinal + 1): 4 a new
     * mutable instance, 5 a new builder.
     */
    public abstract Object dynamicMethod(int method);

    public boolean isMutable() {
        return mutable;
    }

    public void makeImmutable() {
        mutable = false;
    }

    public ProtoMessage newMutableInstance() {
        return (ProtoMessage) dynamicMethod(4);
    }

    /** Asks the message's schema; nothing is memoized here, whatever shouldMemoize says. */
    public static boolean isInitialized(ProtoMessage message, boolean shouldMemoize) {
        return SchemaRegistry.INSTANCE.schemaFor(message.getClass()).isInitialized(message);
    }
}
