/*
 * Renders the environment picker: a dialog that lists the fixed environments, an optional pair of
 * id and version fields, and the loaded dynamic environments, with a Done button at the bottom.
 * environmentDialog gets the view model from Hilt and reads its state once per composition. It
 * passes that state down to environmentSettings, which builds one environmentRow per environment
 * and wires selection, text edits and navigation back to the same view model. Each edit goes
 * through setUiState with a copy of the current state. The new state then comes back in as
 * parameters on the next recomposition. The Done button calls onConfirm and then pops the dialog's
 * destination.
 */
package app.environment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.buttonui.AppButton
import app.buttonui.ButtonVariant
import app.dynamictext.toAnnotatedText
import app.navigation2.AppRoute
import app.search.StyledTextField as AppText
import environment.DynamicEnvironment
import environment.Environment
import environment.StaticEnvironment.MOCK as MockEnvironment
import app.theme.ColorDefaults
import app.ui.theme.AppTypography
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.R

@Composable
fun environmentRow(
    environment: Environment,
    selectedEnv: Environment,
    onSelect: (env: Environment) -> Unit
) {
    // Remembered against both the environment and the callback, so the lambda is rebuilt only when
    // either changes. The same lambda serves the whole row and the radio button, so a tap on
    // either one selects this environment.
    val onClick: () -> Unit = remember(environment, onSelect) { { onSelect(environment) } }

    Row(
        modifier = Modifier
            .background(ColorDefaults.background)
            .clickable(onClick = onClick)
            .padding(LocalDimensions.current.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checked state relies on equals() between Environment values and not on identity, so
        // any environment equal to selectedEnv shows as selected.
        RadioButton(
            selected = (selectedEnv == environment),
            onClick = onClick,
        )
        SpacerHorizontal()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Fixed environments show their path, while dynamic ones show their stored label.
            val name = when (environment) {
                is DynamicEnvironment -> environment.smLabel
                else -> environment.smPath
            }
            AppText(
                modifier = Modifier,
                text = name.toAnnotatedText(),
                style = AppTypography.body.medium,
            )
            if (environment is DynamicEnvironment) {
                // This alias keeps the smart cast from the check above, so mwLabel can be read
                // without another cast.
                val dynamicEnv = environment
                // The MaceWindu line appears only when that label is non-null and non-empty. A
                // dynamic environment without one shows just its name.
                if (!dynamicEnv.mwLabel.isNullOrEmpty()) {
                    AppText(
                        modifier = Modifier,
                        text = dynamicEnv.mwLabel.toAnnotatedText(),
                        style = AppTypography.body.medium,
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

    // The context is captured by the fixed-environment handlers and by the id entry callback, so
    // both remember blocks are keyed on it.
    val context = LocalContext.current

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.large),
    ) {

        // predefined environments
        viewModel.state.staticEnvironments.forEach {
            // Fixed environments each get their own EnvironmentSelectionHandler, remembered per
            // item, view model and context. Loaded environments below share one callback that
            // calls setEnvironment directly.
            environmentRow(
                environment = it,
                selectedEnv = uiSelectedEnv,
                onSelect = remember(it, viewModel, context) {
                    EnvironmentSelectionHandler(
                        selectedEnvironment = it,
                        viewModel = viewModel,
                        context = context,
                    )
                }
            )
        }

        // The custom id and version fields appear only when showEnvironmentInput is set (Mock is
        // selected). They sit between the fixed and loaded lists.
        if (viewModel.state.showEnvironmentInput) {

            // Reads viewModel.state when the callback runs, not when it is created, so the copy
            // starts from the latest state even though the block is keyed only on the view model.
            // Other fields are kept and only environmentId is replaced.
            val onEnvironmentIdValueChange = remember(viewModel) {
                { s: String ->
                    viewModel.setUiState(viewModel.state.copy(environmentId = s))
                }
            }

            // Works like the id callback but replaces environmentVersion. The text field only
            // shows the new text once this update comes back as the environmentVersion parameter.
            val onVersionNumberValueChange = remember(viewModel) {
                { s: String ->
                    viewModel.setUiState(viewModel.state.copy(environmentVersion = s))
                }
            }

            // Called from the keyboard's Go action with the id shown in the field, together with
            // the captured context.
            val onEnterEnvironmentId: (String) -> Unit = remember(viewModel, context) {
                { id: String ->
                    viewModel.onEnterEnvironmentId(id, context)
                }
            }

            // The route takes environmentVersion from the view model's state at click time. For
            // example, if the state holds "3", PlaygroundRoute("3") is opened even if the
            // parameter passed to this composable is older.
            val onOpenPlayground = remember(viewModel) {
                {
                    viewModel.navigationHandler.navigateToRoute(
                        AppRoute.PlaygroundRoute(viewModel.state.environmentVersion)
                    )
                }
            }

            environmentFields(
                environmentId = environmentId,
                environmentVersionNumber = environmentVersion,
                onEnvironmentIdValueChange = onEnvironmentIdValueChange,
                onVersionNumberValueChange = onVersionNumberValueChange,
                onEnterEnvironmentId = onEnterEnvironmentId,
                onOpenPlayground = onOpenPlayground
            )

        }

        // Keyed only on the view model, so every dynamic row receives the same callback instance.
        val onSelect: (Environment) -> Unit = remember(viewModel) {
            { env: Environment ->
                viewModel.setEnvironment(environment = env)
            }
        }

        // loaded environments
        viewModel.state.dynamicEnvironments.forEach {
            environmentRow(
                environment = it,
                selectedEnv = uiSelectedEnv,
                onSelect = onSelect,
            )
        }

    }
}

@Composable
fun environmentDialog(navController: NavController) {

    // Hilt supplies the view model for the current navigation entry, so it lasts as long as this
    // dialog's destination.
    val viewModel: EnvironmentsViewModel = hiltViewModel()
    val state = viewModel.state

    AppDialog(
        navController = navController,
    ) { dismiss ->
        Column(
            modifier = Modifier.padding(LocalDimensions.current.padding.small),
            horizontalAlignment = Alignment.Start,
        ) {

            // The title is skipped when it is null or its text is empty. The spacer after it is
            // skipped too, so no gap is left behind.
            if (!state.title?.text.isNullOrEmpty()) {
                // maxLines is set to Int.MAX_VALUE, so the title and the message below wrap as far
                // as they need to and are never cut off.
                AppText(
                    text = state.title,
                    style = AppTypography.body.large,
                    maxLines = Int.MAX_VALUE,
                )
                SpacerVertical()
            }

            if (!state.message?.text.isNullOrEmpty()) {
                AppText(
                    text = state.message,
                    style = AppTypography.body.medium,
                    maxLines = Int.MAX_VALUE,
                )
                SpacerVertical()
            }

            // weight(1f) comes from the enclosing Column's scope. It gives the settings list the
            // height left over after the other children, and the list then scrolls inside that
            // space.
            environmentSettings(
                modifier = Modifier.weight(1f),
                viewModel = viewModel,
                uiSelectedEnv = state.uiSelectedEnv,
                environmentId = state.environmentId,
                environmentVersion = state.environmentVersion,
            )

            SpacerVertical()

            // Keyed on dismiss and the view model, so the click handler is rebuilt only when one
            // of them changes.
            AppButton(
                onClick = remember(dismiss, viewModel) {
                    {
                        // Confirmation runs before dismiss, so onConfirm is called while this
                        // destination is still on the back stack.
                        viewModel.onConfirm()
                        dismiss()
                    }
                },
                modifier = Modifier.fillMaxWidth(1f),
                variant = ButtonVariant.OUTLINE_RED,
            ) {
                AppText(text = stringResource(R.string.done).toAnnotatedText())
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

        // The field is controlled: it shows only the environmentId it is given, and typing only
        // reaches the screen through onEnvironmentIdValueChange and the next recomposition.
        TextField(
            value = environmentId,
            label = { Text(stringResource(R.string.set_environment_id)) },
            keyboardActions = KeyboardActions(onGo = { onEnterEnvironmentId(environmentId) }),
            onValueChange = onEnvironmentIdValueChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go),
        )

        // Holds the playground button, which sits between the id and version fields.
        Row(
            modifier = Modifier.padding(
                LocalDimensions.current.padding.small
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The button passes no version itself. The route is built inside onOpenPlayground from
            // the view model's state.
            AppButton(
                onClick = onOpenPlayground,
                modifier = Modifier,
            ) {
                AppText(text = stringResource(R.string.open_playground).toAnnotatedText())
            }
        }

        // For updating version number
        TextField(
            value = environmentVersionNumber,
            label = { Text(stringResource(R.string.set_environment_version), color = ColorDefaults.accent) },
            onValueChange = onVersionNumberValueChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            shape = RoundedCornerShape(LocalDimensions.current.spacing.medium),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = ColorDefaults.surface,
                unfocusedContainerColor = ColorDefaults.surface,
                cursorColor = ColorDefaults.cursor,
                focusedIndicatorColor = ColorDefaults.accent,
                unfocusedIndicatorColor = ColorDefaults.accent,
            ),
        )
    }
}

@Composable
private fun SpacerHorizontal() {
    // Puts a small gap between a row's radio button and its labels.
    Spacer(Modifier.width(LocalDimensions.current.spacing.small))
}

@Composable
private fun SpacerVertical() {
    // Puts a small vertical gap between the dialog's stacked sections.
    Spacer(Modifier.height(LocalDimensions.current.spacing.small))
}

/**
 * The dialog's frame: the environment picker is shown as the route's bottom sheet, so dismissing
 * it pops that destination.
 */
@Composable
private fun AppDialog(navController: NavController, content: @Composable ColumnScope.(dismiss: () -> Unit) -> Unit) {
    // Popping the back stack removes the dialog's destination. The lambda is remembered per
    // NavController, so the content gets a stable dismiss callback.
    val dismiss: () -> Unit = remember(navController) { { navController.popBackStack() } }
    Column(modifier = Modifier.background(ColorDefaults.background)) {
        // The content runs with the Column as its receiver, which is how callers can use
        // ColumnScope modifiers such as weight.
        content(dismiss)
    }
}
