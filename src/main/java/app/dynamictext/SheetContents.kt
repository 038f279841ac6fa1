package app.dynamictext

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope as ContentScope

/**
 * Every lambda here has an empty body, so callers render no sheet content.
 */
object SheetContents {
    @JvmField
    val contentOne: @Composable ContentScope.() -> Unit = { }

    @JvmField
    val contentTwo: @Composable ContentScope.() -> Unit = { }

    @JvmField
    val contentThree: @Composable ContentScope.() -> Unit = { }
}
