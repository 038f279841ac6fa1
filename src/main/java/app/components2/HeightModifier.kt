/*
 * Sets a modifier's height from the icon's heightRes. The two layout-parameter sentinels map to
 * wrap or fill height, and any other value becomes a fixed height.
 */
package app.components2

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.compose.util.dimenToDp
import it.rallenex.rallenex.data.model.DynamicIcon

class HeightModifier(private val icon: DynamicIcon) {

    fun Modifier.applyHeight() : Modifier = composed {
        // Any value other than WRAP_CONTENT (-2) or MATCH_PARENT (-1) is passed to dimenToDp, and
        // the result is used as a fixed height.
        when (icon.name.heightRes) {
            WRAP_CONTENT -> wrapContentHeight()
            MATCH_PARENT -> fillMaxHeight()
            else -> height(dimenToDp(icon.name.heightRes))
        }
    }
}
