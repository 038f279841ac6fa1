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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows the fragment named [className] as the content of a nav destination, as the container
 * layouts (fragment_init_container, add_credit_card_container...) do with android:name: a
 * FragmentContainerView in the composition, the fragment added to the activity's fragment manager
 * with the destination's [arguments] (its nav arguments). A page opened on top only detaches it, so
 * it keeps its state and view models while its destination is on the back stack; it is removed
 * when the destination's entry is destroyed (popped).
 */
@Composable
fun FragmentRoute(className: String, arguments: Bundle?) {
    val activity = LocalContext.current.findFragmentActivity()
    // The id survives recreation, so a restored fragment finds its container again.
    val containerId = rememberSaveable { View.generateViewId() }
    val entry = LocalLifecycleOwner.current
    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = containerId } },
        modifier = Modifier.fillMaxSize(),
    )
    DisposableEffect(className, containerId) {
        val fragmentManager = activity.supportFragmentManager
        // A fragment is taken again only by its own back stack entry (or, restored after recreation,
        // by the entry that finds it): one whose route was popped, or that a new entry of the same
        // destination replaces (a route opened again on itself), is not; a new one replaces it.
        val fragment = fragmentManager.findFragmentById(containerId)?.takeIf { it !in owners || owners[it] === entry }
            ?.also {
                // A fragment restored before its container existed has a view outside it; recreate it.
                if (!it.isDetached) fragmentManager.beginTransaction().detach(it).commitNow()
                fragmentManager.beginTransaction().attach(it).commit()
            }
            ?: fragmentManager.fragmentFactory.instantiate(activity.classLoader, className).also {
                it.arguments = arguments
                fragmentManager.beginTransaction().replace(containerId, it).commit()
            }
        if (owners.put(fragment, entry) == null) {
            entry.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && !fragmentManager.isDestroyed) {
                    owners[fragment] = null
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            })
        }
        onDispose {
            if (!fragmentManager.isDestroyed && owners[fragment] != null) {
                fragmentManager.beginTransaction().detach(fragment).commitAllowingStateLoss()
            }
        }
    }
}

/** The back stack entry of each route's fragment; null once the entry is destroyed (popped). */
private val owners: MutableMap<Fragment, LifecycleOwner?> = java.util.WeakHashMap()

private tailrec fun Context.findFragmentActivity(): FragmentActivity = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findFragmentActivity()
    else -> throw IllegalStateException("Fragment routes need a FragmentActivity")
}
