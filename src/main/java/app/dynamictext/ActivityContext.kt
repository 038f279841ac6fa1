/*
 * Finds the RootActivity behind any Context by unwrapping ContextWrapper layers; when the
 * innermost context is not a RootActivity, it logs an error and returns null.
 */
package app.dynamictext

import android.content.Context
import android.content.ContextWrapper
import timber.log.Timber
import it.rallenex.rallenex.feature.root.RootActivity

fun Context.findRootActivity(): RootActivity? {
    val rootActivity = unwrapContext() as? RootActivity
    return if (rootActivity != null) { rootActivity } else { Timber.e("Failed to find RootActivity for given Context"); null }
}

/** The innermost context under any ContextWrapper layers (the activity for a view's context). */
private fun Context.unwrapContext(): Context {
    var context = this
    // The loop stops at the first Activity, at a context that is not a wrapper, or when
    // baseContext is null. So an Activity other than RootActivity ends the search.
    while (context is ContextWrapper && context !is android.app.Activity) {
        context = context.baseContext ?: break
    }
    return context
}
