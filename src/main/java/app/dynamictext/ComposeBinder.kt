/*
 * Renders this SectionViewModel's header in a ComposeView: it sets the disposal strategy, then
 * content wrapped in ThemeLocals.ThemeContent that runs ComposeHeaderHost with the callback, view
 * model and tag.
 */
package app.dynamictext

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.checkout3.BooleanCallback
import app.checkout3.SectionViewModel
import app.composition.ViewCompositionStrategies
import app.ui.theme.ThemeLocals

fun SectionViewModel.bindCompose(
    composeView: ComposeView,
    callback: BooleanCallback,
    tag: String
) {
    composeView.setViewCompositionStrategy(ViewCompositionStrategies.DisposeStrategy)
    composeView.setContent {
        ThemeLocals.ThemeContent {
            ComposeHeaderHost(callback, this@bindCompose, tag).invoke(currentComposer, 0)
        }
    }
}
