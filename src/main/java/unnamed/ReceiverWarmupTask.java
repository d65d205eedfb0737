package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Its only effect is forcing the receiver class to load.
 */
public final class ReceiverWarmupTask implements Runnable {
    @Override
    public final void run() {
        // Naming the class only makes sure the receiver class is loaded; the served receiver has no
        // static field to read, and no static state to initialize.
        Class<?> value = AlarmManagerSchedulerBroadcastReceiver.class;
    }
}
