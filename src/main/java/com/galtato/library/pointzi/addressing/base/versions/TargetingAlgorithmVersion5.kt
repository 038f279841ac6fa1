/*
 * Finds the view whose generated tag matches the target string. A view's tag is built from its
 * shortened class name and its chain of ancestor class names, with a size suffix and an occurrence
 * index. The map entry point must run first: it stores the activity, and the two-argument search
 * stores the device dimensions before the base search runs. noChildWidget needs both values. The
 * area map and the widget list persist across views, so each tag depends on the views tagged
 * before it.
 */
package com.galtato.library.pointzi.addressing.base.versions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.galtato.library.core.GaltaTo
import com.galtato.library.core.convertPixelsToDp
import com.galtato.library.pointzi.ScreenCapture
import com.galtato.library.pointzi.addressing.base.TargetingAlgorithmBase
import com.galtato.library.pointzi.debug.Log
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale

class TargetingAlgorithmVersion5(targetStr : String?) : TargetingAlgorithmBase() {

    /**
     * Records the dp area of the first view seen for each base name on this instance, and is never
     * cleared here.
     */
    private val nodeReact: HashMap<String, Int> = HashMap()

    private var activity: Activity? = null
    private var size: IntArray? = null

    init {
        this.targetStr = targetStr
    }

    /**
     * Stops at the first child for which the base tag search returns a view. While the list-view
     * count is positive, each index only passes that count back to setListViewCount and inspects
     * no child.
     */
    override fun childCountCycle(childCount: Int, view: View) {
        for (i in 0 until childCount) {
            val listViewCount = getlistViewCount()
            if (listViewCount > 0) {
                setListViewCount(listViewCount)
            } else {
                super.findWidgetByTag((view as ViewGroup).getChildAt(i))?.let {
                    setFoundView(it)
                    return
                }
            }
        }
    }

    /**
     * The first view with a given base name stores its area and keeps that name. Later views with
     * the same name get "big", "small" or "equals", measured against that first area. The index is
     * how many identical names are already in widgetList. Example: three same-size "x" views give
     * "x_0", "xequals_0" and "xequals_1". This returns null when the view has no resources.
     */
    override fun constructWidgetName(view: View, widgetList: ArrayList<String>, nodeHash: HashMap<String, Int>): String? {

        var name: String? = null

        view.let {
            if (it.resources != null) {
                val nameTemp = view.javaClass.name.trim()
                var widgetName = "${removeClassPrefix(nameTemp)}${getDecendentsCount(it)}"

                val area =
                    convertPixelsToDp(it.measuredWidth.toFloat(), GaltaTo.currentActivity!!.applicationContext) * convertPixelsToDp(it.measuredHeight.toFloat(), GaltaTo.currentActivity!!.applicationContext)
                // See if we have a widget with the same name and put it into hashmap for the area
                if (nodeHash[widgetName] == null || nodeHash.isEmpty() || nodeHash.containsKey(widgetName).not()) {
                    nodeHash[widgetName] = area
                } else {
                    val status: String = if (nodeHash[widgetName]!! > area) {
                        "big"
                    } else if (nodeHash[widgetName]!! < area) {
                        "small"
                    } else {
                        "equals"
                    }
                    widgetName += status
                }
                val count = Collections.frequency(widgetList, widgetName)
                widgetList.add(widgetName)
                name = "%s_%s".format(widgetName, count)
            }
        }
        return name
    }


    /**
     * Stores the device dimensions before searching, because noChildWidget compares against
     * size[1].
     */
    fun findWidgetByTag(view: View, activity: Activity?) : View? {
        size = ScreenCapture.getDeviceDimensions(activity!!)
        super.findWidgetByTag(view)
        return getFoundView()
    }

    /**
     * A view matches only when its window position in dp has x of at least 0 and y between 0 and
     * size[1], and its tag equals the target. The tag is still built and added to the list even
     * when the view does not match.
     */
    override fun noChildWidget(view: View) {
        val widgetList = getWidgetList()
        val text = constructWidgetName(view, widgetList, nodeReact)
        if (text.isNullOrEmpty()) return
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val x = convertPixelsToDp(location[0].toFloat(), activity!!)
        val y = convertPixelsToDp(location[1].toFloat(), activity!!)
        // Only the upper bound of y is checked, and x is checked only for being non-negative.
        if (y >= 0 && y <= size!![1] && x >= 0) {
            if (text == getTargetStr()) {
                setFoundView(view)
            }
        }
        if (Log.getLevel().isDebug()) {
            Log.i("targeting", "Tag= $text")
        }
    }

    /**
     * Strips the extra package prefixes and the presenter name, then maps the name through
     * ScreenCapture.getViewName. Spaces are removed and the result is lower-cased, so tags do not
     * depend on case.
     */
    override fun removeClassPrefix(currentStr: String): String {
        var nameTemp = super.removeClassPrefix(currentStr)
        nameTemp = nameTemp.replace("com.google.android.material.internal.", "")
            .replace("androidx.appcompat.view.menu.", "")
            .replace("com.google.android.material.widget.", "")
            .replace("android.view.", "")
            .replace("ActionMenuPresenter", "")
        nameTemp = ScreenCapture.getViewName(nameTemp).replace(" ".toRegex(), "").lowercase(Locale.ROOT).trim()
        return nameTemp
    }

    override fun setviewGroupParents(view: View): View? {
        return null
    }

    /**
     * Both map keys must be present and hold the right types, or the casts throw.
     */
    override fun findWidgetByTag(hmapObjects: HashMap<String, Any>): View? {
        activity = hmapObjects["ACTIVITY"] as Activity
        val parentView = hmapObjects["VIEW"] as View
        return findWidgetByTag(parentView, activity)
    }

    private fun encodeMD5(textToConvert: String): String {
        return try {
            val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
            val md5Bytes: ByteArray = messageDigest.digest(textToConvert.toByteArray())

            // Convert it to hexadecimal format
            val hexString = StringBuffer()
            var i = 0
            while (i < md5Bytes.size) {
                // OR-ing 0x100 forces three hex digits, and the substring keeps the last two, so
                // bytes below 0x10 keep their leading zero.
                var md5Hex = Integer.toHexString(0xFF and md5Bytes[i].toInt() or 0x100).substring(1, 3)
                hexString.append(md5Hex)
                i++
            }

            hexString.toString()
        } catch (t: Throwable) {
            if (Log.getLevel().isDebug()) {
                Log.i("targeting", "Truncate MD5 failed $t")
            }
            textToConvert
        }
    }

    /**
     * Builds "_name" for each ancestor, walking up until the current view is the content view.
     * Chains longer than 300 characters are replaced by their MD5 hex, so the tag length stays
     * bounded. If the walk throws a null pointer or type-cast exception, it falls back to
     * "shParent".
     */
    private fun getDecendentsCount(view: View): String {
        return try {
            val builder = StringBuilder()
            var current = view as View

            // Walk up the parents until the current node is the content view
            while (current != current.findViewById<View>(android.R.id.content)) {
                builder.append("_")

                val name = current.parent.javaClass.name.trim()
                builder.append(removeClassPrefix(name))

                val parent = current.parent ?: break

                // A parent that is not a ViewGroup makes this cast throw.
                current = parent as ViewGroup
            }

            var value = builder.toString()
            if (value.length > 300) {
                value = encodeMD5(value)
            }
            return value
        } catch (ex: NullPointerException) {
            if (Log.getLevel().isDebug()) {
                Log.i("targeting", "getDecendents $ex")
            }
            "shParent"
        } catch (er: TypeCastException) {
            if (Log.getLevel().isDebug()) {
                Log.i("targeting", "getDecendents $er")
            }
            "shParent"
        }
    }

}
