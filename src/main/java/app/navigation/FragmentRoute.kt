package app.navigation

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

/**
 * Shows the fragment named [className] as the content of a nav destination, as the container
 * layouts (fragment_init_container, add_credit_card_container...) do with android:name: a
 * FragmentContainerView in the composition, the fragment added to the activity's fragment manager
 * with the destination's [arguments] (its nav arguments), and removed when the destination leaves
 * the composition.
 */
@Composable
fun FragmentRoute(className: String, arguments: Bundle?) {
    val activity = LocalContext.current.findFragmentActivity()
    // The id survives recreation, so a restored fragment finds its container again.
    val containerId = rememberSaveable { View.generateViewId() }
    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = containerId } },
        modifier = Modifier.fillMaxSize(),
    )
    DisposableEffect(className, containerId) {
        val fragmentManager = activity.supportFragmentManager
        // A fragment whose route just left (its removal still queued, as when a route opens again
        // on itself) is not taken again: a new one replaces it.
        val fragment = fragmentManager.findFragmentById(containerId)?.takeUnless { it in leaving }
            ?: fragmentManager.fragmentFactory.instantiate(activity.classLoader, className).also {
                it.arguments = arguments
                fragmentManager.beginTransaction().replace(containerId, it).commit()
            }
        onDispose {
            if (!fragmentManager.isDestroyed) {
                leaving += fragment
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
    }
}

/** The fragments of routes that left the composition. */
private val leaving: MutableSet<Fragment> = java.util.Collections.newSetFromMap(java.util.WeakHashMap())

private tailrec fun Context.findFragmentActivity(): FragmentActivity = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findFragmentActivity()
    else -> throw IllegalStateException("Fragment routes need a FragmentActivity")
}
