// Stands in for Google Maps: the message builder of its parcel checks.
package unnamed;

public final class MessageFormats {
    private MessageFormats() {}

    /** prefix followed by value. */
    public static String format(int value, String prefix) {
        return prefix + value;
    }
}
