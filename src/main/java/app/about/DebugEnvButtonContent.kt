/*
 * Draws a button label naming the environment selected in one DebugUIState, in the secondary
 * button text color.
 */
package app.about

import androidx.compose.runtime.Composable
import app.dynamictext.toAnnotatedText
import environment.DynamicEnvironment
import environment.StaticEnvironment
import androidx.compose.foundation.layout.RowScope
import app.search.StyledTextField
import app.theme.AppTheme
import app.theme.ColorDefaults

/**
 * The instance holds one state snapshot, so a newer state needs a new instance.
 */
class DebugEnvButtonContent(
    private val state: DebugUIState
) {

    @Composable
    fun RowScope.Content() {
        // A static environment shows its toString() text, and any dynamic one shows the fixed "-
        // QA -". Because the when is used as a value, it compiles only if these two cases cover
        // every Environment.
        StyledTextField(
            text = when (state.selectedEnv) {
                is StaticEnvironment -> state.selectedEnv.toString()
                is DynamicEnvironment -> "- QA -"
            }.toAnnotatedText(),
            style = AppTheme.typography.caption.regular.copy(color = ColorDefaults.secondaryButtonText)
        )
    }

}
