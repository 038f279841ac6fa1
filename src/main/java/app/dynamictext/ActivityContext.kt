package app.dynamictext

import aj.a_2
import android.content.Context
import contexts.unwrapContext
import it.rallenex.rallenex.feature.root.RootActivity

/**
 * Returns null and reports a message when the unwrapped context is not a RootActivity.
 */
fun Context.findRootActivity(): RootActivity? {
    val rootActivity = unwrapContext() as? RootActivity
    return if (rootActivity != null) { rootActivity } else { a_2.a.c("Failed to find RootActivity for given Context"); null }
}
