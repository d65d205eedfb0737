/*
 * Wraps a StepTarget as a zero-argument function and returns Unit. classId 1 calls
 * performSecondaryStep, while 0 and any other value call performPrimaryStep.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StepInvoker extends Lambda implements Function0 {
    public final int classId;
    public final StepTarget target;

    public StepInvoker(StepTarget stepTarget, int i) {
        // Passes an arity of 0 to Lambda, which matches the Function0 interface.
        super(0);
        this.classId = i;
        this.target = stepTarget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Unit coroutineUnit = Unit.INSTANCE;
        StepTarget stepTarget = this.target;
        switch (i) {
            case 0:
                stepTarget.performPrimaryStep();
                return coroutineUnit;
            case 1:
                stepTarget.performSecondaryStep();
                return coroutineUnit;
            default:
                stepTarget.performPrimaryStep();
                return coroutineUnit;
        }
    }
}
