/*
 * Immutable model of a modal that Moshi parses and Android can pass as a Parcelable: a title made
 * of dynamic string components and content made of calls to action.
 */
package it.rallenex.rallenex.data.model.checkout

import android.os.Parcelable
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.DynamicStringComponent
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class ServiceFeesModal(
    val title: List<DynamicStringComponent>,
    val content: List<CallToAction>
) : Parcelable
