package unnamed;

/**
 * A captured value for a callback body, tagged with its classId. Class 6: the map's info-window
 * click listener, which carries the MapFragment (MapCallbackStub mode 1 reads it back from value).
 */
public final class CallbackHolder {
    public final int classId;
    public final Object value;

    public CallbackHolder(int classId, Object value) {
        this.classId = classId;
        this.value = value;
    }
}
