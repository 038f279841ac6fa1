/*
 * Opens and closes logging sessions. Closing pushes an end logline and then a complete logline,
 * then clears the stored session timestamp. Opening first closes any session whose stored time is
 * still set, then renews the session and pushes a start logline.
 */
package com.galtato.library.core.business

import android.content.Context
import com.galtato.library.core.data.loglines.lifecycle.SessionCompleteLogline
import com.galtato.library.core.data.loglines.lifecycle.SessionEndLogline
import com.galtato.library.core.data.loglines.lifecycle.SessionStartLogline
import com.galtato.library.core.data.sharedPreferences.clearSessionTimestamp
import com.galtato.library.core.data.sharedPreferences.getSessionId
import com.galtato.library.core.data.sharedPreferences.getSessionTime
import com.galtato.library.core.data.sharedPreferences.renewSession
import com.galtato.library.core.debug.Log

object SessionManager {
    fun endSession(context: Context) {
        SessionEndLogline(context).push()
        SessionCompleteLogline(context).push()
        clearSessionTimestamp(context)
    }

    fun newSession(context: Context) {
        // A stored time of -1 marks no open session. Otherwise the call ends the old session and
        // calls itself again, so it returns only once getSessionTime reads -1.
        if (context.getSessionTime() == -1L) {
            renewSession(context)
            SessionStartLogline(context).push()
            context.getSessionId()
        } else { //end previous session and retry
            if (Log.getLevel().isDebug) Log.i(
                "sessions",
                "Unfinished session detected"
            )
            endSession(context)
            newSession(context)
        }
    }
}
