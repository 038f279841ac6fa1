/*
 * Queues a file download with the system DownloadManager, saving it under its filename in the
 * public Downloads directory. openDeepLink only works after bindRootActivity has stored an
 * activity; without one it logs an error and returns. Below Android Q, if write-storage permission
 * is missing, it asks the bound activity for it and returns without downloading, so the call must
 * be made again once permission is granted.
 */
package app.root

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import timber.log.Timber
import it.rallenex.rallenex.feature.root.RootActivity

class AndroidDownloader(
    val context: Context,
) : RootRouter {

    var activity: RootActivity? = null

    companion object {
        /**
         * Passed with the permission request so that a result handler can tell this request apart
         * from others.
         */
        const val PERMISSION_REQUEST_CODE = 1
    }

    override fun openDeepLink(
        url: String,
        filename: String,
        headers: Map<String, String>,
    ) {
        val currentActivity = activity
        if (currentActivity == null) {
            Timber.e("Activity not set for DownloaderManager")
            return
        }

        // The permission check only blocks the download below Q; on Q and later hasPermission is
        // never consulted.
        val needsPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        if (needsPermission && !hasPermission) {
            ActivityCompat.requestPermissions(
                currentActivity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSION_REQUEST_CODE
            )
            return
        }

        // Parse and enqueue failures are caught and handed to Timber.e, never to the caller.
        try {
            val uri = Uri.parse(url)

            val request = DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    filename
                )

            // Every header pair is copied onto the request before it is enqueued; an empty map
            // adds none.
            headers.forEach { (key, value) ->
                request.addRequestHeader(key, value)
            }

            val systemService =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            systemService.enqueue(request)

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun bindRootActivity(activity: RootActivity) {
        // Replaces any earlier activity, so later downloads and permission prompts use the most
        // recent one.
        this.activity = activity
    }
}
