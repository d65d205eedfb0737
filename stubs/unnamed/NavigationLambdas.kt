// Stands in for the two lambdas of androidx Navigation's findViewNavController: a view's parent,
// and the NavController a view keeps in its nav_controller_view_tag tag.
package unnamed

import android.view.View
import androidx.navigation.NavController
import java.lang.ref.WeakReference

object NavigationLambdas {
    @JvmField
    val PARENT_VIEW: (View) -> View? = { view -> view.parent as? View }

    @JvmField
    val VIEW_CONTROLLER: (View) -> NavController? = { view ->
        when (val tag = view.getTag(androidx.navigation.R.id.nav_controller_view_tag)) {
            is WeakReference<*> -> tag.get() as NavController?
            is NavController -> tag
            else -> null
        }
    }
}
