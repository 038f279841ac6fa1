/*
 * Hands a file download to the system DownloadManager, which saves it under the given name in the
 * public Downloads directory and shows a notification while it runs and after it completes. The
 * request carries the S24Header values, the default locale as Accept-Language and, when present,
 * the user_token cookie from the application's cookie store.
 */
package it.rallenex.rallenex.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.S24Header;

import java.net.HttpCookie;
import java.util.Iterator;
import java.util.Locale;

public final class DownloadUtils {

    private DownloadUtils() {
    }

    public static void download(final Context context, final String url, final String fileName) {
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        String userToken = null;

        // Only the first cookie named user_token is used. If there is none, no Cookie header is
        // sent.
        for (final HttpCookie cookie : S24Application.get().getCookieStore().getCookies()) {
            if (cookie.getName().equals("user_token")) {
                userToken = cookie.getValue();
                break;
            }
        }

        request.addRequestHeader("X-Sm24", S24Header.getSm24HeaderValue());
        request.addRequestHeader("Accept-Language", Locale.getDefault().toString());
        request.addRequestHeader("User-Agent", S24Header.getUserAgent());
        if (userToken != null) {
            request.addRequestHeader("Cookie", "user_token=" + userToken);
        }

        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // If the service is unavailable, the request is dropped without any signal to the caller.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }
}
