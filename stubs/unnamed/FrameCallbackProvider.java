// Stands in for the frame-callback provider of androidx's AnimationHandler: how the scheduler asks for the next frame.
package unnamed;

public interface FrameCallbackProvider {
}
