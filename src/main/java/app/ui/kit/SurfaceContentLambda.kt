/*
 * Captures every argument of one Surface call and replays it when invoked as a (Composer, Int)
 * function, which is the form of a Compose restart lambda.
 */
package app.ui.kit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class SurfaceContentLambda(
    private val modifier: Modifier,
    private val primaryContent: @Composable () -> Unit,
    private val secondaryContent: @Composable () -> Unit,
    private val enabled: Boolean,
    private val shape: Shape,
    private val containerColor: Color,
    private val contentColor: Color,
    private val borderColor: Color,
    private val disabledContentColor: Color,
    private val content: @Composable () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The changedFlags argument is ignored. Instead, the stored changed value, with its lowest bit
     * set, goes through updateChangedFlags, so each replay passes the same flags to Surface.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        Surface(
            modifier,
            primaryContent,
            secondaryContent,
            enabled,
            shape,
            containerColor,
            contentColor,
            borderColor,
            disabledContentColor,
            content,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
