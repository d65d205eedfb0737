/*
 * Holds a flag to OR into PendingIntent flags: FLAG_MUTABLE on Android S and later, 0 on older
 * versions.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int MUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
}
