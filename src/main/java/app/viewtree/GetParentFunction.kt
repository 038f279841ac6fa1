/*
 * Steps from a ViewParent to its own parent, which may be null.
 */
package app.viewtree

import android.view.ViewParent

object GetParentFunction : (ViewParent) -> ViewParent? {
    override fun invoke(viewParent: ViewParent): ViewParent?
    {
        return viewParent.parent
    }
}
