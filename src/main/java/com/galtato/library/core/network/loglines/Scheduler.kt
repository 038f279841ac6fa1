/*
 * Stores loglines in a local database and uploads the queued ones as one batch. push skips
 * disabled loglines, stores the rest through enqueue, and then calls flush for a priority logline
 * or when the queue count reaches the configured limit. flush needs an app key, an install id, a
 * current activity, a completed install state and a network connection. It then reads the queue as
 * a JSON array string and posts it. The companion AtomicBoolean serves as a lock that both enqueue
 * and flush take around their database work.
 */
package com.galtato.library.core.network.loglines

import android.content.Context
import com.galtato.library.core.GaltaTo
import com.galtato.library.core.data.getAppKey
import com.galtato.library.core.data.db.LoglinesDB
import com.galtato.library.core.data.loglines.Logline
import com.galtato.library.core.data.sharedPreferences.debugFlag
import com.galtato.library.core.data.sharedPreferences.getInstallId
import com.galtato.library.core.data.sharedPreferences.getInstallState
import com.galtato.library.core.data.sharedPreferences.loglineQueueLimit
import com.galtato.library.core.debug.Log
import com.galtato.library.core.network.isNetworkConnected
import com.galtato.library.core.network.rest.services.postLoglines
import com.galtato.library.core.util.executeSafely
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The Context is used for database access, preferences and network checks, while the lock lives in
 * the companion and is shared by every instance.
 */
internal class Scheduler(private val context: Context)
{
    /**
     * Held by whoever accesses the loglines db,
     * so that all db operations run in a lock
     * */
    companion object
    {
        // It is taken with compareAndSet(false, true) in a 50 ms polling loop and reset to false
        // in a finally block, so an exception while holding it still frees it.
        var dbBusy = AtomicBoolean(false)
    }

    fun push(logline: Logline)
    {
        if (logline.disabled)
        {
            if(Log.level.isWarn) {
                Log.w("loglines", "Tried to send disabled logline: $logline")
            }
            return
        }
        // priority is read before enqueue, and the count is taken after enqueue and outside the
        // lock; with a limit of 20 and 19 queued, the 20th push triggers a flush.
        executeSafely(block = {
            val priority = logline.priority
            enqueue(logline)
            if (priority || LoglinesDB(context).count(true) >= loglineQueueLimit(context))
            {
                flush()
            }
        })
    }

    private fun enqueue(logline: Logline)
    {
        /*
        Flushing does a read operation on a Queue in the
        database and hence we need to handle
        things to avoid crashes due to concurrent operations;
        while we flush the queue, a newly added logline should wait and
        will be queued after the flush is done
        * */
        while (!dbBusy.compareAndSet(false, true))
        {
            // The calling thread blocks in 50 ms steps with no timeout until the lock is free.
            Thread.sleep(50)
        }

        val db = LoglinesDB(context)
        try
        {
            db
                .open(forWriting = true, useCached = true)
                .storeLogline(logline.toJSON(), logline.code)
        }
        catch (t: Throwable)
        {
            // A failed store is only logged and the logline is lost, yet push still goes on to the
            // count and a possible flush.
            if(Log.level.isError) {
                Log.e("loglines", "SQL error while saving logline: $logline, error: $t")
            }
        }
        finally
        {
            db.close()
            dbBusy.set(false)
        }
    }

    fun flush()
    {
        val appKey = getAppKey(context)

        // Each early return in flush happens before the lock is taken and leaves the queue
        // untouched, so a later flush can send it.
        if (appKey.isNullOrEmpty() || getInstallId(context).isEmpty())
        {
            Log.e(
                "loglines",
                "Incorrect Galtato install: appKey: ${getAppKey(context)}, installId: ${getInstallId(
                    context
                )}"
            )
            return
        }


        if (GaltaTo.currentActivity == null)
        {
            if(Log.level.isDebug) {
                Log.i(
                    "loglines",
                    "Logs being sent before GaltaTo init (queued, will be sent once ready)"
                )
            }
            return
        }

        if(!getInstallState(context))
        {
            if(Log.level.isDebug) {
                Log.i(
                    "loglines",
                    "Logs being sent before GaltaTo integration complete (queued, will be sent once ready)"
                )
            }
            return
        }

        if (!isNetworkConnected(context))
        {
            if (Log.level.isError) {
                Log.e("loglines", "No network connection")
            }
            return
        }

        // Only the database read is inside the lock, and the network post happens after release,
        // so enqueue is not held up by the upload.
        while (!dbBusy.compareAndSet(false, true))
        {
            Thread.sleep(50)
        }
        val queued = try
        {
            LoglinesDB(context).flushLoglinesAsArrayString()
        }
        finally
        {
            dbBusy.set(false)
        }

        // The read returns "[]" when the queue is empty, and then nothing is posted.
        if (queued == "[]") {
            if(Log.level.isDebug) {
                Log.i("loglines", "No logs to be sent")
            }
            return
        }

        try
        {
            if(debugFlag(context) && Log.level.isDebug) {
                Log.i("loglines", "Flushing queued loglines: $queued")
            }
            postLoglines(context, queued)
        }
        catch (e: Exception)
        {
            // Upload exceptions are printed, not rethrown, and the batch that was read is not
            // stored again here.
            e.printStackTrace()
        }
    }
}
