package navargs

import androidx.lifecycle.SavedStateHandle
import app.data.api.BundleStringType
import app.dynamictext.ArgsReader
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreHomeArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.WebArgs

/**
 * The navigation arguments of type [T] that the route put in this screen's saved state: the JSON
 * their BundleStringType wrote under the argument's name ("commonArgs", "storeArgs", ...).
 * CommonArgs are empty when the route passed none; any other missing argument throws.
 */
inline fun <reified T : Any> SavedStateHandle.navArgs(): T = readNavArgs(this, T::class.java)

fun <T : Any> readNavArgs(savedStateHandle: SavedStateHandle, type: Class<T>): T {
    val navType: BundleStringType<*> = when (type) {
        CommonArgs::class.java -> return type.cast(ArgsReader.read(savedStateHandle))
        StoreArgs::class.java -> StoreArgs.navType
        LocationArgs::class.java -> LocationArgs.navType
        StoreHomeArgs::class.java -> StoreHomeArgs.navType
        WebArgs::class.java -> WebArgs.navType
        else -> throw IllegalArgumentException("Not a navigation argument type: ${type.name}")
    }
    val key = type.simpleName.replaceFirstChar { it.lowercaseChar() }
    val json = requireNotNull(savedStateHandle.get<String>(key)) { "Missing navigation argument $key" }
    return type.cast(navType.parseValue(json))
}
