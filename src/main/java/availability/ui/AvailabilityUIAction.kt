package availability.ui

import app.architecture.UiAction
import app.zenviren.ZenviRenFieldLambda

/**
 * The interface is sealed, so a when over these actions can list every case without an else
 * branch.
 */
sealed interface AvailabilityUIAction: UiAction {
    /**
     * Requests the first availability of [storeId] from [endpoint];
     * a non-null result is delivered through [onUIStateUpdate].
     */
    data class GetFirstAvailability(
        val storeId: String?,
        val endpoint: String,
        val onUIStateUpdate: ZenviRenFieldLambda
    ): AvailabilityUIAction

    /**
     * This action carries no data. A single instance serves every request.
     */
    data object SwitchToAvailabilityTab: AvailabilityUIAction
}
