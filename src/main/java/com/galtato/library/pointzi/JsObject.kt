/*
 * Serves as the JavaScript bridge for a tip widget shown in a WebView: each @JavascriptInterface
 * method turns a call from page script into notifications to WidgetClickListeners or a feed result
 * report. Navigation calls pass the widget's feedID and an action code, where 1 means next, 0
 * previous and -1 dismiss. The overloads that take a JSON string also choose a click state from
 * its shouldSendFeedResult flag. The constructor writes the listener list into the shared
 * PointziBase.mClickEventListeners field, which every loop in this class reads.
 */
package com.galtato.library.pointzi

import android.content.Context
import android.webkit.JavascriptInterface
import com.galtato.library.pointzi.debug.Log
import com.galtato.library.pointzi.previewMode.PreviewMode
import org.json.JSONException
import org.json.JSONObject

class JsObject(private val widget: PointziBase, mClickEventListeners: ArrayList<WidgetClickListener>) : PointziBase() {

    init {
        // Assigning the shared static field means that creating another JsObject replaces the list
        // that all existing instances notify.
        PointziBase.mClickEventListeners = mClickEventListeners
    }

    @JavascriptInterface
    fun switchToNextTip() {
        for (clickEventListener: WidgetClickListener in mClickEventListeners) {
            // The parameterless variants always pass click state 0, whatever the page intends
            // about feed results.
            clickEventListener.onButtonClicked(widget.feedID, 1, 0)
        }
    }

    @JavascriptInterface
    fun switchToPreviousTip() {
        for (clickEventListener: WidgetClickListener in mClickEventListeners) {
            clickEventListener.onButtonClicked(widget.feedID, 0, 0)
        }

    }


    @JavascriptInterface
    fun dismissTip() {
        for (clickEventListener: WidgetClickListener in mClickEventListeners) {
            clickEventListener.onButtonClicked(widget.feedID, -1, 0)
        }
    }

    @JavascriptInterface
    fun getStepId(): String {

        // Returns for example {"step_id":3}; stepCounter defaults to 0 when never stored, and any
        // exception, including a null activity from the !! call, yields an empty string.
        return try {
            val appContext = Player.getActivity()
            val sharedPreferences = appContext!!.applicationContext.getSharedPreferences("sharedPrefPointzi", Context.MODE_PRIVATE)
            val lastStepID = sharedPreferences.getInt("stepCounter", 0)
            val jsonObj = JSONObject()
            jsonObj.put("step_id", lastStepID)
            jsonObj.toString()
        } catch (e: Exception) {
            if (Log.getLevel().isError)
                Log.e(SCOPE, "getStepId Json failed: " + e.message)
            ""
        }
    }

    private fun notifyButtonListeners(widgetAction: Int, buttonClickState: Int) {
        for (clickEventListener: WidgetClickListener in mClickEventListeners) {
            clickEventListener.onButtonClicked(widget.feedID, widgetAction, buttonClickState)
        }
    }

    /**
     * {"shouldSendFeedResult":true} gives click state 0 and false gives -1; malformed JSON or a
     * missing or non-boolean key is logged and no listener is notified.
     */
    private fun tipActionResult(param: String, navigationState: Int) {
        try {
            val paramMap = JSONObject(param)
            val sendFeedResult = paramMap.getBoolean("shouldSendFeedResult")

            if (sendFeedResult)
                notifyButtonListeners(navigationState, 0)
            else
                notifyButtonListeners(navigationState, -1)

        } catch (e: JSONException) {
            if (Log.getLevel().isError)
                Log.e(SCOPE, "parseParamJson JsObject failed: " + e.message)

        } catch (e: java.lang.NullPointerException) {
            if (Log.getLevel().isError)
                Log.e(SCOPE, "parseParamJson JsObject failed: " + e.message)

        }
    }

    @JavascriptInterface
    fun dismissTip(param: String) {
        tipActionResult(param,-1)
    }

    @JavascriptInterface
    fun switchToNextTip(param: String) {
        tipActionResult(param,1)
    }

    @JavascriptInterface
    fun switchToPreviousTip(param: String) {
        tipActionResult(param,0)
    }

    @JavascriptInterface
    fun sendFeedResult(param: String) {

        // result, step_id, delete and completed are all required; the first one missing or of the
        // wrong type is logged and returns early, so nothing is reported.
        try {

            val paramMap = JSONObject(param)
            val result = try {
                paramMap.getInt("result")
            } catch (ex: JSONException) {
                if (Log.getLevel().isError)
                    Log.e(SCOPE, "sendFeedResult JsObject failed: " + ex.message)
                return
            }
            val stepIDString = try {
                paramMap.getString("step_id")
            } catch (ex: JSONException) {
                if (Log.getLevel().isError)
                    Log.e(SCOPE, "sendFeedResult JsObject failed: " + ex.message)
                return
            }
            val openDelete = try {
                paramMap.getBoolean("delete")
            } catch (ex: JSONException) {
                if (Log.getLevel().isError)
                    Log.e(SCOPE, "sendFeedResult JsObject failed: " + ex.message)
                return
            }
            val openComplete = try {
                paramMap.getBoolean("completed")
            } catch (ex: JSONException) {
                if (Log.getLevel().isError)
                    Log.e(SCOPE, "sendFeedResult JsObject failed: " + ex.message)
                return
            }
            // Order matters to the receiver: index 0 is delete, index 1 is completed.
            val actions = booleanArrayOf(openDelete, openComplete)
            // In preview mode the payload is still validated but no result is reported.
            if (PreviewMode.running) {
                return
            }
            // step_id arrives as a string and is converted with toInt, so "4" becomes 4, while
            // result is mapped to a string by getResultStringFor.
            notifyFeedResult(Player.getActivity(), widget.feedID!!, stepIDString.toInt(),getResultStringFor(result), actions)
        } catch (ex: JSONException) {
            if (Log.getLevel().isError)
                Log.e(SCOPE, "sendFeedResult JsObject failed: " + ex.message)
        }
    }

    companion object {
        private const val SCOPE = "javascript"
    }

}
