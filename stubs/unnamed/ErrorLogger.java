// Stands in for Google Maps: where the map code hands a failed remote call.
package unnamed;

import android.util.Log;

/** Logs the failure and returns, so the caller goes on. */
public final class ErrorLogger {
    private ErrorLogger() {}

    public static void logError(Throwable error) {
        Log.e("ErrorLogger", "Maps call failed", error);
    }
}
