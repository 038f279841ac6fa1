package it.rallenex.rallenex.helper.scheduler

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Posts main-thread blocks to the main looper (so they run after the current message) and runs
 * the others on a shared background pool.
 */
object DefaultScheduler : Scheduler {
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val background: ExecutorService by lazy { Executors.newCachedThreadPool() }

    override fun schedule(mainThread: Boolean, block: () -> Unit) {
        if (mainThread) {
            mainHandler.post(block)
        } else {
            background.execute(block)
        }
    }
}
