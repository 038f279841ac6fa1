/*
 * Immutable state for the environment screen, replaced through copy by the coroutines that load
 * and observe environments. It holds the selected environment, whether the mock input is shown,
 * the typed id and version, and the static and fetched dynamic lists.
 */
package app.environment

import androidx.compose.ui.text.AnnotatedString
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import environment.DynamicEnvironment
import environment.Environment
import environment.StaticEnvironment.CANARY as CanaryEnvironment
import environment.StaticEnvironment.MOCK as MockEnvironment
import environment.StaticEnvironment.PARROT as ParrotEnvironment
import environment.StaticEnvironment.PIGEON as PigeonEnvironment
import environment.StaticEnvironment.PRODUCTION as ProductionEnvironment
import environment.StaticEnvironment.STAGING as StagingEnvironment
import environment.StaticEnvironment.TURKEY as TurkeyEnvironment

/**
 * uiSelectedEnv defaults to production, which is not in the default static list of staging,
 * canary, parrot, pigeon, turkey and mock. environmentId and environmentVersion start empty, and
 * the dynamic list starts empty until it is filled.
 */
data class EnvironmentsUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = listOf(),
    val title: AnnotatedString? = null,
    val message: AnnotatedString? = null,
    val uiSelectedEnv: Environment = ProductionEnvironment,
    val showEnvironmentInput: Boolean = false,
    val environmentId: String = "",
    val environmentVersion: String = "",
    val staticEnvironments: List<Environment> = listOf(
        StagingEnvironment,
        CanaryEnvironment,
        ParrotEnvironment,
        PigeonEnvironment,
        TurkeyEnvironment,
        MockEnvironment
    ),
    val dynamicEnvironments: List<DynamicEnvironment> = listOf(),
) : ScreenUiState {

    /**
     * Exposes the pending events as the items that ScreenUiState requires.
     */
    override val items: List<ScreenEvent>
        get() = events

}
