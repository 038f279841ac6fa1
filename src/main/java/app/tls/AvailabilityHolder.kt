package app.tls

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.plus.coroutines.DashboardContinuation
import app.plus.coroutines.LandingContinuation
import app.plus.coroutines.SubscribeContinuation
import availability.AvailabilityUIState
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour
import it.rallenex.rallenex.data.source.network.SmApiService
import java.util.concurrent.TimeUnit
import json.JsonConfigInit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ConnectionPool

class AvailabilityHolder {
    // Holds whatever the chosen constructor supplies: a state, a view, a service, a codec,
    // a package provider or a connection pool
    @JvmField
    val stateDelegate: Any

    constructor(value: Any) {
        stateDelegate = value
    }

    constructor(view: View) {
        stateDelegate = view.findViewById<TextView>(R.id.tvDate)
    }

    constructor(smService: SmApiService) {
        stateDelegate = smService
    }

    constructor(kind: Int) {
        // Kind 3 gives a snapshot state of AvailabilityUIState(0), kind 6 a JSON codec, and any
        // other value an idle connection pool timed in minutes.
        stateDelegate = when (kind) {
            3 -> mutableStateOf(AvailabilityUIState(), structuralEqualityPolicy())
            6 -> Json(builderAction = JsonConfigInit.instance)
            else -> {
                val unit = TimeUnit.MINUTES
                ConnectionPool(5, 5L, unit)
            }
        }
    }

    /** The snapshot state delegate (kind 3); any other delegate fails the cast. */
    @Suppress("UNCHECKED_CAST")
    val delegate: MutableState<AvailabilityUIState>
        get() = stateDelegate as MutableState<AvailabilityUIState>

    // Works only when the holder was built with a snapshot state; any other delegate fails the
    // cast.
    val state: AvailabilityUIState
        get() = delegate.value

    @Suppress("UNCHECKED_CAST")
    fun setDays(days: List<Day>) {
        // firstOrNull keeps an empty list from throwing; the state then receives null for that
        // argument.
        val hours = days.firstOrNull()
        val availability = AvailabilityUIState(days, hours, null)
        delegate.value = availability
    }

    @Suppress("UNCHECKED_CAST")
    fun selectDay(day: Day) {
        val currentState = state
        // The day is looked up in the stored list by equality, so a day not in the list clears the
        // selection to null.
        val selectedDay = state.days.find { day == it }
        val updatedUiState = currentState.copy(selectedDay = selectedDay)
        delegate.value = updatedUiState
    }

    @Suppress("UNCHECKED_CAST")
    fun selectHour(hour: Hour) {
        val currentState = state
        // With no selected day, the hour selection becomes null.
        val selectedHour = state.selectedDay?.let { toSelectedHour(it, hour) }
        val updatedUiState = currentState.copy(selectedHour = selectedHour)
        delegate.value = updatedUiState
    }

    fun toJson(type: Class<*>, value: Any?): String {
        // Unlike fromJson, a wrong delegate or an encoding failure propagates to the caller.
        val codec = stateDelegate as Json
        @Suppress("UNCHECKED_CAST")
        return codec.encodeToString(codec.serializersModule.serializer(type) as KSerializer<Any?>, value)
    }

    fun fromJson(type: Class<*>, source: String): Any? {
        // Any exception, including a failed cast of the delegate, is swallowed and null is
        // returned.
        var result: Any? = null
        try {
            val codec = stateDelegate as Json
            result = codec.decodeFromString(codec.serializersModule.serializer(type), source)
        } catch (e: Exception) {
        }
        return result
    }

    /** The hour as listed in one of the day's sections, or null when the day does not offer it. */
    private fun toSelectedHour(day: Day, hour: Hour): Hour? =
        day.sections.asSequence().flatMap { it.hours.asSequence() }.firstOrNull { it == hour }

    /** Subscribes to Plus (the holder built with the SmApiService). */
    suspend fun subscribe(): Any? = SubscribeContinuation(this)

    /** The Plus dashboard page; [updated] asks the server for the refreshed count. */
    suspend fun loadTorveNor(updated: Boolean, args: Map<String, Any>): Any? = DashboardContinuation(updated, this, args)

    /** The Plus landing page for the navigation arguments. */
    suspend fun getLandingPlusScreen(args: Map<String, Any>): Any? = LandingContinuation(this, args)
}
