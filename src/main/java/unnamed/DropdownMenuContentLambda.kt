/*
 * Private composable that forwards every argument unchanged to DropdownMenuContent: the expansion
 * transition state, transform origin, first visible list index, modifier and lazy list content.
 */
package unnamed

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin

import com.stripe.android.ui.core.elements.menu.DropdownMenuContent

@Composable
private fun  DropdownMenuContentLambda(expanded: MutableTransitionState<Boolean>, transformOrigin: MutableState<TransformOrigin>, firstVisibleIndex: Int, modifier: Modifier, content: LazyListScope.() -> Unit) {
    DropdownMenuContent(expanded, transformOrigin, firstVisibleIndex, modifier, content)
}
