/*
 * Captures the host activity's window as a PNG in the app cache and uploads it, with device
 * details and a JSON description of on-screen widgets, as a multipart POST. capture() renders the
 * root view to a bitmap, writes it to cache/images/png_file, re-encodes it at falling quality
 * while it exceeds 5120 KB, and stores the file in screenShot. send() reads screenShot on a new
 * background thread, streams the form fields, and reports the outcome through dialogs posted to
 * the UI thread. Because screenShot is shared, capture() must run before each send(); both return
 * this so they can be chained.
 */
package com.galtato.library.pointzi.previewMode

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.galtato.library.core.DateUtil
import com.galtato.library.core.GaltaTo
import com.galtato.library.core.getAppKey
import com.galtato.library.core.getPointziAuthoringURL
import com.galtato.library.core.getSuperTagKey
import com.galtato.library.core.isNetworkConnected
import com.galtato.library.core.openConnection
import com.galtato.library.pointzi.R
import com.galtato.library.pointzi.ScreenCapture
import com.galtato.library.pointzi.WidgetList
import com.galtato.library.pointzi.WidgetObject
import com.galtato.library.pointzi.debug.Log
import com.galtato.library.pointzi.getCarrierName
import com.galtato.library.pointzi.getCurrentOrientation
import com.galtato.library.pointzi.getFormattedDateTime
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity supplies the window to capture, the cache directory, resources, and the UI thread
 * that toasts and dialogs are posted to.
 */
class ScreenShotTool(val activity: Activity) : WidgetList() {
    companion object {
        internal const val SCOPE = "screenshot"
    }

    /**
     * Built once per instance and sent as both the model and device_name form fields.
     */
    internal var modelString: String
    init {
        var str = "(" + Build.MANUFACTURER + ") " + Build.BRAND + " " + Build.MODEL
        // Caps the text to its first 63 characters when it is longer than 64; a 70-character
        // string becomes 63 characters.
        if(str.length > 64) {
            str = str.substring(0, 63)
        }
        modelString = str
    }


    /**
     * Set by capture() once the PNG is written, and read by send(). It is deleted on a successful
     * upload and reset to null after any server reply. If it is still null when send() runs,
     * opening the input stream throws, and the catch shows the Failed dialog.
     */
    var screenShot: File? = null
    /**
     * Enables the root view's drawing cache only long enough to build a bitmap from it, then
     * disables it again.
     */
    private fun getBitmapFromView(view: View): Bitmap?
    {
        val rootView = view.getRootView()
        rootView.setDrawingCacheEnabled(true)
        val bitmap = Bitmap.createBitmap(rootView.getDrawingCache())
        rootView.setDrawingCacheEnabled(false)
        return bitmap
    }

    /**
     * Looks up the view by id and treats it as a ViewGroup, so a missing id or a non-group view
     * throws out to the caller. Each child that has a width or a height is appended to baseArray
     * as one JSON string, positioned in window coordinates. "child" is the index among all
     * children, so skipped zero-size children leave gaps in the numbering.
     */
    private fun getToolBarWidget(activity: Activity, id: Int, parentName: String?, baseArray: ArrayList<String>)
    {
        val toolbar = activity.findViewById<View>(id)
        val hwGroup = toolbar as ViewGroup
        val count = hwGroup.childCount
        for (i in 0 until count)
        {
            try {
                val view = hwGroup.getChildAt(i)
                val widget = JSONObject()
                val w = view.width.toFloat()
                val h = view.height.toFloat()
                // A child is skipped only when both sides are zero; a 0x40 view is still reported.
                if (w == 0f && h == 0f)
                    continue
                widget.put("id", view)
                widget.put("parent", parentName)
                widget.put("width", w)
                widget.put("height", h)
                widget.put("child", i)
                val xy = IntArray(2)
                view.getLocationInWindow(xy)
                widget.put("x", xy[0])
                widget.put("y", xy[1])
                widget.put("type", "toolbar")
                baseArray.add(widget.toString())
            } catch (je: JSONException) {
                continue
            }
        }
    }

    /**
     * Returns null when widgetList is null. Otherwise it returns the Kotlin list's toString of
     * JSON object strings, with the version object first. For example, one widget gives
     * "[{"widgetver":"5"}, {"id":...}]", which is still valid JSON because only whitespace
     * separates the elements.
     */
    private fun getWidgetJSONArray(activity: Activity?, widgetList:ArrayList<WidgetObject>?): String? {
        widgetList?.let {
            var jsonArray: MutableList<String>? = arrayListOf<String>()
                try {
                    // Defaults to version "5" and switches to "reactnative_v2" whenever
                    // ScreenCapture.reactViewName is non-null.
                    var verString:String = "5"
                    ScreenCapture.reactViewName?.let {
                        verString = "reactnative_v2"
                    }
                    jsonArray?.add(JSONObject().put("widgetver", verString).toString())
            } catch (e:JSONException) {
                    if(Log.getLevel().isError) {
                        Log.e(SCOPE, "Could not convert Widget Version " + e.message)
                    }
                }
            for(widget in widgetList) {
                try {
                    
                    var type: String = widget.type
                    // A toolbar entry expands into one entry per child of that toolbar. The cast
                    // works because jsonArray was created with arrayListOf. A null activity throws
                    // a NullPointerException, which is not a JSONException, so it leaves this
                    // method; inside send() it ends in the Failed dialog.
                    if(type.equals("toolbar")) {
                       if(activity != null) {
                           getToolBarWidget(activity, widget.resID, widget.parentViewName, jsonArray as ArrayList<String>)
                       } else {
                           throw NullPointerException()
                       }
                    } else {
                        val w: Float = widget.width
                        val h: Float = widget.height
                        val jsonObject: JSONObject = JSONObject()
                        jsonObject.put("id", widget.textID)
                        // Null parent names or text ids are passed as empty strings, so the key is
                        // still built.
                        jsonObject.put("supertag", getSuperTagKey((widget?.parentViewName?: ""), (widget?.textID?: "")))
                        jsonObject.put("parent", widget.parentViewName)
                        jsonObject.put("width", w)
                        jsonObject.put("height", h)
                        jsonObject.put("x", widget.startX)
                        jsonObject.put("y", widget.startY)
                        jsonObject.put("type", type)
                        jsonObject.put("child", widget.child)
                        jsonArray.add(jsonObject.toString())
                    }
                } catch (e: JSONException) {
                    // Only this widget is lost; the rest of the list is still serialised.
                    continue
                }
            }
            val jsonString = jsonArray.toString()
            return jsonString
        }?: return null
    }
    /**
     * Posts the dialog through runOnUiThread because send() calls this from its worker thread.
     */
    private fun message(title:String, message: String) {
        activity.runOnUiThread(Runnable {
            AlertDialog.Builder(activity,R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        })
    }
    /**
     * Runs on the calling thread. It overwrites the same cache file each time, so only the latest
     * capture is kept.
     */
    public fun capture(): ScreenShotTool
    {
        val applicationContext = activity?.applicationContext!!
        val bitmap = getBitmapFromView(activity!!.window.decorView.rootView)
        // Returning early leaves screenShot at its previous value.
        if (bitmap == null) return this
        try {
            var compression = 100
            val dirname = File(applicationContext.cacheDir, "images")
            dirname.mkdirs()
            val fileName = dirname.toString() + "/png_file"
            val outputStream = FileOutputStream(fileName)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.close()
            // Size is measured in whole kilobytes by integer division: 6,000,000 bytes gives 5859
            // KB, which is over the 5120 limit and enters the loop.
            var fileKb = (File(File(applicationContext.cacheDir, "images"), "png_file").length() / 1024).toString()
            var fileSize = Integer.parseInt(fileKb)
            // Each pass lowers the quality by 10 and rewrites the file, stopping once the size is
            // 5120 KB or less, or when quality reaches 0. That is at most ten rewrites
            // (100→90→…→0).
            while(Integer.parseInt(fileKb) > 5120  && compression > 0){
                if(Log.getLevel().isDebug) {
                    Log.i(SCOPE, "Compressing file size as file size is greater than 5MB")
                }
                compression -= 10
                val fileName = dirname.toString() + "/png_file"
                val outputStream = FileOutputStream(fileName)
                bitmap?.compress(Bitmap.CompressFormat.PNG, compression, outputStream)
                outputStream.close()
                fileKb = (File(File(applicationContext.cacheDir, "images"), "png_file").length() / 1024).toString()
                fileSize =Integer.parseInt(fileKb)
            }
            // The toast only warns; the oversize file is still recorded in screenShot below and
            // can still be sent.
            if(fileSize > 5120) {
                activity.runOnUiThread(Runnable {
                    val str = activity.resources.getString(R.string.message_error_size)
                    Toast.makeText(
                        activity,
                        str,
                        Toast.LENGTH_LONG
                    ).show()
                })
            }
                screenShot = File(File(applicationContext.cacheDir, "images"), "png_file")
        } catch (e : FileNotFoundException) {
            e.printStackTrace();
        } catch (e : IOException) {
            e.printStackTrace();
        }
        return this
    }
    /**
     * Does nothing when the network is down. Otherwise it starts the upload on a new thread and
     * returns at once, so the caller learns the outcome only through the dialogs.
     */
    public fun send(): ScreenShotTool
    {
        val context = activity.applicationContext;
        if(isNetworkConnected(context)) {
            val server = Runnable {
                var stream: FileInputStream? = null
                try {
                    val dimensions = ScreenCapture.getDeviceDimensions(context)
                    // Collects the current widgets, which later feed the json form field.
                    val widgetCacheList = fillViewList(activity)
                    stream = FileInputStream(screenShot)
                    // Without a stored device token, the runnable ends silently with no dialog;
                    // the finally block still closes the stream.
                    val token = context.getSharedPreferences("shstoreperm", Context.MODE_PRIVATE).getString(
                        "device_token",
                        null
                    ) ?: return@Runnable
                    // A null URL, or a failed openConnection, throws a NullPointerException with
                    // no message, so the Failed dialog reads "null - Please try again".
                    val url = getPointziAuthoringURL(context)
                    val installId = GaltaTo.installId.trim { it <= ' ' }
                    val appKey = getAppKey(context)
                    val attachmentName = screenShot?.name
                    // Every part is written as "--*****" CRLF, its headers, a blank line, the body
                    // and a CRLF. The closing delimiter adds "--" after the boundary.
                    val crlf = "\r\n"
                    val twoHyphens = "--"
                    val boundary = "*****"
                    var connection: HttpsURLConnection
                    var outputStream: DataOutputStream?
                    if (url != null) {
                        connection = openConnection(url) ?: throw NullPointerException()
                        connection.useCaches = false
                        connection.requestMethod = "POST"
                        connection.setRequestProperty("X-Installid", installId)
                        connection.setRequestProperty("X-App-Key", appKey)
                        connection.setRequestProperty("X-Install-Token", token)
                        connection.setRequestProperty(
                            "Content-Type",
                            "multipart/form-data;boundary=$boundary"
                        )
                        connection.setRequestProperty("Connection", "Keep-Alive")
                        connection.setRequestProperty("Cache-Control", "no-cache")
                        // The first part carries the PNG bytes under the field name png_file, with
                        // the cached file's name as filename.
                        outputStream = DataOutputStream(connection.outputStream)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; " +
                                    "name=\"png_file\";filename=\"" + attachmentName + "\"" + crlf
                        )
                        outputStream.writeBytes(crlf)
                        var bytesAvailable = stream.available()

                        // Chunks are capped at 5 × 1024 × 1024 = 5,242,880 bytes and otherwise
                        // sized by available(). Once available() reports 0, the next read asks for
                        // 0 bytes and returns 0, which ends the loop.
                        var maxBufferSize = 1024 * 1024 * 5
                        var bufferSize = Math.min(bytesAvailable, maxBufferSize)
                        val buffer = ByteArray(bufferSize)

                        // read file and write it into form...
                        var bytesRead = stream.read(buffer, 0, bufferSize)
                        while (bytesRead > 0) {
                            outputStream.write(buffer, 0, bufferSize)
                            bytesAvailable = stream.available()
                            bufferSize = Math.min(bytesAvailable, maxBufferSize)
                            bytesRead = stream.read(buffer, 0, bufferSize)
                        }
                        // The remaining parts are plain-text fields in a fixed order: app_key,
                        // installid, width, height, operating_system, carrier_name,
                        // client_version, pz_version, model, device_name, view, orientation,
                        // pointzi_timestamp, json.
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"app_key\"" + crlf
                        )
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(appKey)
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"installid\"" + crlf
                        )
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(installId.trim { it <= ' ' })
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes("Content-Disposition: form-data; name=\"width\"" + crlf)
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        // Width and height come from ScreenCapture.getDeviceDimensions as elements
                        // 0 and 1.
                        outputStream.writeBytes(
                            Integer.toString(dimensions[0])
                        )
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"height\"" + crlf
                        )
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(
                            Integer.toString(dimensions[1])
                        )
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"operating_system\"" + crlf
                        )
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes("android")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"carrier_name\"" + crlf
                        )
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(getCarrierName(context))
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"client_version\"" + crlf
                        )
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(getAppVersionName(context))
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"pz_version\"" + crlf
                        )
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes("1.9.3")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes("Content-Disposition: form-data; name=\"model\"" + crlf)
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(modelString)
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"device_name\"" + crlf
                        )
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(modelString)
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes("Content-Disposition: form-data; name=\"view\"" + crlf)
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(ScreenCapture.getViewActivity(activity))
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"orientation\"" + crlf
                        )
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        // Locale.ROOT keeps the lowercasing independent of the device language, so
                        // the enum name maps to the same text everywhere.
                        outputStream.writeBytes(getCurrentOrientation(context).name.lowercase(Locale.ROOT))
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes(
                            "Content-Disposition: form-data; name=\"pointzi_timestamp\"" + crlf
                        )
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(getFormattedDateTime())
                        outputStream.writeBytes(crlf)
                        outputStream.writeBytes(twoHyphens + boundary + crlf)
                        outputStream.writeBytes("Content-Disposition: form-data; name=\"json\"" + crlf)
                        outputStream.writeBytes("Content-Type: text/plain$crlf")
                        outputStream.writeBytes(crlf)
                        // Built from the widgets collected at the start of the runnable. The debug
                        // log below rebuilds the same string a second time.
                        outputStream.writeBytes(getWidgetJSONArray(activity, widgetCacheList))
                        outputStream.writeBytes(crlf)
                        // The trailing "--" after the boundary marks the end of the multipart
                        // body.
                        outputStream.writeBytes(twoHyphens + boundary + twoHyphens + crlf)
                        outputStream.flush()
                        outputStream.close()
                        if(Log.getLevel().isDebug) {
                            Log.i(SCOPE, "JSON  ".plus(getWidgetJSONArray(activity, widgetCacheList)!!))
                        }
                        // A null error stream is taken as success. The upload time is tagged, the
                        // first response line is logged, the cached file is deleted and the
                        // success dialog is shown.
                        if (connection.errorStream == null) {
                            GaltaTo.Tagger.tagString("sh_pzpreview_upload", DateUtil.currentTimeUtc)
                            val br = BufferedReader(InputStreamReader(connection.inputStream))
                            val responseLine = br.readLine()
                            if(Log.getLevel().isDebug) {
                                Log.i(SCOPE, "No error $responseLine")
                            }
                            screenShot?.delete()
                            message("Success !","ScreenShot Captured")
                        } else {

                            // Only the first line of the error body is read, for the log; the
                            // cached file is left in place.
                            val br = BufferedReader(InputStreamReader(connection.errorStream))
                            val responseLine:String? = br.readLine()
                            message("Warning","Screenshot will not be sent because some data was not collected. Usually this means the integration is not complete. Please refer to Dashboard settings. ")
                            if(Log.getLevel().isError) {
                                Log.e(SCOPE, "Screenshot failed $responseLine")
                            }
                        }
                        // Clearing screenShot after either reply means the next send() needs a new
                        // capture().
                        stream.close()
                        outputStream.flush()
                        outputStream.close()
                        connection.disconnect()
                        screenShot = null;
                    } else {
                        throw NullPointerException()
                    }
                } catch (e: Throwable) {
                    message("Failed !","${e.message} - Please try again")
                } finally {
                    // Closes the file stream on every exit path, including the early return when
                    // no token is stored.
                    stream?.close()
                }
            }
            // A new thread is created for every send() call, and none of them are tracked or
            // joined.
            Thread(server).start()
        }
        return this
    }


}
