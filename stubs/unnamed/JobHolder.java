// Stands in for the merged library holder class; classId 10 is the frame-callback dispatcher of a ThreadBoundScheduler (androidx's AnimationHandler).
package unnamed;

public final class JobHolder {
    public JobHolder(int classId, Object target) {
    }
}
