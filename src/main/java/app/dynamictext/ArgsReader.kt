package app.dynamictext

import androidx.lifecycle.SavedStateHandle
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreHomeArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.WebArgs

/**
 * Reads a screen's navigation arguments from its SavedStateHandle. Argument objects arrive as the
 * JSON strings their BundleStringType wrote, under the route's argument names.
 */
object ArgsReader {

    /** The common arguments ("commonArgs"), or empty ones when the route passed none. */
    fun read(savedStateHandle: SavedStateHandle): CommonArgs =
        savedStateHandle.get<String>("commonArgs")?.let { CommonArgs.navType.parseValue(it) } ?: CommonArgs()

    fun readArgs(savedStateHandle: SavedStateHandle): CommonArgs = read(savedStateHandle)

    fun commonArgs(savedStateHandle: SavedStateHandle): CommonArgs = read(savedStateHandle)

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CommonArgs = read(savedStateHandle)

    /** The location arguments ("locationArgs"), or null when absent. */
    fun readLocationArgs(savedStateHandle: SavedStateHandle): LocationArgs? =
        savedStateHandle.get<String>("locationArgs")?.let { LocationArgs.navType.parseValue(it) }

    /** The store arguments ("storeArgs"), or null when absent. */
    fun readStoreArgs(savedStateHandle: SavedStateHandle): StoreArgs? =
        savedStateHandle.get<String>("storeArgs")?.let { StoreArgs.navType.parseValue(it) }

    /** The web page arguments ("webArgs"), or null when absent. */
    fun readWebArgs(savedStateHandle: SavedStateHandle): WebArgs? =
        savedStateHandle.get<String>("webArgs")?.let { WebArgs.navType.parseValue(it) }

    /** The order id argument ("orderId"); the route always passes it. */
    fun orderId(savedStateHandle: SavedStateHandle): String = requireNotNull(savedStateHandle.get<String>("orderId")) { "orderId" }

    fun getOrderId(savedStateHandle: SavedStateHandle): String = orderId(savedStateHandle)

    /** The e-mail argument ("email"), or null when absent. */
    fun readStringArg(savedStateHandle: SavedStateHandle): String? = savedStateHandle.get<String>("email")

    fun readArg(savedStateHandle: SavedStateHandle): String? = readStringArg(savedStateHandle)
}

/** The store home arguments ("storeHomeArgs"); the store route always passes them. */
fun SavedStateHandle.storeHomeArgs(): StoreHomeArgs =
    StoreHomeArgs.navType.parseValue(requireNotNull(get<String>("storeHomeArgs")) { "storeHomeArgs" })

/** The common navigation arguments of this screen; see [ArgsReader.read]. */
fun SavedStateHandle.read(): CommonArgs = ArgsReader.read(this)
