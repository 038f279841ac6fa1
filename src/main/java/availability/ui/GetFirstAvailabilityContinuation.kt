package availability.ui

/**
 * Retrieves the first availability for the action's store and endpoint,
 * then notifies the UI through onUIStateUpdate when a result is available.
 */
suspend fun AvailabilityUIActionsResolver.getFirstAvailabilityContinuation(
    action: AvailabilityUIAction.GetFirstAvailability
) {
    // storeId may be null and is passed on unchanged. A null result skips onUIStateUpdate, so the
    // UI receives nothing.
    firstAvailabilityHelper
        .fetchForEndpoint(
            storeId = action.storeId,
            endpoint = action.endpoint
        )?.let { fetchInfo ->
            action.onUIStateUpdate.invoke(fetchInfo)
        }
}
