/*
 * Stateless helpers that turn string settings into Android values: font names and weights, gravity
 * words, dp or percent sizes and color strings become typefaces, gravity and layout flags, pixel
 * sizes and drawables. Sizes go through getWidth or getHeight, then convertDpToPixel for integer
 * text or calculateSizeToWindow and getPercentageValue for other text, and any non-positive result
 * becomes WRAP_CONTENT. getResIdFromWidgetName strips a child suffix with
 * stripChildNumberFromTargetName, then looks up a stored resource id in a local database keyed by
 * widget name and the activity's view name. Other helpers find a view's screen bounds, hide the
 * keyboard of GaltaTo.currentActivity, and give the carrier name and a UTC timestamp.
 */
package com.galtato.library.pointzi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.database.SQLException
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.galtato.library.core.GaltaTo
import com.galtato.library.core.WidgetDBHelper
import com.galtato.library.pointzi.debug.Log
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Log tag used by every log call in these helpers.
 */
const val SCOPE = "utils"
internal val pass = Unit

/**
 * Does nothing when no current activity is set; the keyboard is hidden with the window token of
 * that activity's decor view.
 */
fun hideSoftKeyboard() {
    GaltaTo.currentActivity?.let {
        val inputMethodManager = (it.getSystemService(Context.INPUT_METHOD_SERVICE) as
                InputMethodManager)
        inputMethodManager.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
    }
}

/**
 * Returns the view's bounds in screen coordinates, or null for a null view or when
 * getLocationOnScreen throws a NullPointerException. Example: a 100x40 view drawn at screen (30,
 * 200) gives Rect(30, 200, 130, 240).
 */
fun locateView(targetView: View?): Rect? {
    val location = IntArray(2)
    try {
        if (targetView == null) {
            return null
        } else
            targetView.getLocationOnScreen(location)
    } catch (e: NullPointerException) {
        if (Log.level.isError) {
            Log.e(SCOPE, "Target Widget doesn't exist on screen anymore")
        }
        return null
    }

    val viewLoc = Rect()
    viewLoc.left = location[0]
    viewLoc.top = location[1]
    viewLoc.right = viewLoc.left + targetView.width
    viewLoc.bottom = viewLoc.top + targetView.height

    return viewLoc
}

/**
 * Numeric weights above 400 select bold, and any other number keeps the typeface as given, so
 * "700" is bold and "400" is not. Word weights are matched ignoring case, and an unknown word
 * leaves the TextView unchanged.
 */
fun setFontWeight(textView: TextView, typeface: Typeface?, fontWeight: String?) {
    if (fontWeight == null) {
        return
    }
    try {
        if (fontWeight.toInt() > 400) {
            textView.setTypeface(typeface, Typeface.BOLD)
        } else {
            textView.setTypeface(typeface)
        }
    } catch (ne: NumberFormatException) {
        // No numeric weight. Maybe bold, italics or normal
        when {
            fontWeight.equals("normal", ignoreCase = true) -> {
                textView.setTypeface(typeface, Typeface.NORMAL)
            }
            fontWeight.equals("bold", ignoreCase = true) -> {
                textView.setTypeface(typeface, Typeface.BOLD)
            }
            fontWeight.equals("italic", ignoreCase = true) -> {
                textView.setTypeface(typeface, Typeface.ITALIC)
            }
            fontWeight.equals("bold_italic", ignoreCase = true) -> {
                textView.setTypeface(typeface, Typeface.BOLD_ITALIC)
            }
        }
    }
}

/**
 * Searches the reversed name for "di:" to find the last ":id", keeps what follows it and drops its
 * first character. Example: "com.app:id/title" reverses, is cut before "di:" to "eltit/", reverses
 * back to "/title" and returns "title". Returns null when ":id" is absent.
 */
fun getTextID(fullyQualifiedName: String): String? {
    val reverseTextId = StringBuilder(fullyQualifiedName).reverse().toString()
    if (-1 != reverseTextId.indexOf("di:")) {
        val className = reverseTextId.substring(0, reverseTextId.indexOf("di:"))
        val textIdWithoutPrefix = StringBuilder(className).reverse().toString()
        return textIdWithoutPrefix.substring(1)
    }
    return null
}

@SuppressLint("RtlHardcoded")
fun getGravity(gravityText: String?): Int {
    return when (gravityText) {
        "left" -> Gravity.LEFT
        "right" -> Gravity.RIGHT
        "center" -> Gravity.CENTER
        else -> Gravity.LEFT
    }
}

/**
 * The comparison is case-sensitive, so "a.GIF" gives false; a name whose only dot is its first
 * character, such as ".gif", also gives false because lastDot must be above 0.
 */
fun isImgGIF(fileName: String): Boolean {
    val lastDot = fileName.lastIndexOf('.')
    val imageExt = if (lastDot > 0) fileName.substring(lastDot + 1) else ""
    return imageExt == "gif"
}

/**
 * Loads the font from the app assets under "fonts/". If that throws, the name is lowercased with
 * its spaces removed and mapped to a system family, so "Droid Serif" gives SERIF and anything
 * unmatched gives SANS_SERIF. A null name returns null.
 */
fun getTypeface(activity: Activity, fontName: String?): Typeface? {
    var typeface: Typeface? = null
    try {
        if (fontName != null) {
            val customFontPath = String.format(Locale.US, "fonts/%s", fontName)
            typeface = Typeface.createFromAsset(activity.applicationContext.assets, customFontPath)
        }
    } catch (e: RuntimeException) {
        fontName?.let {
            val fontNameStrippedOfCases =
                it.replace(" ", "").toLowerCase(Locale.getDefault())
            when (fontNameStrippedOfCases) {
                "droidsansmono", "monospace" -> typeface = Typeface.MONOSPACE
                "droidserif", "serif" -> typeface = Typeface.SERIF
                else -> typeface = Typeface.SANS_SERIF
            }
        }
    }
    return typeface
}

fun getCurrentOrientation(context: Context): Orientation {
    // Any configuration value other than portrait or landscape, such as undefined, gives UNKNOWN.
    return when (context.resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> Orientation.PORTRAIT
        Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
        else -> Orientation.UNKNOWN
    }
}

fun hasContent(str: String?): Boolean {
    return str != null && str.isNotEmpty()
}

/**
 * Any text other than "left" or "right" centers horizontally in the parent.
 */
fun getBtnRelativeLayoutPosition(buttonGravity: String): Int {
    return when (buttonGravity) {
        "left" -> RelativeLayout.ALIGN_PARENT_LEFT
        "right" -> RelativeLayout.ALIGN_PARENT_RIGHT
        else -> RelativeLayout.CENTER_HORIZONTAL
    }
}

/**
 * Codes -1 and 0 both give "rejected"; any code outside -1..2 gives "invalid".
 */
fun getResultStringFor(buttonCode: Int): String {
    return when (buttonCode) {
        -1 -> "rejected"
        0 -> "rejected"
        1 -> "accepted"
        2 -> "postponed"
        else -> "invalid"
    }
}

/**
 * Uses START and END, which follow layout direction, while getGravityOfBtn uses absolute LEFT and
 * RIGHT; any other text centers on both axes.
 */
fun getGravityOfBtnTxt(buttonGravity: String): Int {
    return when (buttonGravity) {
        "left" -> Gravity.START or Gravity.CENTER_VERTICAL
        "right" -> Gravity.END or Gravity.CENTER_VERTICAL
        else -> Gravity.CENTER
    }
}

@SuppressLint("RtlHardcoded")
fun getGravityOfBtn(buttonGravity: String): Int {
    return when (buttonGravity) {
        "left" -> Gravity.LEFT
        "right" -> Gravity.RIGHT
        else -> Gravity.CENTER
    }
}

/**
 * Scales by densityDpi/160 and truncates toward zero. Example: 10 dp at 480 dpi gives 480/160*10 =
 * 30 px, and 1.5 dp at 240 dpi gives 2.25, truncated to 2. Null or zero returns 0 without reading
 * the context.
 */
fun convertDpToPixel(dp: Number?, context: Context): Int {
    return if (dp == null || dp.toDouble() == 0.0) {
        0
    } else {
        val px = context.resources.displayMetrics.densityDpi.toFloat() / 160 * dp.toFloat()
        px.toInt()
    }
}

/**
 * Returns the given percentage of the activity's visible display frame, along the width for
 * "width" and along the height for any other direction text. Example: "50%" with a frame 1080 wide
 * gives 540. The result stays 0 when the percentage is not positive or an exception is caught;
 * screenWidth holds the height result too.
 */
fun calculateSizeToWindow(activity: Activity, percentageString: String, direction: String): Int {
    var screenWidth = 0
    try {
        val sizePercent = getPercentageValue(percentageString)
        if (sizePercent > 0) {
            val contentViewRect = Rect()
            activity.findViewById<View>(Window.ID_ANDROID_CONTENT).getWindowVisibleDisplayFrame(contentViewRect)
            val sizePercentFloat = sizePercent.toFloat() / 100.0f
            screenWidth = if (direction == "width") {
                ((contentViewRect.right - contentViewRect.left) * sizePercentFloat).toInt()
            } else {
                ((contentViewRect.bottom - contentViewRect.top) * sizePercentFloat).toInt()
            }
        }
    } catch (ex: Exception) {
        if (Log.level.isDebug) {
            Log.i(SCOPE, "calculateSizeToWindow exception $ex")
        }
    }
    return screenWidth
}

/**
 * Plain integer text is read as dp; other text is tried as a percentage of the window width. Any
 * result of zero or less, including a null input, "0" or a negative number, becomes WRAP_CONTENT,
 * so this never returns 0.
 */
fun getWidth(activity: Activity, viewWidth: String?): Int {
    var width = 0
    if (viewWidth != null) {
        width = try {
            convertDpToPixel(Integer.parseInt(viewWidth), activity)
        } catch (ex: NumberFormatException) {
            calculateSizeToWindow(activity, viewWidth, "width")
        }

    }
    if (width <= 0) {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    return width
}

/**
 * Mirrors getWidth but measures percentage text against the window height; non-positive results
 * become WRAP_CONTENT.
 */
fun getHeight(activity: Activity, viewHeight: String?): Int {
    var height = 0
    if (viewHeight != null) {
        height = try {
            convertDpToPixel(Integer.parseInt(viewHeight), activity)
        } catch (ex: NumberFormatException) {
            calculateSizeToWindow(activity, viewHeight, "height")
        }

    }
    if (height <= 0) {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    return height
}

/**
 * Returns the whole-number part of the first percentage found in the text, or 0.
 */
fun getPercentageValue(p: String): Int {
    var value = 0
    // Removes any non-digit run that sits just before "digits%" or "digits.digits%". For example,
    // "w 50%" becomes "50%" and gives 50, and "12.5%" gives 12. With no "%" or nothing before it,
    // the result is 0. A non-numeric prefix such as "abc%" fails to parse and also gives 0.
    val stripped = p.replace(Regex("(?<![0-9])[^0-9]*(?=[0-9]+(\\.[0-9]+)?%)"), "")
    val firstDollarIndex = stripped.indexOf('%')
    if (firstDollarIndex > 0) {
        try {
            // Parsing as Double and then truncating lets decimal text be read; any parse failure
            // is swallowed and leaves value at 0.
            value = stripped.substring(0, firstDollarIndex).toDouble().toInt()
        } catch (ignored: Exception) {
        }
    }
    return value
}

/**
 * Builds a rectangle whose corner radius is used as raw pixels, not converted from dp. A null or
 * unparsable fill or border color falls back to "#00000000", each handled on its own.
 */
fun gradientDrawShape(buttonBackgroundColor: String?,
                      buttonBorderColor: String?, cornerRadius: Int,
                      borderWidth: Int): GradientDrawable {
    val buttonGradientDrawableShape = GradientDrawable()
    try {
        buttonGradientDrawableShape.setColor(Color.parseColor(buttonBackgroundColor ?: "#00000000"))
    } catch (ie: IllegalArgumentException) {
        buttonGradientDrawableShape.setColor(Color.parseColor("#00000000"))
    }

    buttonGradientDrawableShape.cornerRadius = cornerRadius.toFloat()
    try {
        buttonGradientDrawableShape.setStroke(borderWidth, Color.parseColor(buttonBorderColor ?: "#00000000"))
    } catch (ie: IllegalArgumentException) {
        buttonGradientDrawableShape.setStroke(borderWidth, Color.parseColor("#00000000"))
    }

    buttonGradientDrawableShape.shape = GradientDrawable.RECTANGLE
    return buttonGradientDrawableShape
}

/**
 * Stacks a rounded layer with 12 px radii on all eight corner values, shaded with #646464, behind
 * the given shape, giving a shadow effect.
 */
fun getShadowLayerDrawable(drawableShadowShape: GradientDrawable): LayerDrawable {
    val outerR = floatArrayOf(12f, 12f, 12f, 12f, 12f, 12f, 12f, 12f)
    val shape = RoundRectShape(outerR, null, null)

    val d = ShapeDrawable(shape)
    d.shaderFactory = object : ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            return LinearGradient(0f, 0f, 0f, 0f, intArrayOf(Color.parseColor("#646464"), Color.parseColor("#646464"), Color.parseColor("#646464"), Color.parseColor("#646464")), null, Shader.TileMode.REPEAT)
        }
    }

    val layers = arrayOf<Drawable>(d, drawableShadowShape)
    val l = LayerDrawable(layers)

    // Layer 0 is drawn first, so it sits under layer 1; the opposite 20 px insets offset it toward
    // the lower right.
    l.setLayerInset(0, 20, 20, 0, 0)
    l.setLayerInset(1, 0, 0, 20, 20)
    return l

}

/**
 * Differs from gradientDrawShape in that the radius is converted from dp to pixels first and the
 * color strings cannot be null.
 */
internal fun setShapeDrawable(backgroundColor: String,
                              borderColor: String,
                              borderRadius: Int,
                              borderWidth: Int,
                              activity: Activity): GradientDrawable {
    val shape = GradientDrawable()

    val cornerRadiusInPixel = convertDpToPixel(borderRadius, activity)
    shape.cornerRadius = cornerRadiusInPixel.toFloat()
    try {
        shape.setColor(Color.parseColor(backgroundColor))
    } catch (ie: IllegalArgumentException) {
        shape.setColor(Color.parseColor("#00000000"))
    }

    try {
        shape.setStroke(borderWidth, Color.parseColor(borderColor))
    } catch (ie: IllegalArgumentException) {
        shape.setStroke(borderWidth, Color.parseColor("#00000000"))
    }

    shape.shape = GradientDrawable.RECTANGLE
    return shape
}


/**
 * Reads the "resid" column of the first tooltip row whose textid matches the trimmed widget name
 * and whose parentview matches the view name of the activity class. A non-negative childNumber
 * first strips the trailing "_suffix", so "title_2" is looked up as "title". Returns -1 for a null
 * name, no matching row or an SQLException, closing the database and helper on each of these
 * paths.
 */
internal fun getResIdFromWidgetName(activity: Activity, widgetName: String?, childNumber: Int): Int {
    if (widgetName != null) {
        var targetNameCopy = widgetName
        if (childNumber >= 0) {
            targetNameCopy = stripChildNumberFromTargetName(widgetName)
        }
        val mdr = WidgetDBHelper(activity.applicationContext)
        val db = mdr.readableDatabase
        val parentView = ScreenCapture.getViewName(activity.javaClass.name)
        var cursor: Cursor?
        val sql = "select * from tooltip " + " where  textid  =  ?" + " and  parentview  =  ?"
        try {
            // Trimming with it <= ' ' removes spaces and control characters at both ends of both
            // arguments before they are bound to the two placeholders.
            cursor = db.rawQuery(sql, arrayOf(targetNameCopy.trim { it <= ' ' }, parentView.trim { it <= ' ' }.toString()))

            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex("resid")
                val result = cursor.getInt(index)
                cursor.close()
                db.close()
                mdr.close()
                return result
            } else {
                db.close()
                mdr.close()
                cursor!!.close()
                return -1
            }

        } catch (e: SQLException) {
            e.printStackTrace()
            db.close()
            mdr.close()
            return -1
        }

    }
    return -1
}

/**
 * Returns null only for a null context; otherwise it returns whatever TelephonyManager reports as
 * the network operator name.
 */
fun getCarrierName(context: Context?): String? {
    context?.let {
        val tm = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.networkOperatorName
    }
    return null
}

/**
 * Each read formats the current time in UTC as "yyyy-MM-dd HH:mm:ss". Locale.ROOT keeps the output
 * independent of the device locale, and a new SimpleDateFormat per read means no instance of that
 * non-thread-safe class is shared.
 */
internal val formattedDateTime: String
    get() {
        val time = System.currentTimeMillis()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
        dateFormat.timeZone = TimeZone.getTimeZone("utc")
        return dateFormat.format(time)
    }

/**
 * With no underscore the name is returned unchanged, and an underscore at index 0 gives "".
 */
fun stripChildNumberFromTargetName(targetName: String): String {
    if ("" == targetName) {
        return ""
    }

    // Cuts at the last underscore, so "title_2" gives "title".
    val pos = targetName.lastIndexOf("_")
    if (pos >= 0) {
        return targetName.substring(0, pos)
    }

    return targetName
}
