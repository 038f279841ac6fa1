package app.remoteconfig

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * The file of the remote config's DataStore (the last cache reset value).
 */
internal fun Context.remoteConfigStoreFile(): File = preferencesDataStoreFile("remote_config")
