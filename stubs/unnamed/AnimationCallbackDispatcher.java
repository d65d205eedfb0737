// Stands in for the merged library holder class; classId 10 is the frame-callback dispatcher of a ThreadBoundScheduler (androidx's AnimationHandler).
package unnamed;

public final class AnimationCallbackDispatcher {
    public AnimationCallbackDispatcher(int classId, Object target) {
    }
}
