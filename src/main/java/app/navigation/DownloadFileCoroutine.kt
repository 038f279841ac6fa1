/*
 * Starts a receipt download for a backend file URL, sending the stored session and the URL's token
 * as headers. It returns without doing anything unless the URL contains the file path and its host
 * matches the current environment's backend host. The session is read on the I/O dispatcher, then
 * the download goes to the view model's downloader.
 */
package app.navigation

import android.net.Uri
import it.rallenex.rallenex.data.source.network.ApiServiceProvider
import it.rallenex.rallenex.feature.root.RooActivityViewModel
import kotlinx.coroutines.withContext

internal class DownloadFileCoroutine(
    private val viewModel: RooActivityViewModel,
    private val url: String
) {

    suspend operator fun invoke() {
        if (!url.contains("sm/file/v3")) {
            return
        }
        // The session goes only to the backend's own host.
        val apiHost = Uri.parse(ApiServiceProvider.host(viewModel.environmentHandler)).host
        // The hosts are compared ignoring case. A null backend host also ends the call before any
        // session is read.
        if (apiHost == null || !apiHost.equals(Uri.parse(url).host, ignoreCase = true)) {
            return
        }

        val userSession = withContext(viewModel.ioDispatcher) {
            UserSessionLoader(viewModel).invoke()
        }
        // If the token query parameter is missing, it becomes an empty string, so the header is
        // just "Bearer ".
        val token = Uri.parse(url).getQueryParameter("token").orEmpty()
        val headers =
            mapOf(
                "User-Session" to userSession.orEmpty(),
                "Authorization" to "Bearer $token",
                "X-S24-Client" to "android/${viewModel.version}",
                "User-Agent" to viewModel.userAgent
            )
        // For example, a URL whose path ends in /abc gives receipt-abc.pdf.
        val fileName = "receipt-" + Uri.parse(url).lastPathSegment + ".pdf"

        viewModel.downloader.download(url, fileName, headers)
    }
}
