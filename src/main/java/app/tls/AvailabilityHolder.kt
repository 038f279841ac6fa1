package app.tls

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.ParcelableSnapshotMutableState
import availability.AvailabilityUIState
import connection.IdleConnectionPool
import converter.JsonConverter
import descriptors.ClassDescriptor
import descriptors.ClassOrigin
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour
import it.rallenex.rallenex.data.source.network.SmApiService
import java.util.concurrent.TimeUnit
import json.JsonConfigInit
import jsoncodec.JsonCodec
import jsoncodec.JsonFactory
import lookup.LookupLocation
import packages.PackageProvider
import policy.SnapshotPolicy
import resolution.ResolvedClass
import serializer.Serializers
import snapshot.SnapshotState
import tasks.TaskScheduler
import unnamed.toSelectedHour

class AvailabilityHolder : JsonConverter {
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
            3 -> SnapshotState.stateOf(AvailabilityUIState(0), SnapshotPolicy.DEFAULT)
            6 -> JsonFactory.create(JsonConfigInit.INSTANCE)
            else -> {
                val unit = TimeUnit.MINUTES
                IdleConnectionPool(TaskScheduler.DEFAULT, unit)
            }
        }
    }

    fun getState(): AvailabilityUIState {
        // Works only when the holder was built with a snapshot state; any other delegate fails the
        // cast.
        return (stateDelegate as ParcelableSnapshotMutableState<*>).value as AvailabilityUIState
    }

    @Suppress("UNCHECKED_CAST")
    fun setDays(days: List<Day>) {
        // firstOrNull keeps an empty list from throwing; the state then receives null for that
        // argument.
        val hours = days.firstOrNull()
        val availability = AvailabilityUIState(days, hours, null)
        (stateDelegate as ParcelableSnapshotMutableState<AvailabilityUIState>).value = availability
    }

    @Suppress("UNCHECKED_CAST")
    fun selectDay(day: Day) {
        val currentState = getState()
        // The day is looked up in the stored list by equality, so a day not in the list clears the
        // selection to null.
        val selectedDay = getState().days.find { day == it }
        val updatedUiState = currentState.copy(selectedDay = selectedDay)
        (stateDelegate as ParcelableSnapshotMutableState<AvailabilityUIState>).value = updatedUiState
    }

    @Suppress("UNCHECKED_CAST")
    fun selectHour(hour: Hour) {
        val currentState = getState()
        // With no selected day, the hour selection becomes null.
        val selectedHour = getState().selectedDay?.toSelectedHour(hour)
        val updatedUiState = currentState.copy(selectedHour = selectedHour)
        (stateDelegate as ParcelableSnapshotMutableState<AvailabilityUIState>).value = updatedUiState
    }

    // Finds the class through its outer class, or else in the packages of its parent name
    fun resolveClass(classDescriptor: ClassDescriptor): ResolvedClass? {
        val classId = classDescriptor.fqName
        val origin: ClassOrigin? = ClassOrigin.SOURCE
        if (origin == null) {
            return null
        }

        val parentClassDescriptor = classDescriptor.companionObject
        // A class with a companion descriptor resolves recursively through that descriptor's inner
        // scope; a classifier that is not a ResolvedClass gives null.
        if (parentClassDescriptor != null) {
            // Resolve the parent class
            val parentClass = resolveClass(parentClassDescriptor)
            val containingClass = parentClass?.innerScope()
            val classifier =
                containingClass?.findClassifier(classDescriptor.name, LookupLocation.FROM_JAVA_LOADER)
            return if (classifier is ResolvedClass) classifier else null
        }
        // Otherwise the first package under the parent name is used, which requires a
        // PackageProvider delegate.
        val facade =
            (stateDelegate as PackageProvider).findPackages(classId.parent()).firstOrNull()
        if (facade == null) {
            return null
        }
        return facade.scope.javaScope.findClass(classDescriptor.name, classDescriptor)
    }

    override fun toJson(type: Class<*>, value: Any?): String {
        // Unlike fromJson, a wrong delegate or an encoding failure propagates to the caller.
        val codec = stateDelegate as JsonCodec
        return codec.encode(Serializers.serializerFor(codec.module, type), value)
    }

    override fun fromJson(type: Class<*>, source: String): Any? {
        // Any exception, including a failed cast of the delegate, is swallowed and null is
        // returned.
        var result: Any? = null
        try {
            val codec = stateDelegate as JsonCodec
            result = codec.decode(Serializers.serializerFor(codec.module, type), source)
        } catch (e: Exception) {
        }
        return result
    }
}
