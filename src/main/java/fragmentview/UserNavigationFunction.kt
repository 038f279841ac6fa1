/*
 * Switches on kind between two jobs, casting first, second and third to match. Kind 0 is the
 * release step for a fragment hosted in Compose: it runs the given release function on the
 * container view, then passes that view and a fragment manager to a FragmentManagerFunction. Any
 * other kind turns a link matched against DeepLinkPatterns.accountLinkPattern into a
 * DeepLinkDestination.MatchedLink and hands it to the handler's navigate.
 */
package fragmentview

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import common.UnitResult
import deeplink.DeepLinkDestination
import deeplink.DeepLinkHandler
import deeplink.DeepLinkPatterns
import extensions.CommonExtensions
import fragments.FragmentManagerFunction
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.authentication.User
import java.net.URI
import kotlin.jvm.functions.Function1
import app.dynamictext.UriUtils

class UserNavigationFunction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val view = o as FragmentContainerView
                (first as Function1<Any?, Any?>).invoke(view)
                val fragment = second as Fragment?
                var childFragmentManager: FragmentManager? = null
                // The host fragment's child manager is preferred. Without a fragment, the
                // activity's support manager is used if the context is a FragmentActivity, and
                // otherwise the manager stays null.
                if (fragment != null) {
                    childFragmentManager = fragment.getChildFragmentManager()
                }
                if (childFragmentManager == null) {
                    // Falls back to the hosting activity's manager
                    val context = third as Context?
                    val activity: FragmentActivity? = if (context is FragmentActivity) {
                        context
                    } else {
                        null
                    }
                    childFragmentManager = if (activity != null) {
                        activity.getSupportFragmentManager()
                    } else {
                        null
                    }
                }
                // The view is itself a FragmentContainerView, so forEachFragmentContainer calls
                // the action once on it and does not search its children.
                FragmentAndroidViewKt.forEachFragmentContainer(view, FragmentManagerFunction(childFragmentManager, 1))
                return UnitResult.INSTANCE
            }
            else -> {
                o as User
                val pattern = DeepLinkPatterns.accountLinkPattern
                val link = first as String
                // Group 0 is the whole match, and groups 1 and 2 are the pattern's captures. They
                // go into the destination together with the funnel query parameter, the handler's
                // arguments from the same URI, and the original link.
                val match = CommonExtensions.matchEntire(pattern, link)
                val matchedValue = CommonExtensions.groupValue(match, 0)
                val firstGroup = CommonExtensions.groupValue(match, 1)
                val secondGroup = CommonExtensions.groupValue(match, 2)
                val uri = second as URI
                val funnel = UriUtils.queryParameter(uri, "funnel")
                val handler = third as DeepLinkHandler
                val args = NavigationArgs(handler.extractArguments(uri) as Map<String, String>)
                handler.navigate(DeepLinkDestination.MatchedLink(matchedValue, firstGroup, secondGroup, funnel, link, args))
                return UnitResult.INSTANCE
            }
        }
    }
}
