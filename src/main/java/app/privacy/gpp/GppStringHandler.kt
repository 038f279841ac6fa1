/*
 * Collects unrelated callbacks behind one mutable target that each method casts to the type it
 * needs. That type can be a context, a ticket-field source, a content-provider loader, a
 * payment-result receiver, a SecureRandom holder or the state used by g and x. All of these casts
 * are unchecked, so calling a method whose expected type does not match the current target throws
 * a cast exception. The GPP path starts in computeUtahString, which checks the enabled flag and
 * the template type and then calls buildGppString. That method reads stored server JSON, derives
 * each field, encodes it with a fixed width and joins the fields in a fixed order. The other
 * methods share nothing but the target.
 */
package app.privacy.gpp

import A5.n0_2
import Eh.v_2
import Fg.y_2
import K1.m_2
import L.D0_2
import L.l0_2
import L.m0_2
import L0.Y1_2
import Qh.B_2
import Yf.C_2
import android.content.Context
import android.content.SharedPreferences
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.preference.PreferenceManager
import android.view.KeyEvent
import com.google.android.gms.ads.internal.util.zzbb
import com.google.android.gms.internal.ads.BP
import com.google.android.gms.internal.ads.Li_2
import com.google.android.gms.internal.ads.pw
import com.google.android.gms.internal.measurement.g2_2
import com.onetrust.otpublishers.headless.Internal.Helper.u_2
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.stripe.android.ApiResultCallback
import com.stripe.android.SetupIntentResult
import hf.l_2
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.security.SecureRandom
import java.util.Collections
import y.E_2
import y.F_2
import y.t_2

/**
 * target is a public, mutable JVM field, so callers can replace it between calls, and each method
 * reinterprets whatever it holds at that moment.
 */
@Suppress("SpellCheckingInspection")
class GppStringHandler(@JvmField var target: Any?) : org.bouncycastle.crypto.b_2, m0_2, w5.i_2, BP,
    hg.a_2.c_2, ApiResultCallback<SetupIntentResult>, t_2 {

    /**
     * Leaves target null, so any method called before target is assigned fails on its cast.
     */
    constructor() : this(null)

    /**
     * Walks the supertypes of the given descriptor and resolves each one's classifier through a().
     * It keeps only the results that are if_.e_2 and for which owner.f returns non-null. The
     * output follows supertype order, and supertypes that have no classifier are skipped.
     */
    override fun b(o: Any?): Iterable<*> {
        val descriptor = o as if_.e_2
        val owner = target as l_2
        val supertypes: Collection<C_2> = descriptor.j().p()
        val result = ArrayList<vf.e_2>()
        for (supertype: C_2 in supertypes) {
            val classifier = supertype.K0().q()
            val original = classifier?.a()
            val classDescriptor = original as? if_.e_2
            val mapped = if (classDescriptor != null) owner.f(classDescriptor) else null
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    /**
     * Checks modifiers in a fixed order: Ctrl+Shift first, then Ctrl alone, then Shift alone, then
     * no modifier. A Ctrl+Shift event with any key other than D0_2.g therefore yields null instead
     * of falling through to the Ctrl-only table. For example, D0_2.g gives REDO with Ctrl+Shift
     * but UNDO with Ctrl alone.
     */
    override fun d(event: KeyEvent): l0_2? {
        var command: l0_2? = null
        if (event.isCtrlPressed && event.isShiftPressed) {
            if (C0.b_2.a(Ak.d_2.d(event.keyCode), D0_2.g)) {
                command = l0_2.REDO
            }
        } else if (event.isCtrlPressed) {
            // The Ctrl-only table reads its key through C0.d_2.s on the whole event, while the
            // other branches derive the key from keyCode alone.
            val key = C0.d_2.s(event)
            command = when {
                // The first matching branch wins. D0_2.q maps to COPY here, but the same key maps
                // to PASTE in the Shift table.
                C0.b_2.a(key, D0_2.b) || C0.b_2.a(key, D0_2.q) -> l0_2.COPY
                C0.b_2.a(key, D0_2.d) -> l0_2.PASTE
                C0.b_2.a(key, D0_2.f) -> l0_2.CUT
                C0.b_2.a(key, D0_2.a) -> l0_2.SELECT_ALL
                C0.b_2.a(key, D0_2.e) -> l0_2.REDO
                C0.b_2.a(key, D0_2.g) -> l0_2.UNDO
                else -> null
            }
        } else if (!event.isCtrlPressed) {
            // With Shift held, the movement keys D0_2.i through D0_2.p map to their SELECT_
            // variants instead of plain movement.
            if (event.isShiftPressed) {
                val key = Ak.d_2.d(event.keyCode)
                command = when {
                    C0.b_2.a(key, D0_2.i) -> l0_2.SELECT_LEFT_CHAR
                    C0.b_2.a(key, D0_2.j) -> l0_2.SELECT_RIGHT_CHAR
                    C0.b_2.a(key, D0_2.k) -> l0_2.SELECT_UP
                    C0.b_2.a(key, D0_2.l) -> l0_2.SELECT_DOWN
                    C0.b_2.a(key, D0_2.m) -> l0_2.SELECT_PAGE_UP
                    C0.b_2.a(key, D0_2.n) -> l0_2.SELECT_PAGE_DOWN
                    C0.b_2.a(key, D0_2.o) -> l0_2.SELECT_LINE_START
                    C0.b_2.a(key, D0_2.p) -> l0_2.SELECT_LINE_END
                    C0.b_2.a(key, D0_2.q) -> l0_2.PASTE
                    else -> null
                }
            } else {
                // Only Ctrl and Shift are examined, so other modifier states reach this unmodified
                // table unchanged.
                val key = Ak.d_2.d(event.keyCode)
                command = when {
                    C0.b_2.a(key, D0_2.i) -> l0_2.LEFT_CHAR
                    C0.b_2.a(key, D0_2.j) -> l0_2.RIGHT_CHAR
                    C0.b_2.a(key, D0_2.k) -> l0_2.UP
                    C0.b_2.a(key, D0_2.l) -> l0_2.DOWN
                    C0.b_2.a(key, D0_2.m) -> l0_2.PAGE_UP
                    C0.b_2.a(key, D0_2.n) -> l0_2.PAGE_DOWN
                    C0.b_2.a(key, D0_2.o) -> l0_2.LINE_START
                    C0.b_2.a(key, D0_2.p) -> l0_2.LINE_END
                    C0.b_2.a(key, D0_2.r) -> l0_2.NEW_LINE
                    C0.b_2.a(key, D0_2.s) -> l0_2.DELETE_PREV_CHAR
                    C0.b_2.a(key, D0_2.t) -> l0_2.DELETE_NEXT_CHAR
                    C0.b_2.a(key, D0_2.u) -> l0_2.PASTE
                    C0.b_2.a(key, D0_2.v) -> l0_2.CUT
                    C0.b_2.a(key, D0_2.w) -> l0_2.COPY
                    C0.b_2.a(key, D0_2.x) -> l0_2.TAB
                    else -> null
                }
            }
        }
        return command
    }

    /**
     * Wraps the target SecureRandom in B_2 and calls a() once. It returns y_2 built from that
     * result together with the same generator.
     */
    override fun e(): y_2 {
        val generator = B_2(target as SecureRandom)
        val keyPair = generator.a()
        return y_2(keyPair, generator)
    }

    /**
     * Computes the UCPA (Utah) GPP string and stores it as IABGPP_11_String in the default
     * shared preferences when GPP is enabled and the template type is UCPA.
     */
    fun computeUtahString() {
        // The cast sits outside the try, so a target that is not a Context throws to the caller
        // instead of being logged.
        val context = target as Context
        try {
            // First Preference - OT_DEFAULT_USER (always has OT_ENABLE_MULTI_PROFILE flag)
            val oTDefaultSharedPreferences = context.getSharedPreferences(
                "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE
            )

            // Check multi-profile flag
            val isMultiProfileEnabled = u_2.u(
                context.getSharedPreferences(
                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                    Context.MODE_PRIVATE
                ).getString(
                    "OT_ENABLE_MULTI_PROFILE",
                    java.lang.Boolean.FALSE.toString()
                )
            )

            // Second Preference - OT_ACTIVE_PROFILE_ID (only if multi-profile enabled)
            val profilePreferences: SharedPreferences = if (isMultiProfileEnabled) {
                // A missing active profile id defaults to an empty string. The preferences
                // returned by f_2 then replace the default file for the template reads below.
                val activeProfileId =
                    oTDefaultSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                com.onetrust.otpublishers.headless.Internal.Preferences.f_2(
                    context,
                    oTDefaultSharedPreferences,
                    activeProfileId
                )
            } else {
                oTDefaultSharedPreferences
            }

            val gppSharedPreferences = context.getSharedPreferences(
                "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            // Built from the same file and the same flag as profilePreferences. The enable check
            // reads this object, while the template checks read profilePreferences.
            val preferencesToUse: SharedPreferences = if (u_2.u(
                    context.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    ).getString(
                        "OT_ENABLE_MULTI_PROFILE",
                        java.lang.Boolean.FALSE.toString()
                    )
                )
            ) {
                val activeProfileId =
                    gppSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                com.onetrust.otpublishers.headless.Internal.Preferences.f_2(
                    context,
                    gppSharedPreferences,
                    activeProfileId
                )
            } else {
                gppSharedPreferences
            }

            // Runs before the enable check, so it executes even when GPP turns out to be disabled.
            com.onetrust.otpublishers.headless.gpp.b_2(context)

            // Returning here leaves any earlier IABGPP_11_String value in place.
            if (!preferencesToUse.getBoolean("OT_GPP_IS_ENABLED", false)) {
                return
            }

            // ===== TEMPLATE TYPE CHECK =====
            val storedTemplateType = profilePreferences.getString("OT_TEMPLATE_TYPE", "")
            // The stored type is passed on only when a_2.o returns false for it; otherwise an
            // empty type is used.
            val templateType =
                if (!com.onetrust.otpublishers.headless.Internal.a_2.o(storedTemplateType)) storedTemplateType else ""

            // OT_USE_GPP_USNATIONAL overrides the stored type with "USNATIONAL", which never
            // equals "UCPA". Setting that flag alone therefore prevents the Utah string from being
            // built.
            val templateTypeToProcess =
                if (profilePreferences.getBoolean("OT_USE_GPP_USNATIONAL", false)) "USNATIONAL" else templateType
            // The comparison ignores case, so a stored "ucpa" also qualifies.
            val isUtahTemplate = "UCPA".equals(templateTypeToProcess, ignoreCase = true)
            if (!isUtahTemplate) {
                return
            }

            // ===== COMPUTE AND STORE GPP STRING =====
            val utahString = buildGppString()

            OTLogger.a(4, "OneTrust", "Gpp - UCPA (Utah) String : $utahString")

            // Writes to the default shared preferences, not the profile file. apply() updates the
            // in-memory copy at once, writes to disk in the background and reports no failure.
            if (!com.onetrust.otpublishers.headless.Internal.a_2.o(utahString)) {
                PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .edit()
                    .putString("IABGPP_11_String", utahString)
                    .apply()
            }
        } catch (e: Exception) {
            // Catches any exception from buildGppString, including a JSONException from
            // getJSONObject, so a failure here leaves the stored string unchanged.
            OTLogger.a(6, "OneTrust", "computeUtahString failed:$e")
        }
    }

    /**
     * Undoes x under the same lock. It acts only if x set f, and calls state.I with the saved e
     * only when e is positive and the pending task is cancelled. For example, after x recorded e =
     * 10000 - 4000 = 6000, this calls I(6000). When x saved -1, only the flag is cleared. Repeated
     * calls while f is false do nothing.
     */
    override fun g() {
        val state = (target as pw).g
        synchronized(state) {
            if (state.f) {
                if (state.e > 0L && state.g.isCancelled) {
                    state.I(state.e)
                }
                state.f = false
            }
        }
    }

    /**
     * Ignores the index and returns the target cast to F_2 for every i.
     */
    override fun get(i: Int): E_2 {
        return target as F_2
    }

    /**
     * Builds the UCPA GPP string from the stored GPP server data by computing the
     * notice, opt-out, sensitive data and MSPA fields and encoding them.
     */
    fun buildGppString(): String {
        // Unlike computeUtahString, this method catches nothing around the cast or the JSON
        // access, so direct callers receive those exceptions.
        val context = target as Context
        // First Preference - OT_DEFAULT_USER (always has OT_ENABLE_MULTI_PROFILE flag)
        val oTDefaultSharedPreferences = context.getSharedPreferences(
            "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            Context.MODE_PRIVATE
        )
        // Check multi-profile flag
        val isMultiProfileEnabled = G.b_2.h(
            java.lang.Boolean.FALSE,
            context.getSharedPreferences(
                "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE
            ),
            "OT_ENABLE_MULTI_PROFILE"
        )

        val profilePreferences: SharedPreferences = if (isMultiProfileEnabled) {
            val activeProfileId =
                oTDefaultSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            com.onetrust.otpublishers.headless.Internal.Preferences.f_2(
                context,
                oTDefaultSharedPreferences,
                activeProfileId
            )
        } else {
            oTDefaultSharedPreferences
        }

        com.onetrust.otpublishers.headless.gpp.b_2(context)

        // Get GPP data from shared preferences
        val gppDataRaw = profilePreferences.getString("OT_GPP_SERVER_DATA", "")

        // Text that fails to parse becomes an empty object and is logged. An empty object has no
        // "categoryIds" key, so the next check returns "".
        val gppData = if (!com.onetrust.otpublishers.headless.Internal.a_2.o(gppDataRaw)) {
            try {
                JSONObject(gppDataRaw)
            } catch (e: JSONException) {
                m_2.i("GPPStringHandlergetGppData failed :", e, 6, "OneTrust")
                JSONObject()
            }
        } else {
            JSONObject()
        }
        if (!gppData.has("categoryIds")) return ""

        // Throws JSONException when "categoryIds" exists but is not a JSON object.
        val categoryIds: JSONObject = gppData.getJSONObject("categoryIds")
        // When "general" is missing, or C0.d_2.h accepts it, the empty fallback makes every
        // optBoolean below false. The sensitive-data and MSPA mode values then stay 0.
        val generalObj: JSONObject = if (gppData.has("general") &&
            !C0.d_2.h(gppData.getJSONObject("general"))
        ) {
            gppData.getJSONObject("general")
        } else {
            JSONObject()
        }
        if (C0.d_2.h(categoryIds)) return ""

        val y1 = Y1_2(context)

        val salePurpose = categoryIds.optString("salePI")
        val targetedAdPurpose = categoryIds.optString("targetedAd")
        // sharingNotice is derived from the sale and targeted-ad ids together. The two notices
        // below use y1.h mapped to 1 or 0, whereas the opt-out fields take y1.c's result directly.
        val sharingOptOut0 = y1.d(salePurpose, targetedAdPurpose)
        val saleOptOut0 = if (y1.h(categoryIds.optString("salePI"))) 1 else 0
        val targetOptOut0 = if (y1.h(categoryIds.optString("targetedAd"))) 1 else 0

        val saleOptOut1 = y1.c(salePurpose)
        val targetOptOut1 = y1.c(targetedAdPurpose)
        val knownChildApplicable1 = y1.c(categoryIds.optString("knownChildSell"))

        // Extract and compute sensitive data exposure values
        var sdp1Exp = 0
        var sdp2Exp = 0
        var sdp3Exp = 0
        var sdp4Exp = 0
        var sdp5Exp = 0
        var sdp6Exp = 0
        var sdpBiometricExp = 0
        var sdpGeolocationExp = 0

        if (generalObj.optBoolean("sensitiveDataProcessApplicable")) {
            sdp1Exp = y1.c(categoryIds.optString("race"))
            sdp2Exp = y1.c(categoryIds.optString("religion"))
            sdp3Exp = y1.c(categoryIds.optString("sexualOrientation"))
            sdp4Exp = y1.c(categoryIds.optString("immigration"))
            sdp5Exp = y1.c(categoryIds.optString("health"))
            sdp6Exp = y1.c(categoryIds.optString("genetic"))
            sdpBiometricExp = y1.c(categoryIds.optString("biometric"))
            sdpGeolocationExp = y1.c(categoryIds.optString("geolocation"))
        }

        // Build sensitive data map
        val sensitiveDataMap = HashMap<String, Int>()
        // Pairs the variables with keys sdp1 to sdp8 in this order, so biometric lands under sdp7
        // and geolocation under sdp8. The key array passed to Y1_2.f lists sdp1 through sdp8 in
        // the same order.
        v_2.g(sdp1Exp, sensitiveDataMap, "sdp1", sdp2Exp, "sdp2")
        v_2.g(sdp3Exp, sensitiveDataMap, "sdp3", sdp4Exp, "sdp4")
        v_2.g(sdp5Exp, sensitiveDataMap, "sdp5", sdp6Exp, "sdp6")
        v_2.g(sdpBiometricExp, sensitiveDataMap, "sdp7", sdpGeolocationExp, "sdp8")

        val sensitiveDataOptOut = Y1_2.f(
            sensitiveDataMap,
            arrayOf("sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7", "sdp8")
        )
        // The notice becomes 1 as soon as the text of sensitiveDataOptOut contains any '1'
        // character, and 0 otherwise.
        val sensitiveDataNotice = if (sensitiveDataOptOut.toString().contains("1")) 1 else 0

        val isMspaCovered = generalObj.optBoolean("isMSPAEnabled")
        val gppMspaCovered = Y1_2.e(isMspaCovered)
        var gppMspaOptOutMode = 0
        var gppMspaServiceProvMode = 0
        // The mode fields change only when MSPA is enabled and a_2.o returns false for the mode.
        // The match against "Opt-Out" is exact and case-sensitive, so "opt-out" sets
        // service-provider mode instead.
        if (isMspaCovered) {
            val mspaOptionMode = generalObj.optString("mspaOptionMode")
            if (!com.onetrust.otpublishers.headless.Internal.a_2.o(mspaOptionMode)) {
                val isOptOut = "Opt-Out" == mspaOptionMode
                gppMspaOptOutMode = Y1_2.e(isOptOut)
                gppMspaServiceProvMode = Y1_2.e(!isOptOut)
            }
        }

        // Field values, each encoded with its bit width
        val valuesMap = HashMap<String, String?>()
        // Version is the only field with width 6. sensitiveDataOptOut skips d_2.a and is stored as
        // its text.
        valuesMap["Version"] = com.onetrust.otpublishers.headless.gpp.d_2.a(1, 6)
        valuesMap["sharingNotice"] = com.onetrust.otpublishers.headless.gpp.d_2.a(sharingOptOut0, 2)
        valuesMap["saleOptOutNotice"] = com.onetrust.otpublishers.headless.gpp.d_2.a(saleOptOut0, 2)
        valuesMap["targetingAdNotice"] = com.onetrust.otpublishers.headless.gpp.d_2.a(targetOptOut0, 2)
        valuesMap["sensitiveDataProcessingNotice"] =
            com.onetrust.otpublishers.headless.gpp.d_2.a(sensitiveDataNotice, 2)
        valuesMap["saleOptOut"] = com.onetrust.otpublishers.headless.gpp.d_2.a(saleOptOut1, 2)
        valuesMap["targetOptOut"] = com.onetrust.otpublishers.headless.gpp.d_2.a(targetOptOut1, 2)
        valuesMap["knownChildApplicable"] =
            com.onetrust.otpublishers.headless.gpp.d_2.a(knownChildApplicable1, 2)
        valuesMap["sensitiveDataOptOut"] = sensitiveDataOptOut.toString()
        valuesMap["mspaCovered"] = com.onetrust.otpublishers.headless.gpp.d_2.a(gppMspaCovered, 2)
        valuesMap["mspaOptOutMode"] = com.onetrust.otpublishers.headless.gpp.d_2.a(gppMspaOptOutMode, 2)
        valuesMap["mspaServiceProvMode"] =
            com.onetrust.otpublishers.headless.gpp.d_2.a(gppMspaServiceProvMode, 2)

        // Build final segment strings in field order
        val segments = kotlin.jvm.internal.k_2.f(
            valuesMap,
            arrayOf(
                "Version",
                "sharingNotice",
                "saleOptOutNotice",
                "targetingAdNotice",
                "sensitiveDataProcessingNotice",
                "saleOptOut",
                "targetOptOut",
                "sensitiveDataOptOut",
                "knownChildApplicable",
                "mspaCovered",
                "mspaOptOutMode",
                "mspaServiceProvMode"
            )
        )
        return com.onetrust.otpublishers.headless.gpp.a_2.a(segments)
    }

    /**
     * Collects the custom ticket fields and tags into one map of prefixed keys,
     * or null when there is nothing to send.
     */
    suspend fun collectTicketFields(): Serializable? {
        // Both reads run one after the other on the source's dispatcher, fields first and then
        // tags.
        val source = target as TicketMetadataSource
        val customFields: Map<*, *>? = withContext(source.dispatcher) { source.ticketFields() }
        val tags: List<*>? = withContext(source.dispatcher) { source.ticketTags() }

        val fields = LinkedHashMap<String, Any?>()
        if (customFields != null && !customFields.isEmpty()) {
            val prefixedFields = LinkedHashMap<String, Any?>()
            // Each key must be a String or the cast throws. For example, key "123" becomes
            // "zen:ticket_field:123". Null values are kept.
            for ((key, value) in customFields) {
                prefixedFields[String.format("zen:ticket_field:%s", key as String)] = value
            }
            fields.putAll(prefixedFields)
        }
        // Tags are joined with commas, so ["a", "b"] becomes "a,b" under one key. The
        // LinkedHashMap places these after the custom fields.
        if (tags != null && !tags.isEmpty()) {
            val tagFields = LinkedHashMap<String, Any?>()
            if (!tags.isEmpty()) {
                tagFields["zen:ticket:tags"] = tags.joinToString(",")
            }
            fields.putAll(tagFields)
        }
        return if (!fields.isEmpty()) fields else null
    }

    /** Returns true when the collected ticket fields are non-empty and differ from [map]. */
    suspend fun hasTicketFieldsChanged(map: Map<*, *>?): Boolean {
        // Returns false whenever nothing was collected, even if map is non-empty. Otherwise it
        // compares map contents: equal contents give false, and a null map gives true.
        val fields = collectTicketFields() as Map<*, *>?
        return !(fields == null || fields.isEmpty() || fields == map)
    }

    /** Reads all key/value rows from the content provider; an empty map on any failure. */
    fun readContentProviderValues(): Map<String?, String?> {
        val loader = target as g2_2
        // A null client, returned when no provider matches the URI, gives an empty map without
        // querying.
        val client = loader.a.acquireUnstableContentProviderClient(loader.b)
            ?: return Collections.emptyMap()
        try {
            val cursor = client.query(loader.b, g2_2.i, null, null, null)
            // use closes the cursor on every path, including the early returns and a null cursor.
            cursor.use {
                if (cursor == null) {
                    return Collections.emptyMap()
                }
                val count = cursor.count
                if (count == 0) {
                    return Collections.emptyMap()
                }
                val values: MutableMap<String?, String?> =
                    if (count <= 256) v.a_2(count) else HashMap(count, 1.0f)
                while (cursor.moveToNext()) {
                    // Column 0 is the key and column 1 the value. When keys repeat, the later row
                    // overwrites the earlier one.
                    values[cursor.getString(0)] = cursor.getString(1)
                }
                // If iteration stopped before passing the last row, the partial map is discarded.
                if (!cursor.isAfterLast) {
                    return Collections.emptyMap()
                }
                return values
            }
        } catch (e: RemoteException) {
            // Only RemoteException is turned into an empty map. Other exceptions propagate after
            // the finally block releases the client.
            return Collections.emptyMap()
        } finally {
            // Runs on every exit from the try, including the early returns, so the client is
            // released exactly once.
            client.release()
        }
    }

    /**
     * Forwards the error unchanged to the target's E.
     */
    override fun onError(e: Exception) {
        (target as nc.f_2).E(e)
    }

    /**
     * Passes the intent's payment method id and intent id, as read, to the target's a.
     */
    override fun onSuccess(result: SetupIntentResult) {
        val paymentMethodId = result.intent.paymentMethodId
        val id = result.intent.id
        (target as nc.f_2).a(paymentMethodId, id)
    }

    /**
     * Runs under the lock on the shared state and only when f is not yet set. It cancels a live
     * pending task and saves e as state.d minus state.c.b(); with no live task it saves -1.
     * Setting f makes later calls no-ops until g clears it.
     */
    override fun x() {
        val state = (target as pw).g
        synchronized(state) {
            if (!state.f) {
                val pending = state.g
                if (pending != null && !pending.isCancelled) {
                    state.g.cancel(true)
                    state.e = state.d - state.c.b()
                } else {
                    state.e = -1L
                }
                state.f = true
            }
        }
    }

    /**
     * Wraps the throwable with zzbb.zzb before passing it to J. A RemoteException from the call is
     * not rethrown; n0_2.j() is called instead.
     */
    override fun zza(e: Throwable) {
        try {
            (target as Li_2).J(zzbb.zzb(e))
        } catch (remoteException: RemoteException) {
            n0_2.j()
        }
    }

    /**
     * The cast to ParcelFileDescriptor happens before the try, so a wrong argument type
     * propagates, while a RemoteException from Q leads to n0_2.j().
     */
    override fun zzb(o: Any?) {
        val descriptor = o as ParcelFileDescriptor
        try {
            (target as Li_2).Q(descriptor)
        } catch (remoteException: RemoteException) {
            n0_2.j()
        }
    }
}
