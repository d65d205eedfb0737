// Stands in for protobuf's UninitializedMessageException: build() found required fields unset.
package unnamed;

public final class UninitializedException extends RuntimeException {
    public UninitializedException() {
        super("Message was missing required fields.");
    }
}
