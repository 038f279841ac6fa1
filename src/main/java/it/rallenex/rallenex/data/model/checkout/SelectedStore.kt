/*
 * Pairs a store card with its label pieces; both are non-null, so the JSON must supply both keys.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.DynamicStringComponent

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedStore(
    val card: Card,
    val label: List<DynamicStringComponent>,
)
