// Stands in for the frame-callback provider of androidx's AnimationHandler (the decompiler named it OtpBinding; it is no view binding): how the scheduler asks for the next frame.
package unnamed;

public interface OtpBinding {
}
