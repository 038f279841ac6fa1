package it.rallenex.rallenex.helper.scheduler

/**
 * Runs a block later: on the main thread's queue, or on a background thread.
 */
interface Scheduler {
    fun schedule(mainThread: Boolean, block: () -> Unit)
}
