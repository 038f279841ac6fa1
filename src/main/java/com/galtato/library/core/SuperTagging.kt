/*
 * Walks an activity's view tree and attaches touch listeners that report touched widgets as
 * heat-map super tags. prepareSuperTagging starts from the android.R.id.content view, but only
 * when the composite listener reports that it is enabled for the activity.
 * recursivelyCreateSuperTags visits children before their parent and tags clickable views, or
 * every view when non-click events are registered. createSuperTag strips the class prefix, numbers
 * repeated names using widgetList, and registers a listener with the shared composite listener,
 * which then becomes the view's touch listener. On ACTION_DOWN, that listener builds a key from
 * the page name and the widget name and sends it with the touch coordinates.
 */
package com.galtato.library.core

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup

import com.galtato.library.core.data.sharedPreferences.shouldRegisterNonClickEvents
import com.galtato.library.core.debug.Log

import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

import kotlin.math.abs

/**
 *
 * SuperTagging class.
 * it will traverse all the child views and initiates supertag creation.
 *
 *
 */
class SuperTagging(private val mActivity: Activity) {
    private val logTag: String = "supertags"
    /**
     * Holds every tag name this instance has added, duplicates included, so Collections.frequency
     * gives how many views of the same class were tagged before. The list is never cleared, so a
     * second pass over the same activity continues the count.
     */
    private val widgetList = ArrayList<String>()

    companion object {
        private var executor: ThreadPoolExecutor? = null
    }

    fun sendSuperTagToServer(
            tag: String,
            childNumber: Int,
            dY: Float,
            dX: Float
    ) {
        var packagePageName: String = mActivity.javaClass.name
        // When getPlatformType returns 5, the page name comes from getReactNativeName instead of
        // the activity class name.
        if (getPlatformType() == 5) {
            packagePageName = getReactNativeName()
        }
        var widgetNameWithFrequency: String = tag
        // A value of -1 means no suffix; for example, tag TextView with childNumber 2 becomes
        // TextView_2.
        if (childNumber != -1) {
            widgetNameWithFrequency += "_$childNumber"
        }

        val superTag = getSuperTagKey(packagePageName, widgetNameWithFrequency)

        // The parameters are declared dY before dX, while sendHeatMapSuperTag takes x before y;
        // callers must pass y first, as onActionDown does.
        GaltaTo.Tagger.sendHeatMapSuperTag(superTag, roundOffTo2DecPlaces(dX), roundOffTo2DecPlaces(dY))
    }

    private fun superTagTouchListener(
            resourceId: String,
            childNumber: Int,
            resourceName: String?
    ): OnTouchListener {

        return object : OnTouchListener {
            /**
             * These store the view position minus the raw screen touch position, captured on the
             * last ACTION_DOWN.
             */
            var dX = 0f
            var dY = 0f
            var lastAction = 0
            private var pressStartTime: Long = 0
            var DELTA = 50
            private val MAX_CLICK_DURATION = 200

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                superTagMotionEventHandler(v, event)

                // Returning false leaves the event unconsumed, so other handling of the same touch
                // still runs.
                return false
            }

            private fun onActionDown(v: View, event: MotionEvent) {
                pressStartTime = System.currentTimeMillis()
                dX = v.x - event.rawX
                dY = v.y - event.rawY
                lastAction = MotionEvent.ACTION_DOWN

                // The coordinates sent are event.x and event.y, which are relative to the touched
                // view rather than the raw offsets stored above.
                sendSuperTagToServer(resourceId, childNumber, event.y, event.x)
            }

            private fun onActionUp() {
                val pressDuration =
                        (System.currentTimeMillis() - pressStartTime)
                if (lastAction != MotionEvent.ACTION_DOWN && pressDuration >= MAX_CLICK_DURATION && abs(dX) <= DELTA && abs(
                                dY
                        ) <= DELTA
                ) {
                }
            }

            private fun superTagMotionEventHandler(
                    v: View,
                    event: MotionEvent
            ) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> onActionDown(v, event)
                    MotionEvent.ACTION_UP -> onActionUp()
                    // Any other action is ignored; a move only updates lastAction.
                    MotionEvent.ACTION_MOVE -> lastAction =
                            MotionEvent.ACTION_MOVE
                    else -> {
                    }
                }
            }
        }
    }

    private fun addOnClickListenerToView(
            view: View,
            widgetListCount: Int,
            resourceId: String
    ) {
        val compOnClickListener =
                PZCompositeOnClickListener.getInstance()
        // The tag's frequency is passed as the child number, so views of the same class get keys
        // ending in _0, _1 and so on.
        compOnClickListener.addOnClickListener(
                superTagTouchListener(
                        resourceId,
                        widgetListCount,
                        null
                ),
                view
        )
        view.setOnTouchListener(compOnClickListener)
    }

    fun createSuperTag(
            view: View,
            childNumber: Int
    ): String? {
        val widgetName: CharSequence = view.javaClass.name

        // remove class package prefix
        val superTag = removeClassPrefix(widgetName.trim { it <= ' ' }.toString())
        // For example, two earlier ImageView entries in widgetList give a frequency of 2 before
        // this one is added, so this view's key ends in _2.
        var frequency = 0
        try {
            frequency = Collections.frequency(
                    widgetList,
                    superTag
            )
            widgetList.add(superTag)
            if (Log.getLevel()
                            .isDebug()
            ) Log.i(
                    logTag,
                    "SuperTag added at $superTag"
            )
            addOnClickListenerToView(
                    view,
                    frequency,
                    superTag
            )
        } catch (e: Throwable) {
            if (Log.getLevel()
                            .isDebug()
            ) Log.i(
                    logTag,
                    "SuperTag error " + e.message + " at " + superTag
            )
            // On any failure, the view gets a standalone listener keyed by its position in its
            // parent rather than by frequency. Null is returned even if the name was already added
            // to widgetList.
            view.setOnTouchListener(
                    superTagTouchListener(
                            superTag,
                            childNumber,
                            null
                    )
            )
            return null
        }
        return superTag
    }

    fun recursivelyCreateSuperTags(
            view: View?,
            childNumber: Int
    ) {
        if (view == null) return
        // Each child is handled first with its index in the parent, so a ViewGroup is tagged after
        // its descendants; the root is called with -1.
        if (view is ViewGroup) {
            val vg = view
            val len = vg.childCount
            for (i in 0 until len) {
                recursivelyCreateSuperTags(
                        vg.getChildAt(i),
                        i
                )
            }
        }

        val mViewResourceName = view.resources
        if (mViewResourceName != null) {

            // track clickable views, or every view when non-click events are registered
            if (shouldRegisterNonClickEvents(mActivity) || view.isClickable) {
                this.createSuperTag(
                        view,
                        childNumber
                )
            }
        }
    }

    fun prepareSuperTagging() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(1) as ThreadPoolExecutor
        }
        if (PZCompositeOnClickListener.getInstance()
                        .isPZOnTouchListenerEnabled(mActivity)
        ) {
            try {
                // findViewById may return null, and recursivelyCreateSuperTags returns at once for
                // null; a NullPointerException raised anywhere in the walk is logged instead of
                // thrown.
                val content: View? = mActivity.findViewById(android.R.id.content)

                recursivelyCreateSuperTags(
                        content,
                        -1
                )
            } catch (e: NullPointerException) {
                if (Log.getLevel()
                                .isError()
                ) Log.e(
                        logTag,
                        "did not find content $e"
                )
            }
        }
    }
}
