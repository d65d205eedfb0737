package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lambdas without captures, one per classId. 17, 18 and 24 are the join listeners
 * (PlanListAdapter's onJoinListener) of the created history, the joined history and the active
 * plan of MyPlansFragment: those lists do not join plans, so the tap does nothing.
 */
public final class ViewFactory implements Function1 {
    public final int classId;

    public ViewFactory(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        // All three ids (17, 18, 24) ignore the plan.
        return Unit.INSTANCE;
    }
}
