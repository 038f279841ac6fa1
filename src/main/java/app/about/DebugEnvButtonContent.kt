package app.about

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dynamictext.toAnnotatedText
import environment.DynamicEnvironment
import environment.EnvironmentsKt
import app.layout.ColumnScope
import app.search.StyledTextField
import app.theme.AppTheme
import app.theme.ColorDefaults

class DebugEnvButtonContent(
    private val state: DebugUIState
) {

    @Composable
    fun ColumnScope.Content() {
        // The when has no else branch, so Kotlin needs these two types to cover selectedEnv. A
        // dynamic environment gets a fixed label.
        StyledTextField(
            text = when (state.selectedEnv) {
                is EnvironmentsKt -> stringResource(state.selectedEnv.labelRes)
                is DynamicEnvironment -> "- QA -"
            }.toAnnotatedText(),
            style = AppTheme.current.primaryStyles.regular.copy(color = ColorDefaults.secondaryButtonText)
        )
    }

}
