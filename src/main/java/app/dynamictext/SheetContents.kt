/*
 * Three composable row-content lambdas that emit nothing, exposed to Java as static fields.
 */
package app.dynamictext

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

object SheetContents {
    @JvmField
    val contentOne: @Composable RowScope.() -> Unit = { }

    @JvmField
    val contentTwo: @Composable RowScope.() -> Unit = { }

    @JvmField
    val contentThree: @Composable RowScope.() -> Unit = { }
}
