package unnamed;

/**
 * Boilerplate methods for constructing protocol buffer builders.
 */
public abstract class MessageBuilder implements Cloneable {
  /**
   * The version of this builder to be used as the default instance. This field is never mutated.
   */
  public final ProtoMessage defaultInstance;
  public ProtoMessage instance;

  /**
   * The default instance must already be immutable, and the builder always starts from a fresh
   * mutable instance made from it.
   */
  public MessageBuilder(ProtoMessage defaultInstance) {
    this.defaultInstance = defaultInstance;
    if (defaultInstance.isMutable()) {
      ErrorHelpers.fail("Default instance must be immutable.");
      throw null;
    }
    instance = defaultInstance.newMutableInstance();
  }

  /**
   * Returns a built instance of the message, which must be fully initialized.
   */
  public final ProtoMessage build() {
    ProtoMessage message = buildPartial();
    // The instance is frozen before this check, so after this exception the builder still holds an
    // immutable instance.
    if (!ProtoMessage.isInitialized(message, true)) {
      throw new UninitializedException();
    }
    return message;
  }

  /**
   * Makes the current instance immutable and returns it.
   * 
   * Note that this will return the message even if it's not 
   * fully initialized.
   */
  public final ProtoMessage buildPartial() {
    // Freezes through the schema first and then marks the message itself. A second call returns
    // the same object without freezing again. Any later change must go through copyOnWrite.
    if (instance.isMutable()) {
      ProtoMessage message = instance;
      SchemaRegistry registry = SchemaRegistry.INSTANCE;
      registry.schemaFor(message.getClass()).makeImmutable(message);
      message.makeImmutable();
      return instance;
    }
    return instance;
  }

  /**
   * Replaces an immutable instance with a mutable copy of it.
   */
  public final void copyOnWrite() {
    if (instance.isMutable()) {
      return;
    }
    // Copies into a new mutable instance instead of thawing the old one, so a message already
    // returned by buildPartial stays unchanged.
    ProtoMessage newInstance = defaultInstance.newMutableInstance();
    SchemaRegistry registry = SchemaRegistry.INSTANCE;
    ProtoMessage oldInstance = this.instance;

    registry.schemaFor(newInstance.getClass()).mergeFrom(newInstance, oldInstance);

    instance = newInstance;
  }

  @Override
  public final Object clone() {
    // Both builders end up sharing the same frozen instance, so each must copy on its next write.
    MessageBuilder builder = (MessageBuilder) defaultInstance.dynamicMethod(5);
    builder.instance = buildPartial();
    return builder;
  }
}
