package app.environment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import buttons.AppButton
import app.buttonui.ButtonVariant
import components.AppTextField
import designsystem.AppRadioButton
import designsystem.AppText
import designsystem.SpacerHorizontal
import designsystem.SpacerVertical
import dialogs.AppDialog
import extensions.ignoreSpaces
import environment.DynamicEnvironment
import environment.Environment
import helper.PredefinedEnvironment
import navigation.NavigationEvent
import app.theme.ColorDefaults
import theme.AppTheme
import tokens.ThemeLocals

@Composable
fun environmentRow(
    environment: Environment,
    selectedEnv: Environment,
    onSelect: (env: Environment) -> Unit
) {
    // Remembered per environment and callback so the row and its radio button share one click
    // handler. Tapping either one selects this environment.
    val onClick: () -> Unit = remember(environment, onSelect) { { onSelect(environment) } }

    Row(
        modifier = Modifier
            .background(ColorDefaults.background)
            .clickable(onClick = onClick)
            .padding(ThemeLocals.dimensions.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppRadioButton(
            selected = (selectedEnv == environment),
            onClick = onClick,
        )
        SpacerHorizontal()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Predefined names are string resources, while dynamic names are stored strings.
            val name = when (environment) {
                is PredefinedEnvironment -> stringResource(environment.nameRes)
                is DynamicEnvironment -> environment.name
            }
            AppText(
                modifier = androidx.compose.foundation.b_2.a(),
                text = name.ignoreSpaces(),
                style = AppTheme.typography.body.medium,
            )
            if (environment is DynamicEnvironment) {
                val dynamicEnv = environment as DynamicEnvironment
                // The URL line appears only when both url and host are non-null and non-empty. A
                // dynamic environment with a url but no host shows just its name.
                if (!dynamicEnv.url.isNullOrEmpty() && !dynamicEnv.host.isNullOrEmpty()) {
                    AppText(
                        modifier = androidx.compose.foundation.b_2.a(),
                        text = dynamicEnv.url.ignoreSpaces(),
                        style = AppTheme.typography.body.medium,
                    )
                }
            }
        }
    }
}

@Composable
fun environmentSettings(
    modifier: Modifier,
    viewModel: EnvironmentsViewModel,
    uiSelectedEnv: Environment,
    environmentId: String,
    environmentVersion: String
) {

    val context = LocalContext.current

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(ThemeLocals.dimensions.spacing.large),
    ) {

        // predefined environments
        viewModel.state.predefinedEnvironments.forEach {
            environmentRow(
                environment = it,
                selectedEnv = uiSelectedEnv,
                onSelect = remember(it, viewModel, context) {
                    EnvironmentSelectionHandler(
                        environment = it,
                        viewModel = viewModel,
                        context = context,
                    )
                }
            )
        }

        // The custom id and version fields appear only when showCustomEnvironment is set. They sit
        // between the predefined and loaded lists.
        if (viewModel.state.showCustomEnvironment) {

            // Each edit copies the current state with one field replaced. State is read inside the
            // lambda because remember is keyed only on viewModel.
            val onEnvironmentIdValueChange = remember(viewModel) {
                { s: String ->
                    viewModel.setUiState(viewModel.state.copy(environmentId = s))
                }
            }

            val onVersionNumberValueChange = remember(viewModel) {
                { s: String ->
                    viewModel.setUiState(viewModel.state.copy(environmentVersion = s))
                }
            }

            val onEnterEnvironmentId: (String) -> Unit = remember(viewModel, context) {
                { id: String ->
                    viewModel.onEnterEnvironmentId(id, context)
                }
            }

            val onOpenPlayground = remember(viewModel) {
                {
                    // Reads viewModel.state when clicked, not the environmentVersion parameter.
                    // Because remember is keyed only on viewModel, a captured value would go stale
                    // after edits.
                    viewModel.navigationHandler.navigate(
                        NavigationEvent.OpenPlayground(viewModel.state.environmentVersion)
                    )
                }
            }

            // The field values come from the dialog state passed in, and every change is written
            // back through the view model. The fields therefore always show view model state.
            environmentFields(
                environmentId = environmentId,
                environmentVersionNumber = environmentVersion,
                onEnvironmentIdValueChange = onEnvironmentIdValueChange,
                onVersionNumberValueChange = onVersionNumberValueChange,
                onEnterEnvironmentId = onEnterEnvironmentId,
                onOpenPlayground = onOpenPlayground
            )

        }

        // Loaded environments call setEnvironment directly. Predefined ones go through
        // EnvironmentSelectionHandler, which also receives the context.
        val onSelect: (Environment) -> Unit = remember(viewModel) {
            { env: Environment ->
                viewModel.setEnvironment(environment = env)
            }
        }

        // loaded environments
        viewModel.state.loadedEnvironments.forEach {
            environmentRow(
                environment = it,
                selectedEnv = uiSelectedEnv,
                onSelect = onSelect,
            )
        }

    }
}

@Composable
fun environmentDialog(navController: androidx.navigation.e_2) {

    val viewModel: EnvironmentsViewModel = hiltViewModel()
    val state = viewModel.state

    AppDialog(
        navController = navController,
    ) { dismiss ->
        Column(
            modifier = Modifier.padding(ThemeLocals.dimensions.padding.small),
            horizontalAlignment = Alignment.Start,
        ) {

            // The title is nullable. Its text and trailing spacer are shown only when the text is
            // non-empty, so a missing title leaves no gap.
            if (!state.title?.text.isNullOrEmpty()) {
                AppText(
                    text = state.title,
                    style = AppTheme.typography.body.large,
                    maxLines = Int.MAX_VALUE,
                )
                SpacerVertical()
            }

            if (!state.message?.text.isNullOrEmpty()) {
                AppText(
                    text = state.message,
                    style = AppTheme.typography.body.medium,
                    maxLines = Int.MAX_VALUE,
                )
                SpacerVertical()
            }

            // The weight lets the scrolling list take only the leftover height, so the Done button
            // below it stays on screen.
            environmentSettings(
                modifier = Modifier.weight(1f),
                viewModel = viewModel,
                uiSelectedEnv = state.selectedEnvironment,
                environmentId = state.environmentId,
                environmentVersion = state.environmentVersion,
            )

            SpacerVertical()

            AppButton(
                onClick = remember(dismiss, viewModel) {
                    {
                        // The view model is confirmed before the dialog is dismissed, so onConfirm
                        // runs while the dialog is still in place.
                        viewModel.onConfirm()
                        dismiss()
                    }
                },
                modifier = Modifier.fillMaxWidth(1f),
                variant = ButtonVariant.OUTLINE_RED,
            ) {
                AppText(text = stringResource(R.string.done).ignoreSpaces())
            }

            SpacerVertical()

        }
    }
}

@Composable
fun environmentFields(
    environmentId: String,
    environmentVersionNumber: String,
    onEnvironmentIdValueChange: (String) -> Unit,
    onVersionNumberValueChange: (String) -> Unit,
    onEnterEnvironmentId: (String) -> Unit,
    onOpenPlayground: () -> Unit
) {

    Column(
        modifier = Modifier
    ) {

        AppTextField(
            value = environmentId,
            label = R.string.set_environment_id,
            keyboardActions = onEnterEnvironmentId,
            onValueChange = onEnvironmentIdValueChange,
            imeAction = 4,
            keyboardType = 5
        )

        Row(
            modifier = Modifier.padding(
                ThemeLocals.dimensions.padding.small
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppButton(
                onClick = onOpenPlayground,
                modifier = Modifier,
            ) {
                AppText(text = stringResource(R.string.open_playground).ignoreSpaces())
            }
        }

        // For updating version number
        AppTextField(
            value = environmentVersionNumber,
            label = R.string.set_environment_version,
            onValueChange = onVersionNumberValueChange,
            keyboardType = 3,
            imeAction = 6,
            shape = RoundedCornerShape(AppTheme.shapes.medium),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = ColorDefaults.surface,
                unfocusedContainerColor = ColorDefaults.surface,
                cursorColor = ColorDefaults.cursor,
                focusedIndicatorColor = ColorDefaults.accent,
                unfocusedIndicatorColor = ColorDefaults.accent,
            ),
            labelColor = ColorDefaults.accent,
        )
    }
}
