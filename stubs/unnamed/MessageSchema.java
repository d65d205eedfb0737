// Stands in for protobuf's Schema: the field-level operations on one message class.
package unnamed;

public interface MessageSchema {
    /** Freezes the message's fields (lists, maps, unknown fields). */
    void makeImmutable(ProtoMessage message);

    /** Copies the fields set in other into message. */
    void mergeFrom(ProtoMessage message, ProtoMessage other);

    /** True when every required field is set. */
    boolean isInitialized(ProtoMessage message);
}
