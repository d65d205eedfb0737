// Stands in for androidx transition's ViewGroupUtils: ViewGroup.suppressLayout (public from API 29,
// hidden before).
package unnamed

import android.view.ViewGroup

object LayoutSuppression {
    @JvmStatic
    fun suppressLayout(group: ViewGroup, suppress: Boolean) {
        group.suppressLayout(suppress)
    }
}
