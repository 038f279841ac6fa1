/*
 * Decides whether the device can reach the internet in two stages. First it asks
 * ConnectivityManager whether the active network uses Wi-Fi, cellular or Ethernet. Only then does
 * it make a short HTTPS request to a fixed address. The request blocks the calling thread, and
 * Android rejects network calls on the main thread.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class NetworkChecker(@ApplicationContext private val context: Context) {

    fun hasInternetAccess(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkAvailable: Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                if (network == null) {
                    false
                } else {
                    val capabilities =
                        connectivityManager.getNetworkCapabilities(network)
                    // Only these three transports count, so a network with any other transport
                    // alone gives false.
                    if (capabilities != null &&
                        (capabilities!!.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    ) {
                        true
                    } else {
                        false
                    }
                }
            } else { // < 23 (Android 6 marshmallow)
                val networkInfo =
                    connectivityManager.activeNetworkInfo
                if (networkInfo == null) {
                    false
                } else {
                    val type = networkInfo.type
                    if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI ||
                        type == ConnectivityManager.TYPE_ETHERNET) {
                        true
                    } else {
                        false
                    }
                }
            }
        // Skips the HTTP probe when no suitable network exists.
        if (!networkAvailable) {
            return false
        }

        try {
            val urlc = URL("https://www.google.com").openConnection() as HttpURLConnection
            urlc.setRequestProperty("User-Agent", "ConnectionTest")
            urlc.setRequestProperty("Connection", "close")
            // The next line reuses this value, so connect and read each get 1000 ms before timing
            // out.
            urlc.connectTimeout = 1000;
            urlc.readTimeout = urlc.connectTimeout
            try {
                urlc.connect()
                // Only exactly 200 counts; a redirect or any other status returns false.
                return (urlc.responseCode == 200)
            } finally {
                // Runs even when connect or responseCode throws, so the connection is released on
                // every path.
                urlc.disconnect()
            }
        } catch (e: IOException) {
            // Timeouts are IOExceptions too, so they are logged here and fall through to false.
            e.printStackTrace()
        }

        return false
    }
}
