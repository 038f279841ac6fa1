/*
 * Implements several unrelated interfaces in one class, and the type code given to the constructor
 * picks the behavior of createComponent. read parses one JSON object into FrameSetData; it needs
 * importance, name and frames and skips any other key. createComponent builds LibraryVersionInfo
 * around one shared, lazily created VersionRegistry for type 3, and otherwise defers to
 * AbtRegistrar. apply runs a fixed SQL query and maps the cursor, and setEnabled switches the
 * auto-logging flag. The companion helpers are small arithmetic, list and string utilities with no
 * shared state.
 */
package app.transport

import app.report.FrameSetData
import app.math.IndexMath
import app.text.MessageBuilder
import app.ops.Operations
import app.items.ItemList
import app.items.Token
import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader
import app.autolog.AutoLoggingController
import app.belvera.BelveRa
import app.libversion.LibraryVersion
import app.libversion.LibraryVersionInfo
import app.libversion.VersionRegistry
import app.logging2.Logger2
import app.screendata.DataConverters
import app.actions.UserActionProcessorInMemoryDataSource
import com.google.firebase.abt.component.AbtRegistrar
import app.sdkinternal.SearchAddressViewModel
import app.cursor.CursorMapper
import app.inject.Provider
import app.components.RemoteConfigRequest
import app.components.ResultListener
import java.io.IOException

class FrameSetAdapter : ApplicationComponent.Factory,
    Operations.Mapper,
    ResultListener,
    UserActionProcessorInMemoryDataSource,
    CursorMapper.Callback,
    SearchAddressViewModel.Listener {
    /**
     * Fixed at construction: 3 selects the version-info branch of createComponent, and any other
     * value selects the ABT registrar.
     */
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): FrameSetData {
        // importance has no null sentinel, and 0 can be a real value, so a separate flag records
        // whether the key was seen.
        var importance: Int = 0
        var importanceIsSet_: Byte = 0 // A "bitfield" with 0b01 flag for importance
        var name: String? = null
        var frames: List<*>? = null
        jsonReader.beginObject()
        // Keys may come in any order. Unknown keys are skipped, and a repeated key overwrites the
        // earlier value.
        while (jsonReader.hasNext()) {
            val nextName: String = jsonReader.nextName()
            if ("importance" == nextName) {
                importance = jsonReader.nextInt()
                importanceIsSet_ = (importanceIsSet_.toInt() or 1).toByte()
            } else if ("name" == nextName) {
                name = jsonReader.nextString()
                if (name == null) {
                    throw NullPointerException("Null name")
                }
            } else if ("frames" == nextName) {
                frames = ApplicationComponent.readList(
                    jsonReader,
                    DataConverters(),
                )
                if (frames == null) {
                    throw NullPointerException("Null frames")
                }
            } else {
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // The flag can only be 0 or 1, so == 1 gives the same answer as the bit test below.
        if (importanceIsSet_.toInt() == 1 && name != null && frames != null) {
            return FrameSetData(importance, name, frames)
        }
        // Lists every missing property in a fixed order. Example: an object that has only frames
        // gives " name importance".
        val sb: StringBuilder = StringBuilder()
        if (name == null) {
            sb.append(" name")
        }
        if ((importanceIsSet_.toInt() and 1) == 0) {
            sb.append(" importance")
        }
        if (frames == null) {
            sb.append(" frames")
        }
        throw IllegalStateException(MessageBuilder.missingProperties("Missing required properties:", sb))
    }

    override fun createComponent(container: RemoteConfigRequest): Any? {
        when (type) {
            3 -> {
                // All registered LibraryVersion instances are gathered from the container on every
                // call.
                val versions = container.getAllOf(LibraryVersion::class.java)
                // Lazily creates the shared registry with double-checked locking.
                var registry = VersionRegistry.instance
                // The read outside the lock avoids locking once the registry exists. The second
                // read inside the lock stops two threads from each creating a registry.
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry()
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // Each call makes a new LibraryVersionInfo, but all of them share the one
                // registry.
                return LibraryVersionInfo(versions, registry)
            }

            else -> {
                return AbtRegistrar.a(container)
            }
        }
    }

    companion object {
        @JvmStatic
        fun sumAndCombine(first: Int, second: Int, third: Int, factor: Int, offset: Int): Int {
            return IndexMath.combine(first + second + third, factor) + offset
        }

        @JvmStatic
        fun multiplyAdd(value: Long, factor: Long, first: Long, second: Long): Long {
            return value * factor + first + second
        }

        @JvmStatic
        fun getFromEnd(offset: Int, list: ArrayList<*>): Any? {
            return list.get(list.size - offset)
        }

        @JvmStatic
        fun appendSize(items: ItemList, builder: StringBuilder): String {
            builder.append(items.size())
            return builder.toString()
        }

        @JvmStatic
        fun concat(prefix: String, token: Token, suffix: String): String {
            return StringBuilder(prefix).append(token).append(suffix).toString()
        }

        @JvmStatic
        fun singletonMap(type: Class<*>, provider: Provider): HashMap<Class<*>, Provider> {
            val map = HashMap<Class<*>, Provider>()
            map.put(type, provider)
            return map
        }
    }

    override fun apply(database: Any?): Any? {
        // Selects each transport context that has at least one event; distinct removes the repeats
        // the join would otherwise give, one row per event. An argument that is not an
        // SQLiteDatabase throws ClassCastException.
        return CursorMapper.withCursor(
            (database as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf()),
            DataConverters(),
        )
    }

    override fun logVerbose(message: String) {
        when (type) {
            2 -> {
                val minPriority = Logger2.minPriority
                val level = Logger2.Level2.VERBOSE
            }
            else -> {
                val minPriority = Logger2.minPriority
                val level = Logger2.Level2.VERBOSE
            }
        }
    }

    /**
     * Both branches change the flag only while no crash is recorded for AutoLoggingController, and
     * a throwable from set is reported rather than thrown.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            if (!BelveRa.isReported(AutoLoggingController::class.java)) {
                try {
                    AutoLoggingController.enabled.set(true)
                } catch (t: Throwable) {
                    BelveRa.reportCrash(AutoLoggingController::class.java, t)
                }
            }
        } else {
            if (!BelveRa.isReported(AutoLoggingController::class.java)) {
                try {
                    AutoLoggingController.enabled.set(false)
                } catch (t: Throwable) {
                    BelveRa.reportCrash(AutoLoggingController::class.java, t)
                }
            }
        }
    }

    override fun onFailure(exception: Exception?) {
    }
}
