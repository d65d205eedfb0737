package unnamed;

/** The errors that the decompiled code raises by helper call. */
public final class ErrorHelpers {
    private ErrorHelpers() {}

    /** A required view or value is missing. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** prefix + subject + suffix, as an IllegalStateException. */
    public static void failWithSubject(Object subject, String suffix, String prefix) {
        throw new IllegalStateException(prefix + subject + suffix);
    }

    public static void throwStateError(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed require(). */
    public static void logFailure(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void rethrow(Throwable cause) throws Throwable {
        throw cause;
    }
}
