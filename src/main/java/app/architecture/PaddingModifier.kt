package app.architecture

import androidx.compose.ui.Modifier
import app.view.ViewFinder

/**
 * Applies paddingDp to a modifier. ScreenContent remembers one instance per padding value.
 */
class PaddingModifier(private val paddingDp: Float) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return ViewFinder.applyPadding(modifier, paddingDp, null, 30)
    }
}
