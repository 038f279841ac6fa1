package app.coroutine

import kotlinx.coroutines.flow.StateFlow

/**
 * A hot flow that always holds its latest value (stateIn), shared by every collector.
 */
typealias SharedStateFlow<T> = StateFlow<T>
