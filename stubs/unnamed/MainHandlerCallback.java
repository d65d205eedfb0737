// Stands in for the Handler.Callback that merged library classes give their main-looper handler; classId names the owner.
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MainHandlerCallback implements Handler.Callback {
    public MainHandlerCallback(int classId, Object target) {
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Its one owner (classId 1, CollectionItemHolder) does not keep the handler, so no message
        // can reach it; anything else is left to the handler.
        return false;
    }
}
