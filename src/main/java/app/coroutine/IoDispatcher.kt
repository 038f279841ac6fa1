package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher for blocking I/O work (disk, database, network), injected where such work is
 * launched.
 */
typealias IoDispatcher = CoroutineDispatcher
