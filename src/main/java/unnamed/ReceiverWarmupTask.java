package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Its only effect is forcing the receiver class to load and initialize.
 */
public final class ReceiverWarmupTask implements Runnable {
    @Override
    public final void run() {
        // Reading the static field only makes sure the receiver class is loaded and initialized.
        int value = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
