package app.bridge2

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.view.KeyEvent
import android.view.View
import androidx.compose.foundation.lazy.layout.a0_2
import androidx.compose.foundation.lazy.layout.b0_2
import androidx.compose.foundation.lazy.layout.d0_2
import androidx.compose.foundation.lazy.layout.e0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.i_2
import androidx.lifecycle.t_2
import app.address4.AddressFormViewModel
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedString
import app.feature.widget.TitleUiState
import app.message.Conversation
import app.message.Message2
import app.text.HexColorParser
import app.ui.screens.FragmentViewFactory
import callbacks.IndexedCallback
import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.B5_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.G5_2
import com.google.android.gms.internal.measurement.H5_2
import com.google.android.gms.internal.measurement.M5_2
import com.google.android.gms.internal.measurement.N5_2
import com.google.android.gms.internal.measurement.O5_2
import com.google.android.gms.internal.measurement.R5_2
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.internal.measurement.z4_2
import com.onetrust.otpublishers.headless.UI.DataModels.b_2
import com.onetrust.otpublishers.headless.UI.DataModels.c_2
import com.onetrust.otpublishers.headless.UI.DataModels.d_2
import com.onetrust.otpublishers.headless.UI.DataModels.e_2
import coroutines.ApiHolder
import dispatch.AvailabilityViewModel
import faye.RegistrationRepository
import hiltviewmodel.HiltViewModelFactories
import host.ScreenHost
import it.rallenex.rallenex.data.model.Title
import java.util.logging.Level
import java.util.logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import palette.Color2
import qg.H0
import qg.n0_2
import registration.RegistrationConfirmationViewModel
import instrumentation.ErrorReportUploader
import resolvers.ColorResolver
import restart.RestartLambda
import saving.RegistryRestorer
import scopes.RetrofitFactory
import viewmodel.ViewModelFactory

class AppUtils(@JvmField val type: Int) : ColorResolver {
    override fun getValueByType(): Any? {
        return when (type) {
            21 -> {
                (N5_2.b.get() as M5_2)
                    .zzb()
            }

            22 -> {
                (z4_2.b.get() as C4_2).c()
            }

            23 -> {
                (B5_2.b.get() as A5_2)
                    .zze()
            }

            24 -> {
                (H5_2.b.get() as G5_2)
                    .zzd()
            }

            else -> {
                (O5_2.b.get() as R5_2)
                    .zzd()
            }
        }
    }

    companion object {
        @JvmStatic
        fun blendAlpha(alpha: Float, background: Int, color: Int): Int {
            return A1.d_2.d(
                A1.d_2.f(
                    color,
                    Math.round(Color.alpha(color) * alpha)
                ), background
            )
        }

        @JvmStatic
        fun liveDataWithScope(
            context: ApiHolder,
            timeoutMillis: Long,
            block: Function2<*, *, *>
        ): i_2<Any?> {
            val liveData = i_2<Any?>()
            val job = context.get(n0_2.a_2.a)
            val supervisor = H0(job)
            val defaultDispatcher = qg.S_2.a
            val coroutineScope = RetrofitFactory.create(
                AvailabilityViewModel.dispatcher.getImmediate().plus(context)
                    .plus(supervisor)
            )
            liveData.b = androidx.lifecycle.e_2(
                liveData,
                block,
                timeoutMillis,
                coroutineScope,
                IndexedCallback(
                    liveData,
                    2
                )
            )
            return liveData
        }

        @JvmStatic
        fun liveDataWithDefaultTimeout(block: Function2<*, *, *>): i_2<Any?> {
            return liveDataWithScope(
                Je.h_2.a,
                5000L,
                block
            )
        }

        // Stores the float's bits in the low 32 bits of the given unit type.
        @JvmStatic
        fun packWithFloat(l: Long, f: Float): Long {
            val l1 = l or (java.lang.Float.floatToIntBits(f).toLong() and 0xffffffffL)
            val unitTypes = f1.m_2.b
            return l1
        }

        @JvmStatic
        fun constantTimeEquals(first: ByteArray, second: ByteArray): Boolean {
            var size = first.size
            var res = 0
            if (size != second.size) {
                return false
            }
            size = first.size
            for (i in 0 until size) {
                res = res or (first[i].toInt() xor second[i].toInt())
            }
            return res == 0
        }

        @JvmStatic
        fun checkNotUnspecified(l: Long) {
            if (isUnspecifiedUnit(l)) {
                throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
            }
        }

        @JvmStatic
        fun isUnspecifiedUnit(l: Long): Boolean {
            val unitTypes = f1.m_2.b
            return (l and 0xff00000000L) == 0L
        }

        // Builds the binary parity check matrix of the given polynomial over the field.
        @JvmStatic
        fun computeErrorCorrectionMatrix(
            field: Mi.b_2, polynomial: Mi.e_2
        ): Mi.a_2 {
            val degree = field.a
            val size = 1 shl degree
            val coefficients = polynomial.c
            var rows = coefficients.size - 1
            if (coefficients[rows] == 0) {
                rows = -1
            }
            @Suppress("UNCHECKED_CAST")
            val products = java.lang.reflect.Array.newInstance(Int::class.javaPrimitiveType, rows, size) as Array<IntArray>
            @Suppress("UNCHECKED_CAST")
            val powers = java.lang.reflect.Array.newInstance(Int::class.javaPrimitiveType, rows, size) as Array<IntArray>
            for (column in 0 until size) {
                val firstRow = powers[0]
                var value = polynomial.c[polynomial.b]
                for (index in polynomial.b - 1 downTo 0) {
                    value = h0_2.w(value, column, polynomial.a.b) xor polynomial.c[index]
                }
                firstRow[column] = field.a(value)
            }
            val fieldPolynomial = field.b
            for (row in 1 until rows) {
                for (column in 0 until size) {
                    powers[row][column] = h0_2.w(powers[row - 1][column], column, fieldPolynomial)
                }
            }
            for (row in 0 until rows) {
                for (column in 0 until size) {
                    for (k in 0..row) {
                        val productRow = products[row]
                        val previous = productRow[column]
                        productRow[column] = h0_2.w(
                            powers[k][column],
                            polynomial.d(rows + k - row),
                            fieldPolynomial
                        ) xor previous
                    }
                }
            }
            val columns = size + 31
            @Suppress("UNCHECKED_CAST")
            val bits = java.lang.reflect.Array.newInstance(
                Int::class.javaPrimitiveType,
                rows * degree,
                columns ushr 5
            ) as Array<IntArray>
            for (column in 0 until size) {
                val word = column ushr 5
                val bit = 1 shl (column and 0x1f)
                for (row in 0 until rows) {
                    val entry = products[row][column]
                    for (b in 0 until degree) {
                        if ((entry ushr b and 1) != 0) {
                            bits[(row + 1) * degree - b - 1][word] =
                                bits[(row + 1) * degree - b - 1][word] xor bit
                        }
                    }
                }
            }
            val matrix = Mi.a_2()
            val firstBitRow = bits[0]
            if (firstBitRow.size != columns shr 5) {
                throw ArithmeticException("Int array does not match given number of columns.")
            }
            matrix.b = size
            matrix.a = bits.size
            matrix.d = firstBitRow.size
            val remainder = size and 0x1f
            val mask = if (remainder == 0) -1 else (1 shl remainder) - 1
            for (row in 0 until matrix.a) {
                bits[row][matrix.d - 1] = bits[row][matrix.d - 1] and mask
            }
            matrix.c = bits
            return matrix
        }

        @JvmStatic
        fun scaleAlpha(color: Int, alpha: Int): Int {
            return A1.d_2.f(color, Color.alpha(color) * alpha / 255)
        }

        // Replaces each "%s" in order; leftover arguments are appended in square brackets.
        @JvmStatic
        fun formatMessage(s: String, vararg os: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val args = os as Array<Any?>
            for (index in args.indices) {
                val arg = args[index]
                if (arg == null) {
                    args[index] = "null"
                } else {
                    try {
                        args[index] = arg.toString()
                    } catch (e: Exception) {
                        val identity = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING,
                                "com.google.common.base.Strings",
                                "lenientToString",
                                "Exception during lenientFormat for ".plus(identity),
                                e
                            )
                        args[index] = ErrorReportUploader.buildStringBuilder("<", identity, " threw ")
                            .append(e.javaClass.name).append(">").toString()
                    }
                }
            }
            val stringBuilder = StringBuilder(args.size * 16 + s.length)
            var cursor = 0
            var length = 0
            while (length < args.size) {
                val patternStart = s.indexOf("%s", cursor)
                if (patternStart == -1) {
                    break
                }
                stringBuilder.append(s, cursor, patternStart)
                stringBuilder.append(args[length])
                cursor = patternStart + 2
                length++
            }
            stringBuilder.append(s, cursor, s.length)
            if (length < args.size) {
                stringBuilder.append(" [")
                stringBuilder.append(args[length])
                for (index in length + 1 until args.size) {
                    stringBuilder.append(", ")
                    stringBuilder.append(args[index])
                }
                stringBuilder.append(']')
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun hasRequestBody(method: String): Boolean {
            return !method.equals("GET") && !method.equals("HEAD")
        }

        @JvmStatic
        fun applySpan(string: SpannableString, style: CharacterStyle) {
            string.setSpan(style, 0, string.length, 33)
        }

        @JvmStatic
        fun stringResourceFormatted(id: Int, args: Array<Any?>, composer: Composer): String {
            composer.y(AndroidCompositionLocals_androidKt.a_5)
            return (composer.y(AndroidCompositionLocals_androidKt.b_5) as Context).resources.getString(
                id, *args
            )
        }

        @JvmStatic
        fun stringResource(composer: Composer, id: Int): String {
            composer.y(AndroidCompositionLocals_androidKt.a_5)
            return (composer.y(AndroidCompositionLocals_androidKt.b_5) as Context).resources.getString(
                id
            )
        }

        @JvmStatic
        fun ViewModelContent(composer: Composer, changed: Int) {
            val restartComposer = composer.q(-896255103)
            if (changed == 0 && restartComposer.t()) {
                restartComposer.x()
            } else {
                restartComposer.e(1890788296)
                val owner = k2.a_2.a(restartComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val hiltViewModelFactory = HiltViewModelFactories.createHiltViewModelFactory(owner, restartComposer)
                restartComposer.e(1729797275)
                val extras = if (owner is t_2) owner.getDefaultViewModelCreationExtras() else j2.a_2.a_3.b
                val viewModel = ViewModelFactory.create(
                    AddressFormViewModel::class.java,
                    owner,
                    null,
                    hiltViewModelFactory,
                    extras,
                    restartComposer
                )
                restartComposer.V(false)
                restartComposer.V(false)
                val addressFormViewModel = viewModel as AddressFormViewModel
                restartComposer.L(1603451744)
                val viewModelChanged = restartComposer.l(addressFormViewModel)
                var composeLambda = restartComposer.f()
                if (viewModelChanged || composeLambda === Composer.a_2.a) {
                    composeLambda = FragmentViewFactory(addressFormViewModel, 1)
                    restartComposer.D(composeLambda)
                }
                val content = composeLambda as Function3<*, *, *>
                restartComposer.V(false)
                ScreenHost.Show(content, null, null, restartComposer, 0)
            }
            val scope = restartComposer.X()
            if (scope != null) {
                scope.d = RestartLambda(changed, 2)
            }
        }

        @JvmStatic
        fun CompositionLocalContent(content: g0.a_2, composer: Composer, changed: Int) {
            val restartComposer = composer.q(674185128)
            val dirty = if ((changed and 6) == 0) (if (restartComposer.l(content)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && restartComposer.t()) {
                restartComposer.x()
            } else {
                val registryLocal = i0.k_2.a_5
                val registry = restartComposer.y(registryLocal) as i0.i_2
                val inputs = arrayOf<Any?>(registry)
                val restorer = RegistryRestorer(registry, 1)
                val defaultSaver = i0.m_2.a_5
                val saver = RegistrationRepository(b0_2.a, restorer)
                val registryChanged = restartComposer.l(registry)
                var factory = restartComposer.f()
                if (registryChanged || factory === Composer.a_2.a) {
                    factory = IndexedCallback(registry, 1)
                    restartComposer.D(factory)
                }
                val holder = n6.z_2.r(
                    inputs, saver, factory as Se.a_2<*>, restartComposer, 0, 4
                ) as a0_2
                Y.v_2.a(
                    registryLocal.b(holder),
                    g0.b_2.d(1863926504, d0_2(holder, content), restartComposer),
                    restartComposer,
                    56
                )
            }
            val scope = restartComposer.X()
            if (scope != null) {
                scope.d = e0_2(content, changed)
            }
        }

        @JvmStatic
        fun SecondViewModelContent(composer: Composer, changed: Int) {
            val restartComposer = composer.q(-1950408732)
            if (changed == 0 && restartComposer.t()) {
                restartComposer.x()
            } else {
                restartComposer.e(1890788296)
                val owner = k2.a_2.a(restartComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val hiltViewModelFactory = HiltViewModelFactories.createHiltViewModelFactory(owner, restartComposer)
                restartComposer.e(1729797275)
                val extras = if (owner is t_2)
                    owner.getDefaultViewModelCreationExtras()
                else
                    j2.a_2.a_3.b
                val viewModel =
                    ViewModelFactory.create(
                        RegistrationConfirmationViewModel::class.java,
                        owner,
                        null,
                        hiltViewModelFactory,
                        extras,
                        restartComposer
                    )
                restartComposer.V(false)
                restartComposer.V(false)
                val confirmationViewModel = viewModel as RegistrationConfirmationViewModel
                restartComposer.L(-188757207)
                val viewModelChanged = restartComposer.l(confirmationViewModel)
                var composeLambda = restartComposer.f()
                if (viewModelChanged || composeLambda === Composer.a_2.a) {
                    composeLambda = FragmentViewFactory(confirmationViewModel, 0)
                    restartComposer.D(composeLambda)
                }
                val content = composeLambda as Function3<*, *, *>
                restartComposer.V(false)
                ScreenHost.Show(content, null, null, restartComposer, 0)
            }
            val scope = restartComposer.X()
            if (scope != null) {
                scope.d = RestartLambda(changed, 1)
            }
        }

        @JvmStatic
        fun isEmptyArray(array: JSONArray?): Boolean {
            return array == null || array.length() == 0
        }

        @JvmStatic
        fun parseTopics(
            model: c_2,
            obj: JSONObject
        ) {
            if (obj.has("topics")) {
                val list: ArrayList<e_2> = ArrayList()
                val jsonArray: JSONArray = obj.getJSONArray("topics")
                for (i in 0 until jsonArray.length()) {
                    val model2: e_2 = e_2()
                    val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                    if (jsonObject.has("name")) {
                        model2.a = jsonObject.optString("name")
                    }
                    if (jsonObject.has("options")) {
                        val list2: ArrayList<d_2> = ArrayList()
                        val jsonArray2: JSONArray = jsonObject.getJSONArray("options")
                        for (i2 in 0 until jsonArray2.length()) {
                            val model3: d_2 = d_2()
                            val jsonObject2: JSONObject = jsonArray2.getJSONObject(i2)
                            if (jsonObject2.has("id")) {
                                model3.a = jsonObject2.optString("id")
                            }
                            if (jsonObject2.has("name")) {
                                model3.c = jsonObject2.optString("name")
                            }
                            if (jsonObject2.has("integrationKey")) {
                                model3.d = jsonObject2.optString("integrationKey")
                            }
                            if (jsonObject2.has("customPreferenceId")) {
                                model3.i = jsonObject2.optString("customPreferenceId")
                            }
                            if (jsonObject2.has("purposeId")) {
                                model3.j = jsonObject2.optString("purposeId")
                            }
                            if (jsonObject2.has("userConsentStatus")) {
                                model3.h = jsonObject2.optString(
                                    "userConsentStatus"
                                )
                            }
                            if (jsonObject2.has("purposeTopicId")) {
                                model3.l = jsonObject2.optString(
                                    "purposeTopicId"
                                )
                            }
                            list2.add(model3)
                        }
                        model2.b = list2
                    }
                    list.add(model2)
                }
                model.i = list
            }
        }

        @JvmStatic
        fun isEmptyJson(obj: JSONObject?): Boolean {
            return obj == null || obj.length() == 0
        }

        @JvmStatic
        fun copyOptString(
            key: String,
            toObject: JSONObject,
            fromObject: JSONObject
        ) {
            if (fromObject.has(key)) {
                try {
                    toObject.put(key, fromObject.optString(key))
                } catch (e: JSONException) {
                    B2.m_2.l(
                        e,
                        ErrorReportUploader.buildStringBuilder("Error in parsing data. key = ", key, "Error message : "),
                        6,
                        "JSONUtils"
                    )
                }
            }
        }

        @JvmStatic
        fun optJsonObject(key: String?, jsonObject: JSONObject?): JSONObject? {
            try {
                if (jsonObject!!.has(key)) {
                    return jsonObject.getJSONObject(key!!)
                }
                return null
            } catch (e: JSONException) {
                K1.m_2.i("getObject failed: ", e, 6, "JSONUtils")
                return null
            }
        }

        @JvmStatic
        fun parseCustomPreferences(
            model: c_2,
            obj: JSONObject
        ) {
            if (obj.has("customPreferences")) {
                val list: ArrayList<b_2> = ArrayList()
                val jsonArray: JSONArray = obj.getJSONArray("customPreferences")
                for (i in 0 until jsonArray.length()) {
                    val model1: b_2 = b_2()
                    val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                    if (jsonObject.has("id")) {
                        model1.a = jsonObject.optString("id")
                    }
                    if (jsonObject.has("name")) {
                        model1.b = jsonObject.optString("name")
                    }
                    if (jsonObject.has("description")) {
                        model1.c = jsonObject.optString("description")
                    }
                    if (jsonObject.has("selectionType")) {
                        model1.d = jsonObject.optString("selectionType")
                    }
                    if (jsonObject.has("purposeId")) {
                        jsonObject.optString("purposeId")
                    }
                    if (jsonObject.has("customPreferenceOptions")) {
                        val list2: ArrayList<d_2> = ArrayList()
                        val jsonArray2: JSONArray = jsonObject.getJSONArray("customPreferenceOptions")
                        for (i2 in 0 until jsonArray2.length()) {
                            val model2: d_2 = d_2()
                            val jsonObject2: JSONObject = jsonArray2.getJSONObject(i2)
                            if (jsonObject2.has("id")) {
                                model2.a = jsonObject2.optString("id")
                            }
                            if (jsonObject2.has("label")) {
                                model2.e = jsonObject2.optString("label")
                            }
                            if (jsonObject2.has("order")) {
                                model2.f = jsonObject2.optString("order")
                            }
                            if (jsonObject2.has("isDefault")) {
                                model2.g = jsonObject2.optString("isDefault")
                            }
                            if (jsonObject2.has("canDelete")) {
                                model2.b = jsonObject2.optString("canDelete")
                            }
                            if (jsonObject2.has("purposeOptionsId")) {
                                model2.i = jsonObject2.optString("purposeOptionsId")
                            }
                            if (jsonObject2.has("purposeId")) {
                                model2.j = jsonObject2.optString("purposeId")
                            }
                            if (jsonObject2.has("userConsentStatus")) {
                                model2.h = jsonObject2.optString(
                                    "userConsentStatus"
                                )
                            }
                            if (jsonObject2.has("customPreferenceId")) {
                                model2.k = jsonObject2.optString("customPreferenceId")
                            }
                            list2.add(model2)
                        }
                        model1.f = list2
                    }
                    list.add(model1)
                }
                model.j = list
            }
        }

        @JvmStatic
        fun parseConsentFields(
            model: c_2,
            obj: JSONObject
        ) {
            if (obj.has("id")) {
                model.a = obj.optString("id")
            }
            if (obj.has("label")) {
                model.b = obj.optString("label")
            }
            if (obj.has("description")) {
                model.c = obj.optString("description")
            }
            if (obj.has("status")) {
                model.d = obj.optString("status")
            }
            if (obj.has("newVersionAvailable")) {
                model.e = obj.optString("newVersionAvailable")
            }
            if (obj.has("type")) {
                model.f = obj.optString("type")
            }
            if (obj.has("consentLifeSpan")) {
                model.g = obj.optString("consentLifeSpan")
            }
            if (obj.has("version")) {
                model.h = obj.optString("version")
            }
            if (obj.has("userConsentStatus")) {
                model.k = obj.optString("userConsentStatus")
            }
        }

        // Index of the next line break at or after start, or the text length.
        @JvmStatic
        fun findLineEnd(start: Int, text: String): Int {
            var index = start
            val length = text.length
            while (index < length) {
                if (text[index] == '\n') {
                    return index
                }
                index++
            }
            return text.length
        }

        // Index just after the previous line break before start, or 0.
        @JvmStatic
        fun findLineStart(start: Int, text: String): Int {
            var index = start
            while (index > 0) {
                if (text[index - 1] == '\n') {
                    return index
                }
                index--
            }
            return 0
        }

        @JvmStatic
        fun resolveColor(attr: Int, view: View): Int {
            val context = view.context
            val value = P6.b_2.c(view.context, view.javaClass.canonicalName, attr)
            val resourceId = value.resourceId
            return if (resourceId != 0) x1.a_2.b(context, resourceId) else value.data
        }

        @JvmStatic
        fun resolveColorOrDefault(context: Context, attr: Int, defaultColor: Int): Int {
            val value = P6.b_2.a(context, attr)
            val color: Int?
            if (value != null) {
                val resourceId = value.resourceId
                color = if (resourceId != 0) x1.a_2.b(context, resourceId) else value.data
            } else {
                color = null
            }
            return color ?: defaultColor
        }

        @JvmStatic
        fun keyOf(event: KeyEvent): Long {
            return Ak.d_2.d(event.keyCode)
        }

        @JvmStatic
        fun loadVectorIcon(composer: Composer): x0.c_2 {
            composer.L(-1877993027)
            val painter = P0.d_2.a(2131165643, composer, 0)
            composer.C()
            return painter
        }

        @JvmStatic
        fun doubleToTextUnit(d: Double): Long {
            return packWithFloat(4294967296L, d.toFloat())
        }

        @JvmStatic
        fun intToTextUnit(i: Int): Long {
            return packWithFloat(4294967296L, i.toFloat())
        }

        // Maps ACTION_DOWN to 2, ACTION_UP to 1 and anything else to 0.
        @JvmStatic
        fun keyEventType(event: KeyEvent): Int {
            val action = event.action
            return if (action != 0) {
                if (action != 1) 0 else 1
            } else {
                2
            }
        }

        // True when the newest message not sent by the participant is later than the participant's last read time.
        @JvmStatic
        fun hasUnreadMessages(conversation: Conversation): Boolean {
            val messages = conversation.messages
            if (messages.isEmpty()) {
                return false
            }
            val participant = conversation.participant
            val received = ArrayList<Message2>()
            for (message in messages) {
                if (!message.isFrom(participant)) {
                    received.add(message)
                }
            }
            val iterator = received.iterator()
            var latest: Message2? = null
            if (iterator.hasNext()) {
                var newest = iterator.next()
                if (iterator.hasNext()) {
                    var newestTime = newest.sentAt
                    do {
                        val next = iterator.next()
                        val nextTime = next.sentAt
                        if (newestTime.compareTo(nextTime) < 0) {
                            newest = next
                            newestTime = nextTime
                        }
                    } while (iterator.hasNext())
                }
                latest = newest
            }
            val latestTime = latest?.sentAt
            val lastRead = participant?.lastReadAt
            return lastRead != null && latestTime != null && lastRead.compareTo(latestTime) < 0
        }

        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            return color != 0 && A1.d_2.c(color) > 0.5
        }

        @JvmStatic
        fun toTitleStyle(title: Title): TitleUiState {
            var subtitle: T0.b_2? = null
            val titleComponents = title.title
            val aText = if (titleComponents != null) buildAnnotatedString(titleComponents) else null
            val subtitleComponents = title.subtitle
            if (subtitleComponents != null) {
                subtitle = buildAnnotatedString(subtitleComponents)
            }
            var color = toAnnotatedString(Color2.WHITE)
            val backgroundName = title.backgroundName
            if (backgroundName != null) {
                color = toAnnotatedString(backgroundName)
            }
            val backgroundColor = title.backgroundColor
            if (backgroundColor != null) {
                val colorIndex = s0.z_2.j
                color = HexColorParser.parse(color, backgroundColor)
            }
            return TitleUiState(
                aText,
                subtitle,
                color
            )
        }
    }
}
