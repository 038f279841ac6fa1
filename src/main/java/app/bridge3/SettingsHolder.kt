package app.bridge3

import adrequests.AdRequestFactory
import adviews.AdViewCallback
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.internal.ads.pP
import datasource.LocalDataSource
import files.AppFiles
import formats.AdFormatType
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.source.network.SmApiService
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineDispatcher
import links.LinkNavigator
import app.navigation2.NavigationHandler
import org.json.JSONObject
import streams.StreamUtils

/**
 * Each constructor stores a different object as source, and each member casts source to the type
 * it needs. Calling a member on an instance built by another constructor throws
 * ClassCastException.
 */
class SettingsHolder private constructor(@JvmField val source: Any) : pP {
    companion object {
        @JvmField
        var lastOpenedLink: String? = null
    }

    constructor(adRequestFactory: AdRequestFactory) : this(adRequestFactory as Any)

    fun openLink(modalLink: ModalLink?) {
        // A null link or a null url does nothing and leaves lastOpenedLink unchanged.
        val link = modalLink?.url ?: return
        if (link != lastOpenedLink) {
            LinkNavigator.navigate(source as NavigationHandler, link, null, false, 6)
            // The link is recorded only after navigation is started.
            lastOpenedLink = link
        }
    }

    fun readSettingsJson(): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", 3)
        var fis: FileInputStream? = null
        return try {
            val settingsFile = source as File
            if (settingsFile.exists()) {
                fis = FileInputStream(settingsFile)
                JSONObject(StreamUtils.readFully(fis))
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2)
                null
            }
        } catch (e: Exception) {
            // A read or parse failure returns null, the same as a missing file. The stream is
            // closed in finally either way.
            null
        } finally {
            StreamUtils.closeQuietly(fis)
        }
    }

    override fun zza() = (source as AdRequestFactory).run {
        createRequest(config, null, AdFormatType.BANNER.name, null, null, Bundle()).build()
    }

    constructor(adapter: AbstractAdViewAdapter, callback: AdViewCallback) : this(callback as Any)

    constructor(navigationHandler: NavigationHandler) : this(navigationHandler as Any)

    constructor(dataSource: LocalDataSource, ioDispatcher: CoroutineDispatcher) : this(dataSource as Any)

    constructor(smApiService: SmApiService) : this(smApiService as Any)

    constructor(appFiles: AppFiles) : this(File(appFiles.rootDir, "com.crashlytics.settings.json"))
}
