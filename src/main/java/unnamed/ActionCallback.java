/*
 * Turns one captured object into a callback whose action is picked by classId, so a single
 * Function1 type serves several call sites. Each case casts target and the argument to the types
 * that case expects. A mismatched pair throws ClassCastException. Case 0 renders a collection
 * element. Case 1 starts a coroutine for a blocked user. Case 2 hands off to Expression.Constant.
 * Cases 3, 4 and 6 open PlanDetailActivity for the chosen plan. Case 5 clears a ResultHolder. Any
 * other value shows the report-or-block dialog for a chat message. Every case except 0 and 2
 * returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixlarel.social.data.models.BlockedUser;
import com.ixlarel.social.data.models.Plan;
import com.ixlarel.social.plans.HistoryCreatedFragment;
import com.ixlarel.social.plans.HistoryJoinedFragment;
import com.ixlarel.social.plans.MyPlansFragment;
import com.ixlarel.social.plans.PlanDetailActivity;
import com.ixlarel.social.profile.BlockedUsersActivity;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.Expression;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;

/**
 * Callers must pair each classId with a target of the type its case casts to, and pass an argument
 * of the matching type to invoke.
 */
public final class ActionCallback implements Function1 {
    /**
     * Selects the branch in invoke. 0 to 6 have their own cases, and any other value falls to the
     * message dialog.
     */
    public final int classId;
    /**
     * Captured per instance and cast in invoke. It is the collection, activity, fragment, holder
     * or constant that the chosen case acts on.
     */
    public final Object target;

    public ActionCallback(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        Unit coroutineUnit = Unit.INSTANCE;
        Object target = this.target;
        switch (i) {
            case 0:
                // The identity check stops a collection that contains itself from recursing
                // forever when printed, for example when a list holds a reference to itself.
                return obj == (AbstractCollection) target ? "(this Collection)" : String.valueOf(obj);
            case 1:
                {
                    BlockedUsersActivity activity = (BlockedUsersActivity) target;
                    BlockedUser user = (BlockedUser) obj;
                    // The coroutine gets the activity and the user. The extra numbers go to
                    // MultiStepCoroutine and Launcher.launch unchanged.
                    Launcher.launch(ViewTraceHelper.getLifecycleScope(activity), null,
                            new MultiStepCoroutine(activity, user, null, 2), 3);
                    return coroutineUnit;
                }
            case 2:
                return Expression.Constant.a((Expression.Constant) target, (MutableDocument) obj);
            case 3:
                {
                    Fragment fragment = (HistoryCreatedFragment) target;
                    Plan plan = (Plan) obj;
                    Intent intent = new Intent(fragment.requireContext(), PlanDetailActivity.class);
                    // The receiving activity gets the plan's id and title under these extra keys.
                    // Renaming a key here without changing the reader breaks the lookup.
                    intent.putExtra("plan_id", plan.getId());
                    intent.putExtra("plan_title", plan.getTitle());
                    fragment.startActivity(intent);
                    return coroutineUnit;
                }
            case 4:
                {
                    Fragment fragment = (HistoryJoinedFragment) target;
                    Plan plan = (Plan) obj;
                    Intent intent = new Intent(fragment.requireContext(), PlanDetailActivity.class);
                    intent.putExtra("plan_id", plan.getId());
                    intent.putExtra("plan_title", plan.getTitle());
                    fragment.startActivity(intent);
                    return coroutineUnit;
                }
            case 5:
                {
                    ResultHolder holder = (ResultHolder) target;
                    // The argument is ignored, and the holder's result is always reset to null.
                    holder.setResult(null);
                    return coroutineUnit;
                }
            case 6:
                {
                    Fragment fragment = (MyPlansFragment) target;
                    Plan plan = (Plan) obj;
                    Intent intent = new Intent(fragment.requireContext(), PlanDetailActivity.class);
                    intent.putExtra("plan_id", plan.getId());
                    intent.putExtra("plan_title", plan.getTitle());
                    fragment.startActivity(intent);
                    return coroutineUnit;
                }
            default:
                {
                    // Options dialog for a chat message: report it or block its sender
                    PlanDetailActivity activity = (PlanDetailActivity) target;
                    // Option order matters. The listener receives the clicked position, so index 0
                    // must stay "report" and index 1 must stay "block".
                    String[] options = new String[2];
                    options[0] = "Reportar mensaje";
                    ChatMessage message = (ChatMessage) obj;
                    DialogBuilder builder = new DialogBuilder(activity);
                    String senderName = message.senderName;
                    DialogParams params = (DialogParams) builder.params;
                    params.title = senderName;
                    // senderName must not be null here, because String.concat throws
                    // NullPointerException on a null argument. The same name is also used as the
                    // dialog title.
                    options[1] = "Bloquear a ".concat(senderName);
                    CharSequence[] items = options;
                    // The listener keeps the message and the activity so that the chosen option
                    // can act on that message's sender.
                    MessageActionListener listener = new MessageActionListener(message, activity);
                    params.items = items;
                    params.itemClickListener = listener;
                    // The items and the listener are written into the shared params before show,
                    // so the dialog is built with both.
                    builder.show();
                    return coroutineUnit;
                }
        }
    }

    /**
     * Fixes classId at 5, so invoke always clears the holder. The source argument is not stored.
     */
    public ActionCallback(ResultHolder holder, ResultSource source) {
        this.classId = 5;
        this.target = holder;
    }
}
