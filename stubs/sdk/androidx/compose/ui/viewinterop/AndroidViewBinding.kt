// Stand-in for androidx.compose.ui.viewinterop.AndroidViewBinding (androidx.compose.ui:ui-viewbinding
// is not served here): shows a view-binding layout inside Compose through AndroidView.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding once with [factory] (into a throw-away parent that only supplies layout
 * params), shows its root, and runs [update] on each recomposition. When it leaves the composition,
 * the fragments that its FragmentContainerViews hold are removed, as the library does.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val holder = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView(
        factory = { context ->
            val created = factory(LayoutInflater.from(context), FrameLayout(context), false)
            holder[0] = created
            created.root
        },
        modifier = modifier,
        onRelease = { root -> removeFragments(root) },
        update = {
            @Suppress("UNCHECKED_CAST")
            (holder[0] as T?)?.update()
        },
    )
}

private fun removeFragments(view: View) {
    // The fragment shown in a container is the one that owns the container's child view.
    if (view is FragmentContainerView && view.childCount > 0) {
        val fragment = runCatching { FragmentManager.findFragment<Fragment>(view.getChildAt(0)) }.getOrNull()
        val manager = fragment?.parentFragmentManager
        if (manager != null && !manager.isStateSaved && !manager.isDestroyed) manager.beginTransaction().remove(fragment).commitNow()
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) removeFragments(view.getChildAt(i))
}
