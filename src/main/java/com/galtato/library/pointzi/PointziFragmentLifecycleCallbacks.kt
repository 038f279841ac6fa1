/*
 * Reacts to each fragment resume by refreshing app status, briefly recording the fragment's view
 * name plus tag in ScreenCapture.fragmentResumed, and dismissing the launcher pop-up. It then
 * schedules the Player to handle the fragment's activity one second later as a newly entered
 * screen. Any Throwable in this path is caught and only logged as a warning.
 */
package com.galtato.library.pointzi

import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galtato.library.core.GaltaTo
import com.galtato.library.pointzi.debug.Log

class PointziFragmentLifecycleCallbacks private constructor() : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onFragmentResumed(fragmentManager, fragment)

        try {
            GaltaTo.fetchAppStatus(fragment.requireContext())
            // The name is set before passFragmentToPointzi and cleared right after it, so it is
            // non-null only during that synchronous call, not when the delayed Player work runs.
            ScreenCapture.fragmentResumed = ScreenCapture.getViewName(fragment::class.java.name) + fragment.tag
            if (Log.getLevel().isDebug)
                Log.i(SCOPE, "Fragment resumed ${ScreenCapture.fragmentResumed!!}")
            if (Log.getLevel().isDebug)
                Log.i(SCOPE, "Fragment tag found is ${fragment.tag}")

            passFragmentToPointzi(fragment)
            ScreenCapture.fragmentResumed = null

        } catch (e: Throwable) {
            if (Log.getLevel().isWarn)
                Log.w(SCOPE, "onFragmentResumed $e")
        }
    }

    private fun passFragmentToPointzi(fragment: Fragment) {
        Player.dismissLauncherPopUp()
        val handler = Handler()
        // Handler() binds to the calling thread's Looper, and fragment.activity is read when the
        // delayed block runs, not when it is posted.
        handler.postDelayed({ Player().onEnteringNewActivity(fragment.activity) }, 1000)
    }

    companion object {

        private const val SCOPE = "fragments"
        private var instance: PointziFragmentLifecycleCallbacks? = null
        /**
         * The private constructor makes this the only way to get an instance; creation is lazy and
         * unsynchronized.
         */
        fun getInstance(): PointziFragmentLifecycleCallbacks {
            if (instance == null)
                instance = PointziFragmentLifecycleCallbacks()
            return instance as PointziFragmentLifecycleCallbacks
        }
    }
}
