/*
 * Caches per-event rules on restricted parameters, parsed from the app settings JSON, and answers
 * lookups of one parameter's value for one event. loadRestrictiveParams must run first; before
 * that, entries is empty and every lookup returns null. A load replaces both entries and
 * eventNames, and a load that fails part way keeps whatever was cleared or added before the
 * failure. Both methods return at once when BelveRa.isReported(this) is true.
 */
package app.restrictive

import app.belvera.BelveRa
import app.sdkinternal.AppSettingsManager
import app.sdkinternal.SettingsParser
import org.json.JSONObject
import app.sdk.FacebookSdk
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveParamCache {
    var loaded: Boolean = false
    /**
     * Holds only events whose JSON has a restrictive_param object, so an event may be in entries,
     * in eventNames, in both, or in neither.
     */
    val entries: MutableList<Entry> = ArrayList()

    class Entry {
        lateinit var name: String
        lateinit var params: Map<String, String>
    }

    /**
     * Holds names of events whose settings contain process_event_name, whatever its value. A
     * copy-on-write set can be iterated while a load rewrites it without throwing.
     */
    val eventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    fun getRestrictiveParam(eventName: String?, paramKey: String?): String? {
        if (BelveRa.isReported(this)) {
            return null
        }
        try {
            // Scans a copy of the list and returns the first matching entry's value. Example: if
            // purchase maps card to x, then getRestrictiveParam("purchase", "card") returns x.
            for (entry in ArrayList(entries)) {
                if (entry != null && eventName == entry.name) {
                    for (key in entry.params.keys) {
                        if (paramKey == key) {
                            return entry.params.get(key)
                        }
                    }
                }
            }
            return null
        } catch (e: Exception) {
            return null
        } catch (t: Throwable) {
            BelveRa.reportCrash(this, t)
            return null
        }
    }

    fun loadRestrictiveParams() {
        if (BelveRa.isReported(this)) {
            return
        }
        try {
            // A null settings result leaves the current cache as it is.
            val settings = AppSettingsManager.queryAppSettings(
                FacebookSdk.getApplicationId(), false
            ) ?: return
            val rawRestrictive = settings.restrictiveParams
            // Missing or empty rules also keep the previous entries.
            if (rawRestrictive == null || rawRestrictive.isEmpty()) {
                return
            }
            val jsonParams = JSONObject(rawRestrictive)
            // Clearing comes only after the JSON has parsed, so malformed JSON keeps the old
            // cache. A failure later in the loop leaves the cache partly filled.
            entries.clear()
            eventNames.clear()
            val keys = jsonParams.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val jsonObject = jsonParams.getJSONObject(key)
                if (jsonObject != null) {
                    val restrictedParams = jsonObject.optJSONObject("restrictive_param")
                    val entry = Entry()
                    entry.name = key
                    entry.params = HashMap()
                    // Example:
                    // {"purchase":{"restrictive_param":{"card":"x"},"process_event_name":true}}
                    // adds an entry mapping card to x and also puts purchase in eventNames.
                    if (restrictedParams != null) {
                        entry.params = SettingsParser.toStringMap(restrictedParams)
                        entries.add(entry)
                    }
                    if (jsonObject.has("process_event_name")) {
                        eventNames.add(key)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            BelveRa.reportCrash(this, t)
        }
    }
}
